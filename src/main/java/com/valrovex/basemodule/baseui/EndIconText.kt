package com.valrovex.basemodule.baseui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.util.debouncedClickable

/**
 * A text followed by an icon in one row (the icon is left out when null); the row is clickable
 * when onClick is given. startPadding goes on the row, contentPadding on the text.
 */
@Composable
fun EndIconText(
    @DrawableRes icon: Int?,
    endDes: String,
    onClick: (() -> Unit)? = null,
    endDesAlpha: Color = color_b5,
    startPadding: Modifier = Modifier,
    contentPadding: Modifier = Modifier,
    endTextSize: TextUnit = 16.sp,
) {
    Row(
        modifier = if (onClick != null) startPadding.debouncedClickable { onClick() } else startPadding,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = endDes, modifier = contentPadding, color = endDesAlpha, fontSize = endTextSize)
        if (icon != null) {
            Image(painter = painterResource(id = icon), contentDescription = null)
        }
    }
}
