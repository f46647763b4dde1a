/*
 * Creates a fresh Compose mutable state holding a nullable Int that starts as null, and each call
 * returns a new state.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CurrentStateFactory : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> {
        return mutableStateOf(null)
    }
}
