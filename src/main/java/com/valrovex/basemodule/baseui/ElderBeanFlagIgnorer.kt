/*
 * A singleton two-argument callback that takes an ElderBean and a Boolean flag; its empty body
 * ignores both, so calling it has no effect.
 */
package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.room.ElderBean

private object ElderBeanFlagIgnorer : (
        @ParameterName(name = "elder") ElderBean,
        @ParameterName(name = "flag") Boolean) -> Unit {
    override fun invoke(elder: ElderBean, flag: Boolean) {

    }
}
