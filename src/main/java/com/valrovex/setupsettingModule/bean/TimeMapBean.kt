/*
 * Pairs a time's display text with its value string; neither may be null.
 */
package com.valrovex.setupsettingModule.bean

data class TimeMapBean(
    var timeDesc: String,
    var timeValue: String
){

}
