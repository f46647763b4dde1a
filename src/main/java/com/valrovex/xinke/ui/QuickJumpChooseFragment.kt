/*
 * Lets the user pick which care object, and which of its menu entries, a quick-jump function
 * should open, then routes to the matching screen. The entry composable reads the funName
 * navigation argument, passes it to the view model, and groups the view model's menu entries by
 * careObjectId. The content composable shows one header per group, followed by one clickable card
 * per entry. A card click and the single-group shortcut both end in jumpAction, which picks the
 * destination from funName and the chosen entry's fields.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.ChooseLine
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.xinke.viewModel.QuickJumpChooseViewModel

@Composable
fun QuickJumpChooseFragment(navHostController: NavHostController, viewModel: QuickJumpChooseViewModel = hiltViewModel()) {
    // Read only on first composition. It is null only when the current back stack entry or its
    // arguments are null, because getString returns the empty default for a missing key.
    val funName = remember {
        navHostController.currentBackStackEntry?.arguments?.getString("funName", "")
    }

    // The view model's state holders are remembered here; reading their .value below makes this
    // composable recompose when they change.
    val menuState = remember {
        viewModel.showMenu
    }
    val elderBeanListState = remember {
        viewModel.elderBeanList
    }
    // groupBy orders the groups by the first entry seen for each careObjectId and keeps each
    // group's entries in their original order. For example, entries A(c1), B(c2), C(c1) give {c1:
    // [A, C], c2: [B]}. derivedStateOf recomputes the map only when showMenu's value changes.
    val group = remember {
        derivedStateOf {
            menuState.value.groupBy {
                it.careObjectId
            }
        }
    }

    // Keyed on Unit, so it runs once while this composable stays in composition; a null argument
    // is stored as an empty string.
    LaunchedEffect(key1 = Unit) {
        viewModel.funName = funName ?: ""
    }
    // With only one care object there is nothing to choose: jump straight to its page
    LaunchedEffect(key1 = group.value.values.size) {
        // Keyed on the group count, so the effect runs again when the count changes, for example
        // from 0 to 1 once the data arrives. With 0 groups or 2 or more it does nothing, and the
        // list is shown.
        if (group.value.values.size == 1) {
            val firstEntry = group.value.entries.toList()
            for (itm in firstEntry) {
                // The chooser is popped before navigating, so going back from the target skips it.
                // The loop body runs once because there is exactly one group, and index 0 opens
                // that group's first entry.
                navHostController.popBackStack()
                jumpAction(funName, navHostController, itm, 0)
            }
        }
    }

    val requestStatus = remember {
        viewModel.requestStatus
    }

    // Passes the current state values, so the content is rebuilt whenever the request status, the
    // groups or the elder list change.
    QuickJumpChooseContent(
        navController = navHostController,
        request = requestStatus.value,
        group = group.value,
        elderBeanList = elderBeanListState.value,
        funName = funName,
    )
}


/**
 * Stateless rendering of the chooser: a top bar, a request-status wrapper and a lazy list of
 * grouped entries, each entry clickable through jumpAction.
 */
