package com.valrovex.mymodule.bean.response

/**
 * An elder's password key box: the box password and whether its use is authorized (1 = yes).
 */
class PasswordBoxBean {
    var password: String? = null
    var authorize: Int? = null
}
