package com.valrovex.mymodule.stateholder.deviceupgrade

/**
 * UpdateDialog 对应的内容状态，用于展示对话框中的内容。目前内容会显示升级进度值、状态、尾部小提示
 */
sealed class UpdateDialogContentState {
    /**
     * @param progress 升级进度值，要求 progress∈[0,1]
     * @param statusDesc 当前升级状态的描述文本
     * @param tips 尾部提示文本
     */
    data class Show(val progress: Float, val statusDesc: String, val tips: String): UpdateDialogContentState()

    /**
     * 不显示
     */
    data object Dismiss: UpdateDialogContentState()
}
