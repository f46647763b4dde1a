/*
 * Draws one device card inside a caller's ConstraintLayout: the device icon, short name, battery
 * view, a tappable "update position" control, a divider and, when allowed, a line of address text
 * that ends in a signal chip. The caller passes in the layout scope, a state object to touch on
 * every pass and a callback; invoke clears the scope, creates references and places each child
 * against them. After the children are emitted, it compares the scope's helper hash with its value
 * from before the pass and, if it changed, reports this once the frame commits. Tapping the chip
 * can start a phone location request, whose result is posted on a shared bus.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valrovex.basemodule.baseui.DevicePowerView
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.library_device.config.LbDeviceProperty

/**
 * Holds everything one composition pass needs, so the call site only invokes the object; the scope
 * and tracker belong to the caller and are reused on every pass, which is why invoke resets the
 * scope before building.
 */
internal class DeviceMapCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val bean: ElderDeviceDetailBean,
    private val onUpdateLocation: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Assigning the tracker on each pass signals to its readers that content composed again;
        // whether an equal Unit value counts as a change depends on the state policy the caller
        // chose.
        contentTracker.value = Unit
        // Remember the helper set so a change can be reported after this pass
        val helpersHashCode: Int = scope.helpersHashCode
        // Clears references and helpers from the previous pass, so createRefs below hands out a
        // fresh set instead of adding to the old one.
        scope.reset()
        with(scope) {
            // The address reference is created on every pass even when the address text is hidden,
            // so the set of references stays the same size.
            val (device, name, power, pos, divider, address) = scope.createRefs()
            Box(modifier = Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(Color(0xFFF6F6FB))
                .constrainAs(device) { this.linkTo(parent.end, parent.end, endMargin = 4.dp, endGoneMargin = 4.dp, bias = 1.0f) }, contentAlignment = Alignment.Center,
                content = {
                    Image(
                        painterResource(LbDeviceProperty.getDeviceSmallIcon(
                            bean.deviceCategory ?: 0,
                            (bean.deviceIterationNumber ?: 0) .toString())),
                        "device img",
                        modifier = Modifier.padding(6.dp)
                    )
                })
            // The name's fallback on a null category or iteration matches the icon's (0 and "0"),
            // so the two always describe the same device.
            Text(
                LbDeviceProperty.getDeviceNameShort(bean.deviceCategory ?: 0, (bean.deviceIterationNumber ?: 0) .toString()),
                modifier = Modifier.constrainAs(name) {
                    // The horizontal span runs from the parent start to 5dp before the icon, and
                    // bias 0 pins the text to the start of that span, so a long name stops before
                    // the icon.
                    this.linkTo(start = parent.start, end = device.start, endMargin = 5.dp, bias = 0.0f)
                    this.top.linkTo(device.top)
                },
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
            // Shares the name's horizontal span but has no vertical link; the last argument tells
            // the power view whether the device status equals "3".
            Row(
                Modifier.constrainAs(power) { this.linkTo(start = parent.start,
                    end = device.start, endMargin = 5.dp, bias = 0.0f) }, Arrangement.Start, Alignment.Top) { DevicePowerView(
                bean.devicePower ?: 0,
                bean.deviceCategory ?: 0,
                bean.deviceIterationNumber ?: "0", bean.deviceStatus=="3")
            }
            Column(
                modifier = Modifier
                    .constrainAs(pos) {
                        // Fixed to the top-end corner; a tap passes straight to the caller's
                        // onUpdateLocation, with debouncing left to debouncedClickable.
                        this.top.linkTo(parent.top)
                        this.end.linkTo(parent.end)
                    }
                    .debouncedClickable{
                    onUpdateLocation()
                },
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Icon(
                        painter = painterResource(com.valrovex.basemodule.R.mipmap.img_update_icon),
                        contentDescription = "update",
                        modifier = Modifier.size(1*13.dp)
                    )
                    Spacer(Modifier.height(3.dp))
                    Text(
                        "更新位置",
                        color = Color.Black,
                        fontSize = 11.sp,
                        lineHeight = 1.3.em
                    )
                }
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFAEAEAE),
                modifier = Modifier.constrainAs(divider) {
                    // Spans the full parent width and sits 5dp below the icon, so the card's
                    // height above it follows the 54dp icon.
                    this.linkTo(parent.start, parent.end)
                    this.top.linkTo(device.bottom, margin = 5.dp)
                },
            )
            // Text between two placeholder ids; the ids must match the inlineContent keys below,
            // or the placeholders render empty. The third argument is true only when
            // positionIntact is 0.
            val addressString = buildAnnotatedString {
                appendInlineContent("inline1")
                withStyle(SpanStyle(Color(0xFF8B8B8B))) {
                    append(PositionUtil.getAlarmPosition(bean.gpsType ?: 0, bean.positionDesc ?: "", bean.positionIntact == 0))
                }
                appendInlineContent("inline2")
            }
            // Flag handed to the locate call; it is set true by the second lambda, false when the
            // listener gets a result, and false again when this content leaves composition, so it
            // never stays set after disposal.
            val state = remember { mutableStateOf(false) }
            DisposableEffect(Unit) {
                onDispose { state.value = false }
            }
            // Read here during composition because the click handler runs outside it, where
            // composition locals cannot be read.
            val context = LocalContext.current
            val view = LocalView.current
            // The address appears only when positionDesc has visible text and positionIsShow is
            // exactly 1; a null positionIsShow hides it too.
            if(bean.positionDesc.isNullOrBlank() != true) {
                if(bean.positionIsShow == 1) {
                    Text(addressString,
                        modifier = Modifier.constrainAs(address) {
                            // Starts 5dp right of the divider's start and ends 5dp before the
                            // parent end; bias 0 keeps a short line at the left, and the top sits
                            // 5dp under the divider.
                            this.linkTo(
                                start = divider.start,
                                end = parent.end,
                                startMargin = 5.dp,
                                endMargin = 5.dp,
                                bias = 0.0f
                            )
                            this.top.linkTo(divider.bottom, margin = 5.dp)
                        },
                        inlineContent = mapOf(Pair("inline1", InlineTextContent(Placeholder(1.sp*20.0f, 1.sp*20.0f, PlaceholderVerticalAlign.Top)) {
                            Icon(
                                painter = painterResource(com.valrovex.mymodule.R.drawable.address_small_icon),
                                contentDescription = "address",
                                tint = Color(0xFFFF5348),
                                modifier = Modifier.size(10.dp)
                            )
                        }), Pair("inline2",
                        InlineTextContent(Placeholder(1.sp*80.0f, 1.sp*20.0f, PlaceholderVerticalAlign.Top)) {
                            // The chip background compares positionSignal with 0 directly, so a
                            // null signal gets the non-zero color while the icon and label below
                            // fall to their no-signal branches.
                            Row(
                                modifier = Modifier
                                    .background(
                                        color = if (bean.positionSignal == 0) Color(0xFFE7E7E7) else Color(0xFFFFE1CF),
                                        shape = RoundedCornerShape(10.dp)
                                    )
                                    .height(20.dp)
                                    .debouncedClickable{
                                        // Any positionIntact other than 1, null included, lets a
                                        // tap request permission and then locate; with 1 the tap
                                        // does nothing.
                                        if (bean.positionIntact != 1) {
                                            PermissionMgr.getFragmentPermission(
                                                view,
                                                Runnable {
                                                    // state.value is read when the permission runnable
                                                    // runs, not when the chip was composed, so it
                                                    // reflects the latest flag.
                                                    LocationFactory.locate(
                                                        context,
                                                        state.value,
                                                        object : LocationListener {
                                                            // Each notify cancels the request and clears the
                                                            // flag before checking the result, so a null
                                                            // location still ends the request.
                                                            override fun notify(location: Location?) {
                                                                LocationFactory.cancel()
                                                                state.value = false
                                                                if (location != null) {
                                                                    // Only a location that passes this check is posted;
                                                                    // one that fails it is dropped without feedback.
                                                                    if (LocationFactory.checkIsLocationSuccess(
                                                                            bean.gpsType ?: 0, bean.deviceId ?: 0,
                                                                            bean.deviceResCode,
                                                                            LocationFactory.getUpAddressBean(location), 2, appGPSSOS
                                                                        )
                                                                    ) {
                                                                        // The location's conversion is chosen by the
                                                                        // app-wide GPS type, not by the bean's gpsType, and
                                                                        // both branches post to the same elder-position bus
                                                                        // key.
                                                                        if (getGPSType() == ConfigProperty.MOS_TYPE) {
                                                                            LiveDatabus.get()
                                                                                .with<LocationInfo>(BusProperty.BUS_UPDATE_ELDER_POS)
                                                                                .value = location.getMosLocationInfo()
                                                                        } else {
                                                                            LiveDatabus.get()
                                                                                .with<LocationInfo>(BusProperty.BUS_UPDATE_ELDER_POS)
                                                                                .value = location.locationInfo
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        },
                                                        {
                                                            state.value = true
                                                        }
                                                    )
                                                },
                                                null
                                            )
                                        }
                                    }
                                    .padding(horizontal = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(3.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Values 0 to 5 each pick their own icon; anything else, null
                                // included, reuses the value-0 icon.
                                Image(
                                    painter = painterResource(
                                        when (bean.positionSignal) {
                                            0 -> com.valrovex.mymodule.R.drawable.red_no_signal_small_icon
                                            1 -> com.valrovex.mymodule.R.drawable.ic_red_signal1_small_icon
                                            2 -> com.valrovex.mymodule.R.drawable.ic_red_signal2_small_icon
                                            3 -> com.valrovex.mymodule.R.drawable.ic_red_signal3_small_icon
                                            4 -> com.valrovex.mymodule.R.drawable.ic_red_signal4_small_icon
                                            5 -> com.valrovex.mymodule.R.drawable.red_signal5_small_icon
                                            else -> com.valrovex.mymodule.R.drawable.red_no_signal_small_icon
                                        }
                                    ),
                                    contentDescription = "",
                                    modifier = Modifier.size(10.dp)
                                )
                                // Follows the same mapping as the icon, so, for example,
                                // positionSignal 3 shows the third-level icon together with the
                                // fourth label, and 7 shows the same icon and label as 0.
                                Text(
                                    text = when (bean.positionSignal) {
                                        0 -> "无信号"
                                        1 -> "信号弱"
                                        2 -> "信号一般"
                                        3 -> "信号良好"
                                        4 -> "信号强"
                                        5 -> "信号强度极佳"
                                        else -> "无信号"
                                    },
                                    color = if (bean.positionSignal == 0) Color.Black else Color(0xFFFE5435),
                                    fontSize = 10.sp
                                )
                            }
                        })),
                        fontSize = 13.sp)
                }
            }
        }
        // Checked after all children are declared, so a helper created on this pass changes the
        // hash.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition is applied, so the caller does
            // not react to helpers from a pass that is thrown away.
            SideEffect(onHelpersChanged)
        }
    }
}
