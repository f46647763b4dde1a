/*
 * A Compose call screen for a SIP voice call that first asks for the microphone permission and
 * renders nothing until it is granted. It then offers the overlay permission, registers a
 * Bluetooth/SCO receiver and holds voice-call audio focus, plays a ring before the call connects,
 * and starts the call from the SIP account flow. The stateful entry point reads navigation
 * arguments and SipViewModel state and passes plain values and callbacks to a private stateless
 * overload that draws the call controls. Top-level helpers switch audio output between receiver,
 * speaker and Bluetooth SCO, and read back which one is active.
 */
package com.valrovex.xinke.ui

import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.MediaManger
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.ui.copyAssetToFile
import com.valrovex.xinke.R
import com.valrovex.xinke.viewModel.SipViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.Timer
import java.util.TimerTask

/**
 * Stateful entry point. It owns permission state, audio focus, the Bluetooth receiver, the ring
 * and the SipViewModel wiring. Every exit that keeps the call alive goes through backAction, so
 * overlay permission is checked before the screen is popped into the small window.
 */
@Composable
fun SipCallFragment(navHostController: NavHostController,sipViewModel:SipViewModel = hiltViewModel()){
    // Set by the XkRequestPermission callback. It starts false, so the first composition always
    // stops at the early return below.
    var showPermissionFlag by remember { mutableStateOf(false) }
    val havePermission = remember { mutableStateOf(true) }
    XkRequestPermission(havePermission,
        listOf("android.permission.RECORD_AUDIO"),
        "App需要请求麦克风权限，以便您正常使用发送语音功能",
        "缺少麦克风权限，去系统设置相关权限"){
        showPermissionFlag = it
    }
    // Nothing below composes until the microphone permission is granted. The effects further down
    // therefore run only after it, and they are disposed if the flag turns false again.
    if(!showPermissionFlag){
        return
    }
    val context = LocalContext.current
    // Navigation arguments are read once per composition. A missing call_in means an outgoing
    // call, and a missing fromLittle defaults to "0", which still allows the ring.
    val callIn = remember {
        navHostController.currentBackStackEntry?.arguments?.getBoolean("call_in") ?: false
    }
    val fromLittle = remember {
        navHostController.currentBackStackEntry?.arguments?.getString("fromLittle") ?: "0"
    }
    // Both values are saveable, so they survive recreation. Because of first, the automatic switch
    // to Bluetooth happens at most once per screen instance.
    val bluteHeadphonesConnect = rememberSaveable {
        mutableStateOf(false)
    }
    val first = rememberSaveable {
        mutableStateOf(true)
    }
    // Hides the small window while this full screen is shown. If A2DP output is already on at
    // entry, audio is routed to Bluetooth SCO once.
    LaunchedEffect(Unit){
        sipViewModel.setShowLittleWindow(false)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        bluteHeadphonesConnect.value = audioManager.isBluetoothA2dpOn
        if(bluteHeadphonesConnect.value && first.value){
            first.value = false
            switchToBluetooth(context)
        }
    }
    val isSipFirst = remember(){
        sipViewModel.isSipFirst()
    }
    val canDraw = remember {
        mutableStateOf(Settings.canDrawOverlays(context))
    }
    // Shown only when overlay permission is missing and isSipFirst is still true. In that case
    // only the background and a dialog are shown, and the call UI is not composed. Both buttons
    // call updateSipIsFirst. The settings button also opens this package's overlay-permission page
    // with a plain startActivity, so canDraw is not refreshed on return.
    if(!canDraw.value && isSipFirst.value) {
        Image(
            painterResource(R.mipmap.img_sip_bg), "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        TipTextDialog(content = "为了及时通知您设备来电，请赋予app悬浮窗权限",
            negativeButtonText = "取消", positiveText = "去设置", negativeAction = {
                sipViewModel.updateSipIsFirst()
            }) {
            sipViewModel.updateSipIsFirst()
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        }
    } else {
        // Raised by backAction when the user leaves without overlay permission. It drives the
        // "permission missing" dialog below.
        val requestSuspendPermission = remember {
            mutableStateOf(false)
        }
        // Result handler for the dialog's settings button. It re-reads the permission and, if it
        // is now granted, runs the same shrink-and-leave path as a back press.
        val launch = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            canDraw.value = Settings.canDrawOverlays(context)
            if (canDraw.value) {
                backAction(navHostController, canDraw.value, requestSuspendPermission) {
                    sipViewModel.setShowLittleWindow(it)
                }
            }
        }
        // Result handler for the in-call card. It only refreshes canDraw, which removes the card
        // once the permission is granted, and it does not leave the screen.
        val launchToCall = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            canDraw.value = Settings.canDrawOverlays(context)
        }
        if(requestSuspendPermission.value){
            TipTextDialog(content = "浮窗权限未获取", negativeButtonText = "取消", negativeAction = {
                requestSuspendPermission.value = false
            }, positiveText = "去设置", positiveAction = {
                requestSuspendPermission.value = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 the intent is sent without a package URI. Below that, the URI
                    // for this package is attached.
                    launch.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                } else {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:" + context.packageName)
                    launch.launch(intent)
                }
            })
        }
        // System back is routed through backAction, so the screen is never popped without the
        // small window being enabled.
        BackHandler {
            backAction(navHostController, canDraw.value, requestSuspendPermission) {
                sipViewModel.setShowLittleWindow(it)
            }
        }
        // The receiver writes the Boolean it reports into bluteHeadphonesConnect. Registration and
        // voice-call audio focus are both released in onDispose, so each pair must stay balanced
        // if either side is changed.
        DisposableEffect(Unit) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val blueReceiver = BlueBroadcastReceiver {
                bluteHeadphonesConnect.value = it
            }
            val intentFilter = IntentFilter().apply {
                addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            }
            context.registerReceiver(blueReceiver, intentFilter)
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN
            )
            onDispose {
                context.unregisterReceiver(blueReceiver)
                audioManager.abandonAudioFocus(null)
            }
        }
        // Call connect time, read in seconds by the timer in the stateless overload. A null or
        // non-positive value means the call is not yet connected.
        val turnOnTime = sipViewModel.turnOnTime.collectAsState()
        LaunchedEffect(Unit) {
            sipViewModel.getCallId()
        }
        // Pops this screen whenever the ViewModel's finish flow emits true. False emissions are
        // ignored.
        LaunchedEffect(Unit) {
            sipViewModel.finish.collectLatest {
                if (it) navHostController.popBackStack()
            }
        }
        // Inside this branch showPermissionFlag is always true, because of the early return above.
        // The ring plays only while the call is unconnected and when fromLittle is not "1".
        DisposableEffect(showPermissionFlag) {
            if (showPermissionFlag) {
                val finishTime = turnOnTime.value
                if ((finishTime ?: 0L) <= 0L) {
                    if (fromLittle != "1")
                        try {
                            // The asset is copied to a file before it is played. The completion
                            // callback calls restart on the same MediaManger instance. Any
                            // exception is logged and swallowed, so a ring failure does not block
                            // the screen.
                            val file = copyAssetToFile(context, "sip_ring.mp3", "sip_ring.mp3")
                            LogUtil.d("pairvoice.mp3 exist ${file.exists()} -- ${file.absolutePath}")
                            MediaManger.getInstance(context)?.palysound(file.absolutePath) {
                                MediaManger.getInstance(context)?.restart()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtil.d(e.cause?.message.toString())
                        }
                }
            }
            onDispose {

            }
        }
        // The SIP account from the navigation arguments, empty if absent. It is passed with callIn
        // to the handler that collects the account flow.
        val sipAccount = remember {
            navHostController.currentBackStackEntry?.arguments?.getString("sipAccount") ?: ""
        }

        // distinctUntilChanged drops repeated equal accounts. collectLatest cancels an unfinished
        // handler when a new account arrives. Exceptions from the flow or the handler are only
        // printed.
        LaunchedEffect(Unit) {
            try {
                sipViewModel.getSipAccount()
                    .distinctUntilChanged()
                    .collectLatest(SipCallFragment15CallStarter(sipAccount, callIn))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        // Hangup calls realse on the media instance before the ViewModel hangs up. The
        // small-window icon uses the same backAction as system back.
        SipCallFragment(
            navHostController = navHostController,
            isCallIn = callIn,
            haveSuspended = canDraw.value,
            turnOnTime1 = turnOnTime.value,
            bluteHeadphonesConnect = bluteHeadphonesConnect.value,
            sipAnswerAction = sipViewModel::sipAnswerAction,
            gotoAskSuspendAction = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    launchToCall.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                } else {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:" + context.packageName)
                    launchToCall.launch(intent)
                }
            },
            sipHandUpAction = {
                MediaManger.getInstance(context)?.realse()
                sipViewModel.sipHandUpAction(navHostController)
            },
            backAction = {
                backAction(navHostController, canDraw.value, requestSuspendPermission) {
                    sipViewModel.setShowLittleWindow(it)
                }
            }
        )
    }
}

