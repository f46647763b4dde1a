/*
 * Immutable value holding a title, two time strings and a default flag.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

data class SensitiveState(
    val title: String,
    val time1: String,
    val time2: String,
    val isDefault: Boolean
)
