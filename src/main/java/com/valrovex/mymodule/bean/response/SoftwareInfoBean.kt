/*
 * Holds one software release record as immutable values. Every property is nullable and has a
 * default, so a record can be built from partial data.
 */
package com.valrovex.mymodule.bean.response

/**
 * As a data class, its equality, hashCode and copy() cover all nineteen properties.
 */
data class SoftwareInfoBean(
    val versionId: String? = "",
    val versionCode: String? = "",
    val versionName: String? = "",
    val versionValidate: Int? = 1,
    val versionUpdate: String? = "",
    val qrCodeUrl: String? = "",
    val createTime: String? = "",
    val updateTime: String? = "",
    val softWareName: String? = "",
    val softWareModel: String? = "",
    val downloadUrl: String? = "",
    val isUrgency: Int? = 0,
    val versionType: Int? = 1,
    val mdKey: String? = "",
    val md5: String? = "",
    val deviceIterationNumber: String? = "",
    val isSupportUpgrade: Int? = 1,
    val orgId: String? = "",
    val channel: Int? = 0,
)
