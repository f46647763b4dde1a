/*
 * Produces the need-permission Compose state; each call returns a new MutableState initialised to
 * false, not a shared one.
 */
package com.valrovex.mymodule.ui.helpcenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 *  是否需要权限的状态，默认 false
 */
internal object NeedPermissionStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
