/*
 * Keeps a priority-ordered queue of notifications, exposes its head as Compose state for display,
 * and marks an alarm's elder as the chosen card in the Room database. addNotification queues,
 * sorts and dedupes, then shows the head unless an alarm record exists. showNextNotification drops
 * a handled item and shows the next one. notMoveClickAction reports a handled inactivity alarm
 * through the repository, then advances the queue and confirms the alarm over the web socket.
 */
package com.valrovex.xinke.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.websockmodule.websocket.WebSocketService
import com.valrovex.xinke.repository.MainActivityRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val xkDataBase: XkDataBase,
    private val repository: MainActivityRepository,
) : ViewModel() {
    var latestAlarm: JpushAlarmBean? = null
    /**
     * Pending notifications, highest priority first; showNotification shows the head of this list.
     */
    var list: MutableList<NotificationBean> = mutableListOf()
    val showNotification: MutableState<NotificationBean?> = mutableStateOf(null)

    /**
     * 报警数据过来 下面选中的房间对应 报警所在的长者卡片 选中状态更新一把
     */
    fun chooseElder(careObjectId: String) {
        if (careObjectId.isEmpty()) return
        viewModelScope.catchLaunch {
            withContext(Dispatchers.IO) {
                // The chosen elder is compared first, so the database is only written when the
                // choice changes.
                val kongChooseCareObjectId = xkDataBase.elderDao.findChooseElder()?.careObjectId
                LogUtil.d("chooseElder  " + kongChooseCareObjectId + "   " + careObjectId)
                if (kongChooseCareObjectId != careObjectId) {
                    // Both updates run in one transaction, so they commit together or not at all.
                    xkDataBase.withTransaction {
                        xkDataBase.elderDao.updateAllElderChooseStatue()
                        xkDataBase.elderDao.findElderByCareObjectId(careObjectId)?.run {
                            LogUtil.d("长者卡片定位  报警更新了长者选择 $name")
                            xkDataBase.elderDao.updateElderBean(this.copy().apply { isChoose = true })
                        }
                    }
                }
            }
        }
    }

    fun showNextNotification(dealNotification: NotificationBean?) {
        list.remove(dealNotification)
        val nextNotification = list.firstOrNull()
        // The state is assigned only when the head changes; passing null removes nothing and just
        // refreshes the head.
        if (showNotification.value != nextNotification) {
            showNotification.value = nextNotification
        }
    }

    /**
     * 确认非活动报警
     * @param bean MsgNotMovementInHouse 非活动报警实体
     */
    fun notMoveClickAction(bean: MsgNotMovementInHouse) {
        viewModelScope.catchLaunch {
            repository.notVitalMovement(
                careObjectId = bean.careObjectId ?: "",
                alarmStartTime = bean.startTime.toString(),
                recordId = bean.recordId ?: ""
            ).apply {
                // These steps run only if the repository call returns without throwing.
                showNextNotification(bean)
                WebSocketService.confirmAlarm(
                    recordId = bean.local_recordId,
                    msgType = "14"
                )
            }
        }
    }

    fun addNotification(notification: NotificationBean) {
        viewModelScope.catchLaunch {
            val haveAlarmZhixing =
                xkDataBase.alarmDao.findLatestOne().firstOrNull() != null//在执行中的报警
            //优先级为零的推送 通知的显示走 通知show逻辑  但是 优先级大于零  且 执行中没有报警执行  也要走 通知show 逻辑
            //优先级为零  和 执行中又报警执行中  不需要走 通知show 逻辑
            if (notification.priority > 0) list.add(0, notification)
            list.sortByDescending { it.priority }
            // distinctBy keeps the first entry for each elder and message type, so after the
            // stable sort the highest-priority duplicate survives, and a new item stays ahead of
            // older ones with the same priority.
            list.distinctBy { it.local_careObjectId + "--" + it.mesType }
                .apply { list.clear();list.addAll(this) }
            // If an alarm record exists, the queue is still updated, but the shown notification
            // stays unchanged.
            if (haveAlarmZhixing) return@catchLaunch
            //10  床离   96 没有对应优先级   10没有时 就把96显示
            if (notification.mesType.toString() == "96") list.removeAll { it.mesType.toString() == "10" }
            showNextNotification(null)
        }
    }
}
