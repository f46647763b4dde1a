/*
 * Builds the "find devices" screen: it sends intents to the state holder of a Hilt view model,
 * renders the state it exposes and reacts to one-off events it emits. On first composition it asks
 * for the elder list. Shown state drives two layers in one Box: a two-column device grid under a
 * network status wrapper, and an elder switcher drawn after it, so it sits over the grid's 60dp
 * top gap. Toast events use the host view, and navigation events are passed to the caller's
 * callback.
 */
package com.valrovex.mymodule.ui.helpcenter.finddevices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.stateholder.helpcenter.finddevices.FindDeviceContentState
import com.valrovex.mymodule.stateholder.helpcenter.finddevices.FindDevicesEvent
import com.valrovex.mymodule.stateholder.helpcenter.finddevices.FindDevicesIntent
import com.valrovex.mymodule.stateholder.helpcenter.finddevices.FindDevicesState
import com.valrovex.mymodule.stateholder.helpcenter.finddevices.FindElderContentState
import com.valrovex.mymodule.ui.view.DeviceItem
import com.valrovex.mymodule.viewModel.helpcenter.finddevices.FindDevicesViewModel
import cn.qhplus.emo.modal.emoToast

@Composable
fun FindDevices(
    navHostController: NavHostController,
    onBack: () -> Unit = {},
    onGotoFindDevicesMap: (String, Int, String, String) -> Unit
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // keeps the same state holder and its flows.
    val viewModel = hiltViewModel<FindDevicesViewModel>()
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new state triggers recomposition.
    val screenState by viewModel.findDevicesStateHolder.screenState.collectAsStateWithLifecycle()
    val action = viewModel.findDevicesStateHolder.action
    val event = viewModel.findDevicesStateHolder.event
    // The view is read here because composition locals can't be read inside the LaunchedEffect
    // coroutine, and emoToast needs it.
    val currentView = LocalView.current
    // A Unit key runs this once each time the screen enters composition, so leaving and coming
    // back sends GetElderList again.
    LaunchedEffect(Unit) {
        action(FindDevicesIntent.GetElderList)
    }
    // Keyed on the event flow object, so collection restarts only if the holder hands out a
    // different flow; collect suspends until the effect leaves composition.
    LaunchedEffect(event) {
        event.collect {
            when (it) {
                is FindDevicesEvent.ShowToast -> {
                    emoToast(currentView, it.msg)
                }

                is FindDevicesEvent.GotoFindDevicesMap -> {
                    // The event fields are passed in the callback's parameter order: careObjectId,
                    // deviceCategory, deviceIterationNumber, deviceId.
                    onGotoFindDevicesMap.invoke(
                        it.careObjectId,
                        it.deviceCategory,
                        it.deviceIterationNumber,
                        it.deviceId
                    )
                }
            }
        }
    }
    ScaffoldWithTopBar(
        title = "查找设备",
        startCallBack = onBack
    ) {
        // Box stacks its children in order, so the grid below is drawn first and the elder
        // switcher on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp, vertical = 19.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Dismiss draws nothing for this layer.
            when (screenState) {
                is FindDevicesState.Dismiss -> {

                }

                is FindDevicesState.Show -> {
                    // The explicit cast is needed because screenState is a delegated property,
                    // which Kotlin won't smart-cast.
                    val show = screenState as FindDevicesState.Show
                    val netWorkContentState = show.netWorkContentState
                    // The network status decides what the wrapper shows, and its retry sends
                    // Refresh rather than GetElderList.
                    NetRequestView(
                        navHostController = navHostController,
                        status = netWorkContentState,
                        retryAction = {
                            action(FindDevicesIntent.Refresh)
                        }
                    ) {
                        when (show.deviceContentState) {
                            is FindDeviceContentState.Dismiss -> {

                            }

                            is FindDeviceContentState.Show -> {
                                // The grid state is remembered while this branch stays composed,
                                // so scrolling survives recomposition but resets if the content
                                // state leaves Show.
                                val gridState = rememberLazyGridState()
                                // The 60dp top padding leaves room for the elder switcher that the
                                // same Box draws over this area.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(top = 60.dp),
                                    state = gridState,
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    val devList = (show.deviceContentState as FindDeviceContentState.Show).devList
                                    // A null list gives zero items, so the !! below is only
                                    // reached when devList is non-null.
                                    items(count = devList?.size ?: 0) {
                                        val mDevData = devList!![it]
                                        // A null category becomes 0, and a null iteration number
                                        // becomes "0", so category 3 with no iteration looks up
                                        // (3, "0") for both name and icon.
                                        val deviceType = mDevData.deviceCategory ?: 0
                                        val deviceDesc =
                                            LbDeviceProperty.getDeviceNameShort(
                                                deviceType,
                                                mDevData.deviceIterationNumber?.toString() ?: "0"
                                            )
                                        val deviceIcon =
                                            LbDeviceProperty.getDeviceSmallIcon(
                                                deviceType,
                                                mDevData.deviceIterationNumber?.toString() ?: "0"
                                            )
                                        // Clicking a device sends the whole record to the holder,
                                        // which answers with a GotoFindDevicesMap event instead of
                                        // this code navigating directly.
                                        DeviceItem(
                                            name = deviceDesc,
                                            imageRes = deviceIcon,
                                            newVersion = false,
                                            onClick = {
                                                action(FindDevicesIntent.GotoFindDevicesMap(mDevData))
                                            }
                                        )
                                    }
                                }
                            }

                        }
                    }
                }

            }

            // This second pass over the same state only draws the elder switcher layer.
            when (screenState) {
                is FindDevicesState.Dismiss -> {

                }

                is FindDevicesState.Show -> {
                    // Cast again for the same delegated-property reason.
                    val elderContentState =(screenState as FindDevicesState.Show).elderContentState
                    when (elderContentState) {
                        is FindElderContentState.Dismiss -> {

                        }

                        is FindElderContentState.Show -> {
                            // The chosen index goes back as ElderSelected, and the holder decides
                            // what to reload and which index becomes current.
                            ChangeElderUi(
                                list = ((screenState as FindDevicesState.Show).elderContentState as FindElderContentState.Show).elderList,
                                current = ((screenState as FindDevicesState.Show).elderContentState as FindElderContentState.Show).currentElderIndex,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp,end = 15.dp),
                                chooseBackEvent = {
                                    action(FindDevicesIntent.ElderSelected(index = it))
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes a fresh nav controller and a no-op navigation callback, and keeps the default
 * onBack.
 */
@Preview
@Composable
private fun FindDevicesPreview() {
    FindDevices(
        navHostController = rememberNavController(),
        onGotoFindDevicesMap = {_,_,_,_ ->

        }
    )
}
