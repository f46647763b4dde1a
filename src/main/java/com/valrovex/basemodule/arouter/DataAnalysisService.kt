/*
 * ARouter provider interface: callers obtain an implementation by routing and use it for setup,
 * events and page tracking.
 */
package com.valrovex.basemodule.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface DataAnalysisService : IProvider {
    fun initDataAnalysis()
    fun onEvent(key: String)
    fun onPageStart(pageName: String)
    fun onPageEnd(pageName:String)
    fun defineEvent(id: String, label: String)
}
