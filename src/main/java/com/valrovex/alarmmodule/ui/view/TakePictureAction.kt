/*
 * Wraps a no-argument callback as a function-typed class that just runs it.
 */
package com.valrovex.alarmmodule.ui.view

class TakePictureAction(private val tackPicture: () -> Unit) : () -> Unit {

    override fun invoke() {
        tackPicture.invoke()
    }
}
