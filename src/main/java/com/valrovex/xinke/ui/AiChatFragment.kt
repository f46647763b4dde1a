/*
 * Builds a full-screen voice-chat screen in Compose. The public entry ties the view model's list
 * and Boolean state, plus the chat helper's tool-event flow, to lifecycle effects, then passes
 * them to the content composable. The content draws a background, a three-control bottom bar, a
 * subtitle toggle and, when that toggle is on, a list of chat bubbles. The middle control follows
 * an Int status kept in saveable state, which two keyed effects update through helpers in this
 * package. The one-line private functions at the end hand each step to its helper.
 */
package com.valrovex.xinke.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.valrovex.familyhelper.chat.UserToolActionEvent
import kotlinx.coroutines.CoroutineScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.familyhelper.chat.chatHelper
import com.valrovex.xinke.R
import com.valrovex.xinke.viewModel.AiViewModel
import com.valrovex.xinke.viewModel.ItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AiChatFragment(navHostController: NavHostController, aiViewModel: AiViewModel) {
    val coroutineScope = rememberCoroutineScope()
    // Runs once when the screen enters composition and is cancelled when it leaves. collectLatest
    // cancels an unfinished handler as soon as a newer tool event arrives.
    LaunchedEffect(Unit) {
        chatHelper.userToolFlow.collectLatest {
            aiChatFragmentUserToolCollected(navHostController, it)
        }
    }

    // Keeps the view model's MutableState object itself, not a copy of its value, so both the
    // screen and the view model read and write the same state.
    val aiChat = remember { aiViewModel.ttsStatus }

    LaunchedEffect(Unit) {
        // The inner launch uses the composition's scope, so the job keeps running after this
        // effect's own block returns and ends only when the screen leaves composition.
        coroutineScope.launch {
            aiChatFragmentLaunch()
        }
    }

    val chartList = remember {
        aiViewModel.chartList
    }

    DisposableEffect(Unit) {
        // Puts "fromBack" on the previous entry's saved state so that the screen underneath can
        // read it later. When there is no previous entry, the safe calls skip this and nothing is
        // set.
        navHostController.previousBackStackEntry?.savedStateHandle?.set(
            "fromBack",
            true
        )
        // Set to true every time this screen enters composition.
        aiViewModel.asrAutoSend = true
        // Runs on the IO dispatcher, so the delayed auto-send step stays off the main thread.
        coroutineScope.launch(Dispatchers.IO) {
            aiChatFragmentIoTask()
        }
        // Runs when the screen leaves composition, whether it leaves through the dialog, the back
        // image or any other route.
        onDispose {
            aiChatFragmentDisposed()
        }
    }
    AiChatFragmentContent(navHostController, chartList, aiChat, interupt = {
        aiChatFragmentInterrupt()
    })
}

