/*
 * Draws one settings row with a title, an optional tappable question icon, and an on/off switch
 * image pushed to the right edge. The row keeps no state; onCheckedChange only reports the tap, so
 * the switch image changes only when the caller passes a new isOpen.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R

/**
 * questionClick also decides whether the icon exists: null hides the question icon entirely, and
 * any lambda shows it and runs on tap.
 */
@Composable
fun DeviceParameterSettingLineUi(
    modifier: Modifier = Modifier,
    title: String,
    isOpen: Boolean,
    questionClick: (() -> Unit)? = null,
    onCheckedChange: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 17.dp, end = 7.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        if (questionClick != null) {
            Image(
                painter = painterResource(id = R.mipmap.img_device_setting_question),
                contentDescription = "疑问",
                modifier = Modifier
                    .clip(CircleShape)
                    .debouncedClickable(onClick = questionClick)
            )
        }

        // The weighted spacer takes all leftover width, so the switch sits at the right end
        // whatever the title length; without it the switch would follow the title directly.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = if (isOpen) R.mipmap.img_switch_open else R.mipmap.img_switch_close),
            contentDescription = "switch open",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .debouncedClickable(onClick = onCheckedChange)
        )

        // The fixed 16dp gap keeps the switch off the right edge, roughly mirroring the title's
        // 17dp start padding.
        Spacer(modifier = Modifier.width(16.dp))
    }
}

@PreviewLensMyModule
@Composable
fun DeviceParameterSettingLineUiPre() {
    // The preview passes a non-null questionClick so the question icon appears, and isOpen false
    // to show the closed switch image.
    DeviceParameterSettingLineUi(title = "高灵敏度心率检测", isOpen = false, questionClick = {}, onCheckedChange = {})
}
