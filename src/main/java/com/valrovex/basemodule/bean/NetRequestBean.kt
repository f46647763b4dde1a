/*
 * An immutable request-state snapshot with three independent flags, all false by default.
 */
package com.valrovex.basemodule.bean

data class NetRequestBean(
    val isLoading: Boolean = false,
    val requestFail: Boolean = false,
    val requestSuccess: Boolean = false
)
