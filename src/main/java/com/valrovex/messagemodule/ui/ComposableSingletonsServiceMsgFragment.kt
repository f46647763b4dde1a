/*
 * Keeps shared composables for the service message screen: a small yellow dot and a
 * ServiceMesContent filled with placeholder values, each built once in this object.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.messagemodule.bean.NurseDetailBean

internal object ComposableSingletonsServiceMsgFragment {

    /**
     * Ignores its type argument and always draws the same dot. Clip comes before background, so
     * the fill is circular and 6 dp across.
     */
    internal val lambda1: @Composable (type: String) -> Unit = {
        Spacer(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color(0xFFF9C700))
                .size(6.dp)
        )
    }

    /**
     * Renders ServiceMesContent with a fresh nav controller, INIT network status, a retry handler
     * that does nothing, an empty task name and status, and two default attendance entries.
     */
    internal val lambda2: @Composable () -> Unit = {
        ServiceMesContent(
            navHostController = rememberNavController(),
            request = NetWorkStatusEnum.INIT,
            requestAction = {},
            nurseName = "",
            list = listOf(
                NurseDetailBean.BodyBean.AttendanceDetailVOBean(),
                NurseDetailBean.BodyBean.AttendanceDetailVOBean()
            ), careObjectName = ""
        )
    }
}
