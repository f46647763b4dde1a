/*
 * Renders one settings row as a white card, with a title on the left and a switch picture on the
 * right. The caller owns the on/off state: the card only picks the open or closed image from
 * isOpen and reports taps through onCheckedChange, so the picture changes only once the caller
 * flips its own state and passes the new isOpen back in.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R

/**
 * @describe 设置开关卡片
 */
@Composable
fun SettingEnableCard(title:String="标题",isOpen:Boolean = true,onCheckedChange:()->Unit={}) {

    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(15.dp, 10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)){
        Row (modifier = Modifier.padding(15.dp), verticalAlignment = Alignment.CenterVertically){
            Text( title, color = Color(0xff333333), fontSize = 14.sp)
            // The weighted spacer takes all free width, pushing the switch image to the card's
            // right edge whatever the title length.
            Spacer(modifier = Modifier.weight(1.0f))
            // The callback gets no value, so the caller must work out the new state from the
            // isOpen it passed in.
            Image(painter = painterResource(id = if (isOpen) R.mipmap.img_switch_open else R.mipmap.img_switch_close), contentDescription ="switch",
                modifier = Modifier.debouncedClickable(supportIndication = false) { onCheckedChange() })
        }
    }
}

@Preview
@Composable
private fun SettingEnableCardPre(){
    // The no-op callback means taps in the preview never change the picture.
    SettingEnableCard("标题", true, {})
}
