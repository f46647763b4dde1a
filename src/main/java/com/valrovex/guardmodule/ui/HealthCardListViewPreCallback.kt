package com.valrovex.guardmodule.ui

/**
 * 预览用的空回调
 */
val HealthCardListViewPreCallback = {defaultUniId:String,defaultUniName:String,args:String,uniId:Long->

}
