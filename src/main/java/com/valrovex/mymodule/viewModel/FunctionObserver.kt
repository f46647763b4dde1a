/*
 * Adapts a lambda to a LiveData Observer whose equality and hash code follow the wrapped lambda,
 * so two wrappers of one lambda match.
 */
package com.valrovex.mymodule.viewModel

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
