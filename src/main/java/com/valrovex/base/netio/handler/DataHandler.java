package com.valrovex.base.netio.handler;

/**
 * 报文格式：每行 "key:value"，行间以 "\r\n" 分隔
 */
public class DataHandler {
    protected String charset = "GBK";
    // Between a key and its value
    protected String outerSeparator = ":";
    // After each key-value pair
    protected String interSeparator = "\r\n";
}
