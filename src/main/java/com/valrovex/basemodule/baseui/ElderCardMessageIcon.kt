/*
 * Draws the img_message mipmap with a null content description, so accessibility services treat
 * the image as decorative.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valrovex.basemodule.R

@Composable
internal fun BoxScope.ElderCardMessageIcon() {
    Image(
        painter = painterResource(id = R.mipmap.img_message),
        null
    )

}
