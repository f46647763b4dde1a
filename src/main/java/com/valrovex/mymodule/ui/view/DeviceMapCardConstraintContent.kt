/*
 * Composable content for a device card, drawn in a ConstraintLayout scope that the caller owns.
 * Each invocation resets the scope and lays out the device icon, name, power state, an
 * update-location button and a divider, plus a position line when the bean allows one. The shared
 * tracker and composition-source states are written first. After composition, the scope is stored
 * into start and end or sent through the channel. The caller must supply the same scope and states
 * on every call, because this class only writes to them.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.node.Ref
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
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.DevicePowerView
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.library_device.config.LbDeviceProperty

import kotlinx.coroutines.channels.Channel

/**
 * Holds references to state owned by the caller, so one instance can be invoked again on each
 * recomposition without keeping its own layout data.
 */
class DeviceMapCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any>,
    private val bean: ElderDeviceDetailBean,
    private val onUpdateLocation: () -> Unit) {

    @Composable
    operator fun invoke(

    ) {
        // Writes the shared tracker on every composition of this content, so anything reading
        // contentTracker observes each pass.
        contentTracker.value = Unit

        // Only an Unknown source is changed to Content. Any other value already stored is left as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears the scope's earlier constraints so that createRefs hands out the same refs
            // again and old links do not pile up across passes.
            reset()
            // Six refs are created each pass. positionRef is only bound to a view when the
            // position condition further down holds.
            val (deviceIconRef, deviceNameRef, powerRef, locationRef, lineRef, positionRef) = createRefs()
            //设备图标
            Box(modifier = Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(Color(0xFFF6F6FB))
                .constrainAs(deviceIconRef) {
                    // The icon is pinned to the card's top-start corner, and every other row is
                    // placed relative to it or to the parent.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                , contentAlignment = Alignment.Center){
                // Null category and iteration fall back to 0 and "0", the same fallbacks used for
                // the name text below.
                Image(
                    painter = painterResource(id = LbDeviceProperty.getDeviceSmallIcon(bean.deviceCategory ?: 0, (bean.deviceIterationNumber ?: 0).toString())),
                    contentDescription = "device img",
                    modifier = Modifier.padding(6.dp))
            }
            //设备名称
            Text(text = LbDeviceProperty.getDeviceNameShort(bean.deviceCategory ?: 0, (bean.deviceIterationNumber ?: 0).toString()),
                modifier = Modifier.constrainAs(deviceNameRef) {
                    // The name aligns with the icon's top while the power row aligns with its
                    // bottom, so the two stack beside the icon without margins.
                    top.linkTo(deviceIconRef.top)
                    start.linkTo(deviceIconRef.end)
                },
                fontSize = 15.sp,
                color = Color(0xFF333333))
            //设备状态
            Row(
                modifier = Modifier.constrainAs(powerRef) {
                    bottom.linkTo(deviceIconRef.bottom)
                    start.linkTo(deviceIconRef.end)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The last argument is true only when deviceStatus is exactly the string "3". A
                // null status gives false.
                DevicePowerView(
                    bean.devicePower ?: 0,
                    bean.deviceCategory ?: 0,
                    bean.deviceIterationNumber ?: "0",
                    bean.deviceStatus == "3"
                )
            }
            //更新位置
            Column(
                modifier =
                Modifier
                    .constrainAs(locationRef) {
                        // Placed in the parent's top-end corner, opposite the icon. Clicks pass
                        // through debouncedClickable before onUpdateLocation runs.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .debouncedClickable { onUpdateLocation() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.mipmap.img_update_icon),
                    contentDescription = "update",
                    modifier = Modifier.size(13.dp)
                )
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    text = "更新位置",
                    color = Color.Black,
                    fontSize = 11.sp,
                    lineHeight = 1.3.em
                )
            }
            //分割线
            HorizontalDivider(
                modifier = Modifier.constrainAs(lineRef) {
                    // The divider is stretched between the parent's start and end, just under the
                    // icon.
                    top.linkTo(deviceIconRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                thickness = 0.5.dp,
                color = Color(0xFFAEAEAE)
            )
            //位置描述
            val annotatedText = buildAnnotatedString {
                // These ids must match the keys in the inlineContent map further down. An id with
                // no matching key leaves its slot without content.
                appendInlineContent("inline1")
                withStyle(SpanStyle(color = Color(0xFF8B8B8B))) {
                    // A null gpsType becomes 0 and a null description becomes empty.
                    // positionIntact maps to true only when it equals 0, so null or 1 gives false.
                    append(
                        PositionUtil.getAlarmPosition(
                            bean.gpsType ?: 0,
                            bean.positionDesc ?: "",
                            bean.positionIntact?.let { it == 0 } ?: false
                        )
                    )
                }
                appendInlineContent("inline2")
            }
            // The flag lives across recompositions, and disposal sets it back to false.
            val isJumping = remember { mutableStateOf(false) }
            DisposableEffect(Unit) {
                onDispose { isJumping.value = false }
            }
            val context = LocalContext.current
            val windowView = LocalView.current
            // The annotated text is always built, but it is shown only when positionDesc has
            // non-blank text and positionIsShow equals 1. Otherwise positionRef stays unused.
            if (!bean.positionDesc.isNullOrBlank() && bean.positionIsShow == 1) {
                //位置描述
                Text(
                    text = annotatedText,
                    modifier = Modifier.constrainAs(positionRef) {
                        top.linkTo(lineRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    fontSize = 13.sp,
                    inlineContent = mapOf(
                        "inline1" to InlineTextContent(
                            Placeholder(
                                20.sp,
                                20.sp,
                                PlaceholderVerticalAlign.Top
                            )
                        ) {
                            // The inline icon fills its 20×20 sp placeholder. Color.Unspecified
                            // keeps the drawable's own colors instead of tinting it.
                            Icon(
                                painter = painterResource(id = R.mipmap.img_location_icon),
                                contentDescription = "icon",
                                modifier = Modifier.fillMaxSize(),
                                tint = Color.Unspecified
                            )
                        },
                        "inline2" to InlineTextContent(
                            Placeholder(
                                80.sp,
                                20.sp,
                                PlaceholderVerticalAlign.Top
                            )

                        ) {
                            // The link text sits in an 80×20 sp placeholder at the end of the
                            // position text.
                            Text(
                                text = "更改位置",
                                color = Color(0xff3973CB),
                                modifier = Modifier
                                    .debouncedClickable {
                                        // After the first tap sets isJumping, later taps do
                                        // nothing until disposal clears the flag.
                                        if (!isJumping.value) {
                                            isJumping.value = true
                                            // Focus is cleared on the hosting view, not on a
                                            // single field.
                                            windowView.clearFocus()
                                        }
                                    }
                            )
                        }
                    )
                )
            }
        }
        // Hands the freshly built constraints over to the layout
        SideEffect {
            // This runs after the composition is applied. On the first pass either state is still
            // null, so both receive the scope. On every later pass the scope is offered to the
            // channel instead.
            if (start.value == null || end.value == null) {
                start.value = scope
                end.value = scope
            } else {
                // trySend does not suspend. If the channel is full or closed, this scope is not
                // delivered and the failure result is ignored.
                channel.trySend(scope)
            }
        }
    }

}
