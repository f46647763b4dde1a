/*
 * Builds the AI chat screen as a full-size white ConstraintLayout whose voice toggle, status
 * column and back button sit on one horizontal chain. Two saveable values drive it: haveVoice,
 * flipped by the toggle, and middleStatus, a code derived from haveVoice and the caller-owned
 * aiChat state. One effect recomputes middleStatus whenever either input changes, and a second
 * calls Aws.aiVoiceReset when the code becomes 0 while aiChat is None. The status column picks its
 * image and label from middleStatus, and its stop button writes aiChat back to None, which starts
 * the recompute again.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.xinke.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
internal fun AiChatFragmentContent(
    navHostController: NavHostController,
    volume: MutableState<Double>,
    aiChat: MutableState<AiChat?>
) {
    var showHandUp by rememberSaveable { mutableStateOf(false) }
    var showText by rememberSaveable { mutableStateOf(false) }
    val rememberCoroutineScope = rememberCoroutineScope()
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val (
            imgVoiceChange,
            textMiniStatus,
            imgBack
        ) = createRefs()
        // SpreadInside pins the toggle and back button to the parent's edges and centres the
        // status column in the space left between them.
        createHorizontalChain(imgVoiceChange, textMiniStatus, imgBack, chainStyle = ChainStyle.SpreadInside)
        // Starts true, so the screen opens unmuted, and rememberSaveable keeps the choice across
        // configuration changes.
        var haveVoice by rememberSaveable { mutableStateOf(true) }
        Image(
            painter = painterResource(id = if (haveVoice) R.mipmap.img_ai_chat_voice else R.mipmap.img_ai_chat_no_voice),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imgVoiceChange) { top.linkTo(parent.top) }
                .clickable {
                    // The flag is flipped before the IO call, so the icon and the status effect
                    // react at once, without waiting for Aws to return.
                    rememberCoroutineScope.launch {
                        val changeHaveVoice = !haveVoice
                        haveVoice = changeHaveVoice
                        if (changeHaveVoice) {
                            withContext(Dispatchers.IO) {
                                Aws.aiVoiceOpen()
                            }
                        } else {
                            withContext(Dispatchers.IO) {
                                Aws.aiVoiceClose()
                            }
                        }
                    }
                },
        )
        //0正在听 1可打断 3静音状态 4可打断
        var middleStatus by rememberSaveable { mutableStateOf(0) }
        // Keyed on the chat state value: it reruns when haveVoice flips or the chat state
        // changes.
        LaunchedEffect(haveVoice, aiChat.value) {
            // While unmuted, any aiChat value other than None, null included, makes the effect
            // call aiVoiceStop before it recomputes the status.
            if (haveVoice) {
                if (aiChat.value != AiChat.None) {
                    withContext(Dispatchers.IO) {
                        Aws.aiVoiceStop()
                    }
                }
            }
            // Mute takes priority: with haveVoice false the code is 3 whatever aiChat holds, and
            // no Aws call is made.
            if (!haveVoice) {
                middleStatus = 3
            } else {
                when (aiChat.value) {
                    AiChat.None -> {
                        middleStatus = 0
                    }

                    AiChat.Question -> {
                        // Code 2 shows the listening label but neither the wave nor the stop
                        // button.
                        middleStatus = 2
                    }

                    AiChat.Reply -> {
                        middleStatus = 1
                    }

                    else -> {
                        // A null aiChat value or any other value also ends up here, so for example
                        // haveVoice true with aiChat null gives aiVoiceStop and then code 2.
                        middleStatus = 2
                    }
                }
            }
        }
        val coroutineScope = rememberCoroutineScope()
        // Keyed only on middleStatus, this runs on first composition and on each change of code,
        // and it rechecks aiChat when it runs, so it resets only on entering 0 with aiChat still
        // None.
        LaunchedEffect(middleStatus) {
            if (middleStatus == 0 && aiChat.value == AiChat.None) {
                withContext(Dispatchers.IO) {
                    Aws.aiVoiceReset()
                }
            }
        }
        Column(
            modifier = Modifier
                .constrainAs(textMiniStatus) { top.linkTo(imgVoiceChange.top) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Code 0 adds the sound wave, codes 1 and 4 add the stop button, and codes 2 and 3
            // show the label alone.
            if (middleStatus == 0) {
                Column(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    SoundWaveBlack()
                }
            } else if (middleStatus == 1 || middleStatus == 4) {
                Image(
                    painter = painterResource(id = R.mipmap.img_ai_stop),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .clickable {
                            // Example: with aiChat Reply and voice on, a tap calls aiStop, waits
                            // 500 ms and sets None; the first effect then sets code 0 and the
                            // second calls aiVoiceReset.
                            coroutineScope.launch {
                                Aws.aiStop()
                                delay(500)
                                aiChat.value = AiChat.None
                            }
                        },
                )
            }
            Text(
                text = when (middleStatus) {
                    0 -> "正在听..."
                    1 -> "点击打断"
                    2 -> "正在听..."
                    3 -> "您已静音"
                    4 -> "点击打断"
                    else -> "正在听..."
                },
                modifier = Modifier.padding(top = 10.dp)
            )
        }
        Image(
            painter = painterResource(id = R.mipmap.img_ai_chat_back),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imgBack) { top.linkTo(parent.top) }
                .debouncedClickable {
                    // Removes this screen from the caller's back stack, returning to the previous
                    // destination.
                    navHostController.popBackStack()
                },
        )
    }
}
