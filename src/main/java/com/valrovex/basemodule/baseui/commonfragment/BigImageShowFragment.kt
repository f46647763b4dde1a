/*
 * Draws a Column that fills all the space given to it on a black background; its content block is
 * empty, so only the black area shows.
 */
package com.valrovex.basemodule.baseui.commonfragment

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun BigImageShowFragment() {
    val bannerList = mutableListOf<Bitmap>()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {

    }
}
