/*
 * Shows the selected or unselected button image depending on the flag. Neither image has a content
 * description, so the state is shown only visually.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valrovex.basemodule.R

@Composable
internal fun ElderDeviceCardSelectIcon(selected: Boolean) {
    if (selected) {
        Image(painterResource(R.mipmap.img_select_btn), contentDescription = null)
    } else {
        Image(painterResource(R.mipmap.img_unselect_btn), contentDescription = null)
    }
}
