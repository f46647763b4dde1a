/*
 * Holds the body of a login, registration or password-reset response: a token, an account type,
 * nested user details and a list of third-party bindings. Every field is a mutable var with a
 * default, so an instance can be created empty and then filled in field by field.
 */
package com.valrovex.loginmodule.bean

/**
 * accountType here is a String that starts at "44", while UserInfoBean.accountType is an Int that
 * starts at 0, so compare each one using its own type.
 */
class LoginBodyBean {
    /**
     * token
     */
    var token: String? = null

    /**
     * accountType
     */
    var accountType: String = "44"

    /**
     * userInfo
     */
    var userInfo: UserInfoBean? = null

    /**
     * third
     */
    var third: List<ThirdBean>? = null

    /**
     * thirdType and isBind are both Int and start at 0, so isBind is checked as a number, not as a
     * Boolean.
     */
    class ThirdBean {
        /**
         * 类型
         */
        var thirdType: Int = 0

        /**
         * 是否已经绑定
         */
        var isBind: Int = 0

    }

    /**
     * familyList has untyped elements, so readers must cast each item.
     */
    class UserInfoBean {
        /**
         * familyList
         */
        var familyList: List<*>? = null

        /**
         * openId
         */
        var openId: String? = null

        /**
         * accountId
         */
        var accountId: String? = null

        /**
         * approvedResult
         */
        var approvedResult: Int = 0

        /**
         * orgId
         */
        var orgId: String? = null

        /**
         * accountType
         */
        var accountType: Int = 0

        /**
         * weakPassword
         */
        var weakPassword: String? = null

        /**
         * phoneNum
         */
        var phoneNum: String? = null

        /**
         * username
         */
        var username: String? = null

        /**
         * password
         */
        var password: String? = null

        /**
         * headImage
         */
        var headImage: String? = null

        /**
         * displayName
         */
        var displayName: String? = null

        /**
         * 是否白名单账号
         */
        var isWhiteList: Boolean = false

        /**
         * 管理地址列表
         */
        var managerAddressList: List<String>? = null

        /**
         * 描述
         */
        var description: String? = null
    }


}
