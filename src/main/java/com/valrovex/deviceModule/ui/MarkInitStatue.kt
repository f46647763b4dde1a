/*
 * Sets the init flag to true immediately, unlike the dispose-time version.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

internal inline fun markInitStatue(isInitStatue: MutableState<Boolean>) {
    isInitStatue.value = true
}
