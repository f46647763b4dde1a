/*
 * Draws the 160dp body of the voice-recording tip: either a cancel prompt, or a recorder icon with
 * a level image and a countdown or slide-up hint. moveOut is read as Compose state, so changing it
 * recomposes the tip. remainingTime and videoLevel are fixed for each instance, so new values need
 * a new instance built by the caller.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valrovex.alarmmodule.R

class TipDialogCardContent(
    private val moveOut: MutableState<Boolean>,
    private val remainingTime: Int,
    private val videoLevel: Int
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        p1.apply {
            Column(
                modifier = Modifier.size(160.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reading moveOut.value here subscribes this composition to it. When it is true,
                // the cancel image and the release-to-cancel text replace both the recorder row
                // and the countdown.
                if (moveOut.value) {
                    Image(
                        painterResource(id = R.mipmap.img_cancel),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 40.dp)
                    )
                    Text("松开手指取消发送", modifier = Modifier.padding(top = 10.dp), color = Color.White)
                } else {
                    Row(
                        modifier = Modifier.padding(top = 30.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painterResource(id = R.mipmap.img_recorder),
                            contentDescription = ""
                        )
                        Image(
                            painterResource(
                                id = when (videoLevel) {
                                    1 -> R.mipmap.v1
                                    2 -> R.mipmap.v2
                                    3 -> R.mipmap.v3
                                    4 -> R.mipmap.v4
                                    5 -> R.mipmap.v5
                                    6 -> R.mipmap.v6
                                    7 -> R.mipmap.v7
                                    else -> R.mipmap.v1
                                }
                            ),
                            contentDescription = ""
                        )
                    }
                    // remainingTime is divided by 10 with integer division before it is shown as
                    // seconds, and only values below 100 reach the countdown. For example, 95
                    // shows 9 seconds, while 100 or more shows the slide-up hint instead.
                    if (remainingTime < 100) {
                        Text("剩余${remainingTime / 10}秒", modifier = Modifier.padding(top = 10.dp), color = Color.White)
                    } else {
                        Text("手指上滑取消发送", modifier = Modifier.padding(top = 10.dp), color = Color.White)
                    }
                }
            }
        }
    }
}
