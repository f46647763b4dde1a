package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valrovex.deviceModule.util.TpLinkBindConfig
import com.valrovex.deviceModule.util.TpLinkBindConfig.BindPageFlag

// Reads the current bind page flag and shows the matching step page, wiring each
// page's callbacks through to the caller.
@Composable
private fun PageTwo(
    curStepPage: MutableState<TpLinkBindConfig.BindPageFlag>,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    wifiPasswordCanSee: MutableState<Boolean>,
    voiceSendTiming: MutableIntState,

    onLinkStayChoose: (String) -> Unit,
    onCameraWirelessReady: () -> Unit,
    onCameraFlashFail: () -> Unit,
    onWiredDeviceOpen: () -> Unit,
    onWiredDeviceNetworkReady: () -> Unit,
    onResetSuccess: () -> Unit,
    onPhoneWifiConnectSuccess: () -> Unit,
    onWifiInfoPost: () -> Unit,
    onDeviceWifiConnectingTip: () -> Unit,
    onWiredNetworkFailReason: () -> Unit,
    onWiredNetworkRetry: () -> Unit,
    onResendVoice: () -> Unit,
    onRestartAdd: () -> Unit,
) {
    // The value is read once into page so the PAGE_DEVICE_ADD branch can smart-cast and read its
    // fields. Reading curStepPage.value here also recomposes this function whenever the step
    // changes.
    when (val page = curStepPage.value) {
        BindPageFlag.PAGE_SETUP_CHOOSE -> {
            PageLinkStyleToChoose(onLinkStayChoose)
        }
        BindPageFlag.PAGE_WIRED_POWER_READY -> {
            PageWiredOpenReady(onWiredDeviceOpen)
        }
        BindPageFlag.PAGE_WIRED_NETWORK_READY -> {
            PageWiredNetworkReady(onWiredDeviceNetworkReady)
        }
        BindPageFlag.PAGE_WIRED_NETWORK_FAIL -> {
            PageWiredNetworkFail(onWiredNetworkRetry, onWiredNetworkFailReason)
        }
        BindPageFlag.PAGE_WIRED_NETWORK_FAIL_REASON -> {
            // This page gets no callback, so nothing in this function moves the flow on from it.
            PageWiredNetworkReason()
        }

        BindPageFlag.PAGE_WIRELESS_READY -> {
            PageWirelessReady(onCameraWirelessReady, onCameraFlashFail)
        }
        BindPageFlag.PAGE_WIRELESS_RESET -> {
            PageDeviceReset(onResetSuccess)
        }
        BindPageFlag.PAGE_WIRELESS_PHONE_WIFI_SETTING -> {
            PagePhoneWifiConnect(onPhoneWifiConnectSuccess)
        }
        BindPageFlag.PAGE_WIRELESS_WIFI_PASSWORD_EDIT -> {
            PageWifiPasswordInput(wifiName, wifiPassword, wifiPasswordCanSee, onWifiInfoPost)
        }
        BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING -> {
            PageDeviceWifiConnect(
                voiceSendTiming,
                onDeviceWifiConnectingTip
            )
        }
        BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL -> {
            PageDeviceWifiConnectFail(onResendVoice){

            }
        }
        BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL_REASON -> {
            PageWirelessWifiConnectFailReason {
                // Going back to password entry is set directly on curStepPage, not through a
                // caller callback.
                curStepPage.value = BindPageFlag.PAGE_WIRELESS_WIFI_PASSWORD_EDIT
            }
        }
        is BindPageFlag.PAGE_DEVICE_ADD -> {
            // This is the only flag that carries data: wire type, network, server IP choice and
            // private-add flag. Its two failure outcomes switch the page here rather than
            // notifying the caller.
            PageDeviceAdding(
                wireType = page.wireType,
                network = page.network,
                sendServerIp = page.sendServerIp,
                addToPrivate = page.addToPrivate,
                onPhoneWifiConnectSuccess,
                onCanNotNetwork = {
                    curStepPage.value = BindPageFlag.PAGE_WIRELESS_DEVICE_CAN_NOT_NETWORK
                },
                onConnectFailReason = {
                    curStepPage.value = BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL_REASON
                }
            )
        }
        BindPageFlag.PAGE_WIRELESS_DEVICE_CAN_NOT_NETWORK -> {
            PageCameraCanNotNetwork(onRestartAdd)
        }
        else -> {
        }

    }


}
