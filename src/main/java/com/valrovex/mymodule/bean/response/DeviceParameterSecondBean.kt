/*
 * Holds a device's care settings as two lists of CareConfigBean, the current ones and the
 * defaults. Each entry pairs a display value and type with an optional restriction whose min and
 * max are strings.
 */
package com.valrovex.mymodule.bean.response

class DeviceParameterSecondBean {

    var careConfig: List<CareConfigBean>? = null
    var defaultCareConfig: List<CareConfigBean>? = null

    companion object {
        /**
         * String type codes shared as constants, so no instance is needed to read them.
         */
        const val TYPE_CALL_TIMES_LIFE_DETECTOR = "239"
        const val TYPE_CALL_SENSITIVITY_LIFE_DETECTOR = "240"
        const val TYPE_CALL_TIMES = "241"
        const val TYPE_CALL_SENSITIVITY = "242"
    }

    data class CareConfigBean(
        var showParam: String? = null,
        var showType: String? = null,
        var paramRestrict: ParamRestrictBean? = null,
        var localIsDefault: Boolean? = null
    ) {
        /**
         * A null localIsDefault counts as not default, so only an explicit true returns true.
         */
        fun isDefaultOrNot(): Boolean {
            return localIsDefault == true
        }
    }

    class ParamRestrictBean {
        var range: RangeBean? = null
        var type: String? = null
    }

    class RangeBean {
        var max: String? = null
        var min: String? = null
    }
}
