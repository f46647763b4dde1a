/*
 * Click handler that runs onGotoPersonalInfo each time it is invoked.
 */
package com.valrovex.mymodule.ui

/**
 * 个人信息点击事件
 */
internal class PersonalInfoEntryClick(private val onGotoPersonalInfo: () -> Unit) :Function0<Unit> {

    override fun invoke() {
        onGotoPersonalInfo()
    }
}
