/*
 * Holds min and max bounds for diastolic and systolic pressure as nullable strings, null until
 * set.
 */
package com.valrovex.basemodule.bean

class BloodPressureReferenceRange {
    var diastolicPressureMax: String? = null
    var diastolicPressureMin: String? = null
    var systolicPressureMax: String? = null
    var systolicPressureMin: String? = null
}
