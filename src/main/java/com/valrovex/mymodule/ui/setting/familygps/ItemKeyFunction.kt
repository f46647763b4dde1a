/*
 * Turns a per-item key function into an index-based one by looking up items[index] first.
 */
package com.valrovex.mymodule.ui.setting.familygps

import com.amap.api.services.help.Tip

private class ItemKeyFunction(
    private val key: Function1<Any, Any?>,
    private val items: List<Tip>
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws before key is ever called.
        return key.invoke(items[index])
    }
}
