/*
 * Connected-state event that carries a text-to-speech status string.
 */
package com.valrovex.familyhelper.chat

data class TTSStatus(val status: String) : Connected()
