/*
 * Generic response wrapper: a status and message string next to an optional typed body.
 */
package com.valrovex.setupsettingModule.bean

class BaseReqDataT<T> {
    var status: String? = null
    var msg: String? = null
    var body: T? = null
}
