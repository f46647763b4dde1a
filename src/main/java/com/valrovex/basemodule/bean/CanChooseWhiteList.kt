package com.valrovex.basemodule.bean

/** A guardian that can be put on an elder's device white list. */
class CanChooseWhiteList {
    var accountId: String? = null
    var phone: String? = null
    var name: String? = null
}
