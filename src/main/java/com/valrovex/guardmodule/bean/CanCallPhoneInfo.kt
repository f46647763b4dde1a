package com.valrovex.guardmodule.bean

/**
 * 用于判断是否可以和号码通话
 *
 */
class CanCallPhoneInfo(
    var whiteListType: String? = null,
    var bindingName: String? = null, //绑定名
    var checkResult: Boolean? = null, //是否可以通话 true 可以  false 不可以
)
