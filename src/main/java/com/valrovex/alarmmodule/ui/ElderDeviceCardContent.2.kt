/*
 * Draws one selectable device tile: an icon and a short name, both looked up from the bean's
 * category and iteration number, with a 30 dp toggle button in the top-right corner. A missing
 * category or iteration number is replaced by 0 before the lookup. The card keeps no state of its
 * own: tapping only calls onSelected, and the checked look comes entirely from the caller's
 * selected flag.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.library_device.config.LbDeviceProperty

/**
 * 陪圈——选择设备界面的 Card 内部内容控件
 */
@Composable
fun ElderDeviceCard(
    elderDeviceBean: ElderDeviceBean,
    selected: Boolean,
    onSelected: () -> Unit
) {
    ConstraintLayout(modifier = Modifier.padding(5.dp)) {
        // Destructures three constraint references, and each one is bound below through
        // constrainAs.
        val (deviceImage, deviceText, selectButton) = createRefs()

        Image(
            painter = painterResource(
                LbDeviceProperty.getDeviceSmallIcon(
                    (elderDeviceBean.deviceCategory ?: 0),
                    "${elderDeviceBean.deviceIterationNumber ?: 0}"
                )
            ),
            contentDescription = "",
            modifier = Modifier.constrainAs(
                deviceImage
            ) {
                // The image is linked only by its bottom to the name's top, so it stacks directly
                // above the name.
                bottom.linkTo(deviceText.top)
            }
        )
        Text(
            text = LbDeviceProperty.getDeviceNameShort(
                (elderDeviceBean.deviceCategory ?: 0),
                "${elderDeviceBean.deviceIterationNumber ?: 0}"
            ), modifier = Modifier.constrainAs(
                deviceText
            ) {
                // The name is pinned 5 dp above the parent's bottom, so it forms the bottom row,
                // and the image hangs from it.
                bottom.linkTo(parent.bottom, margin = 5.dp)
            }
        )
        IconButton(
            onClick = onSelected, modifier = Modifier
                .constrainAs(selectButton) {
                    // The button is constrained to the parent's top-right corner, independently of
                    // the image and name chain.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .padding(0.dp)
                .size(30.dp)
        ) {
            // Chooses between the checked and unchecked drawables from selected, so the icon only
            // changes when the caller recomposes with a new flag.
            Icon(
                painter = if (selected) painterResource(id = R.drawable.ic_choosed_select) else painterResource(
                    id = R.drawable.ic_non_choose_select
                ),
                contentDescription = "",
            )
        }
    }
}
