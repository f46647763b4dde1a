/*
 * Describes one area of a device: its size, name, grid bounds and the events it avoids, and it
 * implements Serializable. The two option flags are cached from eventType, a comma-separated code
 * string. On first read, a null flag is filled in from eventType. After the flags change,
 * refreshEventTypeStr writes them back into eventType.
 */
package com.valrovex.setupsettingModule.bean

import java.io.Serializable
import java.math.BigDecimal

class BarrierInfo : Serializable {
    var areaConfigId: String? = null
    var length: BigDecimal? = null
    var width: BigDecimal? = null
    var positionDesc: String? = null
    var serialNum: String? = null
    var xStart: Int? = null
    var xStop: Int? = null
    var yStart: Int? = null
    var yStop: Int? = null
    var eventType: String? = null
    var avoidFall:Boolean? = null
        get() {
            // Once the flag is non-null it is never recomputed, so a later change to eventType
            // alone does not reach it.
            if (field != null) return field
            field = if (eventType.isNullOrBlank()) {
                false
            }else {
                // This is a substring test: eventType "1,2" makes both flags true, while "2" makes
                // only avoidStay true.
                if (eventType!!.contains("1")) {
                    true
                }else {
                    false
                }
            }
            return field
        }
    var avoidStay:Boolean? = null
        get() {
            if (field != null) return field
            field = if (eventType.isNullOrBlank()) {
                false
            }else {
                if (eventType!!.contains("2")) {
                    true
                }else {
                    false
                }
            }
            return field
        }

    //是否可以编辑
    var canEdit:Boolean = true
    var configId:String? = null

    /**
     * Rebuilds eventType from the flags. For example, fall on and stay off gives "1", and both off
     * gives an empty string.
     */
    fun refreshEventTypeStr() {
        eventType = if (avoidFall == true && avoidStay == true) {
            //都选中
            "1,2"
        }else if (avoidFall != true && avoidStay == true) {
            //防滞留
            "2"
        }else if (avoidFall == true && avoidStay != true) {
            //防跌落
            "1"
        }else {
            //都没有选中
            ""
        }
    }


    /**
     * A position counts only when all four bounds are set and they are not all zero; bounds
     * 0,0,0,0 return false.
     */
    fun currentPositionIsValue():Boolean {
        return if (xStart == null || xStop == null || yStart == null || yStop == null) {
            false
        }else if (xStart == 0 && xStop == 0 && yStart == 0 && yStop == 0){
            false
        }else
            true
    }
}
