/*
 * Wraps a selection action so that invoking it with a WhiteGuardianInfoMes passes that item
 * straight on.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.basemodule.bean.WhiteGuardianInfoMes

class ChooseItemCallback(
    private val choosedAction:(WhiteGuardianInfoMes)->Unit
): (WhiteGuardianInfoMes)-> Unit {

    override fun invoke(returnBean: WhiteGuardianInfoMes) {
        choosedAction.invoke(returnBean)
    }
}
