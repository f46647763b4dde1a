/*
 * A (String) -> Unit callback, visible only in this file, that discards every value.
 */
package com.valrovex.mymodule.ui.elder

private object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Intentionally empty
    }
}
