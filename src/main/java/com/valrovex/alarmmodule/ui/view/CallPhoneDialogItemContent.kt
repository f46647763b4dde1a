/*
 * Draws one row of a call list: a device icon, a thin divider across the top, a name, an optional
 * role tag and a phone number with its own icon. The icon is chosen from the item's device type
 * and, for several types, its iteration string. A ConstraintLayout places each child: the name is
 * anchored to the icon, and the tag and the phone row are anchored to the name. Because the
 * function extends LazyItemScope, the divider can use fillParentMaxWidth to stretch across the
 * whole list.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.library_device.config.LbDeviceType

/**
 * 呼叫列表项：设备图标、名称、联系人类型标签和电话
 */
@Composable
fun LazyItemScope.CallPhoneDialogItemContent(
    kitem: CallItemBean,
) {

    ConstraintLayout {
        // Each child that is placed gets one reference here, and its constrainAs block links to
        // these references.
        val (icon, name, phone, status, divider, tag) = createRefs()
        // The device type is checked first, then the iteration string for some types. For example,
        // DEVICE_TYPE_NB_T with "7" gives icon_device_t7, while "9" gives the unknown-device icon.
        // Any type not listed here shows the elder-phone icon.
        val iconResAndSub = when (kitem.deviceType) {
            LbDeviceType.DEVICE_TYPE_NB_WR -> {
                R.mipmap.icon_device_wr3
            }

            LbDeviceType.DEVICE_TYPE_NB_WT -> {
                // Only iterations "2" and "3" get the wt3 icon. Any other value, null included,
                // fails both equality checks and shows the unknown-device icon.
                if (kitem.deviceIterationNumber == "3" || kitem.deviceIterationNumber == "2") {
                    R.mipmap.icon_device_wt3
                } else {
                    R.mipmap.icon_device_unkowen
                }
            }

            LbDeviceType.DEVICE_TYPE_NB_AG -> {
                R.mipmap.icon_device_ag
            }

            LbDeviceType.DEVICE_TYPE_NB_WT1D -> {
                R.mipmap.icon_device_wt1d
            }

            LbDeviceType.DEVICE_TYPE_NB_WR1D -> {
                R.mipmap.icon_device_wr1d
            }

            LbDeviceType.DEVICE_TYPE_NB_A2 -> {
                when (kitem.deviceIterationNumber) {
                    "72" -> {
                        R.mipmap.a7
                    }

                    "3" -> {
                        R.mipmap.icon_device_a3
                    }

                    "2" -> {
                        R.mipmap.icon_device_a2
                    }

                    else -> {
                        // This fallback comes from the alarm module's own resources, not from the
                        // basemodule R imported at the top of the file.
                        com.valrovex.alarmmodule.R.mipmap.img_white_device_fall
                    }
                }
            }

            LbDeviceType.DEVICE_TYPE_NB_T -> {
                when (kitem.deviceIterationNumber) {
                    "6" -> {
                        R.mipmap.icon_device_t6
                    }

                    "7" -> {
                        R.mipmap.icon_device_t7
                    }

                    "8" -> {
                        R.mipmap.icon_device_t8
                    }

                    else -> {
                        R.mipmap.icon_device_unkowen
                    }
                }
            }
            LbDeviceType.DEVICE_TYPE_NB_TC -> {
                when (kitem.deviceIterationNumber) {
                    "0" -> { R.mipmap.icon_device_tc }
                    "2","3" -> { R.mipmap.icon_device_tc2 }
                    else -> { R.mipmap.icon_device_unkowen }
                }
            }
            // The else branch reuses the wr5d icon, so DS_WR devices never show the unknown-device
            // icon.
            LbDeviceType.DEVICE_TYPE_DS_WR -> {
                when (kitem.deviceIterationNumber) {
                    "5" -> {
                        R.mipmap.icon_device_wr5d
                    }

                    "6" -> {
                        R.mipmap.icon_device_wr7d
                    }

                    "7" -> {
                        R.mipmap.icon_device_wr6d
                    }

                    else -> {
                        R.mipmap.icon_device_wr5d
                    }
                }
            }
            else -> R.mipmap.icon_call_elder_phone
        }

        Image(
            painter = painterResource(id = iconResAndSub),
            contentDescription = "tuboa ",
            modifier = Modifier.constrainAs(icon) {
                // The icon's top and bottom are both linked to the parent, so it is centred
                // vertically with a 5dp bias from the top margin.
                start.linkTo(parent.start, 10.dp)
                top.linkTo(parent.top, 5.dp)
                bottom.linkTo(parent.bottom)
            }

        )
        // This 0.5dp grey line sits at the top of every row, so it separates each row from the one
        // above it.
        Spacer(modifier = Modifier
            .height(0.5.dp)
            .fillParentMaxWidth()
            .background(Color.Gray)
            .constrainAs(divider) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
            }
        )

        // When callContactType is 1, a fixed mobile label (手机) replaces the contact name. The text
        // sits 20dp below the top and 10dp to the right of the icon.
        Text(
            text = if (kitem.callContactType ==1) "手机" else kitem.name,
            modifier = Modifier.constrainAs(name) {
                top.linkTo(parent.top,20.dp)
                start.linkTo(icon.end, 10.dp)

            },
            fontSize = 14.sp,
            color = Color(0xFF333333)
        )
        // The tag is shown only for contactsType 3 (security, 保安) or 4 (property management, 物业).
        // Any other value adds no tag.
        if (kitem.contactsType == 3 || kitem.contactsType == 4){
            Text(text = if (kitem.contactsType == 3) "保安" else "物业",
                modifier = Modifier
                    .constrainAs(tag){
                        // Linking both top and bottom to the name centres the tag on the name's
                        // line, and it starts 5dp after the name.
                        top.linkTo(name.top)
                        bottom.linkTo(name.bottom)
                        start.linkTo(name.end,5.dp)
                    }
                    .background(
                        Color(0xFF5D92FF),
                        RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 1.dp),
                fontSize = 13.sp,
                color = Color.White,
                style = TextStyle(fontSize = 13.sp))
        }
        // A null or blank phone skips this row entirely. Then nothing links to the parent's bottom
        // below the name, so the name's top margin alone sets the text layout.
        kitem.phone?.let {
            if (it.isNotBlank()) {
                Row(
                    modifier = Modifier.constrainAs(phone) {
                        top.linkTo(name.bottom, margin = 6.dp)
                        start.linkTo(name.start)
                        // Linking the row between the name and the parent's bottom lets the phone
                        // line settle the row's height when it is present.
                        bottom.linkTo(parent.bottom)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The phone icon and number are drawn by the shared StartIconText, indented
                    // 5dp from the name's start.
                    StartIconText(
                        R.mipmap.img_call_elder,
                        kitem.phone ?: "",
                        null,
                        modifier = Modifier.padding(start = 5.dp),
                    )
                }
            }
        }
    }
}
