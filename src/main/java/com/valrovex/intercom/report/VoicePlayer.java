package com.valrovex.intercom.report;

/**
 * A player that speaks the voice text of its units (TTSPlayer).
 */
public abstract class VoicePlayer extends BasePlayer {
}
