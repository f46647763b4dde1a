/*
 * Holds one lock password entry and the account that registered it, with every field a nullable
 * string. The nested LockPasswordType supplies the password type codes as constants.
 */
package com.valrovex.mymodule.bean.response

class LockPasswordBean {
    var passwordId: String? = null
    var gateMagnetId: String? = null
    var passwordType: String? = null  //密码类型：1.数字密码，2指纹密码，3IC密码
    var password: String? = null
    var passwordName: String? = null
    var validityTimeType: String? = null
    var operateStatus: String? = null
    var registerAccountId: String? = null
    var registerAccountName: String? = null
    var registerAccountCategory: String? = null


    /**
     * Has no instance state and only groups the code constants in its companion.
     */
    class LockPasswordType{
        companion object{
            const val PSW_TYPE_NUM = "1"   //数字密码
            const val PSW_TYPE_FINGER = "2"   //指纹密码
            const val PSW_TYPE_IC_CARD = "3"   //IC卡密码
        }
    }
}
