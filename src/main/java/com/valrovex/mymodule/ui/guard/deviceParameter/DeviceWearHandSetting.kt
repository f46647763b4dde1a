/*
 * Compose screen for choosing which position a watch is worn in for one care object, then saving
 * that choice. It reads careObjectId and pageType from the current back stack entry, asks the view
 * model to load the configuration, and shows content through NetRequestView, driven by the view
 * model's requestStatus. Tapping the row opens a bottom sheet over allWearStyle, and confirming
 * writes the pick into wearStyleChoose. The button then hands the same two ids to saveConfig. A
 * dispose flag, shared by the screen and the sheet, lets an open sheet dismiss itself once the
 * screen leaves composition.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.ShowDefaultLine
import com.valrovex.mymodule.viewModel.DeviceWearHandViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun DeviceWearHandSetting(
    navHostController: NavHostController,
    deviceViewModel: DeviceWearHandViewModel = hiltViewModel()
) {
    ScaffoldWithTopBar(
        startCallBack = { navHostController.popBackStack() },
        title = "佩戴方式设置") {
        // Read once and remembered. A missing entry, bundle or key falls back to an empty string,
        // so the view model receives "" rather than null.
        val careObjectId by remember {
            mutableStateOf(
                navHostController.currentBackStackEntry?.arguments?.getString("careObjectId", "").orEmpty()
            )
        }
        val pageType by remember {
            mutableStateOf(
                navHostController.currentBackStackEntry?.arguments?.getString("pageType", "").orEmpty()
            )
        }
        val view = LocalView.current
        // Set when this screen leaves composition so an open bottom sheet closes itself
        var dispose by remember { mutableStateOf(false) }

        // Keyed on Unit, so the load runs once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            deviceViewModel.getWearHandConfig(careObjectId,pageType)
        }

        // onDispose fires when this screen leaves composition, for example after popBackStack from
        // the top bar.
        DisposableEffect(Unit) {
            onDispose {
                dispose = true
            }
        }

        NetRequestView(
            navHostController = navHostController,
            status = deviceViewModel.requestStatus.value,
            retryAction = { }
        ) {
            Column {
                // Shows the chosen style's text, or nothing before a choice exists. The default
                // marker appears only when localIsDefault is exactly true; null counts as false.
                ShowDefaultLine(
                    title = "手表佩戴位置",
                    endStr = deviceViewModel.wearStyleChoose.value?.value.orEmpty(),
                    showDefault = deviceViewModel.wearStyleChoose.value?.localIsDefault == true,
                    clickAction = {
                        view.emoBottomSheet(
                            systemCancellable = false,
                            draggable = false,
                            handleBar = { }
                        ) { emoModal ->
                            LaunchedEffect(Unit) {
                                // snapshotFlow emits the current dispose value and then each
                                // change. When it turns true, the sheet dismisses, so it does not
                                // outlive the screen.
                                snapshotFlow { dispose }.collectLatest {
                                    if (it) emoModal.dismiss()
                                }
                            }
                            BottomSheetChoose(
                                title = "手表佩戴位置",
                                list = deviceViewModel.allWearStyle,
                                0,
                                showContent = { it.value.orEmpty() },
                                defaultShow = deviceViewModel.wearStyleChoose.value,
                                3,
                                suffix = "",
                                cancel = { emoModal.dismiss() },
                                sureAction = { lastSelect ->
                                    deviceViewModel.allWearStyle.getOrNull(lastSelect)?.let {
                                        // getOrNull skips an index outside the list (say index 5
                                        // with three styles), which keeps the previous choice. The
                                        // sheet is dismissed in either case.
                                        deviceViewModel.wearStyleChoose.value = it
                                    }
                                    emoModal.dismiss()
                                }
                            )
                        }.show()
                    }
                )
                Spacer(modifier = Modifier.height(1.dp))
                Text(
                    text = "提醒：手表佩戴位置会影响血压测量结果，请根据实际佩戴情况进行设置。",
                    modifier = Modifier.padding(vertical = 20.dp, horizontal = 15.dp),
                    color = Color(0xFF8B8B8B),
                    fontSize = 13.sp
                )

                // Takes the remaining column height, which pushes the confirm button to the
                // bottom.
                Spacer(modifier = Modifier.weight(1f))

                // Only the ids and the nav controller are passed here; the selected style is held
                // in the view model's wearStyleChoose.
                DebounceButton(
                    onClick = {
                        deviceViewModel.saveConfig(navHostController, careObjectId = careObjectId, pageType = pageType)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp, horizontal = 15.dp)
                        .height(48.dp),
                    content = {
                        Text(
                            text = "确定",
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            style = XkAppTheme.textStyle.slightlySmallTitleStyle,
                        )
                    }
                )
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun DeviceWearHandSettingPreview() {
    XkAppTheme {
        // Uses a fresh nav controller with no arguments, so careObjectId and pageType are empty
        // strings in the preview.
        DeviceWearHandSetting(rememberNavController())
    }
}
