package com.valrovex.deviceModule.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards to a function; two instances are equal when they wrap the same function.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * This is equal to any Observer that is also a FunctionAdapter wrapping the same function, so
     * a fresh wrapper matches one already registered. hashCode agrees with it.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
        this.function.invoke(t);
    }
}
