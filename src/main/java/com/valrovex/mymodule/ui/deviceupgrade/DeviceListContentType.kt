/*
 * Maps a list index to a content type and returns null for every index. Reading items[index] still
 * throws for an index outside the list.
 */
package com.valrovex.mymodule.ui.deviceupgrade

private class DeviceListContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
