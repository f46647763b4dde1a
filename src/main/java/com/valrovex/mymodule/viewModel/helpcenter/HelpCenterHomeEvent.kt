/*
 * One-shot UI events for the help center home screen: a toast message or a log-upload status
 * dialog.
 */
package com.valrovex.mymodule.viewModel.helpcenter

sealed class HelpCenterHomeEvent {
    data class ShowToast(val msg: String) : HelpCenterHomeEvent()

    data class ShowDialog(val uploadAppLogsStatus: UploadAppLogsStatus) : HelpCenterHomeEvent()
}