@Composable
private fun QuickJumpChooseContent(
    navController: NavHostController,
    request: NetWorkStatusEnum,
    group: Map<String, List<QuickJumpChooseViewModel.MenuShow>>,
    elderBeanList: List<ElderBean>?,
    funName: String?
) {
    // The top bar's start action pops this screen off the back stack.
    ScaffoldWithTopBar(
        title = "设置",
        startCallBack = { navController.popBackStack() },
    ) {
        NetRequestView(navHostController = navController, status = request, retryAction = { }) {
            LazyColumn {
                // Each group adds one header item and then one item per entry, so a group of n
                // entries takes n + 1 rows.
                for (itm in group.entries) {
                    item {
                        Row(
                            modifier = Modifier.padding(
                                start = 15.dp,
                                top = 15.dp
                            ),
                            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Header data comes from elderBeanList by careObjectId. With a null
                            // list or no match, the photo and name fall back to the defaults below.
                            val elderBean = elderBeanList?.firstOrNull {
                                it.careObjectId == itm.key
                            }
                            // A non-blank photo is treated as a path appended to
                            // ConstantUtil.baseImageUrl. A blank or missing photo loads the
                            // bundled default head image, which also serves as the placeholder
                            // while a remote image loads.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(
                                        if (elderBean?.photo.isNullOrBlank()) {
                                            R.mipmap.img_elder_head
                                        } else {
                                            ConstantUtil.baseImageUrl + elderBean?.photo
                                        }
                                    )
                                    .crossfade(true)
                                    .build(),
                                contentDescription = "长者头像",
                                modifier = Modifier
                                    .size(33.dp)
                                    .clip(CircleShape),
                                placeholder = painterResource(id = R.mipmap.img_elder_head),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // The name goes through toNameShort; with no matching elder the header
                            // shows empty text.
                            Text(
                                text = elderBean?.name?.toNameShort() ?: "",
                                fontSize = 19.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    // The lambda parameter is the entry's index within the group. It is passed to
                    // jumpAction together with the whole group entry, so jumpAction can read both
                    // the careObjectId key and the selected entry.
                    items(itm.value.size) {
                        Card(
                            modifier = Modifier
                                .padding(horizontal = 15.dp)
                                .padding(top = 10.dp),
                        ) {
                            // The end description is left empty; the trailing lambda runs on a tap
                            // of the line.
                            ChooseLine(
                                tile = itm.value[it].title,
                                titleSize = 15.sp,
                                endDes = ""
                            ) {
                                jumpAction(funName, navController, itm, it)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Routes by funName, using the group's careObjectId (itm.key) and the entry at index. A null or
 * unrecognised funName matches no branch, so nothing happens. Branches differ in which id they
 * pass: some pass the care object id, others the entry's objectId. index must lie within
 * itm.value, because every branch except call_elder and track_history reads itm.value[index].
 */
private fun jumpAction(
    funName: String?,
    navController: NavHostController,
    itm: Map.Entry<String, List<QuickJumpChooseViewModel.MenuShow>>,
    index: Int
) {
    when (funName) {
        "call_elder" -> {
            GuardNavigationJumpManage.gotoCallElder(navController, itm.key)
        }

        "reminder_setting" -> {
            // Entries flagged eatMedicine open the medicine page keyed by care object id; all
            // other entries open the reminder query.
            if (itm.value[index].eatMedicine) {
                MyNavigationJumpManage.gotoMediaFragment(navController, itm.key)
            } else {
                // The device type depends on pageType. Above 0, deviceCategory is parsed as an
                // Int, so "12" gives 12 and a non-numeric value gives 0. At 0 or below, the type
                // is DEVICE_TYPE_DS_WR regardless of category.
                MyNavigationJumpManage.gotRemindQuery(
                    navController, itm.key,
                    if (itm.value[index].pageType > 0) {
                        itm.value[index].deviceCategory.toIntOrNull() ?: 0
                    } else {
                        LbDeviceType.DEVICE_TYPE_DS_WR
                    },
                    itm.value[index].deviceList
                )
            }
        }

        "heart_rate_threshold" -> {
            // Only pageType 1 opens the heart page, keyed by care object id. Any other value, for
            // example 0 or 2, opens the wear page keyed by the entry's objectId. Both pages
            // receive pageType as text.
            if (itm.value[index].pageType == 1) {
                MyNavigationJumpManage.gotoHeartAbnormalPath(
                    navController,
                    itm.key,
                    itm.value[index].pageType.toString()
                )
            } else {
                MyNavigationJumpManage.gotoWearAbnormalPath(
                    navController,
                    itm.value[index].objectId,
                    itm.value[index].pageType.toString()
                )
            }
        }

        "blood_pressure_alert_setting" -> {
            // The blood pressure and blood oxygen settings take the same arguments: the entry's
            // objectId and pageType as text.
            MyNavigationJumpManage.gotoPressureRemindSetting(
                navController,
                itm.value[index].objectId,
                itm.value[index].pageType.toString()
            )
        }

        "blood_oxygen_alert_setting" -> {
            MyNavigationJumpManage.gotoOxygenRemindSetting(
                navController,
                itm.value[index].objectId,
                itm.value[index].pageType.toString()
            )
        }

        "inactivity_alert_setting" -> {
            // A non-numeric deviceCategory falls back to 0, and the iteration number is passed as
            // text.
            MyNavigationJumpManage.gotoLongTimeSetting(
                navController,
                itm.value[index].objectId,
                itm.value[index].pageType.toString(),
                itm.value[index].deviceCategory.toIntOrNull() ?: 0,
                itm.value[index].deviceIterationNumber.toString()
            )
        }

        "gps_interval_setting" -> {
            MyNavigationJumpManage.gotoTimeHourCycleSetting(
                navController,
                itm.value[index].objectId,
                itm.value[index].pageType.toString(),
                itm.value[index].deviceCategory.toIntOrNull() ?: 0,
                itm.value[index].deviceIterationNumber
            )
        }

        "locate_elder" -> {
            // Unlike the settings branches, this passes the raw deviceCategory string, an empty
            // device id and inclusiveLast set to true.
            AlarmNavigationJumpManage.gotoFindElderMapPath(
                navController,
                itm.key,
                itm.value[index].deviceCategory,
                itm.value[index].deviceIterationNumber,
                deviceId = "",
                inclusiveLast = true
            )
        }

        "track_history" -> {
            // Only the care object id is used; the selected entry's fields are not read.
            AlarmNavigationJumpManage.gotoElderHistoryTrackMapPath(
                navController,
                itm.key,
                ""
            )
        }

        "position_history" -> {
            AlarmNavigationJumpManage.gotoElderHistoryTrackPath(
                navController,
                itm.key,
                itm.value[index].deviceCategory,
                itm.value[index].deviceIterationNumber
            )
        }

        "shout_alert_setting" -> {
            // The shout and life-sign alert pages receive the raw deviceCategory string rather
            // than a parsed Int; the life-sign page also gets the iteration number.
            MyNavigationJumpManage.gotoSoundAlarmPath(
                navController, itm.value[index].objectId, itm.value[index].pageType.toString(),
                itm.value[index].deviceCategory
            )
        }

        "lifesign_alert_setting" -> {
            MyNavigationJumpManage.gotoT8AlarmSetting(
                navController, itm.value[index].objectId, itm.value[index].pageType.toString(),
                itm.value[index].deviceCategory,
                itm.value[index].deviceIterationNumber
            )
        }

        "device_night_mode_setting" -> {
            // Keyed by care object id rather than objectId; the parsed device type comes first,
            // and two empty strings fill the last arguments.
            MyNavigationJumpManage.gotoOneDeviceSetting(
                navController, itm.value[index].deviceCategory.toIntOrNull()
                    ?: 0, itm.key,
                itm.value[index].deviceIterationNumber, "", ""
            )
        }

        "fall_detection_setting" -> {
            MyNavigationJumpManage.gotoFallSensitivePath(
                navController,
                itm.value[index].objectId,
                itm.value[index].pageType.toString(),
                itm.value[index].deviceIterationNumber,
            )
        }

        "circular_call_setting" -> {
            // Both circular call pages receive the same objectId, pageType text and parsed device
            // type. Only the destination differs, and a non-numeric category is parsed as 0.
            val deviceType =
                itm.value[index].deviceCategory.toIntOrNull() ?: 0
            val deviceIterationNumber = itm.value[index].deviceIterationNumber
            // NB-T devices of iteration 8 (T8) have their own circular call page
            if (deviceType == LbDeviceType.DEVICE_TYPE_NB_T &&
                deviceIterationNumber == "8"
            ) {
                MyNavigationJumpManage.gotoCircleCellT8Setting(
                    navController, itm.value[index].objectId,
                    itm.value[index].pageType.toString(),
                    deviceType
                )
            } else {
                MyNavigationJumpManage.gotoCircleCellSetting(
                    navController, itm.value[index].objectId,
                    itm.value[index].pageType.toString(),
                    deviceType
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, device = Devices.NEXUS_5)
private fun QuickJumpChooseFragmentPreview() {
    XkAppTheme {

    }
}
