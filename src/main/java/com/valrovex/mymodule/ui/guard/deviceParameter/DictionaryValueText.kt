/*
 * Reads a DictionaryBean's value as text, using an empty string for null.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.dictionary.DictionaryBean

private val DictionaryBean.text: String
    get() = value ?: ""
