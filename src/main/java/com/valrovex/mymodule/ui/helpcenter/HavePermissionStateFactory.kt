/*
 * Produces the has-permission Compose state; each call returns a new MutableState starting at
 * false, meaning no permission.
 */
package com.valrovex.mymodule.ui.helpcenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 *  是否有权限的状态，默认无权限
 */
internal object HavePermissionStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
