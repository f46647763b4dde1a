/*
 * Holds a single nullable password id, null until assigned.
 */
package com.valrovex.mymodule.bean.response

class PostLockPsdReturnBean {
    var passwordId: String? = null
}
