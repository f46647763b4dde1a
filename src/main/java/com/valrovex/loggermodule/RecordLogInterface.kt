/*
 * Debug and error logging calls that a routed ARouter provider must offer.
 */
package com.valrovex.loggermodule

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Provider
 * 需要定义这个接口方法
 */
interface RecordLogInterface : IProvider {
    fun d(string: String)
    fun e(string: String)
}
