/*
 * Effect cleanup that dismisses the tip modal when the effect leaves composition or restarts, so a
 * tip is not left open.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import androidx.compose.runtime.DisposableEffectResult

import cn.qhplus.emo.modal.EmoModal

internal class DeviceUpgradeScannedDispose(
    private val tip: EmoModal
) : DisposableEffectResult {

    override fun dispose() {
        tip.dismiss()
    }
}
