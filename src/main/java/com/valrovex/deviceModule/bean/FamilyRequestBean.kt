/*
 * Plain mutable holder for a list of DataBean care-object records, each carrying profile,
 * organisation and terminal fields plus a nested list of ContactsListBean entries; nothing here
 * reads or checks these values, so callers see exactly what was assigned.
 */
package com.valrovex.deviceModule.bean

class FamilyRequestBean {

    var data: List<DataBean>? = null

    class DataBean {

        /**
         * age and gender default to 0 rather than null, so an unset value reads the same as a real
         * zero.
         */
        var age: Int? = 0
        /**
         * Fields typed Any? have no fixed type, so callers must check or cast before using them.
         */
        var alarmRemindMode: Any? = null
        var areaId: Any? = null
        var birthday: Any? = null
        var careObjectId: String? = null
        var careObjectType: Any? = null
        var centerExpireTime: Any? = null
        var createTime: Any? = null
        var emergencyName: Any? = null
        var emergencyPhone: Any? = null
        var familyId: Any? = null
        var gender: Int? = 0
        var guardianCenterMode: Any? = null
        var identity: Any? = null
        /**
         * isAdmin and isFirst are non-null and start as false.
         */
        var isAdmin: Boolean = false
        var isAutomaticDispose: Any? = null
        var isFirst: Boolean = false
        var isMultiFamily: Any? = null
        var name: String? = null
        var orgAddress: Any? = null
        var orgId: String? = null
        var orgName: Any? = null
        var orgRegionDesc: Any? = null
        var orgRegionId: Any? = null
        var orgType: Any? = null
        var phoneNum: String? = null
        var photo: String? = null
        var protectStartTime: Any? = null
        var relationId: Any? = null
        var sipAccountList: Any? = null
        var systemType: Any? = null
        var terminal: Any? = null
        var terminalSn: Any? = null
        var unReadCount: Any? = null
        /**
         * Only contactsList has a typed element; kinsfolkContactsList and wearDeviceList are
         * star-projected, so their elements read as Any?.
         */
        var contactsList: List<ContactsListBean>? = null
        var kinsfolkContactsList: List<*>? = null
        var wearDeviceList: List<*>? = null

        class ContactsListBean {

            var accountId: String? = null
            var address: Any? = null
            var careObjectId: Any? = null
            var careObjectName: Any? = null
            var careObjectPhone: Any? = null
            var careObjectPhoto: Any? = null
            var contactsId: Any? = null
            /**
             * contactsType is the only non-null field in ContactsListBean and defaults to 0.
             */
            var contactsType: Int = 0
            var createTime: Any? = null
            var familyId: Any? = null
            var familyList: Any? = null
            /**
             * This isAdmin is Any?, unlike the Boolean isAdmin on DataBean.
             */
            var isAdmin: Any? = null
            var name: String? = null
            var phoneNum: Any? = null
            var photo: Any? = null
            var relationDesc: String? = null
            var relationId: Any? = null
            var serialNum: Any? = null
            var updateTime: Any? = null
            var userName: Any? = null
        }
    }
}
