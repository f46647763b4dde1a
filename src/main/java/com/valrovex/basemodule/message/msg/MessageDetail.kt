/*
 * Holds one page of a message list together with its paging counters; the counters default to 0
 * and the list stays null until it is assigned.
 */
package com.valrovex.basemodule.message.msg

class MessageDetail {
  var totalCount = 0
  var firstData = 0
  var lastData = 0
  var ps = 0
  var cp = 0
  var totalPage = 0
  var list: List<MessListBean>? = null

  class MessListBean {
    var id: String? = null
    /**
     * Fields typed Any? accept a value of any type, so readers must check the runtime type before
     * using it.
     */
    var updateTime: Any? = null
    var recordContactName: String? = null
    var recordContactId: Any? = null
    var trackId: Any? = null
    var recordType = 0
    var recordContent: String? = null
    var timeLength: Any? = null
    var userType: Any? = null
    var createTime: Long? = 0L
    var contentType: Any? = null
    var status = 0
    var readAccount: Any? = null
    var width = 0
    var height = 0
    var unReadCount: Any? = null
    var readStatus: Any? = null
  }
}
