/*
 * Keeps the state behind an alarm map screen: it loads one alarm's detail and the elder's profile
 * through repositories, holds them in Compose mutable states, and rebuilds the map info window
 * adapter and marker position whenever the alarm data changes. Both getAlarmDetail and the
 * EventBus handler dealPositionUpdate end by calling extracted, which swaps in a new
 * AMap.InfoWindowAdapter and recomputes location. The adapter reads jAlarmBean and elderBean only
 * when the map asks for the window, so it shows whatever those states hold at that moment.
 * itemList and gridAdapter are shared across builds: each window build clears the list, refills it
 * with vital-sign cells and notifies the adapter. The view model registers on the default EventBus
 * when it is built and unregisters in onCleared.
 */
package com.valrovex.alarmmodule.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.bumptech.glide.Glide
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.AlarmDetailBean
import com.valrovex.alarmmodule.config.AlarmTypeConfig
import com.valrovex.alarmmodule.databinding.LayoutAlarmInfoViewBinding
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.alarmmodule.ui.AlarmGridAdapter
import com.valrovex.alarmmodule.ui.AlarmGridAdapter.AlarmGridViewItem
import com.valrovex.basemodule.bean.AlarmUpdateLocation
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt supplies the dependencies; the injected application context, not an activity, inflates the
 * info window layout and drives the Glide loads in getInfoWindow.
 */
class AlarmMapViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mapClient: AMapLocationClient,
    private val alarmRepository: AlarmRepository,
     private val elderRepository: ElderCardRepository,
) : ViewModel() {

    /**
     * Current alarm detail, null until getAlarmDetail succeeds. dealPositionUpdate changes fields
     * on the held object in place instead of assigning a new value, so Compose readers of this
     * state are not told about those changes; the visible refresh comes from extracted replacing
     * infoWindowAdapter and location.
     */
    var jAlarmBean = mutableStateOf<AlarmDetailBean?>(null)
    /**
     * Marker position written by extracted; it becomes (0.0, 0.0) when either coordinate is null
     * or blank.
     */
    val location = mutableStateOf<PositionPoint?>(null)
    /**
     * A fresh adapter object is assigned on every extracted call, so observers see a new value
     * even when only the bean's fields changed.
     */
    val infoWindowAdapter = mutableStateOf<AMap.InfoWindowAdapter?>(null)

    /**
     * Filled by getElderBean and read only inside getInfoWindow for the avatar; if it arrives
     * after the adapter was built, the photo appears the next time the window is inflated.
     */
    val elderBean = mutableStateOf<ElderBean?>(null)

    // 网络请求包装
    val netRequest: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)

    /**
     * The isRegistered guard keeps register from running twice for the same instance, which
     * EventBus rejects with an exception.
     */
    init {
        EventBus.getDefault().apply {
            if (!isRegistered(this@AlarmMapViewModel)) {
                register(this@AlarmMapViewModel)

            }
        }
    }

    // gridAdapter
    val itemList: MutableList<AlarmGridViewItem> = mutableListOf()

    // 是否显示指引显示
    val showTipDialog = mutableStateOf(0)
    /**
     * Level and text are set together by the grid cell callback below, so the dialog always gets
     * the content that belongs to the tapped cell.
     */
    val showTipDialogContent = mutableStateOf("")

    // 需要返回事件
    val gridAdapter = AlarmGridAdapter(itemList) { level: Int, content: String ->
        showTipDialog.value = level
        showTipDialogContent.value = content
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init; without it the default EventBus would keep
        // delivering events to, and holding, a cleared view model.
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers the update on the main thread, so the Compose state writes and the
     * adapter rebuild happen there. If jAlarmBean is null, none of the fields are copied but
     * extracted still runs, giving an adapter over a null bean and a (0.0, 0.0) location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealPositionUpdate(result: AlarmUpdateLocation) {
        jAlarmBean.value?.run {
            heartRate = result.heartRate
        }
        jAlarmBean.value?.run {
            bodyTemperature = result.bodyTemperature
        }
        jAlarmBean.value?.run {
            bloodOxygen = result.bloodOxygen
        }

        jAlarmBean.value?.run {
            lat = result.lat
        }
        jAlarmBean.value?.run {
            lng = result.lng
        }


        jAlarmBean.value?.run {
            systolicPressure = result.systolicPressure
        }
        jAlarmBean.value?.run {
            diastolicPressure = result.diastolicPressure
        }
        jAlarmBean.value?.run {
            sphygmomanometerStatus = result.sphygmomanometerStatus
        }
        jAlarmBean.value?.run {
            // A missing isIntact or isPositionIntact becomes 0, which the info window treats as
            // not intact. That value can turn on the position tip and the inspection state.
            // Category 275 keeps isIntact = 1.
            isIntact = if (deviceCategory == 275) 1 else result.isIntact ?: 0
        }
        jAlarmBean.value?.run {
            isPositionIntact = result.isPositionIntact ?: 0
        }

        // Runs after every field is copied, so the new adapter and location reflect the whole
        // update rather than a partial one.
        extracted()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun getAlarmDetail(alarmId: String) {
        // The first argument to catchLaunch puts netRequest back to INIT; inside the block
        // LOADING_VIEW is shown while the request runs.
        viewModelScope.catchLaunch({ netRequest.value = NetWorkStatusEnum.INIT }) {
            netRequest.value = NetWorkStatusEnum.LOADING_VIEW
            val result = alarmRepository.getAlarmDetail(alarmId)
            // Status is compared as the string "200"; any other value sets FAIL and leaves
            // jAlarmBean, the window and location as they were.
            if (result.status == "200") {
                netRequest.value = NetWorkStatusEnum.INIT
                // The body, even a null one, goes into the state first; the category 275 patch
                // then changes the same object the state already holds.
                jAlarmBean.value = result.body
                // 设备类别 275 的数据视为完整
                result.body?.run {
                    if (deviceCategory == 275) {
                        result.body?.isIntact = 1
                    }
                }
                extracted()
            } else {
                netRequest.value = NetWorkStatusEnum.FAIL
            }
        }
    }

    // 根据careId 查询长者的信息
    fun getElderBean(careObjectId: String) {
        // No loading state is set here, and extracted is not called, so an open info window keeps
        // its old avatar until rebuilt.
        viewModelScope.catchLaunch {
            elderBean.value = elderRepository.getElderByCareObject(careObjectId)
        }
    }

    // 更新地图信息窗口和位置

    @SuppressLint("InflateParams")
    private fun extracted() {
        // Every read of alarm and elder data happens inside getInfoWindow, at the moment the map
        // requests the window, not when this adapter is created.
        infoWindowAdapter.value = object : AMap.InfoWindowAdapter {
            /**
             * 获取点击marker点开的窗口样式
             */
            override fun getInfoWindow(marker: Marker): View {
                // A new binding with no parent is inflated on each request, so the view tree is
                // rebuilt every time the window opens.
                val binding = LayoutAlarmInfoViewBinding.inflate(LayoutInflater.from(context))
                val alermBean = jAlarmBean.value

                // 报警是否在10分钟内
                val stableDetction = try {
                    // alarmTime is compared against epoch seconds. Example: now 1,000,600 s and
                    // alarmTime 1,000,100 s give 500, which is under 600, so the alarm counts as
                    // recent. A null bean gives null and therefore false.
                    val checkTime = alermBean?.run { System.currentTimeMillis() / 1000 - alarmTime }
                    checkTime != null && checkTime < 600L
                } catch (i: Exception) {
                    false
                }
                // 是否显示提示框
                binding.llTips.visibility = if (alermBean?.isPositionIntact == 0 && stableDetction && alermBean.positionIsShow == 1) View.VISIBLE else View.GONE
                // 是否显示 是否正在定位
                Glide.with(context).load(com.valrovex.basemodule.R.mipmap.img_updating).into(binding.iconImage)
                binding.tvAlarmDesc.text = alermBean?.alarmTypeDesc

                // 是否是可检数据状态
                var inspectionStatue = false
                // inspectionStatue is passed to each get*Desc call below and is true only for a
                // recent alarm whose isIntact is 0.
                if (stableDetction && alermBean?.run { isIntact == 0 } == true) {
                    inspectionStatue = true
                }
                // The list is shared with gridAdapter, so clearing it here drops the previous
                // window's cells before this build refills them.
                itemList.clear()

                binding.alarmGridView.run {
                    // Two columns, so the vital-sign cells lay out in pairs.
                    layoutManager = GridLayoutManager(this@AlarmMapViewModel.context, 2);
                    adapter = gridAdapter
                }

                // 是否是特殊报警
                if (!specialDeal(alermBean?.alarmType)) {
                    // 是否显示心率
                    if ((alermBean?.heartRateIsShow ?: 0) != 0 && (alermBean?.heartRateIsShow ?: 0) != 2) {
                        itemList.add(
                            AlarmGridViewItem(
                                R.mipmap.small_heart_rate_icon, "心率", "次/分钟", alermBean?.getHeartDesc(inspectionStatue)
                                    ?: "", "", 0, "", alermBean?.heartRateIsShow ?: 0
                            )
                        )
                    }
                }

                // 是否是特殊报警
                if (!specialDeal(alermBean?.alarmType)) {
                    // A flag of 3 marks the cell with errorTypeFour and attaches the low-oxygen
                    // hint; other shown values get no error type.
                    if ((alermBean?.bloodOxygenIsShow ?: 0) != 0 && (alermBean?.bloodOxygenIsShow ?: 0) != 2) {
                        itemList.add(
                            AlarmGridViewItem(
                                R.mipmap.small_blood,
                                "血氧",
                                "%",
                                alermBean?.getOxygenDesc(inspectionStatue) ?: "",
                                alermBean?.getOxygenDesc(inspectionStatue) ?: "",
                                if (alermBean?.bloodOxygenIsShow == 3) AlarmGridAdapter.errorTypeFour else 0, "若经常出现血氧低，建议去医院检查",
                                (alermBean?.bloodOxygenIsShow ?: 0)
                            )
                        )
                    }
                }
                // 是否是特殊报警
                if (!specialDeal(alermBean?.alarmType)) {
                    // 是否显示血压
                    if (alermBean?.bloodPressureIsShow != 0 && alermBean?.bloodPressureIsShow != 2) {
                        // 显示手表未绑定血压计
                        if (alermBean?.sphygmomanometerStatus == 0) {
                            // Here the flag is compared directly, so a null bloodPressureIsShow
                            // passes the test and a cell is added. Status 0 marks the watch as not
                            // bound to a cuff with errorTypeOne.
                            itemList.add(
                                AlarmGridViewItem(
                                    R.mipmap.small_press,
                                    "血压",
                                    "mmHg",
                                    alermBean.getPress(inspectionStatue) ?: "",
                                    "未绑定",
                                    AlarmGridAdapter.errorTypeOne,
                                    "长者的手表未绑定血压计，手表无法测量血压，请先绑定血压计！",
                                    (alermBean.bloodPressureIsShow ?: 0)
                                )
                            )
                        } else if (alermBean?.sphygmomanometerStatus == 2 || alermBean?.systolicPressure == 255) {
                            // Status 2, or a systolicPressure equal to 255, selects the
                            // not-calibrated cell with errorTypeTwo.
                            itemList.add(
                                AlarmGridViewItem(
                                    R.mipmap.small_press,
                                    "血压",
                                    "mmHg",
                                    alermBean.getPress(inspectionStatue),
                                    "未校准",
                                    AlarmGridAdapter.errorTypeTwo,
                                    "长者的手表未校准血压计，请提醒长者佩戴手表，并使用血压计测量血压！",
                                    (alermBean.bloodPressureIsShow ?: 0)
                                )
                            )
                        } else if (alermBean?.sphygmomanometerStatus == 3) {
                            // Status 3 uses errorTypeThree and puts unCalibratedDayNum into the
                            // hint text.
                            itemList.add(
                                AlarmGridViewItem(
                                    R.mipmap.small_press,
                                    "血压",
                                    "mmHg",
                                    alermBean.getPress(inspectionStatue) ?: "",
                                    "未校准",
                                    AlarmGridAdapter.errorTypeThree,
                                    "长者的手表超过${alermBean.unCalibratedDayNum}天未校准血压计，请提醒长者佩戴手表，并使用血压计测量血压！",
                                    (alermBean.bloodPressureIsShow ?: 0)
                                )
                            )
                        } else {
                            // Any other status, including null, adds a plain cell with no error
                            // type or hint.
                            itemList.add(
                                AlarmGridViewItem(
                                    R.mipmap.small_press, "血压", "mmHg", alermBean?.getPress(inspectionStatue)
                                        ?: "", "未校准", 0, "", (alermBean?.bloodPressureIsShow ?: 0)
                                )
                            )
                        }
                    }
                }
                // 是否是特殊报警
                if (!specialDeal(alermBean?.alarmType)) {
                    // 是否显示体温
                    if ((alermBean?.bodyTemperatureIsShow ?: 0) != 0) {
                        // Flag 2 adds nothing, 3 adds the cell with errorTypeFive and the
                        // high-temperature hint, and every other non-zero value adds a plain cell.
                        when (alermBean?.bodyTemperatureIsShow ?: 0) {
                            // 2 不显示，3 带异常提示
                            2 -> {
                                // 不显示
                            }

                            3 -> {
                                itemList.add(
                                    AlarmGridViewItem(
                                        R.mipmap.small_temperature,
                                        "体温",
                                        "℃",
                                        alermBean?.getTemperatureDes(inspectionStatue) ?: "",
                                        alermBean?.getTemperatureDes(inspectionStatue) ?: "",
                                        AlarmGridAdapter.errorTypeFive,
                                        "若经常出现体温高，建议去医院检查",
                                        (alermBean?.bodyTemperatureIsShow ?: 0)
                                    )
                                )
                            }

                            else -> {
                                itemList.add(
                                    AlarmGridViewItem(
                                        R.mipmap.small_temperature, "体温", "℃",
                                        alermBean?.getTemperatureDes(inspectionStatue) ?: "",
                                        "", 0, "", (alermBean?.bodyTemperatureIsShow ?: 0)
                                    )
                                )
                            }
                        }
                    }
                }
                //是否显示呼吸
                if (!specialDeal(alermBean?.alarmType)) {
                    // As with heart rate, a breath flag of 0, 2 or null hides the cell.
                    if ((alermBean?.breathIsShow ?: 0) != 0 && (alermBean?.breathIsShow
                            ?: 0) != 2) {
                        if ((alermBean?.breathIsShow ?: 0) == 3) {
                            itemList.add(
                                AlarmGridViewItem(
                                    R.mipmap.small_breath,
                                    "呼吸",
                                    "次/分钟",
                                    alermBean?.getBreathDes(inspectionStatue) ?: "",
                                    alermBean?.getBreathDes(inspectionStatue) ?: "",
                                    0,
                                    "",
                                    (alermBean?.breathIsShow ?: 0)
                                )
                            )
                        } else {
                            itemList.add(
                                AlarmGridViewItem(
                                    R.mipmap.small_breath,
                                    "呼吸",
                                    "次/分钟",
                                    alermBean?.getBreathDes(inspectionStatue) ?: "",
                                    alermBean?.getBreathDes(inspectionStatue) ?: "",
                                    0,
                                    "",
                                    (alermBean?.breathIsShow ?: 0)
                                )
                            )
                        }
                    }
                }
                // The whole list was replaced above, so the adapter is told that all data changed
                // rather than given item ranges.
                gridAdapter.notifyDataSetChanged()


                binding.userimage.run {
//                    长者头像
                    if (!elderBean.value?.photo.isNullOrBlank()) {
                        // The photo path is appended to ConstantUtil.baseImageUrl; nothing loads
                        // when the elder is not yet loaded or the path is blank.
                        Glide.with(this@AlarmMapViewModel.context).load(ConstantUtil.baseImageUrl + elderBean.value?.photo).into(this)
                    }
                }
                val card = binding.card
                val imageFold = binding.imageFold
                // Tapping the window swaps which of card and imageFold is visible, folding and
                // unfolding the details.
                binding.root.setOnClickListener {
                    if (card.visibility == View.VISIBLE) {
                        card.visibility = View.GONE
                        imageFold.visibility = View.VISIBLE
                    } else {
                        card.visibility = View.VISIBLE
                        imageFold.visibility = View.GONE
                    }
                }
                return binding.root
            }

            override fun getInfoContents(marker: Marker): View? {
                // Returning null leaves the whole window to getInfoWindow's view.
                return null
            }
        }
        // 地图marker 数据
        try {
            // Both coordinates must be non-blank to be parsed; otherwise the marker goes to (0.0,
            // 0.0).
            if (!jAlarmBean.value?.lat.isNullOrBlank() && !jAlarmBean.value?.lng.isNullOrBlank()) {
                location.value = PositionPoint(
                    jAlarmBean.value?.lat?.toDouble() ?: 0.0,
                    jAlarmBean.value?.lng?.toDouble() ?: 0.0
                )
            } else {
                location.value = PositionPoint(0.0, 0.0)
            }
        } catch (e: Exception) {
            // A parse failure is only logged, so location keeps whatever value it had before this
            // call.
            LogUtil.e(" getAlarmDetail ${e.message}")
        }
    }

    // 特殊报警类型不显示体征数据
    fun specialDeal(alarmType: Int?): Boolean {
        // True for the four fence, watch-lower and low-power alarm types; a null type returns
        // false, so vital-sign cells are still built for it.
        return alarmType == AlarmTypeConfig.ALARM_TYPE_MAP_FENCE
                || alarmType == AlarmTypeConfig.ALARM_TYPE_MAP_FENCE_IN
                || alarmType == AlarmTypeConfig.ALARM_TYPE_WATCH_LOWER
                || alarmType == AlarmTypeConfig.ALARM_TYPE_SOS_POSITIONER_LOW_POWER
    }

    // 是否是手表测量数据
    fun isWearDevice(deviceCategory: Int?): Boolean {
        // True only for the three NB watch device types; any other category, including null,
        // returns false.
        return deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WH
    }
}
