package com.valrovex.messagemodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.messagemodule.bean.MainMsgInfo

/**
 * One category row of the message centre: icon with unread count, title, latest message and its
 * time. The whole row is the click target.
 */
@Composable
fun ItemMainMsgView(msgInfo: MainMsgInfo, onClick: (MainMsgInfo) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp))
            .debouncedClickable { onClick(msgInfo) }
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box {
            Image(
                painter = painterResource(id = msgInfo.getMainIconShow()),
                contentDescription = msgInfo.getMainTitleShow(),
                modifier = Modifier.size(44.dp)
            )
            val unread = msgInfo.unreadCount ?: 0
            if (unread > 0) {
                Text(
                    text = if (unread > 99) "99+" else unread.toString(),
                    color = Color.White,
                    fontSize = 10.sp,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(Color(0xFFFF4D4F), CircleShape)
                        .padding(horizontal = 5.dp)
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = msgInfo.getMainTitleShow(),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = DayUtil.getTimeForWeek(msgInfo.recordTime ?: 0L, false),
                    color = color_b5,
                    fontSize = 12.sp
                )
            }
            Text(
                text = msgInfo.getShowContent().ifEmpty { "暂无消息" },
                color = color_8b,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}
