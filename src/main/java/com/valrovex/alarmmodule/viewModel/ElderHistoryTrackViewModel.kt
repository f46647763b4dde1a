/*
 * Backs an elder's history screen that shows heart-rate, alarm and location records as three paged
 * lists, and shows the device's location reporting interval. Calling start stores the elder and
 * device ids and loads the elder record. A change in that record starts a chain: the repository is
 * asked for pageType and objectId, and a second collector turns pageType into supportConfig and
 * loads the readable interval text into deviceTimeHour. Request errors are sent once through
 * showToastEvent. The navigation helpers build a JSON map payload, or route to the interval
 * settings page once pageType is known.
 */
package com.valrovex.alarmmodule.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.valrovex.alarmmodule.datasource.AlarmTrackDataSource
import com.valrovex.alarmmodule.datasource.HeartTrackDataSource
import com.valrovex.alarmmodule.datasource.LocationTrackDataSource
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceType
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 *   长者历史轨迹 viewModel
 */
class ElderHistoryTrackViewModel @Inject constructor(
    @ApplicationContext private val context: Context, //注意不要内存泄漏问题
    internal val repository: AlarmRepository,
    private val elderRepository: ElderCardRepository,
    private val moshi: Moshi
) : ViewModel() {

    //心率数据 异步加载后的数据
    private val _heartTrackState = MutableStateFlow(ElderHistoryTrackState());
    val heartTrackState: StateFlow<ElderHistoryTrackState> = _heartTrackState.asStateFlow();

    //报警数据 异步加载后的数据
    private val _alarmTrackState = MutableStateFlow(ElderHistoryTrackState());
    val alarmTrackState: StateFlow<ElderHistoryTrackState> = _alarmTrackState.asStateFlow();

    //定位数据 异步加载后的数据
    private val _locationTrackState = MutableStateFlow(ElderHistoryTrackState());
    val locationTrackState: StateFlow<ElderHistoryTrackState> = _locationTrackState.asStateFlow();

    //设备定位数据更新周期
    internal val _deviceTimeHour: MutableStateFlow<String?> = MutableStateFlow(null);
    val deviceTimeHour: StateFlow<String?> = _deviceTimeHour.asStateFlow();

    //设备是否支持设置定位数据更新周期
    internal val _supportConfig: MutableStateFlow<Boolean> = MutableStateFlow(false);
    val supportConfig: StateFlow<Boolean> = _supportConfig.asStateFlow();

    //toast 提示事件
    internal val _showToastEvent = MutableSharedFlow<String>();
    val showToastEvent = _showToastEvent.asSharedFlow();

    /**
     * Read each time a paging source is created and by every repository call here, so a source
     * built before start gets an empty id.
     */
    internal var careObjectId: String = "";
    private var deviceCategory: String = ""; //设备分类编号
    private var deviceIterationNumber: String = ""; //设备分类迭代号

    //请求设备 加速度，定位数据更新周期 接口状态数据
    internal val pageType: MutableStateFlow<String?> = MutableStateFlow(null);
    /**
     * Written just before pageType, so the pageType collector always reads the objectId that
     * matches the new value.
     */
    internal val objectId: MutableStateFlow<String?> = MutableStateFlow(null);

    //长者数据
    private val elderBean: MutableStateFlow<ElderBean?> = MutableStateFlow(null);
    val elderBeanShare: StateFlow<ElderBean?> = elderBean.asStateFlow();

    /**
     * Each Pager calls its factory lambda whenever it needs a fresh source (first load,
     * invalidation, refresh), reading careObjectId at that moment. cachedIn keeps the loaded pages
     * in viewModelScope, so a new collector gets them back without reloading.
     */
    init {
        _heartTrackState.value =
            _heartTrackState.value.copy(pager = Pager(PagingConfig(pageSize = 10)) {
                HeartTrackDataSource(repository, context, careObjectId)
            }.flow.cachedIn(viewModelScope)
            )
        _alarmTrackState.value =
            _alarmTrackState.value.copy(pager = Pager(PagingConfig(pageSize = 10)) {
                AlarmTrackDataSource(repository, context, careObjectId)
            }.flow.cachedIn(viewModelScope)
            )
        _locationTrackState.value =
            _locationTrackState.value.copy(pager = Pager(PagingConfig(pageSize = 10)) {
                LocationTrackDataSource(repository, context, careObjectId)
            }.flow.cachedIn(viewModelScope)
            )

        //elderBean 改变后要立即拿到pageType
        viewModelScope.catchLaunch {
            // collectLatest cancels the block for an older value when a new one comes. Null
            // values, from the initial state or from the reset in gotoTimeHourCycleSetting, are
            // skipped, so a reset never starts a request.
            elderBean.collectLatest {
                if (it != null) {
                    getDeviceTimeHourPageType { pType, objectId ->
                        this@ElderHistoryTrackViewModel.objectId.value = objectId
                        pageType.value = pType;
                    }
                }
            }
        }
        //收集是否可以改变 加速度，定位数据采集周期
        viewModelScope.catchLaunch {
            // "0" means the device cannot change its interval. Any other non-null value enables
            // the setting and loads the current interval for that pageType.
            pageType.collectLatest {
                if (it != null) {
                    if (it == "0") {
                        _supportConfig.value = false;
                        LogUtil.d("pageType=0 该设备不支持设置 定位数据更新周期！")
                    } else {
                        _supportConfig.value = true;
                        getDeviceTimeHourSetting(it, objectId.value ?: "")
                    }
                }
            }
        }
    }

    /**
     * 初始化 数据
     */
    fun start(careObjectId: String, deviceCategory: String, deviceIterationNumber: String) {
        // The ids are stored before getElderBean so the elder request and the pageType query it
        // triggers both see them.
        this.careObjectId = careObjectId;
        this.deviceCategory = deviceCategory;
        this.deviceIterationNumber = deviceIterationNumber;
        this.getElderBean(); //请求该长者的信息
    }

    /**
     * 更新下拉刷新状态
     */
    fun updateRefreshing(refreshing: Boolean, page: Int) {
        // Page index 0 is heart rate, 1 is alarms and 2 is locations; any other index is ignored.
        when (page) {
            0 -> _heartTrackState.value = _heartTrackState.value.copy(refreshing = refreshing)
            1 -> _alarmTrackState.value = _alarmTrackState.value.copy(refreshing = refreshing)
            2 -> _locationTrackState.value = _locationTrackState.value.copy(refreshing = refreshing)
        }
    }

    /**
     * 请求该长者的信息
     */
    private fun getElderBean() {
        viewModelScope.catchLaunch {
            // A StateFlow emits only when the new value differs from the current one, so the init
            // collector runs only for a changed, non-null record.
            elderBean.value = elderRepository.getElderByCareObject(careObjectId);
            LogUtil.d("长者信息" + elderBean.value?.careObjectId + "---" + elderBean.value?.name);
        }
    }

    /**
     * 按 设备分类编号，设备迭代号 查询 加速度，定位数据 设置页面方案 pageType
     * onSuccess 回调 pageType 与 objectId。
     */
    internal fun getDeviceTimeHourPageType(
        onSuccess: (String, String) -> Unit
    ) {
        viewModelScope.catchLaunch {
            //NB_AG 类型设备不查询
            if (deviceCategory != LbDeviceType.DEVICE_TYPE_NB_AG.toString()) {
                repository
                    .requestDeviceParamSettingPageType(
                        deviceCategory,
                        deviceIterationNumber,
                        careObjectId
                    )
                    .result({ bean ->
                        if (bean != null) {
                            LogUtil.d("getDeviceTimeHourPageType onSuccess pageType=${bean.getHeartCircle()}")
                        }
                        // A missing bean passes empty strings for both pageType and objectId.
                        onSuccess(bean?.getHeartCircle()?.toString() ?: "", bean?.getHeartCircleId(careObjectId) ?: "")
                    }, { error ->
                        launch { _showToastEvent.emit(error ?: "获取定位数据更新周期设置失败") }
                        LogUtil.d("getDeviceTimeHourPageType onFailure error=${error ?: "获取定位数据更新周期设置失败"}")
                    })
            }
        }
    }

    /**
     * 获取设备加速度、定位数据上报时间间隔
     * pageType 为 1 时查询自动上报定位间隔，其他按 pageType 在配置中心查询
     */
    internal fun getDeviceTimeHourSetting(pageType: String, objectId: String) {
        viewModelScope.catchLaunch {
            if (pageType != "1") {
                repository
                    .requestConfigByPageType(objectId, pageType)
                    .result({ bean ->
                        val params = bean?.careConfig?.firstOrNull()?.showParam ?: "120"
                        val hour = params.toFloat() / 60F;
                        //hour < 1 表示小于一小时，是分钟形式，大于1 是小时形式
                        val text =
                            if (hour < 1f) "${params.toFloat()}分钟" else "${hour.toString()}小时"
                        _deviceTimeHour.value = text;
                    }, { error ->
                        launch { _showToastEvent.emit(error ?: "获取定位数据更新周期设置失败") }
                        LogUtil.d("getDeviceTimeHourSetting onFailure error=${error ?: "获取定位数据更新周期设置失败"}")
                    })
            } else {
                //查询 自动上报定位间隔
                repository
                    .queryWt1dTimeCycle(careObjectId)
                    .result({ bean ->
                        val hour = (bean?.positionerCycle ?: 7200) / 3600F;
                        //周期为 600 秒时是分钟形式，否则是小时形式
                        val text =
                            if (bean?.positionerCycle == 600)
                                "${(bean?.positionerCycle ?: 7200) / 60}分钟"
                            else "${hour.toString()}小时"
                        _deviceTimeHour.value = text;
                    }, { error ->
                        launch { _showToastEvent.emit(error ?: "获取定位数据更新周期设置失败") }
                        LogUtil.d("getDeviceTimeHourSetting onFailure error=${error ?: "获取定位数据更新周期设置失败"}")
                    })
            }
        }
    }

    /**
     * 跳转到地图页面
     */
    fun gotoMap(bean: ElderLatestPositionBean?, navController: NavHostController) {
        // A null position does nothing, so no navigation happens.
        if (bean != null) {
            // lat and lng fall back to "0.0". timeIn10 compares seconds since the epoch: it is
            // true only when recordTime is less than 600 s old. A missing recordTime counts as 0,
            // so it is false.
            val elderDetail = ElderDetailBean(
                name = elderBean.value?.name,
                photo = elderBean.value?.photo,
                atHome = PositionUtil.getPositionStatusDesc(bean.positionStatus),
                deviceList = null,
                deviceName = bean.deviceTypeDesc,
                devicePower = bean.power,
                deviceStatus = bean.deviceStatus,
                deviceCategory = bean.deviceCategory,
                deviceIterationNumber = bean.deviceIterationNumber?.toString(),
                positionDesc = bean.positionDesc,
                positionIsShow = 1,
                lat = bean.lat ?: "0.0",
                lgt = bean.lng ?: "0.0",
                gpsType = bean.gpsIsDetail,
                positionIntact = bean.isPositionIntact,
                showHistory = false,
                timeIn10 = (System.currentTimeMillis() / 1000 - (bean.recordTime ?: 0L)) < 10 * 60L
            )
            // The detail is passed to the map route as a JSON string, with an empty string as the
            // first route argument.
            val elderDetailJson: String = moshi.adapter(ElderDetailBean::class.java).toJson(elderDetail)
            LogUtil.d("ElderHistoryTrackViewModel gotoMap elderDetail=$elderDetailJson")
            //路由跳转
            AlarmNavigationJumpManage.gotoLookMapPath(navController, "", elderDetailJson);
        }
    }

    /**
     * 跳转到时间周期设置页面
     * @param navController 是导航控制器
     */
    fun gotoTimeHourCycleSetting(navController: NavHostController) {
        // pageType is null when the lookup has not finished, was skipped for NB_AG, or was cleared
        // by an earlier call to this method.
        val currentPageType = pageType.value
        //为空需要请求接口先获取 pageType
        if (currentPageType == null) {
            // Writing objectId and pageType here also triggers the pageType collector in init,
            // which loads the interval text.
            getDeviceTimeHourPageType { pType, objectId ->
                LogUtil.d("pageType=1 该设备不支持设置 定位数据更新周期！$objectId")
                this@ElderHistoryTrackViewModel.objectId.value = objectId
                this@ElderHistoryTrackViewModel.pageType.value = pType;
                if (pType == "0") {
                    viewModelScope.catchLaunch {
                        _showToastEvent.emit("该设备不支持设置 定位数据更新周期！")
                    }
                    LogUtil.d("pageType=0 该设备不支持设置 定位数据更新周期！")
                    return@getDeviceTimeHourPageType;
                }
                //把 状态还原初始化
                this@ElderHistoryTrackViewModel.elderBean.value = null
                this@ElderHistoryTrackViewModel.pageType.value = null;
                MyNavigationJumpManage.gotoTimeHourCycleSetting(
                    navController, objectId, pType,
                    deviceCategory.toInt(), deviceIterationNumber
                )
            }
            // In this branch navigation happens only inside the callback. If the request fails, or
            // the device is NB_AG, the user stays on this page.
            return;
        } else {
            if (currentPageType == "0") {
                viewModelScope.catchLaunch {
                    _showToastEvent.emit("该设备不支持设置 定位数据更新周期！")
                }
                LogUtil.d("pageType=0 该设备不支持设置 定位数据更新周期！")
                return;
            }
            //把 状态还原初始化
            this.elderBean.value = null
            this.pageType.value = null;
            LogUtil.d("pageType=0 该设备不支持设置 定位数据更新周期！${this.objectId.value ?: ""}")
            // objectId is not cleared above, so it still holds the id found with currentPageType.
            MyNavigationJumpManage.gotoTimeHourCycleSetting(
                navController, this.objectId.value ?: "", currentPageType,
                this.deviceCategory.toInt(), this.deviceIterationNumber
            )
        }
    }

}
