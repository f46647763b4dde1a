/*
 * Mutable holder types for contact data: an outer object with two nullable lists, plus the nested
 * DataBean and ContactsListBean records. Every property is a var with a default, so each class can
 * be built with no arguments and filled field by field.
 */
package com.valrovex.xinke.bean

import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.ElderEmergencyBean

class ContactsBean {
    /**
     * Both lists default to null, not empty, so readers must null-check them. They hold the room
     * package types, not the nested classes below.
     */
    var data: List<ElderBean>? = null
    var contactsList: List<ElderEmergencyBean>? = null

    class DataBean {
        var emergencyName: String?=null
        var emergencyPhone: String?=null
        var gender: Int =0
        var isAdmin = false
        var isFirst = false
        var name: String?=null
        var phoneNum: String?=null
        var photo: String?=null
        var relationId: String?=null
        var age: Int=0
        /**
         * Properties typed Any? take a value of any type or null, so a reader must cast them
         * before use.
         */
        var areaId: Any?=null
        var birthday: Any?=null
        var careObjectId: String?=null
        var centerExpireTime: Any?=null
        var createTime: Any?=null
        var familyId: Any?=null
        var guardianCenterMode: Any?=null
        var identity: Any?=null
        var orgAddress: Any?=null
        var orgId: Any?=null
        var orgName: Any?=null
        var orgRegionDesc: Any?=null
        var orgRegionId: Any?=null
        var orgType: Any?=null
        var sipAccountList: Any?=null
        var systemType: Any?=null
        var terminal: Any?=null
        var terminalSn: Any?=null
        var unReadCount: Any?=null

        /**
         * This class is not declared inner, so it holds no reference to a DataBean. Here isAdmin
         * is Any?, while DataBean's isAdmin is a Boolean.
         */
        class ContactsListBean {
            var accountId: String?=null
            var address: Any?=null
            var careObjectId: Any?=null
            var careObjectName: Any?=null
            var careObjectPhone: Any?=null
            var careObjectPhoto: Any?=null
            var contactsId: Any?=null
            var contactsType: Int=0
            var createTime: Any?=null
            var familyId: Any?=null
            var familyList: Any?=null
            var isAdmin: Any?=null
            var name: String?=null
            var phoneNum: Any?=null
            var photo: Any?=null
            var relationDesc: String?=null
            var relationId: String?=null
            var serialNum: Any?=null
            var updateTime: Any?=null
            var userName: Any?=null

        }
    }
}
