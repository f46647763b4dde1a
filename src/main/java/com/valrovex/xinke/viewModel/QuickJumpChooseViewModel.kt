/*
 * Builds the list of quick-jump menu entries for one function name, covering every elder stored in
 * the local database. The elder list streams from the Room DAO into Compose state. A delayed start
 * then calls startQuery with funName, so funName must be assigned before that delay ends.
 * startQuery builds the call entries straight from the stored elders and sends the three
 * location-style names to findFirstDevice. Any other name makes it fetch each elder's bound
 * devices and each device's parameter pages concurrently, to decide which setting screens get an
 * entry. Each path ends by publishing showMenu and setting requestStatus to INIT or VIEW_203, or
 * to FAIL when the generic path throws.
 */
package com.valrovex.xinke.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.repository.DeviceRepository
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt supplies the database and three repositories. They are internal rather than private, so
 * other code in the same module can see them. In this class only repository is called directly,
 * through query2.
 */
@HiltViewModel
class QuickJumpChooseViewModel @Inject constructor(
    private val xkDataBase: XkDataBase,
    internal val deviceRepository: DeviceRepository,
    internal val alarmRepository: AlarmRepository,
    internal val repository: DeviceParameterProRepository
) : ViewModel() {
    /**
     * Read once, by the delayed startQuery call in init. A value assigned after that call has
     * started does not rerun the query.
     */
    var funName = ""
    /**
     * Compose state holding the elders from the database. It stays null until the DAO flow emits
     * for the first time, and every branch of startQuery treats null as no elders.
     */
    var elderBeanList = mutableStateOf<List<ElderBean>?>(null)
    /**
     * One pair per elder: the elder's careObjectId and the filtered devices, with duplicates by
     * category removed. Pairs are appended in elder order, so index pos here matches index pos in
     * deviceListAll.
     */
    var deviceList: MutableList<Pair<String, List<DeviceHaveBindBean.DataBean>>>? = mutableListOf()
    /**
     * Same pairs as deviceList, but keeping every device that passed the category filter. The
     * reminder branch reads it to list all iteration-8 NB_T devices of an elder.
     */
    var deviceListAll: MutableList<Pair<String, List<DeviceHaveBindBean.DataBean>>>? = mutableListOf()
    /**
     * The published menu. It is replaced as a whole at the end of each path, never appended to in
     * place, so Compose sees one change per query.
     */
    var showMenu = mutableStateOf<List<MenuShow>>(arrayListOf())

    init {
        // collectLatest overwrites elderBeanList on every database emission. Later changes to the
        // elder table update the state but do not rebuild the menu.
        viewModelScope.launch {
            xkDataBase.elderDao
                .findEldersListFlow()
                .collectLatest { elderBeanList.value = it }
        }
        // catchLaunch is used here without an error action.
        viewModelScope.catchLaunch {
            // The 300 ms wait is fixed. If the database flow has not emitted by then,
            // elderBeanList is still null and every branch builds an empty menu that ends in
            // VIEW_203.
            delay(300)
            startQuery(funName)
        }
    }

    /**
     * Declared after the init block, so its initializer runs after the coroutines are launched.
     * Those coroutines only write to it after the 300 ms delay, and it starts in the loading
     * state.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

    /**
     * Dispatches on the function name. For call_elder it needs no network. The three location
     * names go to findFirstDevice. Any other name runs the device and parameter requests in a
     * coroutine. The result always lands in showMenu and requestStatus.
     */
    fun startQuery(needFunName:String){
        LogUtil.d("needfunanme "+needFunName)
        // Shared by the call_elder path and the generic coroutine. Entries are added in elder
        // order, then device order, and the list is published once.
        var list = arrayListOf<MenuShow>()
        // Built synchronously from the cached elders. Example: two stored elders give two entries
        // with pageType 0 and status INIT; no elders gives an empty menu and VIEW_203.
        if (needFunName == "call_elder") {
            elderBeanList.value?.forEach {
                list.add(MenuShow("呼叫长者", 0, it.careObjectId))
            }
            showMenu.value = list
            if(showMenu.value.isNotEmpty()){
                requestStatus.value = NetWorkStatusEnum.INIT
            }else{
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            }
            return
        }
        // These names need only each elder's first device, not parameter pages, so they take the
        // separate lighter path.
        if (needFunName == "position_history" || needFunName == "locate_elder" || needFunName == "track_history") {
            findFirstDevice(needFunName)
        } else {
            // Any exception thrown by the requests below ends the whole build and sets FAIL.
            // showMenu then keeps its previous value.
            viewModelScope.catchLaunch(
                errorAction = {
                    requestStatus.value = NetWorkStatusEnum.FAIL
                }
            ) {
                requestStatus.value = NetWorkStatusEnum.LOADING_VIEW

                //取数据
                val elders = elderBeanList.value
                // One async request per elder runs concurrently. awaitAll returns the results in
                // the same order as elders, which is why pos indexes elders below.
                elders?.map {
                    async { requestElderBindDevice(it) }
                }?.awaitAll()?.forEachIndexed { pos, bean ->
                    //只保留以下类型的设备
                    val tempDevice = bean.body?.data?.filter {
                        // Only these eight device categories are kept. A missing body or data list
                        // becomes an empty list, and the elder still gets a pair with no devices.
                        it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT || it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WH || it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT1D ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC || it.deviceCategory == LbDeviceType.DEVICE_TYPE_DS_WR ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC || it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T
                    } ?: listOf()
                    // distinctBy keeps the first device for each key. Example: [NB_T iteration 8,
                    // NB_T iteration 8, NB_T iteration 5, NB_WR] gives keys [1000003, 1000003,
                    // NB_T, NB_WR]. The result is one iteration-8 NB_T, the iteration-5 NB_T and
                    // the NB_WR.
                    deviceList?.add(
                        Pair(
                            elders?.get(pos)?.careObjectId ?: "",
                            tempDevice.distinctBy {
                                //NB_T 第8代单独去重
                                if (it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T && it.deviceIterationNumber == 8) {
                                    1000003
                                } else {
                                    it.deviceCategory
                                }
                            }
                        )
                    )
                    // Stores the undeduplicated list for the same elder, so the reminder branch
                    // can still find every iteration-8 NB_T device.
                    deviceListAll?.add(
                        Pair(
                            elders?.get(pos)?.careObjectId ?: "",
                            tempDevice
                        )
                    )
                }
                // Status leaves the loading state once the device lists exist, before any
                // parameter request has run. The menu itself is only published at the end.
                requestStatus.value = NetWorkStatusEnum.INIT
                // Elders are handled one after another. Within one elder, the parameter requests
                // for its devices run concurrently.
                deviceList?.forEachIndexed { pos, pair ->
                    pair.second.map {
                        async {
                            // awaitAll keeps device order, so result index matches
                            // pair.second[index], the device the name and codes are read from.
                            requestDeviceParameter(it, pair)
                        }
                    }.awaitAll().forEachIndexed { index, bean ->
                        val device = pair.second[index]
                        //设备名
                        val deviceName = LbDeviceProperty.getDeviceName(
                            device.deviceCategory,
                            device.deviceIterationNumber.toString()
                        )
                            .replace("(通话版)", "")
                            .replace("（WiFi版）", "")
                            .replace("（4G版）", "")
                        //categoryCode
                        val categoryCode = device.deviceCategory.toString()
                        //iterationCode
                        val iterationCode = device.deviceIterationNumber.toString()
                        // Each branch reads one section of the parameter body and adds an entry
                        // only when that section's pageType is above 0. A missing section, or a
                        // body that is not a DeviceParameterPreBean, adds nothing. Example: a
                        // callAlarm pageType of 2 adds an entry with pageType 2, the section's
                        // objectId and the elder's careObjectId.
                        when (needFunName) {
                            "shout_alert_setting" -> {
                                //喊话报警设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    // A missing callAlarm section counts as pageType 0, so it is
                                    // filtered out by the check below.
                                    it.callAlarm?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 喊话报警设置"
                                        // The objectId comes from the same section whose pageType
                                        // was checked, or is empty if that section has no
                                        // objectId.
                                        var objectId = bean.body?.callAlarm?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }

                            "blood_pressure_alert_setting" -> {
                                //血压异常提醒设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    it.bloodPressureWarning?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 血压异常提醒设置"
                                        var objectId =
                                            bean.body?.bloodPressureWarning?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }

                            "fall_detection_setting" -> {
                                //跌倒检测灵敏度设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    it.fallAlarmSensitivity?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 跌倒检测灵敏度设置"
                                        var objectId =
                                            bean.body?.fallAlarmSensitivity?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }

                            "reminder_setting" -> {
                                //吃药提醒设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    // The medicine section produces the only entry whose
                                    // eatMedicine flag is set to true.
                                    it.medicine?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 吃药提醒设置"
                                        var objectId = bean.body?.medicine?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId,
                                                true
                                            )
                                        )
                                    }
                                }
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    // This is a second, independent check in the same branch, so
                                    // one device can produce both a medicine entry and a
                                    // reminder-centre entry.
                                    it.iwRemindSetting?.pageType ?: 0
                                }?.let { iosPageType ->
                                    //提醒中心
                                    (bean.body as? DeviceParameterPreBean)?.let {
                                        it.customRemind?.pageType ?: 0
                                    }?.let { androidPageType ->
                                        if (iosPageType > 0 || androidPageType > 0) {
                                            var title = "$deviceName 提醒设置"
                                            // This entry reuses the medicine section's objectId.
                                            var objectId = bean.body?.medicine?.objectId ?: ""

                                            val gson = Gson()
                                            // Serialises every iteration-8 NB_T device of this
                                            // elder from deviceListAll. deviceList holds at most
                                            // one such device, and pos is the elder index from the
                                            // outer loop.
                                            val s = gson.toJson(
                                                deviceListAll?.get(pos)?.second?.filter {
                                                    it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T && it.deviceIterationNumber == 8
                                                }
                                            )
                                            // The JSON string travels in deviceList. eatMedicine
                                            // is false, which keeps this entry apart from the
                                            // medicine entry above.
                                            list.add(
                                                MenuShow(
                                                    title,
                                                    androidPageType,
                                                    pair.first,
                                                    categoryCode,
                                                    iterationCode,
                                                    objectId,
                                                    false,
                                                    deviceList = s
                                                )
                                            )
                                        }
                                    }
                                }

                            }

                            "inactivity_alert_setting" -> {
                                //长时间不动提醒/报警设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    it.longTimeNoMoveAlarm?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 长时间不动提醒/报警设置"
                                        var objectId =
                                            bean.body?.longTimeNoMoveAlarm?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }

                            "heart_rate_threshold" -> {
                                //心率异常范围设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    it.heartRateRange?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 心率异常范围设置"
                                        var objectId = bean.body?.heartRateRange?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }

                            "blood_oxygen_alert_setting" -> {
                                //血氧异常提醒设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    it.bloodOxygenWarning?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 血氧异常提醒设置"
                                        var objectId =
                                            bean.body?.bloodOxygenWarning?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }

                            "lifesign_alert_setting" -> {
                                //无生命活动提醒/报警设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    it.lifeActivityAlarm?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 无生命活动提醒/报警设置"
                                        var objectId =
                                            bean.body?.lifeActivityAlarm?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }

                            "circular_call_setting" -> {
                                //循环拨打设置
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    it.loopCall?.pageType ?: 0
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 循环拨打"
                                        var objectId =
                                            bean.body?.loopCall?.objectId ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }

                            "gps_interval_setting" -> {
                                //定位数据更新周期
                                (bean.body as? DeviceParameterPreBean)?.let {
                                    // The value from getHeartCircle is the gate here and is also
                                    // used as the entry's pageType.
                                    it.getHeartCircle()
                                }?.let { it1 ->
                                    if (it1 > 0) {
                                        var title = "$deviceName 定位数据更新周期设置"
                                        // The objectId comes from getHeartCircleId with the
                                        // elder's careObjectId, rather than from a section field.
                                        var objectId = bean.body?.getHeartCircleId(pair.first) ?: ""
                                        list.add(
                                            MenuShow(
                                                title,
                                                it1,
                                                pair.first,
                                                categoryCode,
                                                iterationCode,
                                                objectId
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        //以下显示需要单独请求的参数设置
                        (bean.body as? DeviceParameterPreBean)?.let {
                            // Evaluated for every function name after the when. It adds entries
                            // only for the night-mode name, because basicConfig needs a second
                            // request.
                            it.basicConfig?.pageType ?: 0
                        }?.let { pageType ->
                            if (pageType > 0) {
                                val objectId = bean.body?.basicConfig?.objectId ?: ""
                                // query2 is called inside the loop, not in async, so the second
                                // requests for several devices run one after another.
                                if (needFunName == "device_night_mode_setting") {
                                    //夜间休眠模式
                                    repository.query2(objectId, pageType.toString())
                                        .let {
                                            // The status is compared as the string "200". Any
                                            // other status yields no care configs and no entries.
                                            if (it.status == "200") {
                                                (it.body as? DeviceParameterSecondBean)?.careConfig?.filter {
                                                    // showType is parsed as an integer. Text that is not
                                                    // a number, or a value of 0 or less, is dropped.
                                                    it.showType?.toIntOrNull()
                                                        ?.let { it > 0 } ?: false
                                                }
                                                    ?: listOf()
                                            } else {
                                                listOf()
                                            }
                                        }.forEach {
                                            // Only showType 222 and 223 add entries, and both add
                                            // the same night-mode entry. A device whose configs
                                            // contain both gets two entries, neither carrying an
                                            // objectId.
                                            when (it.showType) {
                                                "222" -> {
                                                    val title =
                                                        deviceName.replace("(通话版)", "") + " 夜间休眠模式"
                                                    list.add(
                                                        MenuShow(
                                                            title, pageType, pair.first,
                                                            categoryCode, iterationCode
                                                        )
                                                    )
                                                }

                                                "223" -> {
                                                    val title =
                                                        deviceName.replace("(通话版)", "") + " 夜间休眠模式"
                                                    list.add(
                                                        MenuShow(
                                                            title, pageType, pair.first,
                                                            categoryCode, iterationCode
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                }
                            }
                        }
                    }
                }

                // Published once, after every elder and device has been processed.
                showMenu.value = list
                // Only the empty case is handled here. A non-empty menu keeps the INIT status set
                // before the parameter requests.
                if(showMenu.value.isEmpty()){
                    requestStatus.value = NetWorkStatusEnum.VIEW_203()
                }
            }
        }
    }

    /**
     * Handles the location-style names by requesting each elder's device list and using only its
     * first device. Every entry has pageType 0 and carries that device's category and iteration
     * codes.
     */
    private fun findFirstDevice(needFunName:String) {
        LogUtil.d("elderBeanList.value  "+elderBeanList.value?.size)
        // catchLaunch is used here without an error action, so nothing in this method sets FAIL.
        viewModelScope.catchLaunch {
            val list = arrayListOf<MenuShow>()
            val elders = elderBeanList.value
            elders?.map {
                // The per-elder requests run concurrently. awaitAll preserves elder order, so pos
                // matches the index into elders.
                async { requestElderDeviceList(it) }
            }?.awaitAll()?.forEachIndexed { pos, baseDataTBaseBean ->
                val bean: ElderDeviceBean? =
                    baseDataTBaseBean?.body?.data?.firstOrNull()
                // An elder whose response has no devices, or no body, gets no entry at all.
                if (bean != null) {
                    // The three names differ only in the entry title. Any other name reaching here
                    // would add nothing.
                    when (needFunName) {
                        //历史位置
                        "position_history" -> {
                            list.add(
                                MenuShow(
                                    "历史位置", 0,
                                    elders?.get(pos)?.careObjectId ?: "",
                                    bean.deviceCategory.toString(),
                                    bean.deviceIterationNumber.toString(),
                                )
                            )
                        }

                        "locate_elder" -> {
                            list.add(
                                MenuShow(
                                    "查看长者", 0,
                                    elders?.get(pos)?.careObjectId ?: "",
                                    bean.deviceCategory.toString(),
                                    bean.deviceIterationNumber.toString(),
                                )
                            )
                        }

                        "track_history" -> {
                            list.add(
                                MenuShow(
                                    "查看轨迹", 0,
                                    elders?.get(pos)?.careObjectId ?: "",
                                    bean.deviceCategory.toString(),
                                    bean.deviceIterationNumber.toString(),
                                )
                            )
                        }
                    }
                }
            }
            // The status follows the published list: INIT when at least one elder has a device,
            // otherwise VIEW_203.
            showMenu.value = list
            if(showMenu.value.isNotEmpty()){
                requestStatus.value = NetWorkStatusEnum.INIT
            }else{
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            }
        }

    }

    /**
     * One menu row. It is a plain class rather than a data class, so two rows with equal fields
     * still compare unequal. eatMedicine is set only on the medicine entry, and deviceList holds
     * JSON only on the reminder-centre entry.
     */
    class MenuShow(
        val title: String,
        val pageType: Int,
        val careObjectId: String,
        val deviceCategory: String = "",
        val deviceIterationNumber: String = "",
        val objectId: String = "",
        var eatMedicine: Boolean = false,
        var deviceList: String = ""
    )
}
