/*
 * Shows a map of an elder's location, with a warning banner and a detail card over it. A Hilt view
 * model supplies one state object, which is collected with lifecycle awareness; each new value
 * redraws the map, the banner and the card. One effect shows the view model's toast events and
 * another calls start once with the route arguments. Card actions go back to the view model or
 * open the history track screen.
 */
package com.valrovex.alarmmodule.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.ui.view.ElderDetailCard
import com.valrovex.alarmmodule.viewModel.FindElderMapViewModel
import com.valrovex.basemodule.baseui.GdMapView
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar

@Composable
fun FindElderMapFragment(navController: NavHostController, careObjectId: String, deviceCategory: String, deviceIterationNumber: String, pageFlag: String = "0") {

    val viewModel: FindElderMapViewModel = hiltViewModel()

    // The state is collected only while the lifecycle is at least STARTED, so updates pause while
    // the screen is in the background.
    val findElderMapState by viewModel.findElderMapState.collectAsStateWithLifecycle(lifecycleOwner = LocalLifecycleOwner.current)

    val currentView = LocalView.current

    // Keyed on Unit, this collection starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(key1 = Unit, block = {

        viewModel.showToastEvent.collect {

            Toast.makeText(currentView.context, it, Toast.LENGTH_SHORT).show()

        }

    })

    // The elder and the device list are loaded once the screen is shown.
    LaunchedEffect(Unit) {
        viewModel.start(careObjectId, deviceCategory, deviceIterationNumber)
    }

    ScaffoldWithTopBar(
        title = "查找长者",
        startCallBack = { navController.popBackStack() },
        topBar = {
            TopBar(
                title = if (pageFlag=="0") "查找长者" else "位置",
                startCallBack = { navController.popBackStack() },
            )
        },
    ) {

        // The map fills the content area, and the banner and card are drawn over it.
        GdMapView(
            modifier = Modifier.fillMaxSize(),
            location = findElderMapState.location,
            infoWindow = findElderMapState.infoWindowAdapter,
        )

        // A banner appears only when a bean exists and lat is null or blank. For example, gpsType
        // 2 with lat "" shows the longer text, 4 shows the shorter one, and 3 or any non-blank lat
        // shows nothing.
        findElderMapState.elderDetailBean?.run {

            if (gpsType == 2 && lat.isNullOrBlank()) {

                Row(
                    modifier = Modifier.fillMaxWidth().background(Color(0xFFFFF4DE)).padding(horizontal = 15.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(text = "当前位置为信标精确定位，由于该信标未在地图中标记GPS坐标，导致无法展示地图相关信息！请提醒设备安装人在“我的-设置-家庭GPS定位设置”录入！", color = Color(0xFFF57D3F), fontSize = 12.sp)

                }

            } else if (gpsType == 4 && lat.isNullOrBlank()) {

                Row(
                    modifier = Modifier.fillMaxWidth().background(Color(0xFFFFF4DE)).padding(horizontal = 15.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(text = "当前位置为信标精确定位，由于该信标未在地图中标记GPS坐标，导致无法展示地图相关信息！", color = Color(0xFFF57D3F), fontSize = 12.sp)

                }

            }

        }

        findElderMapState.elderDetailBean?.run {

            // Modifier.align needs a Box-style content scope, which places the card at the bottom
            // centre, 29dp up.
            ElderDetailCard(
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 29.dp),
                bean = this,
                onChangeDevice = { viewModel.changeDevice(it) },
                onUpdateLocation = { viewModel.updateLocation() },
                onGotoHistoryTrack = {
                    AlarmNavigationJumpManage.gotoElderHistoryTrackPath(
                        navController, careObjectId, deviceCategory, deviceIterationNumber
                    )
                }
            )

        }

    }

}
