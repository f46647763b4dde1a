package com.valrovex.deviceModule.bean

class UrlMessage {
    var domain: String? = null
    var port: Int? = null
}
