package com.valrovex.setupsettingModule.common

import android.view.View

private const val TRIGGER_DELAY = 600L

/**
 * A click listener that ignores taps on the same view within [delay] ms of the last one it ran.
 */
fun <T : View> T.clickWithTrigger(delay: Long = TRIGGER_DELAY, block: (T) -> Unit) {
    var lastTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastTime >= delay) {
            lastTime = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
