/*
 * Lays out an elder's detail card inside a ConstraintLayout: photo, short name, home status with
 * an optional history chip, a device picker, a battery view with an optional divider, an optional
 * update-location button, a bottom divider and an optional address line ending in a navigation
 * chip. The class is itself the composable content lambda, and each invoke marks the shared
 * tracker and source state, resets the scope, creates fresh references and constrains each child
 * through helper constraint functions. A side effect built from the scope, the start and end
 * states and the channel is registered after each composition, and user actions go out only
 * through the three callbacks.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope

/**
 * Holds no state of its own beyond the constructor values; the MutableState and Ref parameters are
 * shared with whatever composes this content, so writes here are visible to it.
 */
class ElderDetailConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val channel: Channel<Any?>,
    private val bean: ElderDetailBean,
    private val onUpdateLocation: () -> Unit,
    private val onGotoHistoryTrack: () -> Unit,
    private val onChangeDevice: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the shared tracker on each composition, so code that reads contentTracker can
        // react to this content being recomposed; whether a read is invalidated depends on that
        // state's equality policy.
        contentTracker.value = Unit
        // Only an Unknown source is moved to Content; any other value set elsewhere is left
        // unchanged.
        if (compositionSource.value === CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content
        // Clears the scope's reference bookkeeping before createRefs, so the references below are
        // handed out the same way on every recomposition instead of piling up.
        scope.reset()
        with(scope) {
            // All nine references are created every time, even those whose child is composed only
            // conditionally, so the destructuring order and count stay fixed.
            val (photoRef, nameRef, atHomeRef, deviceRef, powerRef, updateRef, dividerRef, bottomDividerRef, positionRef) = scope.createRefs()
            val context = LocalContext.current
            // A null or blank photo loads the bundled head image; otherwise the photo path is
            // appended to baseImageUrl, e.g. photo "a/b.jpg" becomes baseImageUrl followed by
            // "a/b.jpg", with the same bundled image shown while loading.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(
                        if (bean.photo.isNullOrBlank()) com.valrovex.basemodule.R.mipmap.img_elder_head else ConstantUtil.baseImageUrl + bean.photo
                    )
                    .crossfade(true)
                    .build(),
                contentDescription = "长者头像",
                placeholder = painterResource(id = com.valrovex.basemodule.R.mipmap.img_elder_head),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(51.dp)
                    .clip(CircleShape)
                    .constrainAs(photoRef, photoConstraint())
            )

            // A missing short name shows an empty string, so the reference still gets a measured
            // child.
            Text(
                text = bean.nameShort ?: "",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                modifier = Modifier.constrainAs(nameRef, nameConstraint(photoRef))
            )
            Row(
                modifier = Modifier.constrainAs(atHomeRef, atHomeConstraint(nameRef)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only these two exact status strings show a sign image; any other value leaves
                // the row with no sign, though the history chip can still appear.
                if (bean.atHome == "在家") {
                    Image(
                        painter = painterResource(id = R.mipmap.img_elder_at_home_sign),
                        contentDescription = "在家",
                    )
                } else if (bean.atHome == "离家") {
                    Image(
                        painter = painterResource(id = R.mipmap.img_elder_leave_home_sign),
                        contentDescription = "离家",
                    )
                }
                // The same showHistory flag also gates the update-location column further down, so
                // both appear or vanish together.
                if (bean.showHistory) {
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clip(RoundedCornerShape(13.dp))
                            .background(Color(0xFFFF6F00))
                            .padding(horizontal = 8.dp)
                    ) {
                        StartIconText(
                            icon = R.mipmap.history_icon,
                            text = "历史位置",
                            onClick = onGotoHistoryTrack,
                            modifier = Modifier
                                .padding(start = 3.dp, end = 0.dp)
                                .padding(vertical = 3.dp),
                            textColor = Color.White,
                            fontSize = 10.sp,
                            textStyle = TextStyle(fontSize = 10.sp)
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.constrainAs(deviceRef, deviceConstraint(nameRef, photoRef))
            ) {
                // Keyed on bean.deviceName: a pick made by the user survives recompositions but is
                // replaced when the bean arrives with a different device name.
                var deviceName by remember(bean.deviceName) {
                    mutableStateOf(bean.deviceName)
                }
                ChooseDevice(
                    chooseDeviceList = bean.deviceList,
                    deviceName = deviceName
                ) {
                    // The local name is updated before the callback, so the picker shows the new
                    // choice at once without waiting for a new bean.
                    deviceName = it
                    onChangeDevice(it)
                }
            }

            // The divider needs three conditions: the device is not a charging device, power is
            // above zero, and showPower allows it; a null power counts as 0, so no divider is
            // drawn.
            if (!LbDeviceProperty.isChargingDevice(bean.deviceCategory ?: 0, bean.deviceIterationNumber ?: "")) {
                if ((bean.devicePower ?: 0) > 0 &&
                    showPower(bean.deviceCategory ?: 0, bean.deviceIterationNumber ?: "")
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(0.5.dp)
                            .background(Color.Gray)
                            .constrainAs(dividerRef, dividerConstraint(deviceRef))
                    )
                }
            }
            Row(
                modifier = Modifier.constrainAs(powerRef, powerConstraint(deviceRef, dividerRef))
            ) {
                // The power view is always composed; isShut is true only when deviceStatus is
                // exactly "3", and null category, iteration number or power fall back to 0 or "".
                DevicePowerView(
                    devicePower = bean.devicePower ?: 0,
                    deviceCategory = bean.deviceCategory ?: 0,
                    iterationNumber = bean.deviceIterationNumber ?: "",
                    isShut = bean.deviceStatus == "3"
                )
            }

            if (bean.showHistory) {
                // Clicks go through debouncedClickable, so onUpdateLocation is called through that
                // wrapper rather than on every raw tap.
                Column(
                    modifier = Modifier
                        .constrainAs(updateRef, updateConstraint)
                        .debouncedClickable { onUpdateLocation() },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Icon(
                        painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_update_icon),
                        contentDescription = "update",
                        modifier = Modifier.size(13.dp)
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    Text("更新位置", color = Color.Black, fontSize = 11.sp, lineHeight = 1.3.em)
                }
            }

            // Always drawn under the device row; the address line below is constrained to this
            // divider, not to the device row directly.
            Spacer(
                modifier = Modifier
                    .height(0.5.dp)
                    .background(Color(0xFFAEAEAE))
                    .constrainAs(bottomDividerRef, bottomDividerConstraint(deviceRef))
            )

            // The ids "inline1" and "inline2" must match the keys of the inlineContent map below,
            // or the placeholders render empty.
            val text = buildAnnotatedString {
                appendInlineContent("inline1")
                withStyle(SpanStyle(color = Color(0xFF8B8B8B))) {
                    // The third argument is true only when timeIn10 is true and positionIntact is
                    // exactly 0.
                    append(
                        PositionUtil.getAlarmPosition(
                            bean.gpsType ?: 0,
                            bean.positionDesc ?: "",
                            bean.timeIn10 && (bean.positionIntact == 0)
                        )
                    )
                }
                appendInlineContent("inline2")
            }
            // True while a press on the navigation chip is in progress; it drives the pressed tint
            // of the icon and the color of the label.
            var over by remember {
                mutableStateOf(false)
            }
            // Reset when this content leaves composition, so a gesture cut off midway does not
            // leave the chip looking pressed when it returns.
            DisposableEffect(Unit) {
                onDispose {
                    over = false
                }
            }
            val view = LocalView.current
            // The pointerInput block below is keyed on Unit and is never restarted, so it reads
            // these updated holders to see the latest bean and view instead of the ones captured
            // at first composition.
            val currentBean by rememberUpdatedState(bean)
            val currentView by rememberUpdatedState(view)
            // The address line needs a non-blank description and positionIsShow equal to 1;
            // otherwise positionRef stays without a child.
            if (!bean.positionDesc.isNullOrBlank() &&
                bean.positionIsShow == 1
            ) {
                Text(
                    text = text,
                    fontSize = 13.sp,
                    modifier = Modifier.constrainAs(positionRef, positionConstraint(bottomDividerRef)),
                    inlineContent = mapOf(
                        "inline1" to InlineTextContent(
                            Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.Top)
                        ) {
                            Icon(
                                painter = painterResource(id = R.mipmap.img_location_icon),
                                contentDescription = "location",
                                tint = Color.Unspecified
                            )
                        },
                        "inline2" to InlineTextContent(
                            Placeholder(80.sp, 20.sp, PlaceholderVerticalAlign.Top)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .pointerInput(Unit) {
                                        coroutineScope {
                                            // awaitEachGesture repeats this block for every new
                                            // gesture, one press through release at a time.
                                            awaitEachGesture {
                                                // Wait for at least one pointer to press down
                                                awaitFirstDown()

                                                // Set on the first press so the chip shows its
                                                // pressed colors for the whole gesture.
                                                over = true

                                                // Loops until no pointer is still pressed, so
                                                // multi-finger presses end only when the last finger
                                                // lifts.
                                                do {
                                                    //This PointerEvent contains details
                                                    // including event, id, position and more
                                                    val event = awaitPointerEvent()
                                                    // consume the children's event
                                                    if (currentBean.isMapHide == 0) {
                                                        event.changes.forEach {
                                                            it.consume()
                                                        }
                                                    }
                                                } while (event.changes.any { it.pressed })

                                                // Clears the pressed look, then calls performClick
                                                // on the hosting Android view, not on any
                                                // map-specific callback.
                                                over = false
                                                currentView.performClick()
                                            }
                                        }
                                    }
                                    .padding(start = 2.dp)
                                    .clickable {

                                    }
                            ) {
                                // The default icon is replaced by the domestic one and then by the
                                // foreign one, so when both flags are true the foreign icon wins.
                                var drawableId = R.mipmap.app_search_map_icon
                                if (bean.isDomesticNavigation) {
                                    drawableId = R.mipmap.img_domestic_map_icon
                                }
                                if (bean.isAbroadNavigation) {
                                    drawableId = R.mipmap.img_foreign_map_icon
                                }
                                val iconRes = drawableId
                                // A gray tint while pressed; otherwise Unspecified keeps the
                                // drawable's own colors.
                                Icon(
                                    painter = painterResource(id = iconRes),
                                    contentDescription = "map",
                                    tint = if (over) Color.Gray else Color.Unspecified,
                                    modifier = Modifier.size(dimensionResource(id = R.dimen.dp_12))
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                // The dimension resource's numeric value is reused as sp, so a
                                // resource resolving to N dp gives N sp, ignoring the dp unit.
                                Text(
                                    text = stringResource(id = R.string.app_navigation),
                                    color = if (over) Design_default_color_primary_dark else Design_default_color_primary,
                                    fontSize = dimensionResource(id = R.dimen.sp_11).value.sp,
                                    lineHeight = 12.sp,
                                )
                            }
                        }
                    )
                )
            }
        }
        // Runs after each successful composition of this content, once all the constrainAs calls
        // above have been made, passing the scope together with the shared start, end and channel
        // values.
        SideEffect(constraintSideEffect(scope, start, end, channel))
    }
}
