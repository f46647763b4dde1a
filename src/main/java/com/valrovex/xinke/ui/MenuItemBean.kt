package com.valrovex.xinke.ui

/**
 * The counts are mutable vars, yet still take part in equals and hashCode.
 */
data class MenuItemBean(
    val index: Int,//用来标识的 固定的
    val imageChoose:Int,
    val imageUnChoose:Int,
    val desc :String, //用来点击时候展示的名称
    var unread :Int = 0, //未读数
    var unDealNUmber:Int= 0 //未处理的数量
)
