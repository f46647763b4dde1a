/*
 * Drives a guard screen: it loads an elder's device tabs, the health cards for the selected
 * wearable, its last position and device offline status, and holds all of it in Compose state the
 * UI reads. Tab loading in getElderCardUnderTab sets wearDeviceList and currentDevice, then calls
 * queryElderMes, which starts the location and health-card requests. Both requests read
 * careObjectId and currentDevice, and both patch the same position card in healthCardInfo. Init
 * blocks collect preference flows that trigger reloads, save the SIP config and decide whether to
 * show the address-book prompt.
 */
package com.valrovex.guardmodule.viewModel

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.bean.DeviceStatusBean
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.network.FileNetWorkUtil
import com.valrovex.basemodule.repository.DeviceRepository
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.repository.ResourceRecordRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.guardmodule.bean.CsrPhoneBean
import com.valrovex.guardmodule.bean.ElderTabList
import com.valrovex.guardmodule.bean.SipBean
import com.valrovex.guardmodule.repository.ConfigRepository
import com.valrovex.guardmodule.util.ContactPhoneUtil
import com.valrovex.library_device.config.LbDeviceType
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import kotlin.jvm.internal.Ref
import java.io.FileInputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull

/**
 * Hilt-injected ViewModel; every public field is a MutableState, so assigning .value is how
 * results reach the UI, and no request returns a value to its caller.
 */
