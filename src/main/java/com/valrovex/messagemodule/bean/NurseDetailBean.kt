/*
 * Response shape for WorkServiceApi.getNurseDetail: a status and message envelope, plus a body
 * holding the nurse, the care object and a list of shifts.
 */
package com.valrovex.messagemodule.bean

class NurseDetailBean {


    var msg // 操作成功
            : String? = null

    var status: String? = null

    var body: BodyBean? = null


    class BodyBean {
        var nurseName: String? = null
        var careObjectId: String? = null
        var attendanceDetailVO:List<AttendanceDetailVOBean>? = null

        /**
         * One scheduled shift, with its name, remark, start time and image.
         */
        class AttendanceDetailVOBean {
            var nurseName: String? = null
            var attendanceName // 早班
                    : String? = null
            var attendanceRemark // 备注1
                    : String? = null
            /**
             * The start time is stored as unparsed text, so callers must parse it themselves.
             */
            var attendanceStartTime // 2023-09-19 08:30:00
                    : String? = null
            var attendanceImage: String? = null
        }
    }
}
