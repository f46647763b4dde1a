/*
 * Immutable holder of a stored login's credentials, server host and port, and auth fields; the
 * port defaults to 8888.
 */
package com.valrovex.deviceModule.util

class PrivateUserInfoBean(
    val lastLoginTime:Long=0,
    val userName:String="",
    val password:String="",
    val host:String="",
    val port:Int=8888,
    val token:String="",
    val isSupportV2:Boolean=false,
    val authkey:String="",
    val authType:String=""
    )