@HiltViewModel
class MainMenuGuardViewModel @Inject constructor(
    internal val elderCardRepository: ElderCardRepository,
    internal val resourceRepository: ResourceRecordRepository,
    internal val refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
    private val deviceRepository: DeviceRepository,
    val sharePreferencesUtil: SharePreferencesUtil,
    private val configRepository: ConfigRepository,
    private val moshi: Moshi,
    internal val fileDownUtil: FileNetWorkUtil,
    @ApplicationContext private val context: Context
) :
    ViewModel() {

    /**
     * Set once by the address-book init block: true only when more than three days have passed
     * since the last request and contacts permission is still missing.
     */
    var showRequestAddressBook = mutableStateOf(false)

    //跳转到通讯录的请求时间（毫秒）
    var requestAddressBookTime = mutableStateOf(0L)

    //主体，同老人、登录用户id（权限）
    var careObjectId = mutableStateOf<String?>("")

    //老人信息
    var careObjectInfo = mutableStateOf<ElderBean?>(null)


    /**
     * collectLatest cancels a reload still running when a newer flag value arrives; the flag is
     * written back to false first so that one true value triggers one reload.
     */
    init {
        viewModelScope.catchLaunch {
            sharePreferencesUtil.appGuardNeedRefresh.collectLatest {
                if (it) {
                    sharePreferencesUtil.updateAppGuardNeedRefresh(false)
                    getElderCardUnderTab()
                }
            }
        }
        viewModelScope.catchLaunch {
            val response = configRepository.getSipInfo()
            // Only a "200" response is stored; a null body is swapped for an empty string, so
            // updateAppSipBean is still called with a serialized value.
            if (response?.status == "200") {
                val sipBean = response.body as SipBean?
                (sipBean ?: "").let {
                    val adapter = moshi.adapter(Any::class.java)
                    val json = adapter.toJson(it)
                    LogUtil.d("sipService  updateAppSipBean")
                    sharePreferencesUtil.updateAppSipBean(json)
                }
            }

        }
    }

    //是否显示未支付订单的弹窗
    var showUnPay = mutableStateOf(false)

    /**
     * 找到待支付订单
     */
    fun findUnPayOrder(careObjectId: String) {
        // The flag is cleared before the new load starts, so an unpaid-order dialog from an
        // earlier call does not stay visible while this one runs.
        showUnPay.value = false
        viewModelScope.catchLaunch {
            loadUnPayOrder(careObjectId)
        }

    }

    /**
     * 添加客服通讯录信息
     */
    fun getAddInfo() {
        // Each step returns silently on a null response, body, list or empty list, and only the
        // first contact entry is used.
        viewModelScope.catchLaunch {
            val response = configRepository.getCsrPhone() ?: return@catchLaunch
            val body = response.body as CsrPhoneBean? ?: return@catchLaunch
            val list = body.data ?: return@catchLaunch
            val bean = list.firstOrNull() ?: return@catchLaunch
            // The holder lets downloadCsrPhoto hand back a file from inside withContext; if it
            // stays null, no bitmap is decoded and the contact is added without a photo.
            val file = Ref.ObjectRef<File?>()
            withContext(Dispatchers.IO) {
                downloadCsrPhoto(bean, file)
            }
            val map = file.element?.let {
                FileInputStream(it).use { stream -> BitmapFactory.decodeStream(stream) }
            }
            ContactPhoneUtil.startAddContact(
                context,
                bean.csrName ?: "客服",
                map,
                bean.phoneNum
            )
        }
    }

    /**
     * Saves the current time to preferences; the init block compares against this stored time to
     * enforce the three-day gap before prompting again.
     */
    fun updateRequestAddressTime() {
        viewModelScope.catchLaunch {
            val currentTime = System.currentTimeMillis()
            sharePreferencesUtil.updateRequestAddreeBookTime(currentTime)
        }
    }

    /**
     * 切换设备卡片页，超出可穿戴设备数量时不选中设备
     */
    fun changeGuardDevicePage(number: Int) {
        // Wearable tabs come first in tabListShow, so a page index below wearDeviceList.size maps
        // straight to a wearable; e.g. with 2 wearables, page 2 is the "其他" or "固定设备" tab and
        // clears the device.
        if (wearDeviceList.value.size > number) {
            currentDevice.value = wearDeviceList.value.getOrNull(number)
            queryElderMes()
        } else {
            currentDevice.value = null
            // With no device, the health request sends category and iteration -1.
            requestHealthInfoAndSet(careObjectId.value ?: "")
        }
        updateOffline()
    }

    /**
     * Card types the server marks visible, in configured order; requestHealthInfoAndSet uses it as
     * both the filter and the sort key.
     */
    var cardConfig = emptyList<String?>()

    private val _isRefreshing = mutableStateOf(false)

    var isRefreshing: Boolean
        get() = _isRefreshing.value
        set(value) {
            _isRefreshing.value = value
        }


    //下面是多设备卡片点击刷新


    var currentPage = mutableStateOf(0)//tablayout当前的page

    /**
     * Built as the wearable device descriptions, then optionally "其他" and "固定设备", so tab positions
     * line up with wearDeviceList indices.
     */
    var tabListShow = mutableStateOf(listOf<String>())//口头佩戴设备和固定设备卡片合并

    var wearDeviceList =
        mutableStateOf(listOf<ElderTabList.DataBean>())//这里为了切换设备卡片提取为全局变量，只存放可穿戴设备信息

    var fixDeviceList = mutableStateOf(listOf<DeviceInfo>())



    var currentDevice = mutableStateOf<ElderTabList.DataBean?>(null)//记录当前的设备卡片，为可穿戴设备时有效

    /**
     * Holds only the status entries whose status is 0; empty for no device or for the categories
     * listed in updateOffline.
     */
    var offLineSign = mutableStateOf(listOf<DeviceStatusBean>())

    init {
        viewModelScope.catchLaunch {
            // Each emission reloads location and health cards for the current elder and device.
            refreshSharePreferenceUtil.healthCardConfigUpdate.collect {
                queryElderMes()// 针对服务器数据更新做出响应
            }
        }
    }

    init {
        viewModelScope.catchLaunch {
            // The contact is added automatically only when permission is already granted;
            // otherwise the prompt logic below applies.
            if (ContactPhoneUtil.checkContactPermission(context)) {
                getAddInfo()
            }
        }
        viewModelScope.catchLaunch {
            val currentTime = sharePreferencesUtil.requestAddressBookTime.firstOrNull() ?: 0L

            val currentTimeInLong = System.currentTimeMillis()
            // 3*24*60*60*1000 = 259,200,000 ms, which fits in Int; e.g. a request stored one day
            // ago (86,400,000 ms) gives false.
            if (currentTimeInLong - currentTime > 3 * 24 * 60 * 60 * 1000) {
                showRequestAddressBook.value =
                    !ContactPhoneUtil.checkContactPermission(context)
            } else {
                //距上次请求三天内不显示
                showRequestAddressBook.value = false
            }
            requestAddressBookTime.value = currentTime
        }

    }

    init {
        viewModelScope.catchLaunch {
            refreshSharePreferenceUtil.elderPositionUpdate.collect {
                queryElderMes()// 针对服务器数据更新做出响应
            }
        }
        viewModelScope.catchLaunch {
            // collectLatest cancels an unfinished collector block when a newer emission arrives.
            snapshotFlow { currentDevice }

                .distinctUntilChanged()//监听设备变化并去重：对于一段时间内的多次连续设备变化，一定要先去重，否则会引起多次刷新
                .collectLatest {
                    requestHealthInfoAndSet(careObjectId.value ?: "")
                }
        }

    }

    //---------------------------下面是健康数据----------------------------------

    var elderLatestPositionBean = mutableStateOf<ElderLatestPositionBean?>(null)//位置健康信息

    /**
     * 被关护人信息
     */
    val healthCardInfo = mutableStateOf<List<HealthCardInfo>>(listOf())

    /**
     * 根据老人所选居住的设备，查看该设备可穿戴设备
     */
    fun getElderCardUnderTab() {
        // Fetches the wearable tab list and the bound devices of type "2" one after another, then
        // rebuilds wearDeviceList, currentDevice, fixDeviceList and the tab titles before
        // reloading the cards.
        viewModelScope.catchLaunch {
            isRefreshing = true

            val response =
                configRepository.getElderTabList(careObjectId.value ?: "")
            val response1 =
                deviceRepository.getElderBindDevice(careObjectId.value ?: "", "2")
            wearDeviceList.value = (response?.body as ElderTabList?)?.data ?: emptyList()
            // currentPage may point past the new list (e.g. page 3 with 2 wearables), so an
            // out-of-range index gives null instead of a crash.
            currentDevice.value = try {
                wearDeviceList.value.get(currentPage.value)
            } catch (e: Exception) {
                null
            }//这里解决当tab不存在时岗定位错UI也有日志报错的问题

            LogUtil.d("当前的设备是" + currentDevice.value.toString())
            // fixDeviceList changes only on a "200" reply; on failure it keeps its previous value.
            if (response1.status == "200") {
                fixDeviceList.value =
                    (response1?.body as BaseDataT<List<DeviceInfo>>?)?.data ?: emptyList()
            }

            // On success isRefreshing stays true here; requestHealthInfoAndSet, started via
            // queryElderMes, clears it later.
            if (response?.status != "200" || response1.status != "200")
                isRefreshing = false

            updateOffline()


            val temp = mutableListOf<String>()
            temp.addAll(
                (response?.body as ElderTabList?)?.data?.map {
                    it.deviceDesc ?: ""
                } ?: emptyList()
            )
            // orgType 2 always gets the "其他" tab; orgType 1 gets "固定设备" only when the bound-device
            // list is non-empty.
            if (careObjectInfo.value?.orgType == 2)
                temp.add("其他")//tab区域(长者证件照、生日)
            if (
                (response1?.body as BaseDataT<List<DeviceInfo>>?)?.data
                    .isNullOrEmpty().not()
            ) {
                if (careObjectInfo.value?.orgType == 1) {
                    temp.add("固定设备")
                }
            }//可穿戴设备卡片tab

            tabListShow.value = temp

            queryElderMes()
        }
    }

    /**
     * Sends -1 for category and iteration when no device is selected, then stores the position
     * and, if a type "22" card is already shown, replaces it in place.
     */
    internal fun requestLocationInfo(careObjectId: String) {
        viewModelScope.catchLaunch {
            val response = elderCardRepository.requestElderLatestPosition(
                careObjectId, (currentDevice.value?.deviceCategory ?: -1).toString(),
                (currentDevice.value?.deviceIterationNumber ?: -1).toString()
            )
            elderLatestPositionBean.value =
                response?.body as ElderLatestPositionBean?
            if (healthCardInfo.value.isNotEmpty()) {
                val tempMutableList = mutableListOf<HealthCardInfo>()
                val temp =
                    healthCardInfo.value.indexOfFirst { it.cardType == "22" }

                // Replacement keeps the card's slot: types [1, 22, 5] have index 1, the filter
                // leaves [1, 5], and inserting at 1 gives [1, 22, 5]. Without an existing "22"
                // card nothing changes, and requestHealthInfoAndSet fills it later from
                // elderLatestPositionBean.
                if (temp >= 0) {
                    tempMutableList.addAll(healthCardInfo.value.filter { it.cardType != "22" })
                    val positionDesc = elderLatestPositionBean.value?.positionDesc
                    val recordTime = elderLatestPositionBean.value?.recordTime
                    val positionInfo = HealthCardInfo(
                        cardType = "22",
                        recordTime = recordTime,
                        content = "",
                        unit = positionDesc
                    ).apply {
                        cardName = "位置"
                    }
                    tempMutableList.add(temp, positionInfo)
                    healthCardInfo.value = tempMutableList
                }
            }

        }
    }

    /**
     * 根据老人所选居住的设备，查询老人实时健康信息
     */
    private fun requestHealthInfoAndSet(careObjectId: String) {
        // Pipeline: fetch card config, keep isShow == 1, fetch physiological and action results in
        // parallel, merge, filter by config, name cards, fold type "20" cards into one, add
        // placeholders, update the position card, and sort by config order.
        viewModelScope.catchLaunch {
            isRefreshing = true
            val currentCategory = currentDevice.value?.deviceCategory ?: -1
            val iterationNumber = currentDevice.value?.deviceIterationNumber ?: -1
            val responseCardConfig = elderCardRepository.requestHealthCardConfig(
                careObjectId, currentCategory.toString(), iterationNumber.toString()
            )
            val tempHealthCardList =
                (responseCardConfig?.body as BaseDataT<List<HealthCardInfo>>?)
                    ?.data ?: emptyList<HealthCardInfo>()
            val healthCardListTemp = tempHealthCardList.filter { it.isShow == 1 }
            cardConfig = healthCardListTemp.map { it.cardType }
            // An empty config clears all cards and skips both data requests.
            if (cardConfig.isNullOrEmpty()) {
                healthCardInfo.value = emptyList()
                isRefreshing = false
            } else {
                val response = async {
                    requestPhysiologicalResult(careObjectId)
                }

                val response2 = async {
                    requestActionResult(careObjectId)
                }
                val physiology = response.await()
                val result = response2.await()
                var reduceRight = mutableListOf<HealthCardInfo>()


                (physiology?.body as BaseDataT<List<HealthCardInfo>>?)
                    ?.data?.let { reduceRight.addAll(it) }//血压、血糖

                (result?.body as BaseDataT<List<HealthCardInfo>>?)
                    ?.data?.let { reduceRight.addAll(it) }

                // Data for types not in the visible config is dropped here, so later steps see
                // only configured types.
                reduceRight = reduceRight.filter { cardConfig.contains(it.cardType) }.toMutableList()

                val reduceTypeList = reduceRight.map { it.cardType }
                // Type-21 cards are left out when counting, so after the type-20 and type-21 cards
                // are removed the merged card returns where the first type-20 card stood.
                val tempIndex = reduceTypeList.filter { it != "21" }.indexOf("20")
                // Names come from the config entry of the same type, replacing whatever name the
                // data carried.
                reduceRight.forEach {
                    it.cardName = healthCardListTemp.find { info ->
                        info.cardType == it.cardType
                    }?.cardName
                }//设置卡片名称
                val filterList = reduceRight.filter { it.cardType == "20" }

                // Sorted by recordTime ascending; e.g. types [5, 21, 20, 20] give tempIndex 1,
                // removal leaves [5], and the merged card is inserted at 1. tempIndex counts only
                // cards that are neither 20 nor 21, so it never exceeds the size after removal.
                val sortedList = filterList.sortedBy { it.recordTime }
                if (sortedList.isNotEmpty()) {
                    reduceRight.removeIf { it.cardType == "20" || it.cardType == "21" }

                    // Values are joined in time order, e.g. contents "130" and "0.4" become
                    // "130,0.4", and the card takes the earliest recordTime.
                    val unit = sortedList.map { it.unit }.joinToString(",")
                    //取巧将cardsType=20卡片组成多值卡片
                    val newCard20 =
                        HealthCardInfo(
                            cardType = "20",
                            recordTime = sortedList[0].recordTime,
                            content = sortedList.map { it.content }.joinToString(","),
                            unit = unit
                        )
                    newCard20.cardName = "血红蛋白\\血细胞比容"

                    reduceRight.add(tempIndex, newCard20)

                }

                isRefreshing = false


                // Configured types with no data get an empty card holding only type and name, so
                // every visible card is always shown.
                healthCardListTemp.forEach {
                    if (!reduceRight.map { info -> info.cardType }.contains(it.cardType)) {
                        reduceRight.add(HealthCardInfo(cardType = it.cardType).apply {
                            cardName = it.cardName
                        })
                    }
                }//将本次服务器没有数据的卡片加入卡片集合




                val find = reduceRight.find {
                    it.cardType == "22"
                }

                // Only the first type "22" card is changed, and only when a position has already
                // been loaded; the object is edited in place.
                if (find != null && elderLatestPositionBean.value != null) {

                    find.apply {
                        this.unit = elderLatestPositionBean.value?.positionDesc
                        this.recordTime = elderLatestPositionBean.value?.recordTime
                        this.cardName = "位置"
                    }


                }


                // cardConfig.indexOf gives each card its configured slot; the sort is stable, so
                // cards of the same type keep their order.
                healthCardInfo.value = reduceRight.sortedBy { cardConfig.indexOf(it.cardType) }
            }

        }


    }


    /**
     * 主动更新所有数据
     */
    fun refresh() {
        // The two calls start separate coroutines, so location and health cards load concurrently;
        // whichever finishes second fills the position card.
        requestLocationInfo(careObjectId.value ?: "")
        requestHealthInfoAndSet(careObjectId.value ?: "")
    }

    /**
     * 手机端刷新状态时使用
     */
    fun queryElderMes() {
        // Same pair of requests as refresh, used when preference flows or page and tab changes
        // need the cards reloaded.
        requestLocationInfo(careObjectId.value ?: "")
        requestHealthInfoAndSet(careObjectId.value ?: "")
    }

    private fun updateOffline() {
        // No device, or any of these categories, clears the offline list without a network call.
        if(currentDevice.value==null||
            currentDevice.value?.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR ||
            currentDevice.value?.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR1D ||
            currentDevice.value?.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT ||
            currentDevice.value?.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT1D ||
            currentDevice.value?.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WH ||
            currentDevice.value?.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AT ||
            currentDevice.value?.deviceCategory == LbDeviceType.DEVICE_TYPE_DS_WR ||
            currentDevice.value?.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_I
        ) {
            offLineSign.value = listOf()
        } else  {
            viewModelScope.catchLaunch {

                // currentDevice is read when the coroutine runs, so a page change made meanwhile
                // decides which device is queried.
                val response = deviceRepository.getDeviceInfo(
                    orgId = careObjectInfo.value?.orgId ?: "",
                    deviceId = currentDevice.value?.deviceId ?: "",
                    deviceCategory = currentDevice.value?.deviceCategory.toString(),
                    deviceIterationNumber = currentDevice.value?.deviceIterationNumber.toString(),
                )
                // A null body or list gives an empty offline list instead of keeping old entries.
                val statusList = (response.body as PageT<DeviceStatusBean>?)?.list
                statusList?.let {
                    offLineSign.value = statusList.filter { it.status == 0 }
                } ?: kotlin.run {
                    offLineSign.value = listOf()
                }
            }
        }
    }
}
