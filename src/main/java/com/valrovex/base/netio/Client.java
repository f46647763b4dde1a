package com.valrovex.base.netio;

/**
 * 网络客户端
 */
public abstract class Client {
}
