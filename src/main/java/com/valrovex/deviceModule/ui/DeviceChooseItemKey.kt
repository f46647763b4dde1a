/*
 * Derives each list item's key from its index and the item at that index, using the supplied key
 * function.
 */
package com.valrovex.deviceModule.ui

class DeviceChooseItemKey(private val key : (Int, Any?)-> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
