/*
 * Builds a Compose row with a title on the left and, pushed to the right edge, an optional tag
 * followed by an icon-and-text entry that receives the caller's click action.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R as RE
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.util.signBackGround

@Composable
fun ShowDefaultLine(title: String, endStr:String,showDefault: Boolean = true, clickAction: () -> Unit) {
    Row(
         modifier = Modifier
            .background(Color.White)
            .padding(17.dp),
        verticalAlignment = Alignment.CenterVertically){
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 16.sp
        )
        // Weight 1f gives the spacer all leftover width, so the tag and end entry stay at the far
        // right whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))
        if (showDefault) {
            Text(
                text = "默认",
                 modifier = Modifier.signBackGround(),
                color = Color.Black,
                style = TextStyle(fontSize = 11.sp),
                fontSize = 11.sp
            )
        }
        // The row itself has no click modifier; clickAction is handed only to EndIconText.
        EndIconText(RE.mipmap.img_enter, endStr, clickAction, startPadding = Modifier.padding(start = 5.dp,end=5.dp), endTextSize = 14.sp,
            endDesAlpha = Color(0xFF333333)
        )
    }
}

@Preview(device = "id:wearos_large_round", showSystemUi = true, showBackground = true)
@Composable
private fun show() {
    // The empty trailing lambda fills clickAction, and showDefault keeps its default of true, so
    // the preview renders the tag.
    ShowDefaultLine(title = "测试1",endStr = "结束"){

    }
}
