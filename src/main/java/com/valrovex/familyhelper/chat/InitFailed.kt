/*
 * Connected-state event reporting a failed initialization through a numeric code.
 */
package com.valrovex.familyhelper.chat

data class InitFailed(val code: Int) : Connected()
