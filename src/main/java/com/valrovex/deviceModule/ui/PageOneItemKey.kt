/*
 * Builds a lazy-list key for an index by passing the position and the device at that position to
 * the supplied key function.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.bean.BindGetawayDeviceBean

internal class PageOneItemKey(
    private val key: (position: Int, device: BindGetawayDeviceBean) -> Any,
    private val items: List<BindGetawayDeviceBean>
) : Function1<Int, Any> {
    /**
     * An out-of-range index throws before key is called.
     */
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
