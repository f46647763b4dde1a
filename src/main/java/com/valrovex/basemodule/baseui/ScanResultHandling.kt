/*
 * Reacts to a scan result by optionally vibrating, then either passing the first code to onResult
 * or restarting the analyser's scan.
 */
package com.valrovex.basemodule.baseui

import android.content.Context
import android.os.Vibrator
import com.valrovex.basemodule.util.HwImageAnalyser

internal suspend fun handleScanResult(
    vibratorEnable: Boolean,
    context: Context,
    result: List<String>,
    filterResult: suspend (String, Boolean, HwImageAnalyser) -> Boolean,
    analyser: HwImageAnalyser,
    onResult: ((String) -> Unit)?
) {
    if (vibratorEnable) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(30)
    }
    // A null first entry, an empty list or an empty first string all restart scanning without
    // reaching the filter.
    val code = result.firstOrNull() ?: ""
    if (code.isEmpty()) {
        analyser.startScan()
        return
    }
    val deal = filterResult(code, false, analyser)
    if (!deal) {
        // 将结果传递出去
        onResult?.invoke(code)
    } else {
        // 如果被filter过滤了，则不继续回调结果
        analyser.startScan()
    }
}
