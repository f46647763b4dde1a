/*
 * A singleton page callback that takes an Int and ignores it, so calling it does nothing.
 */
package com.valrovex.basemodule.baseui

private object NoOpIntAction : (@ParameterName(name = "page") Int) -> Unit {
    override fun invoke(page: Int) {

    }
}
