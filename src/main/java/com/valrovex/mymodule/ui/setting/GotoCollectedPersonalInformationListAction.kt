/*
 * Function object that forwards every call to the supplied callback, adding no extra logic or
 * state.
 */
package com.valrovex.mymodule.ui.setting

class GotoCollectedPersonalInformationListAction(

    private val onGotoCollectedPersonalInformationList: () -> Unit

) : () -> Unit {

    override fun invoke() {

        onGotoCollectedPersonalInformationList()

    }

}
