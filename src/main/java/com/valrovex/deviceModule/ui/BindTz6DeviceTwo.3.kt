package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.devicemodule.R

// ---- UI Components ----

// Rounded white row with a radio icon reflecting the selection state and a title.
@Composable
private fun RadioChooseItem(title: String, choose: Boolean, clickAction:()->Unit) {
    // Modifier order matters: background and click handler come before padding, so the whole
    // rounded area, including the 17dp inset, takes taps, with ripple disabled.
    Row(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(15.dp))
            .debouncedClickable(showRipple = false) { clickAction() }
            .padding(17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon and announce only
        // the title, so selection state is shown visually only.
        Image(
            painter = painterResource(
                id = if (choose) {
                    R.mipmap.icon_circle_yellow_select2
                } else {
                    R.mipmap.icon_circle_yellow_unselect2
                }
            ), contentDescription = null
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = title, fontSize = 14.sp, color = Color(0xFF333333), modifier = Modifier
                .padding(end = 15.dp)
        )
    }
}

@Preview(widthDp = 300, heightDp = 200)
@Composable
fun PageTwoPre1(){
    XkAppTheme {

    }
}

@Composable
fun PageTwoPre2(){
    XkAppTheme {

    }
}

@Composable
fun PageTwoPre3(){
    XkAppTheme {

    }
}

@Composable
fun PageTwoPre5(){
    XkAppTheme {

    }
}
