/*
 * Draws the assistant chat screen and connects it to AiViewModel and the shared chatHelper. When
 * AiFragment enters composition it starts two effects: one routes each tool event from chatHelper
 * to jumpForToolAction, and the other turns off ASR auto-send and calls chatHelper.start with the
 * account id. It then passes the view model's three snapshot lists, the animation flag and the
 * send callbacks down to AiFragmentContent. That composable shows a header, a scrolling list of
 * bubbles and an input box laid over the bottom. The list holds the chat list items, then one
 * bubble for the recognition text and one for the streaming reply.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import android.content.Context
import com.valrovex.familyhelper.chat.UserToolActionEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.familyhelper.chat.chatHelper
import com.valrovex.familyhelper.recorder.AudioPlayer
import com.valrovex.xinke.R
import com.valrovex.xinke.viewModel.AiViewModel
import com.valrovex.xinke.viewModel.ItemData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun AiFragment(
    navHostController: NavHostController,
    model: AiViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    // This runs once per entry into composition and is cancelled when AiFragment leaves. Because
    // it uses collectLatest, a new tool event cancels a handleUserTool call that is still
    // suspended.
    LaunchedEffect(Unit) {
        chatHelper.userToolFlow.collectLatest {
            it.handleUserTool(navHostController)
        }
    }
    val context = LocalContext.current
    // Keyed on Unit, so this runs once on entry. The launch uses the remembered scope, which is
    // cancelled on leaving. onDispose undoes nothing, so asrAutoSend stays false after the screen
    // is left.
    DisposableEffect(Unit) {
        model.asrAutoSend = false
        scope.launch { aiFragmentAction(navHostController, model, context) }
        onDispose { }
    }
    // Each remember holds the view model's own list instance. Changes made through
    // SnapshotStateList therefore recompose the bubbles that read it, with no copying.
    val humanMes = remember { model.humanMes }
    val aiMes = remember { model.aiMes }
    val chatList = remember { model.chartList }
    // The animatStatus value is read here, so a new emission recomposes AiFragment and passes the
    // new flag down to every chat bubble.
    AiFragmentContent(
        navHostController,
        humanMes,
        aiMes,
        chatList,
        model.animatStatus.collectAsState().value,
        model::sendText,
        model::sendVoice
    )
}

@Composable
private fun AiFragmentContent(
    navHostController: NavHostController,
    humanMes: SnapshotStateList<String>,
    aiMes: SnapshotStateList<String>,
    chartList: SnapshotStateList<ItemData>,
    animat: Boolean,
    sendMes: (String) -> Unit,
    sendVoice: (Boolean, Int) -> Unit
) {
    // This is saved across configuration changes and shared with AiInputBox. The Column below is
    // clickable only while the flag is true.
    val showBottomMenu = rememberSaveable { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .systemBarsPadding()
            .imePadding()
    ) {
        // While the menu is open, a tap anywhere on the content closes it. Because indication is
        // null, the tap shows no ripple.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = showBottomMenu.value,
                    onClick = { showBottomMenu.value = false })
        ) {
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_arrow_left_dark),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .clickable { navHostController.popBackStack() })
                Image(
                    painter = painterResource(id = R.mipmap.img_ai_logo_little),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 10.dp)
                )
                Text(
                    "小九",
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(painter = painterResource(id = R.mipmap.img_phone_ai),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .debouncedClickable { MainNavigationJumpManage.gotoAiChatFragment(navHostController) })
                // This saved flag drives both the icon and the tap action. Starting from false,
                // the first tap calls AudioPlayer.play() and flips the flag to true, which shows
                // img_ai_voice. The next tap stops playback through voiceAction and flips the flag
                // back.
                val haveVoice = rememberSaveable { mutableStateOf(false) }
                val voiceScope = rememberCoroutineScope()
                Image(
                    painter = painterResource(id = if (haveVoice.value) R.mipmap.img_ai_voice else R.mipmap.img_ai_no_voice),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .debouncedClickable {
                            if (haveVoice.value) {
                                // catchLaunch runs the suspending stop in the remembered scope.
                                // The flag flip below does not wait for it.
                                voiceScope.catchLaunch { voiceAction() }
                            } else {
                                AudioPlayer.play()
                            }
                            haveVoice.value = !haveVoice.value
                        }
                )
            }
            // The time is computed once and kept across recreation, so the header time is the time
            // the screen first opened, not the current time.
            val time = rememberSaveable {
                currentTime()
            }
            val listState = rememberLazyListState()
            // Keyed on the list size, so this runs when an item is added or removed but not when
            // an existing item changes. The empty check skips the scroll while there are no messages.
            LaunchedEffect(chartList.size) {
                if (chartList.isNotEmpty()) {
                    // Index 0 is the time item, so chat item i sits at index i + 1. With 3
                    // messages, index 3 is the last chat bubble. The human and AI bubbles after it
                    // are not targeted.
                    listState.animateScrollToItem(chartList.size)
                }
            }
            // weight(1f) takes the height left under the header. The 80.dp bottom padding keeps
            // the last items clear of the input box, which overlays the bottom.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 80.dp),
                state = listState,
            ) {
                item { timeBubble(currentTime = time) }

                // Items are addressed by index with no keys, so state is tied to position rather
                // than to the message.
                items(chartList.size) {
                    chartBubble(item = chartList[it], animat)
                }

                // These two items always exist but draw nothing while their lists are empty.
                item { humanBubble(mes = humanMes) }

                item { aiBubble(mes = aiMes) }
            }
        }
        // Declared after the content Column, so it is drawn on top of the list, aligned to the
        // bottom of the Box.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            AiInputBox(navHostController, showBottomMenu, sendMes, sendVoice)
        }
    }
}

@PreviewScreenSizes
@Composable
private fun AiFragmentPreview() {
    val navHostController = rememberNavController()
    val humanMes = SnapshotStateList<String>()
    val aiMes = SnapshotStateList<String>()
    val chartList = remember {
        mutableStateListOf(
            ItemData("我是您的AI助手小九，我会的可多了，比如：语音聊天，养生咨询、老友陪伴、问天气、问日期，我还能生成健康报告、解读体检报告呢~", 1),
            ItemData("查询北京天气", 0),
        )
    }
    // The preview passes no-op callbacks and turns animation off, so only the two seeded bubbles
    // are drawn.
    AiFragmentContent(navHostController, humanMes, aiMes, chartList, false, {}, { _, _ -> })
}

/** A tool the assistant names opens the screen that does it. */
private suspend fun UserToolActionEvent.handleUserTool(navHostController: NavHostController) =
    jumpForToolAction(navHostController, this)

