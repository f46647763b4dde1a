/*
 * Returned as a DisposableEffect result, so leaving composition dismisses the connection tip.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.runtime.DisposableEffectResult
import cn.qhplus.emo.modal.EmoModal

/** 页面销毁时隐藏连接提示弹窗。 */
private class UploadDeviceLogScanDisposer(
    private val tip: EmoModal,
) : DisposableEffectResult {
    override fun dispose() {
        tip.dismiss()
    }
}
