/*
 * Wraps a no-argument callback as a function-typed class that just runs it.
 */
package com.valrovex.alarmmodule.ui.view

class ChoosePictureAction(private val choosePicture: () -> Unit) : () -> Unit {

    override fun invoke() {
        choosePicture.invoke()
    }
}
