/*
 * Immutable description of a media attachment: its type, URL, duration and pixel size.
 */
package com.valrovex.messagemodule.bean

class MediaBean(
    val duration:Int,
    val fileType:String?,
    val url:String?,
    val width:Int,
    val height:Int
)
