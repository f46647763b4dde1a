/*
 * Guardian contact record for a whitelist phone number, open for subclassing; statusDes turns the
 * status code into a display label, using the companion constants for the codes it recognises.
 */
package com.valrovex.basemodule.bean

//返回白名单该手机号监护联系人信息
open class WhiteGuardianInfoMes {
    var recordId: String? = null              //联系人id
    var name: String? = null                 //联系人名称
    var phone: String? = null                //联系人号码
    var msisdn: String? = null
    var isUse: Any? = null
    var isOperable: Any? = null
    var accountType: Int = 0                 //账户类型
    var accountId: String? = null
    var accNum: String? = null
    var createTime: Any? = null
    var updateTime: Any? = null
    var isDelete: Any? = null
    var orgId: String? = null
    var customerPhone: String? = null
    var endTime: Any? = null
    var actionType:Int = 0
    var relation: Any? = null                //关系 白名单联系人
    var relationCommdictId: String? = null
    var commdictId: Any? = null
    var orderNum: String? = null
    var status: String = "0"// 0-默认 1-有序白名单,审核中 2-无序白名单,审核中 3-有序白名单,审核成功 4-无序白名单,审核成功

    /**
     * Only "1" and "3" give labels; "0", "2", "4" or any other value returns null, so callers must
     * handle a missing label.
     */
    fun statusDes():String?{
        return when(status){
            VERIFY_ING->{
                "审核中"
            }
            VERIFY_SUCCESS->{
                "已生效"
            }
            else->{
                null
            }
        }
    }


    /**
     * Only the two ordered-list codes are named here.
     */
    companion object{
        //有序白名单审核中
        const val VERIFY_ING="1"
        //有序白名单审核成功
        const val VERIFY_SUCCESS="3"
    }
}
