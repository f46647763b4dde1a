/*
 * Click handler that runs onGotoSetting each time it is invoked.
 */
package com.valrovex.mymodule.ui

/**
 * 设置点击事件
 */
internal class SettingClick(private val onGotoSetting: () -> Unit) :Function0<Unit> {

    override fun invoke() {
        onGotoSetting()
    }
}
