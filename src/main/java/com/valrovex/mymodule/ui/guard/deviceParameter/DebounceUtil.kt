package com.valrovex.mymodule.ui.guard.deviceParameter

import android.content.Context
import android.os.SystemClock

/** Lets a click through only when the last one under the same tag is at least the interval ago. */
object DebounceUtil {
    private val lastClicks = HashMap<String?, Long>()

    fun clickEnable(interval: Long, tag: String?): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[tag]
        if (last != null && now - last < interval) return false
        lastClicks[tag] = now
        return true
    }
}

/** The tag a context's clicks are debounced under: its class name. */
fun Context.TAG(): String = javaClass.simpleName
