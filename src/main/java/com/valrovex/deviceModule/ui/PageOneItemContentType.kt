/*
 * Content-type lookup for the lazy list: it returns null for every index.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.bean.BindGetawayDeviceBean

internal class PageOneItemContentType(
    private val items: List<BindGetawayDeviceBean>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
