/*
 * Holds after-meal and fasting blood glucose bounds as nullable strings, filled by Moshi from JSON
 * keys that differ from the property names.
 */
package com.valrovex.basemodule.bean

import com.squareup.moshi.Json

class BloodSugarReferenceRange(
    @Json(name = "postprandialBloodGlucoseMin")
    var minAfterMeal: String? = null,
    @Json(name = "postprandialBloodGlucoseMax")
    var maxAfterMeal: String? = null,
    @Json(name = "fastingBloodGlucoseMin")
    var minFasting: String? = null,
    @Json(name = "fastingBloodGlucoseMax")
    var maxFasting: String? = null
)
