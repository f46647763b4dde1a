/*
 * Builds the content of a Compose ConstraintLayout card that shows an elder's avatar, name,
 * optional phone and device rows, a linker row and a white bar with a guard summary and a look
 * button. The caller owns the layout state passed in: the content tracker, composition source,
 * scope, start and end states and channel. Calling the instance runs `invoke`, which records the
 * content pass, resets the scope and places each child with `constrainAs`. Rows stack under the
 * name, each linked to the nearest visible row above it. After composition, a `SideEffect` passes
 * the scope and states to `syncConstraintState`.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R
import kotlinx.coroutines.channels.Channel

/**
 * The first six parameters are layout state shared with the enclosing ConstraintLayout. The rest
 * are display data and two click callbacks, and both callbacks receive the same `info` object.
 */
class ElderInfoConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
    private val elderAvatarUrl: String,
    private val info: FamilyElderInfo,
    private val elderPhoneNum: String,
    private val elderDevice: String,
    private val elderLinkerDes: String,
    private val onEditClick: (FamilyElderInfo) -> Unit,
    private val guardSizeDes: AnnotatedString,
    private val onLookClick: (FamilyElderInfo) -> Unit
) {
    /**
     * As an `operator fun invoke`, an instance can be called like a composable lambda, e.g.
     * `content()`, inside the layout.
     */
    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every composition of this content; the value carries no
        // data.
        contentTracker.value = Unit
        // The source is set only once, from Unknown to Content; any other value already stored is
        // left untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first means the `constrainAs` blocks below define the layout anew on
        // each pass, so links set while a row was visible are not kept alongside the new ones.
        scope.reset()
        with(scope) {
            // `remember` keeps the same eight references across recompositions; references for
            // rows that are hidden are still created but never bound.
            val (parentRef, elderIconRef, elderNameRef, elderPhoneRef, elderDeviceRef, elderLinkerRef, editRef, elderGuardRef) = remember { createRefs() }

            // Background image
            Box(
                modifier = Modifier.fillMaxSize().constrainAs(parentRef) {
                    // The top of the background is pinned to the card top and its bottom to the
                    // guard bar. With `fillToConstraints`, the image covers exactly that span
                    // however many rows are shown.
                    top.linkTo(parent.top)
                    bottom.linkTo(elderGuardRef.bottom)
                    height = Dimension.fillToConstraints
                }
            ) {
                // FillBounds stretches the image to the box and ignores its aspect ratio.
                Image(
                    painter = painterResource(id = R.mipmap.img_elder_list_bg),
                    contentDescription = "图片",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }

            // Avatar
            val context = LocalContext.current
            // The request URL is `ConstantUtil.baseImageUrl` followed by `elderAvatarUrl`. The
            // same default head image is used as placeholder while loading and as the error image.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(ConstantUtil.baseImageUrl + elderAvatarUrl)
                    .crossfade(250)
                    .build(),
                contentDescription = "头像",
                modifier = Modifier
                    .size(58.dp)
                    .clip(CircleShape)
                    .border(1.dp, Color.White, CircleShape)
                    .constrainAs(elderIconRef) {
                        top.linkTo(parent.top, 16.dp)
                        start.linkTo(parent.start, 16.dp)
                    },
                placeholder = painterResource(id = com.valrovex.basemodule.R.mipmap.img_elder_head),
                error = painterResource(id = com.valrovex.basemodule.R.mipmap.img_elder_head),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )

            // Elder name
            Text(
                text = info.name ?: "",
                modifier = Modifier.constrainAs(elderNameRef) {
                    // The name is top-aligned with the avatar.
                    top.linkTo(elderIconRef.top)
                    start.linkTo(elderIconRef.end, 10.dp)
                    end.linkTo(editRef.start, 10.dp)
                    // `fillToConstraints` limits the width to the space between the avatar and the
                    // edit button, so with `maxLines = 1` a long name cannot run under the button.
                    width = Dimension.fillToConstraints
                },
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )

            // Edit button
            iconTextRow(
                modifier = Modifier
                    .constrainAs(editRef) {
                        // The edit button uses the same 16dp top inset as the avatar, but at the
                        // end edge.
                        top.linkTo(parent.top, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .debouncedClickable { onEditClick(info) },
                drawableRes = R.mipmap.icon_edit_white,
                des = "编辑"
            )

            // Phone number
            if (elderPhoneNum.isNotEmpty()) {
                // The phone row is composed only for a non-empty number; when it is skipped,
                // `elderPhoneRef` stays unbound.
                iconTextRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(elderPhoneRef) {
                            top.linkTo(elderNameRef.bottom, 8.dp)
                            start.linkTo(elderNameRef.start)
                        },
                    drawableRes = com.valrovex.basemodule.R.mipmap.img_phone,
                    des = elderPhoneNum
                )
            }

            // Device
            val deviceDes = info.deviceToString() ?: ""
            // A null from `deviceToString()` becomes "" and counts as not visible.
            val deviceVisible = deviceDes.isNotEmpty()
            if (deviceVisible) {
                iconTextRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(elderDeviceRef) {
                            // Sits below the phone row when it is shown, otherwise below the name
                            if (elderPhoneNum.isNotEmpty()) {
                                // Links under the phone row only when that row was composed, so it
                                // never points at the unbound reference.
                                top.linkTo(elderPhoneRef.bottom, 8.dp)
                            } else {
                                top.linkTo(elderNameRef.bottom, 8.dp)
                            }
                            start.linkTo(elderNameRef.start)
                        },
                    drawableRes = R.mipmap.icon_device_white,
                    des = elderDevice
                )
            }

            // Linker
            iconTextRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(elderLinkerRef) {
                        // Sits below the last visible row above it
                        when {
                            // The linker row links under the lowest visible row. For example, with
                            // no phone and a device, it sits 8dp under the device row; with
                            // neither, it sits 8dp under the name.
                            deviceVisible -> top.linkTo(elderDeviceRef.bottom, 8.dp)
                            elderPhoneNum.isNotEmpty() -> top.linkTo(elderPhoneRef.bottom, 8.dp)
                            else -> top.linkTo(elderNameRef.bottom, 8.dp)
                        }
                        start.linkTo(elderNameRef.start)
                    },
                drawableRes = R.mipmap.icon_linker_white,
                des = elderLinkerDes
            )

            // Guard size and look
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .background(Color.White, RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
                    .constrainAs(elderGuardRef) {
                        // The bar sits 16dp under the linker row and spans the full card width.
                        // Its bottom also sets where the background image ends.
                        top.linkTo(elderLinkerRef.bottom, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `weight(1f)` gives the text all the width the look button doesn't need, so the
                // button stays at the end edge.
                Text(
                    text = guardSizeDes,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .weight(1f),
                    color = Color.Black,
                    fontSize = 14.sp
                )
                // The bar sets the look button in black, while the rows above use the helper's
                // default color.
                iconTextRow(
                    modifier = Modifier.debouncedClickable { onLookClick(info) },
                    drawableRes = R.mipmap.icon_look_black,
                    des = "查看",
                    color = Color.Black
                )
            }
        }

        // `SideEffect` runs after each successful composition, so the sync sees the constraints
        // set in this pass rather than in the previous one.
        SideEffect {
            syncConstraintState(scope, start, end, channel)
        }
    }
}
