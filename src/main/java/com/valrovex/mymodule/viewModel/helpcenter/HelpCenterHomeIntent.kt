/*
 * User actions for the help center home screen: fetch or copy the register ID, or upload app logs.
 */
package com.valrovex.mymodule.viewModel.helpcenter

sealed class HelpCenterHomeIntent {
    data object GetRegisterID : HelpCenterHomeIntent()  // 获取RegisterID

    data object CopyRegisterID : HelpCenterHomeIntent()  // Copy RegisterID

    data object UploadAppLogs : HelpCenterHomeIntent()  // 上传App日志
}
