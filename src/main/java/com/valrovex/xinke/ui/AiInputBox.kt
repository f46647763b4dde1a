/*
 * Builds the bottom chat input bar, in which one box switches between a hold-to-talk button, a
 * recording indicator and a text field, with icons beside it for changing mode and opening an
 * extra menu. A single saved integer mode decides which hint, box color, content and icons appear.
 * A long press on the box moves it into recording, and a separate moveOut flag, set while the
 * finger drags above the box, is copied into the mode by a snapshot-flow collector. Text leaves
 * through sendMes when a newline appears, and voice leaves through sendVoice from the press
 * handler. showBottomMenu is shared with the caller, so many taps here can close it.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.normalClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 底部输入框
 */
@Composable
fun AiInputBox(
    navHostController: NavHostController,
    showBottomMenu: MutableState<Boolean>,
    sendMes: (String, ) -> Unit,
    sendVoice: (Boolean, Int) -> Unit
) {
    Column {
        // 1: 按住说话, 2: 录音中, 3: 上移取消, 4: 文字输入
        val type = rememberSaveable { mutableStateOf(1) }
        // The hint and a 15dp gap exist only in modes 2 and 3, so while recording they add height
        // above the white bar.
        if (type.value == 2) {
            Text(
                text = "松手发送，上移取消",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = Color(0xFF8B8B8B),
            )
            Spacer(Modifier.height(15.dp))
        }else if(type.value == 3){
            Text(
                text = "松手取消",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = Color(0xFFFF3B3B),
            )
            Spacer(Modifier.height(15.dp))
        }
        // Unlike the mode, this flag is not saved across recreation. It is true while a
        // post-long-press drag is above the box's top edge and is reset to false when each press
        // ends.
        val moveOut = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // Padding comes before background and height, so only a 0.5dp strip is painted gray
            // and the 12dp below it stays transparent.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
                    .background(Color(0xFFEFEFEF))
                    .height(0.5.dp)
            )
            // Taps that reach this column close the extra menu; the icons below set the menu state
            // themselves.
            Column(
                modifier = Modifier
                    .heightIn(min = 40.dp)
                    .fillMaxWidth()
                    .background(color = Color.White)
                    .padding(bottom = 12.dp)
                    .normalClickable(false) {
                        //关闭底部弹窗
                        showBottomMenu.value = false
                    }
            ) {
                // Reading moveOut here makes the effect restart on every change of the flag,
                // relaunching the collector.
                val value = moveOut.value
                LaunchedEffect(value) {
                    snapshotFlow {
                        moveOut.value
                    }.collect {
                        // The mode is rewritten only while recording, so a stale drag flag cannot
                        // push mode 1 or 4 into a recording state. For example, in mode 2 a finger
                        // moving above the box sets moveOut true and the mode becomes 3 (red box,
                        // cancel hint), and dragging back down returns it to 2.
                        if (type.value == 2 || type.value == 3) {
                            type.value = if (it) 3 else 2
                        }
                    }
                }
                // This scope is tied to the composable's lifetime and is passed to both press
                // handlers, so coroutines launched in it are cancelled when the input box leaves
                // composition.
                val scope = rememberCoroutineScope()
                //聊天输入布局
                Row(
                    modifier = Modifier
                        .background(color = Color.White)
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f lets the box take all row width the icons leave, and the whole
                    // width once the icons are hidden during recording.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                when (type.value) {
                                    1 -> Color.White
                                    2 -> Color(0xFFFF8F2D)
                                    3 -> Color(0xFFFF3B3B)
                                    else -> Color.White
                                },
                                ButtonDefaults.shape
                            )
                            .border(
                                0.5.dp,
                                Color(0xFFB5B5B5),
                                ButtonDefaults.shape
                            )
                            .heightIn(min = 36.dp)
                            .pointerInput(Unit) {
                                // In one detector, onPress starts at touch-down for every press,
                                // short taps included, while onLongPress fires only if the finger
                                // is held past the long-press timeout.
                                detectTapGestures(
                                    onLongPress = {
                                        showBottomMenu.value = false
                                        if (type.value == 1) {
                                            // Long press starts recording only from state 1, so in
                                            // text mode (4) holding the box leaves it as a text
                                            // field. The recorder is started through the
                                            // composition scope rather than the gesture coroutine.
                                            PressStartHandler(showBottomMenu, scope, type)(it)
                                        }
                                    },
                                    onPress = {
                                        // Sends the slide-up flag (cancel) with the state at
                                        // release, stops recording after a 2 or 3 and resets.
                                        with(PressGestureHandler(sendVoice, moveOut, scope, type)) { invoke(it) }
                                        moveOut.value = false
                                    }
                                )
                            }.pointerInput(Unit) {
                                // This second detector on the same box tracks the drag after a
                                // long press. Positions are relative to the box, so y = -5px sets
                                // moveOut true and y = 10px sets it false.
                                detectDragGesturesAfterLongPress(onDrag = { change, _ ->
                                    moveOut.value = change.position.y < 0
                                })
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Modes 2 and 3 show the same animated wave and differ only in the box
                        // color and the hint above.
                        when (type.value) {
                            1 -> Text(
                                text = "按住说话",
                                color = Color(0xFF333333),
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center
                            )

                            2 -> SoundWave()
                            3 -> SoundWave()
                            4 -> {
                                // The draft lives inside the mode-4 branch, so it leaves
                                // composition whenever the mode changes, and the field starts
                                // empty each time text mode is entered again.
                                val inputMes = rememberSaveable { mutableStateOf("") }
                                BasicTextField(
                                    value = inputMes.value,
                                    onValueChange = {
                                        if (it.contains("\n")) {
                                            sendMes(it)
                                            inputMes.value = ""
                                        } else {
                                            inputMes.value = it
                                        }
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 15.dp, vertical = 2.dp),
                                    decorationBox = {
                                        if (inputMes.value.isBlank()) {
                                            // The placeholder appears for blank text, spaces-only
                                            // included, and is drawn before the field's inner text
                                            // so the cursor still shows on top.
                                            Text(
                                                "发送消息",
                                                modifier = Modifier.padding(start = 10.dp),
                                                color = Color(0xFFB5B5B5),
                                                fontSize = 15.sp,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                        it.invoke()
                                    }
                                )
                            }
                        }
                    }
                    // The icons are hidden in modes 2 and 3, which leaves the recording box the
                    // full row.
                    if (type.value != 2 && type.value != 3) {
                        Image(
                            painter = painterResource(
                                id = if (type.value != 4) {
                                    // The icon depends on the mode, and a tap toggles only between
                                    // 1 and 4, so from text mode it always returns to
                                    // hold-to-talk.
                                    R.mipmap.img_softinput2
                                } else {
                                    R.mipmap.voice_btn
                                }
                            ),
                            contentDescription = "",
                            modifier = Modifier.padding(start = 12.dp).normalClickable(false) {
                                showBottomMenu.value = false
                                type.value = if (type.value == 4) 1 else 4
                            },

                            )
                        // The keyboard controller can be null, which is why hide() is called
                        // through a safe call.
                        val controller = LocalSoftwareKeyboardController.current
                        Image(
                            painter = painterResource(id = R.mipmap.add_pictures_btn),
                            contentDescription = "",
                            modifier = Modifier.padding(start = 12.dp).normalClickable(false) {
                                controller?.hide()
                                // This toggles the menu rather than opening it. The keyboard is
                                // hidden first so it does not cover the menu that appears below
                                // the row.
                                showBottomMenu.value = !showBottomMenu.value
                            },
                        )
                    }
                }
                // The menu is laid out inside the same white column under the input row, so
                // opening it grows the bar's height.
                if (showBottomMenu.value) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = com.valrovex.devicemodule.R.mipmap.img_ai_bottom_phone),
                            contentDescription = "",
                            colorFilter = null,
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .debouncedClickable {
                                    // Debounced so that rapid repeat taps do not navigate more
                                    // than once.
                                    MainNavigationJumpManage.gotoAiChatFragment(navHostController)
                                }
                        )
                        Text(
                            text = "语音聊天",
                            modifier = Modifier.padding(top = 6.dp),
                            color = Color(0xFF4B4B4B),
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}


