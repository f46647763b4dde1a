/*
 * Mutable update state in which every field has a default, so VersionStatus() starts with isUpdate
 * false.
 */
package com.valrovex.downappmodule

data class VersionStatus(
    var downLoadUrl:String="",
    var versionMes:String="",
    var fileMd5:String="",
    val newVersion: String = "",
    var isUpdate: Boolean = false,
    var updateProgress: Float = 0F,
    var isForceUpdate: Boolean = false,
    var updateAppFail:Boolean = false
)
