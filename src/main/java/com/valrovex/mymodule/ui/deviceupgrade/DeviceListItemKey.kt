/*
 * Builds a lazy-list key by passing the index and the item at that index to key. An index outside
 * items throws.
 */
package com.valrovex.mymodule.ui.deviceupgrade

private class DeviceListItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
