/*
 * Builds a chat input bar with a collapsible panel below it. The bar can switch between text entry
 * and hold-to-talk voice recording, and it can open either a quick-reply list or a picture panel.
 * All of these switches go through the shared viewStatus state: the bar's buttons, focus changes
 * and lifecycle events write it, and BootContentView reads it to choose which panel to show. A
 * global layout listener measures the soft keyboard so the panels can take the keyboard's height,
 * which lets the bar stay in place when the keyboard gives way to a panel. Voice recording runs a
 * 60-second countdown in tenths of a second, shows a level dialog, and hands the finished file
 * path and its whole seconds to sendVoice.
 */
package com.valrovex.alarmmodule.ui.view

import android.Manifest
import android.content.Context
import android.os.Vibrator
import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedContent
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.util.LocalAudioManger
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.theme.Typography
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.MediaManger
import com.valrovex.basemodule.util.normalClickable
import kotlinx.coroutines.delay

/**
 * Hosts the bar and the panel. input and viewStatus are owned by the caller and are both read and
 * written here, so the caller sees every mode switch and every text change.
 */
@Composable
fun MesInputSoftView(
    input: MutableState<String>,
    dealListType: Int,
    viewStatus: MutableState<MesInputSoftViewType>,
    tackPicture:()->Unit,
    choosePicture:()->Unit,
    sendVoice: (videoPath: String, second: Int) -> Unit,
    sendMes: (mes: String) -> Unit,
) {

    val density = LocalDensity.current

    val view = LocalView.current

    // Live keyboard height in dp. It falls back to 0 dp whenever the keyboard is hidden, and the
    // INPUT panel uses it as its height.
    val inputImeHeightDp = remember {
        mutableStateOf(0.dp)
    }

    // The largest keyboard height seen so far. It only ever grows, so the list and picture panels
    // keep a steady height after the keyboard closes.
    val currentHeight = remember { mutableStateOf(0.dp) }

    Column (
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        MenuView(
            inputImeHeightDp.value,
            input,
            viewStatus,
            sendMes,
            sendVoice
        )
        // Tracks the soft keyboard height from the visible window frame
        DisposableEffect(key1 = view) {
            // Runs on every global layout pass of the window, so it also fires when the keyboard
            // opens, when it closes and when it changes height.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val r = android.graphics.Rect()
                view.getWindowVisibleDisplayFrame(r)
                val screenHeight = view.rootView.height
                val insets = ViewCompat.getRootWindowInsets(view)
                    ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                val navigationBarHeight = insets?.bottom ?: 0
                // Whatever lies below the visible frame, minus the navigation bar, is treated as
                // keyboard. For example, a 2400 px root with the visible frame ending at 1500 px
                // and a 100 px bar gives 800 px. With the keyboard hidden, the frame ends at 2300
                // px and the result is 0.
                val keyboardHeight = screenHeight - r.bottom - navigationBarHeight
                // Converts pixels to dp with the composition's density. At density 2.75, 800 px
                // becomes about 290.9 dp.
                inputImeHeightDp.value = density.run {
                    var height = keyboardHeight.toDp()
                    height
                }
                currentHeight.value = max(currentHeight.value,inputImeHeightDp.value)
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            // The listener is tied to this view and removed when the effect leaves, so a new view
            // key re-registers it on the new view's observer.
            onDispose {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
        // The quick-reply and picture panels take at least the largest keyboard height, not the
        // live one. Until a keyboard has been shown at least once, that height is 0 dp.
        BootContentView(
            Modifier.heightIn(min = currentHeight.value),
            inputImeHeightDp.value,
            viewStatus,
            dealListType,
            tackPicture,
            choosePicture,
            sendMes
        )
    }

}

/**
 * The top bar. It holds the left voice/keyboard toggle, the middle field (a text field, or a
 * hold-to-talk label in VOICE mode) and the right-side panel buttons or send button. The countdown
 * and level state live here so the label, the dialog and the release handler all share them.
 */
@Composable
private fun MenuView(
    imeiHeight: Dp,
    input: MutableState<String>,
    viewStatus: MutableState<MesInputSoftViewType>,
    sendMes: (mes: String) -> Unit,
    sendVoice: (videoPath: String, second: Int) -> Unit
) {
    val requester = remember {
        FocusRequester()
    }
    val manager = LocalFocusManager.current
    // Remaining recording time in tenths of a second: 600 stands for 60 s. A long press resets it
    // to 600.
    val remainingTime = remember { mutableStateOf(600) }
    // Keys the countdown effect. Setting it to false cancels the running loop, because a changed
    // key restarts the LaunchedEffect.
    val isVidoRVunning = remember {
        mutableStateOf(false)
    }
    // Bar count for TipDialog, sampled on each countdown tick. A value of 1 shows no bars.
    val videoLevel = remember { mutableStateOf(1) }

    val keyboardController = LocalSoftwareKeyboardController.current

    val context = LocalContext.current

    // Counts the recording down in 100 ms steps and samples the voice level
    LaunchedEffect(isVidoRVunning.value) {
        // With the flag false this run does nothing, so releasing the finger stops the countdown
        // through the key change alone.
        if (isVidoRVunning.value && remainingTime.value > 0) {
            while (true) {
                delay(100)
                remainingTime.value  = remainingTime.value - 1
                // A missing audio manager yields 1, which the dialog draws as no bars.
                videoLevel.value = LocalAudioManger.getInstance(context)?.getVoiceLevel(7) ?: 1
                if(remainingTime.value <= 0){
                    return@LaunchedEffect
                }
            }
        }
    }

    Row(modifier = Modifier
        .background(Color.White)
        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Set only by the permission request's callback. Until it turns true, neither the long
        // press nor a plain press starts recording.
        val haveVideoPermission = remember {
            mutableStateOf(false)
        }
        // Drives the permission dialog. It is raised when entering VOICE mode and again on any
        // press made without permission.
        val needVideoPress = remember {
            mutableStateOf(false)
        }

        // The left icon shows the keyboard image while in VOICE mode and the voice image
        // otherwise.
        Image(painter = painterResource(if(viewStatus.value == MesInputSoftViewType.VOICE) R.mipmap.img_softinput else R.mipmap.voice_btn), contentDescription = "",modifier = Modifier
            .padding(horizontal = 15.dp)
            .normalClickable {
                // Text is cleared on both switches, so the blank-input icons replace the send
                // button on entering VOICE mode.
                input.value = ""
                if(viewStatus.value == MesInputSoftViewType.VOICE){
                    requester.requestFocus()
                    viewStatus.value = MesInputSoftViewType.INPUT
                }else{
                    // Entering VOICE mode asks for microphone permission at once instead of
                    // waiting for the first press.
                    needVideoPress.value = true
                    viewStatus.value = MesInputSoftViewType.VOICE
                }
            })
        // While in VOICE mode, each recomposition drops focus so the keyboard stays closed under
        // the hold-to-talk label.
        if(viewStatus.value == MesInputSoftViewType.VOICE){
            requester.freeFocus()
            manager.clearFocus()

            XkRequestPermission(
                showRequestDialog = needVideoPress,
                permissionList = listOf(Manifest.permission.RECORD_AUDIO),
                questPermissionFirst = "App需要请求麦克风权限，以便您正常使用发送语音功能",
                questPermissionEnd = "缺少麦克风权限，去系统设置相关权限",
                havePermission = {
                    haveVideoPermission.value = it
                    if(!it){
                        // A denied permission drops the bar back to text entry.
                        viewStatus.value = MesInputSoftViewType.INPUT
                    }
                }
            )
            // Becomes true once the finger drags after the long press. On release this marks the
            // recording for cancelling, and it also selects the label's cancel text.
            val isPressed = remember {
                mutableStateOf(false)
            }
            // True from the long press until release. It gates the dialog, the label texts and the
            // send-or-cancel step.
            val isPressReady = remember {
                mutableStateOf(false)
            }
            if (isPressReady.value) {
                // These checks run during composition each time a tick changes remainingTime. At
                // 100 (10 s left) the phone vibrates for 300 ms; at 0, audio focus is given up and
                // the recorder released while the dialog shows its end text.
                if (remainingTime.value == 100) {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(300)
                }else if(remainingTime.value == 0){
                    MediaManger.getInstance(context)?.abandonAudioFocus()
                    LocalAudioManger.getInstance(context)?.realse()
                }
                // The dialog is composed only while a press is ready, so setting isPressReady to
                // false on release removes it.
                TipDialog(moveOut = isPressed, remainingTime.value, videoLevel.value)
            }

            // Matches the starting value of remainingTime; sent durations are measured against it.
            val totalTime = 600
            Text(
                text = if (isPressReady.value) {
                    // Dragged: the release-to-cancel text. Not dragged: the recording text. Before
                    // any long press: the hold-to-talk text.
                    if (isPressed.value) "松开手指取消发送" else "正在录音..."
                }else "按住说话",
                textAlign = TextAlign.Center,
                fontSize = 15.sp,
                color = Color(color = 0xff333333),
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .focusRequester(requester)
                    .clip(RoundedCornerShape(50.dp))
                    .background(color = if (isPressReady.value) Color(0xfff8f8f8) else Color.White)
                    .weight(1f)
                    .border(
                        width = 0.5.dp,
                        color = Color(0xffb5b5b5),
                        shape = RoundedCornerShape(50.dp)
                    )
                    .padding(7.dp)
                    .pointerInput(Unit) {
                        // Long press starts a recording, and onPress handles the whole press up to
                        // its release. Both handlers read the same remembered states, so the Unit
                        // key never needs to restart them.
                        detectTapGestures(
                            onLongPress = {
                                if (haveVideoPermission.value) {
                                    isPressReady.value = true
                                    remainingTime.value = totalTime
                                    isVidoRVunning.value = true
                                    MediaManger.getInstance(context)?.requestAudioFocus()
                                    LocalAudioManger.getInstance(context)?.prepareAudio()
                                }
                            }, onPress = {
                                if (!haveVideoPermission.value) {
                                    // Without permission, a press only brings the permission
                                    // dialog back.
                                    needVideoPress.value = true
                                } else {
                                    // Each new press starts as not dragged, so a cancel from an
                                    // earlier press does not carry over.
                                    isPressed.value = false
                                    // Suspends until the finger lifts or the gesture is cancelled.
                                    // The long-press handler can run during this wait, so the
                                    // checks after it see whether recording actually started.
                                    tryAwaitRelease()
                                    // On release a recording that was dragged out of is dropped;
                                    // the rest is sent with its length in seconds. Then the dialog
                                    // is hidden and the countdown stopped.
                                    if (isPressReady.value) {
                                        MediaManger.getInstance(context)?.abandonAudioFocus()
                                        val audio = LocalAudioManger.getInstance(context)
                                        // Any drag after the long press cancels, whatever its
                                        // direction or distance.
                                        if (isPressed.value) {
                                            audio?.cancel()
                                        } else {
                                            audio?.realse()
                                            // Duration is elapsed tenths divided by 10, truncated.
                                            // For example, 473 remaining gives (600 − 473) / 10 =
                                            // 12 s. A missing manager sends an empty path.
                                            sendVoice.invoke(audio?.getVideoCurrentFilePath() ?: "", (totalTime - remainingTime.value) / 10)
                                        }
                                    }
                                    // Runs on every press release with permission, even a short
                                    // tap, so a tap without a long press leaves all recording
                                    // state off.
                                    isPressReady.value = false
                                    isVidoRVunning.value = false
                                }
                            }
                        )
                    }
                    .pointerInput(Unit) {
                        // Only its drag callback is used, to flag the cancel gesture; a drag
                        // counts only after a long press.
                        detectDragGesturesAfterLongPress(
                            onDrag = { _, _ ->
                                isPressed.value = true
                            }
                        )
                    }
            )
        }else{
            // Outside VOICE mode, each ON_RESUME of the host forces text entry and focuses the
            // field, even if a panel was open.
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // This effect lives only in the non-voice branch, so switching to VOICE removes the
            // observer, and switching back adds a new one.
            DisposableEffect(Unit) {
                val observer = LifecycleEventObserver { _, event ->
                    if(event == Lifecycle.Event.ON_RESUME){
                        viewStatus.value = MesInputSoftViewType.INPUT
                        requester.requestFocus()
                    }
                }
                lifecycle.addObserver(observer)
                onDispose {
                    lifecycle.removeObserver(observer)
                }
            }
            // The text field shares the requester with the voice label, so the toggle and panel
            // buttons can move focus in either mode.
            TextField(
                value = input.value,
                onValueChange = {
                    input.value = it
                },
                modifier = Modifier
                    .focusRequester(focusRequester = requester)
                    .onFocusChanged {
                        // Gaining focus, for example by tapping the field while a panel is open,
                        // closes the panel by switching to INPUT.
                        if (it.hasFocus) {
                            viewStatus.value = MesInputSoftViewType.INPUT
                        }
                    }
                    .padding(vertical = 15.dp)
                    .clip(RoundedCornerShape(50.dp))
                    .background(Color(0xfff8f8f8))
                    .weight(1f),
                placeholder = {

                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = {
                    if(input.value.length > 0){
                        // The keyboard's send action needs only a non-empty string, so
                        // whitespace-only text passes here even though the send button appears
                        // only for non-blank text.
                        sendMes(input.value)
                        input.value = ""
                    }
                }),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
        // Blank text shows the two panel toggles; any other text swaps them for a send button.
        if(input.value.isBlank()){
            Image(painter = painterResource(R.mipmap.input_mes_sign), contentDescription = "",modifier = Modifier
                .padding(horizontal = 15.dp)
                .normalClickable {
                    // Opening a panel drops focus so the keyboard closes behind it. Tapping the
                    // same icon again refocuses the field and returns to INPUT, which reopens the
                    // keyboard.
                    if(viewStatus.value != MesInputSoftViewType.MES_LIST){
                        requester.freeFocus()
                        manager.clearFocus()
                        viewStatus.value = MesInputSoftViewType.MES_LIST
                    }else{
                        requester.requestFocus()
                        viewStatus.value = MesInputSoftViewType.INPUT
                    }

                })
            Image(painter = painterResource(R.mipmap.add_pictures_btn), contentDescription = "",modifier = Modifier
                .padding(horizontal = 15.dp)
                .normalClickable {
                    if(viewStatus.value != MesInputSoftViewType.PICTURE){
                        requester.freeFocus()
                        manager.clearFocus()
                        viewStatus.value = MesInputSoftViewType.PICTURE
                    }else{
                        requester.requestFocus()
                        viewStatus.value = MesInputSoftViewType.INPUT
                    }
                })
        }else{
            // Sends the text as typed and then clears it, which brings back the panel icons.
            DebounceButton(onClick = {
                sendMes(input.value)
                input.value = ""
            },modifier = Modifier
                .padding(horizontal = 15.dp)) {
                Text(text = "发送")
            }
        }
    }


}

/**
 * Recording overlay. It shows the end text at 0, and otherwise a level graphic beside the whole
 * seconds left.
 */
@Composable
private fun TipDialog(
    moveOut: MutableState<Boolean>,
    remainingTime: Int,
    videoLevel: Int
) {
    // Keeps the screen density but pins fontScale to 1, so the large sp texts ignore the system
    // font size.
    CompositionLocalProvider(
        LocalDensity provides Density(
            LocalDensity.current.density,
            1f
        )
    ) {
        // An empty dismiss handler keeps back presses and outside taps from closing the dialog; it
        // goes away only when the caller stops composing it.
        Dialog(onDismissRequest = {
        }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color(color = 0xffD5152C), RoundedCornerShape(8.dp))
                    .padding(12.dp), Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shown after the countdown reaches 0 and kept until the finger lifts.
                if(remainingTime == 0){
                    Text(text = "录音结束", style = Typography.bodyLarge.merge(color = Color.White), modifier = Modifier.padding(vertical = 12.dp, horizontal = 20.dp))
                }else{
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The second test is false only for 600–699, which happens at the first
                        // frame after a long press (600 / 100 = 6). There the two rotated boxes
                        // show instead of bars; from 599 down to 1 the bars show.
                        if (remainingTime != 0 && remainingTime / 100 != 6) {
                            // Level 1 reserves the row's width with an empty text, so the seconds
                            // do not shift when bars appear.
                            if (videoLevel == 1) {
                                Text(
                                    text = "",
                                    style = Typography.displayLarge.merge(color = Color.White),
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(horizontal = 12.dp)
                                        .width(50.dp)
                                )
                            } else {
                                Spacer(modifier = Modifier.width(12.dp))
                                // Bar i is (i + 1) × 10 dp tall, so level 3 draws bars of 10, 20
                                // and 30 dp.
                                repeat(videoLevel) {
                                    Spacer(modifier = Modifier.width(6.dp))
                                    Spacer(
                                        modifier = Modifier
                                            .width(8.dp)
                                            .height((it + 1) * 10.dp)
                                            .background(
                                                Color.White,
                                                shape = RoundedCornerShape(20.dp)
                                            )
                                    )
                                }
                                Spacer(modifier = Modifier.width(6.dp))
                            }
                        } else {
                            // Two white boxes, rotated and offset against each other, drawn with a
                            // 35 dp gap between them.
                            Box(
                                modifier = Modifier
                                    .rotate(5f)
                                    .offset(x = 20.dp)
                                    .size(20.dp, 20.dp)
                                    .background(
                                        shape = RoundedCornerShape(25.dp),
                                        color = Color.White
                                    )
                            )
                            Spacer(modifier = Modifier.width(35.dp))
                            Box(
                                modifier = Modifier
                                    .rotate(-5f)
                                    .offset(-20.dp, y = 14.dp)
                                    .size(20.dp, 50.dp)
                                    .background(
                                        shape = RoundedCornerShape(25.dp),
                                        color = Color.White
                                    )
                            )
                        }
                        // Whole seconds left, truncated. For example, 473 shows "47 s", and
                        // anything from 1 to 9 shows "0 s".
                        Text(
                            text = "${remainingTime / 10} s",
                            style = Typography.displayLarge.merge(color = Color.White),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(vertical = 12.dp)
                                .width(70.dp)
                        )
                    }
                }

            }
        }
    }
}

/**
 * The panel under the bar, chosen by viewStatus. The modifier carries the minimum height and is
 * applied only to the list and picture panels. INPUT sizes itself to the live keyboard height, and
 * VOICE shows nothing.
 */
@Composable
private fun BootContentView(modifier: Modifier, imeiHeight: Dp, viewStatus: MutableState<MesInputSoftViewType>,dealListType:Int, tackPicture: () -> Unit, choosePicture: () -> Unit, sendMes: (String) -> Unit) {
    // Logs on every recomposition of this panel.
    LogUtil.d("重组不要呀 ${modifier.hashCode()}   ${imeiHeight.hashCode()}    ${viewStatus.value}  ${tackPicture.hashCode()}")
    // Remembered without a key, so the replies are picked from dealListType once, at first
    // composition. Type 1 has two replies, type 2 has four, and any other value has a different
    // set of four.
    val contentList = remember {
        mutableStateOf<List<String>>(
            if(dealListType == 1){
                listOf(
                    "长者马上充电",
                    "长者等会儿充电"
                )
            }else if(dealListType == 2){
                listOf(
                    "确认在测试功能，长者无恙，请放心！",
                    "确认是设备误报，长者无恙，请放心！",
                    "我正在联系医院！",
                    "我正在赶往现场！",
                )
            }else{
                listOf(
                    "确认在测试功能，长者无恙，请放心！",
                    "确认是设备误报，长者无恙，请放心！",
                    "我在现场，正在联系医院！",
                    "我在附近，正在赶往现场！",
                )
            }
        )
    }
    // Animates between panels whenever viewStatus changes.
    AnimatedContent(
        targetState = viewStatus.value,
    ){
        when (it) {
            MesInputSoftViewType.MES_LIST -> {
                // Its target never changes, so this inner AnimatedContent only wraps the list.
                AnimatedContent(targetState = true) {
                    Column(modifier = modifier
                        .fillMaxWidth()
                        .background(Color.White)) {
                        // Tapping a reply sends it at once; it neither changes the mode nor
                        // touches the typed input.
                        contentList.value.forEach { content ->
                            Text(
                                text = content,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .normalClickable { sendMes(content) }
                                    .padding(horizontal = 15.dp, vertical = 12.dp)
                            )
                        }
                    }
                }
            }
            MesInputSoftViewType.INPUT ->{
                // An empty block as tall as the current keyboard. It fills the space the keyboard
                // covers, and as the keyboard closes it shrinks toward 0.
                Column(modifier = Modifier.height(imeiHeight)) {

                }
            }
            MesInputSoftViewType.PICTURE ->{
                // The bottom padding adds 30 dp under the buttons, on top of the minimum height.
                ConstraintLayout(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(bottom = 30.dp)
                ) {
                    val imageModifier = Modifier
                        .width(80.dp)
                        .height(80.dp)
                        .background(color = Color(0xffffFf52), RoundedCornerShape(8.dp))
                        .padding(20.dp)
                    // The center reference is a zero-size spacer in the middle. Each image is
                    // centered between a parent edge and that spacer, and each label sits 8 dp
                    // under its image.
                    val takePhoto = createRef()
                    val center = createRef()
                    val photo = createRef()
                    val text1 = createRef()
                    val text2 = createRef()


                    Text(
                        text = "拍照",
                        modifier = Modifier.constrainAs(text1) {
                            top.linkTo(takePhoto.bottom, 8.dp)
                            start.linkTo(takePhoto.start)
                            end.linkTo(takePhoto.end)
                        })
                    Image(painter = painterResource(id = R.mipmap.take_photo),
                        contentDescription = "",
                        modifier = imageModifier
                            .normalClickable { tackPicture.invoke() }
                            .constrainAs(takePhoto) {
                                start.linkTo(parent.start)
                                end.linkTo(center.start)
                                centerVerticallyTo(parent)
                            })
                    Image(painter = painterResource(id = R.mipmap.photo),
                        contentDescription = "",
                        modifier = imageModifier
                            .normalClickable { choosePicture.invoke() }
                            .constrainAs(photo) {
                                start.linkTo(center.end)
                                end.linkTo(parent.end)
                                centerVerticallyTo(parent)
                            })
                    Text(
                        text = "相册", modifier = Modifier.constrainAs(text2) {
                            top.linkTo(photo.bottom, 8.dp)
                            start.linkTo(photo.start)
                            end.linkTo(photo.end)
                        })
                    createVerticalChain(text1, text2, chainStyle = ChainStyle.Packed)
                    // Only an anchor: with no size it adds no space, and it splits the row for the
                    // two images.
                    Spacer(modifier = Modifier.constrainAs(center) {
                        centerTo(parent)
                    })
                }
            }
            else ->{
            }
        }
    }
}
@Preview
@Composable
fun TipDialogPre(){
    val mut = remember {
        mutableStateOf(false)
    }
    // With remainingTime 9, 9 / 100 is not 6, so three bars (10, 20, 30 dp) show next to "0 s".
    TipDialog(moveOut = mut, remainingTime = 9, videoLevel = 3)
}
@Preview
@Composable
fun TipDialogPre1(){
    val mut = remember {
        mutableStateOf(true)
    }
    // With level 7, seven bars up to 70 dp show, and 1 / 10 gives "0 s".
    TipDialog(moveOut = mut, remainingTime = 1, videoLevel = 7)
}

@Preview(showBackground = true)
@Composable
fun MesInputSoftViewPre1(){
    XkAppTheme() {
        val input = rememberSaveable {
            mutableStateOf("你好啊")
        }
        val viewS = rememberSaveable {
            mutableStateOf(MesInputSoftViewType.INPUT)
        }
        // The starting text is not blank, so the send button shows in place of the panel icons.
        // dealListType 2 picks the four-reply set.
        MesInputSoftView(input = input, viewStatus = viewS, choosePicture = {

        }, tackPicture = {

        }, sendVoice ={
                videoPath, second ->
        }, sendMes = {

        }, dealListType = 2)
    }
}

@Preview(showBackground = true)
@Composable
fun MesInputSoftViewPre3(){
    XkAppTheme() {
        val input = rememberSaveable {
            mutableStateOf("你好啊")
        }
        val viewS = rememberSaveable {
            mutableStateOf(MesInputSoftViewType.VOICE)
        }
        // Starts in VOICE mode with text already in it: the send button still shows, because only
        // the toggle clears the input. dealListType 0 falls to the last reply set.
        MesInputSoftView(input = input, viewStatus = viewS, choosePicture = {

        }, tackPicture = {

        }, sendVoice ={
                videoPath, second ->
        }, sendMes = {

        }, dealListType = 0)
    }
}
