/*
 * Click handler for the app logs option; invoking it sends the UploadAppLogs intent through the
 * supplied action callback.
 */
package com.valrovex.mymodule.ui.helpcenter

import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeIntent

/**
 * 选项“APP日志” 的点击行为
 */
internal class UploadAppLogsAction(
    private val action: (HelpCenterHomeIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        perform()
    }

    private fun perform() = action(HelpCenterHomeIntent.UploadAppLogs)
}
