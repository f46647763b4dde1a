/*
 * Turns an index-and-item key function into an index-only one by looking up items[index]; an index
 * outside the list throws.
 */
package com.valrovex.mymodule.ui.setting.familywifi

class IndexedItemKey(private val key: (Int, Any?) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
