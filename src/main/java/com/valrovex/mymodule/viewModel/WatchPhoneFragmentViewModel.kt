/*
 * Reads and saves the phone number for a device identified by IMEI through the repository,
 * exposing the number and the request status as Compose state. requestStatus starts at
 * LOADING_VIEW, so the screen shows its loading view until the first getWr5dPhone call ends.
 * Saving instead shows a loading dialog and pops back on success.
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
import com.valrovex.mymodule.bean.response.Wr5dPhoneBean
import com.valrovex.mymodule.repository.Wr5dPhoneRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class WatchPhoneFragmentViewModel @Inject constructor(private val repository: Wr5dPhoneRepository) :
    ViewModel() {
    var phone: MutableState<String> = mutableStateOf("")
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)
    fun getWr5dPhone(imei: String) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val wr5dPhoneResponse = repository.queryWr5dPhone(imei)
            if (wr5dPhoneResponse.status == "200") {
                val wr5dPhoneBean: Wr5dPhoneBean? = wr5dPhoneResponse.body
                // A missing body or missing data leaves the field as an empty string rather than
                // null.
                phone.value = wr5dPhoneBean?.data ?: ""
            } else {
                EventBusDealToast.postMes(wr5dPhoneResponse.msg)
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }

    /**
     * The phone parameter shadows the phone state, which this method leaves unchanged.
     */
    fun setWr5dPhone(navHostController: NavHostController, imei: String, phone: String) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val wr5dSetPhoneResponse = repository.setWr5dPhone(imei,phone)
            if (wr5dSetPhoneResponse.status == "200") {
                EventBusDealToast.postMes("保存成功")
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(wr5dSetPhoneResponse.msg)
            }
            // This runs after both branches, so the dialog closes whether or not the save
            // succeeded.
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
}
