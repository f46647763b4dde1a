/*
 * A singleton ElderBean callback whose empty body discards the elder it is given.
 */
package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.room.ElderBean

private object ElderBeanIgnorer : (@ParameterName(name = "elder") ElderBean) -> Unit {
    override fun invoke(elder: ElderBean) {

    }
}
