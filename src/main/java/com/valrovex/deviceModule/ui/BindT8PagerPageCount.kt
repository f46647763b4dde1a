/*
 * Supplies the pager's page count, which is always 2, as a callback.
 */
package com.valrovex.deviceModule.ui

internal object BindT8PagerPageCount : Function0<Int> {
    override fun invoke() = 2
}
