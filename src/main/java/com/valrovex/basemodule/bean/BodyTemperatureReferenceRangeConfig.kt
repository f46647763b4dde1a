/*
 * Holds the upper and lower body temperature bounds as nullable strings.
 */
package com.valrovex.basemodule.bean

class BodyTemperatureReferenceRangeConfig {
    var bodyTemperatureMax:String?=null
    var bodyTemperatureMin:String?=null
}
