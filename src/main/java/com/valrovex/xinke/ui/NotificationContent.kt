/*
 * Shows a system notification as a fixed-width, scrollable block of text with a tappable image
 * button below it and a white label drawn over that button. Only the image calls clickAction; the
 * label has no click handler of its own.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.valrovex.basemodule.message.msg.SystemNotification
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.xinke.R

@Suppress("FunctionName")
@Composable
internal fun NotificationContent(bean: SystemNotification, clickAction: () -> Unit, modifier: Modifier = Modifier) {
    ConstraintLayout(modifier) {
        // ref is the button image, btnRef is the label drawn over it, and contentRef is the
        // scrolling text.
        val (ref, btnRef, contentRef) = createRefs()
        val content = bean.content ?: ""
        // A null content is replaced by an empty string and a null msgType by 0. The result of
        // getShowContent is passed through toString, so it need not be a String.
        val showContent = getShowContent(content, bean.msgType ?: 0)
        // heightIn comes before verticalScroll, so the scroll area stops growing at 380dp. Longer
        // text scrolls inside it instead of pushing the button further down.
        Text(
            text = showContent.toString(), color = Color(0xFF8B8B8B), fontSize = 14.sp,
            modifier = Modifier.width(220.dp)
                .heightIn(max = 380.dp)
                .verticalScroll(rememberScrollState())
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )
        // Button image sits below the scrollable content.
        Image(
            painter = painterResource(id = R.mipmap.img_notification_button),
            contentDescription = "",
            modifier = Modifier.constrainAs(ref) {
                // Linking both start and end to the text centers the image under the 220dp column.
                top.linkTo(contentRef.bottom)
                start.linkTo(contentRef.start)
                end.linkTo(contentRef.end)
            }
                .debouncedClickable { clickAction() }
        )
        // Linking all four sides to the image centers the label over it, both across and down.
        Text("我知道了", color = Color.White, fontSize = 17.sp, modifier = Modifier.constrainAs(btnRef) {
            start.linkTo(ref.start)
            end.linkTo(ref.end)
            top.linkTo(ref.top)
            bottom.linkTo(ref.bottom)
        })
    }
}
