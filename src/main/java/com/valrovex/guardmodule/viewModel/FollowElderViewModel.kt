/*
 * Holds the Compose-observable state for following an elder: the selected elder, the relation
 * text, a progress-dialog message and a success flag. An elder can arrive as JSON under the "scan"
 * key of a back-stack entry's saved state, which setResult begins observing. addFollowElder checks
 * its inputs and collects the repository flow, setting the dialog text while the request runs. On
 * success it refreshes cached flags, posts a toast event and sets postSuccess.
 */
package com.valrovex.guardmodule.viewModel

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.elder.BaseElderInfo
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus

class FollowElderViewModel @Inject constructor(
    private val elderRepository: FamilyElderRepository,
    internal val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
) : ViewModel() {
    var returnData: State<NavBackStackEntry?>? = null

    var postSuccess = mutableStateOf(false)

    private val requestDialogShowState = mutableStateOf("")

    /**
     * Non-empty text means a progress dialog should show. Empty hides it, and the request flow
     * resets it to empty on completion.
     */
    var requestDialogShow: String
        set(value) {
            requestDialogShowState.value = value
        }
        get() = requestDialogShowState.value

    private val currentElderInfoState = mutableStateOf<BaseElderInfo?>(null)

    var currentElderInfo: BaseElderInfo?
        set(value) {
            currentElderInfoState.value = value
        }
        get() = currentElderInfoState.value

    var relationDes = mutableStateOf("")

    //添加关注
    fun addFollowElder(info: BaseElderInfo, relationDes: String) {
        val careObjectId = info.careObjectId
        val name = info.name
        // A missing id, a missing name or empty relation text makes the call a silent no-op, with
        // no request and no toast.
        if (careObjectId.isNullOrEmpty() || name.isNullOrEmpty() || relationDes.isEmpty()) {
            return
        }
        viewModelScope.catchLaunch {
            elderRepository
                .addFollowElder(careObjectId, name, relationDes)
                .onStart { requestDialogShow = "处理中" }
                .onCompletion { requestDialogShow = "" }
                .defineCatch { }
                .collectLatest {
                    it?.result({
                        // Refresh calls run in their own coroutine, so the toast and postSuccess
                        // don't wait for them.
                        viewModelScope.catchLaunch {
                            refreshSharePreferenceUtil.upUserUpdate(true)
                            refreshSharePreferenceUtil.upAlarmUnReadNumber(true)
                            refreshSharePreferenceUtil.refreshHealthCardData("")
                        }
                        EventBus.getDefault().post(EventBusDealToast("添加成功！"))

                        postSuccess.value = true
                    }, {
                        // fall back to a generic message when the error text is null or empty
                        EventBus.getDefault().post(EventBusDealToast(it?.takeIf { msg -> msg.isNotEmpty() } ?: "请求失败"))
                    })
                }
        }
    }


    fun setResult(result: State<NavBackStackEntry?>) {
        // Only the first entry is kept, and later calls ignore their argument, so the "scan"
        // observer is registered once per ViewModel.
        if (returnData == null) {
            returnData = result
            result.value?.savedStateHandle?.getLiveData<String>("scan")?.observeForever {
                Log.e("scanResult", "scanResult=>${it}")
                try {
                    // Malformed JSON throws and is only logged, leaving currentElderInfo
                    // unchanged. A null parse result is skipped the same way.
                    val elderInfo = Gson().fromJson(it, BaseElderInfo::class.java)
                    elderInfo?.let {
                        currentElderInfo = elderInfo
                    }
                } catch (e: Exception) {
                    Log.e("scanResult", "Exception=>${e}")
                }
            }

        }

    }

}
