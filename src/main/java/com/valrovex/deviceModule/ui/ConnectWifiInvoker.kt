/*
 * Wraps a suspending two-string lambda as a callable object, forwarding both arguments and
 * returning its Boolean result unchanged.
 */
package com.valrovex.deviceModule.ui

/**
 * 函数包装器（Invoker 模式）
 * 将 Lambda 函数包装为可调用对象
 */
internal class ConnectWifiInvoker(private val connectWifi: suspend (String, String) -> Boolean) :
    suspend (String, String) -> Boolean {
    override suspend fun invoke(p1: String, p2: String): Boolean {
        return connectWifi(p1, p2)
    }
}
