/*
 * Holds reusable Compose content lambdas for a record screen's lazy list: two padded image items
 * from mipmap resources, a bold section title and an empty block. The item lambdas take
 * LazyItemScope as their receiver, so callers invoke them where a lazy list item scope is in hand.
 */
package com.valrovex.recordmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.recordmodule.R

/**
 * Emits no UI when invoked.
 */
internal val lambda1: @Composable () -> Unit = @Composable {
}

internal val bigItem1Image: @Composable LazyItemScope.() -> Unit = @Composable {
    Image(
        painter = painterResource(id = R.mipmap.img_big_item1),
        contentDescription = "",
        modifier = Modifier.padding(top = 30.dp)
    )
}

/**
 * Same image item as bigItem1Image, but with a 10dp top gap.
 */
internal val bigItem2Image: @Composable LazyItemScope.() -> Unit = @Composable {
    Image(
        painter = painterResource(id = R.mipmap.img_big_item2),
        contentDescription = "",
        modifier = Modifier.padding(top = 10.dp)
    )
}

internal val healthClassroomTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    // The text colour is opaque black in ARGB form, and weight 600 is semi-bold.
    Text(
        text = "健康课堂",
        modifier = Modifier.padding(top = 23.dp, start = 15.dp),
        fontSize = 17.sp,
        color = Color(0xFF000000),
        fontWeight = FontWeight(600)
    )
}
