package com.valrovex.deviceModule.ui

class DeviceChooseItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Returns null for every valid index.
     */
    override fun invoke(index: Int): Any? {
        // Items have no content type; the item is still read at the index.
        items[index]
        return null
    }
}
