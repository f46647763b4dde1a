/*
 * Reads the current Compose states into a fence save request on each call and passes it to
 * saveAction.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.toJSONObject
import com.valrovex.mymodule.bean.response.RequestFenceMapBean

internal class SaveFenceAction(
    private val selectedOption: MutableState<String>, private val isOpen: MutableState<Boolean>,
    private val saveAction: (RequestFenceMapBean) -> Unit, private val elderList: List<ElderBean>,
    private val elderCurrent: MutableState<Int>, private val radiusNumber: MutableState<Int>,
    private val latState: MutableState<Double>, private val lgtState: MutableState<Double>
) : () -> Unit {
    override fun invoke() {
        // An exact match of the option literal gives 1, anything else 2; the open flag becomes 1
        // or 0.
        val requestFenceBean = RequestFenceMapBean(
            if (selectedOption.value == "离开围栏报警") 1 else 2, if (isOpen.value) 1 else 0
        )
        // Throws if elderCurrent is not a valid index into elderList.
        requestFenceBean.careObjectId = elderList[elderCurrent.value].careObjectId
        requestFenceBean.fenceDistance = radiusNumber.value
        // The centre point is stored as JSON text with lat and lng keys.
        requestFenceBean.fenceContent = toJSONObject(
            "lat" to latState.value, "lng" to lgtState.value
        ).toString()
        saveAction(requestFenceBean)
    }
}
