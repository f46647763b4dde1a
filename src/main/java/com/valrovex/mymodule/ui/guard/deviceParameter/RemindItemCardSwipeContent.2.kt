/*
 * Draws one reminder as the face of a swipeable card: the bold reminder time sits at the top left,
 * the one-line content sits beneath it, and a switch sits at the right edge. The switch shows on
 * only when remindEnable equals 1. Toggling it changes no local state and only calls
 * onSwitchChange, so the switch stays where it is until the caller recomposes with an updated
 * bean.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.valrovex.mymodule.bean.response.WT1dRemindBean

/**
 * The BoxScope receiver means this can only be called from inside a Box's content lambda.
 */
@Composable
internal fun BoxScope.RemindItemCardSwipeContent(
    bean: WT1dRemindBean.DataBean,
    onSwitchChange: () -> Unit
) {
    // The background comes before the padding, so the 5dp bottom padding is painted white as well.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 5.dp)
    ) {
        // Each of the three references is bound to exactly one child below through constrainAs.
        val (tvTime, tvContent, swReminderOK) = createRefs()

        // 提醒信息
        Text(
            text = bean.remindTime,
            maxLines = 1,
            style = CMTextStyle.common.copy(
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier
                .constrainAs(tvTime) {
                    start.linkTo(parent.start, 28.dp)
                    top.linkTo(parent.top, 28.dp)
                }
        )
        // The fixed 280dp width, together with maxLines 1 and Ellipsis, cuts long content off with
        // an ellipsis.
        Text(
            text = bean.content,
            maxLines = 1,
            style = CMTextStyle.normal.copy(
                fontWeight = FontWeight.Normal
            ),
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .width(280.dp)
                .constrainAs(tvContent) {
                    start.linkTo(parent.start, 28.dp)
                    top.linkTo(tvTime.bottom, 6.dp)
                    // Linking the bottom to the parent adds a 10dp gap below the content, which
                    // with the 5dp padding sets the row's height.
                    bottom.linkTo(parent.bottom, 10.dp)
                }
        )

        // 提醒状态
        Switch(
            checked = bean.remindEnable == 1,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.mainAccent,
                checkedTrackColor = MaterialTheme.colors.accent
            ),

            // true = on, false = off
            onCheckedChange = {
                onSwitchChange.invoke()
            },
            modifier = Modifier.constrainAs(swReminderOK) {
                end.linkTo(parent.end, 5.dp)
                // The switch is centered on the whole row's height, not lined up with either text.
                centerVerticallyTo(parent)
            }
        )


    }
}
