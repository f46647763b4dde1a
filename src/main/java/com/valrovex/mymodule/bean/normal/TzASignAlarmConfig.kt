/*
 * A mutable alarm setting that defaults to enabled (isOpen 1), an empty period and a zero value.
 */
package com.valrovex.mymodule.bean.normal

data class TzASignAlarmConfig(
    var isOpen :Int = 1,//是否开启
    var timePeriod :String = "",
    var value :Int = 0
)
