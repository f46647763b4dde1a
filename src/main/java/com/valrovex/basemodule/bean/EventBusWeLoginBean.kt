package com.valrovex.basemodule.bean

/**
 * Description: 微信返回结果处理
 */
class EventBusWeLoginBean(val code: String? = "")
