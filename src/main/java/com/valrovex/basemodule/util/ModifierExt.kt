/*
 * Compose helpers for a yellow tag-shaped label background and a long-press handler, plus a sample
 * label that uses the tag style.
 */
package com.valrovex.basemodule.util

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp

/**
 * The background comes before the padding, so the yellow also covers the 8×1 dp padding. Corners
 * are 10, 0, 7 and 10 dp.
 */
fun Modifier.signBackGround(): Modifier = this
    .background(Color(0xFFFFD348), RoundedCornerShape(topStart = 10.dp, topEnd = 0.dp, bottomEnd = 7.dp, bottomStart = 10.dp))
    .padding(horizontal = 8.dp, vertical = 1.dp)

/**
 * Gesture detection is keyed on the receiver modifier and restarts when that key changes.
 */
fun Modifier.longClick(onLongClick: (Offset) -> Unit): Modifier = this.pointerInput(this) {
    val center = size.center
    val x = center.x
    val y = center.y
    Offset(x.toFloat(), y.toFloat())

    // onLongClick receives the press position in local pixels.
    detectTapGestures(
        onLongPress = onLongClick
    )
}


@Composable
fun p1() {
    Text(text = "默认", modifier = Modifier.signBackGround())
}
