/*
 * Chooses what a Wi-Fi camera binding pager shows by page index. Page 0 shows the scan
 * instructions, and its next step navigates to device selection. Page 1 shows the Wi-Fi form,
 * which is bound to the view model's state and handlers. Two of its callbacks are built here.
 * goToSetWifi checks the phone's current Wi-Fi and flags the 5 GHz band. sureWifiPassword
 * validates the fields, then shows loading around an asynchronous connection check.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.util.WifiUtil
import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Composable
fun PagerScope.BindTpLinkCameraPagerPage(
    page: Int,
    viewModel: BindTpLinkCameraViewModel,
    navHostController: NavHostController,
    context: Context,
    needOpenGps: Ref.ObjectRef<MutableState<Boolean>>,
    needOpenWifi: Ref.ObjectRef<MutableState<Boolean>>,
    havePermission: MutableState<Boolean>,
    needPermission: MutableState<Boolean>,
    show5GHzWifi: MutableState<Boolean>,
    scope: CoroutineScope,
    showLoading: MutableState<Boolean>,
) {
    // Any page value other than 0 or 1 emits no content.
    when (page) {
        0 -> {
            //第一步
            PageHowToScan(
                nextStep = { navHostController.navigateSingleTop(RouteDeviceModule.SparkySelectDeviceFragment) }
            )
        }
        1 -> {
            //第二步
            PageTwo(
                stepPage = viewModel.stepPage,
                wifiName = viewModel.wifiName,
                wifiPwd = viewModel.wifiPassword,
                needShowPwd = viewModel.wifiPasswordCanSee,
                voiceSendTiming = viewModel.voiceSendTiming,
                updateWifiPassword = viewModel::updateWifiPassword,
                increaseVoiceSendTiming = viewModel::increaseVoiceSendTiming,
                decreaseVoiceSendTiming = viewModel::decreaseVoiceSendTiming,
                clearWifiNameClick = viewModel::clearWifiNameClick,
                moveScanWifiBottomSheet = viewModel::moveScanWifiBottomSheet,
                moveWifiPasswordBottomSheet = viewModel::moveWifiPasswordBottomSheet,
                goToSetWifi = {
                    if (!beforeScanFail(context, needOpenGps.element, needOpenWifi.element, havePermission, needPermission)) {
                        // Reached only when beforeScanFail returns false, so the GPS, Wi-Fi and
                        // permission checks are done before the phone's network is read.
                        val wi = WifiUtil.getCurrentWifiInfo(context)
                        if (wi == null) {
                            //手机没有连接wifi
                            EventBusDealToast.postMes("请先手机连接WiFi!")
                            // The labelled return ends only this callback, so the user stays on
                            // the form after the toast.
                            return@PageTwo
                        }
                        var knownSsid: String? = wi.ssid
                        // Strips one pair of surrounding double quotes, so a reported "\"Home\""
                        // becomes Home before it is checked or passed on.
                        if (knownSsid != null && knownSsid.startsWith("\"") && knownSsid.endsWith("\"")) {
                            knownSsid = knownSsid.substring(1, knownSsid.length - 1)
                        }
                        // A null or blank SSID after stripping posts a toast instead of
                        // continuing.
                        if (!knownSsid.isNullOrBlank()) {
                            // A frequency of 2500 or more counts as 5 GHz: 5180 sets show5GHzWifi,
                            // while 2437 goes on to the view model.
                            if (wi.frequency >= 2500) {
                                //标示摄像头不支持5g wifi
                                show5GHzWifi.value = true
                            } else {
                                // Passes the unquoted SSID.
                                viewModel.phoneWifiConnectSuccess(knownSsid)
                            }
                        } else {
                            EventBusDealToast.postMes("未获取到WiFi名称!")
                        }
                    }

                },
                sureWifiPassword = {
                    if (viewModel.wifiName.value.isBlank()) {
                        // Validation reads the view model's current name and password values, not
                        // a copy held by the form.
                        EventBusDealToast.postMes("WiFi名称为空，请重新选择！")
                        return@PageTwo
                    }
                    if (viewModel.wifiPassword.value.isBlank()) {
                        EventBusDealToast.postMes("请填写WiFi密码！")
                        return@PageTwo
                    }
                    scope.catchLaunch {
                        // The loading flag is raised before the suspending check and lowered after
                        // it returns.
                        showLoading.value = true
                        val canConnect = viewModel.wifiCanConnect(viewModel.wifiName.value, viewModel.wifiPassword.value)
                        showLoading.value = false
                        if (canConnect) {
                            // Runs only when wifiCanConnect returns true.
                            viewModel.finishEditDeviceInfo()
                        }
                    }
                },
                addWifiManually = viewModel::addWifiManually,
                updateWifiList = viewModel::updateWifiList,
                resetWifiPassword = viewModel::resetWifiPassword,
                reconnectWifiConfirm = viewModel::reconnectWifiConfirm,
                hideBottomSheet = viewModel::hideBottomSheet,
            )
        }
    }
}
