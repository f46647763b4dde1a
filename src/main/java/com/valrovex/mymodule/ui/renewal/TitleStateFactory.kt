/*
 * Returns a new observable Compose string state preset to a fixed title on every call.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TitleStateFactory: Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("VIP守护服务")
    }

}
