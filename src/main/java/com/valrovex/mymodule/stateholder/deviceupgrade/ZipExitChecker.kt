/*
 * Builds callbacks for a device firmware upgrade: one makes sure a verified upgrade zip is on
 * local storage and then starts the update, and one resolves that zip's path from the version name
 * and the selected device. A third returns the selected device from a list and index read at call
 * time, and a fourth opens a single BLE connection to the first scanned device. The zip checker
 * calls the path getter and the device getter, and reports through the flag, event and result
 * callbacks it is given.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import android.app.Application
import android.content.Context
import android.os.Environment
import com.valrovex.basemodule.encryption.Md5Util
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceupdate.utils.ZipFileNetWorkUtil
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.mymodule.bean.normal.WrapUpdateBean
import com.valrovex.mymodule.bean.response.SoftwareInfoBean
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The returned lambda launches a new IO coroutine on each call, and reads the software info and
 * selected device inside it, so each run sees their current values.
 */
fun ZipExitChecker(
    coroutineScope: CoroutineScope,
    context: Context,
    emitEvent: suspend (DeviceScannedEvent) -> Unit,
    zipFileNetWorkUtil: ZipFileNetWorkUtil,
    getSelectedDevice: () -> WrapUpdateBean,
    updateSoftwareResult: (SoftwareUpdateResult) -> Unit,
    getSoftwareInfo: () -> SoftwareInfoBean,
    updateZipExit: (Boolean) -> Unit,
    startUpdate: (File) -> Unit,
): () -> Unit = {
    coroutineScope.launch(Dispatchers.IO) {
        val mFile = File(
            MFilePathGetter()(
                context,
                getSoftwareInfo(),
                getSelectedDevice()
            )
        )
        // With no server MD5, an existing local zip is used without any check; if that file is
        // missing, control falls through to the download branch.
        if (getSoftwareInfo().mdKey.isNullOrEmpty() && mFile.exists()) {
            LogUtil.d("ZipExitChecker 服务器MD5为空且本地升级包存在 直接去升级")

            updateZipExit.invoke(true)
            startUpdate.invoke(mFile)

        } else {
            // The local MD5 is only compared when the server provides one
            if (!getSoftwareInfo().mdKey.isNullOrEmpty() && Md5Util.MD5File(mFile) == getSoftwareInfo().mdKey) {
                LogUtil.d("ZipExitChecker 服务器MD5存在并且本地升级包正确 直接去升级")
                updateZipExit.invoke(true)
                startUpdate.invoke(mFile)
            } else {
                LogUtil.d("ZipExitChecker 本地升级包不存在或不正确 先下载升级包")
                // The flag is set to false before the download starts and is set to true only once
                // a zip has been accepted.
                updateZipExit.invoke(false)
                val downloadUrl = getSoftwareInfo().downloadUrl
                val information =
                    zipFileNetWorkUtil.getDownRequest(downloadUrl ?: "") {}
                LogUtil.d("ZipExitChecker 下载升级包 downloadUrl=$downloadUrl mFilePath=${mFile.path}")
                // The second element of the returned pair is treated as the downloaded file; when
                // it is null, the run ends as a failure.
                if (information.second != null) {
                    LogUtil.d("ZipExitChecker 升级包下载成功 重命名")
                    zipFileNetWorkUtil.renameFileOrDirectory(
                        information.second!!.path,
                        mFile.path
                    )

                    // The hash is checked again after the rename, since the download may be
                    // corrupt; a mismatched file is deleted so the next run downloads it again.
                    val expectedMd5 = getSoftwareInfo().mdKey
                    if (!expectedMd5.isNullOrEmpty() && Md5Util.MD5File(mFile) != expectedMd5) {
                        LogUtil.d("ZipExitChecker 升级包MD5校验失败")
                        mFile.delete()
                        emitEvent.invoke(DeviceScannedEvent.ShowToast("升级包下载失败"))
                        updateSoftwareResult(SoftwareUpdateResult.FAILURE)
                    } else {
                        LogUtil.d("ZipExitChecker 重命名成功 去升级")
                        updateZipExit.invoke(true)

                        startUpdate.invoke(mFile)
                    }

                } else {
                    LogUtil.d("ZipExitChecker 升级包下载失败")
                    emitEvent.invoke(DeviceScannedEvent.ShowToast("升级包下载失败"))
                    updateSoftwareResult(SoftwareUpdateResult.FAILURE)
                }
            }
        }

    }
}

/**
 * For versionName "1-2-3" the file name is "123.zip", placed in a folder named from the
 * device-type prefix and iteration number under the app's downloads directory.
 */
fun MFilePathGetter(): (Context, SoftwareInfoBean, WrapUpdateBean) -> String {
    val lambda: (Context, SoftwareInfoBean, WrapUpdateBean) -> String =
        { context, softwareInfoBean, selectedDevice ->
            val replace = softwareInfoBean.versionName?.replace("-", "")

            val path = context.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS
            )?.path + "/" + LbDeviceProperty.getSimpleNamePrefix(
                (LbDeviceProperty.getLbBleType(
                    selectedDevice.scanDeviceInfo.devType
                ))
            ) + selectedDevice.scanDeviceInfo.deviceIterationNumber + "/" + replace + ".zip"
            path
        }
    return lambda
}

fun SelectedDeviceGetter(
    getUpdateDeviceList: () -> List<WrapUpdateBean>,
    getSelectedIndex: () -> Int,
): () -> WrapUpdateBean {
    // The list and index are read again on every call, and an index outside the list throws
    // IndexOutOfBoundsException.
    return { getUpdateDeviceList()[getSelectedIndex()] }
}

// Connects to the first scanned device and stops the connection once it is established
fun OnceConnect(
    coroutineScope: CoroutineScope,
    application: Application,
    getScannedDevicesList: () -> List<LbDevice>,

    ): () -> Unit = {
    coroutineScope.catchLaunch {
        // The listener is registered before connect is called, so the connected callback is
        // already in place when the link comes up.
        LbUpBleUart.initialize(application, object : LbUpBleUart.BleListener() {
            override fun connected() {
                LogUtil.d("OnceConnect connected")
                LbUpBleUart.stop()
            }
        })
        // Only element 0 is used, so an empty scan list throws here.
        val mac = getScannedDevicesList()[0].mac
        val deviceHead = getScannedDevicesList()[0].deviceHead
        LogUtil.d("OnceConnect connect mac=$mac deviceHead=$deviceHead")
        LbUpBleUart.connect(
            getScannedDevicesList()[0].mac,
            getScannedDevicesList()[0].deviceHead
        )
    }
}
