package com.valrovex.guardmodule.ui

/**
 * File-private singleton function taking no arguments; calling it does nothing.
 */
private object PreView1Callback : () -> Unit {
    override fun invoke() {}
}
