/*
 * Pairs a version string with a nullable list of SoftwareInfoBean records.
 */
package com.valrovex.mymodule.bean.response

data class VersionByInfoBean(
    val version: String? = "",
    val versionList: List<SoftwareInfoBean>? = null
)
