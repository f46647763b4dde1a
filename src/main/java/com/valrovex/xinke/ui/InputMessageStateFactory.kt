/*
 * Creates a new Compose text state starting empty, one new instance per call.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InputMessageStateFactory : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }

}
