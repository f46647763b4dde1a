/*
 * Runs a BLE firmware update as a WorkManager coroutine worker, optionally followed by a picture
 * upload and a data-save step, over the LbUpBleUart link. preWork reads the device JSON, address
 * and zip path from inputData, connects and starts an LE scan. doWork then suspends until
 * handleCombineStatus, fed by the combined dfuStatus and dfuDesc flows, resumes it with a Result.
 * Progress is a state machine: code writes DfuStatus values into _status, and StatusCollector
 * reacts to them on IO. UART callbacks, timeouts and unzip jobs push the next status. The chip
 * type picks the path: Goodix goes through a three-step verify handshake tracked by `status` and
 * then EasyDfu2, while Nordic drops the UART and starts the Nordic DFU service; all fields are
 * shared between Main and IO coroutines on `scope`.
 */
package com.valrovex.deviceupdate.worker

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.goodix.ble.gr.toolbox.app.libfastdfu.DfuProgressCallback
import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceupdate.scanner.DeviceScanner
import com.valrovex.deviceupdate.selector.DefaultDeviceSelector
import com.valrovex.deviceupdate.service.DfuService
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.getCRC
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.library_device.lb_ble.LbUpBleUart.BleListener
import com.valrovex.library_device.lb_ble.LbUpBleUart.BleLogListener
import com.valrovex.library_device.lb_ble.append
import com.valrovex.library_device.lb_ble.to2String
import com.valrovex.library_device.lb_ble.toByteArraySpec
import com.valrovex.library_device.util.LbBleUart.BleChipGoodix
import com.valrovex.library_device.util.LbBleUart.BleChipManufacturer
import com.valrovex.library_device.util.LbBleUart.BleChipNordic
import com.valrovex.library_device.util.LbBleUart.BleChipUnknown
import com.valrovex.mymodule.utils.UpdateLogUtil
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatus
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusDataSaveComplete
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusDefault
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusDfuSuccess
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusGetChipSuccessAndDfu
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUnzipDatAndBin
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUnzipPicAndDfu
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUpdateError
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUpdatePicComplete
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUpdateSuccess
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusVerifyComplete
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewInit
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewLoading
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewStatus
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewSuccess
import com.valrovex.nb_dfu_update.viewModel.dfutool.PictureInfoBean
import com.valrovex.nb_dfu_update.viewModel.dfutool.PKG_SEND_TIMES
import com.valrovex.nb_dfu_update.viewModel.dfutool.analyzeBitmap
import com.valrovex.nb_dfu_update.viewModel.dfutool.analyzeBitmapFileName
import com.valrovex.nb_dfu_update.viewModel.dfutool.byteArrayToInt
import com.valrovex.nb_dfu_update.viewModel.dfutool.delFolder
import com.valrovex.nb_dfu_update.viewModel.dfutool.getDecrementedAddress
import com.valrovex.nb_dfu_update.viewModel.dfutool.getGoodixUpdateFile
import com.valrovex.nb_dfu_update.viewModel.dfutool.getIncrementedAddress
import com.valrovex.nb_dfu_update.viewModel.dfutool.getZipFile
import com.valrovex.nb_dfu_update.viewModel.dfutool.intToByteArray
import com.valrovex.nb_dfu_update.viewModel.dfutool.toByteArray3
import com.valrovex.nb_dfu_update.viewModel.dfutool.unZipFile
import com.squareup.moshi.Moshi
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.CRC32
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * Built by assisted injection. The Context and WorkerParameters come from the worker factory,
 * while Moshi (used to parse the device JSON) and UpdateLogUtil come from the dependency graph.
 */
