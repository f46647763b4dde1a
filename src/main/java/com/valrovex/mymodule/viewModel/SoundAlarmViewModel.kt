/*
 * Loads a device's sound alarm care settings through the repository and exposes them to Compose as
 * separate state holders, then sends the same holders back when the user saves. getSoundConfig
 * picks single entries out of the response's careConfig list by pairs of showType codes and, for
 * two keyword parameters, also builds option lists from each entry's numeric range. saveSetting
 * reads every holder, so it only sends what an earlier load filled in. The request state moves to
 * LOADING_VIEW only while the query call is running. Results are written from coroutines in
 * viewModelScope.
 */
package com.valrovex.mymodule.viewModel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.dictionary.DictionaryBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SoundAlarmViewModel @Inject constructor(private val repository: DeviceParameterProRepository) :
    ViewModel() {
    /**
     * Holds the careConfig entry whose showType is "64" or "165". It stays null until a load finds
     * a match, and a null holder is left out of the list that saveSetting sends.
     */
    var isOpen: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    /**
     * Each tip holder works like isOpen but is keyed by its own showType pair in getSoundConfig. A
     * later load that finds no match keeps the value from the earlier load instead of resetting
     * it.
     */
    var tip1: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    var tip2: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    var tip3: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    var tip4: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    var tip5: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    var tip6: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    var tip7: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    var tip8: MutableState<DeviceParameterSecondBean.CareConfigBean?> = mutableStateOf(null)
    /**
     * Set only when deviceType matches DEVICE_TYPE_NB_TC (showType "241") or DEVICE_TYPE_NB_T
     * (showType "239"). For any other device type it keeps its previous value.
     */
    var callKeyWordTimes: MutableState<DeviceParameterSecondBean.CareConfigBean?> =
        mutableStateOf(null)
    /**
     * The sensitivity counterpart of callKeyWordTimes, keyed by "242" for DEVICE_TYPE_NB_TC and
     * "240" for DEVICE_TYPE_NB_T.
     */
    var callKeyWordSensitivity: MutableState<DeviceParameterSecondBean.CareConfigBean?> =
        mutableStateOf(
            null
        )

    /**
     * Options built from the matching entry's paramRestrict range. A list is cleared and refilled
     * only when both range bounds parse as integers; otherwise it keeps its earlier contents.
     */
    var chooseListCallTime: MutableList<DictionaryBean> = arrayListOf()
    var chooseListCallSensitivity: MutableList<DictionaryBean> = arrayListOf()


    /**
     * Loading indicator for the screen. getSoundConfig sets it to LOADING_VIEW only for the length
     * of the query call.
     */
    val request: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    /**
     * deviceType is compared with the string form of LbDeviceType constants. That choice decides
     * whether the keyword entries and their option lists are filled.
     */
    fun getSoundConfig(objectId: String, pageType: String, deviceType: String) {
        Log.e("retrofit:deviceType=", deviceType)
        viewModelScope.catchLaunch {
            request.value = NetWorkStatusEnum.LOADING_VIEW
            // The finally block puts request back to INIT even if query2 throws, so the loading
            // view cannot stay stuck on a failed call.
            val bean = try {
                repository.query2(objectId, pageType)
            } finally {
                request.value = NetWorkStatusEnum.INIT
            }
            request.value = NetWorkStatusEnum.INIT
            if (bean.status == "200") {
                // find returns the first entry that matches either code of the pair. If the body,
                // the list or any match is missing, the holder is not touched.
                bean.body?.careConfig?.find {
                    it.showType == "64" || it.showType == "165"
                }?.let {
                    isOpen.value = it
                }

                bean.body?.careConfig?.find {
                    it.showType == "87" || it.showType == "180"
                }?.let {
                    tip1.value = it
                }
                bean.body?.careConfig?.find {
                    it.showType == "81" || it.showType == "176"
                }?.let {
                    tip2.value = it
                }
                bean.body?.careConfig?.find {
                    it.showType == "82" || it.showType == "177"
                }?.let {
                    tip3.value = it
                }
                bean.body?.careConfig?.find {
                    it.showType == "83" || it.showType == "178"
                }?.let {
                    tip4.value = it
                }
                bean.body?.careConfig?.find {
                    it.showType == "80" || it.showType == "175"
                }?.let {
                    tip5.value = it
                }
                bean.body?.careConfig?.find {
                    it.showType == "79" || it.showType == "174"
                }?.let {
                    tip6.value = it
                }
                bean.body?.careConfig?.find {
                    it.showType == "86" || it.showType == "179"
                }?.let {
                    tip7.value = it
                }
                bean.body?.careConfig?.find {
                    it.showType == "103" || it.showType == "181"
                }?.let {
                    tip8.value = it
                }
                // The two device branches run the same steps with different showType keys: 241/242
                // here and 239/240 below.
                if (deviceType == LbDeviceType.DEVICE_TYPE_NB_TC.toString()) {
                    // Fallback default, used when defaultCareConfig has no "241" entry or that
                    // entry's showParam is null.
                    var searchDefaultCallWordTimes = "2"
                    bean.body?.defaultCareConfig?.find {
                        it.showType == "241"
                    }?.let {
                        val showParam = it.showParam
                        if (showParam != null) {
                            searchDefaultCallWordTimes = showParam
                        }
                    }
                    bean.body?.careConfig?.find {
                        it.showType == "241"
                    }?.let {
                        // Marks the same entry object that is put into state below. localIsDefault
                        // is only ever set to true here and never cleared.
                        if (it.showParam == searchDefaultCallWordTimes) {
                            it.localIsDefault = true
                        }
                        callKeyWordTimes.value = it
                        // toIntOrNull turns a missing or non-numeric bound into null, which skips
                        // the rebuild and leaves the old option list in place.
                        val min = it.paramRestrict?.range?.min?.toIntOrNull()
                        val max = it.paramRestrict?.range?.max?.toIntOrNull()
                        if (min != null && max != null) {
                            chooseListCallTime.clear()
                            // The range is inclusive. For example, min 1 and max 3 give the
                            // options "1", "2" and "3"; with default "2", only "2" gets isSelect
                            // true and the others get null. If min is greater than max, the list
                            // ends up cleared and empty.
                            for (i in min..max) {
                                chooseListCallTime.add(
                                    DictionaryBean(
                                        i.toString(),
                                        i.toString(),
                                        type = "241",
                                        isSelect = if (i.toString() == searchDefaultCallWordTimes) true else null
                                    )
                                )
                            }
                        }

                    }
                    // Fallback default for sensitivity, used when no "242" default entry carries a
                    // showParam.
                    var searchDefaultCallWordSensitivity = "61"
                    bean.body?.defaultCareConfig?.find {
                        it.showType == "242"
                    }?.let {
                        val showParam = it.showParam
                        if (showParam != null) {
                            searchDefaultCallWordSensitivity = showParam
                        }
                    }
                    // Follows the same steps as the times entry above, but fills
                    // callKeyWordSensitivity and chooseListCallSensitivity.
                    bean.body?.careConfig?.find {
                        it.showType == "242"
                    }?.let {
                        if (it.showParam == searchDefaultCallWordSensitivity) {
                            it.localIsDefault = true
                        }
                        callKeyWordSensitivity.value = it
                        val min = it.paramRestrict?.range?.min?.toIntOrNull()
                        val max = it.paramRestrict?.range?.max?.toIntOrNull()
                        if (min != null && max != null) {
                            chooseListCallSensitivity.clear()
                            for (i in min..max) {
                                chooseListCallSensitivity.add(
                                    DictionaryBean(
                                        i.toString(),
                                        i.toString(),
                                        type = "242",
                                        isSelect = if (i.toString() == searchDefaultCallWordSensitivity) true else null
                                    )
                                )
                            }
                        }

                    }
                } else if (deviceType == LbDeviceType.DEVICE_TYPE_NB_T.toString()) {
                    // Same fallback as in the DEVICE_TYPE_NB_TC branch, but the default is read
                    // from the "239" entry.
                    var searchDefaultCallWordTimes = "2"
                    bean.body?.defaultCareConfig?.find {
                        it.showType == "239"
                    }?.let {
                        val showParam = it.showParam
                        if (showParam != null) {
                            searchDefaultCallWordTimes = showParam
                        }
                    }
                    // The entry is looked up under the same "239" key as its default, and its
                    // options are tagged with type "239".
                    bean.body?.careConfig?.find {
                        it.showType == "239"
                    }?.let {
                        if (it.showParam == searchDefaultCallWordTimes) {
                            it.localIsDefault = true
                        }
                        callKeyWordTimes.value = it
                        val min = it.paramRestrict?.range?.min?.toIntOrNull()
                        val max = it.paramRestrict?.range?.max?.toIntOrNull()
                        if (min != null && max != null) {
                            chooseListCallTime.clear()
                            for (i in min..max) {
                                chooseListCallTime.add(
                                    DictionaryBean(
                                        i.toString(),
                                        i.toString(),
                                        type = "239",
                                        isSelect = if (i.toString() == searchDefaultCallWordTimes) true else null
                                    )
                                )
                            }
                        }

                    }
                    // The default is looked up under "240", the same key as the entry it is
                    // compared with below.
                    var searchDefaultCallWordSensitivity = "61"
                    bean.body?.defaultCareConfig?.find {
                        it.showType == "240"
                    }?.let {
                        val showParam = it.showParam
                        if (showParam != null) {
                            searchDefaultCallWordSensitivity = showParam
                        }
                    }
                    bean.body?.careConfig?.find {
                        it.showType == "240"
                    }?.let {
                        if (it.showParam == searchDefaultCallWordSensitivity) {
                            it.localIsDefault = true
                        }
                        callKeyWordSensitivity.value = it
                        val min = it.paramRestrict?.range?.min?.toIntOrNull()
                        val max = it.paramRestrict?.range?.max?.toIntOrNull()
                        if (min != null && max != null) {
                            chooseListCallSensitivity.clear()
                            for (i in min..max) {
                                chooseListCallSensitivity.add(
                                    DictionaryBean(
                                        i.toString(),
                                        i.toString(),
                                        type = "240",
                                        isSelect = if (i.toString() == searchDefaultCallWordSensitivity) true else null
                                    )
                                )
                            }
                        }

                    }
                }
            } else {
                // Any status other than "200" shows the server's message, and every state holder
                // keeps its earlier value.
                EventBusDealToast.postMes(bean.msg)
            }
        }
    }

    /**
     * Call this after getSoundConfig has filled the holders. With nothing loaded, the list sent to
     * changeSetting is empty.
     */
    fun saveSetting(navHostController: NavHostController, careObjectId: String, pateType: String) {
        viewModelScope.catchLaunch {
            // listOfNotNull drops holders that were never matched. The entries keep this fixed
            // order, and any edits made to them through state are sent as they are.
            val list = listOfNotNull(
                isOpen.value,
                tip1.value,
                tip2.value,
                tip3.value,
                tip4.value,
                tip5.value,
                tip6.value,
                tip7.value,
                tip8.value,
                callKeyWordTimes.value,
                callKeyWordSensitivity.value
            )

            // pateType is passed straight through as the page type, matching the pageType that was
            // given to query2.
            val bean = repository.changeSetting(careObjectId, pateType, list)
            if (bean.status == "200") {
                // Posts a fixed success message, then leaves the screen.
                EventBusDealToast.postMes("设置成功")
                // The back stack is popped only on status "200". On failure the user stays on the
                // screen with the server's message shown.
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(bean.msg)
            }


        }
    }
}
