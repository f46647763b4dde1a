/*
 * Bundles a device name, optional image resource, new-version flag and nullable ElderDeviceBean
 * list, with defaults for every field.
 */
package com.valrovex.mymodule.bean.normal

import com.valrovex.mymodule.bean.response.ElderDeviceBean

data class WrapElderDeviceBean(
    val devName: String = "",
    val imgRes: Int? = null,
    val haveNewVersion: Boolean = false,
    val elderDeviceList: List<ElderDeviceBean>? = null
)
