/*
 * Builds and submits a fence request when invoked. It flips the open flag, then packs the alarm
 * type, the new open state, the selected elder's id, the radius and the centre point into a
 * RequestFenceMapBean. The bean is then handed to saveAction.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.toJSONObject
import com.valrovex.mymodule.bean.response.RequestFenceMapBean

class FenceSaveAction(
    private val isOpen: MutableState<Boolean>,
    private val selectedOption: MutableState<String>,
    private val saveAction: (RequestFenceMapBean) -> Unit,
    private val elderList: List<ElderBean>,
    private val elderCurrent: MutableState<Int>,
    private val radiusNumber1: MutableState<Int>,
    private val lat: MutableState<Double>,
    private val lgt: MutableState<Double>,
) : () -> Unit {
    override fun invoke() {
        // The flag is toggled before the request is built, so the request carries the new state:
        // if the fence was open (true), the request sends 0.
        isOpen.value = !isOpen.value
        val requestBean = RequestFenceMapBean(
            if (selectedOption.value == "离开围栏报警") 1 else 2,
            if (isOpen.value) 1 else 0
        )
        // This throws if elderCurrent is out of range; unlike the state-backed fields, elderList
        // is fixed at construction.
        requestBean.careObjectId = elderList[elderCurrent.value].careObjectId
        requestBean.fenceDistance = radiusNumber1.value
        // The centre is sent as a JSON string with keys lat and lng, taken from the current state
        // values.
        requestBean.fenceContent = toJSONObject(
            "lat" to lat.value,
            "lng" to lgt.value
        ).toString()
        saveAction(requestBean)
    }
}
