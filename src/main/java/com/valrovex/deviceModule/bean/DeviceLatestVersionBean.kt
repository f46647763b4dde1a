/*
 * Models a latest-version query result as a list of version records with mutable fields: strings
 * and loosely typed Any? fields default to null, and integer flags default to 0.
 */
package com.valrovex.deviceModule.bean

class DeviceLatestVersionBean {
    /**
     * Null until assigned, so callers must handle both null and an empty list.
     */
    var data: List<DataBean>? = null

    class DataBean {
        var versionId: String? = null
        var isSupportUpgrade = 0
        var versionName: String? = null
        var orgId: String?= null
        var orgName: Any? = null
        var softWareName: Any? = null
        var softWareModel: Any? = null
        var versionType = 0
        var orgTypeDesc: Any? = null
        var createTime: Any? = null
        var updateTime: Any? = null
        var mdKey: String? = null
        var versionCode: String? = null
        var deviceIterationNumber: String? = null
        var versionValidate = 0
        var versionUpdate: String? = null
        var fileSize = 0
        var isUrgency = 0
        var md5: Any? = null
        var qrCodeUrl: Any? = null
        var isOta = 0
        var isPrompt: Any? = null
        var downloadUrl: String? = null
    }
}
