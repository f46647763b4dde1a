/*
 * Shows a modal dialog while a device connects. When the dialog enters composition it calls
 * scanAction once and starts an 11-second timer. Two things pick the view: the caller-owned status
 * state and a local timeout flag. Status 0 before the timeout shows a waiting message with one
 * cancel button; any other case shows a failure panel with retry and cancel. Closing the dialog
 * and what cancel or retry actually do are left to the caller's callbacks. Two previews render
 * status 0 and status 1.
 */
package com.valrovex.basemodule.baseui

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.DebounceButton
import kotlinx.coroutines.delay

/**
 * 连接设备时弹出的提示弹框
 */
@Composable
fun DefineStartDialog(
    deviceName: String,
    onDismissRequest: () -> Unit,
    cancelAction: () -> Unit,
    retryAction: () -> Unit,
    scanAction: () -> Unit,
    status: State<Int>
) {
    // This reads status.value in the composable body, so it logs on every recomposition caused by
    // a status change, not just once.
    Log.e("remember", status.value.toString())
    //开始扫描
    LaunchedEffect(Unit) {
        scanAction()
    }

    /**
     * 是否已超时
     * 为 true 时显示连接失败提示，点击重试后重置为 false 并重新计时
     */
    var failure by remember {
        mutableStateOf(false)
    }

    // Keyed on failure, so when retry sets it back to false the running delay is cancelled and a
    // fresh 11 s count starts. When it turns true the effect also restarts, but writing true again
    // 11 s later changes nothing.
    LaunchedEffect(failure) {
        //11s后标记为超时
        delay(11000)
        failure = true
    }



    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        //固定字体缩放，不随系统字体变大
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density, 1f)
        ) {
            Surface(
                shape = RoundedCornerShape(15.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Text(
                        "提醒",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 20.dp)
                    )

                    Image(
                        painter = painterResource(R.mipmap.img_scan_device_in_dialog),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 12.dp)
                    )

                    Text(
                        text = "请将手机尽量靠近${deviceName}",
                        modifier = Modifier.padding(top = 12.dp),
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )

                    //状态为0且未超时，显示正在连接中
                    if (status.value == 0 && !failure) {
                        Text(
                            text = "正在连接中，请稍后...",
                            modifier = Modifier.padding(top = 20.dp),
                            color = Color(0xFF8B8B8B),
                            fontSize = 14.sp
                        )

                        // This only invokes the caller's callback; the dialog stays shown until
                        // the caller removes it from composition.
                        DebounceButton(
                            onClick = {
                                cancelAction()
                            }, modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp)
                                .padding(
                                    top = 50.dp,
                                    bottom = 22.dp
                                )
                        ) {
                            Text(text = "取消", modifier = Modifier.padding(vertical = 2.dp))
                        }
                    } else {  //连接失败或已超时
                        Row(
                            modifier = Modifier
                                .padding(top = 17.dp)
                                .padding(horizontal = 18.dp)
                                .background(
                                    color = Color(0xFFFFF5F5),
                                    shape = RoundedCornerShape(15.dp)
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Image(
                                painter = painterResource(R.mipmap.img_warning),
                                contentDescription = "",
                                modifier = Modifier.padding(start = 22.dp)
                            )

                            Text(
                                "连接失败，请确保设备开机，且手机离设备不超过10米范围",
                                modifier = Modifier
                                    .padding(horizontal = 22.dp)
                                    .padding(vertical = 8.dp),
                                color = Color(0xFFFF3B3B),
                                fontSize = 14.sp
                            )
                        }
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 17.dp)
                                .padding(top = 22.dp, bottom = 15.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both buttons get weight 1f, so they split the row width equally
                            // around the 12 dp spacer.
                            DebounceButton(
                                onClick = {
                                    failure = false
                                    retryAction()
                                }, modifier = Modifier.weight(1f)
                            ) {
                                Text(text = "重试", modifier = Modifier.padding(vertical = 2.dp))
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // A white container with a purple80 border sets this cancel button
                            // apart from the filled retry button beside it.
                            DebounceButton(
                                onClick = {
                                    cancelAction()
                                },
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                                border = BorderStroke(1.dp, purple80)
                            ) {
                                Text(text = "取消", modifier = Modifier.padding(vertical = 2.dp))
                            }
                        }
                    }
                }
            }
        }

    }
}

/**
 * With status 0 this preview shows the connecting view, because the timeout has not fired.
 */
@Preview(showBackground = true)
@Composable
private fun DefineStartDialogPreview() {
    XkAppTheme() {
        // The status state is passed by position as the last argument and is created with remember
        // so it survives recomposition of the preview.
        DefineStartDialog(deviceName = "设备", onDismissRequest = {
        }, cancelAction = {}, retryAction = {}, scanAction = {}, remember { mutableStateOf(0) }
        )

    }

}

/**
 * With status 1 the failure panel is chosen straight away, with no timeout needed.
 */
@Preview(showBackground = true)
@Composable
private fun DefineStartDialogPreview2() {
    XkAppTheme() {
        DefineStartDialog(deviceName = "设备", onDismissRequest = {
        }, cancelAction = {}, retryAction = {}, scanAction = {}, remember { mutableStateOf(1) }
        )
    }

}
