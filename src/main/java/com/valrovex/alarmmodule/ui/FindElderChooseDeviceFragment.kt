/*
 * Shows a screen where the user picks one of an elder's devices and then opens a map for the
 * chosen device. On first composition it asks the view model to load the elder for careObjectId,
 * then shows each toast event the view model emits. The view model's elder, device-list and
 * request-status flows drive the header text, the two-column device grid and the loading or retry
 * wrapper. The selected index lives in local state: the grid cards set it. The bottom button reads
 * the device at that index and navigates with its category, iteration number and id, using 0 or an
 * empty string when a value is null.
 */
package com.valrovex.alarmmodule.ui

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.alarmmodule.viewModel.FindElderChooseDeviceViewModel
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.buttonDisabled
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton

/**
 * Screen entry point; careObjectId is the route argument used for loading the elder and for the
 * map navigation.
 */
@Composable
fun FindElderChooseDeviceFragment(
    navController: NavHostController,
    careObjectId: String,
) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so its flows and
    // loaded data survive recomposition.
    val viewModel = hiltViewModel<FindElderChooseDeviceViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED and keeps
    // the last value while it is stopped.
    val elderBean by viewModel.elderBean.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val elderDeviceBeanList by
        viewModel.elderDeviceBean.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val requestStatus by viewModel.requestStatus.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val view = LocalView.current
    // Keyed on Unit, this runs once when the screen enters composition and is cancelled when it
    // leaves. getCurrentElder must come first, because collect suspends for as long as the effect
    // is active and code after it would not run.
    LaunchedEffect(Unit) {
        viewModel.getCurrentElder(careObjectId)
        viewModel.showToastEvent.collect {
            // The toast takes its context from the hosting View, because a Context is not
            // available elsewhere in this composable.
            Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The background image fills the width and is cropped. The white sheet below starts 140dp
        // down so the top of the image stays visible behind the transparent top bar.
        Image(
            painter = painterResource(id = R.mipmap.find_background),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // The lambda passed here pops the navigation back stack, so back returns to the previous
        // screen.
        ScaffoldWithTopBar(
            Color.Transparent, "查找长者", Color.Transparent,
            { navController.popBackStack() }
        ) {
            // Clip is applied before background so the white fill takes the rounded top corners.
            // The order of the modifiers matters here.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 140.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 25.dp, topEnd = 25.dp,
                            bottomStart = 0.dp, bottomEnd = 0.dp
                        )
                    )
                    .background(color = Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "长者设备", modifier = Modifier.padding(
                        start = 16.dp, top = 25.dp
                    ), color = Color.Black, fontSize = 17.sp
                )
                Text(
                    text = "查找${elderBean?.name}长者设备的当前位置",
                    modifier = Modifier.padding(
                        start = 16.dp, top = 7.dp, bottom = 6.dp
                    ), color = Color(color = 0xffb8b8b8), fontSize = 13.sp
                )
                // remember keeps the selected index across recompositions, starting at the first
                // device. The bottom button is enabled only while the list is non-empty, so index
                // 0 exists whenever it can be pressed.
                val (choose, setChoose) = remember { mutableIntStateOf(0) }
                // weight(1f) gives the grid all the height left over, which keeps the button
                // pinned to the bottom of the sheet.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Retry asks for the device list again using the careObjectId of the loaded
                    // elder, not the route argument, so that value may be null if the elder has
                    // not loaded yet.
                    NetRequestView(
                        navHostController = navController,
                        status = requestStatus,
                        retryAction = {
                            viewModel.requestElderDeviceList(elderBean?.careObjectId)
                        }
                    ) {
                        // Two fixed columns. A card shows as selected when its index equals
                        // choose, and tapping its radio button stores that index, so exactly one
                        // index is marked at a time.
                        LazyVerticalGrid(columns = GridCells.Fixed(2)) {
                            itemsIndexed(elderDeviceBeanList) { index, item ->
                                ElderDeviceCard(item, choose == index) { setChoose(index) }
                            }
                        }
                    }
                }
                //底部栏
                DebounceButton(
                    onClick = {
                        val device = elderDeviceBeanList[choose]
                        AlarmNavigationJumpManage.gotoFindElderMapPath(
                            navController, careObjectId, (device.deviceCategory ?: 0).toString(),
                            (device.deviceIterationNumber ?: 0).toString(), device.deviceId ?: ""
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
                        .height(48.dp),
                    enabled = elderDeviceBeanList.isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(
                        disabledContainerColor = buttonDisabled
                    ),
                    content = findElderLambda1
                )
            }
        }
    }
}


/**
 * A fixed-size card with a thin gray border. It shows the device's icon and a radio button that
 * reports selection through onSelected.
 */
@Composable
private fun ElderDeviceCard(elderDeviceBean: ElderDeviceBean, selected: Boolean, onSelected: () -> Unit) {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, top = 10.dp, end = 6.dp, bottom = 10.dp)
            .size(width = 167.dp, height = 113.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(0.1.dp, color = Color.Gray)
    ) {
        // The end padding keeps the radio button away from the card's right edge.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 10.dp)
        ) {
            val (icon, check) = createRefs()
            // The icon is looked up from the category and the iteration number, with each falling
            // back to 0 when null. The iteration number is passed as a string.
            Image(
                painter = painterResource(id = LbDeviceProperty.getDeviceSmallIcon(elderDeviceBean.deviceCategory ?: 0, (elderDeviceBean.deviceIterationNumber ?: 0).toString())),
                contentDescription = "",
                modifier = Modifier.constrainAs(icon) {
                    // Linking both top and bottom to the parent centers the icon vertically at the
                    // start edge.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )
            // Only the radio button handles taps. The card has no click handler of its own.
            RadioButton(
                selected = selected,
                onClick = onSelected,
                modifier = Modifier.constrainAs(check) {
                    // The radio button sits in the top-end corner, independent of the icon's
                    // position.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}


/**
 * The preview uses a fresh NavController and an empty careObjectId, wrapped in the app theme.
 */
@Preview
@Composable
fun FindElderChooseDeviceFragmentPre() {
    XkAppTheme {
        FindElderChooseDeviceFragment(
            navController = rememberNavController(),
            careObjectId = ""
        )
    }

}
