/*
 * Per-sex minimum and maximum bounds, kept as nullable strings rather than numbers.
 */
package com.valrovex.basemodule.bean

class SexBloodSugarReferenceRange(
    var maleMin: String? = null,
    var maleMax: String? = null,
    var womanMin: String? = null,
    var womanMax: String? = null
)
