/*
 * Carries the fields for handling one alarm, with every constructor parameter defaulted so an
 * instance can be built empty and filled in later. The companion gives names to the numeric codes
 * used for disposeType and disposeContentType, plus the calledContactType codes.
 */
package com.valrovex.alarmmodule.bean

class AlarmDisponseBean(
    var alarmId:String? = null,
    var careObjectId: String? = null,
    var disposeType: Int = 0,
    var callContactType: Int = 0,
    var callContactName: String? = "",
    var disposeContent: String? = null,
    var disposeContentType: Int = 0,
    var photoWidth: Int = 0,
    var photoHeight: Int = 0,
    var disposeContentDuration: Int = 0
) {
    companion object {
        const val disposeType1 = 1
        const val disposeType2 = 2
        const val disposeType4 = 4
        const val disposeType5 = 5
        const val disposeType6 = 6
        const val disposeType7 = 7
        const val disposeType8 = 8
        const val disposeType9 = 9
        const val disposeType10 = 10
        const val disposeType13 = 13

        const val disposeContentType0 = 0
        const val disposeContentType1 = 1
        const val disposeContentType2 = 2
        const val disposeContentType3 = 3

        const val calledContactType1 = 1
        const val calledContactType2 = 2
        const val calledContactType5 = 5
    }
}
