/*
 * Backs a Compose screen that loads a device's list of guardian entries, lets the user toggle
 * entries into a selection, and submits a change for one loaded entry that the selection leaves
 * out. initElderDeviceInfo must run first, because both network calls do nothing while the device
 * or its msisdn is missing. Loading fills whitelist and maxNameStr, and changeWhitelist needs a
 * successful load before it acts. Progress shows through isRefreshing and requestDialogShow, and
 * user messages go out as EventBus toast events.
 */
package com.valrovex.guardmodule.viewModel

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.WhiteGuardianInfoMes
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.guardmodule.bean.DeviceWhiteListRecordListBean
import com.valrovex.guardmodule.repository.ElderDeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus

class DeviceCallBlackViewModel @Inject constructor(
    val deviceBlackRepository: ElderDeviceRepository
) : ViewModel() {
    var isRefreshing by mutableStateOf(false)//页面刷新
    var requestDialogShow by mutableStateOf("")//是否需要弹出加载弹窗
    /**
     * Selected entries. choose toggles membership using the entry's equality, and clearChoose
     * empties the list after a successful save.
     */
    var currentChoseList: SnapshotStateList<WhiteGuardianInfoMes> = mutableStateListOf<WhiteGuardianInfoMes>()
    var returnData: State<NavBackStackEntry>? = null //内嵌 Nav Controller 离开当前页面回收器
    /**
     * Registered with observeForever, so it is not tied to a lifecycle and must be removed in
     * onCleared. Only a true flag triggers refresh; false or null is ignored.
     */
    private val refreshObserver = Observer<Boolean> {
        if (it == true) refresh()
    }

    //当前长者设备
    var elderDevice: BaseDevice? by mutableStateOf(null)

    /**
     * Null means nothing has loaded yet. changeWhitelist treats null and failure alike and asks
     * the user to load first.
     */
    var whitelist: Result<List<WhiteGuardianInfoMes>>? by mutableStateOf(null) //黑名单列表
    /**
     * Holds the full name, not the shortened form, of the entry whose shortened name measures
     * widest. It is null when the loaded list is empty.
     */
    var maxNameStr: String? = null //最长字符

    /** 设置设备信息*/
    fun initElderDeviceInfo(currentDevice: BaseDevice) {
        // Only the first device is kept and later calls are ignored, so the view model stays bound
        // to one device.
        if (elderDevice == null) {
            elderDevice = currentDevice
        }
    }

    /** 设置从其他位置回来的数据*/
    fun setResult(result: State<NavBackStackEntry>) {
        // Prevents the observer from being registered twice when this is called again, for example
        // on recomposition.
        if (returnData == null) {
            returnData = result
            returnData?.value?.savedStateHandle?.getLiveData<Boolean>("refresh")
                ?.observeForever(refreshObserver)
        }
    }

    fun refresh() {
    }

    override fun onCleared() {
        // getLiveData returns the same LiveData for the same key, so this removes the observer
        // that setResult added.
        returnData?.value?.savedStateHandle?.getLiveData<Boolean>("refresh")
            ?.removeObserver(refreshObserver)
        super.onCleared()
    }

    /**获取设备的白名单*/
    fun requestDeviceBlackList() {
        // Skips the request when no device is set or its msisdn is null or empty. Inside run,
        // this@run is the msisdn.
        elderDevice?.msisdn.takeUnless { it.isNullOrEmpty() }?.run {
            // The first block records a failure if the launched coroutine throws.
            viewModelScope.catchLaunch({
                whitelist = Result.failure(Exception("请求失败"))
            }) {
                // isRefreshing is set when the flow starts and cleared on completion, whether the
                // flow ends normally or with an error.
                deviceBlackRepository.requestDeviceBlackList(this@run)
                        .onStart { isRefreshing = true }
                        .onCompletion { isRefreshing = false }.defineCatch {
                        whitelist = Result.failure(Exception("请求失败"))
                    }
                .collectLatest { res ->
                    res?.run {
                        // resultData gets a success block with the payload and a failure block
                        // with a message. A null payload becomes an empty list.
                        resultData({
                            val list = (it ?: arrayListOf()).toMutableList()
                            //查找短昵称中最大的字符
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            // Widths are measured at a fixed 14f text size, so maxNameStr is
                            // picked by relative width, not by on-screen size.
                            paint.textSize = 14f
                            paint.textAlign = Paint.Align.LEFT
                            val rect = Rect()
                            var maxLineStr: String? = null
                            var maxWidth = 0f

                            run list@{
                                list.forEach {
                                    val shortStr = it.name?.toNameShort() ?: ""

                                    // A null name is measured as an empty string. Example:
                                    // shortened widths 30, 42 and 42 give maxWidth 42 and the
                                    // second entry's name, because only a strictly wider entry
                                    // replaces the current one.
                                    paint.getTextBounds(shortStr, 0, shortStr.length, rect)
                                    // The first entry always seeds the maximum, even at zero
                                    // width.
                                    if (maxLineStr == null) {
                                        maxWidth = rect.width().toFloat()
                                        maxLineStr = it.name
                                    } else {

                                        if (rect.width() > maxWidth) {
                                            maxWidth = rect.width().toFloat()
                                            maxLineStr = it.name
                                        }
                                    }
                                }
                            }
                            maxNameStr = maxLineStr

                            whitelist = Result.success(list)
                        }, {
                            whitelist = Result.failure(Exception(it ?: "请求失败"))
                        })
                    } ?: run {
                        // A null response counts as a failure, just like a thrown error.
                        whitelist = Result.failure(Exception("请求失败"))
                    }
                }
            }
        }
    }

    /**修改人员结果*/
    fun changeWhitelist() {
        // Uses the same msisdn guard as loading. When the msisdn is missing, nothing happens and
        // no toast is shown.
        elderDevice?.msisdn.takeUnless { it.isNullOrEmpty() }?.run {
            val whiteList = whitelist
            if (whiteList != null && whiteList.isSuccess) {
                val data = whiteList.getOrNull()
                if (!data.isNullOrEmpty()) {
                    // Copied to a plain list so that selection changes during the loop do not
                    // affect the comparison.
                    val chooseDataList = currentChoseList.toList()
                    if (chooseDataList.isEmpty()) {
                        EventBus.getDefault().post(EventBusDealToast("请先选择"))
                        return
                    }
                    val removeWhiteList = arrayListOf<WhiteGuardianInfoMes>()
                    // Collects loaded entries whose accountId matches no selected entry. Example:
                    // with A, B and C loaded and A and C selected, the result is [B].
                    data.forEach { white ->
                        if (!chooseDataList.map { it.accountId }.contains(white.accountId)) {
                            removeWhiteList.add(white)
                        }
                    }
                    // When every loaded entry is selected there is nothing to send, and the call
                    // returns without a message.
                    if (removeWhiteList.isEmpty()) return
                    //处理操作人员列表
                    viewModelScope.catchLaunch({
                        whitelist = Result.failure(Exception("请求失败"))
                    }) {
                        // Only the first collected entry is sent. Spaces are stripped from the
                        // msisdn and the phone, and a null phone stays null.
                        val deviceBlackListBean = DeviceWhiteListRecordListBean()
                        deviceBlackListBean.msisdn = this@run.replace(" ", "")
                        deviceBlackListBean.accountId = removeWhiteList.first().accountId
                        deviceBlackListBean.msisdn = this@run.replace(" ", "")

                        deviceBlackListBean.phone = removeWhiteList.first().phone?.replace(" ", "")
                        deviceBlackListBean.accountType = removeWhiteList.first().accountType
                        deviceBlackRepository.saveDeviceWhitelist(deviceBlackListBean)
                                .onStart {
                                    // A non-empty requestDialogShow shows the loading dialog, and
                                    // onCompletion resets it to empty.
                                    requestDialogShow = "处理中"
                                }
                                .onCompletion { requestDialogShow = "" }.defineCatch {
                                // A flow error replaces the loaded list with a failure, so the
                                // next change needs a reload.
                                whitelist = Result.failure(Exception("请求失败"))
                            }
                        .collectLatest { res ->
                            res?.result({
                                // The selection is cleared before refresh so the reloaded list
                                // starts with nothing chosen.
                                clearChoose()
                                refresh()
                                EventBus.getDefault().post(EventBusDealToast("修改成功"))
                            }, { error ->
                                EventBus.getDefault().post(
                                    EventBusDealToast(
                                        if (
                                            error.isNullOrEmpty()
                                        ) "请求失败" else error)
                                )
                            })
                        } ?: run {
                            // A null response only shows a toast and leaves whitelist unchanged.
                            EventBus.getDefault().post(
                                EventBusDealToast(
                                    "请求失败")
                            )
                        }
                    }
                } else {
                    // The list loaded but is empty, so the user is told to load and a refresh is
                    // requested.
                    EventBus.getDefault().post(
                        EventBusDealToast(
                            "请先获取白名单数据")
                    )
                    refresh()
                }
            } else {
                EventBus.getDefault().post(
                    EventBusDealToast(
                        "请先获取白名单数据")
                )
                refresh()
            }
        }

    }

    /**清空选择结果*/
    private fun clearChoose() {
        currentChoseList.clear()
    }

    /**选择*/
    fun choose(item: WhiteGuardianInfoMes) {
        // Toggles the item: an entry already selected is removed, and any other entry is added.
        if (currentChoseList.contains(item)) currentChoseList.remove(item)
        else {
            currentChoseList.add(item)
        }
    }
}
