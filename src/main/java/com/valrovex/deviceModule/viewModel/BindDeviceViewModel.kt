/*
 * Binds a device to a care object and reports each step to the UI through Compose states such as
 * requestStatus and registerResult. Before the flow runs, initBindDevice must fill the lateinit
 * deviceBean and lbBleTask must be assigned. checkDeviceStatus asks the server for the bind state.
 * getBlueDeviceInfo may register the device and write the reply over BLE, then ends in
 * checkVipSend, which shows a VIP date or calls bindDevice. bindDevice picks a save path by
 * category and iteration number. Lock binding runs through lockStepInfo, whose callbacks call the
 * scan, reset, init and save methods here, with two CountDownTimers bounding scans.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.deviceModule.viewModel.saveTC as saveTc2
import android.content.Context
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sleepace.sdk.bm8701_2_ble.BM8701Helper
import com.sleepace.sdk.bm8701_2_ble.domain.DeviceInfo
import com.sleepace.sdk.wificonfig.WiFiConfigHelper
import com.ttlock.bl.sdk.api.TTLockClient
import com.ttlock.bl.sdk.callback.InitLockCallback
import com.ttlock.bl.sdk.entity.LockError
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.Wr5dNeedSetPhoneCheckBean
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.bean.resultBindDevice
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.repository.WhiteDeviceRepository
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.BindDeviceReqData
import com.valrovex.deviceModule.bean.BindWearDeviceBean
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.bean.GuardVipReqData
import com.valrovex.deviceModule.bean.IotDeviceBean
import com.valrovex.deviceModule.bean.Tz6BindRequestBean
import com.valrovex.deviceModule.bean.UrlMessage
import com.valrovex.deviceModule.repository.DeviceRepository
import com.valrovex.deviceModule.util.LsBleTool
import com.valrovex.deviceModule.util.YdkBleTool
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.util.LbBleTask
import com.valrovex.library_device.util.LbBleTask.LbBleTaskData
import com.valrovex.setupsettingModule.bean.TemplateInfo
import com.valrovex.setupsettingModule.respository.DeviceSetupRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban

/**
 * Hilt supplies an application Context, so the BLE helpers and Luban calls below get a context
 * that is not tied to any one screen.
 */
class BindDeviceViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
    internal val sharePreferencesUtil: SharePreferencesUtil,
    internal val deviceRepository: DeviceRepository,
    internal val whiteDeviceRepository: WhiteDeviceRepository,
    internal val deviceSetUpRepository: DeviceSetupRepository,
    internal val fileRepository: FileRepository
) : ViewModel() {
    /**
     * 请求状态
     */
    val requestStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)

    /**
     * Filled by initBindDevice; a read before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceBean: BindWearDeviceBean
    /**
     * Filled by realBind from the bind response; when it is blank and canDeviceVersionUp is set,
     * realBind takes its save-and-sync branch.
     */
    var msisdn: String? = null
    /**
     * material and thickness feed the config save in saveWifiAndMattress, where a null is sent as
     * an empty string.
     */
    var material: String? = null
    var thickness: String? = null
    /**
     * wifiName and wifiPassword feed saveMassttress: the name is turned into bytes there and the
     * password is passed as text. saveWifiAndMattress also stores the name with the mattress.
     */
    var wifiName: String? = null
    var wifiPassword: String? = null

    /**
     * 返回注册结果
     */
    val registerResult = mutableStateOf(RegisterResult.STATUS_INIT.ordinal)

    /**
     * 可用到时时间
     */
    val vipExpireTime = mutableStateOf("")

    /**
     * Raised by the lock step's gotoVerifyPassword; cancelLockPassword and sureLockPassword lower
     * it.
     */
    val lockPasswordInputDialogShow = mutableStateOf(false)
    /**
     * Raised when the lock step reports onSuccessOrFail with false.
     */
    val bindFailDialogShow = mutableStateOf(false)

    /**
     * Holds the lock step's light-prompt code; sureStayLockLightSuccess acts on "1", "2" or "3"
     * and then clears it.
     */
    val stayLockLightDialogShow = mutableStateOf("")

    /**
     * Compared by mac in getElderDevices, so the device being bound is filtered out of both lists
     * built there.
     */
    var deviceMac: String = ""

    /**
     * 绑定时候的注册类型
     */
    var registerBind: Int = 0

    var gotoLatest: MutableState<Boolean> = mutableStateOf(false)
    /**
     * showLongPressDevice is raised when the post-bind BLE sync in realBind fails;
     * showLongPressDevice2 after a successful bind of certain NB_WT and NB_AN iteration numbers.
     */
    var showLongPressDevice: MutableState<Boolean> = mutableStateOf(false)
    var showLongPressDevice2: MutableState<Boolean> = mutableStateOf(false)

    //WR5D使用的逻辑
    //刚绑定成功后是否设置的手机号码
    var showWr5dGoToSetting: MutableState<Boolean> = mutableStateOf(false)
    /**
     * accNum from the WR5D check that realBind runs after a bind, or empty when the check returns
     * none.
     */
    var showWr5dHaveSetPhone: MutableState<String> = mutableStateOf("")

    /**
     * Rename confirmation text built by realBind or saveBindDevice when the server answers "302".
     */
    var singleSureDialogText: MutableState<String> = mutableStateOf("")   //确定单个按钮的文案

    var doubleSureDialogText: MutableState<String> = mutableStateOf("")   //确定的文案

    /**
     * Read in realBind, where together with a blank msisdn it selects the branch that may sync the
     * device over BLE before reporting success.
     */
    var canDeviceVersionUp: Boolean = false                     //设备版本可升级
    var haveBindObjectName: MutableState<String> = mutableStateOf("")    //被绑定对象姓名

    var haveBindObjectId: MutableState<String> = mutableStateOf("")      //被绑定对象ID
    /**
     * Filled by getElderDevices on a "200" response: bed devices have positionType 1 and wash
     * devices positionType 2.
     */
    var bedDeviceList: List<DeviceHaveBindBean.DataBean> = emptyList()
    var washDeviceList: List<DeviceHaveBindBean.DataBean> = emptyList()

    /**
     * The lambdas run with the LockBindStepInfo as receiver, so this inside them is the step
     * object, not the view model, and mac is the step's mac. Each step action is routed to a
     * method here that later reports back into the same object. onStartTiming cancels any running
     * scan timer before creating a new one, so that lambda never leaves two delayStopScanJob
     * timers running. The scan lambda uses an empty mac when the step has none.
     */
    var lockStepInfo: LockBindStepInfo = LockBindStepInfo(
        gotoRequestBindStatus = {
            lockDeviceBind(this)
        },
        gotoRequestServerSecret = {
            requestLockDeviceSecretFromServer(this)
        },
        gotoVerifyPassword = {
            lockPasswordInputDialogShow.value = true
        },
        gotoInitLockDevice = {
            gotoInitLock(this)
        },
        gotoResetLockDevice = {
            gotoResetLock(this)
        },
        gotoScanDevice = {
            //开始扫描目标设备
            LogUtil.d("门锁:开始扫描")
            val mac = mac ?: ""

            TTLockClient.getDefault().prepareBTService(context)
            TTLockClient.getDefault()
                .startScanLock(LockScanCallback(mac, this))
        },
        gotoStopScan = { BindDeviceViewModelStopLockScan(this) },
        postLockDeviceBind = {
            saveLock(this)
        },
        onStartTiming = {
            delayStopScanJob?.cancel()
            delayStopScanJob = BindDeviceViewModelLockScanTimeoutTimer(this)
            delayStopScanJob?.start()
        },
        onEndTiming = {
            delayStopScanJob?.cancel()
        },

        onLoading = { status, msg ->
            Log.e("门锁", "onLoading:status=$status msg = $msg")
            when (status) {
                // UNINIT and COMPLETE both close the loading UI by resetting to INIT; only LOADING
                // shows a dialog, which carries the step's message.
                LockBindStepInfo.LOAD_STATUS_UNINIT -> {
                    requestStatus.value = NetWorkStatusEnum.INIT
                }

                LockBindStepInfo.LOAD_STATUS_LOADING -> {
                    requestStatus.value = NetWorkStatusEnum.DEFINE_LOADING_DIALOG(msg)
                }

                LockBindStepInfo.LOAD_STATUS_COMPLETE -> {
                    requestStatus.value = NetWorkStatusEnum.INIT
                }
            }
        },

        onShowStayLockLightDialog = { msg ->
            stayLockLightDialogShow.value = msg
        },
        onToast = { BindMessageToast()(this, it) },
        onSuccessOrFail = { b, msg ->
            LogUtil.d("门锁:onSuccessOrFail=$b $msg")
            Log.e("门锁", "onSuccessOrFail=$b $msg")
            if (b)
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            else
                bindFailDialogShow.value = true
        }
    )

    /**
     * Scan timeout timer created by the lock step's onStartTiming; cancelled by onEndTiming and by
     * onDisposeCleanup.
     */
    private var delayStopScanJob: CountDownTimer? = null
    /**
     * Started by gotoInitLock. The 300 ms ticks do nothing, so the timer matters only through
     * onFinish after 10 * 1000 = 10000 ms.
     */
    var initStopScanJob: CountDownTimer = object : CountDownTimer(10 * 1000L, 300L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        // Unless cancelled within the 10 s, it stops the TTLock scan and starts init with whatever
        // lockDevice the step holds at that moment.
        override fun onFinish() {
            TTLockClient.getDefault()
                .stopScanLock()
            LogUtil.d("门锁:初始化前的扫描 10s结束直接初始化")
            startRealInitLock(lockStepInfo)
        }

    }

    // The binding screen leaves: the timed scans it may have started stop with it.
    fun onDisposeCleanup() {
        delayStopScanJob?.cancel()
        initStopScanJob.cancel()
    }

    /**
     * Loads the other devices bound to the elder and splits them into bed and wash lists for the
     * UI.
     */
    fun getElderDevices(careObjectId: String) {
        // An empty careObjectId returns at once, with no request and no change to the lists.
        if (careObjectId.isEmpty()) return
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            // The loading dialog shows during the request and is closed as soon as the response
            // arrives, before its status is looked at.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val data =
                deviceRepository.getElderBindDevice(
                    careObjectId
                )
            requestStatus.value = NetWorkStatusEnum.INIT
            // Only "200" updates the lists, and on "200" a null body or data empties both through
            // the elvis fallbacks. Any other status keeps the lists as they were.
            when (data.status) {
                "200" -> {
                    // Bed list: positionType 1, minus the NB_AC, NB_T and HOLDER categories and
                    // any entry with iteration number 8. Example: a positionType 1 entry with
                    // deviceIterationNumber 8 is dropped whatever its category. positionType is
                    // compared through toString, so a numeric 1 and a text "1" both match.
                    bedDeviceList =
                        data.body?.data?.filter { it.positionType.toString() == "1" }
                            ?.filter {
                                (it.deviceCategory != LbDeviceType.DEVICE_TYPE_NB_AC) &&
                                        it.deviceCategory != LbDeviceType.DEVICE_TYPE_NB_T &&
                                        it.deviceIterationNumber != 8 &&
                                        it.deviceCategory != LbDeviceType.DEVICE_TYPE_HOLDER
                            }
                            ?.filter {
                                // Drops the device now being bound, matched by mac against
                                // deviceMac.
                                it.mac != deviceMac
                            }
                            ?: emptyList()
                    // Wash list: positionType 2, minus NB_AN entries whose iteration number is 3;
                    // NB_AN entries with other iterations stay.
                    washDeviceList =
                        data.body?.data?.filter { it.positionType.toString() == "2" }
                            ?.filterNot {
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN && it.deviceIterationNumber == 3
                            }
                            ?.filter {
                                it.mac != deviceMac
                            }
                            ?: emptyList()

                }
            }
        }
    }

    /**
     * Raised by saveMassttressBlue when any of its BLE steps fails.
     */
    var showError: MutableState<Boolean> = mutableStateOf(false)

    //Tz6设备
    var tz6Request: Tz6BindRequestBean = Tz6BindRequestBean()

    //有线拐杖设备使用
    var crutchUrl: String = ""
    /**
     * queryAg overwrites this with the server port, falling back to 80 when the body carries none.
     */
    var crutchPort: Int = 80

    /**
     * Filled by saveTcReturnShowData; bindDevice will not bind an NB_TC device while this is null.
     */
    val tcReturnData = mutableStateOf<TemplateInfo?>(null)

    fun initBindDevice(
        imei: String,
        mac: String,
        sign: String,
        careObjectId: String,
        elderOrgId: String,
        deviceIterationNumber: String,
        deviceCategory: Int,
        positionType: String,
        hardwareVersion: String = "",
        platformType: String = "0",
        gateId: String,//关联的网关ID
        assistDeviceCategory: Int,//关联的子设备的的大类ID
        deviceSecretKey: String? = null,
        deviceIdInPrivate: String? = null,
    ) {
        // Builds a fresh bean from the arguments, replacing any earlier one; gateId, elderOrgId
        // and assistDeviceCategory are set in apply after construction.
        deviceBean = BindWearDeviceBean(
            imei = imei,
            mac = mac,
            sign = sign,
            careObjectId = careObjectId,
            deviceIterationNumber = deviceIterationNumber,
            deviceCategory = deviceCategory,
            positionType = positionType,
            hardwareVersion = hardwareVersion,
            platformType = platformType
        ).apply {
            this.gateId = gateId
            this.elderOrgId = elderOrgId
            this.assistDeviceCategory = assistDeviceCategory
            // A null or empty key leaves the bean's own deviceSecretKey value in place instead of
            // overwriting it.
            if (!deviceSecretKey.isNullOrEmpty())
                this.deviceSecretKey = deviceSecretKey

            // A non-empty id becomes deviceId, which checkDeviceStatus sends as the identifier for
            // camera devices.
            if (!deviceIdInPrivate.isNullOrEmpty()) {
                this.deviceId = deviceIdInPrivate
                Log.e("摄像头", "initBindDevice:device =${deviceId} ");
            }
        }

    }

    /**
     * 是否为对应wear设备
     */
    fun isElderDevice(deviceType: Int?): Boolean {
        // Delegates the category check to the repository; a null type is passed through as it is.
        return deviceRepository.isElderDevice(deviceType)
    }

    /**
     * Runs on the main dispatcher, so the Compose state write and the task start happen there. The
     * task gets failTime 1 and a 3000 × 2 = 6000 ms limit. The result is (1, data), (0, error
     * text), or null when the reply comes later than the limit.
     */
    suspend fun sysData(): Pair<Int, String>? {

        return withContext(Dispatchers.Main) {
            // A loading dialog already on screen keeps its own message; otherwise the
            // binding-in-progress message is shown. The same guard recurs in the bind entry points
            // below.
            if (requestStatus.value !is NetWorkStatusEnum.DEFINE_LOADING_DIALOG)
                requestStatus.value =
                    NetWorkStatusEnum.DEFINE_LOADING_DIALOG("正在绑定中，请稍后...")

            lbBleTask.suspendExecuteTask(
                LbBleTaskData.SyncData,
                failTime = 1,
                timeOut = 3000L * 2L
            )
        }
    }

    /**
     * Must be assigned before sysData, getBlueDeviceInfo or the sync branch of realBind runs; a
     * read before any assignment throws.
     */
    lateinit var lbBleTask: LbBleTask

    /**
     * Registers the device with the server when needed, writes the reply to the device over BLE,
     * reads its card number, then hands over to checkVipSend. Any exception inside closes loading
     * through errorAction.
     */
    fun getBlueDeviceInfo() {
        viewModelScope.catchLaunch(
            errorAction = {
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        ) {

            if (requestStatus.value !is NetWorkStatusEnum.DEFINE_LOADING_DIALOG)
                requestStatus.value =
                    NetWorkStatusEnum.DEFINE_LOADING_DIALOG("正在绑定中，请稍后...")


            // needRegister is decided by the bean; when it is false, server registration and both
            // BLE tasks are skipped and checkVipSend runs at once.
            if (deviceBean.needRegister()) {

                // registerBind is sent as the register type, and the reply's status picks the
                // branch below.
                val registerResult = deviceRepository.registerDevice(
                    deviceBean.imei,
                    deviceBean.deviceCategory,
                    deviceBean.positionType,
                    deviceBean.deviceIterationNumber,
                    deviceBean.platformType,
                    registerBind
                )

                when (registerResult.status) {
                    "200" -> {

                        // A safe cast: a body of another type gives null, and every platform field
                        // then goes to the device as an empty string. The write runs with failTime
                        // 3 and a 3000 × 5 = 15000 ms limit for the whole call.
                        val iotDevice =
                            registerResult.body as? IotDeviceBean?

                        val didSetSuccess = lbBleTask.suspendExecuteTask(
                LbBleTaskData.SetCat1Info(
                                deviceBean.platformType,
                                iotDevice?.iotDeviceId ?: "",
                                iotDevice?.productId ?: "",
                                iotDevice?.featureStr ?: "",
                                iotDevice?.platformType ?: "",
                                iotDevice?.heartTime ?: "",
                                iotDevice?.username ?: "",
                                deviceBean.mac
                            ),
                failTime = 3,
                timeOut = 3000L * 5L
            )

                        // Only a first value of 1 counts. A 0, or null from a late reply, marks
                        // registration as failed and closes loading.
                        if (didSetSuccess?.first == 1) {
                            val pair =
                                lbBleTask.suspendExecuteTask(
                LbBleTaskData.GetCardNumber,
                failTime = 3,
                timeOut = 5000L
            )
                            // A failed or late card read leaves iotCardNum as it was; binding
                            // continues either way.
                            if (pair?.first == 1) {
                                deviceBean.iotCardNum = pair.second
                            }
                            LogUtil.d("卡号是" + deviceBean.iotCardNum)
                            // checkVipSend launches its own coroutine, so this one ends without
                            // waiting for the bind.
                            checkVipSend()
                        } else {

                            // Qualified with this@BindDeviceViewModel because the local val
                            // registerResult above shadows the state property inside this block.
                            this@BindDeviceViewModel.registerResult.value =
                                RegisterResult.STATUS_FAIL.ordinal
                            requestStatus.value = NetWorkStatusEnum.INIT
                        }

                    }

                    "300" -> {
                        // Server statuses "300" and "301" map to their own RegisterResult values,
                        // stored as ordinals for the UI, and loading closes.
                        this@BindDeviceViewModel.registerResult.value =
                            RegisterResult.STATUS_300.ordinal
                        requestStatus.value = NetWorkStatusEnum.INIT

                    }

                    "301" -> {
                        this@BindDeviceViewModel.registerResult.value =
                            RegisterResult.STATUS_301.ordinal
                        requestStatus.value = NetWorkStatusEnum.INIT
                    }

                    else -> {
                        // Any other status counts as a failed registration.
                        this@BindDeviceViewModel.registerResult.value =
                            RegisterResult.STATUS_FAIL.ordinal
                        requestStatus.value = NetWorkStatusEnum.INIT
                    }
                }

            } else {
                checkVipSend()
            }
        }
    }

    /**
     * 检查设备是否已经绑定任何人
     */
    fun checkDeviceStatus() {
        // Set before the coroutine is launched, unlike getBlueDeviceInfo, which sets it inside its
        // coroutine.
        if (requestStatus.value !is NetWorkStatusEnum.DEFINE_LOADING_DIALOG)
            requestStatus.value =
                NetWorkStatusEnum.DEFINE_LOADING_DIALOG("正在绑定中，请稍后...")

        viewModelScope.catchLaunch(
            errorAction = {
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        ) {

            val deviceCategory = deviceBean.deviceCategory

            // Picks the identifier sent to the server: NB_AC uses sign, NB_MC uses mac, CAMERA
            // uses deviceId, and any other category uses the first non-empty of imei, mac and
            // sign. Example: an unlisted category with an empty imei and a set mac sends the mac.
            val deviceSign = when (deviceBean.deviceCategory) {
                LbDeviceType.DEVICE_TYPE_NB_AC -> {
                    deviceBean.sign
                }

                LbDeviceType.DEVICE_TYPE_NB_MC -> {
                    deviceBean.mac ?: ""
                }

                LbDeviceType.DEVICE_TYPE_CAMERA -> {
                    deviceBean.deviceId ?: ""
                }

                else -> {
                    when {
                        !deviceBean.imei.isNullOrEmpty() -> deviceBean.imei
                        !deviceBean.mac.isNullOrEmpty() -> deviceBean.mac
                        else -> deviceBean.sign
                    }
                }
            }

            // The lock bind-status request is used for every category, with the category number
            // sent as text.
            val checkDeviceStatus =
                deviceRepository.requestLockDeviceBindStatus(deviceCategory.toString(), deviceSign)

            // A null response reaches neither handler and leaves requestStatus as set above.
            // Otherwise the result goes to BindStatusHandler or BindStatusErrorHandler.
            checkDeviceStatus?.let {
                it.resultBindDevice(
                    onSuccess = BindStatusHandler(this@BindDeviceViewModel, it),
                    onFailure = BindStatusErrorHandler(this@BindDeviceViewModel)
                )
            }

        }


    }

    /**
     * Writes the server's platform data to the device with failTime 3 and a 15000 ms limit. On
     * success getCardNumber follows; otherwise registration is marked failed and loading closes.
     */
    private suspend fun sendRegisterMesToDevice(iotDevice: IotDeviceBean?) {

        val didSetSuccess = lbBleTask.suspendExecuteTask(
                LbBleTaskData.SetCat1Info(
                deviceBean.platformType,
                iotDevice?.iotDeviceId ?: "",
                iotDevice?.productId ?: "",
                iotDevice?.featureStr ?: "",
                iotDevice?.platformType ?: "",
                iotDevice?.heartTime ?: "",
                iotDevice?.username ?: "",
                deviceBean.mac
            ),
                failTime = 3,
                timeOut = 3000L * 5L
            )

        // A first value other than 1, or null from a late reply, ends as a failed registration.
        if (didSetSuccess?.first == 1) {
            getCardNumber()
        } else {

            registerResult.value = RegisterResult.STATUS_FAIL.ordinal
            requestStatus.value = NetWorkStatusEnum.INIT

        }


    }

    /**
     * Reads the card number with failTime 3 and a 5000 ms limit. A failed or late read keeps the
     * previous iotCardNum, and checkVipSend runs either way.
     */
    private suspend fun getCardNumber() {


        val pair =
            lbBleTask.suspendExecuteTask(
                LbBleTaskData.GetCardNumber,
                failTime = 3,
                timeOut = 5000L
            )
        if (pair?.first == 1) {
            deviceBean.iotCardNum = pair.second
        }

        LogUtil.d("卡号是" + deviceBean.iotCardNum)
        checkVipSend()

    }

    /**
     * 检查是否赠送vip 可绑定则直接进行绑定 否则弹窗说明
     */
    fun checkVipSend() {
        // Asks whether this device sign, care object, category and iteration number qualify for a
        // VIP gift. Exceptions, including a body of another type failing the cast below, close
        // loading.
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            val data =
                deviceRepository.haveSendVip(
                    deviceBean.deviceSign,
                    deviceBean.careObjectId,
                    deviceBean.deviceCategory.toString(),
                    deviceBean.deviceIterationNumber
                )
            when (data.status) {
                "200" -> {
                    // isQualification 1 stops here: loading closes, vipExpireTime gets the expiry
                    // formatted as yyyy-MM-dd, and no bind is started in this method.
                    val dt = data.body as GuardVipReqData?
                    if (dt != null && dt.isQualification == 1) {
                        requestStatus.value = NetWorkStatusEnum.INIT
                        vipExpireTime.value =
                            DayUtil.timeStamp2Date((data.body as GuardVipReqData?)?.expireTime.toString(),"yyyy-MM-dd")
                    } else {
                        // Any other reply, including a null body, goes on to bindDevice with
                        // sendVip left false.
                        bindDevice()
                    }
                }

                else -> {
                    // Non-200 closes loading and posts the server message.
                    requestStatus.value = NetWorkStatusEnum.INIT
                    EventBus.getDefault().post(EventBusDealToast(data.msg))
                }
            }
        }
    }

    /**
     * Still reachable through the lock step's gotoRequestBindStatus. It asks the server whether
     * the lock's mac is bound and reports the answer to the step.
     */
    @Deprecated(message = "该流程废弃，进入之前已经判断是否bind")
    private fun lockDeviceBind(
        lockStepInfo: LockBindStepInfo
    ) {

        // A null step mac is sent as an empty string.
        val mac = lockStepInfo.mac ?: ""

        // Errors reach the step as a bind-status result with null data and the exception message,
        // or an empty message when the exception has none.
        viewModelScope.catchLaunch(errorAction = { e ->
            val msg = e?.message ?: ""
            this@BindDeviceViewModel.lockStepInfo.finishBindStatusRequest(
                null,
                msg = msg
            )
        }) {
            // Queried with the NB_MC category whatever deviceBean holds.
            val bindStatus = deviceRepository.requestLockDeviceBindStatus(
                deviceType = LbDeviceType.DEVICE_TYPE_NB_MC.toString(),
                mac = mac
            )
            Log.e("lockStepInfo", "lockDeviceBind:结果：${Gson().toJson(bindStatus)}")
            // A null response is reported to the step as a network-disconnected message instead of
            // a result.
            bindStatus?.let {
                it.result(
                    onSuccess = BindStatusResultHandler(this@BindDeviceViewModel),
                    onFailure = BindStatusMessageHandler(this@BindDeviceViewModel)
                )
            } ?: run {
                this@BindDeviceViewModel.lockStepInfo.finishBindStatusRequest(
                    null,
                    msg = "网络断开！"
                )
            }
        }
    }

    /**
     * Reads the lock's locally stored key, then asks the server for its key; both end up on the
     * step, the local one first.
     */
    private fun requestLockDeviceSecretFromServer(
        lockStepInfo: LockBindStepInfo
    ) {

        val deviceSign = lockStepInfo.mac

        // Without a mac neither lookup can be keyed, so the step fails at once and no coroutine
        // starts.
        if (deviceSign.isNullOrEmpty()) {
            lockStepInfo.requestLockDataFail(Exception("未获取到当前设备mac！"))
            LogUtil.d("门锁:请求服务器lock设备秘钥失败：未获取到当前设备mac！")
            return
        }

        viewModelScope.catchLaunch(
            errorAction = BindDeviceViewModelRequestLockSecretError(lockStepInfo)
        ) {
            LogUtil.d("门锁:获取本地秘钥")
            // first() waits for the preference flow's first emission, so secretFromLocal is set
            // before the server request goes out.
            sharePreferencesUtil.getKeyLockData(deviceSign).first().also {
                LogUtil.d("门锁:获取本地秘钥 结束")
                lockStepInfo.secretFromLocal = it
            }
            LogUtil.d("门锁:请求服务器lock设备秘钥 开始")
            // A null server response calls neither handler; otherwise result() routes it to the
            // success or failure handler built around the same step.
            deviceRepository.requestLockDeviceSecretKey(
                deviceType = LbDeviceType.DEVICE_TYPE_NB_MC.toString(),
                mac = deviceSign
            )?.let {
                it.result(
                    onSuccess = BindDeviceViewModelRequestLockSecretSuccess(lockStepInfo),
                    onFailure = BindDeviceViewModelRequestLockSecretFailure(lockStepInfo)
                )
            }


        }
    }

    /**
     * Resets the lock with the server secret and the step's mac. The retry callback gets empty
     * strings where either value is null, while resetLock itself receives the raw values.
     */
    private fun gotoResetLock(lockStepInfo: LockBindStepInfo) {

        val lockDeviceData = lockStepInfo.secretFromServer

        val lockDeviceMac = lockStepInfo.mac

        LogUtil.d("门锁:重置锁")
        TTLockClient.getDefault().resetLock(
            lockDeviceData,
            lockDeviceMac,
            ResetLockRetryCallback(lockStepInfo, lockDeviceData ?: "", lockDeviceMac ?: "")
        )

    }

    /**
     * Scans for the lock again before init and arms the 10 s fallback timer. InitLockScanCallback
     * handles the scan results, and the timer's onFinish starts init when it runs out.
     */
    private fun gotoInitLock(
        lockStepInfo: LockBindStepInfo
    ) {

        // Used only for the log: the text of isSettingMode, or empty when the step has no
        // lockDevice yet.
        val lockDeviceStatus = if (lockStepInfo.lockDevice != null)
            lockStepInfo.lockDevice?.isSettingMode.toString()
        else ""

        Log.e("门锁", "初始化前的扫描 初始化状态=${lockDeviceStatus}")
        LogUtil.d("门锁:初始化前的扫描 初始化状态=${lockDeviceStatus}")
        // Cancelling before starting restarts the full 10 s window on each call instead of running
        // two timers.
        initStopScanJob.cancel()
        initStopScanJob.start()

        TTLockClient.getDefault()
            .startScanLock(
                InitLockScanCallback(lockStepInfo, this)
            )
    }


    /**
     * 在扫描切换到初始化模式状态下成功找到目标设备，正式开始初始化操作
     * @param lockStepInfo LockBindStepInfo
     */
    internal fun startRealInitLock(lockStepInfo: LockBindStepInfo) {
        // Inits the lock found by the scan. On success the lock data is written to preferences in
        // a separate coroutine, while the step gets it as secretFromLocal and through
        // lockInitSuccess at once, so those can run before the write finishes.
        TTLockClient.getDefault().initLock(lockStepInfo.lockDevice, object : InitLockCallback {
            override fun onInitLockSuccess(lockData: String) {
                viewModelScope.catchLaunch {
                    updateLockDataOnInitSuccess(lockStepInfo, lockData)
                }
                lockStepInfo.secretFromLocal = lockData
                LogUtil.d("门锁:real初始化成功")

                lockStepInfo.lockInitSuccess(lockData)
            }

            // The TTLock error goes to the step unchanged.
            override fun onFail(error: LockError) {
                LogUtil.d("门锁:real初始化失败 lockError=$error")

                lockStepInfo.lockInitFail(error)
            }

        })
    }

    /**
     * BLE path for NB_AC iteration "5": connect, read the firmware version into
     * deviceBean.hardwareVersion, read the Wi-Fi mode, switch it to 1 when it reads 0, disconnect,
     * then save with bindBlueMattress. Each failed step closes loading and raises showError.
     * Failures after a successful connect also disconnect.
     */
    fun saveMassttressBlue() {
        requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
        // The same helper instance serves every nested callback below and the final disconnects.
        val BluClient = BM8701Helper.getInstance(context)
        // Requests an MTU of 509 with an ignored callback; the connect below does not wait for it.
        BluClient.setMtu(deviceBean.mac, 509) { _, _ -> }
        // Connects with sign and mac and a 20 * 1000 = 20000 ms limit.
        BluClient.connectDevice(deviceBean.sign, deviceBean.mac, 20 * 1000) { _, j ->
            LogUtil.d("床垫连接:连接" + deviceBean.mac + "--" + deviceBean.sign + "设备" + j?.callbackType + ".." + j.isSuccess)
            // Any callback type other than connect_device, null included, is treated as failure.
            // The nested steps below instead ignore callbacks of other types.
            when (j?.callbackType) {
                "connect_device" -> {
                    when (j.isSuccess) {
                        true -> {
                            LogUtil.d("床垫连接:连接设备成功.." + j.toString())
                            BluClient.getDeviceInfo(deviceBean.mac) { _, p2 ->
                                when (p2?.callbackType) {
                                    "device_info_get" -> {
                                        when (p2.isSuccess) {
                                            true -> {
                                                // Stored so bindBlueMattress sends this firmware
                                                // version as the hardware version.
                                                deviceBean.hardwareVersion =
                                                    (p2.result as DeviceInfo).firmwareVersion
                                                LogUtil.d("获取固件版本成功.." + p2.result.firmwareVersion + p2)
                                                BluClient.bleWiFiModeGet(deviceBean.mac) { _, p2 ->
                                                    when (p2?.callbackType) {
                                                        "ble_wifi_mode_get" -> {
                                                            when (p2.isSuccess) {
                                                                true -> {
                                                                    LogUtil.d("获取工作模式成功" + p2.result.toString() + p2)

                                                                    // Only a non-null mode of 0 is switched to 1 first;
                                                                    // any other value, or a null result, goes straight
                                                                    // to the save.
                                                                    if (p2.result != null && p2.result!!.toInt() == 0) {
                                                                        LogUtil.d("正在设置工作模式..")
                                                                        BluClient.bleWiFiModeSet(deviceBean.mac, 1) { _, p2 ->
                                                                            when (p2?.callbackType) {
                                                                                "ble_wifi_mode_set" -> {
                                                                                    when (p2.isSuccess) {
                                                                                        true -> {
                                                                                            LogUtil.d(
                                                                                                "设置工作模式成功.." + p2.toString()
                                                                                            )

                                                                                            // Disconnects before the server save. Loading stays
                                                                                            // up until bindBlueMattress sets INIT or SUCCESS.
                                                                                            BluClient.disconnect(
                                                                                                deviceBean.mac
                                                                                            )

                                                                                            bindBlueMattress()

                                                                                        }

                                                                                        else -> {
                                                                                            EventBusDealToast.postMes(
                                                                                                "查询设备工作模式失败"
                                                                                            )
                                                                                            LogUtil.d(
                                                                                                "查询设备工作模式失败.." + p2.toString()
                                                                                            )
                                                                                            requestStatus.value =
                                                                                                NetWorkStatusEnum.INIT
                                                                                            showError.value =
                                                                                                true
                                                                                            BluClient.disconnect(
                                                                                                deviceBean.mac
                                                                                            )

                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Unlike the mode-set branch, requestStatus returns
                                                                        // to INIT here before the save starts.
                                                                        BluClient.disconnect(
                                                                            deviceBean.mac
                                                                        )
                                                                        requestStatus.value =
                                                                            NetWorkStatusEnum.INIT

                                                                        bindBlueMattress()

                                                                    }
                                                                }

                                                                else -> {
                                                                    // Failed mode read: toast, close loading, raise
                                                                    // showError and disconnect.
                                                                    LogUtil.d("查询工作模式失败" + p2)
                                                                    EventBusDealToast.postMes(
                                                                        "查询设备工作模式失败"
                                                                    )
                                                                    requestStatus.value =
                                                                        NetWorkStatusEnum.INIT
                                                                    showError.value =
                                                                        true
                                                                    BluClient.disconnect(
                                                                        deviceBean.mac
                                                                    )
                                                                }

                                                            }
                                                        }
                                                    }
                                                }

                                            }

                                            else -> {
                                                // Failed device-info read: close loading, raise
                                                // showError and disconnect, with no toast.
                                                LogUtil.d("获取固件版本:查询信息失败" + p2)
                                                requestStatus.value =
                                                    NetWorkStatusEnum.INIT
                                                showError.value =
                                                    true
                                                BluClient.disconnect(
                                                    deviceBean.mac
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        else -> {
                            // A failed connect raises showError without a disconnect call.
                            requestStatus.value =
                                NetWorkStatusEnum.INIT
                            showError.value =
                                true
                        }
                    }
                }

                else -> {
                    requestStatus.value =
                        NetWorkStatusEnum.INIT
                    showError.value =
                        true
                }
            }

        }
    }

    /**
     * An exception closes loading. A non-200 status closes loading and shows the server message.
     * The two empty strings are sent as they stand.
     */
    private fun bindBlueMattress() {
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            // Sends mac first and sign near the end. hardwareVersion holds the firmware version
            // read in saveMassttressBlue when that read succeeded, and otherwise the value given
            // to initBindDevice.
            val res = deviceRepository.saveMattress(
                deviceBean.mac, deviceBean.deviceCategory.toString(),
                deviceBean.positionType,
                deviceBean.deviceIterationNumber,
                "", "", deviceBean.careObjectId,
                deviceBean.affirmBind.toString(),
                deviceBean.gateId,
                deviceBean.sign,
                deviceBean.hardwareVersion
            )
            if (res.status != "200") {
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBusDealToast.postMes(res.msg)
            } else {
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            }
        }
    }


    /**
     * Chooses the save path for deviceBean. sendVip only reaches realBind, directly or through the
     * fallback; every other path ignores it.
     */
    fun bindDevice(
        sendVip: Boolean = false
    ) {

        if (requestStatus.value !is NetWorkStatusEnum.DEFINE_LOADING_DIALOG)
            requestStatus.value =
                NetWorkStatusEnum.DEFINE_LOADING_DIALOG("正在绑定中，请稍后...")

        // NB_AC is split by iteration number: "5" uses the BLE mattress flow and returns, "6"
        // reaches saveTz6, and any other goes to the Wi-Fi setup in saveMassttress. Example: NB_AC
        // with "6" fails the == "5" test and the != "6" test, then lands on saveTz6.
        if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC
            && deviceBean.deviceIterationNumber == "5"
        ) {
            saveMassttressBlue()
            return
        } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC
            && deviceBean.deviceIterationNumber != "6"
        )
            saveMassttress()
        else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC)
            saveTz6()
        else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AG) {
            queryAg()
        } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_I) {
            bindSphygmomanometer()
        } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AT) {
            bindBloodSugar()
        } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T && deviceBean.deviceIterationNumber == "8") {
            saveT8()
        } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_HOLDER && deviceBean.deviceIterationNumber == "3") {
            save433Holder()
        } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_CAMERA && deviceBean.deviceIterationNumber == "2") {
            saveTipLinkCamera()
        } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC) {
            // NB_TC needs the install data parsed by saveTcReturnShowData; without it loading
            // closes and a toast asks for that data first.
            if (tcReturnData.value != null)
                saveTC(tc = tcReturnData.value!!)
            else {
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBusDealToast.postMes("请先完成安装设置的数据!")
            }
        } else {
            // Every category not matched above uses the generic server bind.
            realBind(sendVip)
        }
    }

    /**
     * Posts deviceBean to the server and, on "200", sets the refresh flags and picks a finishing
     * step by category and iteration number. mac and imei are read first for the NB_AG reboot.
     */
    fun realBind(
        sendVip: Boolean
    ) {
        viewModelScope.catchLaunch(
            errorAction = {
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        ) {
            val mac = deviceBean.mac
            val imei = deviceBean.imei

            val bingData = deviceRepository.bindDevice(deviceBean)

            when (bingData.status) {
                "200" -> {
                    // A bind reached with sendVip set also marks user data for update.
                    if (sendVip) {
                        refreshSharePreferenceUtil.upUserUpdate(true)
                    }
                    // Every "200" bind sets the guard refresh flag, whichever branch follows.
                    sharePreferencesUtil.updateAppGuardNeedRefresh(true)

                    if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AG) {
                        // NB_AG devices are rebooted through YdkBleTool, and SUCCESS is set 1400
                        // ms after that call.
                        YdkBleTool.getInstance(context).deviceReboot(mac, imei)
                        kotlinx.coroutines.delay(1400)
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT && deviceBean.deviceIterationNumber == "101") {
                        // NB_WT iterations 100, 101 and 102 and NB_AN iterations 70 and 101 raise
                        // showLongPressDevice2 together with SUCCESS.
                        showLongPressDevice2.value = true
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN && deviceBean.deviceIterationNumber == "70") {
                        showLongPressDevice2.value = true
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT && (deviceBean.deviceIterationNumber == "100"
                                || deviceBean.deviceIterationNumber == "102")
                    ) {
                        showLongPressDevice2.value = true
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN && deviceBean.deviceIterationNumber == "101") {
                        showLongPressDevice2.value = true
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_DS_WR) {
                        // Runs the WR5D check after the bind. showWr5dGoToSetting is raised only
                        // for isNoCardDevice == true; a null body leaves it false and the phone
                        // text empty.
                        val wr5dData = whiteDeviceRepository.wr5dCheck(deviceBean.imei)
                            .body as Wr5dNeedSetPhoneCheckBean?

                        showWr5dGoToSetting.value = wr5dData?.isNoCardDevice == true
                        showWr5dHaveSetPhone.value = wr5dData?.accNum ?: ""

                        EventBus.getDefault().post(EventBusDealToast("绑定成功"))
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    } else {
                        msisdn = (bingData.body as BindDeviceReqData?)?.msisdn
                        // Blank msisdn with canDeviceVersionUp set: a device passing deviceBean's
                        // wear-device check is synced over BLE with failTime 3 and a 5000 ms
                        // limit, and a failed or late sync raises showLongPressDevice. Success is
                        // reported either way.
                        if (canDeviceVersionUp && ((bingData.body as BindDeviceReqData?)?.msisdn.isNullOrBlank())) {
                            if (deviceBean.isValrovexWearDevice()) {
                                val res = lbBleTask.suspendExecuteTask(
                LbBleTaskData.SyncData,
                failTime = 3,
                timeOut = 5000L
            )
                                if (res?.first == 1) { //同步成功，无需重启
                                    EventBus.getDefault().post(EventBusDealToast("保存成功"))
                                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                                } else {
                                    showLongPressDevice.value = true
                                    EventBus.getDefault().post(EventBusDealToast("保存成功"))
                                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                                }
                            } else {
                                EventBus.getDefault().post(EventBusDealToast("保存成功"))
                                requestStatus.value = NetWorkStatusEnum.SUCCESS
                            }
                        } else {
                            EventBus.getDefault().post(EventBusDealToast("绑定成功"))
                            requestStatus.value = NetWorkStatusEnum.SUCCESS
                        }
                    }
                }

                "204", "205" -> {
                    // "204" and "205" both map to STATUS_300, the same code the register step uses
                    // for "300".
                    requestStatus.value = NetWorkStatusEnum.INIT
                    registerResult.value = RegisterResult.STATUS_300.ordinal
                }

                "302" -> {
                    requestStatus.value = NetWorkStatusEnum.INIT

                    // The text combines the position from the reply with the local positionDesc
                    // and deviceDesc. A null reply body puts the text "null" where the old
                    // position goes.
                    singleSureDialogText.value =
                        "确定将 " + (bingData.body as BindDeviceReqData?)?.positionDesc + "  " +
                                deviceBean.deviceDesc + "改名为 " + deviceBean.positionDesc +
                                " " + deviceBean.deviceDesc + " 吗？\n\n如果设备名称与安装位置不符，将造成系统判断混乱，请谨慎操作！"
                }

                else -> {
                    // Any other status closes loading and toasts the server message.
                    this@BindDeviceViewModel.requestStatus.value = NetWorkStatusEnum.INIT
                    EventBus.getDefault().post(EventBusDealToast(bingData.msg))
                }
            }
        }
    }

    //Tz6
    private fun saveTz6() {
        // tz6Request is one shared object. Each save path writes only the fields it needs, and the
        // others keep whatever an earlier path or the UI put there. For Tz6, the deviceName
        // already on it is copied into both mac and imei.
        tz6Request.careObjectId = deviceBean.careObjectId
        tz6Request.affirmBind = deviceBean.affirmBind
        tz6Request.mac = tz6Request.deviceName
        tz6Request.imei = tz6Request.deviceName
        saveBindDevice(tz6Request)
    }

    /**
     * Camera save: copies identity, position and mac from deviceBean. bindNewVersion also calls it
     * directly, which skips the bind-status and VIP checks.
     */
    internal fun saveTipLinkCamera() {
        tz6Request.careObjectId = deviceBean.careObjectId
        tz6Request.affirmBind = deviceBean.affirmBind
        tz6Request.deviceCategory = deviceBean.deviceCategory.toString()
        tz6Request.deviceIterationNumber = deviceBean.deviceIterationNumber
        tz6Request.positionType = deviceBean.positionType
        tz6Request.positionDesc = deviceBean.positionDesc
        tz6Request.mac = deviceBean.mac

        saveBindDevice(
            tz6Request
        )
    }

    /**
     * T8 sends the imei as both mac and imei.
     */
    private fun saveT8() {
        tz6Request.careObjectId = deviceBean.careObjectId
        tz6Request.affirmBind = deviceBean.affirmBind
        tz6Request.deviceCategory = deviceBean.deviceCategory.toString()
        tz6Request.deviceIterationNumber = deviceBean.deviceIterationNumber
        tz6Request.positionType = deviceBean.positionType
        tz6Request.mac = deviceBean.imei
        tz6Request.imei = deviceBean.imei
        saveBindDevice(
            tz6Request
        )
    }

    /**
     * Same fields as saveT8, plus the gateway id, for the iteration "3" holder.
     */
    private fun save433Holder() {
        tz6Request.careObjectId = deviceBean.careObjectId
        tz6Request.affirmBind = deviceBean.affirmBind
        tz6Request.deviceCategory = deviceBean.deviceCategory.toString()
        tz6Request.deviceIterationNumber = deviceBean.deviceIterationNumber
        tz6Request.positionType = deviceBean.positionType
        tz6Request.mac = deviceBean.imei
        tz6Request.imei = deviceBean.imei
        tz6Request.gatewayId = deviceBean.gateId
        saveBindDevice(
            tz6Request
        )
    }

    /**
     * Lock save: the step's postBean supplies the bind fields, and the key read from the lock goes
     * in deviceSecretKey. stepInfo is passed on so the outcome returns to the step.
     */
    private fun saveLock(
        stepInfo: LockBindStepInfo
    ) {
        val postBean = stepInfo.postBean

        val secret = stepInfo.secretFromDevice

        // Without postBean the step fails with a message and nothing is sent.
        if (postBean == null) {
            stepInfo.postFailure(msg = "未获取到要提交的数据！")
            return
        }

        tz6Request.careObjectId = postBean.careObjectId
        tz6Request.affirmBind = postBean.affirmBind
        tz6Request.deviceCategory = postBean.deviceCategory.toString()
        tz6Request.deviceIterationNumber = postBean.deviceIterationNumber
        tz6Request.positionType = postBean.positionType
        tz6Request.positionDesc = postBean.positionDesc
        tz6Request.mac = postBean.mac
        tz6Request.deviceSecretKey = secret

        saveBindDevice(
            bean = tz6Request,
            stepInfo = stepInfo
        )
    }

    /**
     * Calls the package-level saveTC through its alias saveTc2; a plain saveTC(tc) call here would
     * resolve to this member itself.
     */
    private fun saveTC(tc: TemplateInfo) {
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
        }) { saveTc2(tc) }
    }

    /**
     * Shared sender for every tz6Request path. With a stepInfo, outcomes go to the step; without
     * one, they drive requestStatus, registerResult and singleSureDialogText.
     */
    private fun saveBindDevice(
        bean: Tz6BindRequestBean,
        stepInfo: LockBindStepInfo? = null
    ) {

        viewModelScope.catchLaunch(
            errorAction = BindDeviceViewModelSaveBindDeviceError(stepInfo, this)
        ) {

            val data = deviceRepository.bindTz6(bean)
            // Loading closes before the status is read, so the branches below only need to set
            // SUCCESS or dialog state.
            requestStatus.value = NetWorkStatusEnum.INIT
            when (data.status) {
                "200" -> {
                    sharePreferencesUtil.updateAppGuardNeedRefresh(true)
                    // With no stepInfo, the run block marks SUCCESS.
                    stepInfo?.postSuccess() ?: run {
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    }
                }

                "204", "205" -> {
                    // The step receives the raw status code; without a step, "204" and "205"
                    // become STATUS_300 as in realBind.
                    stepInfo?.postFailure(data.status) ?: run {
                        requestStatus.value = NetWorkStatusEnum.INIT
                        registerResult.value = RegisterResult.STATUS_300.ordinal
                    }

                }

                "302" -> {
                    stepInfo?.postFailure(data.status) ?: run {
                        requestStatus.value = NetWorkStatusEnum.INIT
                        singleSureDialogText.value =
                            "确定将 " + (data.body as BindDeviceReqData?)?.positionDesc + "  " +
                                    deviceBean.deviceDesc + "改名为 " + deviceBean.positionDesc +
                                    " " + deviceBean.deviceDesc + " 吗？\n\n如果设备名称与安装位置不符，将造成系统判断混乱，请谨慎操作！"
                    }
                }

                else -> {
                    // Other statuses toast the server message. Without a step nothing more
                    // happens, since loading already closed above.
                    EventBus.getDefault().post(EventBusDealToast(data.msg))
                    stepInfo?.postFailure(msg = data.msg)
                }
            }
        }
    }

    //文件压缩
    suspend fun compressPic(path: String): File =
        suspendCoroutine { continuation ->
            Luban.with(context)
                .load(File(path))
                .ignoreBy(200)
                .setTargetDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath)
                .filter(CompressFilter)
                .setCompressListener(CompressResultListener(continuation))
                .launch()
        }

    //有线拐杖
    private fun queryAg() {
        // Fetches the crutch server address and writes it to the device through YdkBleTool, with
        // the port as text. This method sets no SUCCESS and calls no realBind. A non-"200" reply
        // toasts without resetting requestStatus.
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            val data = deviceRepository.getCrutchUrl()
            if (data.status == "200") {
                // A missing domain becomes an empty string, and a missing port becomes 80.
                this@BindDeviceViewModel.crutchUrl = data.body?.domain ?: ""
                this@BindDeviceViewModel.crutchPort = data.body?.port ?: 80
                YdkBleTool.getInstance(context).serverInfoConfig(
                    deviceBean.mac,
                    deviceBean.imei,
                    crutchUrl,
                    crutchPort.toString()
                )
            } else {
                EventBus.getDefault().post(EventBusDealToast(data.msg))
            }
        }
    }

    /**
     * Wifi连接设置
     */
    private fun saveMassttress() {
        // Fetches the mattress server address, then configures the device's Wi-Fi. Iterations "2"
        // and "3" configure directly; others first connect with BM8701Helper, read the device info
        // and Wi-Fi mode, switch mode 1 to 0, then call setWifi. A successful config ends in
        // saveWifiAndMattress.
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            val url = deviceRepository.getMattressWifiUrl()
            if (url.status == "200") {
                val domain: String? = url.body?.domain
                // Config type by iteration number: "0" gives 0x31, "2" gives 0x5009, and any other
                // value gives 0x3b. Example: iteration "3" uses 0x3b.
                val type: Short =
                    if (deviceBean.deviceIterationNumber == "0") 0x31.toShort() else if (deviceBean.deviceIterationNumber == "2") 0x5009.toShort() else 0x3b.toShort()
                // A null wifiName stays null; otherwise it is encoded with Kotlin's default UTF-8.
                val wifiName = this@BindDeviceViewModel.wifiName?.toByteArray()
                val wifiPass: String? = this@BindDeviceViewModel.wifiPassword
                val BluClient =
                    BM8701Helper.getInstance(context)
                // Direct path: no BM8701 connection is opened, so no disconnect follows.
                if (deviceBean.deviceIterationNumber == "2" || deviceBean.deviceIterationNumber == "3") {
                    WiFiConfigHelper.getInstance(context).bleWiFiConfig(
                        type,
                        deviceBean.mac,
                        domain,
                        url.body?.port ?: 0,
                        wifiName,
                        wifiPass
                    ) { _, p1 ->
                        when (p1.isSuccess) {
                            true -> {
                                EventBus.getDefault().post(EventBusDealToast("配置成功"))

                                LogUtil.d("配置成功")
                                // saveWifiAndMattress suspends, so the SDK callback starts a
                                // coroutine for it.
                                viewModelScope.catchLaunch(errorAction = {
                                    requestStatus.value = NetWorkStatusEnum.INIT
                                }) { saveWifiAndMattress(url) }
                            }

                            else -> {
                                requestStatus.value = NetWorkStatusEnum.INIT
                                EventBus.getDefault().post(EventBusDealToast("配置失败"))
                            }
                        }
                    }
                } else {
                    // Unlike saveMassttressBlue, this connect passes the imei with the mac.
                    BluClient.connectDevice(deviceBean.imei, deviceBean.mac, 20 * 1000) { _, p2 ->

                        LogUtil.d("床垫连接:连接" + deviceBean.mac + "--" + deviceBean.imei + "设备" + p2?.callbackType + ".." + p2?.isSuccess)

                        when (p2?.callbackType) {
                            "connect_device" -> {
                                when (p2.isSuccess) {
                                    true -> {
                                        LogUtil.d("床垫连接:连接设备成功..$p2")

                                        // After connecting: device info, then Wi-Fi mode, each
                                        // read in a nested callback on the same helper.
                                        BluClient.getDeviceInfo(deviceBean.mac) { _, p2 ->
                                            when (p2?.callbackType) {
                                                "device_info_get" -> {
                                                    when (p2.isSuccess) {
                                                        true -> {
                                                            // On this path the firmware version is only logged;
                                                            // deviceBean.hardwareVersion is not updated.
                                                            LogUtil.d("获取固件版本成功.." + (p2.result as DeviceInfo).firmwareVersion + p2)

                                                            BluClient.bleWiFiModeGet(deviceBean.mac) { _, p2 ->
                                                                when (p2?.callbackType) {
                                                                    "ble_wifi_mode_get" -> {
                                                                        when (p2.isSuccess) {
                                                                            true -> {
                                                                                LogUtil.d(
                                                                                    "获取工作模式成功" + p2.result.toString() + p2
                                                                                )
                                                                                // The reverse of saveMassttressBlue: a non-null mode
                                                                                // of 1 is switched to 0 before setWifi, while 0, any
                                                                                // other value or null go straight to setWifi.
                                                                                if (p2.result != null && p2.result!!.toInt() == 1) {
                                                                                    LogUtil.d(
                                                                                        "正在设置工作模式.."
                                                                                    )

                                                                                    // Writes mode 0; a failed write toasts, closes
                                                                                    // loading and disconnects.
                                                                                    BluClient.bleWiFiModeSet(deviceBean.mac, 0) { _, p2 ->
                                                                                        when (p2?.callbackType) {
                                                                                            "ble_wifi_mode_set" -> {
                                                                                                when (p2.isSuccess) {
                                                                                                    true -> {
                                                                                                        LogUtil.d(
                                                                                                            "设置工作模式成功.." + p2.toString()
                                                                                                        )
                                                                                                        // setWifi runs in a coroutine launched without an
                                                                                                        // errorAction.
                                                                                                        viewModelScope.catchLaunch {
                                                                                                            setWifi(
                                                                                                                BluClient,
                                                                                                                type,
                                                                                                                domain,
                                                                                                                url,
                                                                                                                wifiName,
                                                                                                                wifiPass
                                                                                                            )
                                                                                                        }
                                                                                                    }

                                                                                                    else -> {
                                                                                                        EventBusDealToast.postMes(
                                                                                                            "查询设备工作模式失败"
                                                                                                        )
                                                                                                        LogUtil.d(
                                                                                                            "查询设备工作模式失败.." + p2.toString()
                                                                                                        )
                                                                                                        requestStatus.value =
                                                                                                            NetWorkStatusEnum.INIT
                                                                                                        BluClient.disconnect(
                                                                                                            deviceBean.mac
                                                                                                        )
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                } else {

                                                                                    // The mode is not 1, so Wi-Fi is configured without
                                                                                    // a mode change.
                                                                                    viewModelScope.catchLaunch {
                                                                                        setWifi(
                                                                                            BluClient,
                                                                                            type,
                                                                                            domain,
                                                                                            url,
                                                                                            wifiName,
                                                                                            wifiPass
                                                                                        )
                                                                                    }

                                                                                }
                                                                            }

                                                                            else -> {
                                                                                // A failed mode read posts two toasts, the mode
                                                                                // message and the config-failed message, then
                                                                                // disconnects.
                                                                                LogUtil.d(
                                                                                    "查询工作模式失败" + p2
                                                                                )
                                                                                EventBusDealToast.postMes(
                                                                                    "查询设备工作模式失败"
                                                                                )
                                                                                requestStatus.value =
                                                                                    NetWorkStatusEnum.INIT
                                                                                EventBus.getDefault()
                                                                                    .post(
                                                                                        EventBusDealToast(
                                                                                            "配置失败"
                                                                                        )
                                                                                    )
                                                                                BluClient.disconnect(
                                                                                    deviceBean.mac
                                                                                )
                                                                            }

                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        else -> {

                                                            // Failed device-info read: close loading, toast the
                                                            // config failure and disconnect.
                                                            LogUtil.d("获取固件版本:查询信息失败" + p2)

                                                            requestStatus.value =
                                                                NetWorkStatusEnum.INIT
                                                            EventBus.getDefault()
                                                                .post(
                                                                    EventBusDealToast("配置失败")
                                                                )
                                                            BluClient.disconnect(deviceBean.mac)
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }

                                    else -> {
                                        // A failed connect closes loading and toasts, with no
                                        // disconnect call.
                                        requestStatus.value = NetWorkStatusEnum.INIT
                                        EventBus.getDefault()
                                            .post(EventBusDealToast("配置失败"))
                                    }
                                }
                            }

                            else -> {
                                // Other callback types, null included, count as a failed
                                // connection.
                                requestStatus.value = NetWorkStatusEnum.INIT
                                EventBus.getDefault().post(EventBusDealToast("配置失败"))
                            }
                        }

                    }
                }

            } else {
                // A server failure toasts the message without resetting requestStatus.
                EventBus.getDefault().post(EventBusDealToast(url.msg))
            }
        }
    }

    /**
     * Sends the Wi-Fi settings and the server domain and port (0 when missing) to the device. The
     * BM8701 link is closed as soon as the result arrives, before its outcome is checked.
     */
    internal fun setWifi(
        mHelper: BM8701Helper,
        type: Short,
        domain: String?,
        url: ResponseBaseBean<UrlMessage>,
        wifiName: ByteArray?,
        wifiPass: String?
    ) {
        WiFiConfigHelper.getInstance(context).bleWiFiConfig(
            type,
            deviceBean.mac,
            domain,
            url.body?.port ?: 0,
            wifiName,
            wifiPass
        ) { p0, p1 ->
            mHelper.disconnect(deviceBean.mac)
            when (p1.isSuccess) {
                true -> {
                    EventBus.getDefault().post(EventBusDealToast("配置成功"))

                    LogUtil.d("配置成功")
                    viewModelScope.catchLaunch(errorAction = {
                        requestStatus.value = NetWorkStatusEnum.INIT
                    }) { saveWifiAndMattress(url) }
                }

                else -> {
                    requestStatus.value = NetWorkStatusEnum.INIT
                    EventBus.getDefault().post(EventBusDealToast("配置失败"))
                }
            }
        }
    }

    /**
     * 血糖仪同步数据
     */
    fun bindBloodSugar() {
        // The listener is registered before timeSync below. Success and error both call
        // realBind(true) and then disconnect, so a failed time sync still binds.
        LsBleTool.getInstance(context)?.setLsBleListener(
            object : LsBleTool.LsBleListener {
                override fun onError(errorInfo: String) {
                    //同步失败
                    realBind(true)
                    LsBleTool.getInstance(context)?.disconnect()
                }

                override fun onMessage(msg: String) {
                    LogUtil.d("mes$msg")
                }

                override fun onSuccess() {
                    LogUtil.e("血糖仪同步成功")
                    realBind(true)
                    LsBleTool.getInstance(context)?.disconnect()
                }
            }
        )
        // A null LsBleTool instance skips both the listener and the sync, and then realBind is not
        // called from here.
        LsBleTool.getInstance(context)?.timeSync(deviceBean.mac)
    }

    /**
     * 血压计
     */
    fun bindSphygmomanometer() {
        // Iterations "0" and "4" bind at once with no time sync; others sync first and bind
        // whatever the sync outcome.
        if (deviceBean.deviceIterationNumber == "0" || deviceBean.deviceIterationNumber == "4") {
            realBind(true)
        } else {
            LsBleTool.getInstance(context)?.setLsBleListener(
                object : LsBleTool.LsBleListener {
                    override fun onError(errorInfo: String) {
                        //同步失败
                        LogUtil.e("血压计同步失败")
                        realBind(true)
                        LsBleTool.getInstance(context)?.disconnect()

                    }

                    override fun onMessage(msg: String) {
                        LogUtil.d(msg)
                    }

                    override fun onSuccess() {
                        //同步成功
                        LogUtil.e("血压计同步成功")
                        realBind(true)
                        LsBleTool.getInstance(context)?.disconnect()
                    }
                }
            )
            LsBleTool.getInstance(context)?.timeSync(deviceBean.mac)
        }
    }

    /**
     * Closes the password dialog and tells the step the forced-bind password was cancelled.
     */
    fun cancelLockPassword() {
        lockPasswordInputDialogShow.value = false

        lockStepInfo.forcePasswordCancel()

    }

    fun sureLockPassword(password: String) {
        lockPasswordInputDialogShow.value = false

        // The password is stored on the step before the server verifies it.
        lockStepInfo.forcePasswordSet(password)
        // An exception fails the forced bind with its message. A null response reaches neither
        // handler.
        viewModelScope.catchLaunch(
            errorAction = { e ->
                lockStepInfo.lockForceBindFail(failMsg = e.message)
            }
        ) {
            deviceRepository.verifyBindPassword(password)?.result(
                onSuccess = BindDeviceViewModelSureLockPasswordSuccess(this@BindDeviceViewModel),
                onFailure = BindDeviceViewModelSureLockPasswordFail(this@BindDeviceViewModel)
            )
        }
    }

    fun sureStayLockLightSuccess() {
        // Any value other than "1", "2" or "3", empty included, starts nothing, and the prompt is
        // cleared in every case.
        when (stayLockLightDialogShow.value) {
            "1" -> {
                lockStepInfo.scanStart()
            }

            "2" -> {
                lockStepInfo.resetStart()
            }

            "3" -> {
                lockStepInfo.initStart()
            }
        }
        stayLockLightDialogShow.value = ""
    }

    /**
     * 绑定设备旧版本处理
     */
    fun bindNewVersion(): Boolean {
        // true means this call took over the bind: NB_MC iteration "1" starts the lock step flow,
        // and CAMERA iteration "2" saves at once. Any other device returns false without side
        // effects.
        return if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC && deviceBean.deviceIterationNumber == "1") {
            lockStepInfo.startBind(deviceBean)
            true
        } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_CAMERA && deviceBean.deviceIterationNumber == "2") {
            if (requestStatus.value !is NetWorkStatusEnum.DEFINE_LOADING_DIALOG)
                requestStatus.value =
                    NetWorkStatusEnum.DEFINE_LOADING_DIALOG("正在绑定中，请稍后...")
            //默认检测通
            saveTipLinkCamera()
            true
        } else {
            false
        }
    }

    fun saveTcReturnShowData(infoStr: String?) {
        // A null string returns at once. A parse exception is swallowed and leaves tcReturnData as
        // it was.
        if (infoStr == null) return
        try {
            Log.e("saveTcReturnShowData", infoStr)
            val info = Gson().fromJson(infoStr, TemplateInfo::class.java)
            tcReturnData.value = info
        } catch (e: Exception) {
        }

    }
}


//执行任务
suspend fun LbBleTask.suspendExecuteTask(
    taskData: LbBleTask.LbBleTaskData,
    failTime: Int = 1,
    timeOut: Long = 15 * 1000L
): Pair<Int, String>? =
    withTimeoutOrNull(timeOut) {
        // The listener from executeTask resumes suspendCoroutine with (1, data) or (0, error
        // text). withTimeoutOrNull turns a result that arrives after timeOut into null.
        // executeTask receives the same timeOut along with failTime.
        suspendCoroutine<Pair<Int, String>> { cont ->
            executeTask(taskData, failTime, timeOut, SuspendExecuteTaskListener(cont))
        }
    }
