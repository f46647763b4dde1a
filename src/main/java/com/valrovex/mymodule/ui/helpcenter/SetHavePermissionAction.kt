/*
 * Permission result callback: each invoke writes the granted flag into the given MutableState, so
 * its readers see the latest result.
 */
package com.valrovex.mymodule.ui.helpcenter

import androidx.compose.runtime.MutableState

/**
 *  是否有权限的状态回调
 *  接收用户对权限的操作结果，并将结果保存在 [havePermission] 当中
 */
internal class SetHavePermissionAction(
    private val havePermission: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        havePermission.value = granted
    }
}
