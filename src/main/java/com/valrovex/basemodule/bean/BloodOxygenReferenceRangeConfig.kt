/*
 * Holds blood oxygen max and min bounds as nullable strings, null until set.
 */
package com.valrovex.basemodule.bean

class BloodOxygenReferenceRangeConfig {
    var bloodOxygenMax: String? = null
    var bloodOxygenMin: String? = null
}
