/*
 * Forwards analytics calls to the Baidu StatService SDK, passing the Context that init stores to
 * each SDK call that takes one.
 */
package com.valrovex.dataanalysismodule

import android.content.Context
import com.baidu.mobstat.StatService
import com.valrovex.basemodule.arouter.DataAnalysisService

class DataAnalysisUtil : DataAnalysisService {

    /**
     * Null until init runs, and every StatService call below receives whatever this holds at that
     * moment.
     */
    var mContext: Context? = null

    /**
     * Turns off SDK debug output and sets the authorized state to false before enabling
     * auto-tracing and starting the SDK.
     */
    override fun initDataAnalysis() {
        StatService.setDebugOn(false)
        StatService.setAuthorizedState(mContext, false);
        StatService.autoTrace(mContext)
        StatService.start(mContext);
    }

    override fun defineEvent(id: String, label: String) {
        StatService.onEvent(mContext, id, label);
    }

    override fun onPageStart(pageName: String) {
        StatService.onPageStart(mContext, pageName)
    }

    override fun onPageEnd(pageName: String) {
        StatService.onPageEnd(mContext, pageName)
    }

    /**
     * Sends key with a fixed Chinese label, a count of 1 and a one-entry attribute map, so every
     * call with the same key reports identical extra data.
     */
    override fun onEvent(key: String) {
        val onEventEntity = mutableMapOf(
            "type" to "fsdf"
        )
        StatService.onEvent(mContext, key, "点击登录", 1, onEventEntity)
    }

    /**
     * Call before the other methods so they pass this Context instead of null.
     */
    override fun init(context: Context?) {
        mContext = context
    }
}
