/*
 * Wraps one string result, empty until a value is assigned.
 */
package com.valrovex.mymodule.bean.response

class Wr5dPhoneBean {
    var data: String = ""
}
