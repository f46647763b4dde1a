/*
 * Each access yields a lambda that returns its input string unchanged.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

@Suppress("NOTHING_TO_INLINE")
internal inline val TextIdentity: (String) -> String
    get() = { it }
