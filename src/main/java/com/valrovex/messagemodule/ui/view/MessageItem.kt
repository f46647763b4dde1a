package com.valrovex.messagemodule.ui.view

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoModal
import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.basemodule.message.msg.MsgCenterBill
import com.valrovex.basemodule.message.msg.MsgDeviceStatus
import com.valrovex.basemodule.message.msg.MsgNurseCareOver
import com.valrovex.basemodule.message.msg.MsgReportBloodOxygen
import com.valrovex.basemodule.message.msg.MsgReportBloodPressure
import com.valrovex.basemodule.message.msg.MsgReportBloodSugar
import com.valrovex.basemodule.message.msg.MsgReportHealthy
import com.valrovex.basemodule.message.msg.MsgReportTemperature
import com.valrovex.basemodule.message.msg.MsgWorkOrder
import com.valrovex.basemodule.navjump.MessageNavigationJumpManage
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.messagemodule.bean.FuncMessageBase
import com.valrovex.messagemodule.viewmodels.MessageListViewModel
import java.net.URLEncoder

/**
 * One message of the list: the day above it when it starts a new day, then a card with its text,
 * its time and the action its type offers. Opening a card marks the message read.
 */
@Composable
fun ShowMsgItem(
    item: FuncMessageBase,
    previous: FuncMessageBase?,
    nav: NavHostController,
    currentUserId: String?,
    careObjectId: String?,
    viewModel: MessageListViewModel,
) {
    val context = LocalContext.current
    val view = LocalView.current
    val unread = remember(item) { mutableIntStateOf(item.unreadCount ?: 0) }
    // Dialogs opened from this item watch this flag and close when the item leaves the screen.
    val disposed = remember { mutableStateOf(false) }
    DisposableEffect(Unit) {
        when (item.getRealMsg()) {
            is MsgReportBloodPressure -> BloodPressureDisposeEffect(disposed)
            is MsgReportBloodSugar -> BloodSugarDisposeEffect(disposed)
            is MsgReportBloodOxygen -> OxygenDisposeEffect(disposed)
            else -> MsgItemReportTemperatureDispose(disposed)
        }
    }

    if (previous == null || item.local_showDate == true) {
        Text(
            text = DayUtil.timeStamp2Date(item.recordTime ?: 0L, "yyyy-MM-dd"),
            color = color_b5,
            fontSize = 13.sp,
            modifier = Modifier.fillMaxWidth().padding(top = 15.dp, bottom = 5.dp)
        )
    }
    val realMsg = item.getRealMsg()
    val action: Pair<String, () -> Unit>? = when (realMsg) {
        is MsgCenterBill -> "查看账单" to { viewModel.gotoBill(realMsg, context) }
        is MsgWorkOrder -> "查看工单" to {
            MessageNavigationJumpManage.gotoWorkService(nav, realMsg.workOrderId ?: "")
        }
        is MsgNurseCareOver -> "查看详情" to {
            MessageNavigationJumpManage.gotoNurseDetail(
                nav, realMsg.careObjectId ?: careObjectId ?: "", realMsg.careObjectName ?: "",
                realMsg.attendanceDate ?: ""
            )
        }
        is MsgReportHealthy -> "查看报告" to {
            MessageNavigationJumpManage.gotoPdfShow(
                nav, URLEncoder.encode(realMsg.report ?: "", "UTF-8"), realMsg.recordId ?: item.recordId ?: ""
            )
        }
        is MsgDeviceStatus -> "如何开机" to {
            MessageNavigationJumpManage.gotoCheckDevicePower(
                nav, realMsg.deviceCategory ?: 0, realMsg.deviceIterationNumber ?: "0"
            )
        }
        is MsgReportBloodPressure -> "参考范围" to { view.showRange(BloodPressureDialogContent(disposed)) }
        is MsgReportBloodSugar -> "参考范围" to { view.showRange(BloodSugarDialogContent(disposed)) }
        is MsgReportBloodOxygen -> "参考范围" to {
            view.showRange { modal -> MsgItemReportOxygenModal(modal, disposed) }
        }
        is MsgReportTemperature -> "参考范围" to {
            view.showRange { modal -> MsgItemReportTemperatureModal(modal, disposed) }
        }
        else -> null
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .debouncedClickable {
                if (unread.intValue > 0) {
                    unread.intValue = 0
                    item.unreadCount = 0
                    viewModel.makeRead(item.recordId ?: "")
                }
                if (realMsg is MsgWorkOrder) {
                    item.getUnfoldStatus().value = !item.getUnfoldStatus().value
                }
            }
            .padding(horizontal = 12.dp, vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (unread.intValue > 0) {
                Box(Modifier.padding(end = 6.dp).size(8.dp).background(Color(0xFFFF4D4F), CircleShape))
            }
            Text(
                text = (realMsg as? XkBaseMessage ?: XkBaseMessage.MSG_UNKNOWN).showEasyContent(),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f)
            )
            Text(text = DayUtil.getTimeForWeek(item.recordTime ?: 0L, false), color = color_b5, fontSize = 12.sp)
        }
        if (realMsg == null || realMsg === XkBaseMessage.MSG_UNKNOWN) {
            ComposableSingletonsMessageItem.unsupportedFormatNotice()
        } else if (realMsg is MsgWorkOrder) {
            Text(text = realMsg.orderDesc ?: "", color = color_8b, fontSize = 14.sp, modifier = Modifier.padding(top = 9.dp))
            WorkOrderDealDetails(item, viewModel)
        }
        action?.let { (label, onClick) ->
            Row(Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.End) {
                Text(
                    text = label,
                    color = Color.Black,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .background(Color(0xFFFFD348), RoundedCornerShape(15.dp))
                        .debouncedClickable(onClick = onClick)
                        .padding(horizontal = 14.dp, vertical = 5.dp)
                )
            }
        }
    }
}

/** The interaction records of a work order message, loaded when the card is unfolded. */
@Composable
private fun WorkOrderDealDetails(item: FuncMessageBase, viewModel: MessageListViewModel) {
    val unfold = item.getUnfoldStatus()
    if (!unfold.value) return
    LaunchedEffect(item.recordId) { viewModel.getDetailList(item) }
    Column(Modifier.padding(top = 10.dp)) {
        item.getLazyDealDetailList().value.forEach { DealDetailContent(it) }
    }
}

private fun View.showRange(content: @Composable (EmoModal) -> Unit) {
    emoModal(content = content).show()
}
