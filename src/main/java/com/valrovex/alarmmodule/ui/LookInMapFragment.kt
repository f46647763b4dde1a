/*
 * Shows where an elder is on a map, with a popup on the marker, a warning banner and a detail
 * card. On first composition the route arguments choose how LookMapViewModel loads the position:
 * from an elder-detail payload or from an alarm id. The screen then collects three view-model
 * flows (location, elder detail, alarm) with lifecycle awareness. An info-window adapter builds
 * the marker popup from the latest alarm and elder values, and the same elder detail drives the
 * banner and card drawn over the map.
 */
package com.valrovex.alarmmodule.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.bumptech.glide.Glide
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.ui.view.ElderDetailCard
import com.valrovex.alarmmodule.viewModel.LookMapViewModel
import com.valrovex.basemodule.baseui.GdMapView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.util.ConstantUtil

@Composable
fun LookInMapFragment(navController: NavHostController,
                      mapViewModel: LookMapViewModel = hiltViewModel()) {
    // Keyed on Unit, so the position load runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        val alarmId = navController.currentBackStackEntry?.arguments?.getString("alarmId") ?: ""
        val elderDetail = navController.currentBackStackEntry?.arguments?.getString("elderDetail") ?: ""
        // A non-blank elderDetail argument wins. Missing arguments become empty strings, so with
        // neither argument fromAlarmGetPosition receives an empty id.
        if (elderDetail.isNotBlank()) mapViewModel.fromDetailGetPosition(elderDetail) else mapViewModel.fromAlarmGetPosition(alarmId)
    }
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val location by mapViewModel.location.collectAsStateWithLifecycle(lifecycleOwner = owner)
    val elderDetailBean by mapViewModel.elderDetailBean.collectAsStateWithLifecycle(lifecycleOwner = owner)
    val jAlarmBean by mapViewModel.jAlarmBean.collectAsStateWithLifecycle(lifecycleOwner = owner)
    // Keyed on both beans so a new adapter captures their current values. Without the keys, popups
    // would keep showing the tip state and photo from the first composition.
    val infoWindow = remember(jAlarmBean,elderDetailBean) {
        object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(p0: Marker): View {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_map_info_view, null)
                // The placeholder image is loaded into the icon each time a popup is built.
                Glide.with(context).load(com.valrovex.basemodule.R.mipmap.img_updating).into(view.findViewById<ImageView>(R.id.iconImage))
                val layout = view.findViewById<LinearLayout>(R.id.ll_tips)
                // The tip is shown only for an incomplete position reported less than ten minutes ago
                if ((jAlarmBean?.isPositionIntact ?: 0) == 0){
                    // Both sides are in seconds. For example, now 1,000,600 and alarmTime
                    // 1,000,100 give 500, which is under 600, so the tip shows. A null alarmTime
                    // counts as 0, which makes the difference huge and hides the tip.
                    if (System.currentTimeMillis()/1000 - (jAlarmBean?.alarmTime ?: 0) < 600L){
                        layout.visibility = View.VISIBLE
                    }else{
                        layout.visibility = View.GONE
                    }
                }else{
                    layout.visibility = View.GONE
                }
                val view1 = view.findViewById<ImageView>(R.id.userimage)
                // The photo URL is the base URL plus the stored path, loaded only when a path
                // exists. Otherwise the layout's own image stays.
                if (!elderDetailBean?.photo.isNullOrBlank()){
                    Glide.with(context).load(ConstantUtil.baseImageUrl + elderDetailBean?.photo).into(view1)
                }
                return view
            }

            /**
             * Returning null here leaves the whole popup to the view built in getInfoWindow.
             */
            override fun getInfoContents(p0: Marker): View? {
                return null
            }
        }
    }
    // Back navigation pops the stack. Until a location arrives, the map is given the point (0.0,
    // 0.0).
    ScaffoldWithTopBar(title = "查看地图", startCallBack = {
        navController.popBackStack()
    }){paddingValue ->
        GdMapView(modifier = Modifier.fillMaxSize(),
            location = location ?: PositionPoint(0.0,0.0), infoWindow = infoWindow)
        elderDetailBean?.let {
            // A banner shows only when the latitude is null or blank. Both banner texts say the
            // position came from a beacon that has no GPS coordinate on the map. The type 2 text
            // also asks the user to have the installer enter one through the settings path it
            // names.
            if (it.gpsType == 2 && it.lat.isNullOrBlank()){
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color(0xFFFFF4DE))
                    .padding(horizontal = 15.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center){
                    Text(text = "当前位置为信标精确定位，由于该信标未在地图中标记GPS坐标，导致无法展示地图相关信息！请提醒设备安装人在“我的-设置-家庭GPS定位设置”录入！", color = Color(0xFFF57D3F),
                        fontSize = 12.sp)
                }
            }else if (it.gpsType == 4 && it.lat.isNullOrBlank()){
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color(0xFFFFF4DE))
                    .padding(horizontal = 15.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center){
                    Text(text = "当前位置为信标精确定位，由于该信标未在地图中标记GPS坐标，导致无法展示地图相关信息！", color = Color(0xFFF57D3F),
                        fontSize = 12.sp)
                }
            }
        }
        // Declared after the map, so the card draws over it, pinned to the bottom centre with 29
        // dp of space below it.
        elderDetailBean?.let {
            ElderDetailCard(modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 29.dp),
                bean = it)
        }
    }
}
