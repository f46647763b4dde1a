/*
 * Holds one page of list rows plus paging counters; each ListBean row mixes constructor-set
 * identifiers with mutable body fields.
 */
package com.valrovex.basemodule.bean

class RescureListBean {
    var list: List<ListBean>? = null
    var cp = 0
    var ps = 0
    var totalCount = 0
    var totalPage = 0
    var firstData = 0
    var lastData = 0

    /**
     * Only the constructor parameters take part in the generated equals, hashCode, copy and
     * toString, so body fields such as localChoose and alarmId are ignored by them.
     */
    data class ListBean(
        var workOrderId: String? = null,
        var realAmount: String? = "0.0",
        var careObjectId: String? = null,
        var recordId: String? = null,
        var orderDetailId: String? = null
    ) {
        var alarmTime = 0
        var serveName: String? = null
        var itemDetail: String? = null
        var payTime: Long? = null
        var dataType: String? = null
        var isPay: Any? = null
        var alarmId: String? = null // 故障记录id
        var payer: String? = null
        var payWay: Int? = null
        var payImagePath: String? = null
        var remark: String? = null
        var name: String? = null // 客户
        var localChoose = false
    }
}
