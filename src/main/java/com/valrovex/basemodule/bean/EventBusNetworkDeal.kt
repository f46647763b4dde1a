package com.valrovex.basemodule.bean

/**
 * Description: 网络相关状态
 *
 * showToast 是否弹窗提示, 还是直接处理
 * timeOut 是否是超时回调， 默认为true
 */
class EventBusNetworkDeal(val status: String, val showToast: Boolean = true, val timeOut : Boolean = true)
