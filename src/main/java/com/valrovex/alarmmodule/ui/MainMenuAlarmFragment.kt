package com.valrovex.alarmmodule.ui

import android.speech.tts.TextToSpeech
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.qhplus.emo.modal.emoDialog
import cn.qhplus.emo.modal.emoModal
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.alarmmodule.ui.view.AlarmDialogBoxContent
import com.valrovex.alarmmodule.ui.view.CallPhoneDialogContent
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.util.debouncedClickable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.awaitCancellation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.baseui.ElderCards
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * The alarm tab: the elder cards, then the paged alarm list of the chosen elder. The list is
 * reloaded when the elder changes and whenever the stored refresh flag is set.
 */
@Composable
fun MainMenuAlarmFragment(
    navController: NavHostController,
    cardViewModel: ElderCardViewModel,
    alarmViewModel: AlarmViewModel = hiltViewModel(),
) {
    val currentElderId = remember { alarmViewModel.careObjectId }
    val elderBean = remember { alarmViewModel.elderBean }
    val view = LocalView.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val alarmVoice = remember { TextToSpeech(context, null) }
    DisposableEffect(Unit) { onDispose { alarmVoice.shutdown() } }
    AlarmDialogs(navController, alarmViewModel, view)
    Column(modifier = Modifier.fillMaxSize()) {
        ElderCards(navController, currentElderId, cardViewModel, elderBean)
        LaunchedEffect(Unit) {
            snapshotFlow { currentElderId.value }.collectLatest {
                if (!it.isNullOrBlank()) {
                    alarmViewModel.getAlarmList(it)
                    alarmViewModel.getAlarmUnReadNumber(it)
                }
            }
        }
        LaunchedEffect(Unit) {
            alarmViewModel.needRefresh.collectLatest { needRefresh ->
                val id = currentElderId.value
                if (needRefresh && !id.isNullOrBlank()) {
                    alarmViewModel.getAlarmList(id)
                    alarmViewModel.getAlarmUnReadNumber(id)
                    alarmViewModel.updateRefresh()
                }
            }
        }
        val pager by remember { alarmViewModel.getPager() }
        val data = pager?.collectAsLazyPagingItems()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) {
                AlarmHeadLine(alarmViewModel.alarmUnReadNumber, true) { data?.refresh() }
            }
            StartIconText(
                R.mipmap.img_location_icon, "查找长者",
                ElderDeviceClickAction(scope, alarmViewModel, view, navController, currentElderId),
                modifier = Modifier.padding(end = 15.dp), fontSize = 13.sp
            )
        }
        AlarmListColumnContent(
            data,
            rememberLazyListState(),
            navController,
            currentElderId,
            elderBean,
            alarmViewModel
        ) { bean ->
            alarmVoice.speak("${bean?.alarmTypeDesc ?: "报警"}，${bean?.deviceTypeDesc ?: ""}", TextToSpeech.QUEUE_FLUSH, null, bean?.alarmId)
        }
    }
}

/** The tab's head line: the unread alarm count and, with [isAll], the entry that reloads every alarm. */
@Composable
internal fun AlarmHeadLine(alarmSize: MutableState<Int>, isAll: Boolean, clickAllAlarm: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "未读报警(${alarmSize.value})", color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight(600))
        Spacer(modifier = Modifier.weight(1f))
        if (isAll) {
            Text(text = "全部", color = Color(0xFF8B8B8B), fontSize = 13.sp, modifier = Modifier.debouncedClickable { clickAllAlarm() })
        }
    }
}

/**
 * The newest alarm in Room as a dialog: "已处理" asks to take it on, then lists whom to call (a
 * call, or leaving the list, disposes it and opens its handling); the close icon asks to ignore
 * it. Each dialog is shown while its state holds and closed when the tab leaves.
 */
@Composable
private fun AlarmDialogs(navController: NavHostController, alarmViewModel: AlarmViewModel, view: View) {
    val dialogBean = alarmViewModel.alarmDialogBean.collectAsState()
    val showDialog = remember { Ref.ObjectRef<MutableState<Boolean>>().apply { element = mutableStateOf(false) } }
    val showCallDialog = remember { mutableStateOf(false) }
    val callElderOrEmergency = remember { mutableStateOf(1) }
    val callList = remember { mutableStateOf(listOf<CallItemBean>()) }
    val getContactList: suspend (Int) -> List<CallItemBean> = {
        if (it == 2) alarmViewModel.getEmergencyList() else alarmViewModel.getCallElderList()
    }
    LaunchedEffect(Unit) { showDialogAction(alarmViewModel) }
    LaunchedEffect(dialogBean.value) { showDialog.element.value = dialogBean.value != null }
    LaunchedEffect(dialogBean.value, showDialog.element.value) {
        val bean = dialogBean.value
        if (bean != null && showDialog.element.value) {
            val modal = view.emoDialog(background = {}) {
                AlarmDialogBoxContent(
                    bean, showDialog.element,
                    ShowDisposeDialogAction(alarmViewModel, view, dialogBean, showDialog, showCallDialog, navController),
                    ShowTipConfirmDialogAction(view, alarmViewModel, showDialog),
                    navController, getContactList, callList, view, showCallDialog, callElderOrEmergency
                )()
            }.show()
            try { awaitCancellation() } finally { modal.dismiss() }
        }
    }
    LaunchedEffect(showCallDialog.value) {
        if (showCallDialog.value) {
            callList.value = getContactList(callElderOrEmergency.value)
            val modal = view.emoModal(onVisibleChange = { if (!it) showCallDialog.value = false }) { emo ->
                CallPhoneDialogContent(
                    AlarmDisposeAction(alarmViewModel, navController, dialogBean),
                    ProcessAlarmAction(showCallDialog, showDialog, emo, alarmViewModel, navController),
                    callList.value
                )()
            }.show()
            try { awaitCancellation() } finally { modal.dismiss() }
        }
    }
}

/**
 * One alarm of the list; a tap opens the alarm's detail with its unread count, its voice button
 * plays it.
 */
internal fun AlarmItemContent(
    data: LazyPagingItems<AlarmSimpleListBean.ListBean>?,
    navController: NavHostController,
    currentElderId: MutableState<String?>,
    elderDelegate: MutableState<ElderBean?>,
    playVoice: (AlarmSimpleListBean.ListBean?) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val bean = data?.get(index)
    AlarmItemView(bean, { playVoice(bean) }) {
        AlarmNavigationJumpManage.gotoAlarmDealPath(
            navController,
            bean?.alarmId ?: "",
            currentElderId.value ?: elderDelegate.value?.careObjectId ?: "",
            bean?.unreadCount ?: 0
        )
    }
}

/**
 * Retry of the list's status item: reloads the chosen elder's alarms, or the pages already held
 * when no elder is chosen.
 */
internal fun AlarmRecyclerAction(
    alarmViewModel: AlarmViewModel,
    currentElderId: MutableState<String?>,
    data: LazyPagingItems<AlarmSimpleListBean.ListBean>?,
): suspend () -> Unit = {
    val id = currentElderId.value
    if (id.isNullOrBlank()) data?.refresh() else alarmViewModel.getAlarmList(id)
}
