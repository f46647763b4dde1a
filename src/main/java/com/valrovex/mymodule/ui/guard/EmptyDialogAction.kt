/*
 * Holds a do-nothing callback, private to this file, for dialog actions.
 */
package com.valrovex.mymodule.ui.guard

private val emptyDialogAction: () -> Unit = {}
