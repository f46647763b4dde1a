package com.valrovex.basemodule.baseui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.textCommon

/** An icon followed by a text in one row; the row is clickable when onClick is given. */
@Composable
fun StartIconText(
    @DrawableRes icon: Int,
    text: String,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier.padding(start = 3.dp),
    textColor: Color = textCommon,
    fontSize: TextUnit = 14.sp,
    iconModifier: Modifier = Modifier,
) {
    Row(
        modifier = if (onClick != null) modifier.clickable { onClick() } else modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = icon), contentDescription = null, modifier = iconModifier)
        Text(text = text, modifier = textModifier, color = textColor, fontSize = fontSize)
    }
}
