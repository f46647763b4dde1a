/*
 * Records a Bluetooth device's log output to a text file for a set period, then uploads that file
 * as a WorkManager background job. doWork connects through LbUpBleUart and sends commands that
 * switch the device's log streams on. The listener appends each raw reply to the file and
 * reconnects after drops. When the polling loop ends, doWork switches the streams off and uploads
 * the file through FileRepository. It then submits the returned body through HelpCenterRepository
 * and reports failures as retries, which the shared retryTime counts.
 */
package com.valrovex.mymodule.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.TimeDownLoad
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.mymodule.repository.HelpCenterRepository
import com.valrovex.mymodule.utils.UploadDeviceLogUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

@HiltWorker
class UploadDeviceLogWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val uploadDeviceLogUtil: UploadDeviceLogUtil,
    private val fileRepository: FileRepository,
    private val helpCenterRepository: HelpCenterRepository
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Counts disconnects since the last connected callback. onDisconnected uses it to choose
     * between reconnecting and shutting down.
     */
    var connectTime = 0

    companion object {
        /**
         * Lives in the companion, so every instance of this worker in the process shares it.
         * Upload failures raise it, and it is reset to 0 on success or once it reaches 3.
         */
        var retryTime = 0
    }

    /**
     * Logs exceptions thrown inside coroutines launched in scope, such as the reconnect block in
     * onDisconnected.
     */
    private val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
        LogUtil.e("exceptionHandler catch throwable：" + throwable.message)
    }

    /**
     * SupervisorJob keeps one failed reconnect coroutine from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)

    override suspend fun doWork(): Result {
        // Every reply is appended to this one file, and it is deleted only after a successful
        // upload. Logs from earlier failed runs therefore stay in it and are uploaded again.
        val file = File(appContext.getExternalFilesDir("deviceLog")?.absolutePath + "/deviceLog.txt")
        // A missing mac becomes an empty string, and onDisconnected then skips reconnecting.
        val mac = inputData.getString("mac") ?: ""
        val iterationNumber = inputData.getString("iterationNumber") ?: ""
        val deviceType = inputData.getInt("deviceType", LbDeviceType.DEVICE_TYPE_NB_WR)
        val version = inputData.getString("version") ?: ""
        val lbBleType = LbDeviceProperty.getLbBleType(deviceType)
        LbUpBleUart.initialize( appContext, object : LbUpBleUart.BleListener() {
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean { // msgType消息类型，data数据
                LogUtil.d("onDataReplay:" + String(data))
                return true
            }

            override fun onOriginalDataReply(data: ByteArray) {
                val string = String(data)
                LogUtil.d("onOriginalDataReply:$string")
                // Replies are trimmed and appended in arrival order, whatever the device type.
                uploadDeviceLogUtil.appendLogToFile(file, string.trim())
                if (deviceType == LbDeviceType.DEVICE_TYPE_NB_WR && string.startsWith("#+GET_CAT1_ERROR")) {
                    // On iteration "3", a reply with text after the '=' triggers another request.
                    // A bare "#+GET_CAT1_ERROR=" ends the chain.
                    if (iterationNumber == "3" && string != "#+GET_CAT1_ERROR=") {
                        LbUpBleUart.sendOriginalMsg("@+GET_CAT1_ERROR=1".toByteArray())
                    }
                }
            }

            override fun onDisconnected() {
                // Drops 1 to 3 reconnect after a one-second pause. Drop 4 does neither branch, and
                // drop 5 onward switches the streams off and stops.
                connectTime += 1
                if (connectTime <= 3) {
                    if (mac.isNotEmpty()) {
                        uploadDeviceLogUtil.appendLogToFile(
                            file,
                            uploadDeviceLogUtil.getDeviceLogDes("onDisconnected", mac)
                        )
                        LbUpBleUart.stop()
                        Thread.sleep(1000)
                        // A new connection needs the stream commands again, so they are resent
                        // after connect.
                        scope.launch {
                            LbUpBleUart.connect(mac, lbBleType, iterationNumber)
                            LbUpBleUart.sendOriginalMsg("@+NB_RSSI=1".toByteArray())
                            LbUpBleUart.sendOriginalMsg("@+HR_LOGENA=1".toByteArray())
                            LbUpBleUart.sendOriginalMsg("@+PAH_LOG_ENA=1".toByteArray())
                        }
                    }
                }
                // 断开超过4次后关闭日志输出并停止连接
                if (connectTime > 4) {
                    LbUpBleUart.sendOriginalMsg("@+NB_RSSI=0".toByteArray())
                    LbUpBleUart.sendOriginalMsg("@+HR_LOGENA=0".toByteArray())
                    LbUpBleUart.sendOriginalMsg("@+PAH_LOG_ENA=0".toByteArray())
                    LbUpBleUart.stop()
                }
            }

            override fun connected() {
                uploadDeviceLogUtil.appendLogToFile(
                    file,
                    uploadDeviceLogUtil.getDeviceLogDes("connected", mac)
                )
                // Resetting here gives each new run of consecutive drops its own budget of three
                // reconnects.
                connectTime = 0
            }
        },  object : LbUpBleUart.BleLogListener() {
            override fun onLog(log: String?) {
                super.onLog(log)
                LogUtil.d("BleLogListener:" + log)
            }

            override fun onError(errorInfo: String?) {
                super.onError(errorInfo)
                LogUtil.d("BleLogListener:" + errorInfo)
            }

        },  243)
        // NB_WR on iteration "3" also requests GET_CAT1_ERROR, and the reply handler repeats that
        // request.
        LbUpBleUart.connect(mac, lbBleType, iterationNumber)
        if (deviceType == LbDeviceType.DEVICE_TYPE_NB_WR && iterationNumber == "3") {
            LbUpBleUart.sendOriginalMsg("@+GET_CAT1_ERROR=1".toByteArray())
        }
        LbUpBleUart.sendOriginalMsg("@+NB_RSSI=1".toByteArray())
        LbUpBleUart.sendOriginalMsg("@+HR_LOGENA=1".toByteArray())
        LbUpBleUart.sendOriginalMsg("@+PAH_LOG_ENA=1".toByteArray())
        // Progress is 300 minus the remaining time, so the first report is 1. The loop ends once
        // timeDownLoad.timeLast reads 0 or less, checked once per second.
        var timeLast = 299
        val timeDownLoad = TimeDownLoad(timeLast)
        while (timeLast > 0) {
            setProgress(workDataOf("progress" to 300 - timeLast))
            delay(1000)
            timeLast = timeDownLoad.timeLast
        }
        // Switches off the same three streams enabled above before disconnecting.
        LbUpBleUart.sendOriginalMsg("@+NB_RSSI=0".toByteArray())
        LbUpBleUart.sendOriginalMsg("@+HR_LOGENA=0".toByteArray())
        LbUpBleUart.sendOriginalMsg("@+PAH_LOG_ENA=0".toByteArray())
        LbUpBleUart.stop()
        LogUtil.d("收集信息完成")
        // This check runs after collection. On the run after three counted failures, logs are
        // gathered but not uploaded, and the counter starts over.
        if (retryTime >= 3) {
            retryTime = 0
            LogUtil.d("到达最大尝试次数")
            return Result.failure()
        }
        // The file exists only if some reply was appended, in this run or a failed earlier one.
        if (!file.exists()) {
            LogUtil.d("文件不存在")
            return Result.failure()
        }
        return withContext(Dispatchers.IO) {
            try {
                // The upload has two steps: the stored file's body is sent on to uploadDeviceLog
                // below.
                val data = fileRepository.updateFile(file)
                if (data.body == null) {
                    retryTime++
                    return@withContext Result.retry()
                }
                var productNumber = 0
                // Device types not listed keep productNumber 0, the same as NB_WR.
                when (deviceType) {
                    LbDeviceType.DEVICE_TYPE_NB_WR -> {
                        productNumber = 0
                    }
                    LbDeviceType.DEVICE_TYPE_NB_WT -> {
                        productNumber = 1
                    }
                    LbDeviceType.DEVICE_TYPE_NB_WH -> {
                        productNumber = 3
                    }
                    LbDeviceType.DEVICE_TYPE_NB_AN -> {
                        productNumber = 42
                    }
                }
                val callResponse = helpCenterRepository.uploadDeviceLog(
                    productNumber,
                    mac, version, 2, data.body!!, "", "", "").first()
                // Only status 200 counts as success. Deleting the file makes the next run start
                // with an empty log.
                if (callResponse?.status == NetWorkConfig.STATUS_200) {
                    if (file.exists()) {
                        file.delete()
                    }
                    LbUpBleUart.stop()
                    retryTime = 0
                    return@withContext Result.success()
                }
                retryTime++
                return@withContext Result.retry()
            } catch (e: Throwable) {
                val cause = e.cause
                val message = e.message
                LogUtil.d("异常了$cause$message")
                retryTime++
                return@withContext Result.retry()
            }
        }
    }
}
