/*
 * Command event carrying string key-value arguments. Instances with equal maps compare equal.
 */
package com.valrovex.familyhelper.chat

data class ChatCommand(val args: Map<String, String>) : Connected()
