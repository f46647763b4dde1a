/*
 * Shows a device's location on a map screen. A Hilt view model holds the screen state, which the
 * composable collects in a lifecycle-aware way, and it also sends one-shot toast messages. On
 * first composition the four arguments are handed to start. The top-bar avatar, the map, the
 * warning banner and the bottom card are all read from that single state object. The card's
 * callback asks the view model to update the location.
 */
package com.valrovex.mymodule.ui.helpcenter.finddevices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.GdMapView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.mymodule.ui.view.DeviceMapCard
import com.valrovex.mymodule.viewModel.helpcenter.finddevices.FindDevicesMapViewModel

/*
* 文件名: FindDevicesMap
* 功能: GD地图展示页面
*/

@Composable
fun FindDevicesMap(
    careObjectId: String,
    deviceCategory: Int,
    deviceIterationNumber: String,
    deviceId: String,
    onBack:()->Unit={},
) {
    // Being a ViewModel, it keeps its state and event streams across recompositions and
    // configuration changes.
    val viewModel: FindDevicesMapViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes every
    // reader below, including the avatar URL built in the top bar.
    val findDeviceMapState by viewModel.findDeviceMapState.collectAsStateWithLifecycle()
    val view = LocalView.current
    // Keyed on Unit, this runs once when the screen enters composition. The collect call never
    // returns, so toasts are shown until the screen leaves composition and the effect is
    // cancelled.
    LaunchedEffect(Unit) {
        viewModel.showToastEvent.collect { msg->
            view.emoToast(msg)
        }
    }
    // onBack is given to both the scaffold and the top bar. The avatar URL is the base image URL
    // followed by the relative path, so "a.png" becomes baseImageUrl + "a.png". A null or blank
    // path falls back to the bundled default image.
    ScaffoldWithTopBar(startCallBack = onBack, topBar = {
        TopBar(
            title = "查找设备",
            startCallBack = onBack,
            endContent = {
                val context = LocalContext.current
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(
                            if (!findDeviceMapState.elderImg.isNullOrBlank()) {
                                //头像地址不为空时拼接完整地址
                                ConstantUtil.baseImageUrl + findDeviceMapState.elderImg
                            } else {
                                //否则使用默认图
                                R.mipmap.img_elder_head
                            }
                        ).crossfade(true)
                        .build(),
                    contentDescription = "用户头像",
                    Modifier
                        .size(33.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(R.mipmap.img_elder_head),
                )
            }
        )
    }) {
        Box(Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart) {
            // Keyed on Unit, start runs only on the first composition of this Box. New argument
            // values would not call it again while the Box stays composed.
            LaunchedEffect(Unit) {
                viewModel.start(careObjectId, deviceCategory, deviceIterationNumber, deviceId)
            }
            GdMapView(
                modifier = Modifier.fillMaxSize(),
                location = findDeviceMapState.location,
                infoWindow = findDeviceMapState.infoWindowAdapter)
            // Before the detail arrives this is null, so neither the banner nor the card is drawn
            // and only the map shows.
            val elderDeviceDetailBean = findDeviceMapState.elderDeviceDetailBean
            val gpsType = elderDeviceDetailBean?.gpsType
            val lat = elderDeviceDetailBean?.lat
            //信标定位但没有GPS坐标时，顶部给出提示
            if (gpsType==2 && lat.isNullOrBlank()) {
                // With gpsType 2, the banner also tells the user where in the settings to enter
                // the coordinates.
                Row(Modifier.fillMaxWidth().background(Color(0xFFFFF4DE)).padding(horizontal = 15.dp, vertical = 8.dp),horizontalArrangement = Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "当前位置为信标精确定位，由于该信标未在地图中标记GPS坐标，导致无法展示地图相关信息！请提醒设备安装人在“我的-设置-家庭GPS定位设置”录入！", fontSize = 12.sp, color = Color(0xFFF57D3F))
                }
            } else if (gpsType==4 && lat.isNullOrBlank()) {
                // With gpsType 4 the banner shows the same text without the settings hint. Other
                // gpsType values, or any non-blank lat, show no banner.
                Row(Modifier.fillMaxWidth().background(Color(0xFFFFF4DE)).padding(horizontal = 15.dp, vertical = 8.dp),horizontalArrangement = Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "当前位置为信标精确定位，由于该信标未在地图中标记GPS坐标，导致无法展示地图相关信息！", fontSize = 12.sp, color = Color(0xFFF57D3F))
                }
            }
            // The card is declared after the map, so it draws on top of it, pinned to the bottom
            // with 15dp insets. Its callback triggers updateLocation.
            elderDeviceDetailBean?.let {item->
                DeviceMapCard(Modifier.align(Alignment.BottomCenter).padding(horizontal = 15.dp, vertical = 15.dp), bean = item) { viewModel.updateLocation() }
            }
        }
    }
}

@Preview
@Composable
private fun FindDevicesMapPreview() {
    // The preview uses empty strings and category 0.
    FindDevicesMap("", 0, "", "")
}
