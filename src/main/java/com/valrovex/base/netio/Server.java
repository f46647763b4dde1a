package com.valrovex.base.netio;

/**
 * 网络服务端
 */
public abstract class Server {
}