/** Opens the assistant's socket, authorised with the account. */
private suspend fun aiFragmentAction(navHostController: NavHostController, model: AiViewModel, context: Context) {
    // An empty mutable map is passed as the second argument.
    chatHelper.start(model.accountId, mutableMapOf())
}

/** Voice off: the reply that is playing stops. */
private suspend fun voiceAction() = AudioPlayer.stopAsync()

/**
 * Uses a 24-hour pattern in the default locale, for example 14:05.
 */
private fun currentTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

@Composable
private fun LazyItemScope.timeBubble(currentTime: String) {
    // Spans the full list width and centres the time in grey.
    Text(currentTime, color = Color(0xFF8B8B8B), fontSize = 12.sp, modifier = Modifier.fillParentMaxWidth().padding(vertical = 10.dp), textAlign = androidx.compose.ui.text.style.TextAlign.Center)
}

/** The user's words on the right, the assistant's (rich text) on the left. */
@Composable
internal fun LazyItemScope.chartBubble(item: ItemData, animat: Boolean) {
    // Only who == 0 counts as the user. Any other value is drawn as the assistant, left-aligned on
    // a grey background.
    Box(Modifier.fillParentMaxWidth().padding(horizontal = 15.dp, vertical = 6.dp), contentAlignment = if (item.who == 0) Alignment.CenterEnd else Alignment.CenterStart) {
        Box(Modifier.background(if (item.who == 0) Color(0xFFFF8F2D) else Color(0xFFF5F5F5), RoundedCornerShape(10.dp)).padding(10.dp)) {
            // User text is plain white on orange. Assistant text animates only when the screen
            // flag is on and item.total is true. The streaming bubbles always pass false.
            if (item.who == 0) Text(item.text, color = Color.White, fontSize = 15.sp)
            else ComposeRichTextView(item.text, needAnima = animat && item.total)
        }
    }
}

/** What speech recognition has heard so far. */
@Composable
private fun LazyItemScope.humanBubble(mes: SnapshotStateList<String>) {
    // Only the latest recognition string is shown. An empty list shows nothing.
    mes.lastOrNull()?.let { chartBubble(ItemData(it, who = 0), false) }
}

/** The reply while it streams in. */
@Composable
private fun LazyItemScope.aiBubble(mes: SnapshotStateList<String>) {
    // The chunks are joined with no separator, so ["Hel", "lo"] shows as "Hello". The result is
    // drawn as an assistant bubble without animation.
    if (mes.isNotEmpty()) chartBubble(ItemData(mes.joinToString(""), who = 1), false)
}
