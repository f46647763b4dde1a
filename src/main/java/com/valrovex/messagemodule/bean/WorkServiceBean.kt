/*
 * Holds a response made of a body plus msg and status strings. The body carries one order's
 * care-object, pricing, timing, location and media fields, and lists of contacts, health readings,
 * assignees and service items. Every property is a mutable var with a default, so each class has a
 * no-argument constructor. A fresh instance reads as nulls, zeros and false until something
 * assigns it. The nested classes are plain Kotlin nested classes, not inner ones, so they can be
 * built without an enclosing instance. The only logic is a computed label on a service item.
 */
package com.valrovex.messagemodule.bean

class WorkServiceBean {

    /**
     * 訂單信息訂詳情返回
     */
    var body: BodyBean? = null
    /**
     * msg and status stay null unless assigned, so callers must handle null before reading them.
     */
    var msg: String? = null
    var status: String? = null

    /**
     * Fields typed Any? keep whatever value is put in them with no type check, so readers must
     * test or cast the runtime type themselves.
     */
    class BodyBean {

        /**
         * Numeric fields default to 0 or 0.0, so an unset value cannot be told apart from a real
         * zero.
         */
        var age = 0
        var afterFirstPhoto: Any? = null
        var afterShoot: Any? = null
        var afterShootUrl: Any? = null
        var audioUrl: String? = null
        var beforeFirstPhoto: Any? = null
        var beforeShoot: Any? = null
        var beforeShootUrl: Any? = null
        var birthday = 0
        var bookOrderTime = 0
        var bookOrderType = 0
        var careObjectAddress: String? = null
        var careObjectId: String? = null
        var careObjectName: String? = null
        var careObjectPhone: String? = null
        var careObjectRegion: String? = null
        var cash = 0.0
        var consumeResult: String? = null
        var coupon = 0.0
        var createTime = 0
        var description: Any? = null
        var disposeResult: String? = null
        var evaluateTime: Any? = null
        var evaluation: String? = null
        var gender: String? = null
        var orderHandleType = 0
        var latitude: Any? = null
        var longitude: Any? = null
        var name: String? = null
        var orderCash = 0.0
        var orderCredits = 0
        var orderSettlePrice = 0.0
        var orderStatus = 0
        var orderType = 0
        var orderVoucher = 0.0
        var orgId: String? = null
        var phoneNum: String? = null
        var photo: String? = null///照片
        var proOrderCash = 0.0
        var proOrderVoucher = 0.0
        /**
         * These three times are Long, while createTime, bookOrderTime and birthday are Int, so
         * only these three can hold values beyond the Int range.
         */
        var serveFinishTime: Long = 0
        var serveOrderId: String? = null
        var servePlanTime: Long = 0
        var serveType = 0
        var serviceEval = 0
        var signPosition: String? = null
        var signTime: Long = 0
        var signUrl: Any? = null
        var staffType = 0
        var workOrderId: String? = null
        var isBind = 0
        var isBookOrder = 0
        var orgOrderCash = 0.0
        var orgOrderVoucher = 0.0
        var lat: Any? = null///纬度
        var lng: Any? = null///经度
        /**
         * The list fields default to null rather than to an empty list, so iterating them needs a
         * null check first.
         */
        var emergencyContactsDOS: List<EmergencyContactsDOSBean>? = null///紧急联系人
        var healthMonitorInfoResVos: List<HealthMonitorInfoResVosBean>? = null///检测指标
        var relatives: List<RelativesBean>? = null///家属联系人
        var sendOrderVOS: List<SendOrderVOSBean>? = null///接单人
        var serveItemVOS: List<ServeItemVOSBean>? = null///服务项目
        var pictureUrl: String? = null

        /**
         * The contact, relative, assignee and item classes each keep their own copies of fields
         * such as gender, createTime or orgId, separate from the body's fields of the same name.
         */
        class EmergencyContactsDOSBean {
            var address: Any? = null
            var birthday: Any? = null
            var careObjectId: String? = null
            var contactsName: String? = null
            var contactsPhone: String? = null
            var contactsRelation: String? = null
            var createTime: Any? = null
            var distance = 0
            var emergencyContactsId: String? = null
            var familyId: Any? = null
            var gender: String? = null
            var identity: String? = null
            var isDelete: Any? = null
            var isGuardian = 0
            var isLocal = 0
            var orgId: String? = null
            var region: Any? = null
            var updateTime: Any? = null

        }

        class HealthMonitorInfoResVosBean {
            var color: String? = null
            var describe: Any? = null
            var gender = 0
            var index: String? = null
            var indexName: String? = null
            var indexSymbol: Any? = null
            var normal = 0
            var number: String? = null
            var srcNumber: String? = null
            var unit: String? = null
            /**
             * updateTime is an Int here but Any? in the other nested classes.
             */
            var updateTime = 0

        }

        class RelativesBean {
            var address: Any? = null
            var birthday: Any? = null
            var careObjectId: Any? = null
            var contactsId: String? = null
            var createTime: Any? = null
            var gender: String? = null
            var identity: String? = null
            var isGuardian = 0
            var isLocal = 0
            var name: String? = null
            var phoneNum: String? = null
            var region: Any? = null
            var relation: String? = null
            var updateTime: Any? = null

        }

        class SendOrderVOSBean {
            var createTime: Any? = null
            var phoneNum: String? = null
            var principal: Any? = null
            var principalPhone: Any? = null
            var providerType = 0
            var serveProviderId: String? = null
            var staffName: String? = null
            var status = 0
            var teamName: Any? = null
            var workOrderId: String? = null

        }

        class ServeItemVOSBean {
            var chargeMode = 0
            var createTime: Any? = null
            var dataValue: String? = null
            var discountedPrice: Any? = null
            var isCharge: Any? = null
            /**
             * Defaults to false and is the only Boolean in these classes.
             */
            var isIsVolunteer = false
            var itemDetail: Any? = null
            var itemType = 0
            var objectContent: Any? = null
            var orderDetailId: String? = null
            var price = 0.0
            var serveCredits = 0
            var serveItemId: String? = null
            var serveName: String? = null
            var serveNum = 0.0
            var status = 0
            var sysDictId: Any? = null
            var type = 0
            var updateTime: Any? = null


            /**
             * Recomputed on every read by joining serveName, a ￥ sign and price in a string
             * template. For example, serveName "Bath" with price 30.0 gives "Bath￥30.0", and a
             * null serveName prints as "null￥30.0". Price uses Double's default text form, so 12.5
             * shows as "12.5" and a whole 30 still shows as "30.0".
             */
            val getServiceProject: String
                get() = "$serveName￥$price"

        }
    }
}
