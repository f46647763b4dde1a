/*
 * Drives a map screen that locates an elder's wearable device. start loads the elder record and
 * the device list for a care object; the list is filtered to certain categories, keyed by display
 * name, and one device is chosen so that a server-side find can be started for it. Each find
 * response saves the find in preferences and starts a three-minute timeout that sets the status to
 * failed, unless an EventBus device-update message arrives first, which sets it to success and
 * reloads the latest position. The network status and the latest position are combined into a
 * marker info-window adapter and a map location, both published through findElderMapState. start
 * must run before the other requests, because they all read careObjectId.
 */
package com.valrovex.alarmmodule.viewModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.bumptech.glide.Glide
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.bean.elder.FindElderStatusBean
import com.valrovex.basemodule.bean.elder.FindElderStatusBean.FindDeviceStatusBean
import com.valrovex.basemodule.message.msg.MsgFindDeviceUpdateBean
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.PositionStatusBean
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.library_device.config.LbDeviceType
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


/**
 * Hilt supplies the dependencies. The application context is used to inflate info-window layouts
 * and to run Glide, so those views do not hold on to an Activity.
 */
class FindElderMapViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mapClient: AMapLocationClient,
    internal val alarmRepository: AlarmRepository,
    private val elderRepository: ElderCardRepository,
    private val preferenceUtil: SharePreferencesUtil,
    private val moshi: Moshi,
) : ViewModel() {
    /**
     * Single UI state. Every write copies the current value and changes one field (deviceNameList,
     * location or infoWindowAdapter), so updates to different fields do not overwrite each other.
     */
    internal val _findElderMapState = MutableStateFlow(FindElderMapState())
    val findElderMapState: StateFlow<FindElderMapState> = _findElderMapState.asStateFlow()

    /**
     * Read lazily inside the info-window adapters, so the elder's photo shows once this is loaded,
     * even in an adapter that was built earlier.
     */
    internal val elderBean = MutableStateFlow<ElderBean?>(null)
    /**
     * One of the two inputs to the combine in init. Any change to it rebuilds the info window and
     * the map location.
     */
    internal val elderLatestPositionBean = MutableStateFlow<ElderLatestPositionBean?>(null)

    /**
     * 寻回状态
     */
    internal val netRequest: MutableStateFlow<NetWorkStatusEnum> =
        MutableStateFlow(NetWorkStatusEnum.INIT)

    /**
     * 当前长者名下所有设备
     */
    internal var deviceNameList: List<String>? = null
    /**
     * Raw device list from the server. null means it has not loaded yet or the request failed, and
     * the collector in init then clears deviceNameList in the state.
     */
    internal val elderDeviceList: MutableStateFlow<List<ElderDeviceBean>?> =
        MutableStateFlow(null)

    /**
     * 页面内显示的DeviceName 和对应的设备
     */
    internal var deviceNameMap = HashMap<String, ElderDeviceBean>()

    /**
     * 当前选择的设备
     */
    var chooseDevice: ElderDeviceBean? = null


    internal val _showToastEvent = MutableSharedFlow<String>()
    val showToastEvent: SharedFlow<String> = _showToastEvent.asSharedFlow()

    internal var careObjectId: String = ""
    internal var deviceCategory: String = ""
    internal var deviceIterationNumber: String = ""

    /**
     * Formats record times to the minute for the info-window description line.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)

    init {
        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModelScope.catchLaunch {
            // collectLatest abandons the handling of an older list when a newer one arrives, so
            // the map and the name list always come from the latest emission.
            elderDeviceList.collectLatest { devices ->
                if (devices != null) {
                    // Both the name list and the name map are rebuilt from scratch, so names from
                    // an earlier list never remain.
                    deviceNameList = null
                    deviceNameMap.clear()
                    // 过滤设备（按type）
                    val filteredDevices = filterDevicesByNoLocation(devices)
                    // 生成名称→设备的Map
                    filteredDevices?.forEach { device ->
                        val baseName = device.deviceName ?: ""
                        // The last four characters of deviceId tell apart devices that have the
                        // same name. A deviceId shorter than four characters is used whole.
                        val suffix = device.deviceId?.takeLast(4) ?: ""
                        // Example: deviceName "Watch" and deviceId "860123456789" give the key
                        // "Watch-6789". A null name gives "-6789".
                        val key = "$baseName-$suffix"
                        // A later device with the same key replaces the earlier one, so the map
                        // can hold fewer entries than filteredDevices.
                        deviceNameMap[key] = device
                    }
                    LogUtil.d("放入deviceNameMap" + deviceNameMap)
                    // 生成设备名称列表
                    deviceNameList = deviceNameMap.keys.toList()
                    LogUtil.d("放入deviceNameList" + deviceNameList)
                    _findElderMapState.value =
                        _findElderMapState.value.copy(deviceNameList = deviceNameList)
                    // On the first list, the device the page was opened for (same category and
                    // iteration number; the first one when no category was given) is the one found.
                    if (chooseDevice == null) chooseDevice = filteredDevices?.firstOrNull {
                        // Example: with deviceCategory "5" and deviceIterationNumber "2", the
                        // first device whose category is 5 and whose iteration number is 2 is
                        // chosen. If none matches, chooseDevice stays null and updateLocation only
                        // fetches the latest position.
                        deviceCategory.isEmpty() || (it.deviceCategory.toString() == deviceCategory && it.deviceIterationNumber.toString() == deviceIterationNumber)
                    }
                    // Runs in its own coroutine so that starting the find does not block the
                    // collector.
                    launch {
                        LogUtil.d("DeviceNameList 已经有数据了 开始请求位置")
                        updateLocation()
                    }
                } else {
                    _findElderMapState.value =
                        _findElderMapState.value.copy(deviceNameList = null)
                }
            }
        }
        viewModelScope.catchLaunch {
            // StateFlows always hold a value, so this runs once at once with INIT and null. After
            // that it runs again on every status or position change.
            combine(netRequest, elderLatestPositionBean) { status, latestPosition ->
                updateInfoWindow(status, latestPosition)
            }.launchIn(this)
        }
    }

    /**
     * Centres the state on the phone's own location first, then asks for the elder's latest
     * position, which can replace it through updateInfoWindow.
     */
    internal fun requestLocation() {
        viewModelScope.catchLaunch {
            val location = AMapMarkerUtils.requestLocation(mapClient)
            val positionPoint = PositionPoint(location)
            _findElderMapState.value = _findElderMapState.value.copy(location = positionPoint)
            LogUtil.d("重新获取位置信息了" + positionPoint)
            getElderLatestPosition(careObjectId)
        }
    }

    /**
     * index refers to deviceNameList. An index outside the list is ignored by getOrNull, and
     * nothing is restarted.
     */
    fun changeDevice(index: Int) {


        viewModelScope.catchLaunch {
            deviceNameList?.getOrNull(index)?.let { deviceName ->
                deviceNameMap[deviceName]?.let {
                    // A device without an id clears the selection, so updateLocation takes the
                    // latest-position path instead of starting a find.
                    chooseDevice = if (it.deviceId.isNullOrEmpty()) null else it
                }
                // Drops the previous device's trackGroupId and its pending timeout, so the old
                // find cannot mark the new device as failed.
                trackGroupId = null
                job?.cancel(CancellationException("changeDevice cancel requestResultWithTimeout"))
                updateLocation()

            }

        }

    }

    internal var job: Job? = null

    /**
     *@Description:用于搜索设备可能在多次搜索选择设备中使用,每次选中设备时,会调用这个方法,请求地图
     */
    fun updateLocation() {
        viewModelScope.catchLaunch {
            chooseDevice?.let {
                startFindElder(careObjectId, it.deviceCategory ?: 0, it.deviceId ?: "")
            } ?: {
                viewModelScope.launch {
                    getElderLatestPosition(careObjectId)
                }
                // With no device chosen, no find is running, so the status goes back to INIT and
                // the info window shows the plain layout.
                netRequest.value = NetWorkStatusEnum.INIT
            }()
        }
    }

    /**
     * Can be called more than once. The three ids are stored on every call, but the elder and
     * device loading happens only while no device has been chosen.
     */
    fun start(
        careObjectId: String, deviceCategory: String, deviceIterationNumber: String
    ) {

        viewModelScope.catchLaunch {
            this@FindElderMapViewModel.careObjectId = careObjectId
            this@FindElderMapViewModel.deviceCategory = deviceCategory
            this@FindElderMapViewModel.deviceIterationNumber = deviceIterationNumber
            /**
             * 只需要获取一次长者基本信息，chooseDevice有值表示不是第一次进
             */
            if (chooseDevice != null) {
                // On a later call the elder record and device list already loaded are kept.
                return@catchLaunch
            }
            getElderBean(careObjectId)
            requestElderDeviceList(careObjectId)

        }


    }

    private suspend fun getElderBean(careObjectId: String) {

        elderBean.value = elderRepository.getElderByCareObject(careObjectId)
        LogUtil.d("长者信息" + elderBean.value?.careObjectId+"---"+elderBean.value?.name)


    }

    /**
     * 发起查找设备位置
     */
    private suspend fun startFindElder(careObjectId: String, deviceCategory: Int, deviceId: String) {
        // The request is collected with launchIn in viewModelScope, so this function returns right
        // away and the result arrives later.
        alarmRepository.startFindElder(careObjectId, deviceCategory, deviceId, 1)
            .onStart { netRequest.value = NetWorkStatusEnum.LOADING_Dialog }
            .onEach { result ->
                LogUtil.d("startFindElder deviceId=$deviceId deviceCategory=$deviceCategory result=$result")
                // A response without a body gives an empty recordId, and the find is still saved
                // and timed.
                val recordId = result?.body?.recordId ?: ""
                trackGroupId = result?.body?.trackGroupId
                addStatusToPreferences(deviceId, recordId, trackGroupId)
                // 3 × 60 × 1000 = 180000 ms, the same three-minute window that the preference
                // entries use to expire.
                startFindElderResume(3 * 60 * 1000L, recordId)
            }
            .defineCatch {
                LogUtil.e("startFindElder error")
                netRequest.value = NetWorkStatusEnum.FAIL
            }.launchIn(viewModelScope)
    }

    /**
     * Keeps at most one timeout running: any earlier timeout job is cancelled before a new one
     * replaces it.
     */
    internal fun startFindElderResume(delay: Long, recordId: String) {
        netRequest.value = NetWorkStatusEnum.LOADING_Dialog
        LogUtil.d("startFindElderResume Start")
        job?.cancel()
        job = requestResultWithTimeout(delay, recordId)
    }

    /**
     * The returned job only waits and then sets FAIL. Cancelling it, as onMessageEvent and
     * changeDevice do, is what lets a find end without failing.
     */
    internal fun requestResultWithTimeout(delay: Long, recordId: String): Job {

        return viewModelScope.catchLaunch {
            // 超时仍未收到查找结果，视为查找失败
            kotlinx.coroutines.delay(delay)
            LogUtil.d("requestResultWithTimeout timeout recordId=$recordId")
            netRequest.value = NetWorkStatusEnum.FAIL
        }


    }

    private suspend fun getElderLatestPosition(careObjectId: String) {
        alarmRepository.getElderLatestPosition(careObjectId)
            .onStart { LogUtil.d("getElderLatestPosition start") }
            .onEach { ElderLatestPositionSuccessHandler(this)(it.body) }
            .defineCatch { LogUtil.e("getElderLatestPosition error") }
            .launchIn(viewModelScope)
    }

    private suspend fun requestElderDeviceList(careObjectId: String) {
        alarmRepository.requestElderDeviceList(careObjectId)
            .onStart { LogUtil.d("requestElderDeviceList start") }
            .onEach { elderDeviceList.value = it.body?.data }
            .defineCatch {
                LogUtil.e("requestElderDeviceList error")
                // Clearing the list makes the init collector publish a null deviceNameList.
                elderDeviceList.value = null
            }.launchIn(viewModelScope)
    }

    /**
     * Keeps only devices whose category is in the set below. A null input gives null, and an empty
     * input gives an empty list.
     */
    private fun filterDevicesByNoLocation(devices: List<ElderDeviceBean>?): List<ElderDeviceBean>? {
        val deviceTypes = setOf(
            LbDeviceType.DEVICE_TYPE_NB_WR,
            LbDeviceType.DEVICE_TYPE_DS_WR,
            LbDeviceType.DEVICE_TYPE_NB_WH,
            LbDeviceType.DEVICE_TYPE_NB_WT,
            LbDeviceType.DEVICE_TYPE_NB_WR1D,
            LbDeviceType.DEVICE_TYPE_NB_WT1D,
            LbDeviceType.DEVICE_TYPE_NB_AG
        )
        return devices?.filter { it.deviceCategory in deviceTypes }
    }

    /**
     * position is a JSON array of status entries. The first entry with statusColumnIsShow == 1
     * picks the text, which has a leading space so it can be appended after the time. A blank
     * input, no visible entry or an unknown status gives an empty string.
     */
    fun getPositionStatusDesc(position: String?): String {
        var desc = ""

        if (!position.isNullOrBlank()) {
            val listOfMyData: Type = Types.newParameterizedType(
                List::class.java, PositionStatusBean::class.java
            )
            // A new Moshi instance with the Kotlin reflection adapter is built on every call, and
            // the injected moshi is not used here.
            val bean = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
                .adapter<List<PositionStatusBean>>(listOfMyData).fromJson(position)?.filter { it.statusColumnIsShow == 1 }?.firstOrNull()
            if (bean != null) {
                desc = when (bean.positionStatus) {
                    PositionUtil.LEAVE_HOME -> " 离家"
                    PositionUtil.AT_HOME -> " 在家"
                    PositionUtil.STATUS_AT_BUILDING -> " 在楼"
                    PositionUtil.STATUS_LEAVE_BUILDING -> " 离楼"
                    PositionUtil.STATUS_LEAVE_YARD -> " 离院"
                    PositionUtil.STATUS_AT_YARD -> " 在院"
                    PositionUtil.STATUS_STANDSTILL -> " 当前静止不动"
                    PositionUtil.STATUS_MOVE -> " 当前手臂有动作"
                    PositionUtil.STATUS_RUN -> " 当前正在行走"
                    else -> ""
                }
            }


        }

        return desc
    }

    /**
     * Each of LOADING_Dialog, SUCCESS/INIT and FAIL gets its own adapter that builds the marker
     * view. Any other status keeps the previous adapter. The location part after the branches runs
     * for every status.
     */
    internal fun updateInfoWindow(
        netRequest: NetWorkStatusEnum?, latestPosition: ElderLatestPositionBean?
    ) {
        if (netRequest == NetWorkStatusEnum.LOADING_Dialog) {
            _findElderMapState.value =
                _findElderMapState.value.copy(infoWindowAdapter = object : AMap.InfoWindowAdapter {
                    override fun getInfoWindow(marker: Marker): View {
                        val infoWindow: View = LayoutInflater.from(context).inflate(
                            R.layout.layout_find_info_view, null
                        )
                        // The loading branch shows the updating icon in iconImage and leaves the
                        // tips row as the layout defines it.
                        Glide.with(context).load(com.valrovex.basemodule.R.mipmap.img_updating)
                            .into(infoWindow.findViewById<ImageView>(R.id.iconImage))
                        val tvDec = infoWindow.findViewById<TextView>(R.id.tvDec)
                        latestPosition?.let {
                            tvDec.visibility = View.VISIBLE
                            // recordTime is in seconds and is multiplied by 1000 for
                            // SimpleDateFormat. A null recordTime is treated as 0.
                            tvDec.text = sdf.format((it.recordTime ?: 0L) * 1000) + getPositionStatusDesc(
                                it.positionStatus
                            )
                        } ?: {
                            // Without a latest position the description line is hidden, so only
                            // the icon and photo show.
                            tvDec.visibility = View.GONE
                        }()

                        val headImage: ImageView =
                            infoWindow.findViewById<ImageView>(R.id.userimage)
                        if (!elderBean.value?.photo.isNullOrBlank()) {
                            // The photo field is a relative path that is appended to
                            // ConstantUtil.baseImageUrl. A blank photo leaves the layout's default
                            // image.
                            Glide.with(context).load(ConstantUtil.baseImageUrl + elderBean.value?.photo)
                                .into(headImage)
                        }

                        return infoWindow

                    }

                    override fun getInfoContents(p0: Marker): View? {
                        return null
                    }


                })
        } else if (netRequest == NetWorkStatusEnum.SUCCESS || netRequest == NetWorkStatusEnum.INIT) {

            _findElderMapState.value =
                _findElderMapState.value.copy(infoWindowAdapter = object : AMap.InfoWindowAdapter {
                    override fun getInfoWindow(marker: Marker): View {
                        val infoWindow: View = LayoutInflater.from(context).inflate(
                            R.layout.layout_find_info_view, null
                        )
                        // For success and the initial state the tips row is hidden, and the window
                        // shows only the time, status text and photo.
                        infoWindow.findViewById<LinearLayout>(R.id.ll_tips).visibility = View.GONE
                        // run is inline, so the return inside it returns from getInfoWindow.
                        run {
                            val tvDec = infoWindow.findViewById<TextView>(R.id.tvDec)
                            latestPosition?.let {
                                tvDec.visibility = View.VISIBLE
                                tvDec.text =
                                    sdf.format((it.recordTime ?: 0L) * 1000) + getPositionStatusDesc(
                                        it.positionStatus
                                    )
                            } ?: {
                                tvDec.visibility = View.GONE

                            }()

                            val headImage: ImageView =
                                infoWindow.findViewById<ImageView>(R.id.userimage)
                            if (!elderBean.value?.photo.isNullOrBlank()) {
                                Glide.with(context).load(ConstantUtil.baseImageUrl + elderBean.value?.photo)
                                    .into(headImage)
                            }
                            return infoWindow
                        }

                    }

                    override fun getInfoContents(p0: Marker): View? {
                        return null
                    }


                })


        } else if (netRequest == NetWorkStatusEnum.FAIL) {
            _findElderMapState.value =
                _findElderMapState.value.copy(infoWindowAdapter = object : AMap.InfoWindowAdapter {
                    override fun getInfoWindow(marker: Marker): View {
                        val infoWindow: View = LayoutInflater.from(context).inflate(
                            R.layout.layout_find_info_view, null
                        )
                        Glide.with(context).load(com.valrovex.basemodule.R.mipmap.icon_failed)
                            .into(infoWindow.findViewById<ImageView>(R.id.iconImage))
                        // The failure branch sets both a failure icon and the failure text in the
                        // tips row.
                        infoWindow.findViewById<TextView>(R.id.tvTips).text = "查找失败"
                        val tvDec = infoWindow.findViewById<TextView>(R.id.tvDec)
                        latestPosition?.let {
                            tvDec.visibility = View.VISIBLE
                            tvDec.text = sdf.format((it.recordTime ?: 0L) * 1000) + getPositionStatusDesc(
                                it.positionStatus
                            )
                        } ?: {
                            tvDec.visibility = View.GONE
                        }()
                        val headImage: ImageView =
                            infoWindow.findViewById<ImageView>(R.id.userimage)
                        if (!elderBean.value?.photo.isNullOrBlank()) {
                            Glide.with(context).load(ConstantUtil.baseImageUrl + elderBean.value?.photo)
                                .into(headImage)
                        }

                        return infoWindow

                    }

                    override fun getInfoContents(p0: Marker): View? {
                        return null
                    }


                })


        }

        // A missing coordinate keeps the phone's location. A bad one is logged, and the state
        // keeps its previous location.
        try {
            val lat: String? = latestPosition?.lat
            val lng: String? = latestPosition?.lng
            // Example: lat "22.5" with a blank lng counts as missing, so the current location is
            // copied into a new PositionPoint.
            if (lat.isNullOrBlank() || lng.isNullOrBlank()) {
                val location = _findElderMapState.value.location
                val newLocation = PositionPoint(
                    location?.latitude, location?.longitude, location?.coordinateSys
                )
                _findElderMapState.value = _findElderMapState.value.copy(location = newLocation)
                LogUtil.d("update location lat or lng null ")
                return
            }
            // A non-numeric string throws NumberFormatException here, which the catch below logs,
            // and no location is written.
            val latitude = lat.toDouble()
            val longitude = lng.toDouble()
            val coordinateSys =
                latestPosition?.coordsys?.toString() ?: PositionPoint.LOCATION_TYPE_DEFAULT
            val newLocation = PositionPoint(latitude, longitude, coordinateSys)
            _findElderMapState.value = _findElderMapState.value.copy(location = newLocation)
            LogUtil.d("update location new location=" + newLocation + " ")
        } catch (e: Exception) {
            LogUtil.e("update location error=" + e.message)
        }
    }


    /**
     * Delivered on the main thread. The event's fields are not compared with the chosen device, so
     * any such message ends the current find.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MsgFindDeviceUpdateBean) {
        // 收到设备位置更新推送，结束本次查找并刷新位置
        viewModelScope.launch {
            LogUtil.d("onMessageEvent event=$event")
            // Cancelling the timeout first stops it from setting FAIL after the SUCCESS below.
            job?.cancel()
            // The saved find for the current device is removed, so it no longer counts as in
            // progress.
            chooseDevice?.deviceId?.let { removeStatusFromPreferences(it) }
            netRequest.value = NetWorkStatusEnum.SUCCESS
            getElderLatestPosition(careObjectId)
        }
    }

    /**
     *@Description: 从Preferences中获取 recordId设备正在寻回标记 并返回发起寻回的时间差值，用于计算超时
     */
    private suspend fun getRecordIdFromPreferences(deviceId: String): Map<String, String?>? {
        // firstOrNull takes only the current stored value and does not keep collecting.
        val findElderStatus = preferenceUtil.findElderStatus.firstOrNull()
        LogUtil.d("getIsFindFromPreferences findElderStatus=" + findElderStatus)
        if (findElderStatus.isNullOrEmpty()) {
            return null
        }
        return try {
            val findDeviceStatusFromPreferences =
                moshi.adapter(FindElderStatusBean::class.java).fromJson(findElderStatus)
            val findDeviceStatusBeans =
                findDeviceStatusFromPreferences?.devList?.filter { System.currentTimeMillis() - it.createTime!! < 3 * 60 * 1000 }
            val findElderStatusAsPreference =
                moshi.adapter(FindElderStatusBean::class.java).toJson(
                    FindElderStatusBean(
                        devList = findDeviceStatusBeans
                    )
                )
            // The pruned list is written back before the lookup, so expired finds are cleared even
            // when deviceId is not found.
            updateFindElderStatus(findElderStatusAsPreference)
            try {
                val recordId = findDeviceStatusBeans?.firstOrNull { it.deviceId == deviceId }?.recordId
                val trackGroupId = findDeviceStatusBeans?.firstOrNull { it.deviceId == deviceId }?.trackGroupId
                val delay = run {
                    val createTime = findDeviceStatusBeans?.firstOrNull { it.deviceId == deviceId }?.createTime
                    // The delay is the time since the find started. Example: created 60000 ms ago
                    // gives "60000". With no entry for deviceId it is 180000. All map values are
                    // strings.
                    createTime?.let { System.currentTimeMillis() - it } ?: 3 * 60 * 1000L
                }
                return mapOf(
                    "recordId" to recordId,
                    "trackGroupId" to trackGroupId,
                    "delay" to delay.toString()
                )

            } catch (e: Throwable) {
                LogUtil.d("getIsFindFromPreferences error=" + e.message)
                return null
            }
        } catch (e: Throwable) {
            LogUtil.d("getIsFindFromPreferences error=" + e.message)
            return null
        }
    }


    /**
     * Replaces any entry for deviceId with a new one stamped with the current time. The stored
     * list therefore holds at most one entry per device, plus whatever other devices were recorded
     * in the last three minutes.
     */
    internal fun addStatusToPreferences(deviceId: String, recordId: String?, trackGroupId: String?) {
        /**
         * 缓存到配置文件中
         * 覆盖原有记录
         */
        viewModelScope.catchLaunch {
            val findElderStatus = preferenceUtil.findElderStatus.firstOrNull()
            LogUtil.d("addStatusToPreferences findElderStatus=" + findElderStatus)
            try {
                // With nothing stored yet, the list holds only the new entry.
                if (findElderStatus.isNullOrEmpty()) {
                    val deviceName = listOf(
                        FindDeviceStatusBean(
                            deviceId = deviceId,
                            createTime = System.currentTimeMillis(),
                            recordId = recordId,
                            trackGroupId = trackGroupId,

                            )
                    )
                    val findElderStatusAsPreference =
                        moshi.adapter(FindElderStatusBean::class.java).toJson(
                            FindElderStatusBean(
                                devList = deviceName
                            )
                        )

                    updateFindElderStatus(findElderStatusAsPreference)
                } else {
                    val findDeviceStatusFromPreferences =
                        moshi.adapter(FindElderStatusBean::class.java).fromJson(findElderStatus)
                    val newDevList = mutableListOf<FindDeviceStatusBean>().apply {
                        // 添加原有列表中的元素
                        findDeviceStatusFromPreferences?.devList?.forEach { device ->
                            if (System.currentTimeMillis() - device.createTime!! < 3 * 60 * 1000 && device.deviceId != deviceId) {
                                add(device)
                            }

                        }
                        // 添加新元素
                        add(
                            FindDeviceStatusBean(
                                deviceId = deviceId,
                                createTime = System.currentTimeMillis(),
                                recordId = recordId,
                                trackGroupId = trackGroupId,
                            ),
                        )
                    }


                    val findElderStatusAsPreference =
                        moshi.adapter(FindElderStatusBean::class.java).toJson(
                            FindElderStatusBean(
                                devList = newDevList
                            )
                        )
                    updateFindElderStatus(findElderStatusAsPreference)
                }
            } catch (e: Throwable) {
                LogUtil.d("addStatusToPreferences error=" + e.message)

            }


        }

    }

    /**
     * Uses the same pruning as addStatusToPreferences but adds no new entry, so deviceId's entry
     * and all expired ones are dropped in one write.
     */
    internal fun removeStatusFromPreferences(deviceId: String) {
        /**
         * 移除寻回状态
         * 并更新配置文件
         */
        viewModelScope.catchLaunch {
            val findElderStatus = preferenceUtil.findElderStatus.firstOrNull()
            LogUtil.d("removeStatusFromPreferences findElderStatus=" + findElderStatus)
            if (findElderStatus.isNullOrEmpty()) {
                // Nothing is stored, so there is nothing to remove and no write happens.
                return@catchLaunch
            }
            try {
                val findDeviceStatusFromPreferences =
                    moshi.adapter(FindElderStatusBean::class.java).fromJson(findElderStatus)
                val newDevList = mutableListOf<FindDeviceStatusBean>().apply {
                    // 添加原有列表中的元素
                    findDeviceStatusFromPreferences?.devList?.forEach { device ->
                        if (System.currentTimeMillis() - device.createTime!! < 3 * 60 * 1000 && device.deviceId != deviceId) {
                            add(device)
                        }

                    }
                }


                val findElderStatusAsPreference =
                    moshi.adapter(FindElderStatusBean::class.java).toJson(
                        FindElderStatusBean(
                            devList = newDevList
                        )
                    )
                updateFindElderStatus(findElderStatusAsPreference)

            } catch (e: Throwable) {
                LogUtil.d("removeStatusFromPreferences error=" + e.message)
                return@catchLaunch
            }

        }

    }

    /**
     * All three preference writers go through here, so each write replaces the whole stored JSON
     * list.
     */
    private suspend fun updateFindElderStatus(findElderStatusAsPreference: String) {
        preferenceUtil.updateFindElderStatus(findElderStatusAsPreference)
        LogUtil.d("updateFindElderStatus findElderStatus=" + findElderStatusAsPreference)
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the registration in init, so EventBus no longer delivers messages to a cleared
        // view model.
        EventBus.getDefault().unregister(this)


    }

    /**
     * Set from each find response and cleared by changeDevice. Passed to addStatusToPreferences
     * along with the recordId.
     */
    internal var trackGroupId: String? = null


}
