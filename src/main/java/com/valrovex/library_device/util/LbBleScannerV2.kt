/*
 * Scans for Bluetooth LE devices with the Android scanner, and also with the TTLock SDK's lock
 * scan when a filter asks for locks, collecting matches into one list keyed by MAC address.
 * startScan or startScanForTiming stores the filters, runs init to validate them and obtain the
 * adapter, clears the list and starts the scans. The scan callbacks feed dataHandler or
 * dataHandlerLock, which parse advertisements, apply the filters and add or update entries while
 * holding a lock. Each addition goes through checkRssiIsStrong, which either ends the scan early
 * with one device or reports the sorted list through onDevUpdate. RSSI values are stored shifted
 * by 100, so a reading of -60 dBm is kept as 40.
 */
package com.valrovex.library_device.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.CountDownTimer
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty.Companion.getDeviceType
import com.valrovex.library_device.config.LbDeviceProperty.Companion.getLbBleType
import com.valrovex.library_device.config.LbDeviceType.Companion.DEVICE_TYPE_NB_AC
import com.valrovex.library_device.config.LbDeviceType.Companion.DEVICE_TYPE_NB_AG
import com.valrovex.library_device.config.LbDeviceType.Companion.DEVICE_TYPE_NB_AT
import com.valrovex.library_device.config.LbDeviceType.Companion.DEVICE_TYPE_NB_I
import com.valrovex.library_device.config.LbDeviceType.Companion.DEVICE_TYPE_NB_MC
import com.valrovex.library_device.config.LbDeviceType.Companion.DEVICE_TYPE_UNKOWN
import com.valrovex.library_device.config.LbScannerFilter
import com.valrovex.library_device.config.checkBM8701_2
import com.valrovex.library_device.config.checkLsDevice
import com.valrovex.library_device.config.checkM901L
import com.valrovex.library_device.config.checkOml
import com.valrovex.library_device.config.checkSinoBloodGlucose
import com.valrovex.library_device.config.checkSinoBloodPressure
import com.valrovex.library_device.config.checkYdkCane
import com.valrovex.library_device.config.checkYuwellBloodGlucose
import com.valrovex.library_device.config.checkZ400TWP3
import com.valrovex.library_device.config.getDeviceNameByManufacturerData
import com.valrovex.library_device.config.getYdkCaneNo
import com.valrovex.library_device.config.toLbDevice
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.api.TTLockClient
import com.ttlock.bl.sdk.callback.ScanLockCallback
import com.ttlock.bl.sdk.entity.LockError

/**
 * The callbacks are the only output: onStart when a scan begins, onTick with remaining
 * milliseconds for timed scans, onError with a message, onResult with a final list, and
 * onDevUpdate with the scanner and the current list while scanning continues.
 */
