/*
 * Holds one page of records with paging counters and a nullable list of entries. Each entry's
 * showContent parses msgContent with Gson into a FirstContent and chooses display text by that
 * inner msgType. Types 45 and 62 return its content, type 34 parses the content again as
 * DeviceUpdateContent and puts a fixed heading before versionUpdate, and any other type gives an
 * empty string. A new Gson instance is created and the text is recomputed on every read.
 */
package com.valrovex.mymodule.bean.response

import com.google.gson.Gson
import com.google.gson.JsonParseException

class NotifcationBean {

    var cp: Int = 0
    var firstData: Int = 0
    var lastData: Int = 0
    var list: List<ListBean>? = null
    var ps: Int = 0
    var totalCount: Int = 0
    var totalPage: Int = 0

    class ListBean {
        var isRead: Any? = null
        var msgContent: String? = null
        var msgTitle: String? = null
        var msgType: Int = 0
        var recordId: String? = null
        var recordTime: Long = 0
        var unreadCount: Int? = 0

        // Text to display, taken from the JSON in msgContent depending on its message type
        val showContent: String
            get() {
                // A JsonParseException, or a null result such as from null or empty msgContent,
                // makes the getter return an empty string.
                val fc = try {
                    Gson().fromJson(msgContent, FirstContent::class.java)
                } catch (e: JsonParseException) {
                    null
                } ?: return ""
                return when {
                    // The msgType parsed from the JSON decides the case, not the entry's own
                    // msgType field.
                    fc.msgType == 45 || fc.msgType == 62 -> fc.content ?: ""
                    fc.msgType == 34 -> {
                        // Empty content makes Gson return null here, so only the heading is shown.
                        val l: DeviceUpdateContent? = Gson().fromJson(fc.content ?: "", DeviceUpdateContent::class.java)
                        "更新内容：\n${l?.versionUpdate ?: ""}"
                    }
                    else -> ""
                }
            }

        inner class FirstContent(
            var msgType: Int? = null,
            var title: String? = null,
            val content: String? = null
        )

        inner class DeviceUpdateContent {
            var versionUpdate: String? = null
                private set
            var downloadUrl: String? = null
                private set
            var versionId: String? = null
                private set
            var versionCode: String? = null
                private set
            var md5: String? = null
                private set
            var versionName: String? = null
                private set
            var versionType: Int = 0
                private set
            var versionValidate: Int = 0
                private set
        }

    }

}
