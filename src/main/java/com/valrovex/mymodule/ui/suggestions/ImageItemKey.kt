/*
 * Adapts an (index, item) key function to index-only lookups over the list.
 */
package com.valrovex.mymodule.ui.suggestions

class ImageItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val list: MutableList<out Any>
) : (Int) -> Any {

    override fun invoke(index: Int) = key(index, list[index])
}
