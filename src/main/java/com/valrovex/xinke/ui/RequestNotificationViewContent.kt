/*
 * This is the body of a notification-permission prompt: a 300dp-wide ConstraintLayout that places
 * a scrollable description above a row of two buttons. Callers supply both actions. The left
 * button is white with a purple border and runs cancelAction. The right button is yellow and runs
 * clickAction. Both go through DebounceButton, and their labels come from the two private
 * composables at the end.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton

@Composable
internal fun RequestNotificationViewContent(cancelAction: () -> Unit, clickAction: () -> Unit) {
    ConstraintLayout(modifier = Modifier.width(300.dp)) {
        val (buttonRow, etView, tvDescription) = createRefs()

        // 文字描述
        Text(
            modifier = Modifier
                .width(260.dp)
                .heightIn(max = 400.dp)
                .verticalScroll(rememberScrollState())
                .constrainAs(tvDescription) {
                    top.linkTo(parent.top, 20.dp)
                    start.linkTo(parent.start, 20.dp)
                    end.linkTo(parent.end, 20.dp)
                    // The start and end insets are 20dp each, so fillToConstraints gives 300 − 40
                    // = 260dp, which matches the width modifier. The text's height is capped at
                    // 400dp and it scrolls beyond that.
                    width = Dimension.fillToConstraints
                },
            text = "开启手机通知，方可及时收到长者的报\n警、活动统计、睡眠统计、实时监护等\n信息",
            color = Color.Black,
            fontSize = 14.sp
        )

        Row(
            modifier = Modifier.constrainAs(buttonRow) {
                // goneMargin only applies when the description is gone; otherwise the row sits
                // directly under the text with no gap.
                top.linkTo(tvDescription.bottom, goneMargin = 20.dp)
                // The 20dp bottom link sets the prompt's bottom padding.
                bottom.linkTo(parent.bottom, 20.dp)
                width = Dimension.fillToConstraints
            }
        ) {
            // Three 10dp spacers surround the two weight(1f) buttons, so each button gets half of
            // the row width left after 30dp.
            Spacer(modifier = Modifier.width(10.dp))
            DebounceButton(
                onClick = cancelAction,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White
                ),
                border = BorderStroke(1.dp, purple80),
                content = { cancelLabel() }
            )

            Spacer(modifier = Modifier.width(10.dp))
            DebounceButton(
                onClick = clickAction,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow,
                    contentColor = textCommon
                ),
                content = { confirmLabel() }
            )
            // This trailing spacer mirrors the leading one.
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}

/**
 * The cancel label sets its font size to 14sp explicitly.
 */
@Composable
private fun cancelLabel() {
    Text("暂不开启", color = Color.Black, fontSize = 14.sp)
}

/**
 * The confirm label sets only its color, so its font size comes from the surrounding text style
 * rather than 14sp.
 */
@Composable
private fun confirmLabel() {
    Text("开启", color = Color.Black)
}
