/*
 * Data class for version state: lasteVersion, newVersion, isLogin and isRegister must be passed.
 * The update strings default to empty and isForceUpdate to false.
 */
package com.valrovex.xinke.bean

data class VersionStatusBean(
    var isLeastVersion:Boolean = true,
    val lasteVersion:String,
    val newVersion:String,
    var isLogin:Boolean,
    var isRegister:Boolean,
    var updateMes:String="",
    var fileMd5:String="",
    var downLoadUrl:String="",
    var isForceUpdate:Boolean=false,

    )
