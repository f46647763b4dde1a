package com.valrovex.xinke.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valrovex.basemodule.message.msg.SystemNotification
import com.valrovex.xinke.R

/**
 * Notification card: a trumpet image with a 300dp white card below it, bottom corners rounded
 * 15dp. clickAction runs on each press of the confirm button.
 */
@Composable
internal fun SystemNotificationView(
    bean: SystemNotification,
    modifier: Modifier = Modifier,
    clickAction: () -> Unit
) {
    // Constraint changes between recompositions are animated rather than applied at once.
    ConstraintLayout(modifier, animateChanges = true, content = {
        val (trumpet, notify, title, content) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .wrapContentSize()
                .width(300.dp)
                .background(Color.White, shape = RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp))
                .constrainAs(content, TopBelowReferenceConstraint(trumpet))
                .padding(bottom = 30.dp)
        ) {
            // These references belong to the inner layout, so the text and button are placed
            // relative to the card.
            val (refcontent, refconfirm) = createRefs()
            // A null content renders as an empty string.
            Text(
                text = bean.content ?: "",
                modifier = Modifier.constrainAs(refcontent, ParentTopStartConstraint),
            )
            Button(
                onClick = ClickActionCallback(clickAction),
                modifier = Modifier.constrainAs(refconfirm, ContentBelowConstraint(refcontent)),
            ) {
                Text(text = "确定")
            }
        }
        Image(
            painter = painterResource(id = R.mipmap.img_notification),
            contentDescription = "通知",
            modifier = Modifier
                .width(300.dp)
                .constrainAs(notify) {
                    top.linkTo(parent.bottom)
                },
            contentScale = ContentScale.FillWidth,
        )

        val titlesize: Int = 20
        val notiContent: String = bean.title ?: "通知"

        // Titles longer than titlesize are cut and marked with an ellipsis
        val downlevel = notiContent.length > titlesize

        Text(
            text = if (downlevel) notiContent.substring(0, titlesize) + "..." else notiContent,
            modifier = Modifier
                .widthIn(max = 150.dp)
                .constrainAs(title) {
                    // Linking both top and bottom centres the title vertically on the notification
                    // image. A 25-character title becomes 20 characters plus "...", and the 150dp
                    // width or 4-line limit may clip it further.
                    top.linkTo(notify.top)
                    start.linkTo(notify.start)
                    bottom.linkTo(notify.bottom)
                },
            color = Color.Black,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )

        Image(
            painter = painterResource(id = R.mipmap.img_trumpet),
            contentDescription = "喇叭",
            modifier = Modifier
                .constrainAs(trumpet) {
                    start.linkTo(parent.start, margin = 23.dp)
                    // The card is constrained below this image, so this margin also pushes the
                    // card down.
                    top.linkTo(parent.top, margin = 80.dp)
                },
        )
    })

}
