/*
 * Singleton function object that can be passed wherever a handler taking a care-config bean is
 * expected.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean

object ItemTimesPreAction : (DeviceParameterSecondBean.CareConfigBean) -> Unit {
    override fun invoke(it: DeviceParameterSecondBean.CareConfigBean) {

    }
}
