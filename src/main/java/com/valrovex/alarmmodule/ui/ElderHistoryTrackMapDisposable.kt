/*
 * Cleanup that runs when a Compose effect is disposed: it recycles the bitmap held in the shared
 * reference, then dismisses the modal.
 */
package com.valrovex.alarmmodule.ui

import android.graphics.Bitmap

import androidx.compose.runtime.DisposableEffectResult

import cn.qhplus.emo.modal.EmoModal

import kotlin.jvm.internal.Ref

private class ElderHistoryTrackMapDisposable(
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val tip: EmoModal,
) : DisposableEffectResult {
    override fun dispose() {
        bitmap.element!!.recycle()
        tip.dismiss()
    }
}
