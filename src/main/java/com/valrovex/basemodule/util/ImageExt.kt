/*
 * Compose helpers that draw a drawable resource as an Image, or an empty Spacer, with an optional
 * fixed height and width. The one-size ImageShow overload hands off to the two-size overload,
 * using the same value for both sides. Both size-aware helpers build their size modifiers first
 * and append the caller's modifier after them.
 */
package com.valrovex.basemodule.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
@NonRestartableComposable
fun ImageShow(
    modifier: Modifier = Modifier,
    resId: Int,
    height: Dp? = null,
    description: String = "",
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {
    // Height is passed twice, as both height and width, so a 24.dp height draws a 24 by 24 dp
    // image, and a null height leaves both sides unset.
    ImageShow(
        modifier,
        resId,
        height,
        height,
        description,
        alignment,
        contentScale,
        alpha,
        colorFilter
    )
}


@Composable
@NonRestartableComposable
fun ImageShow(
    modifier: Modifier = Modifier,
    resId: Int,
    height: Dp? = null,
    width: Dp? = null,
    description: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {
    Image(
        painter = painterResource(id = (resId)),
        contentDescription = description,
        modifier = Modifier.let { if (null != height) it.height(height) else it }
            .let { if (null != width) it.width(width) else it }
            .then(modifier),
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}


@Composable
fun SpacerShow(modifier: Modifier = Modifier, height: Dp? = null, width: Dp? = null) {
    // Built the same way as the image modifier: optional height, then optional width, then the
    // caller's modifier.
    Spacer(
        modifier = Modifier
            .let { if (null != height) it.height(height) else it }
            .let { if (null != width) it.width(width) else it }
            .then(modifier)
    )
}
