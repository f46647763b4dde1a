package com.valrovex.mymodule.ui.guard.deviceParameter

// Key factory for an indexed lazy list: passes each index with its item to the key function.
internal class MediaRemindItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws for an index outside items, so items must match the list being shown.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
