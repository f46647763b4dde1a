/*
 * Builds the Compose screen for calling an elder and the device rows it is made of.
 * CallElderFragment asks the view model to load data for careObjectId and wraps the list content
 * in a swipe-to-refresh scaffold. It passes the content a dial callback that opens the phone
 * dialer, or posts a toast when there is no number. Every row helper funnels into
 * itemElderDeviceBase, which lays out an icon, the description, an optional position tag, the
 * number and an optional trailing slot. Loading state comes from the view model: isRefreshing
 * drives the refresh indicator and a non-empty requestDialogShow shows a loading dialog.
 */
package com.valrovex.guardmodule.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.PointNineVText
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.bean.devices.getDevicePositionDes
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.guardmodule.viewModel.CallElderViewModel
import androidx.navigation.NavHostController

@Composable
fun CallElderFragment(
    navHostController: NavHostController,
    careObjectId: String, onBack: () -> Unit,
    onGotoWhiteList: (BaseDevice, String) -> Unit,
    model: CallElderViewModel = hiltViewModel()
) {
    val mContext = LocalContext.current
    // Dials the given number, or tells the user why there is none
    val onGotoCall: (String, String?) -> Unit = { type, phone ->
        if (!phone.isNullOrEmpty()) {
            // ACTION_DIAL only opens the dialer with the number filled in and the user still
            // confirms, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            mContext.startActivity(intent)
        } else if (type != "cellPhone") {
            EventBusDealToast.postMes("未获取到设备卡号，设备卡号为空")
        } else {
            EventBusDealToast.postMes("长者未设置手机号")
        }
    }
    // Keyed on the model, so initData runs when the screen enters composition and again only if a
    // different model instance is supplied; careObjectId is not a key.
    LaunchedEffect(model) {
        model.initData(careObjectId)
    }
    ScaffoldWithTopBar(title = "呼叫长者", startCallBack = onBack) { paddingValues ->
        val refreshState = rememberSwipeRefreshState(model.isRefreshing)
        val modifier = Modifier
            .fillMaxSize()
        SwipeRefresh(
            state = refreshState,
            onRefresh = CallElderRefresh(model),
            modifier = modifier
        ) {
            callElderContent(model, onGotoCall, navHostController, mContext, onGotoWhiteList)
        }
    }
    // Placed after the scaffold so the dialog draws over the screen whenever requestDialogShow
    // holds any text.
    if (model.requestDialogShow.length > 0) {
        LoadingDialog()
    }
}

@Composable
fun itemElderDeviceCall(
    resId: Int, info: BaseDevice, modifier: Modifier = Modifier,
    onCall: ((BaseDevice) -> Unit)? = null
) {
    // The 30 dp circular call icon passes this row's device to onCall; with onCall null a tap does
    // nothing.
    val rightIcon: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(id = R.mipmap.icon_call),
            contentDescription = "拨打电话",
            modifier = Modifier
                .width(30.dp)
                .height(30.dp)
                .clip(CircleShape)
                .clickable(onClick = { onCall?.invoke(info) })
        )
    }
    itemElderDeviceBase(
        resId = resId,
        info = info,
        rightIcon = rightIcon,
        outModifier = modifier
    )
}

@Preview
@Composable
private fun itemElderDeviceEnterPre() {
    // Preview only, with a sample device so both the description and the number line render.
    itemElderDeviceEnter(
        R.mipmap.icon_call_elder_phone,
        BaseDevice().apply {
            deviceDesc = "手机"; msisdn = "1111111"
        },
        {}
    )
}

@Composable
fun itemElderDeviceEnter(
    resId: Int,
    info: BaseDevice,
    onEnter: ((info: BaseDevice) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val rightIcon: @Composable (() -> Unit)? = enterArrowIcon()
    itemElderDeviceBase(
        resId = resId,
        info = info,
        onEnter = onEnter,
        rightIcon = rightIcon,
        outModifier = modifier
    )
}


@Composable
fun itemElderDeviceCommon(
    modifier: Modifier = Modifier,
    resId: Int,
    info: BaseDevice
) {
    // Passes isShowTag as false and no click handler or trailing slot, so the row shows only the
    // icon, description and number.
    itemElderDeviceBase(resId, info, false, outModifier = modifier)
}


@Composable
fun itemElderDeviceBase(
    resId: Int,
    info: BaseDevice,
    isShowTag: Boolean = true,
    onEnter: ((info: BaseDevice) -> Unit)? = null,
    rightIcon: @Composable (() -> Unit)? = null,
    outModifier: Modifier
) {
    // The default row styling is used only when no custom modifier was given
    val modifier = if (outModifier == Modifier) {
        // Any custom modifier takes the else branch and drops all of this, click included, so
        // itemElderDeviceEnter with Modifier.padding(4.dp) never calls onEnter. Here the row is
        // clickable only when onEnter is non-null.
        Modifier
            .background(color = Color.White)
            .heightIn(min = 60.dp)
            .clickable(
                enabled = onEnter != null,
                onClick = { onEnter?.invoke(info) }
            )
            .padding(horizontal = 25.dp, vertical = 5.dp)
    } else {
        outModifier
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = resId),
            contentDescription = "设备图标",
            modifier = Modifier
                .width(44.dp)
                .height(44.dp)
        )
        Spacer(modifier = Modifier.width(15.dp))
        // weight(1f) gives the text column the width left after the icon and trailing slot, so
        // long text is ellipsized instead of pushing the icon out of the row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.Top) {
                Text(
                    text = info.deviceDesc ?: "",
                    modifier = Modifier
                        .padding(end = 8.dp),
                    color = textCommon,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
                )
                // The tag appears only when tags are allowed and getDevicePositionDes returns
                // non-empty text for this device.
                if (isShowTag && getDevicePositionDes(info).isNotEmpty()) {
                    Spacer(modifier = Modifier.height(5.dp))
                    PointNineVText(text = "${info.positionDesc}")
                }
            }
            // The number line is left out for a null or empty msisdn, so the description stands
            // alone in the column.
            if (!info.msisdn.isNullOrEmpty())
                Text(
                    text = "号码：${info.msisdn}",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = Color(0xffb5b5b5),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
                )
        }
        // The spacer is added only together with the icon, so a row without a trailing slot ends
        // at the text column.
        if (rightIcon != null) {
            Spacer(modifier = Modifier.width(15.dp))
            rightIcon.invoke()
        }
    }
}