@Composable
private fun AiChatFragmentContent(
    controller: NavHostController,
    chatList: SnapshotStateList<ItemData>,
    aiChat: MutableState<Boolean>,
    interupt: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // 展示字幕
    val showText = rememberSaveable {
        mutableStateOf(false)
    }
    // 展示挂断
    val showHandUp = rememberSaveable {
        mutableStateOf(false)
    }
    // Catches the system back action, so back never pops this screen directly. It only opens the
    // hang-up dialog.
    BackHandler {
        showHandUp.value = true
    }

    if (showHandUp.value) {
        // The confirm action calls the interrupt callback first, then hides the dialog, then pops
        // the back stack. This way the interrupt runs while this screen is still on the stack.
        TipTextDialog(
            "是否挂断当前对话",
            negativeButtonText = "取消",
            negativeAction = {
                showHandUp.value = false
            },
            positiveText = "确定",
            positiveAction = {
                interupt()
                showHandUp.value = false
                controller.popBackStack()
            })
    }

    Box(Modifier.fillMaxSize()) {
        // Uses a different background resource while subtitles are showing.
        Image(
            painter = painterResource(
                if (showText.value)
                    R.mipmap.img_ai_chat_bg_mohu
                else
                    R.mipmap.img_ai_chat_bg
            ),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )

        // The logo is hidden while the subtitle list is visible, so it is never drawn under the
        // list.
        if (!showText.value)
            Image(
                painter = painterResource(id = R.mipmap.img_ai_logo),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 220.dp)
            )
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .padding(bottom = 68.dp)
                .align(Alignment.BottomCenter),
        ) {
            val (voice, middle, back) = createRefs()
            // SpreadInside puts the voice image at the start edge and the back image at the end
            // edge, with the middle column between them. Vertical placement comes from the
            // constrain helpers.
            createHorizontalChain(voice, middle, back, chainStyle = ChainStyle.SpreadInside)
            // Saved across configuration changes and starts as false, so the first frame shows the
            // second (no-voice) image resource.
            val haveVoice = rememberSaveable {
                mutableStateOf(false)
            }


            Image(
                painter = painterResource(
                    id = if (haveVoice.value) R.mipmap.img_ai_chat_voice else R.mipmap.img_ai_chat_no_voice
                ),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(voice) {
                        aiChatFragmentVoiceConstraints()
                    }
                    .clickable {
                        aiChatFragmentVoiceClick(coroutineScope, haveVoice)
                    }
            )

            val middleStatus = rememberSaveable {
                mutableStateOf(0)
            }


            // The keys are haveVoice.value and the aiChat object itself, not aiChat.value. Only
            // toggling the voice image restarts this effect; a change in aiChat.value does not.
            LaunchedEffect(haveVoice.value, aiChat) {
                aiChatFragmentVoiceEffect(aiChat, haveVoice, middleStatus)
            }

            // Scope for the stop button, tied to this part of the layout
            val stopScope = rememberCoroutineScope()

            // Restarts whenever the status changes, and each restart cancels the run that was
            // still going.
            LaunchedEffect(middleStatus.value) {
                aiChatFragmentStatusEffect(aiChat, middleStatus)
            }

            Column(
                modifier = Modifier.constrainAs(middle) {
                    aiChatFragmentMiddleConstraints(voice)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Status 0 shows the animated wave and statuses 1 and 4 show the stop image. Any
                // other status shows only the label below.
                when (middleStatus.value) {
                    0 -> {
                        Column(Modifier.padding(top = 10.dp)) {
                            SoundWaveBlack()
                        }
                    }

                    1, 4 -> {
                        Image(
                            painter = painterResource(R.mipmap.img_ai_stop),
                            contentDescription = "", modifier = Modifier
                                .padding(top = 10.dp)
                                .clickable {
                                    aiChatFragmentStopClick(stopScope, aiChat)
                                })
                    }

                }

                // Statuses 1 and 4 share the interrupt label and 3 has its own label. 2 and every
                // other value fall back to the listening label, the same one as 0.
                val s = when (middleStatus.value) {
                    0 -> "正在听..."
                    1 -> "点击打断"
                    3 -> "您已静音"
                    4 -> "点击打断"
                    else -> "正在听..."
                }

                Text(text = s, modifier = Modifier.padding(top = 10.dp))
            }

            Image(
                painter = painterResource(id = R.mipmap.img_ai_chat_back),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(back) {
                        aiChatFragmentBackConstraints()
                    }
                    .debouncedClickable {
                        // This pops the screen straight away, with neither the hang-up dialog nor
                        // the interrupt callback that the back action goes through.
                        aiChatFragmentBack(controller)
                    }
            )
        }


        Text(
            text = "字幕", color = if (!showText.value) Color.Black else Color.White, fontSize = 15.sp,
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 33.dp, end = 22.dp)
                .debouncedClickable(supportIndication = false) {
                    // The click modifier comes before background and the inner padding, so the
                    // whole rounded pill responds to taps, not just the text.
                    showText.value = !showText.value
                }
                .background(
                    color = if (!showText.value) Color.White else Color(0xFFFF8F2D),
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(horizontal = 14.dp, vertical = 4.dp)
                .align(Alignment.TopEnd)
        )

        if (showText.value) {
            // The 70dp top and 145dp bottom padding keep the list between the subtitle toggle and
            // the bottom control bar.
            Column(
                modifier = Modifier
                    .padding(top = 70.dp, bottom = 145.dp)
                    .statusBarsPadding()
                    .fillMaxSize()
            ) {
                LazyColumn {
                    // The list is built by index from chatList.size. Because chatList is snapshot
                    // state, adding a message recomposes the list.
                    items(chatList.size) {
                        aiChatFragmentChatItem(chatList, it)
                    }
                }
            }
        }
    }
}


