/*
 * Always returns null; the items lookup still throws for an out-of-range index.
 */
package com.valrovex.basemodule.baseui

internal class WheelPickerNullItem(private val items: List<Any?>) : (Int) -> Any?{
    override fun invoke(index: Int): Any? = items[index]?.let { _ -> null }
}
