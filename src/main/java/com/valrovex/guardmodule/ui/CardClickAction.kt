/*
 * Handles a tap on a guard card by card type: type "22" opens the map path screen for the care
 * object held in state, and every other type is passed to uniAppViewModel.openUniApp along with
 * the current device's categories. Both states are read when the tap happens, not when the action
 * is built.
 */
package com.valrovex.guardmodule.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.guardmodule.bean.ElderTabList
import com.valrovex.guardmodule.viewModel.UniAppViewModel

internal class CardClickAction(
    private val careObjectId: MutableState<String?>,
    private val navController: NavHostController,
    private val uniAppViewModel: UniAppViewModel,
    private val context: Context,
    private val currentDevice: MutableState<ElderTabList.DataBean?>
) : (String, String, String, Long) -> Unit {
    override fun invoke(cardType: String, cardName: String, careobjectid: String, timestamp: Long) {
        if (cardType == "22") {
            // 卡片类型 22 跳转到老人地图轨迹页
            if (!careObjectId.value.isNullOrBlank()) {
                // This branch uses the careObjectId state, not the careobjectid argument, and does
                // nothing when that state is null or blank. Missing device fields become empty
                // strings here.
                AlarmNavigationJumpManage.gotoFindElderMapPath(navController,careObjectId.value.orEmpty(),currentDevice.value?.deviceCategory?.toString().orEmpty(),currentDevice.value?.deviceIterationNumber?.toString().orEmpty(),"","1")
            }
        } else {
            // If currentDevice or its fields are null, the values fall back to 13 for the health
            // category and "-1" for category and iteration number, so the call still runs.
            uniAppViewModel.openUniApp(
                context,
                cardName,
                careobjectid,
                timestamp,
                currentDevice.value?.healthDeviceCategory ?: 13,
                currentDevice.value?.deviceCategory?.toString()
                    ?: "-1",
                currentDevice.value?.deviceIterationNumber?.toString()
                    ?: "-1"
            )
        }
    }
}