/**
 * With overlay permission, enables the small window and pops the screen. Without it, raises
 * requestSuspendPermission so the dialog asks for the permission, and the screen stays.
 */
private fun backAction(
    navHostController: NavHostController,
    haveSuspended: Boolean,
    requestSuspendPermission: MutableState<Boolean>,
    updateShowLittleWindowAction: (Boolean) -> Unit
) {
    if (haveSuspended) {
        updateShowLittleWindowAction(true)
        navHostController.popBackStack()
    } else {
        requestSuspendPermission.value = true
    }
}

/**
 * Stateless call screen that renders from its parameters. Local UI state covers the audio-route
 * popup, the active route code, mute and the elapsed-time text.
 */
@Composable
private fun SipCallFragment(
    navHostController: NavHostController,
    isCallIn: Boolean,
    haveSuspended: Boolean,
    turnOnTime1: Long?,
    bluteHeadphonesConnect: Boolean,
    sipAnswerAction: () -> Unit,
    gotoAskSuspendAction: () -> Unit,
    sipHandUpAction: (NavHostController) -> Unit,
    backAction: () -> Unit
) {
    // Keeps the newest turnOnTime1 for the timer effect and the labels without recreating the
    // state holder.
    val turnOnTime by rememberUpdatedState(turnOnTime1)
    val context = LocalContext.current
    val showBox = remember {
        mutableStateOf(false)
    }
    // Route code as returned by getVoiceSpeakWay: 1 receiver, 2 speaker, 3 Bluetooth.
    val speakWay = remember {
        mutableStateOf(1)//1听筒 2扬声器 3蓝牙
    }
    // Runs on first composition, since showBox starts false, and again each time the route popup
    // closes. The displayed route is therefore re-read from AudioManager after each choice.
    LaunchedEffect(showBox.value){
        if(!showBox.value){
            speakWay.value = getVoiceSpeakWay(context)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painterResource(R.mipmap.img_sip_bg), "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        ConstraintLayout(
            Modifier
                .fillMaxSize()
                .systemBarsPadding()) {
            // A reference is created for every element that either branch below may place. The
            // ones not used by the current branch are simply left unconstrained.
            val (smallWindow, call, callDevice, callStatus, callOut, callIn,
                suspendCard, speak, handUp, blue, ear, laba) = createRefs()
            Image(
                painterResource(R.mipmap.img_sip_small_window),""
                ,
                modifier= Modifier.constrainAs(smallWindow){
                    top.linkTo(parent.top)
                    absoluteLeft.linkTo(parent.absoluteLeft)
                }
                    .clickable {
                        backAction()
                    }
            )
            // A tappable card shown only while overlay permission is missing. Tapping it opens the
            // permission settings through gotoAskSuspendAction.
            if (!haveSuspended) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp)
                        .constrainAs(suspendCard) {
                            top.linkTo(smallWindow.bottom)
                        },
                    backgroundColor = Color(0xEE363230),
                    contentColor = Color(0xFF363230)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { gotoAskSuspendAction() }
                    )
                }
            }
            Image(
                painterResource(R.mipmap.img_sip_call_in_device),
                "", modifier = Modifier.constrainAs(call){
                    // The device image height comes from its offsets to the parent's top and
                    // bottom, not from the image size.
                    top.linkTo(parent.top,87.dp)
                    bottom.linkTo(parent.bottom,495.dp)
                    height =  Dimension.fillToConstraints
                }
            )
            Text(
                text = "AI智能语音报警器", color = Color.White, fontSize = 20.sp,
                modifier = Modifier.constrainAs(callDevice) {
                    top.linkTo(call.bottom)
                }, fontWeight = FontWeight.Bold
            )
            val time = remember {
                mutableStateOf("00:00:00")
            }
            // 接通后按接通时间每秒刷新通话时长
            DisposableEffect(turnOnTime) {
                // A new Timer is started for each turnOnTime value and cancelled on dispose. It
                // runs only when the start time is positive, updating every 1000 ms with no
                // initial delay.
                val timer = Timer()
                val startTime = turnOnTime ?: 0L
                if (startTime > 0L) {
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // Elapsed seconds are clamped at zero. Example: startTime 1000 and
                            // currentTimeMillis 4723000 give 4723 - 1000 = 3723 seconds, which
                            // formats as "01:02:03".
                            val seconds = (System.currentTimeMillis() / 1000 - startTime).coerceAtLeast(0L)
                            time.value = String.format(
                                "%02d:%02d:%02d",
                                seconds / 3600, seconds % 3600 / 60, seconds % 60
                            )
                        }
                    }, 0, 1000)
                }
                onDispose {
                    timer.cancel()
                }
            }
            // Once the call has connected, this shows the elapsed time. Before that, it shows the
            // incoming or the outgoing label, depending on isCallIn.
            Text(
                text = if(((turnOnTime?:0L)) > 0L) time.value else if (isCallIn) "设备来电" else "正在呼叫...",
                color = Color.White, fontSize = 15.sp,
                modifier = Modifier.constrainAs(callStatus) {
                    top.linkTo(callDevice.bottom, 40.dp)
                }
            )
            // Initialised from the system microphone mute flag on first launch. After that, the
            // mute button updates the flag and this state together.
            val speakAble = rememberSaveable {
                mutableStateOf(true)
            }
            LaunchedEffect(Unit){
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                speakAble.value = !audioManager.isMicrophoneMute
            }
            // Answer and hang-up buttons appear only for an incoming call that has not connected
            // yet. Every other case shows mic, hang-up and route controls.
            if (isCallIn && ((turnOnTime?:0L)) <= 0L) {
                createHorizontalChain(callOut, callIn)
                Image(
                    painterResource(R.mipmap.img_sip_answer),"",
                    modifier = Modifier
                        .constrainAs(callOut) {
                            bottom.linkTo(parent.bottom, 50.dp)
                        }
                        .debouncedClickable {
                            sipAnswerAction()
                        }
                )
                Image(
                    painterResource(R.mipmap.img_sip_hand_up),"",
                    modifier = Modifier
                        .constrainAs(callIn) {
                            bottom.linkTo(parent.bottom, 50.dp)
                        }
                        .debouncedClickable {
                            sipHandUpAction(navHostController)
                        }
                )
            } else {
                createHorizontalChain(speak, handUp, blue)
                Image(
                    painterResource(if(speakAble.value) R.mipmap.img_sip_speak else R.mipmap.img_sip_no_speak )
                    ,"",
                    modifier = Modifier
                        .constrainAs(speak) {
                            bottom.linkTo(parent.bottom, 69.dp)
                        }
                        .clickable {
                            // The state is toggled first, and the system mute is then set to its
                            // inverse, so the icon, the label and AudioManager stay in agreement.
                            speakAble.value = !speakAble.value
                            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            audioManager.isMicrophoneMute = !speakAble.value
                        }
                )
                Text(
                    text = if(speakAble.value) "麦克风已开" else "麦克风已关"
                    , color = Color.White,
                    modifier = Modifier
                        .constrainAs(ear) {
                            absoluteRight.linkTo(speak.absoluteRight)
                            absoluteLeft.linkTo(speak.absoluteLeft)
                            top.linkTo(speak.bottom)
                        }
                )
                // Keyed on speakWay, so a re-read route resets it. Example: speakWay 2 gives true,
                // and speakWay 1 or 3 gives false.
                val megaphone = rememberSaveable(speakWay.value) {
                    mutableStateOf(speakWay.value == 2)
                }
                Image(
                    painterResource(R.mipmap.img_sip_hand_up),"",
                    modifier = Modifier
                        .constrainAs(handUp) {
                            bottom.linkTo(parent.bottom, 50.dp)
                        }
                        .debouncedClickable {
                            sipHandUpAction(navHostController)
                        }
                )
                Image(
                    painterResource(
                        if(bluteHeadphonesConnect) R.mipmap.img_blute_headphones else {
                            if (megaphone.value) R.mipmap.img_loudspeaker else R.mipmap.img_no_loudspeaker
                        }
                    ),"",
                    modifier = Modifier
                        .constrainAs(blue) {
                            bottom.linkTo(parent.bottom, 69.dp)
                        }.clickable {
                            // With a Bluetooth headset connected, the button opens the three-way
                            // route popup. Without one, it toggles between speaker and receiver
                            // directly.
                            if(bluteHeadphonesConnect){
                                showBox.value = true
                            }else{
                                megaphone.value = !megaphone.value
                                if(megaphone.value){
                                    switchToSpeaker(context)
                                }else{
                                    switchToReceiver(context)
                                }
                            }
                        }
                )
                // With Bluetooth connected, the label names the current route code, and any code
                // other than 1 or 3 shows as speaker. Otherwise it reflects the speaker toggle.
                Text(
                    text = if(bluteHeadphonesConnect){
                        when(speakWay.value) {
                            1 -> "听筒"
                            3 -> "蓝牙"
                            else -> "扬声器"
                        }
                    }else if(megaphone.value) "扬声器已开" else "扬声器已关"
                    , color = Color.White,
                    modifier = Modifier
                        .constrainAs(laba) {
                            absoluteLeft.linkTo(blue.absoluteLeft)
                            absoluteRight.linkTo(blue.absoluteRight)
                            top.linkTo(blue.bottom)
                        }
                )
            }
        }
        // A full-screen layer over the call UI. Tapping anywhere outside a row closes the popup,
        // and closing it triggers the route re-read above.
        if(showBox.value){
            Box(modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = { showBox.value = false }), contentAlignment = Alignment.TopStart){
                // The fixed-size panel is anchored to the bottom end, near the route button.
                ConstraintLayout(modifier = Modifier
                    .padding(end = 24.dp, bottom = 132.dp)
                    .width(160.dp)
                    .height(118.dp)
                    .background(Color(0xFF404143), shape = RoundedCornerShape(15.dp))
                    .align(Alignment.BottomEnd)
                ){
                    val (ear, laba, blue) = createRefs()
                    createVerticalChain(ear, laba, blue)
                    // Each row switches the audio route and closes the popup. The check mark
                    // follows speakWay, so it updates only after the re-read on close.
                    LittleRow(R.mipmap.img_voice_ear, "听筒", speakWay.value == 1,
                        Modifier.constrainAs(ear) {
                            absoluteLeft.linkTo(parent.absoluteLeft)
                            absoluteRight.linkTo(parent.absoluteRight)
                            width = Dimension.fillToConstraints
                        }) {
                        switchToReceiver(context)
                        showBox.value = false
                    }
                    LittleRow(R.mipmap.img_voice_laba, "扬声器", speakWay.value == 2,
                        Modifier.constrainAs(laba) {
                            absoluteLeft.linkTo(parent.absoluteLeft)
                            absoluteRight.linkTo(parent.absoluteRight)
                            width = Dimension.fillToConstraints
                        }) {
                        switchToSpeaker(context)
                        showBox.value = false
                    }
                    LittleRow(R.mipmap.img_voice_blue, "蓝牙", speakWay.value == 3,
                        Modifier.constrainAs(blue) {
                            absoluteLeft.linkTo(parent.absoluteLeft)
                            absoluteRight.linkTo(parent.absoluteRight)
                            width = Dimension.fillToConstraints
                        }) {
                        switchToBluetooth(context)
                        showBox.value = false
                    }
                }
            }
        }
    }
}

