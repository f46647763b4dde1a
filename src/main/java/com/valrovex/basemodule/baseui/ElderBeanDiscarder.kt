/*
 * A singleton ElderBean callback whose empty body ignores the elder it is given.
 */
package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.room.ElderBean

private object ElderBeanDiscarder : (@ParameterName(name = "elder") ElderBean) -> Unit {
    override fun invoke(elder: ElderBean) {

    }
}
