/*
 * Carries the result of a version check: a validity flag, plus records for the latest and the
 * current version. The classes are plain mutable holders with no logic. Both nested records
 * default to null.
 */
package com.valrovex.basemodule.bean

class LeastVersionReqBodyBean {
    var isValidate = false
    var lastVersion: LastVersionBean? = null
    var currentVersion: CurrentVersionBean? = null

    class LastVersionBean {
        var createTime: String? = null
        var downloadUrl: String? = null
        /**
         * fileSize defaults to 0 rather than null when no value is set.
         */
        var fileSize = 0L
        var mdKey: String? = null
        var qrCodeUrl: String? = null
        var softWareModel: String? = null
        var softWareName: String? = null
        var updateTime: String? = null
        var versionCode: String? = null
        var versionName: String? = null
        var versionUpdate: String? = null
        /**
         * isUrgency and versionValidate are Int flags that default to 0, not Booleans.
         */
        var isUrgency = 0
        var versionValidate = 0
    }

    /**
     * Has the same fields as LastVersionBean except fileSize and mdKey.
     */
    class CurrentVersionBean {
        var createTime: String? = null
        var downloadUrl: String? = null
        var qrCodeUrl: String? = null
        var softWareModel: String? = null
        var softWareName: String? = null
        var updateTime: String? = null
        var versionCode: String? = null
        var versionName: String? = null
        var versionUpdate: String? = null
        var isUrgency = 0
        var versionValidate = 0
    }
}
