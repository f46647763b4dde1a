/*
 * Holds a record's detail as mutable properties, most nullable and defaulting to null, and keeps
 * each order detail entry as an OrderDetailDOSBean in orderDetailDOS. No property checks or
 * converts what is assigned to it. dealRegin is the only method, and it only reads region.
 */
package com.valrovex.basemodule.bean

class RescueRecordDetailBean {
    /**
     * Most properties here are typed Any?, so they accept a value of any type. Code reading them
     * must check or cast before using a specific type.
     */
    var addProcessList: Any? = null
    var address: String? = null
    var afterFirstPhoto: Any? = null
    var afterShoot: Any? = null
    var afterShootUrl: Any? = null
    var alarmCallInTime: Long? = null
    var alarmDesc: String?= null
    var alarmId: String? =null
    var alarmType: Any? = null
    var answerAccountName: Any? = null
    var audioUrl: Any? = null
    var beforeFirstPhoto: Any? = null
    var beforeShoot: Any? = null
    var beforeShootUrl: Any? = null
    var birthday: Any? = null
    var bookOrderType: Any? = null
    var bookOrderTime: Any? = null
    var callContentList: Any? = null
    var callId: Any? = null
    var careAge: Any? = null
    var careIdentity: Any? = null
    var consumeResult: Any? = null
    var careObjectId: String? = null
    var cashBalance: Any? = null
    var cashCouponBalance: Any? = null
    var customerName: Any? = null
    var customerPhone: Any? = null
    var description: Any? = null
    var deviceCount: Any? = null
    var closeOrderList: Any? = null
    var closeReason: Any? = null
    var closeNote: Any? = null
    var disposeResult: String? = null
    var drugPhotoUrl: Any? = null
    var evalList: Any? = null
    var evaluateTime: Any? = null
    var evaluation: Any? = null
    var groupTags: Any? = null
    var handleType: Any? = null
    var isEnjoyServe: Any? = null
    var isVisit: Any? = null
    var oneselfSituation: Any? = null
    var orderHandleType: Any? = null
    var orderSettlePrice: Any? = null
    /**
     * Unlike most fields, orderStatus is a non-null Int, so it reads as 0 until something assigns
     * it, never as null.
     */
    var orderStatus: Int = 0
    var orderType: Any? = null
    var orgId: Any? = null
    var orgName: Any? = null
    var accountId: Any? = null
    var accountName: Any? = null
    var accountType: Any? = null
    var phoneCallInTime: Any? = null
    var pictureUrl: Any? = null
    var providerType: Any? = null
    var createTime: Any? = null
    var relationDesc: Any? = null
    var reviewComments: Any? = null
    var reviewTime: Any? = null
    var roleType: Any? = null
    var selfCareSituation: Any? = null
    var sendOrderVOS: Any? = null
    var serveOrderId: String? = null
    var servePlanTime: Any? = null
    var serveStaffId: Any? = null
    var serveStaffName: Any? = null
    var serveStatus: Any? = null
    var serveTeamId: Any? = null
    var serveTeamName: Any? = null
    var serveType: Any? = null
    var gender: String? = null
    var serviceEval: Any? = null
    var signPosition: Any? = null
    var signTime: Any? = null
    var signUrl: Any? = null
    var signWay: Any? = null
    var sourceId: String? = null
    var staffPhone: Any? = null
    var startPictureUrl: Any? = null
    var telephone: String?= null
    var updateTime: Any? = null
    var workOrderId: String? = null
    var oralDrugNotes: Any? = null
    /**
     * These times are nullable but start at 0 rather than null, so an unset value reads as 0. A
     * null appears only if one is assigned.
     */
    var receiveTime: Long? = 0
    var serveFinishTime: Long? = 0
    var callAidTime: Long? = 0
    var isCharge: Any? = null
    var identity: String? = null
    var region: String? = null
    var orgOrderCash: Any? = null
    var orgOrderVoucher: Any? = null
    var orderCash: Any? = null
    var orderCredits: Any? = null
    /**
     * This is the only list with a declared element type. Its entries are the nested class below.
     */
    var orderDetailDOS: List<OrderDetailDOSBean>? = null
    var proOrderCash: Any? = null
    var proOrderVoucher: Any? = null
    var orderAddDealDOS: Any? = null
    var orderVoucher: Any? = null
    var settleCash: Any? = null
    var settleVoucher: Any? = null
    var orderDetail: Any? = null
    var lat: Any? = null
    var lng: Any? = null
    var endLng: Any? = null
    var endLat: Any? = null
    var isHealthData: Any? = null
    var coordsys: Any? = null
    var careObjectName: String? = null
    var careObjectMobile: String? = null
    /**
     * age also defaults to 0 rather than null, so a missing age and an age of 0 look the same
     * unless null is assigned.
     */
    var age: Int? = 0
    var endPosition: Any? = null
    var isBookOrder: Any? = null
    /**
     * isElderCancel is a non-null Int defaulting to 0, like orderStatus.
     */
    var isElderCancel: Int = 0
    var csrNum: String? = null
    var workOrderRemarks: String? = null

    /**
     * The class is nested, not inner, so an instance holds no reference to an outer
     * RescueRecordDetailBean and can be created on its own.
     */
    class OrderDetailDOSBean {
        var careObjectId: String? = null
        var chargeMode: Any? = null
        var createBy: Any? = null
        var createTime: Any? = null
        var credits: Any? = null
        var dataType: String? = null
        var discountedPrice: Any? = null
        var isCharge: Any? = null
        var isDelete: Any? = null
        var isVisit: Any? = null
        var isVolunteer: Any? = null
        var itemDetail: String? = null
        var itemType: Any? = null
        var orderDetailId: String? = null
        var orderId: String? = null
        var orgId: String? = null
        var payImagePath: String? = null
        var payStatus: Any? = null
        /**
         * price and serveNum are inferred as non-null Double starting at 0.0, while most other
         * fields here are nullable.
         */
        var price = 0.0
        var remark: String? = null
        var serveItemId: Any? = null
        var serveName: String? = null
        var serveNum = 0.0
        var sysDictId: Any? = null
        var status: Int? = 0
        var finishTime: Long? = 0
        var type: Any? = null
        var updateBy: Any? = null
        var updateTime: Any? = null
    }

    // Returns the last comma-separated part of the region, or the whole region if it has no comma.
    fun dealRegin(): String {
        // isNullOrBlank covers null, empty and whitespace-only text, so all three give an empty
        // result without reaching the split.
        return if (region.isNullOrBlank()) {
            ""
        }else {
            if (region?.contains(",") == true) {
                // region is a mutable property, so Kotlin cannot smart-cast it after the check and
                // !! is used instead. For example, "Province,City,District" gives "District", and
                // "a,b," gives an empty last part.
                region!!.split(",").last()
            } else {
                // The blank check above already excludes null here, so the elvis fallback only
                // satisfies the type of the var property.
                region ?: ""
            }
        }
    }
}
