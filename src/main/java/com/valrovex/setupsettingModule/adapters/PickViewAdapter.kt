package com.valrovex.setupsettingModule.adapters

import com.contrarywind.adapter.WheelAdapter

/**
 * Feeds a fixed list of items to a WheelView, one row per item.
 */
class PickViewAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): T = items[index]
}