/**
 * 获取正在播放的声音类别
 */
private fun getVoiceSpeakWay(context: Context):Int{
    // Speakerphone is checked before SCO, so if both flags are on, the result is 2. If neither is
    // on, the route is reported as receiver (1).
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    if(audioManager.isSpeakerphoneOn){
        return 2
    }
    if(audioManager.isBluetoothScoOn){
        return 3
    }
    return 1
}

//切换到扬声器
fun switchToSpeaker(context: Context) {
    // SCO is stopped and its flag cleared before the speakerphone is enabled, so getVoiceSpeakWay
    // then reports 2.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    audioManager.stopBluetoothSco()
    audioManager.isBluetoothScoOn = false
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    audioManager.isSpeakerphoneOn = true
}
//切换到蓝牙
fun switchToBluetooth(context: Context) {
    // The communication mode is set before SCO is started, and the speakerphone is turned off, so
    // a later getVoiceSpeakWay reports 3.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    audioManager.startBluetoothSco()
    audioManager.isBluetoothScoOn = true
    audioManager.isSpeakerphoneOn = false
}
//切换到听筒
fun switchToReceiver(context: Context) {
    // Both the speakerphone and SCO flags are cleared, so getVoiceSpeakWay maps the result to 1.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    audioManager.isSpeakerphoneOn = false
    audioManager.isBluetoothScoOn = false
    audioManager.stopBluetoothSco()
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
}

