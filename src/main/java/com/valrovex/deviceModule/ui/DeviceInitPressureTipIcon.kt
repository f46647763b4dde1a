/*
 * Draws the img_bind_yuyue_pressure_tip mipmap picture through painterResource, with no modifier,
 * so it takes the painter's intrinsic size and uses a generic content description.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valrovex.devicemodule.R

@Composable
fun DeviceInitPressureTipIcon(it: String) {
    Image(
        painter = painterResource(id = R.mipmap.img_bind_yuyue_pressure_tip),
        contentDescription = "icon"
    )
}
