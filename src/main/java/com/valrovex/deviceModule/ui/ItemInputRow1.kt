package com.valrovex.deviceModule.ui

/**
 * Shared no-op text handler; any value passed in is discarded.
 */
internal object ItemInputRow1:(String)->Unit {
    /**
     * Performs no action when a new text value is supplied.
     *
     * @param _value The new text input; intentionally ignored.
     */
    override fun invoke(_value: String) = Unit
}