/**
 * One row of the route popup, clickable as a whole. The weighted Spacer pushes the optional check
 * mark to the row's end, and the mark is drawn only when choose is true.
 */
@Composable
private fun LittleRow(
    image: Int, text: String, choose: Boolean, modifier: Modifier,
    clickAction: () -> Unit
) {
    Row(
        modifier = modifier.clickable(onClick = clickAction),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painterResource(image),
            "",
            modifier = Modifier.padding(start = 15.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp),
            color = Color.White,
            fontSize = 13.sp
        )
        Spacer(Modifier.weight(1f))
        if (choose) {
            Image(
                painterResource(R.mipmap.img_voice_choose),
                "",
                modifier = Modifier.padding(end = 12.dp)
            )
        }
    }
}

/**
 * An incoming call that has not connected, without overlay permission and with Bluetooth
 * connected, so the permission card and the answer/hang-up pair show.
 */
@Preview
@Composable
private fun CsdfPreview() {
    val navHostController = rememberNavController()
    SipCallFragment(navHostController, true, false, 0L, true, {}, {}, {}, {})
}

/**
 * An outgoing call that has not connected, so the in-call controls show with the calling label and
 * the Bluetooth route button.
 */
@Preview
@Composable
private fun CsdfPreview2() {
    val navHostController = rememberNavController()
    SipCallFragment(navHostController, false, false, 0L, true, {}, {}, {}, {})
}

/**
 * A connected incoming call. The positive start time selects the in-call controls and the
 * elapsed-time label, and with no Bluetooth the speaker toggle is shown.
 */
@Preview
@Composable
private fun CsdfPreview3(){
    val navHostController = rememberNavController()
    SipCallFragment(navHostController, true, false, 1743135650L, false, {}, {}, {}, {})
}
