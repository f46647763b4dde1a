/*
 * Holds a private callback that takes an elder and ignores it.
 */
package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.room.ElderBean

private val ElderCardsPreElder: (ElderBean) -> Unit = {

}
