/*
 * Shows a map screen for setting a family GPS position: the user drags the map under a fixed
 * center pin, and each camera stop writes the map center into model.location. When the map asks
 * for a location, it uses the coordinates passed in or falls back to model.initPosition. The
 * relocate button and the retry dialog call model.resetLocation, and when location services are
 * off a dialog sends the user to system settings through an activity-result launcher. Confirm
 * calls model.submitLocation, and once model.postSuccess turns true the screen calls onBack.
 */
package com.valrovex.mymodule.ui.setting.familygps

import com.amap.api.maps.model.CameraPosition
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.GdMapView
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.mymodule.viewModel.FamilyGPSViewModel

/**
 * 家庭Gps校准界面
 */
@Composable
fun FamilyGPSSetting(
    model: FamilyGPSViewModel = hiltViewModel(),
    latitude: Double = 0.0,
    longitude: Double = 0.0,
    searchKey: String? = "",
    onBack: () -> Unit = {},
    onGotoAddressSearch: (String) -> Unit = {}
) {
    // Captured for the PositionUtil.isLocationEnabled checks in the map callback, the
    // settings-result callback and the relocate button.
    val context = LocalContext.current
    val view = LocalView.current
    // Keyed on the model, so the navigation argument is copied into model.searchKey once per model
    // instance rather than on every recomposition; a null argument is stored as an empty string.
    LaunchedEffect(model){
        model.searchKey = searchKey?:""
    }
    // Only the model's state holder is remembered, not its value, so the dialog below reads the
    // current value on each recomposition.
    val relocation = remember {
        model.reLocation
    }

    // Both buttons clear the flag first, so the dialog closes whichever one is pressed; only "重试"
    // then asks the model for a new fix.
    if (relocation.value){
        TipDialog(title = "提示", negativeButtonText = "取消", positiveText = "重试",
            negativeAction = {
                       relocation.value=false
            },
            positiveAction = {
                relocation.value=false
                model.resetLocation()
            }) {
            Text(text = "定位失败，是否重试？")
        }
    }

    // Holds the model's flag object; the LaunchedEffect below is keyed on its current value.
    val postSuccess = remember {
        model.postSuccess
    }

    // The callback runs when the user returns from the system location settings opened by the
    // dialog at the end of the screen.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The settings screen gives no RESULT_OK: a new fix is taken once location is on, and
        // otherwise the location stays as it is.
        if (PositionUtil.isLocationEnabled(context)){
            model.resetLocation()
        }
    }

    // The effect restarts each time the flag changes, but navigates back only on a change to true;
    // a change back to false does nothing.
    LaunchedEffect(postSuccess.value) {
        if (model.postSuccess.value){
            onBack()
        }
    }
    ScaffoldWithTopBar(
        title = "家庭GPS定位设置",
        startCallBack = onBack
    ) {
        GdMapView(
            modifier = Modifier.fillMaxSize(),
            location = model.location.value,
            onCameraChangeFinish = remember(model.location){{ position: CameraPosition ->
                model.location.value?.apply {
                    this.latitude=position.target.latitude
                    this.longitude=position.target.longitude
                } ?: kotlin.run {
                    model.location.value=PositionPoint(position.target.latitude,position.target.longitude)
                }
            }},
            requestLocation = {
                if (latitude==0.0||longitude==0.0) {
                   model.initPosition(PositionUtil.isLocationEnabled(context))
                }else{
                    model.location.value=PositionPoint(latitude,longitude)
                }
            }
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(color = Color(0xfffff4de))
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "可以移动地图，使绿色指针对准家庭位置，实现更精确定位",
                    color = Color(0xfff57d3f),
                    fontSize = 13.sp
                )
            }
            val searchShape = RoundedCornerShape(24.dp)

            ElevatedCard(
                modifier = Modifier
                    .padding(top = 12.dp, start = 15.dp, end = 15.dp)
                    .debouncedClickable {
                        // A null search key is sent as an empty string.
                        onGotoAddressSearch(model.searchKey ?: "")
                    },
                colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                shape = searchShape
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painterResource(id = R.mipmap.icon_search),
                        contentDescription = "search",
                        modifier = Modifier.size(14.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                    Text(
                        text = if (model.searchKey.isNullOrBlank())"搜地点"else model.searchKey!!,
                        color = Color(0xffa1a8b8),
                        fontSize = 13.sp,
                        lineHeight = 1.3.em
                    )
                }
            }

            // Takes all the free height in the Column, which pushes the confirm button to the
            // bottom of the screen.
            Spacer(Modifier.weight(1f))
            // apply serves only as a null check: the confirm button appears only while oldLocation
            // holds a value.
            model.oldLocation.value?.apply {
                DebounceButton(
                    onClick = {
                        model.submitLocation()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
                        .height(48.dp),
                ) {
                    Text(text = "确认")
                }
            }

        }

        // The 82 dp bottom padding equals the image height, so the centered 164 dp box puts the
        // image's bottom edge on the map center. That bottom edge is the point the user aims at
        // home.
        Image(
            painter = painterResource(id = R.mipmap.img_family_gps_location),
            contentDescription = "family gps",
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 82.dp)
                .size(109.dp, 82.dp)
        )
        // With services on, the tap asks for a new fix. With services off, it opens the dialog
        // that leads to system settings.
        Image(
            painter = painterResource(id = R.mipmap.img_re_position),
            contentDescription = "re location",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 15.dp, bottom = 100.dp)
                .size(45.dp)
                .debouncedClickable {
                    if (PositionUtil.isLocationEnabled(context)) {
                        model.resetLocation()
                    }else{
                        model.showLocationServiceOpen.value=true
                    }
                }
        )
        // Shown for as long as the model reports a submission in progress.
        if (model.isPosting) {
            LoadingDialog()
        }
        if (model.showLocationServiceOpen.value){
            // The flag is cleared before launching, so the dialog does not reappear when the user
            // returns from settings.
            TipDialog(
                title = "提示", negativeButtonText = "取消", positiveText = "去开启",
                negativeAction = {
                    model.showLocationServiceOpen.value=false
                },
                positiveAction = {
                    model.showLocationServiceOpen.value=false
                    launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                },
            ) {
                Text(text = "定位服务未开启，是否去开启？")
            }
        }
    }

}

@Preview()
@Composable
private fun FamilyGPSSettingPreview() {
    // Renders the screen with all defaults: zero coordinates, which send requestLocation to
    // initPosition, an empty search key and no-op callbacks.
    FamilyGPSSetting()
}
