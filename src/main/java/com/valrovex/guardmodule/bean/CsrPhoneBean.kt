/*
 * Response model for customer-service contacts, each holding several phone numbers.
 */
package com.valrovex.guardmodule.bean

class CsrPhoneBean() {
    var data: List<DataBean>? = null

    class DataBean() {
        var csrName: String? = null
        var csrPhoto: String? = null
        var phoneNum: List<String>? = null
    }

}
