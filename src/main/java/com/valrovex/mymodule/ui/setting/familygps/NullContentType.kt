/*
 * Maps every item to a null content type, so all items count as one type.
 */
package com.valrovex.mymodule.ui.setting.familygps

private object NullContentType : (Any) -> Any? {
    override fun invoke(item: Any): Any? {
        return null
    }
}
