/*
 * Draws a SIP call screen into a ConstraintLayout scope and then signals that its constraints were
 * rebuilt. invoke marks the tracker state, resets the scope, creates references and lays out the
 * widgets. An unanswered incoming call gets answer and hang-up buttons; otherwise the screen shows
 * microphone, hang-up and speaker controls. A main-looper ticker driven by turnOnTime updates the
 * elapsed-time label. After each successful composition a SideEffect moves end into start, stores
 * the scope in end and sends on channel so a listener can react to the new constraint set.
 */
package com.valrovex.xinke.ui

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.xinke.R
import kotlinx.coroutines.channels.Channel

/**
 * Holds the layout scope, the shared state holders and the callbacks that invoke reads during
 * composition; the class makes no copies of them.
 */
internal data class SipCallFragmentConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val channel: Channel<Unit>,
    private val backAction: () -> Unit,
    private val haveSuspended: Boolean,
    private val turnOnTime: State<Long?>,
    private val isCallIn: Boolean,
    private val bluetoothHeadphonesConnect: Boolean,
    private val sipAnswerAction: () -> Unit,
    private val gotoAskSuspendAction: () -> Unit,
    private val context: Context,
    private val speakWay: MutableState<Int>,
    private val sipHandUpAction: (String) -> Unit,
    private val navHostController: NavHostController,
    private val showBox: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke() {
    // The lambdas and effects below capture these locals rather than the properties; local names
    // also avoid clashes with the constraint references created later.
    val localScope = scope
    val localStart = start
    val localEnd = end
    val localChannel = channel
    val localBackAction = backAction
    val localHaveSuspended = haveSuspended
    val localTurnOnTime = turnOnTime
    val localIsCallIn = isCallIn
    val localBluetoothHeadphonesConnect = bluetoothHeadphonesConnect
    val localSipAnswerAction = sipAnswerAction
    val localGotoAskSuspendAction = gotoAskSuspendAction
    val localContext = context
    val localSpeakWay = speakWay
    val localSipHandUpAction = sipHandUpAction
    val localNavHostController = navHostController
    val localShowBox = showBox

    contentTracker.value = Unit
    // Only the first pass flips Unknown to Content; any other value set elsewhere is left alone.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }

    // Clearing the scope before createRefs makes each recomposition rebuild references and chains
    // from scratch, so helpers such as the horizontal chains do not pile up across passes.
    localScope.reset()
    // Twelve references are destructured here; the local haveSuspended reference shadows the
    // Boolean property of the same name, which is why the banner check reads localHaveSuspended.
    val (topContent, imgDevice, title, status, answerWindow, hangUpWindow, haveSuspended,
            imgSpeak, handHandUp, imgSpeaker, speakText, speakerText) =
        scope.createRefs()

    with(localScope) {
      Image(
          painterResource(id = R.mipmap.img_sip_small_window),
          "",
          Modifier.constrainAs(topContent) {
            top.linkTo(parent.top, margin = 15.dp)
            start.linkTo(parent.start, margin = 15.dp)
          }.clickable(
              onClick = localBackAction
          )
      )

      // The banner appears only while the call is not suspended, and tapping its text calls
      // gotoAskSuspendAction.
      if (!localHaveSuspended) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .constrainAs(haveSuspended) {
                  top.linkTo(topContent.bottom, margin = 15.dp)
                  centerHorizontallyTo(parent)
                },
            backgroundColor = Color(3996529200),
            contentColor = Color(4281741872)
        ){
          Text(
              text = "请挂起通话查看监控",
              color = Color(0xFF00FFEB),
              fontSize = 14.sp,
              fontWeight = FontWeight.Normal,
              modifier = Modifier
                  .padding(
                      horizontal = 31.dp,
                      vertical = 4.dp
                  ).clickable {
                    localGotoAskSuspendAction.invoke()
                  }
          )
        }
      }

      Image(
          painterResource(id = R.mipmap.img_sip_call_in_device),
          "",
          Modifier.constrainAs(imgDevice) {
            top.linkTo(parent.top, margin = 30.dp)
            centerHorizontallyTo(parent)
          }
      )
      Text(
          text = "AI智能语音报警器",
          color = Color.White,
          fontSize = 20.sp,
          fontWeight = FontWeight.Bold,
          modifier = Modifier.constrainAs(title) {
            top.linkTo(imgDevice.bottom, margin = 6.dp)
            centerHorizontallyTo(imgDevice)
          }
      )
      // timeVal survives recompositions, so the ticker's writes are what the status label reads.
      val timeVal = remember{ mutableStateOf("00:00:00") }
      val time = localTurnOnTime.value
      // Keyed on the start time. When turnOnTime changes, the old effect is disposed, which
      // removes its ticker and resets the text, and a fresh one starts.
      DisposableEffect(key1 = time, effect = {
        val handler = Handler(Looper.getMainLooper())
        // Refreshes the elapsed call time every second
        val ticker = object : Runnable {
          override fun run() {
            val lastTime = localTurnOnTime.value ?: 0L
            // Elapsed seconds are measured from the stored start time, and a null start counts as
            // 0.
            val seconds = (System.currentTimeMillis() - lastTime) / 1000
            // For example, 3725 seconds gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5,
            // which formats as 01:02:05.
            timeVal.value = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            // The ticker reposts itself each second on the main looper until onDispose removes it.
            handler.postDelayed(this, 1000)
          }
        }
        localTurnOnTime.value?.takeIf { it > 0 }?.let {
          handler.post(ticker)
        }
        onDispose {
          handler.removeCallbacks(ticker)
          timeVal.value = "00:00:00"
        }
      } )
      val sipCallFromTime = localTurnOnTime.value ?: 0L
      // Once connected, the label shows the running timer; before that it shows an incoming or
      // outgoing label chosen by isCallIn.
      Text(
          text = if (sipCallFromTime > 0) timeVal.value
          else if (localIsCallIn) "设备来电" else "正在呼叫...",
          color = Color.White,
          fontSize = 15.sp,
          modifier = Modifier.constrainAs(status) {
            top.linkTo(title.bottom, margin = 4.dp)
            centerHorizontallyTo(title)
          }
      )
      // Microphone state survives configuration changes and starts as on.
      val isSpeakOn = rememberSaveable { mutableStateOf(true) }
      // The Unit key runs this once when it enters composition, muting the microphone exactly when
      // the saved state says it is off.
      LaunchedEffect(key1 = Unit, block = {
        val audioManager = localContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.isMicrophoneMute = !isSpeakOn.value
      })
      val callTime = localTurnOnTime.value ?: 0L
      // The answer/hang-up pair is shown only for an incoming call whose start time is null or not
      // positive.
      if (localIsCallIn && callTime <= 0L) {
        // The chain spreads the two buttons horizontally across the parent; each button only pins
        // its own bottom edge.
        localScope.createHorizontalChain(answerWindow, hangUpWindow)
        Image(
            painterResource(id = R.mipmap.img_sip_answer),
            "",
            Modifier.constrainAs(answerWindow) {
              bottom.linkTo(parent.bottom, margin = 24.dp)
            }.debouncedClickable(
                onClick = localSipAnswerAction
            )
        )
        // Hang-up passes a fixed reason string to sipHandUpAction and then pops the navigation
        // back stack.
        Image(
            painterResource(id = R.mipmap.img_sip_hand_up),
            "",
            Modifier.constrainAs(hangUpWindow) {
              bottom.linkTo(parent.bottom, margin = 24.dp)
            }.debouncedClickable(
                onClick = {
                  localSipHandUpAction.invoke("对方挂断")
                  localNavHostController.popBackStack()
                }
            )
        )
      } else {
        localScope.createHorizontalChain(imgSpeak, handHandUp, imgSpeaker)
        Image(
            painterResource(id = if (isSpeakOn.value) R.mipmap.img_sip_speak else R.mipmap.img_sip_no_speak),
            "",
            Modifier.constrainAs(imgSpeak) {
              bottom.linkTo(parent.bottom, margin = 18.dp)
            }.clickable(
                onClick = {
                  localContext.also {
                    val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // The state is toggled first, and mute is then set to its inverse, so "speak
                    // on" means an unmuted microphone.
                    isSpeakOn.value = !isSpeakOn.value
                    audioManager.isMicrophoneMute = !isSpeakOn.value
                  }
                }
            )
        )
        Text(
            text = "${if (isSpeakOn.value) "麦克风已开" else "麦克风已关"}",
            color = Color.White,
            modifier = Modifier.constrainAs(speakText) {
              top.linkTo(imgSpeak.bottom, margin = 4.dp)
              centerHorizontallyTo(imgSpeak)
            }
        )

        // Keyed on speakWay, so a new routing value recreates this state, and it starts as on only
        // when speakWay is 2.
        val isSpeakerphoneOn = rememberSaveable(localSpeakWay.value) { mutableStateOf(localSpeakWay.value == 2) }
        Image(
            painterResource(id = R.mipmap.img_sip_hand_up),
            "",
            Modifier.constrainAs(handHandUp) {
              bottom.linkTo(parent.bottom, margin = 24.dp)
            }.debouncedClickable(
                onClick = {
                  localSipHandUpAction.invoke("对方挂断")
                  localNavHostController.popBackStack()
                }
            )
        )
        Image(
            painterResource(
                id =
                when {
                  // A connected Bluetooth headset overrides the speakerphone icon regardless of
                  // isSpeakerphoneOn.
                  localBluetoothHeadphonesConnect -> R.mipmap.img_blute_headphones
                  isSpeakerphoneOn.value -> R.mipmap.img_loudspeaker
                  else -> R.mipmap.img_no_loudspeaker
                }
            ),
            "",
            Modifier.constrainAs(imgSpeaker) {
              bottom.linkTo(parent.bottom, margin = 18.dp)
            }.clickable(
                onClick = {
                  if(localBluetoothHeadphonesConnect) {
                    // With Bluetooth connected, tapping only toggles showBox and leaves audio
                    // routing to whatever reacts to that flag.
                    if(localShowBox.value) { localShowBox.value = false }
                    else { localShowBox.value = true }
                  } else {
                    localContext.also {
                      // Without Bluetooth, the tap flips the local state and applies it directly
                      // to AudioManager.isSpeakerphoneOn.
                      val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                      isSpeakerphoneOn.value = !isSpeakerphoneOn.value
                      audioManager.isSpeakerphoneOn = isSpeakerphoneOn.value
                    }
                  }
                }
            )
        )
        // With Bluetooth, the label follows speakWay: 2 shows speaker, 1 shows earpiece, 3 shows
        // Bluetooth, and any other value falls back to speaker. Without Bluetooth, it reflects the
        // local speakerphone toggle.
        Text(
            text = if (localBluetoothHeadphonesConnect)
              when(localSpeakWay.value) {
                2 -> "扬声器"
                1 -> "听筒"
                3 -> "蓝牙"
                else -> "扬声器"
              } else {
              if (isSpeakerphoneOn.value) "扬声器已开" else "扬声器已关"
            },
            color = Color.White,
            modifier = Modifier.constrainAs(speakerText) {
              top.linkTo(imgSpeaker.bottom, margin = 4.dp)
              centerHorizontallyTo(imgSpeaker)
            }
        )
      }
    }
    // SideEffect runs after each successful composition, so the start/end swap only reflects
    // committed content; trySend never suspends, and its result is ignored here.
    SideEffect {
      localScope.also {
        localStart.value = localEnd.value
        localEnd.value = it
        localChannel.trySend(element = Unit)
      }
    }
  }
}
