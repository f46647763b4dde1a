package com.valrovex.xinke.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valrovex.basemodule.message.msg.SystemNotification
import com.valrovex.xinke.R

@Composable
fun SystemNotificationView(bean: SystemNotification, clickAction: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier.width(300.dp)
    ) {
        val (trumpet, bg, content, bottomLay) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .wrapContentSize()
                .width(300.dp)
                .background(
                    Color.White, RoundedCornerShape(
                        0.dp, 0.dp, 15.dp, 15.dp
                    )
                )
                .constrainAs(bottomLay) {
                    // The white panel hangs below the trumpet, not the banner. Its empty content
                    // plus 30dp padding make it a 30dp strip with rounded bottom corners.
                    top.linkTo(trumpet.bottom)
                }
                .padding(bottom = 30.dp)
        ) {
        }
        Image(
            painter = painterResource(id = R.mipmap.img_notification),
            contentDescription = "通知",
            modifier = Modifier
                .width(300.dp)
                .constrainAs(bg) {
                    top.linkTo(parent.top)
                },
            contentScale = ContentScale.FillWidth
        )
        // A null title falls back to the same "通知" label; an empty title is kept as is.
        val title = bean.title?:"通知"
        // Longer titles are cut to 20 characters plus "...", so a 25-character title shows as 23.
        // The 150dp width and four-line limit can clip it further.
        Text(text = if (title.length>20) title.substring(0, 20)+"..." else title,
            modifier = Modifier
                .widthIn(max = 150.dp)
                .constrainAs(content) {
            top.linkTo(bg.bottom)
        }, color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
            )

        // Declared last, so the trumpet draws over the banner, which is also pinned to the top.
        Image(
            painter = painterResource(id = R.mipmap.img_trumpet),
            contentDescription = "喇叭",
            modifier = Modifier.constrainAs(trumpet) {
                top.linkTo(parent.top)
            })
    }
}
