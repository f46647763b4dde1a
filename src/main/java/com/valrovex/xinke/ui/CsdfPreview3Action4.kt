/*
 * A no-argument callback object whose invoke performs no action.
 */
package com.valrovex.xinke.ui

/**
 * Its invoke ignores every call and returns Unit.
 */
private object CsdfPreview3Action4 : () -> Unit {
    override fun invoke() {
    }
}
