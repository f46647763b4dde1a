/*
 * Data class pairing a login flag with a first-use flag that defaults to true.
 */
package com.valrovex.xinke.bean

data class GuideStatusBean(
    var isLogin:Boolean=false,
    var isFirstUse:Boolean=true
)
