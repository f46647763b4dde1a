/*
 * Gets the data-analysis service through ARouter at "/dataAnalysis/init", and falls back to a
 * do-nothing implementation when navigation or the cast fails.
 */
package com.valrovex.basemodule.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.basemodule.arouter.DataAnalysisService

object DataAnalysisServiceUtil {
    /**
     * 获取数据分析 Service
     */
    fun getDataAnalysisService() =
        try {
            // If navigation() returns null, the cast to the non-null type throws, and that case
            // also lands in the catch.
            ARouter.getInstance().build("/dataAnalysis/init")
                .navigation() as DataAnalysisService

        } catch (e: Exception) {
            LogUtil.e(e.message.toString())
            // Every method of this fallback does nothing except init, which only logs, so callers
            // can use the result without a null check.
            object : DataAnalysisService {
                override fun initDataAnalysis() {
                }

                override fun init(context: Context?) {
                    LogUtil.e("DataAnalysisService 异常了")
                }

                override fun onEvent(key: String) {
                }

                override fun defineEvent(id: String, label: String) {
                }

                override fun onPageStart(pageName: String) {
                }

                override fun onPageEnd(pageName: String) {
                }
            }
        }
}
