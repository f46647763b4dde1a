/*
 * Renders one pager page, chosen by the tab title at that page index; page must be a valid index
 * into tabListShow or the lookup throws. The fixed-device tab shows FixedEquipmentPage with the
 * current fixed device list, and every other tab shows DevicePage. All state arrives as
 * MutableState holders owned by the caller, and Content reads their values during composition. A
 * tab whose title contains the "other" marker is flagged to DevicePage through its boolean
 * argument.
 */
package com.valrovex.guardmodule.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.bean.DeviceStatusBean
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.guardmodule.bean.ElderTabList
import com.valrovex.guardmodule.viewModel.UniAppViewModel

/**
 * Holds the shared pager state. offLineSign is read through value during composition, so a
 * newly assigned list is picked up on the next recomposition.
 */
class GuardContentPagerPage(private val tabListShow: List<String>,
                            private val navController: NavHostController,
                            private val healthCardInfo: MutableState<List<HealthCardInfo>>,
                            private val careObjectId: MutableState<String?>,
                            private val offLineSign: MutableState<List<DeviceStatusBean>>,
                            private val fixDeviceList: MutableState<List<DeviceInfo>>,
                            private val currentDevice: MutableState<ElderTabList.DataBean?>,
                            private val uniAppViewModel: UniAppViewModel)
                            {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content(pagerScope: PagerScope, page: Int){

        // The context is taken from the composition so that CardClickAction can be built with it.
        val context: Context = LocalContext.current

        // 固定设备页单独展示，其余标签页展示设备页
        when(tabListShow[page]){
            "固定设备" -> {
                FixedEquipmentPage(navController,fixDeviceList.value)
            }
            else -> {
                // A new CardClickAction is created on each recomposition of a non-fixed page, and
                // it holds the careObjectId and currentDevice state holders rather than their
                // current values.
                val uniAppManageApi = CardClickAction(careObjectId,navController,uniAppViewModel ,context,currentDevice)
                DevicePage(navController, healthCardInfo, careObjectId, currentDevice.value,offLineSign.value, tabListShow[page].contains("其他"),uniAppManageApi)
            }
        }

    }
}
