package com.valrovex.basemodule.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull

/**
 * 长者卡片：缓存的长者列表、当前选中的长者、未读消息数，以及卡片上的操作（停止或查询关爱服务、取消关注）。
 */
class ElderCardViewModel @Inject constructor(
    private val elderCardRepository: ElderCardRepository,
    private val xkDataBase: XkDataBase,
    private val familyElderRepository: FamilyElderRepository,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
) : ViewModel() {

    private val elderList = mutableStateOf<List<ElderBean>>(emptyList())

    /** The elders of the ElderBean table, in table order. */
    val eldlers: State<List<ElderBean>> = elderList

    private val unreadNumber = MutableStateFlow(0)

    /** The user's unread messages, shown on the cards. */
    val mesNotDealNumber: StateFlow<Int> = unreadNumber

    private var careObjectId: MutableState<String?>? = null
    private var careObjectInfo: MutableState<ElderBean?>? = null

    init {
        viewModelScope.catchLaunch {
            elderCardRepository.findEldersListFlow().collect { list ->
                elderList.value = list.filterNotNull()
                syncChosenElder()
            }
        }
        viewModelScope.catchLaunch { requestMesNotDealNumber() }
    }

    /** The screen's holders of the chosen elder; they follow the elder marked isChoose. */
    fun updateCareObjectId(careObjectId: MutableState<String?>, careObjectInfo: MutableState<ElderBean?>?) {
        this.careObjectId = careObjectId
        this.careObjectInfo = careObjectInfo
        syncChosenElder()
    }

    private fun syncChosenElder() {
        val chosen = elderList.value.firstOrNull { it.isChoose } ?: return
        careObjectId?.value = chosen.careObjectId
        careObjectInfo?.value = chosen
    }

    /** Marks elderBean as the chosen elder. */
    fun updateElder(elderBean: ElderBean) {
        viewModelScope.catchLaunch { elderCardRepository.updateElder(elderBean) }
    }

    /** Reads the elders and the unread count again. */
    suspend fun refreshElderState() {
        elderList.value = xkDataBase.elderDao.findEldersList()
        syncChosenElder()
        requestMesNotDealNumber()
    }

    private suspend fun requestMesNotDealNumber() {
        val result = elderCardRepository.getMesUnreadNumber()
        if (result.status == NetWorkConfig.STATUS_200) {
            unreadNumber.value = result.body?.unreadCount ?: 0
        }
    }

    /** Stops the elder's care service for days days. */
    suspend fun stopVipService(careObjectId: String, days: String): ResponseBaseBean<Any> {
        val result = elderCardRepository.stopVipService(careObjectId, days)
        if (result.status == NetWorkConfig.STATUS_200) {
            refreshSharePreferenceUtil.refreshCenterVipBuySuccess(careObjectId)
        }
        return result
    }

    /** Whether the elder's care service is still running: true when the server says so. */
    suspend fun checkVipSubscription(careObjectId: String): Boolean? =
        elderCardRepository.checkVipSubscription(careObjectId).status == NetWorkConfig.STATUS_200

    /** Stops following the elder; on success the elder leaves the table. */
    fun cancelFollowElder(elderInfo: ElderBean) {
        viewModelScope.catchLaunch {
            val result = familyElderRepository.cancelFollowElder(elderInfo.relationId).firstOrNull() ?: return@catchLaunch
            if (result.status == NetWorkConfig.STATUS_200) {
                elderCardRepository.deleteElderBean(elderInfo.careObjectId)
            } else {
                EventBusDealToast.postMes(result.msg ?: "")
            }
        }
    }

    /** cancelFollowElder for the cached elder with this careObjectId. */
    fun cancelFollowOfCareObject(careObjectId: String) {
        elderList.value.firstOrNull { it.careObjectId == careObjectId }?.let { cancelFollowElder(it) }
    }
}
