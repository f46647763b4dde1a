package com.valrovex.deviceModule.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.baseui.GradientLinearProgressIndicator
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.devicemodule.R

// Device-adding page of the TP-Link camera binding flow: network, server and registration
// status rows, a progress bar and the green-light check.
@Composable
private fun PageDeviceAdding(
    wireType: String = "1",
    network: Int = 0,
    sendServerIp: Int = 0,
    addToPrivate: Int = 0,
    onHearWifiPasswordError: () -> Unit,
    onGreenLightStayLong: () -> Unit,
    onNoGreenLightStayLong: () -> Unit
) {
    var shouldRotate by remember { mutableStateOf(false) }
    // Once shouldRotate turns true this loops 0 to 360 degrees every 2000 ms and restarts. Nothing
    // in the shown code sets it back to false while the page stays composed, so the spinner keeps
    // running through later stages too.
    val rotationAngle by
        animateFloatAsState(
            targetValue = if (shouldRotate) 360f else 0f,
            animationSpec =
                infiniteRepeatable(
                    animationSpec = tween(durationMillis = 2000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
        )
    // Leaving composition stops the spin, so a later visit starts from a state where nothing
    // rotates.
    DisposableEffect(Unit) {
        onDispose {
            shouldRotate = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fourth step of the flow, as the title shows.
        TopAndTitle("4.添加设备")
        // States 0 and 1 share the linking image. Unknown codes show the cloud image, the same as
        // 2.
        ImageShow(
            resId =
                when (network) {
                    0 -> R.mipmap.img_tplink_add_linking
                    1 -> R.mipmap.img_tplink_add_linking
                    2 -> R.mipmap.img_tplink_add_cloud
                    3 -> R.mipmap.img_tplink_network_fail
                    else -> R.mipmap.img_tplink_add_cloud
                }
        )
        SpacerShow(height = 35.dp)

        // The progress lambda is remembered with the three states as keys, so a new lambda is
        // built only when one of them changes.
        GradientLinearProgressIndicator(
            progress =
                remember(network, sendServerIp, addToPrivate) {
                    {
                        // Bar fill by stage: network 0 gives 0, network 1 gives 0.1, and network 3
                        // gives 0.1. With network 2 the value comes from the server and
                        // registration states. For example, network 2, sendServerIp 2 and
                        // addToPrivate 1 give 0.7, and all three at 2 give 1. Unlisted codes fall
                        // back to the lower value of their branch.
                        when (network) {
                            0 -> 0f
                            1 -> 0.1f
                            2 ->
                                when (sendServerIp) {
                                    0 -> 0.3f
                                    1 -> 0.4f

                                    2 ->
                                        when (addToPrivate) {
                                            0 -> 0.4f
                                            1 -> 0.7f
                                            2 -> 1f
                                            3 -> 0.7f
                                            else -> 0.4f
                                        }

                                    3 -> 0.4f
                                    else -> 0.3f
                                }

                            3 -> 0.1f
                            else -> 0f
                        }
                    }
                },
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .height(9.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            colors = listOf(Color(0xFFFFD348), Color(0xFFFF8F2D)),
            backgroundColor = Color(0xFFF6F6FB),
            strokeCap = StrokeCap.Round,
        )
        SpacerShow(height = 20.dp)
        // 连接网络的阶段
        when (network) {
            // Network states 0 and 1 both show the connecting spinner. Any code other than 0 to 3
            // shows no network row at all.
            0, 1 ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 80.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Runs once, when this row enters composition. It starts the shared spin that
                    // every loading icon on this page reads.
                    LaunchedEffect(Unit) {
                        shouldRotate = true
                    }
                    ImageShow(
                        modifier =
                            Modifier
                                .rotate(rotationAngle)
                                .graphicsLayer {
                                    rotationZ = rotationAngle
                                },
                        resId = R.mipmap.icon_load_small,
                        height = 16.dp
                    )
                    SpacerShow(width = 8.dp)
                    Text(text = "摄像机正在连接网络", color = Color.Black, fontSize = 14.sp)
                }

            2 ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 80.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ImageShow(resId = R.mipmap.img_green_right, height = 16.dp)
                    SpacerShow(width = 8.dp)
                    Text(text = "摄像机连接网络成功", color = Color(0xFF00C462), fontSize = 14.sp)
                }

            3 ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 80.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ImageShow(resId = R.mipmap.img_red_wrong, height = 16.dp)
                    SpacerShow(width = 8.dp)
                    Text(text = "摄像机连接网络失败", color = Color.Black, fontSize = 14.sp)
                }
        }

        SpacerShow(height = 8.dp)

        // A failed network (3) hides the server and registration rows, because those stages do not
        // apply. The green-light check at the bottom takes their place.
        if (network != 3) {
            // 下发服务器的阶段
            when (sendServerIp) {
                // State 0 means not reached yet. It shows the gray check with the success wording
                // as a placeholder, and 2 turns the same text green.
                0 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_gray_right, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "服务器配置下发成功", color = Color(0xFFA4A4A4), fontSize = 14.sp)
                    }

                1 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Starts the shared spin when the server configuration is in progress.
                        LaunchedEffect(Unit) {
                            shouldRotate = true
                        }
                        ImageShow(
                            modifier =
                                Modifier
                                    .rotate(rotationAngle)
                                    .graphicsLayer {
                                        rotationZ = rotationAngle
                                    },
                            resId = R.mipmap.icon_load_small,
                            height = 16.dp
                        )
                        SpacerShow(width = 8.dp)
                        Text(text = "服务器配置正在下发", color = Color.Black, fontSize = 14.sp)
                    }

                3 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_red_wrong, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "服务器配置下发失败", color = Color.Black, fontSize = 14.sp)
                    }

                2 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_green_right, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "服务器配置下发成功", color = Color(0xFF00C462), fontSize = 14.sp)
                    }
            }

            SpacerShow(height = 8.dp)

            // 注册设备到云端的阶段
            when (addToPrivate) {
                // Same pattern as the server row: 0 is gray placeholder text, 1 spins, 2 is green
                // success and 3 is failure.
                0 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_gray_right, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "注册成功", color = Color(0xFFA4A4A4), fontSize = 14.sp)
                    }

                1 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Starts the shared spin while registration is in progress.
                        LaunchedEffect(Unit) {
                            shouldRotate = true
                        }
                        ImageShow(
                            modifier =
                                Modifier
                                    .rotate(rotationAngle)
                                    .graphicsLayer {
                                        rotationZ = rotationAngle
                                    },
                            resId = R.mipmap.icon_load_small,
                            height = 16.dp
                        )
                        SpacerShow(width = 8.dp)
                        Text(text = "注册到云", color = Color.Black, fontSize = 14.sp)
                    }

                2 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_green_right, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "注册成功", color = Color(0xFF00C462), fontSize = 14.sp)
                    }

                3 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_red_wrong, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "注册失败", color = Color.Black, fontSize = 14.sp)
                    }
            }
        }
        // The weighted spacer takes all leftover height, so the prompts below always sit at the
        // bottom edge whatever the rows above need.
        Spacer(modifier = Modifier.weight(1f))
        if (network == 0 || network == 1) {
            // 连接设备过程中的内容
            if (wireType == "1") {
                // The Wi-Fi password hint is offered only while connecting, and only when wireType
                // is "1".
                Text(
                    text = "听到语音提示“Wi-Fi密码错误”？",
                    color = color_8b,
                    fontSize = 14.sp,
                    modifier =
                        Modifier.debouncedClickable {
                            onHearWifiPasswordError.invoke()
                        }
                )
                SpacerShow(height = 35.dp)
            }
        } else if (network == 3) {
            // Asked only after a network failure. The two answers lead to separate callbacks.
            Text(text = "设备指示灯绿灯常亮吗?", color = Color.Black, fontSize = 16.sp)
            SpacerShow(height = 20.dp)
            Text(
                text = "不是绿灯常亮",
                color = Color(0xFFFFD348),
                fontSize = 13.sp,
                modifier =
                    Modifier.debouncedClickable {
                        onNoGreenLightStayLong.invoke()
                    }
            )
            SpacerShow(height = 15.dp)
            // The confirming answer is a button, while the negative answer is a clickable text
            // above it.
            BtnAndBottom("绿灯常亮") {
                onGreenLightStayLong.invoke()
            }
        }
    }
}
