/*
 * Wraps a key function that takes an index and an item into a key lookup by index alone.
 */
package com.valrovex.mymodule.ui.suggestions

/**
 * items(key) 键生成器
 */
private class IndexedItemKey(
    private val items: List<Any?>,
    private val key: (Int, Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(i, items[i])
    }
}
