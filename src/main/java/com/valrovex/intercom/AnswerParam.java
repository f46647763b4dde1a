package com.valrovex.intercom;

/**
 * The parameters of Talk.nativeRenderAnswer, read by the native library.
 */
public class AnswerParam {
}
