/*
 * Holds a care object's five body settings as Compose state, loads them from the repository and
 * saves an edited list back. getWr5dConfig picks each setting by its showType code and keeps the
 * current value when no entry has that code. Both calls run in viewModelScope and share
 * requestStatus, which each sets back to INIT on finish or failure; non-200 responses post the
 * server message as a toast.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import javax.inject.Inject

class Wr5dSettingFragmentViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository
) : ViewModel() {
    /**
     * Defaults shown before a load completes; all values are strings, so sex "0" and age "50" are
     * text, not numbers.
     */
    val sex = mutableStateOf("0")
    val age = mutableStateOf("50")
    val handCircumference = mutableStateOf("170")
    val high = mutableStateOf("175")
    val weight = mutableStateOf("65")

    /**
     * Starts as LOADING_VIEW so the screen shows its loading view until getWr5dConfig resets it;
     * getWr5dConfig never sets it back to loading.
     */
    val requestStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.LOADING_VIEW)

    fun getWr5dConfig(objectId: String, pageType: String) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val respond = repository.query2(objectId, pageType)
            if (respond.status == "200") {
                // showType codes: 353 sex, 354 age, 355 hand circumference, 356 height, 357 weight
                respond.body?.careConfig?.firstOrNull { it.showType == "353" }?.let {
                    // A matching entry with a null showParam resets the field to its default
                    // rather than keeping the previous value.
                    sex.value = it.showParam ?: "0"
                }
                respond.body?.careConfig?.firstOrNull { it.showType == "354" }?.let {
                    age.value = it.showParam ?: "50"
                }
                respond.body?.careConfig?.firstOrNull { it.showType == "355" }?.let {
                    handCircumference.value = it.showParam ?: "170"
                }
                respond.body?.careConfig?.firstOrNull { it.showType == "356" }?.let {
                    high.value = it.showParam ?: "175"
                }
                respond.body?.careConfig?.firstOrNull { it.showType == "357" }?.let {
                    weight.value = it.showParam ?: "65"
                }
            } else {
                EventBusDealToast.postMes(respond.msg)
            }
            // Reset after both success and error so loading ends either way. An exception thrown
            // before this line skips it, and the error action resets the status instead.
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }

    /**
     * Sends the caller-built list as is; the five state fields are not read here, so the caller
     * must copy edits into the list.
     */
    fun setWr5dConfig(navHostController: NavHostController, careObjectId: String, pateType: String,
                      list :MutableList<DeviceParameterSecondBean.CareConfigBean>


                      ) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            // Dialog-style loading, unlike the full-screen state the view starts in.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val respond = repository.changeSetting(careObjectId, pateType, list)
            if (respond.status == "200") {

                EventBusDealToast.postMes("保存成功")
                // Navigates back only after a 200 status; on error the screen stays open.
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(respond.msg)
            }
            requestStatus.value=NetWorkStatusEnum.INIT

        }
    }

}
