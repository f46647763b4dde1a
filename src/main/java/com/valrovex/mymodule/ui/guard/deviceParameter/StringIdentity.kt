/*
 * Identity mapping: each option string is shown unchanged as its label.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal val StringIdentity = { it: String -> it }
