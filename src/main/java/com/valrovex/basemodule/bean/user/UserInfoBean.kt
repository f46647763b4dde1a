/*
 * Data class for a user's account, contact, region and location fields; every property is nullable
 * with a null default, so an instance can be built empty.
 */
package com.valrovex.basemodule.bean.user

import com.valrovex.basemodule.bean.ContactInfo

data class UserInfoBean (
    var accountId: String? = null,
    var displayName: String? = null,
    var phoneNum: String? = null,
    var headImage: String? = null,
    var regionId: String? = null,
    var regionDesc: String? = null,
    var orgAddress: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var coordinateSys: String? = null,
    var emergencyContacts: MutableList<ContactInfo>? = null,
    var otherContacts: MutableList<ContactInfo>? = null
)
