/*
 * Derives the key for each index by passing the index and its item to key.
 */
package com.valrovex.basemodule.baseui

internal class WheelPickerItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any  = key(index, items[index])
}
