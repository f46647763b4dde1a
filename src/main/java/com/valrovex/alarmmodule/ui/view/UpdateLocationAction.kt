/*
 * Wraps the given callback in a new lambda that calls it each time it is invoked.
 */
package com.valrovex.alarmmodule.ui.view

internal fun updateLocationAction(onUpdateLocation: () -> Unit): () -> Unit {
    return {
        onUpdateLocation()
    }
}
