/*
 * Holds a private no-argument callback whose body does nothing.
 */
package com.valrovex.basemodule.baseui

private val ElderCardsPreAction: () -> Unit = {

}
