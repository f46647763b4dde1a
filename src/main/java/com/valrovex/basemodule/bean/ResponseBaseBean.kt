/*
 * Generic envelope whose status string the result extensions dispatch on.
 */
package com.valrovex.basemodule.bean

class ResponseBaseBean<T> {
    var msg: String? = null
    var body: T? = null
    var status: String? = null

}
