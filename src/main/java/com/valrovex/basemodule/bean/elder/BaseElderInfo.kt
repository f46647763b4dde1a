package com.valrovex.basemodule.bean.elder

import com.valrovex.basemodule.bean.local.LocalCheck

/**老人信息基类
 * */

open class BaseElderInfo(
    var careObjectId: String? = null,
    open var age: String? = null,
    open var birthday: Long? = null,
    var name: String? = null,
    var phoneNum: String? = null,
    var photo: String? = null,
    var gender: String? = null,
    var emergencyName: String? = null,
    var emergencyPhone: String? = null
) : LocalCheck {

    //本地是否选中
    @Transient
    override var isLocalCheck: Boolean = false

}
