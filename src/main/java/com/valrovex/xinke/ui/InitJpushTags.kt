/*
 * Gets the push service through an ARouter path and resets its tag and alias.
 */
package com.valrovex.xinke.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.basemodule.arouter.JpushService

fun initJpushTags() {
    try {
        // If the lookup fails or the result is not a JpushService, an exception is thrown here;
        // the catch below only prints its stack trace.
        val jpushService =
            ARouter.getInstance().build("/jpush/init").navigation() as JpushService
        jpushService.setTagAndAlias("", emptyList())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
