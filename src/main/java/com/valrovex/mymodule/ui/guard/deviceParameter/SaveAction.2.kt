package com.valrovex.mymodule.ui.guard.deviceParameter

/**
 * Calls save again on every call and adds no other behaviour.
 */
private fun SaveAction(save: () -> Unit): () -> Unit = { save() }
