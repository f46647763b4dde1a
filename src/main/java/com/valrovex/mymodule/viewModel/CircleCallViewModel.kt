/*
 * Holds the Compose state for a circle call settings screen: an open flag plus three contact name
 * and contact value pairs, with requestStatus shared by both operations. geCircleCallSetting
 * queries config entries from the repository and copies each matching entry's showParam into a
 * state field, chosen by a fixed showType code. saveSetting sends a caller-built entry list back
 * and pops the navigation stack on success.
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
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CircleCallViewModel @Inject constructor(private val repository: DeviceParameterProRepository) :
    ViewModel() {

    /**
     * Starts as "1" and keeps that value after a load unless the response holds an entry with
     * showType "228".
     */
    var open = mutableStateOf("1")
    var firstContactsName = mutableStateOf("")
    var secondContactsName = mutableStateOf("")
    var thirdContactsName = mutableStateOf("")
    var firstContacts = mutableStateOf("")
    var secondContacts = mutableStateOf("")
    var thirdContacts = mutableStateOf("")
    /**
     * Starts at LOADING_VIEW so the first query shows full loading; both methods set it back to
     * INIT at the end.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

    /**
     * 获取循环呼叫设置
     */
    fun geCircleCallSetting(objectId: String, pageType: String) {
        // The first lambda given to catchLaunch also resets the status to INIT.
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val result = repository.query2(objectId, pageType)
            if (result.status == "200") {
                (result.body as DeviceParameterSecondBean?)?.let {
                    it.careConfig?.let {
                        // firstOrNull means only the first entry with a code is used. A missing
                        // entry leaves the field unchanged, and a null showParam becomes "".
                        it.firstOrNull { it.showType == "228" }?.let {
                            open.value= it.showParam ?: ""
                        }
                    }

                }

                (result.body as DeviceParameterSecondBean?)?.let {
                    it.careConfig?.let {
                        it.firstOrNull { it.showType == "229" }?.let {
                            firstContactsName.value= it.showParam ?: ""
                        }
                    }
                }
                (result.body as DeviceParameterSecondBean?)?.let {
                    it.careConfig?.let {
                        it.firstOrNull { it.showType == "230" }?.let {
                            firstContacts.value= it.showParam ?: ""
                        }
                    }
                }



                (result.body as DeviceParameterSecondBean?)?.let {
                    it.careConfig?.let {
                        it.firstOrNull { it.showType == "231" }?.let {
                            secondContactsName.value= it.showParam ?: ""
                        }
                        // Codes 231 and 236 are both looked up in the same careConfig list, so
                        // each field still depends only on its own code.
                        it.firstOrNull { it.showType == "236" }?.let {
                            secondContacts.value= it.showParam ?: ""
                        }

                    }
                }
                (result.body as DeviceParameterSecondBean?)?.let {
                    it.careConfig?.let {
                        it.firstOrNull { it.showType == "237" }?.let {
                            thirdContactsName.value= it.showParam ?: ""
                        }
                        it.firstOrNull { it.showType == "238" }?.let {
                            thirdContacts.value= it.showParam ?: ""
                        }
                    }
                }

            } else {
                // A non-"200" status changes no fields and only shows result.msg.
                EventBusDealToast.postMes(result.msg)
            }
            // Runs after either branch, so loading ends whether or not the status was "200".
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }

    /**
     * 保存设置
     */
    fun saveSetting(navHostController:NavHostController, careObjectId: String,
                    pateType: String, list: List<DeviceParameterSecondBean.CareConfigBean>) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            // Uses LOADING_Dialog, unlike the LOADING_VIEW used before the first query.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            // The list is sent as given and is not built from this view model's state fields, so
            // the caller must assemble the entries.
            val result = repository.changeSetting(careObjectId, pateType, list)
            if (result.status == "200") {
                EventBusDealToast.postMes("保存成功")
                // Leaves the screen only on success; on failure the user stays on the form.
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(result.msg)
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }


}