class LbBleScannerV2(
    val context: Context,
    val onStart: () -> Unit,
    val onTick: (Long) -> Unit,
    val onError: (String) -> Unit,
    val onResult: (List<LbDevice>) -> Unit,
    val onDevUpdate: (LbBleScannerV2, List<LbDevice>) -> Unit
) {
    /**
     * Filled lazily by isBluetoothValid and reused by later scans; it stays null until the first
     * successful check.
     */
    private var btAdapter: BluetoothAdapter? = null
    /**
     * Replaced on every start; an empty list means dataHandler adds any advertisement the default
     * parser accepts.
     */
    private var mScanFilters = emptyList<LbScannerFilter>()
    /**
     * Blocks a second start while one is running and gates both checkRssiIsStrong and the timer's
     * onFinish; it is set before the scans start and cleared by stopScan.
     */
    private var isScanning: Boolean = false
    /**
     * At most one timer is held; stopScanDelay cancels the previous one before creating the next.
     */
    private var delayStopScanJob: CountDownTimer? = null
    /**
     * Derived from the filters at each start, so stopScan and init follow whatever the most recent
     * start asked for.
     */
    private var hasLockDevice: Boolean = false
    /**
     * Must run before init, because init reads hasLockDevice to decide whether to prepare the lock
     * SDK service.
     */
    private fun setScanFilters(filters: List<LbScannerFilter>) {
        mScanFilters = filters
        hasLockDevice = containLockFilter()
    }

    /**
     * Starts an open-ended scan with no timer; it runs until stopScan, a scan failure, or a device
     * reaching the strong-signal threshold. A call while already scanning only reports an error
     * and changes nothing.
     */
    fun startScan(filters: List<LbScannerFilter> = emptyList()) {
        if (isScanning) {
            onError.invoke("启动扫描失败：正在扫描")
            return
        }
        // Filters are stored even when init then rejects them, so hasLockDevice reflects the
        // rejected set until the next start.
        setScanFilters(filters)
        if (init()) {
            // The list is emptied before isScanning is set, so entries from an earlier scan never
            // mix with the new one.
            mDeviceResult.clear()
            isScanning = true
            onStart()
            // No system filters are passed, so every advertisement reaches dataHandler and all
            // filtering happens there; low-latency mode favours quick discovery over power use.
            btAdapter?.bluetoothLeScanner?.startScan(
                null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build(), mScanCallback
            )
            if (hasLockDevice) {
                TTLockClient.getDefault().startScanLock(mLockScanCallback)
            }
        }
    }

    /**
     * True only when some filter asks for DEVICE_TYPE_NB_MC with iteration "1", the same type and
     * iteration that dataHandlerLock gives to lock devices. A filter of NB_MC with ["0"] gives
     * false, so the lock SDK is never started.
     */
    private fun containLockFilter(): Boolean {
        return mScanFilters.isNotEmpty() && mScanFilters.any {
            it.mDeviceType == DEVICE_TYPE_NB_MC && it.mDeviceIterationNumber.contains("1")
        }
    }

    /**
     * Same flow as startScan but bounded: after delayTime milliseconds (10000 by default) the
     * countdown stops the scan and delivers the list, strongest first, through onResult.
     */
    fun startScanForTiming(
        filters: List<LbScannerFilter> = emptyList(), delayTime: Long = 10 * 1000
    ) {
        if (isScanning) {
            onError.invoke("启动扫描失败：正在扫描")
            return
        }
        setScanFilters(filters)
        if (init()) {
            mDeviceResult.clear()
            isScanning = true
            onStart.invoke()
            // The countdown starts before the system scan, so it covers the whole scan period.
            stopScanDelay(delayTime)
            btAdapter?.bluetoothLeScanner?.startScan(
                null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build(), mScanCallback
            )
            if (hasLockDevice) {
                TTLockClient.getDefault().startScanLock(mLockScanCallback)
            }
        }
    }

    /**
     * Rejects a filter whose declared type differs from what getDeviceType derives from its BLE
     * type and one of its iteration numbers; a derived DEVICE_TYPE_UNKOWN is tolerated. An empty
     * filter list, or filters without iteration numbers, always pass.
     */
    private fun checkInputLegal(): Boolean {
        mScanFilters.forEach {
            it.mDeviceIterationNumber.forEach { iterationNumber ->
                if (getDeviceType(
                        it.mLbBleType, iterationNumber
                    ) != DEVICE_TYPE_UNKOWN
                    && it.mDeviceType != getDeviceType(it.mLbBleType, iterationNumber)
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Ticks about every 300 ms and forwards the remaining milliseconds to onTick; with 10000 ms
     * the caller sees roughly 33 ticks before onFinish.
     */
    private fun stopScanDelay(delayTime: Long) {
        delayStopScanJob?.cancel()
        delayStopScanJob = object : CountDownTimer(delayTime, 300) {
            override fun onTick(millisUntilFinished: Long) {
                onTick.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                // Skips delivery when the scan has already ended, for example after a
                // strong-signal match has already sent its own onResult.
                if (isScanning) {
                    stopScan()
                    // Sorts the shared list in place, strongest first, and hands the caller a
                    // copy, so later scans don't change the delivered list.
                    onResult(mDeviceResult.apply { sortByDescending { it.rssi } }.toList())
                }
            }
        }
        delayStopScanJob?.start()
    }

    fun stopScan() {
        // Clearing the flag first stops checkRssiIsStrong from reporting any callbacks that still
        // arrive; the method can be called repeatedly.
        isScanning = false
        btAdapter?.bluetoothLeScanner?.stopScan(mScanCallback)
        // The lock scan is stopped only when the most recent start enabled it.
        if (hasLockDevice) {
            TTLockClient.getDefault().stopScanLock()
        }
        delayStopScanJob?.cancel()
    }

    /**
     * 门锁扫描结果回调
     */
    private val mLockScanCallback = object : ScanLockCallback {
        override fun onScanLockSuccess(device: ExtendedBluetoothDevice?) {
            // Null devices are dropped.
            device?.let { dataHandlerLock(it) }
        }

        override fun onFail(error: LockError?) {
            // Any lock scan failure ends the whole scan, the system BLE scan included.
            onError.invoke("蓝牙扫描异常:${error?.errorMsg ?: ""}")
            stopScan()
        }

    }

    /**
     * 处理门锁设备
     */
    private fun dataHandlerLock(lockDevice: ExtendedBluetoothDevice) {
        // Entries are matched by address, so a lock without one cannot be stored.
        if (lockDevice.address.isNullOrEmpty()) {
            return
        }
        // Shares the lock with dataHandler because both callbacks write the same list.
        synchronized(lock) {
            val bleDevice = mDeviceResult.firstOrNull { it.mac == lockDevice.address }
            if (bleDevice != null) {
                // Keeps the strongest reading seen: a stored 35 and a new -60 dBm reading (40)
                // raise it to 40, while a weaker reading leaves it alone. This path does not call
                // checkRssiIsStrong for a known lock, so a stronger signal alone does not end the
                // scan here.
                if ((lockDevice.rssi + 100) > bleDevice.rssi) {
                    bleDevice.rssi = lockDevice.rssi + 100
                }
            } else {
                // New lock entries get the type and iteration that containLockFilter looks for,
                // and carry the SDK device object in lockSdkDevice.
                LbDevice().apply {
                    mac = lockDevice.address
                    devType = DEVICE_TYPE_NB_MC
                    deviceIterationNumber = "1"
                    power = -1
                    rssi = lockDevice.rssi + 100
                    lockSdkDevice = lockDevice
                    addDevice(this)
                }
            }
        }
    }

    /**
     * 扫描结果回调
     */
    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Each advertisement goes to dataHandler, since the scan was started without system
            // filters.
            dataHandler(result)
        }

        override fun onScanFailed(errorCode: Int) {
            // The system error code is passed on as a number.
            onError?.invoke("蓝牙扫描异常:$errorCode")
            stopScan()
        }
    }

    /**
     * 全部扫描结果记录
     */
    private val mDeviceResult = mutableListOf<LbDevice>()

    /**
     * 扫描结果记录的同步锁
     */
    private val lock = Any()

    /**
     * 广播解析，确定过滤条件匹配
     */
    private fun dataHandler(result: ScanResult) {
        // The lock serializes updates from the scan callback and the lock callback; addDevice and
        // checkRssiIsStrong also run inside it.
        synchronized(lock) {
            // A device already in the list only has its signal and reset flag refreshed; it is not
            // filtered again.
            val device = mDeviceResult.find { it.mac == result.device.address }
            //存在
            if (device != null) {
                // Same strongest-reading rule as for locks.
                if ((result.rssi + 100) > device.rssi) {
                    device.rssi = result.rssi + 100
                }
                // An unconfigured parser is used only to read hasReset; if parsing fails, the
                // signal update above still stands but checkRssiIsStrong is not run.
                val scanRecord = LbAdvParseFactory.Builder().build()
                    .parse(result.scanRecord?.bytes, result.device.address) ?: return
                device.hasReset = scanRecord.hasReset
                checkRssiIsStrong(device)
                return
            }
            //不存在，查看是否需要过滤
            if (mScanFilters.isEmpty()) {
                val device =
                    LbAdvParseFactory.Builder().build().parse(
                        result.scanRecord?.bytes, result.device.address
                    ) ?: return
                addDevice(device.toLbDevice().apply { rssi = result.rssi + 100 })
            }
            // Inside this loop, return@forEach moves on to the next filter, while a plain return
            // leaves dataHandler and skips every remaining filter.
            mScanFilters.forEach { filter ->
                if (getLbBleType(filter.mDeviceType) != -2) {
                    val scanRecord = LbAdvParseFactory.Builder()
                        .setLbBleType(filter.mLbBleType)
                        .setLimitPower_2(filter.mLimitPower)
                        .setGeneration(*filter.mDeviceIterationNumber)
                        .setImeiVerify_2(filter.mFilterImei).abandonThird(filter.mFilterThird)
                        .abandonBoot(filter.mFilterBoot).setOnlyConnect_2(filter.isOnlyConnect)
                        .build()
                        .parse(result.scanRecord?.bytes, result.device.address) ?: return@forEach
                    //如果代数和Type不匹配，直接返回
                    if (filter.mDeviceType != getDeviceType(
                            filter.mLbBleType, scanRecord.deviceIterationNumber
                        )
                    ) {
                        return@forEach
                    }
                    // The limit is compared on the shifted scale: with mLimitRssi 30, a -75 dBm
                    // reading (25) ends processing of this advertisement.
                    if ((result.rssi + 100) < filter.mLimitRssi) {
                        return
                    }
                    addDevice(scanRecord.toLbDevice().apply { rssi = result.rssi + 100 })
                } else if (filter.mDeviceType == DEVICE_TYPE_NB_I) {
                    //处理三方血压计
                    if (checkLsDevice(result)) {
                        // An empty iteration list accepts the device; otherwise the iteration tied
                        // to the matched maker must be listed, or dataHandler returns.
                        if (filter.mDeviceIterationNumber.isEmpty() || filter.mDeviceIterationNumber.contains(
                                "0"
                            )
                        ) {
                            addDevice(LbDevice().apply {
                                rssi = result.rssi + 100
                                devType = DEVICE_TYPE_NB_I
                                deviceIterationNumber = "0"
                                mac = result.device.address
                            })
                        } else {
                            return
                        }
                    } else if (checkOml(result)) {
                        if (filter.mDeviceIterationNumber.isEmpty() || filter.mDeviceIterationNumber.contains(
                                "1"
                            )
                        ) {
                            addDevice(LbDevice().apply {
                                rssi = result.rssi + 100
                                devType = DEVICE_TYPE_NB_I
                                deviceIterationNumber = "1"
                                mac = result.device.address
                            })
                        } else {
                            return
                        }
                    } else if (checkYuwellBloodGlucose(result)) {
                        if (filter.mDeviceIterationNumber.isEmpty() || filter.mDeviceIterationNumber.contains(
                                "4"
                            )
                        ) {
                            addDevice(LbDevice().apply {
                                rssi = result.rssi + 100
                                devType = DEVICE_TYPE_NB_I
                                deviceIterationNumber = "4"
                                mac = result.device.address
                            })
                        } else {
                            return
                        }
                    } else if (checkSinoBloodPressure(result)) {
                        if (filter.mDeviceIterationNumber.isEmpty() || filter.mDeviceIterationNumber.contains(
                                "2"
                            )
                        ) {
                            addDevice(LbDevice().apply {
                                rssi = result.rssi + 100
                                devType = DEVICE_TYPE_NB_I
                                deviceIterationNumber = "2"
                                mac = result.device.address
                            })
                        } else {
                            return
                        }
                    }
                } else if (filter.mDeviceType == DEVICE_TYPE_NB_AC) {
                    // For this type the signal limit is checked before any name check, unlike the
                    // NB_I branch.
                    if ((result.rssi + 100) < filter.mLimitRssi) {
                        return
                    }
                    // The name comes from manufacturer data rather than the advertised local name.
                    val deviceName = getDeviceNameByManufacturerData(result)
                    if (checkM901L(deviceName)) {
                        if (filter.mDeviceIterationNumber.isEmpty() || filter.mDeviceIterationNumber.contains(
                                "3"
                            )
                        ) {
                            addDevice(LbDevice().apply {
                                rssi = result.rssi + 100
                                devType = DEVICE_TYPE_NB_AC
                                deviceIterationNumber = "3"
                                mac = result.device.address
                                this.deviceName = deviceName
                                version = ""
                            })
                        } else {
                            return
                        }
                    } else if (checkBM8701_2(deviceName)) {
                        // Accepts either "0" or "5"; the comment below explains which one is
                        // stored.
                        if (filter.mDeviceIterationNumber.isEmpty() || filter.mDeviceIterationNumber.contains(
                                "0"
                            ) || filter.mDeviceIterationNumber.contains("5")
                        ) {
                            addDevice(LbDevice().apply {
                                rssi = result.rssi + 100
                                devType = DEVICE_TYPE_NB_AC
                                // Takes the first "0" or "5" listed in the filter, or "0" when
                                // neither is listed. A filter of ["5"] yields "5", and ["2","5"]
                                // yields "5".
                                deviceIterationNumber = filter.mDeviceIterationNumber.firstOrNull { it == "0" || it == "5" } ?: "0"
                                mac = result.device.address
                                this.deviceName = deviceName
                            })
                        } else {
                            return
                        }
                    } else if (checkZ400TWP3(deviceName)) {
                        if (filter.mDeviceIterationNumber.isEmpty() || filter.mDeviceIterationNumber.contains(
                                "2"
                            )
                        ) {
                            addDevice(LbDevice().apply {
                                rssi = result.rssi + 100
                                devType = DEVICE_TYPE_NB_AC
                                deviceIterationNumber = "2"
                                mac = result.device.address
                                this.deviceName = deviceName
                            })
                        } else {
                            return
                        }
                    }
                } else if (filter.mDeviceType == DEVICE_TYPE_NB_AG) {
                    // This branch ignores the filter's iteration list and always stores "1",
                    // taking the IMEI from the advertised name.
                    if (checkYdkCane(result.scanRecord?.deviceName)) {
                        addDevice(LbDevice().apply {
                            rssi = result.rssi + 100
                            devType = DEVICE_TYPE_NB_AG
                            deviceIterationNumber = "1"
                            mac = result.device.address
                            imei = getYdkCaneNo(result.scanRecord?.deviceName!!)
                        })
                    }

                } else if (filter.mDeviceType == DEVICE_TYPE_NB_AT) {
                    // Accepted only when the list is empty or contains "0".
                    if (checkSinoBloodGlucose(result.scanRecord?.deviceName)) {
                        if (filter.mDeviceIterationNumber.isEmpty() || filter.mDeviceIterationNumber.contains(
                                "0"
                            )
                        ) {
                            addDevice(LbDevice().apply {
                                rssi = result.rssi + 100
                                devType = DEVICE_TYPE_NB_AT
                                deviceIterationNumber = "0"
                                mac = result.device.address
                            })
                        } else {
                            return
                        }

                    }

                }
            }
        }
    }

    /**
     * 处理全部第三方设备
     * @param result ScanResult
     */
    private fun handlerAllThirdDevice(result: ScanResult) {
        // Classifies an advertisement against every third-party check in a fixed order without any
        // filter; the first check that matches decides the single entry added.
        val deviceName = getDeviceNameByManufacturerData(result)
        if (checkLsDevice(result)) {
            addDevice(LbDevice().apply {
                rssi = result.rssi + 100
                devType = DEVICE_TYPE_NB_I
                deviceIterationNumber = "0"
                mac = result.device.address
            })
        } else if (checkOml(result)) {
            addDevice(LbDevice().apply {
                rssi = result.rssi + 100
                devType = DEVICE_TYPE_NB_I
                deviceIterationNumber = "1"
                mac = result.device.address
            })
        } else if (checkSinoBloodPressure(result)) {
            addDevice(LbDevice().apply {
                rssi = result.rssi + 100
                devType = DEVICE_TYPE_NB_I
                deviceIterationNumber = "2"
                mac = result.device.address
            })
        } else if (checkM901L(deviceName)) {
            addDevice(LbDevice().apply {
                rssi = result.rssi + 100
                devType = DEVICE_TYPE_NB_AC
                deviceIterationNumber = "3"
                mac = result.device.address
                this.deviceName = deviceName
            })
        } else if (checkBM8701_2(deviceName)) {
            addDevice(LbDevice().apply {
                rssi = result.rssi + 100
                devType = DEVICE_TYPE_NB_AC
                deviceIterationNumber = "0"
                mac = result.device.address
                this.deviceName = deviceName
            })
        } else if (checkZ400TWP3(deviceName)) {
            addDevice(LbDevice().apply {
                rssi = result.rssi + 100
                devType = DEVICE_TYPE_NB_AC
                deviceIterationNumber = "2"
                mac = result.device.address
                this.deviceName = deviceName
            })
        } else if (checkYdkCane(result.scanRecord?.deviceName)) {
            addDevice(LbDevice().apply {
                rssi = result.rssi + 100
                devType = DEVICE_TYPE_NB_AG
                deviceIterationNumber = "0"
                mac = result.device.address
                imei = getYdkCaneNo(result.scanRecord?.deviceName!!)
            })
        } else if (checkSinoBloodGlucose(result.scanRecord?.deviceName)) {
            addDevice(LbDevice().apply {
                rssi = result.rssi + 100
                devType = DEVICE_TYPE_NB_AT
                deviceIterationNumber = "0"
                mac = result.device.address
            })
        }
    }

    /**
     * 添加设备
     */
    private fun addDevice(device: LbDevice) {
        // Called from both handlers while they hold the lock; a platform value of 2 is stored as 3
        // and other values are kept.
        mDeviceResult.add(
            device.apply {
                deviceHead
                platform = if (platform == 2) 3 else platform
            }
        )
        // Each new entry is checked at once, so the first strong device can end the scan.
        checkRssiIsStrong(device)
    }

    /**
     * 检查当前扫描到的设备列表里，是否含有信号极强的设备(注：目前只取信号最强的一个)，有则直接返回
     * @param device LbDevice
     */
    private fun checkRssiIsStrong(device: LbDevice) {
        // The threshold of 75 on the shifted scale is -25 dBm or stronger: a -20 dBm reading (80)
        // stops scanning, reduces the list to this one device and sends it through onResult. A
        // weaker device instead triggers onDevUpdate.
        if (isScanning) {
            if (device.rssi >= 75) {
                stopScan()
                mDeviceResult.clear()
                mDeviceResult.add(device)
                onResult.invoke(mDeviceResult.toList())
            } else {
                // The list handed over is mDeviceResult itself, sorted in place strongest first,
                // not a copy.
                onDevUpdate.invoke(this, mDeviceResult.apply { sortByDescending { it.rssi } })
            }
        }

    }

    /**
     * Filters are validated before Bluetooth is checked, so invalid filters are reported even on
     * hardware without BLE.
     */
    private fun init(): Boolean {
        //检查输入条件
        if (!checkInputLegal()) {
            onError.invoke("过滤条件非法")
            return false
        }
        //初始化蓝牙
        if (!isBluetoothValid()) {
            onError.invoke("该设备不支持蓝牙")
            return false
        }
        // The lock service is prepared only when a lock filter is present, using the flag set by
        // setScanFilters.
        if (hasLockDevice) {
            TTLockClient.getDefault().prepareBTService(context)
        }
        return true
    }

    private fun isBluetoothValid(): Boolean {
        if (btAdapter != null) {
            return true
        }
        // Hardware without the BLE feature fails here without querying the Bluetooth service.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false
        }
        // The adapter is cached, so later calls return early at the null check above.
        btAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        return btAdapter != null
    }
}
