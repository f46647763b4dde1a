/*
 * Event naming a user tool function by funName; it is delivered through userToolFlow.
 */
package com.valrovex.familyhelper.chat

data class UserToolActionEvent(
    val funName: String,

)
