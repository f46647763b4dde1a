/*
 * Debug-logs a permission name as unsupported and ignores the Boolean argument.
 */
package com.valrovex.xinke.ui

import com.valrovex.basemodule.util.LogUtil

internal object PermissionLogger : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        LogUtil.d("不支持的权限$p1")
    }
}
