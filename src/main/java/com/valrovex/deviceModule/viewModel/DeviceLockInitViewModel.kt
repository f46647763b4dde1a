/*
 * Scans for nearby TTLock locks over Bluetooth and exposes the results as Compose state.
 * initLockSdk prepares the SDK's Bluetooth service before startScanLock runs. Each scan clears
 * scanList and fills it from the SDK callback, with one entry per MAC address. The init block
 * separately watches the registration flag and raises finishFlag for the UI.
 */
package com.valrovex.deviceModule.viewModel

import android.content.Context
import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.deviceModule.bean.ScanStatusEnum
import com.valrovex.library_device.bean.LbDevice
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.api.TTLockClient
import com.ttlock.bl.sdk.callback.ScanLockCallback
import com.ttlock.bl.sdk.entity.LockError

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

class DeviceLockInitViewModel @Inject constructor(
    private val loginSharePreference: LoginSharePreferencesUtil
) : ViewModel() {
    val scanDeviceStatus = mutableStateOf(ScanStatusEnum.INIT)
    /**
     * Set by startScanLock and cleared by onFail or stopScanLock, so stopScanLock only calls the
     * SDK while a scan is marked active.
     */
    private var scanning = false
    val scanList = mutableStateListOf<LbDevice>()
    val chooseMac = mutableStateOf("")
    var finishFlag = mutableStateOf(false)

    init {
        // Finish once the user is no longer registered
        viewModelScope.catchLaunch {
            loginSharePreference.isRegister.collectLatest {
                if (it.not()) finishFlag.value = true
            }
        }
    }

    //初始化ttlock服务
    fun initLockSdk(context: Context) {
        TTLockClient.getDefault().prepareBTService(context)
    }

    //扫描锁
    fun startScanLock() {
        scanning = true
        scanList.clear()
        TTLockClient.getDefault().startScanLock(object : ScanLockCallback {
            override fun onScanLockSuccess(device: ExtendedBluetoothDevice?) {
                // A device whose address is already in scanList is ignored, so repeated scan
                // results do not add duplicates; a null device adds nothing.
                scanList.find { it.mac == device?.address } ?: run {
                    device?.let {
                        scanList.add(
                            LbDevice().apply {
                                mac = it.address
                                // Power is fixed at 100 here and is not read from the scan result.
                                power = 100
                                rssi = it.rssi
                            }
                        )
                    }
                }
            }

            override fun onFail(lockError: LockError?) {
                // Clearing the flag on failure means a later stopScanLock skips the SDK stop call.
                scanning = false
                Log.e("DeviceLockInitViewModel", "onFail: " + Gson().toJson(lockError))
            }

        })
    }


    fun stopScanLock() {
        if (scanning) {
            scanning = false
            TTLockClient.getDefault().stopScanLock()
        }
    }
}
