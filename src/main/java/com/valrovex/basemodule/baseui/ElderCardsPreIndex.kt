/*
 * Holds a private callback that takes an index and ignores it.
 */
package com.valrovex.basemodule.baseui

private val ElderCardsPreIndex: (Int) -> Unit = {

}
