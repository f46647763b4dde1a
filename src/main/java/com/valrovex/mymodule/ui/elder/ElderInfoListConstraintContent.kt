/*
 * Lays out one elder card inside a caller's ConstraintLayout: a stretched background image, a
 * round network avatar, the name beside an edit action, a stack of icon rows for phone, device and
 * linker text, and a white footer with the guard description and a view action. Every child is
 * tied to a reference from one createRefs call. Optional rows are skipped when their text is
 * empty, so lower rows re-anchor to whichever row above was drawn. Both callbacks receive the same
 * info object.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R

@Composable
fun ConstraintLayoutScope.ElderInfoListConstraintContent(
    elderAvatarUrl: String,
    info: FamilyElderInfo,
    elderPhoneNum: String,
    elderDevice: String,
    elderLinkerDes: String,
    onEditClick: (FamilyElderInfo) -> Unit,
    guardSizeDes: AnnotatedString,
    onLookClick: (FamilyElderInfo) -> Unit
) {
    // Refs for phone and device exist even when those rows are not composed; later constraints
    // only point at them when the matching row was drawn.
    val (bg, avatar, name, phone, device, linkerNum, edit, guardBg) = createRefs()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .constrainAs(bg) {
                // The background is centred on the footer's reference, not the parent, and being
                // composed first it is drawn beneath every later child.
                centerTo(guardBg)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(R.mipmap.img_elder_list_bg),
            contentDescription = "图片",
            contentScale = ContentScale.FillBounds
        )
    }
    val context = LocalContext.current
    // The avatar is centred vertically, 16dp from the start; while loading or on failure the
    // basemodule default head image shows, and a loaded image fades in over 250 ms.
    AsyncImage(
        modifier = Modifier
            .size(58.dp)
            .clip(CircleShape)
            .border(1.dp, Color.White, CircleShape)
            .constrainAs(avatar) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start, margin = 16.dp)
            },
        model = ImageRequest.Builder(context)
            .data(ConstantUtil.baseImageUrl + elderAvatarUrl)
            .crossfade(250)
            .build(),
        contentDescription = "头像",
        placeholder = painterResource(com.valrovex.basemodule.R.mipmap.img_elder_head),
        error = painterResource(com.valrovex.basemodule.R.mipmap.img_elder_head),
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
    Text(
        modifier = Modifier.constrainAs(name) {
            top.linkTo(parent.top, margin = 10.dp)
            start.linkTo(avatar.end, margin = 16.dp)
            end.linkTo(edit.start, 10.dp)
            // fillToConstraints sizes the name to the gap between the avatar (plus 16dp) and the
            // edit action (minus 10dp), so with maxLines 1 a long name is cut there rather than
            // running under the action.
            width = Dimension.fillToConstraints
        },
        text = info.name.orEmpty(),
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
    )
    // The edit action is pinned 10dp from the top and end, and tapping it hands info to
    // onEditClick.
    iconTextRow(
        modifier = Modifier
            .constrainAs(edit) {
                top.linkTo(parent.top, margin = 10.dp)
                end.linkTo(parent.end, margin = 10.dp)
            }
            .debouncedClickable { onEditClick(info) },
        resId = R.mipmap.icon_edit_white,
        text = "编辑"
    )
    // An empty phone string drops this row, and the device and linker rows then link to the name
    // instead.
    if (elderPhoneNum.isNotEmpty()) {
        iconTextRow(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(phone) {
                    centerVerticallyTo(parent)
                    top.linkTo(name.bottom, 8.dp)
                    start.linkTo(name.start)
                },
            resId = com.valrovex.basemodule.R.mipmap.img_phone,
            text = elderPhoneNum
        )
    }
    // Whether the device row appears depends on info.deviceToString(), with null treated as empty,
    // while the text shown comes from the elderDevice parameter.
    val deviceDes = info.deviceToString().orEmpty()
    val hasDevice = deviceDes.isNotEmpty()
    if (hasDevice) {
        iconTextRow(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(device) {
                    // Chains under the phone row only when that row was drawn, otherwise 8dp under
                    // the name.
                    top.linkTo(if (elderPhoneNum.isNotEmpty()) phone.bottom else name.bottom, 8.dp)
                    start.linkTo(name.start)
                },
            resId = R.mipmap.icon_device_white,
            text = elderDevice
        )
    }
    iconTextRow(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(linkerNum) {
                // Always drawn under the lowest row that exists: with no phone and no device it
                // sits 8dp below the name; with a phone but no device it sits 8dp below the phone
                // row.
                top.linkTo(if (hasDevice) device.bottom else if (elderPhoneNum.isNotEmpty()) phone.bottom else name.bottom, 8.dp)
                start.linkTo(name.start)
            },
        resId = R.mipmap.icon_linker_white,
        text = elderLinkerDes
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(Color.White, RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
            .constrainAs(guardBg) {
                // The 46dp footer hangs 6dp below the linker row across the full parent width;
                // padding comes after constrainAs, so it insets the content, not the constrained
                // bounds.
                top.linkTo(linkerNum.bottom, 6.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the description all the width the view action leaves, so the action
        // keeps its size at the end.
        Text(
            modifier = Modifier
                .padding(end = 10.dp)
                .weight(1f),
            text = guardSizeDes,
            color = Color.Black,
            fontSize = 14.sp
        )
        // The view action is tinted black for the white footer and passes info to onLookClick.
        iconTextRow(
            modifier = Modifier.debouncedClickable { onLookClick(info) },
            resId = R.mipmap.icon_look_black,
            text = "查看",
            filterColor = Color.Black
        )
    }
}
