/*
 * Function object that runs the supplied callback on each invoke, with nothing added before or
 * after.
 */
package com.valrovex.mymodule.ui.setting

class GotoThirdShardPersonalInformationListAction(

    private val onGotoThirdShardPersonalInformationList: () -> Unit

) : () -> Unit {

    override fun invoke() {

        onGotoThirdShardPersonalInformationList()

    }

}
