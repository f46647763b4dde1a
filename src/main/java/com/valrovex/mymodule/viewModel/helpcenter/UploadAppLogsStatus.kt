package com.valrovex.mymodule.viewModel.helpcenter

enum class UploadAppLogsStatus {
    Loading, //上传日志状态：正在loading
    ScanLoading,  //上传日志状态：正在loading
    Done,  //上传日志状态：上传完成
    /**
     * Covers any upload outcome other than Done.
     */
    Error //上传日志状态：上传其他日志状态
}
