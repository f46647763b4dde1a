/*
 * Groups the reference range configs for the different measurements into one Moshi-parsed object,
 * and each part stays null when its JSON key is absent.
 */
package com.valrovex.basemodule.bean

import com.squareup.moshi.Json

class BodyReferenceConfigInfo (
    @Json(name = "bloodGlucoseReferenceRangeConfig")
    var bloodSugarAfterMeal: BloodSugarReferenceRange? = null,
    @Json(name = "uricAcidReferenceRangeConfig")
    var sexBloodSugar: SexBloodSugarReferenceRange? = null,
    @Json(name = "bloodPressureReferenceRangeConfig")
    var bloodPressure: BloodPressureReferenceRange? = null,
    var bloodOxygenReferenceRangeConfig: BloodOxygenReferenceRangeConfig? = null,
    var bodyTemperatureReferenceRangeConfig: BodyTemperatureReferenceRangeConfig? = null
)
