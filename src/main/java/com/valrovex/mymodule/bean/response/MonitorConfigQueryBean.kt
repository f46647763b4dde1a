/*
 * Wraps a nullable list of entries in which numeric fields are primitive Int reading 0 when unset,
 * and every other field is a nullable string that starts null.
 */
package com.valrovex.mymodule.bean.response

class MonitorConfigQueryBean {
    var data: List<DataBean>? = null

    class DataBean {
        var breathAlarmConfig: String? = null
        var deviceCategory = 0
        var deviceId: String? = null
        var deviceIterationNumber = 0
        var farthestMonitoringDistance = 0
        var id: String? = null
        var nearestMonitoringDistance = 0
        var obedAlarmConfig: String? = null
        var reportGenTimePeriod: String? = null
        var signAlarmConfig: String? = null
    }
}
