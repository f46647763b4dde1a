/*
 * Holds a shared no-op callback; invoking it does nothing at all.
 */
package com.valrovex.basemodule.baseui

val ChoosePayContentPreAction: () -> Unit = {}
