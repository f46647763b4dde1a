/*
 * Draws the icon_scan_tip_2 mipmap picture at its intrinsic size through painterResource, with no
 * modifier and a generic content description.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valrovex.devicemodule.R

@Composable
fun DeviceInitScanTip2Icon(it: String) {
    Image(
        painter = painterResource(id = R.mipmap.icon_scan_tip_2),
        contentDescription = "icon"
    )
}
