package com.valrovex.mymodule.ui.suggestions

class ImageItemContentType(
    private val list: MutableList<out Any>,
) : (index: Int) -> Any? {

    // no content type is used for the items
    override fun invoke(index: Int): Any? {
        // Reading the element throws on an out-of-range index before null is returned.
        list[index]
        return null
    }
}
