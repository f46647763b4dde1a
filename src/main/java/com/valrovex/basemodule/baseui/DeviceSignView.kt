/*
 * Maps a signal strength number to one of five bar icons and shows it beside the number, in green
 * when positive and grey otherwise.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R

@Composable
fun DeviceSignView(sign: Int = 0){
    // Zero shows sign0 and negatives fall into the below-25 branch. Values from 75 to 99 reuse
    // sign3, and only 100 or more shows sign4.
    val res = if(sign == 0){
        R.mipmap.img_device_sign0
    }else if(sign < 25){
        R.mipmap.img_device_sign1
    }else if(sign < 50){
        R.mipmap.img_device_sign2
    }else if(sign < 75){
        R.mipmap.img_device_sign3
    }else if(sign >= 100){
        R.mipmap.img_device_sign4
    }
    else{
        R.mipmap.img_device_sign3
    }
    StartIconText(res,text = sign.toString(),modifier = Modifier.padding(start = 5.dp), textColor = if(sign > 0) Color(0xFF07C76D) else Color(0xFFCECECE), fontSize = 10.sp)
}

@Preview
@Composable
 fun DeviceSignViewPre(){
    DeviceSignView()
}
