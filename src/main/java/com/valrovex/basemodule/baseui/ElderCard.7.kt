package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.util.debouncedClickable

/**
 * Elder list long-press action dialog.
 *
 * @param itemList   action labels displayed for the long-pressed elder.
 * @param onEvent    callback fired with the selected action label.
 * @param onCancel   callback fired when the user taps the cancel item.
 */
@Composable
internal fun ElderLongClickDialog(
    itemList: List<String>  = mutableListOf(
        "客服接警设置", "分享至微信", "开通守护服务", "取消关注长者"
    ),
    onEvent: (String) -> Unit,
    onCancel: () -> Unit
){
    // Padding for the navigation bar is applied before the clip and background, so the white
    // rounded sheet sits above the system bar instead of under it. Clipping before background
    // keeps the top corners rounded. With the four default labels the height is 5 × 45 + 10 + 5 =
    // 240dp, plus the bar inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
            .background(color = Color.White)
            .padding(top = 10.dp, bottom = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The first list passed in is kept for the lifetime of the dialog.
        val list = remember { itemList }
        // Each label becomes one 45dp row. An empty list leaves only the cancel row. Duplicate
        // labels cannot be told apart in onEvent.
        list.forEach {
            Box(
                modifier = Modifier.fillMaxWidth().height(45.dp)
                    .debouncedClickable { onEvent.invoke(it) },
                contentAlignment = Alignment.Center
            ){
                Text(it, color = Color.Black, fontSize = 15.sp, textAlign = TextAlign.Center)
            }
        }
        // The cancel row is always added last and reports through onCancel. A "取消" label inside
        // itemList still goes to onEvent.
        Box(
            modifier = Modifier.fillMaxWidth().height(45.dp)
                .debouncedClickable { onCancel.invoke() },
            contentAlignment = Alignment.Center
        ){
            Text("取消", color = color_Text_Yellow, fontSize = 15.sp, textAlign = TextAlign.Center)
        }
    }
}
