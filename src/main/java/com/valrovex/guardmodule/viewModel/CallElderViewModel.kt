/*
 * Backs a screen for calling a cared-for elder's devices. It loads the elder's device list,
 * derives a whitelist subset from it, and sends each call attempt either to a SIP session or to
 * the system dialer. initData stores the care object id once, triggers refresh, and watches the
 * elders list to fill phoneBean's number. refresh drives requestElderCallDevice, which writes
 * elderDevice, whiteDevice and isRefreshing as Compose state. canCallDevice picks the call path
 * per device and uses requestDialogShow to show and hide a progress dialog; the user's phone
 * number, read once in init, must be loaded before non-SIP calls pass their check.
 */
package com.valrovex.guardmodule.viewModel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.SipBean
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.repository.WhiteDeviceRepository
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.guardmodule.repository.ElderDeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus

class CallElderViewModel @Inject constructor(
    private val whiteRepository: WhiteDeviceRepository,
    private val elderCardRepository: ElderCardRepository,
    private val elderDeviceRepository: ElderDeviceRepository,
    private val sharePreferencesUtil: LoginSharePreferencesUtil,
    private val updateSharePreferencesUtil: SharePreferencesUtil
) : ViewModel() {

    /**
     * True while the device request flow runs. It is set in onStart and reset in onCompletion, so
     * it also drops back after errors.
     */
    var isRefreshing by mutableStateOf(false)

    /**
     * Null until the first request ends. After that it holds either a success with the full device
     * list (empty when the server returns no data) or a failure with the server message or a
     * default text.
     */
    var elderDevice by mutableStateOf<Result<List<BaseDevice>>?>(null)

    /**
     * Written together with elderDevice in every branch. On success it holds the subset kept by
     * the filter in requestElderCallDevice; on failure it carries the same failure text.
     */
    var whiteDevice by mutableStateOf<Result<List<BaseDevice>>?>(null)

    /**
     * Holds the progress text while a call check or SIP lookup runs. The success and error paths
     * of getSipAccount and canCallDevice set it back to the empty string.
     */
    var requestDialogShow by mutableStateOf("")

    /**
     * Set only by initData, and only while it is still null or empty. refresh does nothing until
     * it is set.
     */
    var careObjectId: String? = null

    var currentUserPhoneNum: String? = null

    init {
        viewModelScope.catchLaunch {
            // Read asynchronously, so it stays null until this coroutine finishes. A missing
            // stored value becomes an empty string, which canCallDevice rejects just like null.
            currentUserPhoneNum = sharePreferencesUtil.userPhone.firstOrNull() ?: ""
        }
    }

    /**
     * A device entry for the user's own phone, starting with an empty id and number. initData
     * fills msisdn from the matching elder record.
     */
    val phoneBean = BaseDevice().also {
        it.deviceId = ""
        it.deviceTypeDesc = "手机"
        it.deviceDesc = "手机"
        it.deviceCategory = "cellPhone"
        it.msisdn = ""
    }

    private fun requestElderCallDevice(careObjectId: String) {
        // The outer error block covers exceptions outside the flow pipeline and leaves both lists
        // as failures, so the UI does not stay in the null state.
        viewModelScope.catchLaunch({
            elderDevice = Result.failure(Exception("请求失败"))
            whiteDevice = Result.failure(Exception("请求失败"))
        }) {
            elderDeviceRepository.requestElderCallDevice(careObjectId)
                .onStart {
                    isRefreshing = true
                }
                .onCompletion {
                    isRefreshing = false
                }
                .defineCatch {
                    elderDevice = Result.failure(Exception("请求失败"))
                    whiteDevice = Result.failure(Exception("请求失败"))
                }.collectLatest {
                    // A null emission, a server error message and a thrown error all end with both
                    // results as failures. Only the success branch of resultData produces lists.
                    if (it != null) {
                        it.resultData({
                            // For example, a response with three devices, of which one is managed,
                            // shown and not SIP-capable, gives elderDevice three entries and
                            // whiteDevice one.
                            elderDevice = Result.success(it ?: mutableListOf())
                            if (it != null) {
                                // 白名单设备：当前用户为管理员、可显示，且不支持 SIP 呼叫（类型 2）
                                whiteDevice = Result.success(
                                    it.filter { obj ->
                                        obj.curIsManagerOrNot() && obj.isShow == "1"
                                                && !(obj.callTypeList?.contains(2) == true)
                                    }.toMutableList()
                                )
                            } else {
                                whiteDevice = Result.success(mutableListOf())
                            }
                        }, {
                            elderDevice = Result.failure(Exception(it ?: "请求失败"))
                            whiteDevice = Result.failure(Exception(it ?: "请求失败"))
                        })

                    } else {
                        elderDevice = Result.failure(Exception("请求失败"))
                        whiteDevice = Result.failure(Exception("请求失败"))
                    }
                }
        }
    }

    fun getSipAccount(navHostController: NavHostController, key: String) {
        // On any thrown error the dialog is closed and the SIP call-in flag is reset in a new
        // coroutine, matching the success path below.
        viewModelScope.catchLaunch({
            requestDialogShow = ""
            viewModelScope.catchLaunch {
                updateSharePreferencesUtil.updateSipCallIn(false)
            }
        }) {
            whiteRepository.getSipAccount(key).let {
                requestDialogShow = ""
                // The flag is cleared before branching, so both the navigation path and the toast
                // path leave it false.
                updateSharePreferencesUtil.updateSipCallIn(false)
                // Only the status string "200" counts as success. The body is cast to SipBean, and
                // a null body or null account navigates with an empty account string.
                if (it.status == "200") {
                    MainNavigationJumpManage.gotoSipPath(
                        navHostController, false, (it.body as SipBean?)?.sipAccount ?: ""
                    )
                } else {
                    EventBus.getDefault().post(
                        EventBusDealToast(
                            it.msg
                        )
                    )
                }
            }
        }
    }

    fun canCallDevice(
        navHostController: NavHostController,
        bean: BaseDevice?,
        context: Context
    ) {
        val deviceMsisdn = bean?.msisdn
        val currentPhone = currentUserPhoneNum
        // SIP-capable devices (call type 2) skip the number checks below and go straight to the
        // account lookup, keyed by the device sign.
        if (bean?.callTypeList?.contains(2) == true) {
            requestDialogShow = "处理中"
            getSipAccount(navHostController, bean.sign ?: "")
            return
        }
        // Both the device number and the user's phone must be non-empty. A call made before init
        // has loaded the phone number therefore ends here with a toast.
        if (deviceMsisdn.isNullOrEmpty() || currentPhone.isNullOrEmpty()) {
            EventBusDealToast.postMes("未获取到设备卡号，设备卡号为空")
            return
        }

        viewModelScope.catchLaunch({
            requestDialogShow = ""
        }) {
            requestDialogShow = "处理中"
            // This check runs first. A device flagged as having no card opens the dialer with its
            // number right away and skips the whitelist query.
            val wr5dCheckResponse = whiteRepository.wr5dCheck(bean?.sign ?: "")
            if (wr5dCheckResponse.body?.isNoCardDevice == true) {
                requestDialogShow = ""
                context.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$deviceMsisdn")
                })
                return@catchLaunch
            }
            // deviceMsisdn is non-empty here because of the earlier check, so the empty fallback
            // is not reached.
            elderDeviceRepository.canCallDevice(deviceMsisdn ?: "", currentPhone)
                .onStart {

                }
                .onCompletion {
                    // The dialog is cleared on completion, whether the flow ended normally or with
                    // an error.
                    requestDialogShow = ""
                }
                .defineCatch {
                    requestDialogShow = ""
                }.collectLatest {
                    if (it != null) {
                        it.result({
                            // Only whitelist type "3" allows the call. Types "1" and "2", null and
                            // any other value only post a toast, so a new type needs its own
                            // branch here.
                            when (it?.whiteListType) {
                                "1" -> {
                                    EventBus.getDefault()
                                        .post(EventBusDealToast("您不在该设备白名单内！"))
                                }

                                "2" -> {
                                    EventBus.getDefault()
                                        .post(EventBusDealToast("您在白名单中但还未生效！"))
                                }

                                "3" -> {

                                    // The call command is sent in its own coroutine, and the
                                    // dialer opens without waiting for it; a failure there only
                                    // clears the dialog. Null device fields fall back to an empty
                                    // id and 0.
                                    viewModelScope.catchLaunch({
                                        requestDialogShow = ""
                                    }) {
                                        whiteRepository.sendCallCommand(
                                            bean?.iotDeviceId ?: "",
                                            bean?.deviceCategory?.toInt() ?: 0,
                                            bean?.deviceIterationNumber?.toInt() ?: 0,
                                            bean?.positionType?.toInt() ?: 0
                                        )
                                    }
                                    context.startActivity(Intent(Intent.ACTION_DIAL).apply {
                                        data = Uri.parse("tel:$deviceMsisdn")
                                    })

                                }

                                else -> {
                                    EventBus.getDefault()
                                        .post(EventBusDealToast("您不在该设备白名单内！"))
                                }
                            }
                        }, {
                            // Runs when the response reports an error, and posts its message or a
                            // default text.
                            EventBus.getDefault()
                                .post(EventBusDealToast(it ?: "请求失败"))
                        })
                    }

                }
        }
    }

    fun refresh() {
        if (careObjectId.isNullOrEmpty()) {
            return
        }
        // The check above guarantees a non-null, non-empty id here.
        requestElderCallDevice(careObjectId!!)
    }

    fun initData(careObjectId: String) {
        // Once an id is stored, later calls with a different id are ignored, so this view model
        // stays bound to the first elder.
        if (this.careObjectId.isNullOrEmpty()) {
            this.careObjectId = careObjectId
            refresh()
            viewModelScope.catchLaunch {
                // return@collectLatest only leaves the handling of the current list. Each new
                // emission is scanned again, so phoneBean.msisdn follows updates to the matching
                // elder.
                elderCardRepository.findEldersListFlow().collectLatest {
                    it.forEach {
                        if (it?.careObjectId == careObjectId) {
                            phoneBean.msisdn = it?.phoneNum
                            return@collectLatest
                        }
                    }
                }
            }
        }
    }

}
