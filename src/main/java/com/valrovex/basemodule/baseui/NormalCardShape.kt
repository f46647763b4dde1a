package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A full-width card with rounded corners, inset 10dp, holding [content] in a column. */
@Composable
fun NormalCardShape(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(backgroundColor)
    ) {
        content()
    }
}

/** One clickable row of a [NormalCardShape], on the card's own (transparent) background. */
@Composable
fun NormalTransparentTop(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    needPadding: Boolean = false,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .then(if (needPadding) Modifier.padding(horizontal = 16.dp, vertical = 12.dp) else Modifier)
    ) {
        content()
    }
}
