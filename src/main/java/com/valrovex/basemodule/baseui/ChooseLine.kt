/*
 * Renders a tappable settings-style row: a left spacer, an optional required-marker image, the
 * title, a flexible gap, then EndIconText carrying the end description and icon. Any tap on the
 * row calls clickEvent; the composable holds no state.
 */
package com.valrovex.basemodule.baseui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * icon is nullable and forwarded unchanged to EndIconText, and endTextColor is passed as its
 * endDesAlpha argument.
 */
@Composable
/**
 *  平台层右边带箭头的选择条
 */
fun ChooseLine(
    tile:String,
    titleSize: TextUnit = 16.sp,
    endTextSize: TextUnit = 16.sp,
    endDes : String = "请选择",
    endTextColor: Color = Color(0xFFB5B5B5),
    mustChoose :Boolean = true,
    @DrawableRes icon: Int? = R.mipmap.img_enter,
    backgroundColor: Color = Color.Transparent,
    clickEvent :(()->Unit) ,
){

    // Background and click handler come before padding, so both cover the 17dp vertical padding
    // and the full row height is the touch area.
    Row (modifier = Modifier
        .background(
            backgroundColor
        )
        .debouncedClickable { clickEvent() }
        .padding(
        horizontal = 0.dp,
        vertical = 17.dp
    ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically){

        Spacer(modifier = Modifier.width(15.dp))
        // The marker image shows only when mustChoose is true, which is the default.
        if(mustChoose){
            Image(painter = painterResource(id = R.mipmap.img_must_choose), contentDescription = "必选")
        }

        Text(
            modifier = Modifier.padding(start = 3.dp) ,
            text = tile ,
            color = Color.Black ,
            fontSize = titleSize
        )

        // This weighted spacer takes all remaining width, pushing EndIconText to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        EndIconText(icon =icon, endDes = endDes, endDesAlpha = endTextColor ,
            startPadding = Modifier.padding(end = 15.dp),contentPadding = Modifier.padding(end = 5.dp), endTextSize = endTextSize)

    }

}

@Preview
@Composable
fun ChooseLinePre(){
    // The preview uses every default and an empty click lambda.
    ChooseLine(tile = "标题"){

    }

}
