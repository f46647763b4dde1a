/*
 * Disposable effect result whose dispose runs no cleanup at all.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.DisposableEffectResult

private class SipCallFragment14Disposable : DisposableEffectResult {
    override fun dispose() {
    }
}
