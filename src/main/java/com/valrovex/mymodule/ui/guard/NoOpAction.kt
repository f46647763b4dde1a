/*
 * Defines a callback, private to this file, that does nothing when invoked.
 */
package com.valrovex.mymodule.ui.guard

private val noOpAction: () -> Unit = {}
