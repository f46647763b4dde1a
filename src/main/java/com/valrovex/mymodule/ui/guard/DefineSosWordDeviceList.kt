package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.mymodule.bean.response.StartLearningBean

// The keyword screen's device list: a tip, a gap, then one card per device that can learn.

internal fun DefineSosWordDeviceList(
    deviceList: State<List<StartLearningBean.DataBean>>,
    startLearningAction: (StartLearningBean.DataBean) -> Unit,
): LazyListScope.() -> Unit = { deviceListContent(deviceList, startLearningAction) }

internal val defineSosWordLambda1: @Composable () -> Unit = {
    Text("请选择需要设置喊话报警关键词的设备", Modifier.padding(horizontal = 15.dp, vertical = 10.dp), color = Color(0xFF333333), fontSize = 14.sp)
}

internal val defineSosWordLambda2: @Composable () -> Unit = { Spacer(Modifier.height(5.dp)) }

/** The learning control at a card's end. */
internal val defineSosWordLambda3: @Composable () -> Unit = {
    Text("设置关键词", color = Color(0xFF027BE3), fontSize = 13.sp)
}
