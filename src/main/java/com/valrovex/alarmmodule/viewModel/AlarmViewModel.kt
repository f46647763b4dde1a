/*
 * Backs the alarm tab: it pages the alarm list for one care object, keeps the chosen elder and
 * their contacts in Compose state, and mirrors the newest stored alarm into a dialog flow.
 * Handling an alarm starts from ignoreAlarm or phoneDeviceInWhite, which build dealBean;
 * processAlarmMessage sends it, deletes the local alarm, confirms it over the WebSocket and then
 * navigates. netRequest is shared by these paths: it goes to LOADING_Dialog before a request and
 * back to INIT when the request ends or fails. The init block starts collectors on preference and
 * elder-table flows, so careObjectId and elderBean follow the chosen elder without any call from
 * the UI.
 */
package com.valrovex.alarmmodule.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.alarmmodule.datasource.AlarmDataSource
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.repository.WhiteDeviceRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.websockmodule.websocket.WebSocketService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import org.greenrobot.eventbus.EventBus

/**
 * Injected view model whose public fields are Compose MutableState or StateFlow that screens read
 * directly. Most work runs in viewModelScope through catchLaunch.
 */
class AlarmViewModel @Inject constructor(
    private val repository: AlarmRepository,
    private val elderCardRepository: ElderCardRepository,
    internal val refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
    internal val whiteRepository: WhiteDeviceRepository,
    @ApplicationContext internal val mContext: Context,
    private val database: XkDataBase
) : ViewModel() {

    /**
     * Written only by getAlarmUnReadNumber on status "200". A failed request keeps the previous
     * count and posts a toast instead.
     */
    val alarmUnReadNumber = mutableStateOf(0)

    /**
     * Null until getAlarmList runs. setPager swaps the holder object itself, so later getAlarmList
     * calls write into the new holder and never into the one a screen read earlier.
     */
    private var pager: MutableState<Flow<PagingData<AlarmSimpleListBean.ListBean>>?> =
        mutableStateOf(null)
    val needRefresh: Flow<Boolean> get() = refreshSharePreferenceUtil.needRefresh

    /**
     * Each launch that sets LOADING_Dialog also passes a block to catchLaunch that sets it back to
     * INIT, so the loading dialog can be closed even when a request fails.
     */
    val netRequest = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    /**
     * Shared hand-off between the call and ignore paths and processAlarmMessage. The last writer
     * wins, and processAlarmMessage does nothing while it is null.
     */
    var dealBean: AlarmDisponseBean? = null
    var callPhone: String? = null

    val careObjectId = mutableStateOf<String?>(null)
    val elderBean = mutableStateOf<ElderBean?>(null)

    // 首页导航相关状态
    val navigateToUnread = mutableStateOf(false)
    /**
     * Guards the unread-lookup collector in init. It is set back to false only when that lookup
     * finds no unread alarms.
     */
    var isFindingUnread = false

    /**
     * Written only by showDialog. Its alarmId, careObjectId and recordId feed every dispose
     * request and the deletion.
     */
    private val _alarmDialogBean = MutableStateFlow<JpushAlarmBean?>(null)
    val alarmDialogBean: StateFlow<JpushAlarmBean?> get() = _alarmDialogBean

    fun getPager(): MutableState<Flow<PagingData<AlarmSimpleListBean.ListBean>>?> {
        return pager
    }

    fun setPager(pager: MutableState<Flow<PagingData<AlarmSimpleListBean.ListBean>>?>) {
        this.pager = pager
    }

    /**
     * The preference write runs in a coroutine, but navigateToUnread is cleared at once, so the UI
     * stops navigating before the stored flag changes.
     */
    fun resetNavigation() {
        viewModelScope.catchLaunch {
            refreshSharePreferenceUtil.updateFindUnReader(false)
        }
        navigateToUnread.value = false
    }

    fun updateRefresh() {
        //重置报警刷新状态
        viewModelScope.catchLaunch {
            refreshSharePreferenceUtil.alarmNeedRefresh(false)
        }

    }

    /**
     * Each call builds a new Pager with 10 items per page, whose factory creates a fresh
     * AlarmDataSource bound to this careObjectId each time paging invalidates. cachedIn keeps
     * loaded pages alive across recomposition, and replacing pager.value restarts the list from
     * the first page.
     */
    fun getAlarmList(careObjectId: String) {
        val res = Pager(
            PagingConfig(pageSize = 10),
            pagingSourceFactory = {
                AlarmDataSource(
                    repository, mContext, mCareObjectId = careObjectId
                )
            }
        ).flow
            .cachedIn(viewModelScope)
        pager.value = res
    }


    /**
     * Assigns whatever the DAO returns for the id, so an unknown id can leave elderBean null.
     */
    fun getCurrentElder(careObjectId: String) {
        viewModelScope.catchLaunch {
            elderBean.value = database.elderDao.findElderByCareObjectId(careObjectId)
            LogUtil.d("长者信息$careObjectId---${elderBean.value?.name}")
        }
    }

    /**
     * Runs on Main because it reads Compose state. The elder's own number comes first, with type 1
     * and only if it is not blank. Then every white-list device is added for the care object of
     * the alarm in the dialog, not careObjectId. For example, an elder with a phone and two
     * devices gives three entries. A null response adds no devices.
     */
    suspend fun getCallElderList(): MutableList<CallItemBean> {
        return withContext(Dispatchers.Main) {
            val mutableList = mutableListOf<CallItemBean>()
            LogUtil.d("当前长者的手机号${elderBean.value}")
            mutableList.addAll(
                if (elderBean.value?.phoneNum.isNullOrBlank()) listOf() else
                    listOf(
                        CallItemBean(
                            elderBean.value?.name ?: "",
                            elderBean.value?.phoneNum,
                            1
                        )
                    )
            )
            val blockList = whiteRepository.getWhiteDeviceList(
                careObjectId = alarmDialogBean.value?.careObjectId ?: ""
            )?.body?.data?.map {
                // Devices become type 5 entries keyed by sign. A device counts as SIP when its
                // callTypeList contains 2, and a missing list means not SIP.
                CallItemBean(
                    name = it.deviceDesc ?: "",
                    phone = it.msisdn ?: "",
                    callContactType = 5,
                    msisdn = it.msisdn ?: "",
                    deviceId = it.sign,
                    deviceType = it.deviceCategory,
                    contactsType = 0,
                    deviceIterationNumber = it.deviceIterationNumber,
                    sign = it.sign,
                    isSip = it.callTypeList?.contains(2) ?: false
                )
            } ?: listOf()
            mutableList.addAll(blockList)

            mutableList
        }

    }

    /**
     * Emergency contacts come before other contacts, and all of them use type 2. With no elder
     * loaded, or null contact lists, the result is empty.
     */
    suspend fun getEmergencyList(): MutableList<CallItemBean> {
        return withContext(Dispatchers.Main) {
            LogUtil.d("当前长者是" + elderBean.value?.name)
            val mutableList = mutableListOf<CallItemBean>()
            mutableList.addAll(
                elderBean.value?.emergencyContacts?.map {
                    CallItemBean(
                        it.contactsName ?: "",
                        it.contactsPhone,
                        2,
                        contactsType = it.contactsType
                    )
                } ?: listOf()
            )
            mutableList.addAll(
                elderBean.value?.otherContacts?.map {
                    CallItemBean(
                        it.contactsName ?: "",
                        it.contactsPhone,
                        2,
                        contactsType = it.contactsType
                    )
                } ?: listOf()
            )
            mutableList
        }
    }


    fun getAlarmUnReadNumber(careObjectId: String?) {
        viewModelScope.catchLaunch {
            // A null id is sent as an empty string.
            val mes = elderCardRepository.getAlarmUnDealNumber(careObjectId ?: "")
            if (mes.status == "200") {
                alarmUnReadNumber.value = mes.body?.unreadCount ?: 0
            } else {
                EventBus.getDefault().post(EventBusDealToast(mes.msg))
            }
        }
    }

    /**
     * Never returns while the table flow stays open, so callers must run it in a coroutine they
     * can cancel. Each newest row replaces the dialog bean. When no alarm is left, it posts
     * NotificationBean(-1, -1, "") on EventBus.
     */
    suspend fun showDialog() {
        database.alarmDao.findLatestOne().collectLatest {
            _alarmDialogBean.value = it
            if (it == null) {
                EventBus.getDefault()
                    .post(NotificationBean(-1, -1, ""))
            }
            LogUtil.d("当前显示的报警id -${database.alarmDao.findAll().size}- ${it?.alarmId}")

        }
    }

    suspend fun deleteDialog() {
        // recordId is read before the row is deleted, because the deletion can make showDialog's
        // collector replace alarmDialogBean with the next alarm.
        val recordId = alarmDialogBean.value?.recordId
        database.alarmDao.deleteOne(alarmDialogBean.value?.alarmId ?: "")
        WebSocketService.confirmAlarm(recordId, "2")

    }

    /**
     * Ignoring is dispose type 13 for the alarm in the dialog. It overwrites dealBean, and a
     * dealBean prepared earlier by a call path is lost.
     */
    fun ignoreAlarm() {
        viewModelScope.catchLaunch({
            netRequest.value = NetWorkStatusEnum.INIT
        }) {
            dealBean = AlarmDisponseBean(alarmDialogBean.value?.alarmId ?: "", disposeType = 13)
            netRequest.value = NetWorkStatusEnum.LOADING_Dialog
            // Only status "200" removes the local alarm. Any other status, or a null response,
            // keeps the dialog and shows the server message.
            repository.sendAlarmMes(dealBean!!).collectLatest {
                if (it?.status == "200") {
                    deleteDialog()
                    netRequest.value = NetWorkStatusEnum.INIT
                } else {
                    netRequest.value = NetWorkStatusEnum.INIT
                    EventBus.getDefault().post(EventBusDealToast(it?.msg))

                }
            }
        }
    }

    /**
     * Sends whatever dealBean holds. On success it deletes the dialog alarm and only then
     * navigates, so the next stored alarm is already showing when the screen opens.
     */
    fun processAlarmMessage(navController: NavHostController) {
        viewModelScope.catchLaunch({
            netRequest.value = NetWorkStatusEnum.INIT
        }) {
            if (dealBean == null) {
                LogUtil.e("报警处理对象为空")
                return@catchLaunch
            }
            netRequest.value = NetWorkStatusEnum.LOADING_Dialog
            // The value passed to navigation as the record id is dealBean's alarmId.
            val recordId = dealBean?.alarmId ?: ""
            val careObjectId = dealBean?.careObjectId ?: ""
            repository.sendAlarmMes(dealBean!!).collectLatest {
                if (it?.status == "200") {
                    deleteDialog()
                    netRequest.value = NetWorkStatusEnum.INIT
                    AlarmNavigationJumpManage.gotoAlarmDealPath(navController, recordId, careObjectId)
                } else {
                    EventBus.getDefault().post(EventBusDealToast(it?.msg))
                    netRequest.value = NetWorkStatusEnum.INIT
                }
            }
        }
    }

    /**
     * Chooses one of three checks before a call. A DS_WR device is checked by sign, and a no-card
     * device is disposed at once while any other goes through the white-list check. A SIP device
     * fetches a SIP account, and every other device goes straight to the white-list check by
     * msisdn.
     */
    fun phoneDeviceInWhite(navController: NavHostController, bean: CallItemBean, deviceTypeDesc: String) {
        viewModelScope.catchLaunch({
            netRequest.value = NetWorkStatusEnum.INIT
        }
        ) {
            netRequest.value = NetWorkStatusEnum.LOADING_Dialog
            //5dwr特殊处理
            if (bean.deviceType == LbDeviceType.DEVICE_TYPE_DS_WR) {
                //如果是5dwr 则走专门的验证接口
                val wr5dCheckBean = whiteRepository.wr5dCheck(
                    bean.sign ?: ""
                )
                if (wr5dCheckBean.body?.isNoCardDevice == true) {
                    dealBean = AlarmDisponseBean().apply {
                        callContactName = deviceTypeDesc
                        callContactType = 5
                        disposeType = 1
                        alarmId = alarmDialogBean.value?.alarmId ?: ""
                        careObjectId = alarmDialogBean.value?.careObjectId ?: ""
                    }
                    processAlarmMessage(navController)
                } else {
                    phoneDeviceInWhite1(bean, deviceTypeDesc, navController)
                }
                return@catchLaunch
            }
            if (bean.isSip) {
                getSipAccount(
                    navController,
                    bean.deviceId ?: "", deviceTypeDesc
                )
                return@catchLaunch
            }
            phoneDeviceInWhite1(bean, deviceTypeDesc, navController)

        }
    }

    /**
     * Set only when getSipAccount gets status "200". Otherwise it keeps its previous value.
     */
    var mSipAccount: String = ""

    /**
     * Starts its own coroutine and returns at once, so phoneDeviceInWhite's launch ends before the
     * account arrives. netRequest is reset before the status is checked.
     */
    private suspend fun getSipAccount(
        navController: NavHostController,
        key: String,
        deviceTypeDesc: String
    ) {
        viewModelScope.catchLaunch({
            netRequest.value = NetWorkStatusEnum.INIT
        }) {
            val sipAccountBean = whiteRepository.getSipAccount(key)
            netRequest.value = NetWorkStatusEnum.INIT
            if (sipAccountBean.status == "200") {
                mSipAccount = sipAccountBean.body?.sipAccount ?: ""
                dealBean = AlarmDisponseBean().apply {
                    callContactName = deviceTypeDesc
                    callContactType = 5
                    disposeType = 1
                    alarmId = alarmDialogBean.value?.alarmId ?: ""
                    careObjectId = alarmDialogBean.value?.careObjectId ?: ""
                }
                processAlarmMessage(navController)

            } else {
                EventBus.getDefault().post(EventBusDealToast(sipAccountBean.msg))
            }
        }

    }

    /**
     * On success netRequest stays at LOADING_Dialog, because processAlarmMessage sets it again and
     * resets it when the dispose request ends. On failure it is reset here.
     */
    private suspend fun phoneDeviceInWhite1(
        bean: CallItemBean,
        deviceTypeDesc: String,
        navController: NavHostController
    ) {
        whiteRepository.phoneDeviceInWhite(
            bean.msisdn ?: ""
        ).collectLatest {
            if (it?.status == "200") {
                dealBean = AlarmDisponseBean().apply {
                    callContactName = deviceTypeDesc
                    callContactType = 5
                    disposeType = 1
                    alarmId = alarmDialogBean.value?.alarmId ?: ""
                    careObjectId = alarmDialogBean.value?.careObjectId ?: ""

                }
                //走正常呼叫流程
                processAlarmMessage(navController)
            } else {
                netRequest.value = NetWorkStatusEnum.INIT
                EventBus.getDefault().post(EventBusDealToast(it?.msg))
            }
        }
    }

    /**
     * Takes only the first value of the repository flow for the current careObjectId. Any thrown
     * error resets netRequest and returns null, as an empty response does.
     */
    suspend fun requestElderDeviceList(): MutableList<ElderDeviceBean>? {
        try {
            netRequest.value = NetWorkStatusEnum.LOADING_Dialog
            val value = repository.requestElderDeviceList(careObjectId.value ?: "").firstOrNull()
            netRequest.value = NetWorkStatusEnum.INIT
            return value?.body?.data?.toMutableList()
        } catch (e: Throwable) {
            netRequest.value = NetWorkStatusEnum.INIT
            return null
        }
    }

    init {
        // 查找未读报警
        viewModelScope.catchLaunch {
            refreshSharePreferenceUtil.findUnReader.distinctUntilChanged().collectLatest {
                // Equal consecutive values are already dropped upstream. This flag also ignores
                // later true values until isFindingUnread is set back to false.
                if (!it || isFindingUnread) return@collectLatest
                // 1. 标记正在处理，防止重复触发
                isFindingUnread = true
                // 2. 切回主线程，因为要和 State 打交道
                withContext(Dispatchers.Main) {
                    // 3. 获取当前选中长者的未处理报警数
                    careObjectId.value = database.elderDao.findChooseElder()?.careObjectId
                    // careObjectId is written before the count request, so the screen reached by
                    // navigateToUnread sees the chosen elder. With no chosen elder, an empty id is
                    // sent.
                    val unDealNumber = elderCardRepository.getAlarmUnDealNumber(careObjectId.value ?: "")

                    // 4. 检查是否有未处理报警
                    if ((unDealNumber.body?.unreadCount ?: 0) > 0) {
                        // 5. 有数据：跳转到首页，并执行定位逻辑
                        navigateToUnread.value = true
                    } else {
                        // 6. 无数据：视为已读，重置查找标记
                        refreshSharePreferenceUtil.updateFindUnReader(false)
                        isFindingUnread = false
                    }
                }

            }
        }
        // Runs once, when the view model is created.
        viewModelScope.catchLaunch {
            withContext(Dispatchers.Main) {
                refreshSharePreferenceUtil.refreshMainState()
            }
        }
        viewModelScope.catchLaunch {
            // Re-reads the chosen elder every time the flag is true. A false value does nothing.
            refreshSharePreferenceUtil.userNeedUpdate.collectLatest { userNeedUpdate ->
                if (userNeedUpdate) {
                    // A blank or missing choice leaves the elder the tab's cards chose.
                    val chooseCareObjectId = database.elderDao.findChooseElder()?.careObjectId
                    if (!chooseCareObjectId.isNullOrBlank()) {
                        careObjectId.value = chooseCareObjectId
                        getCurrentElder(chooseCareObjectId)
                    }
                }
            }
        }
        // One-time load at creation. Later changes come from the userNeedUpdate and
        // findChooseElderFlow collectors.
        viewModelScope.catchLaunch {
            withContext(Dispatchers.Main) {
                val chooseCareObjectId = database.elderDao.findChooseElder()?.careObjectId
                if (!chooseCareObjectId.isNullOrBlank()) {
                    careObjectId.value = chooseCareObjectId
                    getCurrentElder(chooseCareObjectId)
                }
            }

        }
        viewModelScope.catchLaunch {
            database.elderDao.findChooseElderFlow().collectLatest {
                // No elder marked chosen (a single followed elder never is) keeps the elder the
                // tab's cards chose, which a later write to the elders would otherwise clear.
                if (it == null) return@collectLatest
                // The value cannot be null here, but its careObjectId can still be blank. In that
                // case careObjectId is set while elderBean is left as it was.
                careObjectId.value = it.careObjectId
                if (!it?.careObjectId.isNullOrBlank()) {
                    getCurrentElder(it?.careObjectId!!)
                }
            }
        }
        viewModelScope.catchLaunch {
            // Only an empty elder table clears elderBean. A non-empty table leaves it to the
            // chosen-elder collectors.
            database.elderDao.findEldersListFlow().collectLatest {
                if (it.isEmpty()) {
                    elderBean.value = null
                }
            }
        }
    }
}

/**
 * Asks the alarm tab to reload its list and its unread count when the view model starts.
 */
internal suspend fun RefreshSharePreferenceUtil.refreshMainState() {
    // Both flags are set to true. updateRefresh later writes the refresh flag back to false.
    alarmNeedRefresh(true)
    upAlarmUnReadNumber(true)
}
