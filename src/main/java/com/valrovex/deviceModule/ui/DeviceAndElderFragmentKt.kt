/*
 * Builds the bind-device form of the device and elder screen in Compose. Elder, position and
 * input-position values come back from this navigation entry's saved state through LiveData
 * observers and are copied into caller-owned MutableState objects. A one-time effect picks a
 * default install position. Rows are shown or hidden from the nav arguments (device type,
 * iteration number, fromInstall), and each row opens a chooser, a bottom sheet or a settings
 * activity. The bottom button checks the collected values in a fixed order and posts an EventBus
 * toast for the first one that fails, or calls bindDevice when all pass.
 */
package com.valrovex.deviceModule.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.ItemRowChoose
import com.valrovex.basemodule.baseui.DeviceUi
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.devicemodule.R
import com.valrovex.deviceModule.util.LbPositionConstant
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.setupsettingModule.bean.TemplateInfo
import com.valrovex.setupsettingModule.ui.activity.SetUpSettingActivity
import org.greenrobot.eventbus.EventBus

// Lays out the device and elder section of the fragment: saved-state observers,
// the install and bind rows, and the bottom bind button.
@Composable
fun DeviceAndElderFragmentContent(
    navController: NavHostController,
    position: MutableState<String>,
    inputPosition: MutableState<String>,
    elderName: MutableState<String>,
    elderCareObjectId: MutableState<String>,
    elderOrgId: MutableState<String>,
    isElderDevice: Boolean,
    fuzhushebei: MutableState<String>,
    tcReturnShowData: MutableState<TemplateInfo?>,
    onSettingReturn: (String?) -> Unit,
    bindDevice: () -> Unit
) {
    // This destination's own entry: while a navigation runs, the current entry is already the next page's.
    val ownEntry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    // 从 fragment 参数中读取设备安装位置
    val devicePosition = remember { ownEntry?.arguments?.getString("devicePosition") }

    // 当前返回栈条目的 savedStateHandle
    val currentBackStackEntry = navController.currentBackStackEntryAsState().value
    // The handle follows the controller's current entry, not ownEntry. When another destination
    // becomes current, getLiveData returns that entry's LiveData, and ObserveWhileComposed
    // re-subscribes to it.
    val savedStateHandle: SavedStateHandle? = currentBackStackEntry?.savedStateHandle

    /**
     * 下面把 savedStateHandle 中的 LiveData 用 observeForever 读回 Compose state，
     * 以便响应 UI。
     */
    val elderNameLiveData = savedStateHandle?.getLiveData<String>("elderName")
    if (elderNameLiveData != null) {
        // Keyed on the MutableState so the same Observer instance survives recomposition. A fresh
        // lambda on each recomposition would restart the DisposableEffect, and each new
        // registration redelivers the stored value, overwriting any local edit made since.
        val elderNameObserver = remember(elderName) {
            Observer<String> { elderName.value = it!! }
        }

        // If the key already holds a value, observeForever delivers it at once, so a result written
        // back by a destination screen reaches elderName as soon as this entry is composed again.
        ObserveWhileComposed(elderNameLiveData, elderNameObserver)
    }

    // Same pattern as elderName: the stored "elderCareObjectId" value is copied into the caller's
    // state whenever it is set or the observer is re-registered.
    val elderCareObjectIdLiveData = savedStateHandle?.getLiveData<String>("elderCareObjectId")
    if (elderCareObjectIdLiveData != null) {
        val elderCareObjectIdObserver = remember(elderCareObjectId) {
            Observer<String> { elderCareObjectId.value = it!! }
        }

        ObserveWhileComposed(elderCareObjectIdLiveData, elderCareObjectIdObserver)
    }

    // Same pattern for "elderOrgId". This value is only written here, never read by this
    // composable.
    val elderOrgIdLiveData = savedStateHandle?.getLiveData<String>("elderOrgId")
    if (elderOrgIdLiveData != null) {
        val elderOrgIdObserver = remember(elderOrgId) {
            Observer<String> { elderOrgId.value = it!! }
        }

        ObserveWhileComposed(elderOrgIdLiveData, elderOrgIdObserver)
    }

    // Position code and its display text come back under separate keys, "position" and
    // "inputPosition", and each updates its own state independently.
    val positionLiveData = savedStateHandle?.getLiveData<String>("position")
    if (positionLiveData != null) {
        val positionObserver = remember(position) {
            Observer<String> { position.value = it!! }
        }

        ObserveWhileComposed(positionLiveData, positionObserver)
    }

    val inputPositionLiveData = savedStateHandle?.getLiveData<String>("inputPosition")
    if (inputPositionLiveData != null) {
        val inputPositionObserver = remember(inputPosition) {
            Observer<String> { inputPosition.value = it!! }
        }

        ObserveWhileComposed(inputPositionLiveData, inputPositionObserver)
    }

    // 初始化默认安装位置：
    // - 优先使用启动参数 devicePosition
    // - 若位置仍未确定且只有唯一可选位置，则自动选中
    LaunchedEffect(Unit) {
        // Runs once per entry into composition. It only fills a blank position, so a value already
        // set by the caller or by a saved-state result is never overwritten.
        if (position.value.isBlank()) {
            // Example: devicePosition "4" sets position to "4", and inputPosition to its name from
            // getPositionName, or "" if that returns null.
            if (devicePosition != null) {
                position.value = devicePosition
                inputPosition.value = LbPositionConstant.getPositionName(devicePosition, false) ?: ""
            }

            // Reached when no launch position was given, or when it was an empty string. In that
            // case the second block still tries the single-choice default.
            if (position.value.isBlank()) {
                val arguments = ownEntry?.arguments
                // Bundle.getInt returns 0 for a missing key, so deviceType is null only when there
                // are no arguments at all.
                val deviceType = arguments?.getInt("deviceType")
                val deviceIterationNumber = arguments?.getString("deviceIterationNumber")
                    ?: ""
                val positions = getPositionChoose(deviceType, deviceIterationNumber)
                // Auto-selects only when exactly one choice exists. Example: ["2"] sets position
                // "2"; an empty list or ["1","2"] leaves it blank for the user.
                if (positions.size == 1) {
                    positions.getOrNull(0)?.let {
                        position.value = it
                        inputPosition.value = LbPositionConstant.getPositionName(it, false) ?: ""
                    }
                }
            }
        }
    }

    // 接收设置页返回的数据
    val activityResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            when (result.resultCode) {
                // Other result codes, such as a cancel, are ignored, so tcReturnShowData keeps its
                // old value. A RESULT_OK without the extra passes null to onSettingReturn.
                Activity.RESULT_OK -> {
                    val data: Intent? = result.data
                    val returnShowData = data?.getStringExtra("returnShowData")
                    onSettingReturn(returnShowData)
                }
            }
        }
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // The arguments are captured once on first composition, and every later row reads this
        // same Bundle.
        val arguments by remember { mutableStateOf(ownEntry?.arguments) }

        val deviceTypeForView = arguments?.getInt("deviceType")
        val deviceIterationNumber = arguments?.getString("deviceIterationNumber") ?: ""

        // 个别迭代号的床垫不显示床垫配置行
        val shouldShowMattressConfig = isMattressDevice(deviceTypeForView) &&
            deviceIterationNumber != "3" && deviceIterationNumber != "6" && deviceIterationNumber != "5"

        if (shouldShowMattressConfig) {
            // The handle is captured on first composition. wifiName is re-read from it on each
            // recomposition, and the row shows "已配置" once a non-blank value is stored.
            val wifiNameHandle by remember { mutableStateOf(navController.currentBackStackEntry?.savedStateHandle) }
            val wifiName = wifiNameHandle?.get<String>("wifiName")

            ItemRowChoose(enabled = true,
                          leftText = "床垫配置",
                          leftTextColor = Color.Black,
                          rightText = if (wifiName.isNullOrBlank()) "" else "已配置",
                          rightHint = "去设置",
                          onChooseClick = {
                                              DeviceManageJumpManager.gotoMattressBindConfig(
                                                  navController
                                              )
                                          })
        }

        // 是否来自安装流程：
        // - fromInstall=true 时，表示从安装入口进入
        // - 此时“绑定长者”行直接展示入参里的 careObjectName，点击不跳转
        val fromInstall by remember { mutableStateOf(arguments?.getBoolean("fromInstall", false) ?: false) }
        // Both values are remembered once. The elder row's text and clickability therefore stay
        // fixed for the life of this composition, even if the arguments change.
        val careObjectName by remember { mutableStateOf(arguments?.getString("careObjectName", "") ?: "") }

        // With fromInstall the row shows careObjectName plus two spaces and no arrow. Otherwise it
        // shows the elderName state that the observers keep filled.
        ItemRowChoose(enabled = true,
                      leftText = "绑定长者",
                      leftTextColor = Color.Black,
                      rightText = if (fromInstall)
                          "${careObjectName}  "
                      else elderName.value,
                      rightHint = "请选择",
                      rightIcon = if (fromInstall) null else com.valrovex.basemodule.R.mipmap.img_enter,
                      onChooseClick = {
                                          if (!fromInstall) {
                                              // Passes the currently held id along. Any value
                                              // later stored under the observed keys in the
                                              // current entry's saved state reaches these states
                                              // through the observers above.
                                              DeviceManageJumpManager.gotoChooseElder(
                                                  navController,
                                                  elderCareObjectId.value)
                                          }
                                      })

        Spacer(modifier = Modifier.height(0.5.dp).background(Color.Gray))

        val isOtherDevice = isElderDevice.not()
        // Elder-type devices have no install position row, and the bind validation below skips the
        // position check for them.
        if (isOtherDevice) {
            ItemRowChoose(enabled = true,
                          leftText = "安装位置",
                          leftTextColor = Color.Black,
                          rightText = inputPosition.value,
                          rightHint = "请选择",
                          onChooseClick = {
                                              val result = getPositionChoose(deviceTypeForView, deviceIterationNumber)

                                              // 已带入位置时，仅当它在可选位置中才进入选择
                                              if (!devicePosition.isNullOrEmpty()) {
                                                  // If the preset position is not among the allowed
                                                  // choices, tapping does nothing. Example: choices
                                                  // ["1","2"] with devicePosition "5" stays on this
                                                  // screen.
                                                  if (result.contains(devicePosition)) {
                                                      // The allowed-position argument is the single preset
                                                      // code here, rather than the full list.
                                                      DeviceManageJumpManager.gotoChoosePosition(
                                                          navController,
                                                          position.value,
                                                          inputPosition.value,
                                                          devicePosition
                                                      )
                                                  }
                                              } else {
                                                  // 否则允许选择全部可用安装位置
                                                  DeviceManageJumpManager.gotoChoosePosition(
                                                      navController,
                                                      position.value,
                                                      inputPosition.value,
                                                      result.joinToString(",")
                                                  )
                                              }
                                          })
            // Divider only after the position row, so elder devices show no extra line.
            Spacer(modifier = Modifier.height(0.5.dp).background(Color.Gray))
        }

        // The bottom sheet is attached through this host View rather than through a Compose
        // dialog.
        val view: View = LocalView.current

        // Index of the picked wearable, starting at 0. The first entry therefore shows the check
        // mark before any pick, while fuzhushebei still holds whatever the caller passed in.
        val currentChoose = remember { mutableStateOf(0) }

        // The wearable picker only exists for NB_I and NB_AT devices, and the same two types are
        // checked for it before binding.
        if (deviceTypeForView == LbDeviceType.DEVICE_TYPE_NB_I || deviceTypeForView == LbDeviceType.DEVICE_TYPE_NB_AT) {
            // 穿戴设备选择弹窗
            val wearDeviceTypeList = listOf("监护手表", "定位手环", "跌倒报警胸牌")

            val isShowListState = remember { mutableStateOf(false) }

            // Resets the sheet flag when this row leaves composition.
            DisposableEffect(Unit) {
                onDispose {
                    if (isShowListState.value) {
                        isShowListState.value = false
                    }
                }
            }

            ItemRowChoose(enabled = true,
                          leftText = "穿戴设备",
                          leftTextColor = Color.Black,
                          rightText = fuzhushebei.value,
                          rightHint = "请选择",
                          onChooseClick = {
                              view.emoBottomSheet { modal ->
                                      Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp)) {
                                          Row(modifier = Modifier.fillMaxWidth(),
                                              verticalAlignment = Alignment.CenterVertically) {
                                              Text(text = "可绑定的穿戴设备",
                                                   style = TextStyle(color = Color(0xFF333333),
                                                                     fontSize = 14.sp))
                                              Spacer(modifier = Modifier.weight(1f))
                                              Image(painter = painterResource(R.mipmap.ic_cancel),
                                                    contentDescription = null,
                                                    modifier = Modifier.width(16.dp).height(16.dp).clickable {
                                                                               isShowListState.value = false
                                                                               modal.dismiss()
                                                                           })
                                          }
                                          Divider(color = Color(0xFFD8D8D8),
                                                  modifier = Modifier.fillMaxWidth().height(0.5.dp))
                                          Spacer(modifier = Modifier.height(0.5.dp).background(Color.Gray))
                                          LazyColumn(modifier = Modifier.fillMaxWidth()) {
                                              items(wearDeviceTypeList.size) {
                                                  // Picking a row dismisses the sheet, then records
                                                  // the index for the check mark and copies the label
                                                  // into fuzhushebei. The caller therefore sees the
                                                  // display text, not the index.
                                                  Row(modifier = Modifier.fillMaxWidth().clickable { isShowListState.value = false
                                                      modal.dismiss()
                                                      currentChoose.value = it
                                                      fuzhushebei.value = wearDeviceTypeList[it] }.align(Alignment.CenterHorizontally).padding(16.dp)){
                                                      Text(text = wearDeviceTypeList[it],
                                                           style = TextStyle(
                                                               color = Color(0xFF333333)))
                                                      Spacer(modifier = Modifier.weight(1f))
                                                      // currentChoose is read inside the sheet's own
                                                      // composition, so the mark moves only after the
                                                      // sheet is reopened.
                                                      if (currentChoose.value == it) {
                                                          Image(painter = painterResource(R.mipmap.ic_choose_select),
                                                                contentDescription = null,
                                                                modifier = Modifier.width(
                                                                    24.dp
                                                                ).height(24.dp))
                                                      }
                                                  }
                                              }

                                          }
                                      }
                              }.show()
                          })
        }

        // 床垫安装设置：迭代号为 2 或 6 的床垫不显示
        val shouldShowMattressInstall = isMattressDevice(deviceTypeForView) && deviceIterationNumber !="2" && deviceIterationNumber != "6"

        // Example: iteration "3" hides the mattress config row above but shows this one.
        // Iterations "2" and "6" hide this row, and "6" hides both.
        if (shouldShowMattressInstall) {
            // Read straight from the saved state, not observed, so "已设置" appears only when
            // something else causes a recomposition after "thickness" is stored.
            val thicknessState = navController.currentBackStackEntry?.savedStateHandle?.get<String>("thickness") ?: ""

            ItemRowChoose(enabled = true,

                          leftText = "安装设置",

                          leftTextColor = Color.Black,

                          rightText = if (thicknessState.isNotBlank()) "已设置" else "",

                          rightHint = "去设置",

                          onChooseClick = {

                                              DeviceManageJumpManager.gotoMattressBindSetting(
                                                  navController
                                              )

                                          })

            Spacer(modifier = Modifier.height(0.5.dp).background(Color.Gray))

        }

        val context: Context = LocalContext.current

        // NB_TC devices set their install details in a separate activity. The current
        // tcReturnShowData is passed in so existing settings can be shown there.
        if (deviceTypeForView == LbDeviceType.DEVICE_TYPE_NB_TC) {
            ItemRowChoose(enabled = true,

                          leftText = "安装设置",

                          leftTextColor = Color.Black,

                          rightText = if (tcReturnShowData.value == null) "" else "已设置",

                          rightHint = "去设置",

                          onChooseClick = {

                                            val intent = SetUpSettingActivity.getSetupActivityIntentWithReturnShowData(
                                                context,
                                                "1",
                                                deviceIterationNumber,
                                                null,
                                                tcReturnShowData.value
                                            )

                                              activityResult.launch(intent)

                                          })

            // Launching through activityResult routes the returned extra to onSettingReturn, which
            // decides how tcReturnShowData changes.
            Spacer(modifier = Modifier.height(0.5.dp).background(Color.Gray))

        }

        ItemRowChoose(enabled = true,

                      leftText = "绑定设备",

                      leftTextColor = Color.Black,

                      rightIcon = null,

                      onChooseClick = {

                                      })

        // getInt yields 0 when "image" is absent. deviceImg is null only when there are no
        // arguments.
        val deviceImg = arguments?.getInt("image")
        val deviceName = arguments?.getString("deviceName") ?: ""
        val deviceMac = arguments?.getString("deviceMac") ?: ""
        val deviceImei = arguments?.getString("imei") ?: ""
        
        // A missing device type falls back to 0 before the description is built from the MAC, IMEI
        // and iteration number.
        val desc = getDeviceDescWithPre(deviceTypeForView ?: 0, deviceMac, deviceImei, deviceIterationNumber)

        val fullVersion = arguments?.getString("fullVersion")
        // Example: fullVersion "1.2.0" gives "版本号：1.2.0"; null or blank gives "" so no version
        // text appears.
        val version = if (!fullVersion.isNullOrBlank()) "版本号：$fullVersion" else ""

        DeviceUi(deviceImg,
                 deviceName,
                 desc,
                 version,
                 "")

        // The weighted spacer takes the leftover column height, pushing the bind button to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The install flow shows no bind button, since its elder comes fixed from the arguments.
        if (!fromInstall) {
            DebounceButton(onClick = {

                // 绑定前校验
                when {

                    elderName.value.isNullOrBlank() -> {

                        EventBus.getDefault().post(EventBusDealToast("请选择绑定的长者"))

                    }

                    // Non-elder devices must have a position code before binding.
                    !isElderDevice && position.value.isBlank() -> {

                        EventBus.getDefault().post(EventBusDealToast("请选择安装位置"))

                    }

                    // The code "9" additionally needs non-blank inputPosition text. Other codes
                    // pass with their looked-up name or even an empty one.
                    position.value == "9" && inputPosition.value.isBlank() -> {

                        EventBus.getDefault().post(EventBusDealToast("请输入其他位置信息"))

                    }

                    // The wearable is counted as missing only while fuzhushebei still equals the
                    // literal "请选择". Any other text, including "", passes.
                    fuzhushebei.value == "请选择" &&

                            (deviceTypeForView == LbDeviceType.DEVICE_TYPE_NB_I || deviceTypeForView == LbDeviceType.DEVICE_TYPE_NB_AT)

                        -> {

                        EventBus.getDefault().post(EventBusDealToast("请选择穿戴设备"))

                    }

                    else -> {

                        // Reached only when every check above passes. The form values are not
                        // passed in, so bindDevice reads them from the states it shares with this
                        // composable.
                        bindDevice.invoke()

                    }

                }

            }, modifier = Modifier.fillMaxWidth().padding(15.dp)) {
                Text(text = "绑定")
            }
        }
    }
}

/** Observes [liveData] with [observer] from when it enters composition (or either changes) until it leaves. */
@Composable
private fun <T> ObserveWhileComposed(liveData: LiveData<T>, observer: Observer<T>) {
    // Keyed on both arguments: if either changes, the old observer is removed from the old
    // LiveData before the new pair is registered.
    DisposableEffect(liveData, observer) {
        // observeForever is not tied to a lifecycle, so the onDispose removal is what stops
        // updates once this leaves composition.
        liveData.observeForever(observer)
        onDispose { liveData.removeObserver(observer) }
    }
}