class DeviceDfuWorker @AssistedInject constructor(
    @Assisted val mApplication: Context,
    @Assisted workerParams: WorkerParameters,
    private val moshi: Moshi,
    internal val updateLogUtil: UpdateLogUtil,
) :
    CoroutineWorker(mApplication, workerParams) {

    /**
     * Only prints the throwable. A crash inside a coroutine launched on scope therefore neither
     * ends the worker nor sets an error status; any failure that should stop the update has to
     * push DfuStatusUpdateError itself.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    /**
     * Separate from the worker's own coroutine and lives until doWork's cancellation handler
     * cancels it. SupervisorJob keeps one failed child from cancelling the others. Work launched
     * without a dispatcher, such as delayHandle and connectDevice, runs on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + exceptionHandler)

    internal val TAG = "DeviceDfuWorker"

    //基本零件
    internal var isConnected = false //通信是否连接
    /**
     * Mutated during the update. Nordic start swaps mac and sets isBoot, and deviceDfuSuccess
     * replaces the object with the re-scanned device. Callers reach it through requireDfuDevice or
     * `!!`.
     */
    internal var dfuDevice: LbDevice? = null //升级设备
    /**
     * Set from the "file" input path in preWork or passed to startUpdateZip.
     */
    internal var mZipFile: File? = null //升级包
    /**
     * getDefaultAdapter gives null on hardware without Bluetooth. Every use is null-safe, so
     * scanning and address lookup then do nothing.
     */
    private var bleAdapter: BluetoothAdapter? = null

    //图片升级
    internal var updateDfuSuccess = false //升级对象是否成功
    /**
     * Set true only by resendPic when the device reports no failed pictures. updateDfuSuccess
     * above is set in deviceDfuSuccess; while it is false, picture progress fills 0–50%, and
     * afterwards the bar shows a fixed 99.
     */
    internal var updatePicSuccess = false //升级图片是否成功

    //功能载体
    private var dfuRetryTimes = 3 //dfu重试次数
    /**
     * Holds the coroutine collecting _status; collectStatus cancels the old one so only one
     * collector reacts to each status.
     */
    internal var job: Job? = null
    /**
     * Decremented on every unrequested disconnect, and a reconnect happens only while it is still
     * above 0. Starting at 3, the first two disconnects reconnect and the third becomes an error.
     */
    private var connectTimes = 3 //连接重试次数
    /**
     * Filled with the .bmp files of picFold after unzipping. resendPic replaces it with only the
     * pictures the device asks for again.
     */
    private var picFileList: MutableList<File> = mutableListOf() //待发送的图片文件
    /**
     * Read from the first value byte of the tag-2 section of the verify step-one reply. If it is
     * still -1 after parsing, that reply is turned into an error.
     */
    var goodixMode: Byte = -1//-1 不可升级，2 需要进行拷贝升级
    /**
     * Built from value bytes 1–4 of the tag-2 section by byteArrayToInt; used only for
     * startDfuInCopyMode.
     */
    var goodixCopyAddress = 0
    /**
     * The dat and bin files below are set together by unzipDatAndBinPackage. The bin length goes
     * into the opcode and its contents into EasyDfu2; the dat contents form the init package.
     */
    private var goodixDatFile: File? = null
    private var goodixBinFile: File? = null
    /**
     * Recreated on every accepted step-one reply and fed the section values. Its value is what
     * sendCrcInfo sends.
     */
    var crC32 = CRC32()
    /**
     * Index of the next picture in picFileList. When it equals the list size, every picture has
     * been handed out.
     */
    private var currentPicPos = 0 //当前图片升级
    /**
     * Last overall percent shown. Before firmware DFU, picture upload sets it to at most 50. At
     * DFU start, latestDfuBasePercent copies it, and DFU progress is then scaled into the
     * remaining span up to 99.
     */
    private var latestPercent = 0
    private var latestDfuBasePercent = 0
    /**
     * Registered with the global DfuServiceListenerHelper in startToNordicDfu and removed in
     * unregisterNordicListeners.
     */
    private val nordicLogListener = NordicDfuLogListener()
    /**
     * Keeps the registered progress-listener instance so the same object can be unregistered
     * later.
     */
    private var nordicProgressListener: DfuProgressListener? = null

    //@formatter:off
    internal var dfuFile: File? = null
    /**
     * Folder named after the picture part of the zip name. initParam deletes it at the next reset.
     */
    private var picFold: File? = null //图片路径
    /**
     * The folder name read as hexadecimal, for example "1A" gives 26. No folder gives 0, and a
     * name that is not hex throws NumberFormatException.
     */
    private val picVersion: Int
        get() = picFold?.name?.toInt(16) ?: 0 //图片包版本号
    /**
     * The picture being sent. The .bin branch of getBitmapByIndex mutates its fields in place, so
     * fields it does not set keep earlier values.
     */
    private var currentPicInfo: PictureInfoBean = PictureInfoBean() //当前的图片
    /**
     * Set in onGetBleChip from LbUpBleUart; handleDfuZipFile branches on it.
     */
    internal var currentBleChip: BleChipManufacturer = BleChipUnknown()
    /**
     * Number of resend rounds done; when it reaches 3, resendPic gives up on pictures and starts
     * the data save.
     */
    private var picResendTimes: Int = 0
    /**
     * Counts the error-class replies for the current picture. Each one restarts the picture at
     * offset 0 until PKG_SEND_TIMES is reached, and then the next picture is sent.
     */
    private var sendPicTimes =0
    /**
     * The only pending timeout. waitTimeTodo cancels it before arming a new one.
     */
    private var waitTimeJob: Job? = null
    //@formatter:on

    //初始化所有参数
    internal fun initParam() {
        // Captures the picture folder before picFold is cleared, so the previous run's unpacked
        // pictures can still be deleted at the end. The verify `status`, searchMac and waitTimeJob
        // are not touched by this reset.
        val oldPicFold = picFold
        dfuDevice = null
        mZipFile = null
        picFold = null
        updatePicSuccess = false
        updateDfuSuccess = false
        picFileList = mutableListOf()
        goodixMode = -1
        dfuRetryTimes = 3
        connectTimes = 3
        goodixCopyAddress = 0
        goodixDatFile = null
        goodixBinFile = null
        crC32 = CRC32()
        currentPicPos = 0
        latestPercent = 0
        latestDfuBasePercent = 0
        currentPicInfo = PictureInfoBean()
        currentBleChip = BleChipUnknown()
        picResendTimes = 0
        sendPicTimes =0
        dfuFile = null
        // Null when no picture package was unpacked, so nothing is deleted.
        oldPicFold?.run {
            delFolder(absolutePath)
        }
    }

    /**
     * Non-empty while searchMacForTimeout waits. scanCallback clears it when a matching address is
     * seen, and that is how the search learns it succeeded.
     */
    private var searchMac = ""

    //监听升级状态流
    private fun collectStatus() {
        // Cancels any earlier collector so repeated calls do not leave two collectors running each
        // step twice.
        job?.cancel()
        job = scope.launch(Dispatchers.IO) {
            // StatusCollector receives every _status value on IO. StateFlow skips a value equal to
            // the current one, which is why refreshStatusFlow assigns fresh instances.
            _status.collect(StatusCollector(this@DeviceDfuWorker))
        }
    }

    /**
     * The order matters: the collector starts before any status is set, the device is known before
     * connecting, and the UART listener is registered before connectDevice so callbacks from the
     * new link are caught.
     */
    private fun preWork() {
        updateLogUtil.createLogFile()
        collectStatus()
        bleAdapter = BluetoothAdapter.getDefaultAdapter()
        // A missing "lbDevice" key leaves dfuDevice null. Later requireDfuDevice calls then turn
        // that into an error status.
        dfuDevice = inputData.getString("lbDevice")?.run {
            moshi.adapter(LbDevice::class.java).fromJson(this)
        }
        dfuDevice?.run {
            // Replaces the device's BluetoothDevice with one built from the "address" key.
            // getRemoteDevice throws IllegalArgumentException for a malformed address.
            bluetoothDevice =
                inputData.getString("address")?.run {
                    bleAdapter?.getRemoteDevice(this)
                }

        }

        mZipFile = inputData.getString("file")?.run {
            File(this)
        }
        initUartListener()
        // connectDevice waits 200 ms in a coroutine, so the three status values below are in place
        // before the connection attempt.
        connectDevice()
        _status.value = DfuStatusDefault()
        _dfuStatus.value = DfuViewLoading(0)
        _dfuDesc.value = ""
        // Unfiltered low-latency scan that scanCallback uses to notice the device reappearing. It
        // runs until stopRetryScan in deviceDfuSuccess.
        startRetryScan()
    }

    /**
     * After preWork, the worker suspends until a continuation resume inside handleCombineStatus.
     * combine emits whenever either flow changes, and collectLatest cancels handling of the
     * previous combined value when a newer one arrives. The Nordic listeners are unregistered both
     * on cancellation and after a normal resume.
     */
    override suspend fun doWork(): Result {
        preWork()
        return suspendCancellableCoroutine<Result> { cancellableContinuation ->
            val job = scope.catchLaunch {
                dfuStatus.combine(dfuDesc) { dfuStatus, dfuDesc ->
                    combineStatus(this@DeviceDfuWorker, dfuStatus, dfuDesc)
                }.collectLatest {
                    handleCombineStatus(it, cancellableContinuation, this@DeviceDfuWorker, scope)
                }
            }
            // Runs when WorkManager stops the worker. The scope is cancelled only after 5 s, so
            // work already launched on it can still run. The UART is stopped and the global Nordic
            // listeners are released at once.
            cancellableContinuation.invokeOnCancellation {
                CollectCancelHandler(job, this@DeviceDfuWorker)(it)
                scope.launch {
                    delay(5000)
                    scope.cancel()
                }
                closeConnect()
                unregisterNordicListeners()
            }
        }.also { unregisterNordicListeners() }
    }

    // Nordic的监听是全局的，结束时注销，否则会一直持有这个worker
    private fun unregisterNordicListeners() {
        DfuServiceListenerHelper.unregisterLogListener(mApplication, nordicLogListener)
        // Null when the Nordic path never started, so there is nothing to unregister.
        nordicProgressListener?.let { DfuServiceListenerHelper.unregisterProgressListener(mApplication, it) }
    }

    /**
     * Compares the device-reported picture version with the picture folder name. When both are
     * null they count as equal and this returns true.
     */
    internal fun isLatestPic(): Boolean = dfuDevice?.picVersion == picFold?.name

    /**
     * Fire-and-forget delay on the main thread. It cannot be cancelled on its own, only together
     * with scope.
     */
    private fun delayHandle(time: Long, delayTodo: () -> Unit) {
        scope.catchLaunch {
            delay(time)
            delayTodo()
        }
    }

    /**
     * Starts an update for a given device and file with the same connection steps as preWork. It
     * reads no inputData, creates no log file and does not start the status collector; the
     * caller's mStatus becomes the first status.
     */
    fun startUpdateZip(lbDevice: LbDevice, zipFile: File, mStatus: DfuStatus = DfuStatusDefault()) {
        dfuDevice = lbDevice
        mZipFile = zipFile

        initUartListener()
        connectDevice()
        _status.value = mStatus
        _dfuStatus.value = DfuViewLoading(0)
        _dfuDesc.value = ""
        startRetryScan()
    }


    //处理dfu的zip包 按照芯片类型分别处理
    internal fun handleDfuZipFile() {
        // Goodix unpacks dfuFile into dat and bin files; Nordic releases the UART and starts the
        // Nordic service 2 s later. An unknown chip ends the update with an error status.
        when (currentBleChip) {
            //如果是高识芯片，解压之后获取到DAT和BIN文件
            is BleChipGoodix -> {

                // Throws NullPointerException if dfuFile was never set by unzipPicAndDfuPackage.
                unzipDatAndBinPackage(dfuFile!!)

            }
            //如果是nordic芯片，断开连接后延时进行nordic升级
            is BleChipNordic -> {

                // The UART link is stopped before the Nordic DFU service opens its own connection
                // to the same device, and the 2 s delay separates the two.
                closeConnect()
                delayHandle(2_000) {
                    startToNordicDfu()
                }

            }
            is BleChipUnknown -> {

                _status.value = DfuStatusUpdateError("")

            }
        }
    }

    /**
     * Clears the description and the connected flag before stopping the UART, so isConnected is
     * false from this point on.
     */
    internal fun closeConnect() {
        _dfuDesc.value = ""
        isConnected = false
        LbUpBleUart.stop()
    }

    //自定义升级-前验证
    internal fun startToVerifyBeforeGoodixDfu() {

        // Resets the handshake to its first state; sendUpdateOpCode sends only from INIT.
        status = VERIFY_STATUS.STATUS_STEP_INIT
        sendUpdateOpCode()

    }

    //-------------------------------Goodix升级----------------------------------
    internal fun scanGoodixDfuDevice() {

        // Runs scanGoodixDfuDeviceRoutine on IO with the current device. With no device, only the
        // error status is set.
        _dfuDesc.value = "扫描Goodix升级设备对象"
        requireDfuDevice()?.run {
            scope.launch(Dispatchers.IO) {
                scanGoodixDfuDeviceRoutine(this@run)
            }
        }

    }

    // 扫描到目标设备后发起升级
    internal fun startToGoodixDfu(device: BluetoothDevice) {

        // Stores the found device and wires EasyDfu2 callbacks into the shared progress and retry
        // logic.
        dfuDevice?.bluetoothDevice = device
        _dfuDesc.value = ""
        val dfu = EasyDfu2()
        dfu.setListener(object : DfuProgressCallback {
            override fun onDfuStart() {
                // Captures the progress reached so far, such as picture upload up to 50, so DFU
                // percent continues from there.
                latestDfuBasePercent = latestPercent
            }

            override fun onDfuProgress(percent: Int) {
                _dfuDesc.value = "" + percent
                // Maps DFU percent into the span from the base to 99. Example: base 50 and percent
                // 40 gives 50 + 49*40/100 = 69 with integer division; the cap keeps DFU alone from
                // showing 100.
                latestPercent = (latestDfuBasePercent + (99 - latestDfuBasePercent) * percent / 100)
                    .run { if (this > 99) 99 else this }
                _dfuStatus.value = DfuViewLoading(latestPercent)
                _dfuDesc.value = "Goodix升级UI:$latestPercent"
            }

            override fun onDfuComplete() {
                _dfuDesc.value = ""
                deviceDfuSuccess()
            }

            override fun onDfuError(message: String?, error: Error?) {
                // Counts against dfuRetryTimes and, if retries remain, reconnects once the device
                // is seen advertising again.
                scanAndRetry("Goodix dfu error$message|$error")
            }

        })
        requireDfuDevice()?.run {
            // A device already in boot mode, and any mode other than 2, gets a plain startDfu.
            // Mode 2 uses copy mode with the address from the verify reply. A null goodixBinFile
            // makes FileInputStream throw.
            if (isBoot) {
                _dfuDesc.value = ""
                dfu.startDfu(mApplication, device, FileInputStream(goodixBinFile))
            } else if (goodixMode == 2.toByte()) {
                _dfuDesc.value = ""
                dfu.startDfuInCopyMode(
                    mApplication,
                    device,
                    FileInputStream(goodixBinFile),
                    goodixCopyAddress
                )
            } else {
                _dfuDesc.value = ""
                dfu.startDfu(mApplication, device, FileInputStream(goodixBinFile))
            }
        }
    }

    /**
     * Returns the device or, when it is null, sets an error status and returns null, so callers
     * chaining ?.run stop on the error.
     */
    private fun requireDfuDevice() = (dfuDevice ?: run {
        _status.value = DfuStatusUpdateError("")
        null
    })

    private fun deviceDfuSuccess() {
        // With the base at 99, any later progress callback maps to 99.
        latestDfuBasePercent = 99
        stopRetryScan()
        _dfuDesc.value = ""
        // Scans for up to 30 s on IO. With isBoot set, it searches getDecrementedAddress(mac);
        // onDfuProcessStarted sets isBoot together with replacing mac by
        // getIncrementedAddress(mac). Finding the device replaces dfuDevice and reports DFU
        // success, while a miss is an error.
        requireDfuDevice()?.run {
            scope.launch(Dispatchers.IO) {
                updateDfuSuccess = true
                val tempDevice = if (!isBoot)
                    DeviceScanner(mac).searchUsing(DefaultDeviceSelector(), 30 * 1000L)
                else
                    DeviceScanner(getDecrementedAddress(mac)).searchUsing(
                        DefaultDeviceSelector(),
                        30 * 1000L
                    )
                if (tempDevice != null) {
                    dfuDevice = tempDevice
                    _status.value = DfuStatusDfuSuccess()
                } else {
                    _status.value = DfuStatusUpdateError("")
                }
            }
        }
    }

    //-------------------------------Nordic升级----------------------------------
    // 开始Nordic升级
    internal fun startToNordicDfu() {
        _dfuDesc.value = ""
        // These listeners are registered globally with DfuServiceListenerHelper, so
        // unregisterNordicListeners must run when the worker ends or the helper keeps referencing
        // this worker.
        DfuServiceListenerHelper.registerLogListener(
            mApplication,
            nordicLogListener
        )
        DfuServiceListenerHelper.registerProgressListener(
            mApplication,
            object : DfuProgressListenerAdapter() {
                override fun onProgressChanged(
                    deviceAddress: String,
                    percent: Int,
                    speed: Float,
                    avgSpeed: Float,
                    currentPart: Int,
                    partsTotal: Int
                ) {
                    // Uses the same base-to-99 scaling as the Goodix callback.
                    _dfuDesc.value = "" + percent
                    latestPercent = (latestDfuBasePercent + (99 - latestDfuBasePercent) * percent / 100)
                        .run { if (this > 99) 99 else this }
                    _dfuStatus.value = DfuViewLoading(
                        latestPercent
                    )
                    _dfuDesc.value = "Nordic升级UI:$latestPercent"
                }

                override fun onDfuCompleted(deviceAddress: String) {
                    _dfuDesc.value = ""
                    deviceDfuSuccess()
                }

                override fun onDfuProcessStarted(deviceAddress: String) {
                    // Swaps mac and sets isBoot only for a non-boot device. A retried DFU on the
                    // same object therefore does not shift the address twice.
                    dfuDevice?.run {
                        if (!isBoot) {
                            this.mac = getIncrementedAddress(this.mac)
                            this.isBoot = true
                        }
                    }
                    // Progress from this point is scaled from the percent already shown.
                    latestDfuBasePercent = latestPercent
                }

                override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
                    // Takes the same retry path as a Goodix error.
                    scanAndRetry("Nordic dfu error$error|$errorType|$message")
                }

                // Left empty, so an aborted DFU sets no status here.
                override fun onDfuAborted(deviceAddress: String) {
                }
            }.also { nordicProgressListener = it })

        requireDfuDevice()?.run {
            // A null dfuFile leaves the controller null and falls into the error branch below.
            val dfuServiceController: DfuServiceController? = dfuFile?.run {
                // On Android O and later, a notification channel is created and the DFU service
                // runs in the foreground with its notification. Older versions run without either.
                // Both send a receipt notification every 12 packets and wait 100 ms before
                // preparing each data object.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    DfuServiceInitiator.createDfuNotificationChannel(mApplication)
                    DfuServiceInitiator(mac)
                        .setDeviceName(deviceName)
                        .setPrepareDataObjectDelay(100L)
                        .setPacketsReceiptNotificationsEnabled(true)
                        .setPacketsReceiptNotificationsValue(12)
                        .setDisableNotification(false)
                        .setZip(absolutePath)
                        .setForeground(true)
                        .start(mApplication, DfuService::class.java)
                } else {

                    DfuServiceInitiator(mac)
                        .setDeviceName(deviceName)
                        .setPrepareDataObjectDelay(100L)
                        .setPacketsReceiptNotificationsEnabled(true)
                        .setPacketsReceiptNotificationsValue(12)
                        .setDisableNotification(true)
                        .setZip(absolutePath)
                        .setForeground(false)
                        .start(mApplication, DfuService::class.java)

                }
            }
            dfuServiceController ?: run {
                _status.value = DfuStatusUpdateError("")
            }
        }
    }

    internal fun scanAndRetry(errorInfo: String) {
        // Pre-decrement: starting at 3, the first two errors retry and the third reports errorInfo
        // as the final error.
        if (--dfuRetryTimes <= 0) {
            _status.value = DfuStatusUpdateError(errorInfo)
        } else {
            _dfuDesc.value = "$errorInfo"
            scope.catchLaunch {
                val device = requireDfuDevice() ?: return@catchLaunch
                Log.e(TAG, "正在扫描设备信号" + device.mac)
                _dfuDesc.value = "正在扫描设备信号" + device.mac
                // The flow waits up to about 5 s for scanCallback to see the device. When it is
                // seen, a reconnect follows after 2 s; on a miss the flow emits false and nothing
                // else happens here.
                searchMacForTimeout(device.mac).collectLatest {
                    if (it) {
                        delay(2_000L)
                        connectDevice()
                    }
                }
            }
        }
    }

    //重新发射当前状态
    private fun refreshStatusFlow() {
        // Assigns a new instance of the same status type so StatusCollector can run the current
        // step again on a fresh link. DfuStatusUpdateError is re-emitted with an empty message.
        _status.value.run {
            when (this) {
                is DfuStatusDefault -> _status.value = DfuStatusDefault()
                is DfuStatusUnzipPicAndDfu -> _status.value = DfuStatusUnzipPicAndDfu()
                is DfuStatusGetChipSuccessAndDfu -> _status.value =
                    DfuStatusGetChipSuccessAndDfu()
                is DfuStatusUpdatePicComplete -> _status.value = DfuStatusUpdatePicComplete()
                is DfuStatusDataSaveComplete -> _status.value = DfuStatusDataSaveComplete()
                is DfuStatusUnzipDatAndBin -> _status.value = DfuStatusUnzipDatAndBin()
                is DfuStatusVerifyComplete -> _status.value = DfuStatusVerifyComplete()
                is DfuStatusDfuSuccess -> _status.value = DfuStatusDfuSuccess()
                is DfuStatusUpdateSuccess -> _status.value = DfuStatusUpdateSuccess()
                is DfuStatusUpdateError -> _status.value = DfuStatusUpdateError("")
            }
        }
    }

    //初始化串口监听
    private fun initUartListener() {
        LbUpBleUart.initialize(mApplication, object : BleListener() {
            override fun onGetBleChip() {
                // Reports the chip type only from this callback. For a boot-mode device, or one
                // without pictures to update, it goes straight to DFU, and boot mode releases the
                // UART first. Other devices get no status change here. A null dfuDevice throws.
                currentBleChip = LbUpBleUart.getBleChipType()
                _dfuDesc.value = "已获取到芯片类型" + currentBleChip::class.java.name
                //拿到芯片类型之后，那这一步就是直接进行快速升级
                if (dfuDevice!!.isBoot || !dfuDevice!!.needUpdatePic) {
                    if (dfuDevice!!.isBoot) {
                        closeConnect()
                    }
                    _status.value = DfuStatusGetChipSuccessAndDfu()
                }
            }

            override fun onUartReady() {
                _dfuDesc.value = "设备连接成功"
                // Marks the link usable and repeats the current status so the interrupted step
                // restarts on the new connection.
                isConnected = true
                refreshStatusFlow()
            }

            override fun connected() {
            }

            override fun onDisconnected() {
                _dfuDesc.value = "设备非主动断开连接"
                isConnected = false
                // A reconnect needs a non-boot device that still has pictures to send and attempts
                // left; a null device also falls into the error branch.
                connectTimes -= 1
                if (dfuDevice?.isBoot == false && dfuDevice?.needUpdatePic == true && connectTimes>0) {
                    connectDevice()
                } else {
                    _status.value = DfuStatusUpdateError("")
                }
            }

            override fun onOriginalDataReply(data: ByteArray) {
                data.run {
                    // Raw replies drive the picture and data-save protocol in handleReplyData.
                    handleReplyData(this)
                    _dfuDesc.value = "dev->app:" + String(this)
                }

            }

            // Only message type 3 is handled. data[0] picks the verify step and -1 signals a
            // rejection; every reply is reported as consumed by returning true.
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {
                data.run {
                    when (msgType) {
                        3.toByte() -> {
                            when (data.getOrNull(0)) {
                                //升级先执行高识的一些系列操作
                                //步骤一
                                1.toByte() -> {
                                    // A step reply is accepted only while its request is
                                    // outstanding. Late or repeated replies are logged and
                                    // ignored, so they cannot push the handshake forward.
                                    if (status == VERIFY_STATUS.STATUS_STEP_ONE_SEND) {
                                        status = VERIFY_STATUS.STATUS_STEP_ONE_RECEIVE
                                        _dfuDesc.value = "验签：收到验签步骤一.$status"
                                        crC32 = CRC32()
                                        // Sections start at byte 4 as tag, length, value. Example:
                                        // 01 03 aa bb cc appends those 3 value bytes to the CRC
                                        // input. A missing length byte, a negative or overlong
                                        // length, or a tag-2 section shorter than 5 bytes sets
                                        // malformed and ends the loop.
                                        var nowIndex = 4
                                        var crcByteArray = byteArrayOf()
                                        var malformed = false

                                        while (nowIndex < size) {

                                            val tag = data[nowIndex++]
                                            if (nowIndex >= size) {
                                                malformed = true
                                                break
                                            }
                                            // Byte.toInt is signed, so length bytes from 0x80 to
                                            // 0xFF read as negative and are rejected; the largest
                                            // accepted section is 127 bytes.
                                            val sectionLen = data[nowIndex++].toInt()
                                            if (sectionLen < 0 || sectionLen > size - nowIndex
                                                || (tag == 2.toByte() && sectionLen < 5)
                                            ) {
                                                malformed = true
                                                break
                                            }
                                            when (tag) {
                                                1.toByte() -> {
                                                    crcByteArray = crcByteArray.append(
                                                        this.copyOfRange(
                                                            nowIndex,
                                                            nowIndex + sectionLen
                                                        )
                                                    )
                                                    nowIndex += sectionLen
                                                }
                                                2.toByte() -> {

                                                    crcByteArray = crcByteArray.append(
                                                        this.copyOfRange(
                                                            nowIndex,
                                                            nowIndex + sectionLen
                                                        )
                                                    )

                                                    //第一个字节为mode，之后4个字节为拷贝地址
                                                    goodixMode = this[nowIndex]
                                                    goodixCopyAddress =
                                                        byteArrayToInt(this.copyOfRange(nowIndex + 1, nowIndex + 5))
                                                    nowIndex += sectionLen
                                                }
                                                3.toByte() -> {
                                                    crcByteArray = crcByteArray.append(
                                                        this.copyOfRange(
                                                            nowIndex,
                                                            nowIndex + sectionLen
                                                        )
                                                    )
                                                    nowIndex += sectionLen
                                                }
                                                else -> {
                                                    crcByteArray.append(
                                                        this.copyOfRange(
                                                            nowIndex,
                                                            nowIndex + sectionLen
                                                        )
                                                    )
                                                    nowIndex += sectionLen
                                                }
                                            }
                                        }
                                        // The CRC covers the accepted section values in the order
                                        // they arrived, and sendCrcInfo sends it.
                                        crC32.update(crcByteArray)
                                        // goodixMode still being -1 means no tag-2 section set a
                                        // mode. Success schedules SendCrcInfoOnReplay after 300
                                        // ms.
                                        if (malformed || goodixMode == (-1).toByte()) {
                                            _status.value = DfuStatusUpdateError("")
                                        } else {
                                            delayHandle(300, SendCrcInfoOnReplay(this@DeviceDfuWorker))
                                        }
                                    } else {
                                        _dfuDesc.value =
                                            "验签：收到验签步骤一.$status。状态异常不消费"
                                    }

                                }
                                //步骤2
                                2.toByte() -> {
                                    // After moving to TWO_RECEIVE, bytes 4–6 are compared before
                                    // continuing, and a reply shorter than 7 bytes is an error. A
                                    // passing reply schedules SendInitPackageOnReplay after 300
                                    // ms.
                                    if (status == VERIFY_STATUS.STATUS_STEP_TWO_SEND) {
                                        status = VERIFY_STATUS.STATUS_STEP_TWO_RECEIVE
                                        _dfuDesc.value = "$status"
                                        if (size >= 7 && byteArrayOf()
                                                .contentEquals(this.copyOfRange(4, 7))
                                        ) {
                                            delayHandle(300, SendInitPackageOnReplay(this@DeviceDfuWorker))
                                        } else {
                                            _status.value = DfuStatusUpdateError("")
                                        }
                                    } else {
                                        _dfuDesc.value =
                                            status.toString() + "。状态异常不消费"
                                    }

                                }
                                //步骤3
                                3.toByte() -> {
                                    // Same byte 4–6 check as step two. Passing schedules
                                    // VerifyCompleteOnReplay after 100 ms.
                                    if (status == VERIFY_STATUS.STATUS_STEP_THREE_SEND) {
                                        status = VERIFY_STATUS.STATUS_STEP_THREE_RECEIVE
                                        _dfuDesc.value = "验签：收到验签步骤三.$status"
                                        if (size >= 7 && byteArrayOf().contentEquals(
                                                this.copyOfRange(4, 7)
                                            )
                                        ) {
                                            delayHandle(100, VerifyCompleteOnReplay(this@DeviceDfuWorker))
                                        } else {
                                            _status.value = DfuStatusUpdateError("")
                                        }

                                    } else {
                                        _dfuDesc.value =
                                            "验签：收到验签步骤三.${status.name}。状态异常不消费"
                                    }

                                }
                                (-1).toByte() -> {
                                    // Rejection is handled only while a step request is
                                    // outstanding. Passing the byte 4–6 check restarts the whole
                                    // handshake from INIT by resending the opcode.
                                    if (status == VERIFY_STATUS.STATUS_STEP_ONE_SEND
                                        || status == VERIFY_STATUS.STATUS_STEP_TWO_SEND
                                        || status == VERIFY_STATUS.STATUS_STEP_THREE_SEND
                                    ) {
                                        status = VERIFY_STATUS.STATUS_STEP_INIT
                                        _dfuDesc.value = status.toString()
                                        if (size >= 7 && byteArrayOf()
                                                .contentEquals(this.copyOfRange(4, 7))
                                        ) {
                                            sendUpdateOpCode()
                                        } else {
                                            _status.value =
                                                DfuStatusUpdateError("升级前校验失败")
                                        }
                                    } else {
                                        //状态异常不消费
                                        _dfuDesc.value =
                                            status.toString() + "。状态异常不消费"
                                    }

                                }
                            }
                        }
                    }
                }
                return true
            }

        }, object : BleLogListener() {
            override fun onLog(log: String?) {
                // Mirrors library log lines into the description flow shown with the status.
                _dfuDesc.value = log ?: ""
            }

        })
    }

    //高识操作：发送升级操作码
    private fun sendUpdateOpCode() {
        // Sends the bin length as 4 bytes with message type -126. The state becomes ONE_SEND only
        // when the command reply arrives, so a step-one reply arriving earlier is ignored.
        // goodixBinFile must already be set.
        if (status == VERIFY_STATUS.STATUS_STEP_INIT) {
            _dfuDesc.value = status.toString()
            Log.e(
                TAG,
                "sendUpdateOpCode: ${
                    to2String(
                        intToByteArray(goodixBinFile!!.length().toInt())
                    )
                }"
            )
            LbUpBleUart.sendMsg(
                byteArrayOf().append(intToByteArray(goodixBinFile!!.length().toInt())),
                (-126).toByte(),
                object : LbUpBleUart.BleSendListener {
                    override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                        status = VERIFY_STATUS.STATUS_STEP_ONE_SEND
                        return true
                    }
                })
        } else {
            //状态异常不发射
            _dfuDesc.value = "" + status + "。状态异常不发射~"
        }

    }

    //高识操作：CRC校验
    internal fun sendCrcInfo() {
        // Sends the low 32 bits of the CRC as an int and moves to TWO_SEND when the command is
        // acknowledged.
        if (status == VERIFY_STATUS.STATUS_STEP_ONE_RECEIVE) {
            _dfuDesc.value = status.toString()

            LbUpBleUart.sendMsg(
                byteArrayOf().append(intToByteArray(crC32.value.toInt())),
                (-126).toByte(),
                object : LbUpBleUart.BleSendListener {
                    override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                        status = VERIFY_STATUS.STATUS_STEP_TWO_SEND
                        return true
                    }
                })
        } else {
            //状态异常不发射
            _dfuDesc.value = "" + status + "。状态异常不发射~"
        }

    }

    //高识操作：初始化
    internal fun sendInitPackage() {
        // The header is 3, 0, 0, datLength+2, 4, datLength, followed by the whole dat file.
        // Example: a 100-byte dat gives 3,0,0,102,4,100. Lengths are cast to single bytes, so only
        // their low 8 bits are kept.
        if (status == VERIFY_STATUS.STATUS_STEP_TWO_RECEIVE) {
            _dfuDesc.value = status.toString()
            val datStream = FileInputStream(goodixDatFile)
            val h = byteArrayOf(
                3,
                0,
                0,
                (goodixDatFile!!.length() + 2).toByte(), 4, goodixDatFile!!.length().toByte()
            )

            // The open stream goes to SendInitPackageListener together with the worker; it is not
            // closed here.
            LbUpBleUart.sendMsg(
                h.append(datStream.readBytes()),
                (-126).toByte(),
                SendInitPackageListener(datStream, this@DeviceDfuWorker)
            )
        } else {
            //状态异常不发射
            _dfuDesc.value = "" + status + "。状态异常不发射~"
        }

    }

    internal fun startToUpdatePic() {
        // Sends the info message first, then starts with the picture at currentPicPos.
        sendInfoForLbBle()
        sendNextBitmap()
    }

    //开始数据保护
    internal fun startToDataSave() {
        // If no save reply arrives, the save counts as complete when the pending timeout fires. A
        // "SaveDataOk" reply in handleReplyData completes it earlier.
        LbUpBleUart.sendOriginalMsg("DfuSaveData".toByteArray())
        waitTimeTodo(5_000) {
            _status.value = DfuStatusDataSaveComplete()
        }
    }

    //超时后执行，新的等待会取消之前的等待
    private fun waitTimeTodo(time: Long, doSomeThing: () -> Unit) {
        // Keeps at most one pending timeout, so each reply that re-arms it pushes the deadline
        // back.
        cancelWaitJob()
        waitTimeJob = scope.catchLaunch {
            delay(5_000)
            doSomeThing.invoke()
        }
    }

    internal fun cancelWaitJob() {
        waitTimeJob?.cancel()
        waitTimeJob = null
    }

    //发送到下一张图片
    private fun sendNextBitmap() {
        // After the last picture, the position is reset and the device is told the picture version
        // and count: a version of 418 sends 1 and 162, followed by the count cast to a byte.
        // Picture completion is armed as a timeout, and resendPic can report it earlier.
        if (currentPicPos == picFileList.size) {
            _dfuDesc.value = "升级图片完成"
            waitTimeTodo(5_000) {
                _status.value = DfuStatusUpdatePicComplete()
            }
            currentPicPos = 0
            LbUpBleUart.sendOriginalMsg(
                "".toByteArray().append(
                    byteArrayOf(
                        (picVersion / 256).toByte(),
                        (picVersion % 256).toByte(),
                        picFileList.size.toByte()
                    )
                )
            )
            return
        } else {
            //每次5秒没有回复就继续发送下一张图片
            waitTimeTodo(5_000) {
                sendNextBitmap()
            }
        }
        // A picture that fails to load is skipped by recursing with the next index. Example
        // progress before DFU: picture 3 of 10 shows 50*3/10 = 15.
        if (getBitmapByIndex(currentPicPos)) {
            currentPicPos++
            _dfuDesc.value = "正在发送图片${currentPicPos}/${picFileList.size}"
            if (!updateDfuSuccess) {
                _dfuStatus.value = DfuViewLoading(50 * currentPicPos / picFileList.size)
                latestPercent = 50 * currentPicPos / picFileList.size
            } else {
                _dfuStatus.value = DfuViewLoading(99)
            }
            dataHandle(0)
        } else {
            currentPicPos++
            sendNextBitmap()
        }

    }

    private fun dataHandle(iStart: Int) {
        // An offset equal to the size still sends one packet with no data; only an offset beyond
        // the size stops.
        if (currentPicInfo.byteBitmap == null || iStart > currentPicInfo.byteBitmap!!.size) //如果偏移值>总值
            return
        // Fixed 255-byte packet: "PTGP" marker, byte 5 is chunk length + 12 capped at 212, then
        // id, key, height, width, whole-image CRC, version and offset (two-byte values high byte
        // first). Up to 200 image bytes start at 18, followed by a checksum over bytes 6 to 18+i.
        // Example: a 450-byte image at offset 400 has length byte 62, data at 18–67 and checksum
        // at 68. Unused trailing bytes stay 0 and are sent too.
        val dataByte = ByteArray(255)
        dataByte[0] = 'P'.code.toByte()
        dataByte[1] = 'T'.code.toByte()
        dataByte[2] = 'G'.code.toByte()
        dataByte[3] = 'P'.code.toByte()
        dataByte[4] = 0
        dataByte[5] = (
                if (currentPicInfo.byteBitmap!!.size - iStart > 200)
                    212
                else
                    currentPicInfo.byteBitmap!!.size - iStart + 12
                ).toByte() // 数据总长度
        dataByte[6] = currentPicInfo.pictureId.toByte()
        dataByte[7] = currentPicInfo.pictureKey.toByte()
        dataByte[8] = (currentPicInfo.bitmapHeight / 256).toByte()
        dataByte[9] = (currentPicInfo.bitmapHeight % 256).toByte()
        dataByte[10] = (currentPicInfo.bitmapWidth / 256).toByte()
        dataByte[11] = (currentPicInfo.bitmapWidth % 256).toByte()
        dataByte[12] = getCRC(currentPicInfo.byteBitmap!!, 0, currentPicInfo.byteBitmap!!.size)
        dataByte[13] = (currentPicInfo.pictureVersion / 256).toByte()
        dataByte[14] = (currentPicInfo.pictureVersion % 256).toByte()
        dataByte[15] = (iStart / 256).toByte()
        dataByte[16] = (iStart % 256).toByte()
        dataByte[17] = 0
        var i = 0
        while (iStart + i < currentPicInfo.byteBitmap!!.size && i < 200) {
            dataByte[18 + i] = currentPicInfo.byteBitmap!![iStart + i]
            i++
        }
        dataByte[18 + i] = getCRC(dataByte, 6, 18 + i)
        LbUpBleUart.sendOriginalMsg(dataByte)
        _dfuDesc.value = "" + currentPicPos
    }

    private fun getBitmapByIndex(index: Int): Boolean {
        // The suffix test uses contains, so a name with ".bmp" anywhere takes the bitmap branch.
        // Any exception, such as a .bin name shorter than four characters or an unreadable file,
        // returns false, and sendNextBitmap then skips the file.
        val suffix = picFileList[index].name
        return try {
            when {
                //获取到图片
                suffix.contains(".bmp") -> {
                    currentPicInfo = currentPicInfo.analyzeBitmapFileName(
                        picFileList[index].nameWithoutExtension
                    )
                    val bitMap = BitmapFactory.decodeStream(
                        FileInputStream(picFileList[index])
                    )
                    //将图片信息赋值给Bean
                    currentPicInfo = currentPicInfo.analyzeBitmap(
                        bitMap
                    )
                }
                suffix.contains(".bin") -> {
                    //文件名前四个字符依次为 pictureId、pictureKey、bitmapWidth、bitmapHeight
                    val nameArray = picFileList[index].nameWithoutExtension
                    // Character codes become the values. Example: "AB@x" gives id 65, key 66,
                    // width 64 and height 120.
                    currentPicInfo.pictureId = nameArray[0].code
                    currentPicInfo.pictureKey = nameArray[1].code
                    currentPicInfo.bitmapWidth = nameArray[2].code
                    currentPicInfo.bitmapHeight = nameArray[3].code
                    currentPicInfo.byteBitmap =
                        toByteArray3(picFileList[index].absolutePath) ?: byteArrayOf()
                }
                else -> {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            false
        }
    }

    private fun sendInfoForLbBle() {
        // Sends message type -128; its reply goes to SendInfoForLbBleListener.
        LbUpBleUart.sendMsg(
            "".toByteArraySpec()!!,
            (-128).toByte(), SendInfoForLbBleListener()
        )
    }

    //-------------------------------数据包解析部分----------------------------------
    //解析DAT和BIN文件
    private fun unzipDatAndBinPackage(zipFile: File) {
        // Extracts to <external files>/<deviceHead>/<zip name>. getGoodixUpdateFile must return
        // exactly two files: the first is taken as the bin and the second as the dat. Only
        // IOException becomes an error status; other exceptions reach the scope handler and leave
        // the status unchanged.
        _dfuDesc.value = ""
        scope.launch(Dispatchers.IO) {
            try {
                val savePath = (mApplication.getExternalFilesDir("")?.absolutePath ?: "") + File.separator +
                        dfuDevice?.deviceHead + File.separator +
                        zipFile.nameWithoutExtension
                unZipFile(zipFile, savePath)
                File(savePath).run {
                    if (exists()) {
                        val zipFiles = getGoodixUpdateFile(savePath)
                        val unzipFileBin = zipFiles.getOrNull(0)
                        val unzipFileDat = zipFiles.getOrNull(1)
                        if ((zipFiles.size != 2) || unzipFileBin == null || unzipFileDat == null) {
                            _status.value = DfuStatusUpdateError("不完成的压缩包")
                        } else {
                            goodixBinFile = unzipFileBin
                            goodixDatFile = unzipFileDat
                            _status.value = DfuStatusUnzipDatAndBin()
                        }
                    } else {
                        _status.value = DfuStatusUpdateError("")
                    }
                }

            } catch (e: IOException) {
                _status.value = DfuStatusUpdateError("")
                e.printStackTrace()
            }

        }
    }

    //解析 zip文件，获取nrf升级包和GUI信息包
    //注意GUI信息包就是图片包
    //压缩包名是 nrf版本号-GUI信息版本号
    internal fun unzipPicAndDfuPackage(zipFile: File) {
        _dfuDesc.value = ""
        scope.launch(Dispatchers.IO) {
            try {
                val savePath = (mApplication.getExternalFilesDir("")?.absolutePath ?: "") + File.separator +
                        dfuDevice?.deviceHead + File.separator +
                        zipFile.nameWithoutExtension
                // "A-B" splits into firmware part A and picture folder B. Without a dash, the last
                // two characters name the folder and the rest the firmware. Example: "10305" gives
                // firmware "103" and folder "05", which makes picVersion 5.
                if (zipFile.nameWithoutExtension.contains("-")) {
                    val splitName = zipFile.nameWithoutExtension.split("-")

                    dfuFile = File(
                        savePath + File.separator + dfuDevice?.deviceHead + splitName[0] + ".zip"
                    )
                    picFold = File(savePath + File.separator + splitName[1])
                } else {
                    dfuFile = File(
                        savePath + File.separator + dfuDevice?.deviceHead + zipFile.nameWithoutExtension.substring(
                            0, zipFile.nameWithoutExtension.length - 2
                        ) + ".zip"
                    )
                    picFold =
                        File(savePath + File.separator + zipFile.nameWithoutExtension.substring(zipFile.nameWithoutExtension.length - 2))
                }

                unZipFile(zipFile, savePath)

                File(savePath).run {
                    if (exists()) {
                        // getZipFile's first entry is the nrf zip and its second the picture zip.
                        // The picture zip is extracted into picFold, and dfuFile is then repointed
                        // at the real nrf file.
                        val zipFiles = getZipFile(savePath)
                        val unzipFileNrf = zipFiles[0]
                        val unzipMicro = zipFiles[1]
                        if ((zipFiles[0] == null) || unzipMicro == null) {
                            _status.value = DfuStatusUpdateError("不完整的图片固件压缩包")
                        } else {

                            unZipFile(unzipMicro, picFold!!.absolutePath)
                            picFileList.clear()
                            picFileList.addAll(
                                picFold!!.listFiles()!!.filter { it.extension == "bmp" }
                            )
                            dfuFile = File(unzipFileNrf!!.absolutePath)

                            //压缩包解压完成
                            _status.value = DfuStatusUnzipPicAndDfu()
                        }
                    } else {
                        //解压失败
                        _status.value = DfuStatusUpdateError("")
                    }
                }

            } catch (e: IOException) {
                //解压失败
                _status.value = DfuStatusUpdateError("")
                e.printStackTrace()
            }
        }

    }

    //-------------------------------通知部分----------------------------------
    private fun handleReplyData(txValue: ByteArray) {
        // Branches are tested in order, and only the first matching marker is handled. In the
        // picture branch, byte 8 decides: codes 2–7 restart the picture or move on after
        // PKG_SEND_TIMES, 0 continues, 1 and 8 go to the next picture, and other codes do nothing.
        // Short replies throw index errors, which are caught and logged.
        try {
            val bData = String(txValue)
            if (bData.contains("")) {
                when (txValue[8]) {
                    2.toByte(), 3.toByte(), 4.toByte(), 5.toByte(), 7.toByte(), 6.toByte() -> {
                        sendPicTimes++
                        if (sendPicTimes == PKG_SEND_TIMES) {
                            sendPicTimes = 0
                            sendNextBitmap()
                        } else {
                            dataHandle(0)
                        }
                    }
                    // Bytes 6–7 are the acknowledged offset as unsigned high/low bytes, and the
                    // next chunk starts 200 further. Example: 0x01 0x90 is 400, so the next chunk
                    // starts at 600.
                    0.toByte() -> dataHandle(
                        (
                                (txValue[6].toInt() and 0xff) * 256
                                        +
                                        (txValue[7].toInt() and 0xff)
                                )
                                + 200
                    )
                    1.toByte(),8.toByte() -> {
                        sendPicTimes = 0
                        sendNextBitmap()
                    }
                }

            } else if (bData.contains("SaveDataOk")) {
                _dfuDesc.value = "数据保护已完成"
                _status.value = DfuStatusDataSaveComplete()
            } else if (bData.contains("")) {
                _dfuDesc.value = "数据保护计时重置"
                // Each such reply re-arms the 5-s wait, so a save that keeps reporting progress is
                // not cut short.
                waitTimeTodo(5_000) {
                    _status.value = DfuStatusDataSaveComplete()
                }
            } else if (bData.contains("")) {
                // Only replies longer than 10 characters are checked at positions 9–10 before
                // resendPic.
                if (bData.length > 10) {
                    val s = bData.substring(9, 11)
                    if (s == "") {
                        resendPic(txValue)
                    }
                }
            }
        } catch (exception: Exception) {
            _dfuDesc.value = ""
            Log.e(TAG, exception.toString())
        }
    }


    //重发图片
    private fun resendPic(errorInfo: ByteArray) {
        // An 11-byte reply, or a zero at byte 11, means every picture arrived. Otherwise byte 11
        // is the count N and bytes 12 to 11+N are picture numbers; a count larger than the bytes
        // present throws, and handleReplyData catches it.
        cancelWaitJob()
        if (errorInfo.size == 11 || errorInfo[11].toInt() == 0) { //未发生错误
            _dfuDesc.value = "图片升级成功"
            Log.e(TAG, "resendPic:${errorInfo.size}${to2String(errorInfo)} ")
            updatePicSuccess = true
            _status.value = DfuStatusUpdatePicComplete()
        } else {
            // After three resend rounds, pictures are abandoned and the flow continues with the
            // data save.
            if (picResendTimes == 3) {
                _dfuDesc.value = "图片升级异常，重发次数已达3次"
                startToDataSave()
                return
            }
            picResendTimes++
            val resendList = ArrayList<String>()
            for (i in 1..(errorInfo[11].toInt() and 0xff)) resendList.add(((errorInfo[i + 11].toInt() and 0xff)).toString())
            // Rebuilds file paths from the first file's path up to its last '-'. Example:
            // ".../0A/x-7.bmp" with numbers 4 and 9 gives ".../0A/x-4.bmp" and ".../0A/x-9.bmp".
            // An empty picFileList throws here.
            val replacePath = picFileList[0].absolutePath
            val dstrPath =
                replacePath.substring(0, replacePath.lastIndexOf("-")) //取最后一个"-"之前的路径
            picFileList = ArrayList<File>().apply {
                for (i in resendList.indices) {
                    this.add(File("$dstrPath-${resendList[i]}.bmp"))
                }
            }
            currentPicPos = 0
            sendNextBitmap()

        }

    }


    //-------------------------------连接部分----------------------------------

    //通信连接部分
    internal fun connectDevice(){
        // Connects on the main thread after 200 ms using mac and deviceHead; a missing device
        // becomes an error status.
        _dfuDesc.value = ""
        scope.catchLaunch {
            delay(200)
            requireDfuDevice()?.run {
                LbUpBleUart.connect(mac, deviceHead)
            }
        }
    }

    //开始搜索这个设备
    private fun startRetryScan() {
        // A null filter list reports every advertisement; scanCallback does the matching.
        bleAdapter?.bluetoothLeScanner?.startScan(
            null,
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
            scanCallback
        )
    }

    //停止重新搜索部分
    internal fun stopRetryScan(){
        // Any exception from stopping the scan is swallowed.
        try {
            bleAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        }catch (e:Exception){
        }
    }
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Results are ignored unless a search is pending, and only advertisements carrying a
            // name are compared.
            if (searchMac == "") return
            val name = result?.scanRecord?.deviceName ?: ""
            if (!TextUtils.isEmpty(name)) {

                // Accepts either the searched mac or getIncrementedAddress of it, so the device is
                // found under both addresses used around DFU.
                if (searchMac == result?.device?.address
                    || getIncrementedAddress(searchMac) == result?.device?.address
                ) {
                    _dfuDesc.value = "" + result?.device?.address
                    searchMac = ""
                }
            }
        }
    }

    /**
     * Cold flow that starts searching on collection and polls every 100 ms. With 5000 ms it stops
     * when time reaches -100, after 51 polls (about 5.1 s), and emits whether scanCallback cleared
     * searchMac. On a timeout searchMac stays set.
     */
    private suspend fun searchMacForTimeout(
        mac: String,
        timeout: Long = 5_000L
    ): Flow<Boolean> {
        return flow {
            searchMac = mac
            var time = timeout
            while (searchMac != "") {
                delay(100)
                time-=100
                if (time < 0) break
            }
            emit(searchMac == "")
        }
    }

    /**
     * Handshake state. UART callbacks, command-reply listeners and the OnReplay helpers all write
     * it.
     */
    internal var status: VERIFY_STATUS = VERIFY_STATUS.STATUS_STEP_INIT

    /**
     * A SEND state is entered when the device acknowledges the outgoing command. The matching
     * RECEIVE state is entered when its step reply is accepted. A rejection reply returns to INIT.
     */
    enum class VERIFY_STATUS {
        STATUS_STEP_INIT,//初始化
        STATUS_STEP_ONE_SEND,//发送验签一
        STATUS_STEP_ONE_RECEIVE,//接收验签一
        STATUS_STEP_TWO_SEND,//发送验签二
        STATUS_STEP_TWO_RECEIVE,//接收验签二
        STATUS_STEP_THREE_SEND,//发送验签三
        STATUS_STEP_THREE_RECEIVE//接收验签三
    }

    //----------------------------核心data------------------------------------------
    internal val _status: MutableStateFlow<DfuStatus> = MutableStateFlow(DfuStatusDefault())

    //需要被观测的流状态
    internal val _dfuStatus: MutableStateFlow<DfuViewStatus> = MutableStateFlow(DfuViewInit())

    /**
     * Read-only view that doWork combines with dfuDesc.
     */
    val dfuStatus: StateFlow<DfuViewStatus> = _dfuStatus.asStateFlow()

    /**
     * Free-text step and log description, overwritten constantly. StateFlow drops a string equal
     * to the current one, so repeated identical messages do not re-trigger combine.
     */
    internal val _dfuDesc = MutableStateFlow("")

    /**
     * Read-only view of the description for the combined status in doWork.
     */
    val dfuDesc: StateFlow<String> = _dfuDesc.asStateFlow()


}
