/*
 * Immutable holder of a login's account, credential, token and stun URL fields, all defaulted.
 */
package com.valrovex.deviceModule.util

class PublicUserInfoBean(
    val lastLoginTime:Long=0,
    val userName:String="",
    val isSubAccount:Boolean=false,
    val password:String="",
    val token:String="",
    val bizToken:String="",
    val stunUrl:String=""
    )