/**
 * SoundWave draws 40 white bars whose heights scroll to the right every 150ms, and it runs only
 * while it stays in composition. The loop belongs to a LaunchedEffect, so switching out of modes 2
 * and 3 cancels it.
 */
@Composable
fun SoundWave() {
    // 8 copies of the 5-height pattern give 40 bars. At a 4dp step that spans exactly the 160dp
    // canvas, with the last bar drawn at 156dp to 158dp.
    val repeatedList = remember {
        val arr = listOf(7, 15, 23, 15, 7)
        mutableStateListOf<Int>().also {
            it.addAll(List(8) { arr }.flatten())
        }
    }
    LaunchedEffect(Unit) {
        delay(150)
        while (true) {
            // Moving the last height to the front rotates the list right by one, so the pattern
            // moves one bar rightward per tick. The list is never empty, so the null case does not
            // occur.
            repeatedList.removeLastOrNull()?.also {
                repeatedList.add(0, it)
            }
            delay(150)
        }
    }
    // Each redraw reads the state list, so every rotation triggers a new draw of the canvas.
    Canvas(
        modifier = Modifier.size(160.dp, 36.dp),
        onDraw = {
            repeatedList.forEachIndexed { index, i ->
                drawRoundRect(
                    Color.White,
                    Offset(
                        (index * 4).dp.toPx(),
                        ((36 - i) / 2).dp.toPx(),
                    ),
                    Size(
                        2.dp.toPx(),
                        (i).dp.toPx()
                    ),
                    CornerRadius(5.dp.toPx())
                )
            }
        }
    )
}

@Composable
@Preview
private fun SoundWavePre() {
    // Shows the wave alone, without the orange or red box it normally sits on.
    SoundWave()
}

@Preview(showBackground = true, widthDp = 430)
@Composable
private fun AiInputBoxPreview() {
    XkAppTheme {
    }
}
