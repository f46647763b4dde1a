/*
 * Holds the state for picking one guardian to add to a device's whitelist. initElderInfo seeds the
 * care object, device number and category once and starts refresh. refresh loads the selectable
 * guardians, drops any whose phone is already in oldChooseId, and stores a Result in heroList
 * while isRefreshing is true. choose toggles a single selection, and changeWhitelist sends it with
 * the device number, showing a progress label through requestDialogShow and setting postSuccess on
 * success. Toast messages are posted as EventBusDealToast events.
 */
package com.valrovex.guardmodule.viewModel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.WhiteGuardianInfoMes
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.guardmodule.bean.DeviceWhiteListRecordListBean
import com.valrovex.guardmodule.repository.DeviceWhiteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AddElderBlackViewModel @Inject constructor(
    val elderRepository: FamilyElderRepository,
   val deviceRepository: DeviceWhiteRepository
): ViewModel() {
   var isRefreshing = mutableStateOf(false)
   var requestDialogShow = mutableStateOf("")
   val postSuccess = mutableStateOf(false)
   var choosed = mutableStateOf<WhiteGuardianInfoMes?>(null)
   var careObjectId: String? = null
   /**
    * Phones already on the whitelist; refresh leaves out entries whose phone matches one of these.
    */
   var oldChooseId: List<String> = emptyList()
   var deviceNum: String? = null
   var deviceCategory: String? = null

   var heroList = mutableStateOf<Result<List<WhiteGuardianInfoMes>>?>(null)
   var haveAddNumber = 0

   fun initElderInfo(newCareObjectId: String, newDeviceNum: String?, newDeviceCategory: String?) {
      // Only the first call while both careObjectId and deviceNum are null stores the values and
      // loads; later calls are ignored, so they cannot reset the screen or reload it.
      if (this.careObjectId == null && this.deviceNum == null) {
         this.careObjectId = newCareObjectId
         this.deviceNum = newDeviceNum
         this.deviceCategory = newDeviceCategory
         Log.e("gotoAddRelatives", "initElderInfo refresh")
         refresh()
      }
   }

   fun refresh() {
      // Without a careObjectId no request is made and heroList keeps its current value.
      if (!careObjectId.isNullOrEmpty()) {
         viewModelScope.launch {
            elderRepository.canChooseWhiteList(this@AddElderBlackViewModel.careObjectId ?: "", deviceCategory ?: "")
               .onStart {
                  isRefreshing.value = true
               }
               .onCompletion {
                  isRefreshing.value = false
               }
               .defineCatch {
                  heroList.value = Result.failure(Exception("请求失败"))
               }
               .collectLatest {
                  // A null response falls through to the run block and is also recorded as a
                  // failure.
                  it?.result(
                     {
                        // If oldChooseId is ["a"], an entry with phone "a" is dropped; every kept
                        // entry becomes a new item with accountType set to 1.
                        val list = it?.list?.let { pageList ->
                           // 去除已添加的，然后映射
                           pageList
                              .filter { info -> !oldChooseId.contains(info.phone) }
                              .map { info ->  WhiteGuardianInfoMes().apply {
                                 accountId = info.accountId
                                 phone = info.phone
                                 accountType = 1
                                 name = info.name
                              } }
                        } ?: emptyList()
                        heroList.value = Result.success(list)
                     },
                     { msg ->
                        heroList.value = Result.failure(Exception(msg ?: "请求失败"))
                     }
                  ) ?: run { heroList.value = Result.failure(Exception("请求失败")) }

               }
         }
      }

   }

   fun choose(info: WhiteGuardianInfoMes?) {
      // Matching is by phone, so choosing the current item again clears the selection. Two null
      // phones also match.
      if (choosed.value?.phone == info?.phone) {
         choosed.value = null
      } else choosed.value = info
   }

   fun changeWhitelist() {
      // "12 34" becomes "1234"; a missing number, or one made only of spaces, returns without any
      // toast.
      val msisdn = deviceNum?.replace(" ", "")
      if (msisdn.isNullOrEmpty()) return
      if (null == choosed.value) {
         EventBus.getDefault().post(EventBusDealToast("请先选择守护人"))
         return
      }
      viewModelScope.catchLaunch({requestDialogShow.value = ""}) {
         requestDialogShow.value = "处理中"
         val bean = DeviceWhiteListRecordListBean()
         bean.msisdn = msisdn
         bean.accountId  = choosed.value!!.accountId
         bean.msisdn = msisdn
         bean.phone = choosed.value!!.phone?.replace(" ", "")
         bean.accountType = choosed.value!!.accountType
         val response = deviceRepository.addWhiteList(bean)
         // The label is cleared before the status check, so the dialog closes on both outcomes.
         requestDialogShow.value = ""
         if (response?.status == "200") {
            postSuccess.value = true
            EventBus.getDefault().post(EventBusDealToast("修改成功"))
         } else {
            // Any status other than "200" shows the server's msg, which may be null.
            EventBus.getDefault().post(EventBusDealToast(response?.msg))
         }
      }
   }
}
