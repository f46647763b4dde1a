package com.valrovex.xinke.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.message.msg.MsgFrequent
import com.valrovex.basemodule.message.msg.MsgNeedPayOder
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.xinke.R

// Unpaid order reminder card with a cancel and a confirm button.
@Composable
fun MsgNeedPayOrderRemindNotification(
    bean: MsgNeedPayOder,
    clickAction: () -> Unit,
sureAction: () -> Unit
) {
    Column(
        modifier = Modifier.width(262.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // fillMaxWidth stretches the background to the card's fixed 262dp width.
            Image(
                painter = painterResource(id = R.mipmap.img_jiaofei_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
            )
            // The title is laid over the background image, and its padding places it on the
            // artwork; a null title shows as empty text.
            Text(
                text = bean.title ?: "",
                modifier = Modifier.padding(start = 25.dp, top = 44.dp),
                color = Color.Black,
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // A null content shows as empty text; the top padding applies before the horizontal inset.
        Text(
            text = bean.content ?: "",
            modifier = Modifier.padding(top = 10.dp).padding(horizontal = 20.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 13.sp,

            )

        Spacer(Modifier.height(40.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both images splits the row width equally, so cancel and confirm are
            // always the same width.
            Image(
                painter = painterResource(id = R.mipmap.img_jiaofei_cancel),
                contentDescription = "",
                modifier = Modifier.debouncedClickable(onClick = clickAction).weight(1f)
            )
            Image(
                painter = painterResource(id = R.mipmap.img_jiaofei_sure),
                contentDescription = "",
                modifier = Modifier.debouncedClickable(onClick = sureAction).weight(1f)
            )
        }

        Spacer(Modifier.height(25.dp))

    }
}

@Preview
@Composable
fun MsgFrequentViewPre() {
    // Preview with a default MsgFrequent and a click handler that does nothing.
    MsgFrequentView(MsgFrequent()){

    }
}
