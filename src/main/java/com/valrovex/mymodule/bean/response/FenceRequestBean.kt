/*
 * Mutable holder for one fence's settings. Numeric fields start at 0 rather than null, while text
 * and ID fields start null.
 */
package com.valrovex.mymodule.bean.response

class FenceRequestBean {

    var fenceId: String? = null
    var fenceName: String? = null
    var fenceType: Int = 0
    var fenceStartTime: String? = null
    var fenceEndTime: String? = null
    var fenceSetType: Int = 0
    var fenceDistance: Int = 0
    var fenceContent: String? = null
    var isEnable: Int = 0
    var careObjectId: String? = null
    /**
     * Typed as Any?, so callers must check the runtime type before use.
     */
    var careObjectName: Any? = null
    var orgId: Any? = null
    var delayTime: Int = 0
    var coordsys: Int = 0
}
