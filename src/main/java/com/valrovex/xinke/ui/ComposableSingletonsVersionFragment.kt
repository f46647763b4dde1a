/*
 * Holds two reusable composables that draw the module's background mipmap with FillBounds, so the
 * image stretches to whatever bounds it is given and ignores its own aspect ratio.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.valrovex.loginModule.R

object `ComposableSingletons$VersionFragmentKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.mipmap.background),
            contentScale = ContentScale.FillBounds,
            contentDescription = "背景色",
        )
    }

    /**
     * Same image, scaling and description as lambda_1, so the two render identically.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.mipmap.background),
            contentScale = ContentScale.FillBounds,
            contentDescription = "背景色",
        )
    }
}
