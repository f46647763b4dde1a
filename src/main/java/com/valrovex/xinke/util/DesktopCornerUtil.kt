package com.valrovex.xinke.util

import android.content.Context

/**
 * 桌面角标: XkApp names the package and the launcher activity whose icon carries the badge.
 */
object DesktopCornerUtil {
    var packageName: String = ""
        private set
    var launcherClassName: String = ""
        private set
    var context: Context? = null
        private set

    fun init(packageName: String, launcherClassName: String, context: Context) {
        this.packageName = packageName
        this.launcherClassName = launcherClassName
        this.context = context.applicationContext
    }
}
