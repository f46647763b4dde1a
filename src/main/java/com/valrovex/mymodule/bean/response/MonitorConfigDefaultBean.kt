/*
 * Groups default monitoring settings into six nullable nested holders plus a nullable string, all
 * null until assigned. Inside the holders, flags and distances are primitive Int fields that read
 * as 0 when unset, while time periods are nullable strings.
 */
package com.valrovex.mymodule.bean.response

class MonitorConfigDefaultBean {

    var defaultDistance: DefaultDistanceBean? = null
    var defaultObedAlarm: DefaultObedAlarmBean? = null
    var defaultBreathAlarm: DefaultBreathAlarmBean? = null
    var defaultSignAlarm: DefaultSignAlarmBean? = null
    var defaultReport: DefaultReportBean? = null
    var defaultRealtime: DefaultRealtimeBean? = null
    var timeoutNoticeSms: String? = null

    class DefaultDistanceBean {
        var maxDistance = 0
        var minDistance = 0
    }

    class DefaultObedAlarmBean {
        var inBedTime = 0
        var isOpen = 0
        var offBedTime = 0
        var timePeriod: String? = null
    }

    class DefaultBreathAlarmBean {
        var isOpen = 0
        var timePeriod: String? = null
        /**
         * Nullable Int unlike isOpen, so an unset threshold stays null instead of reading as 0.
         */
        var value: Int? = null
    }

    class DefaultSignAlarmBean {
        var isOpen = 0
        var timePeriod: String? = null
        var value: Int? = null
    }


    class DefaultReportBean {
        var reportSwitch = 0
        var reportGenTimePeriod: String? = null
        var sleepAnalysisTimePeriod: String? = null
    }

    class DefaultRealtimeBean {
        var unmannedIsReport = 0
    }
}
