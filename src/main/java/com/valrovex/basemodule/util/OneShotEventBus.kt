/*
 * Keeps one callback per event type and fires it at most once, since eventCallBack removes the
 * callback before invoking it.
 */
package com.valrovex.basemodule.util

object OneShotEventBus {
    private val hashMap: MutableMap<String, (value: String) -> Unit> = LinkedHashMap()

    //进行注册
    fun registerEvent(type: String, event: (value: String) -> Unit) {
        // Removing first moves the type to the end of the insertion order.
        hashMap.remove(type)
        hashMap[type] = event
    }

    //进行事件的返回
    fun eventCallBack(type: String, backString: String) {
        hashMap.remove(type)?.invoke(backString)
    }

}
