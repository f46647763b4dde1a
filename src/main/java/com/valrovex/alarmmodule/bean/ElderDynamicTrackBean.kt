/*
 * Holds one uploaded track point as returned data; every field is nullable and defaults to null,
 * so missing keys stay null.
 */
package com.valrovex.alarmmodule.bean

data class ElderDynamicTrackBean(
    val coordsys: Int?=null,//坐标系
    val gpsIsDetail: Int?=null,
    val lat: String?=null,//纬度
    val latPrimitive: String?=null,//原始纬度
    val lng: String?=null,//经度
    val lngPrimitive: String?=null,//原始经度
    val positionDesc: String?=null,//位置描述
    val recordTime: Int?=null,//上传位置信息的时间
    val trackId: String?=null
)
