/*
 * Holds an optional list of entries, each with a nullable task id and hour and minute stored as
 * strings.
 */
package com.valrovex.mymodule.bean.response

class MediaRemindItemBean {
    var data: List<DataBean>? = null

    class DataBean {
        var taskId: String? = null
        /**
         * Hour and minute default to an empty string, never null.
         */
        var hourNum: String = ""
        var minuteNum: String = ""
    }

}
