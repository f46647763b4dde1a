/*
 * Draws one elder's card inside a ConstraintLayout: a round photo at the top left, the name with a
 * home-status mark and an optional history pill beside it, a device selector with an optional
 * battery readout below, an update-location action at the top right, a thin rule, and a location
 * line. Every child is pinned with refs created up front, and most of them chain off the photo or
 * the name, so the card grows from its top-left corner. All data is read from the bean. User
 * actions leave only through the three callbacks, while the chosen device name is also kept in
 * local state so the selector shows the pick at once. The location line embeds two inline
 * placeholders, and the second one is drawn only after a DisposableEffect sets a remembered flag.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.baseui.DevicePowerView
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.baseui.showPower
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.library_device.config.LbDeviceProperty

/**
 * Lays out one elder card inside the ConstraintLayout of ElderDetailCardContent.
 */
@Composable
internal fun ConstraintLayoutScope.ElderDetailCardLayoutContent(
    bean: ElderDetailBean,
    onUpdateLocation: () -> Unit,
    onGotoHistoryTrack: () -> Unit,
    onChangeDevice: (index: Int) -> Unit,
) {
        // run only scopes the refs and locals to this block; it returns nothing the caller uses.
        run {
            // createRefs returns a destructurable group, and component1 to component9 take the
            // first nine refs in order; a new child needs another componentN here before it can be
            // constrained.
            val componentRefs = createRefs()
            val headRef = componentRefs.component1()
            val nameRef = componentRefs.component2()
            val iconRef = componentRefs.component3()
            val deviceRef = componentRefs.component4()
            val powerRef = componentRefs.component5()
            val updateRef = componentRefs.component6()
            val powerSpaceRef = componentRefs.component7()
            val lineRef = componentRefs.component8()
            val locationRef = componentRefs.component9()
            val context = LocalContext.current
            val photo = bean.photo
            // Coil's data accepts either type, so a null or blank photo falls back to the bundled
            // drawable id, and any other value becomes a URL by prefixing the base image URL, e.g.
            // "a.jpg" becomes baseImageUrl + "a.jpg".
            val img =
                if (photo.isNullOrBlank()) com.valrovex.basemodule.R.mipmap.img_elder_head else ConstantUtil.baseImageUrl + bean.photo
            // crossfade fades the loaded image in over the placeholder painter passed to
            // AsyncImage below.
            val request = ImageRequest.Builder(context).data(img)
                .crossfade(true).build()
            AsyncImage(
                request, "长者头像",
                Modifier
                    .size(51.dp)
                    .clip(shape = CircleShape)
                    .constrainAs(headRef) {
                        // The photo is the anchor for the rest of the card: the name and device
                        // rows start 10dp after its end.
                        top.linkTo(parent.top, 5.dp)
                        start.linkTo(parent.start, 10.dp)
                    },
                placeholder = painterResource(id = com.valrovex.basemodule.R.mipmap.img_elder_head),
                contentScale = ContentScale.Crop
            )
            // A null short name renders as an empty string, so the name slot still exists for the
            // icon row to link to.
            Text(text = bean.nameShort ?: "",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                modifier =
                Modifier.constrainAs(nameRef) {
                    // The name's top lines up with the photo's top.
                    top.linkTo(headRef.top)
                    start.linkTo(headRef.end, 10.dp)
                })
            // The badge row is linked to both the top and bottom of the name, so it is centred
            // vertically on the name and starts 8dp after it.
            Row(
                modifier = Modifier.constrainAs(iconRef) {
                    top.linkTo(nameRef.top)
                    bottom.linkTo(nameRef.bottom)
                    start.linkTo(nameRef.end, 8.dp)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only these two exact atHome values draw an image; any other value, including
                // null, leaves the row without a home mark because there is no else branch.
                when (bean.atHome) {
                    "在家" -> Image(
                        painter = painterResource(id = R.mipmap.img_elder_at_home_sign),
                        contentDescription = "在家"
                    )

                    "离家" -> Image(
                        painter = painterResource(id = R.mipmap.img_elder_leave_home_sign),
                        contentDescription = "离家"
                    )

                }

                // The same showHistory flag also controls the update-location column further down,
                // so the history pill and that action appear together.
                if (bean.showHistory) {
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clip(RoundedCornerShape(13.dp))
                            .background(Color(0xFFFF6F00))
                            .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        // The pill's click goes straight to onGotoHistoryTrack, with no debounce
                        // at this level.
                        StartIconText(R.mipmap.history_icon
                        , "历史位置",
                            onGotoHistoryTrack,
                            modifier = Modifier
                                .padding(start = 3.dp)
                                .padding(vertical = 3.dp),
                            textColor = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }
            }
            // The device row sits 8dp under the name and shares the name's start offset from the
            // photo, so the two rows are left-aligned.
            Row(
                modifier = Modifier.constrainAs(deviceRef) {
                    top.linkTo(nameRef.bottom, 8.dp)
                    start.linkTo(headRef.end, 10.dp)
                }, horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Keyed on bean.deviceName, so a new bean value discards the local pick and starts
                // again from the bean's name.
                var deviceName by remember(bean.deviceName) {
                    mutableStateOf(bean.deviceName)
                }
                // On a pick the label updates locally first and then the index goes to the caller;
                // getOrNull gives null for an out-of-range index or a null list, but
                // onChangeDevice still receives the raw index.
                ChooseDevice(bean.deviceList, deviceName) { pos ->
                    deviceName = bean.deviceList?.getOrNull(pos)
                    onChangeDevice(pos)
                }
            }
            // Without braces this condition guards only the divider Spacer that follows. A null
            // category counts as 0 and a null iteration number as "". The divider needs a
            // non-charging device, a power above 0, and showPower to agree.
            if (!LbDeviceProperty.isChargingDevice(
                    bean.deviceCategory ?: 0,
                    bean.deviceIterationNumber ?: ""
                ) && (bean.devicePower ?: 0) > 0 &&
                showPower(bean.deviceCategory ?: 0, bean.deviceIterationNumber ?: "")
            )
            // A 0.5dp-wide vertical line; fillToConstraints between the device row's top and
            // bottom makes it exactly as tall as that row.
            Spacer(
                modifier = Modifier
                    .width(0.5f.dp)
                    .background(color = Color.Gray)
                    .constrainAs(powerSpaceRef) {
                        start.linkTo(deviceRef.end, 8.dp)
                        height = Dimension.fillToConstraints
                        top.linkTo(deviceRef.top)
                        bottom.linkTo(deviceRef.bottom)
                    }
            )
            // This power Row is composed whatever the condition above decides, and its start is
            // chained off the divider's end.
            Row(
                modifier = Modifier.constrainAs(powerRef) {
                    start.linkTo(powerSpaceRef.end, 8.dp)
                    top.linkTo(deviceRef.top)
                    bottom.linkTo(deviceRef.bottom)
                }, horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bean's nulls are mapped to the same defaults used in the divider condition,
                // so both parts read the same device values.
                DevicePowerView(bean.devicePower ?: 0, bean.deviceCategory ?: 0,
                    bean.deviceIterationNumber ?: "",
                    bean.deviceStatus == "3")
            }
            // The update action is pinned to the card's top-right corner (5dp from the top, 15dp
            // from the end), independent of the other rows.
            if (bean.showHistory) {
                Column(
                    modifier = Modifier
                        .constrainAs(updateRef) {
                            top.linkTo(parent.top, 5.dp)
                            end.linkTo(parent.end, 15.dp)
                        }
                        .debouncedClickable { onUpdateLocation() },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_update_icon),
                        contentDescription = "update",
                        modifier = Modifier.size(13.dp)
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    Text(
                        text = "更新位置",
                        color = Color.Black,
                        fontSize = 11.sp, lineHeight = 1.3.em
                    )
                }
            }
            // A 0.5dp horizontal rule that takes no top link of its own, so its vertical place is
            // left to ConstraintLayout's defaults.
            Spacer(
                modifier = Modifier
                    .height(height = 0.5f.dp)
                    .background(color = Color(0xFFAEAEAE))
                    .constrainAs(lineRef) {
                        // Starting at the device row's start keeps the rule indented past the
                        // photo, and fillToConstraints stretches it to 15dp short of the card's
                        // end.
                        start.linkTo(deviceRef.start)
                        end.linkTo(parent.end, 15.dp)
                        width = Dimension.fillToConstraints
                    }
            )
            // The text is built on every composition, even when the location Text below is not
            // shown.
            val locationText = (buildAnnotatedString {
                // "inline1" and "inline2" are only placeholders in the string; they must match the
                // keys in the inlineContent map, or nothing is drawn in their slots.
                appendInlineContent("inline1")
                withStyle(style = SpanStyle(color = Color(0xFF8B8B8B))) {
                    // The flag passed here is true only when positionIntact equals 0 and timeIn10
                    // is true; null gpsType and positionDesc become 0 and "".
                    append(
                        PositionUtil.getAlarmPosition(
                            bean.gpsType ?: 0, (bean.positionDesc ?: ""),
                            bean.positionIntact == 0 && bean.timeIn10
                        )
                    )
                }
                appendInlineContent("inline2")
            })

            // Starts false on first composition, so the second inline badge is not drawn in the
            // first frame.
            val inlineContentMap: MutableState<Boolean> = remember { mutableStateOf(false) }

            // Keyed on Unit, so this runs once after the card enters composition and sets the flag
            // to true, which recomposes the badge in. Leaving composition resets the flag to
            // false.
            DisposableEffect(Unit) {
                inlineContentMap.value = true
                onDispose {
                    inlineContentMap.value = false
                }
            }
            val currentContext = LocalContext.current
            val view = LocalView.current
            // The location line appears only when the description has text and positionIsShow
            // equals 1; otherwise the card ends at the rule.
            if (!bean.positionDesc.isNullOrBlank() && bean.positionIsShow == 1) {
                Text(text = locationText,
                    modifier =
                    Modifier.constrainAs(locationRef) {
                        // Linked to both ends of the rule with fillToConstraints width, so the
                        // text wraps within the rule's span, 8dp below it.
                        top.linkTo(lineRef.bottom, 8.dp)
                        start.linkTo(lineRef.start)
                        end.linkTo(lineRef.end)
                        width = Dimension.fillToConstraints
                    }
                    ,
                    fontSize = 13.sp,
                    inlineContent = mapOf(
                        Pair(
                            "inline1",
                            InlineTextContent(
                                Placeholder(
                                    width = 20.sp,
                                    height = 20.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Top
                                )
                            ) {
                                // The leading icon fills a 20sp by 20sp top-aligned slot and is
                                // tinted to one dark colour whatever the drawable's own colours
                                // are.
                                Image(
                                    painter = painterResource(id = R.mipmap.location_icon),
                                    contentDescription = "location", colorFilter = ColorFilter.tint(
                                        Color(0xFF404053)
                                    )
                                )
                            }
                        ),
                        Pair(
                            "inline2",
                            InlineTextContent(
                                Placeholder(
                                    width = 80.sp,
                                    height = 20.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Top
                                )
                            ) {
                                // The 80sp-wide slot is reserved in the text layout even while the
                                // flag is false, so the text does not reflow when the badge
                                // appears.
                                if (inlineContentMap.value) {
                                    // The orange rounded pill holds a white-tinted icon and a
                                    // short label; it has no click handler of its own here.
                                    Row(
                                        modifier = Modifier
                                            .background(
                                                color = Color(0xFFFE5C00),
                                                shape = RoundedCornerShape(15.dp)
                                            )
                                            .padding(horizontal = 6.dp, vertical = 5.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.mipmap.img_allow_history),
                                            contentDescription = "location",
                                            colorFilter = ColorFilter.tint(
                                                Color.White
                                            )
                                        )
                                        Spacer(modifier = Modifier.width(5.dp))
                                        Text(text = "开启智能监测", color = Color.White, fontSize = 11.sp)
                                    }
                                }
                            }
                        )
                    )
                )
            }
        }
}
