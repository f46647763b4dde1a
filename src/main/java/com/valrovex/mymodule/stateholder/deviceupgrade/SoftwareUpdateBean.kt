/*
 * Update record with val fields; by default index is -1, softwareInfo is default-constructed and
 * result is INIT.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.mymodule.bean.response.SoftwareInfoBean

data class SoftwareUpdateBean (
    val index : Int = -1,
    val softwareInfo: SoftwareInfoBean = SoftwareInfoBean(),
    val result: SoftwareUpdateResult = SoftwareUpdateResult.INIT
)
