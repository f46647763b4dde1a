package com.valrovex.basemodule.bean

/** The upload reply: body holds the stored file's path. */
class StringReqData {
    var status: String? = null
    var msg: String? = null
    var body: String? = null
}