@Composable
fun SoundWaveBlack() {
    // Holds 20 bar heights in dp: the pattern 7, 15, 23, 15, 7 repeated four times.
    val repeatedList = remember {
        mutableStateListOf<Int>().apply {
            repeat(4) {
                addAll(listOf(7, 15, 23, 15, 7))
            }
        }
    }

    LaunchedEffect(Unit) {
        delay(150)
        while (true) {
            // Every 150 ms the first height moves to the end, which shifts the wave one bar each
            // tick. The 0 fallback is never reached, because the list always keeps 20 entries.
            val first = repeatedList.removeFirstOrNull() ?: 0
            repeatedList.add(first)
            delay(150)
        }
    }

    Canvas(modifier = Modifier.size(80.dp, 36.dp)) {
        // Each bar is 2dp wide, placed at a 4dp step. The last of the 20 bars starts at 76dp and
        // ends at 78dp, inside the 80dp canvas.
        var start = 0
        repeatedList.forEach {
            drawRoundRect(
                color = Color(0xFF333333), topLeft = Offset(start.dp.toPx(), ((36 - it) / 2).dp.toPx()),
                size = Size(2.dp.toPx(), it.dp.toPx()),
                cornerRadius = CornerRadius(5.dp.toPx())
            )
            start += 4
        }
    }
}

@Preview
@Composable
private fun AiChatFragmentPreview() {
    // The preview uses its own nav controller, a two-item list and a false state, so it never
    // touches the view model.
    val controller = rememberNavController()
    val list = remember {
        mutableStateListOf(
            ItemData(
                "我是您的AI助手小九，我会的可多了，比如：语音聊天，养生咨询、老友陪伴、问天气、问日期，我还能生成健康报告、解读体检报告呢~",
                1,
            ),
            ItemData("查询北京天气", 0,)
        )
    }

    val state = remember {
        mutableStateOf(false)
    }

    AiChatFragmentContent(controller, list, state, interupt = {
        aiChatFragmentPreviewInterrupt()
    })
}

// The screen's steps, each handing on to the piece of this package that does it.

private suspend fun aiChatFragmentUserToolCollected(navHostController: NavHostController, event: UserToolActionEvent) =
    jumpForToolAction(navHostController, event)

private suspend fun aiChatFragmentLaunch() = startRecordingAfterDelay()

private suspend fun aiChatFragmentIoTask() = autoSendAfterDelay()

/**
 * A new AudioStopOnDispose instance is created on each disposal and disposed immediately.
 */
private fun aiChatFragmentDisposed() = AudioStopOnDispose().dispose()

private fun aiChatFragmentInterrupt() = AiChatStartRecording()

/**
 * A no-op, so that confirming hang-up in the preview only pops the fake controller.
 */
private fun aiChatFragmentPreviewInterrupt() {}

/**
 * Only the top is linked here; the horizontal position comes from the chain.
 */
private fun ConstrainScope.aiChatFragmentVoiceConstraints() = top.linkTo(parent.top)

/**
 * The middle column's top is aligned with the top of the voice image.
 */
private fun ConstrainScope.aiChatFragmentMiddleConstraints(voice: ConstrainedLayoutReference) = top.linkTo(voice.top)

private fun ConstrainScope.aiChatFragmentBackConstraints() = top.linkTo(parent.top)

/**
 * A new VoiceToggleClick is built on every tap and invoked at once with the shared haveVoice
 * state.
 */
private fun aiChatFragmentVoiceClick(scope: CoroutineScope, haveVoice: MutableState<Boolean>) = VoiceToggleClick(scope, haveVoice)()

/**
 * The helper receives all three states, so it can read or write the voice flag, the shared Boolean
 * and the status.
 */
private suspend fun aiChatFragmentVoiceEffect(aiChat: MutableState<Boolean>, haveVoice: MutableState<Boolean>, middleStatus: MutableState<Int>) =
    MiddleStatusSync(aiChat, haveVoice, middleStatus)()

private suspend fun aiChatFragmentStatusEffect(aiChat: MutableState<Boolean>, middleStatus: MutableState<Int>) =
    MiddleStatusRefresh(aiChat, middleStatus)()

/**
 * Uses stopScope, so any coroutine started by a tap ends when the bottom bar leaves composition.
 */
private fun aiChatFragmentStopClick(scope: CoroutineScope, aiChat: MutableState<Boolean>) = InterruptChatClick(scope, aiChat)()

private fun aiChatFragmentBack(controller: NavHostController) = controller.popBackStack()

/**
 * Bubbles in this list are drawn with animat set to false.
 */
@Composable
private fun LazyItemScope.aiChatFragmentChatItem(chatList: SnapshotStateList<ItemData>, index: Int) =
    chartBubble(item = chatList[index], animat = false)
