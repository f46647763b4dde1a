/*
 * Wraps a value for one-time delivery: getContentIfNotHandled returns it on the first call and
 * null afterwards, while peekContent returns it every time.
 */
package com.valrovex.basemodule.bean

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * 获得被包裹的内容并标记为已处理，已处理过则返回null
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set before returning, so each later call gets null.
            hasBeenHandled = true
            content
        }
    }

    /**
     * 允许可以获取被包裹的内容，不会被认为是事件处理， 可以重复调用
     */
    fun peekContent(): T = content
}
