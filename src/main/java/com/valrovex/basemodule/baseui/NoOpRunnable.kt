/*
 * Private Runnable object whose run method does nothing on each call.
 */
package com.valrovex.basemodule.baseui

private object NoOpRunnable : Runnable {
    override fun run() {
        // ignore.
    }
}
