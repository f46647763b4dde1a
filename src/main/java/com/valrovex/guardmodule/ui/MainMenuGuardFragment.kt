/*
 * Builds a Compose screen around one selected elder: a row of elder cards at the top, a one-time
 * contacts-permission prompt, and below it one of three states chosen from the selected elder id
 * and the list of tab titles. With no elder, an add-health-card prompt is shown; with an elder but
 * no tabs, a bind-device prompt; otherwise, a tab row above a horizontal pager inside
 * pull-to-refresh, plus a floating contact button. The selected page lives in a MutableState owned
 * by the view model, and two snapshotFlow effects keep that state and the pager in step in both
 * directions. The remaining functions classify devices by category and iteration number and draw
 * the per-device content: health-card grid, offline notices, edit button, fixed-device grid and
 * device-info dialog. Previews at the end feed these functions hand-built beans.
 */
package com.valrovex.guardmodule.ui

import android.Manifest
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.baseui.ElderCards
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.tabrow.ScrollableXTabRow
import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.bean.DeviceStatusBean
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.basemodule.navjump.MessageNavigationJumpManage
import com.valrovex.basemodule.navroute.GuardModuleRoute
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.normalClickable
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import com.valrovex.guardmodule.R
import com.valrovex.guardmodule.bean.ElderTabList
import com.valrovex.guardmodule.viewModel.MainMenuGuardViewModel
import com.valrovex.guardmodule.viewModel.handleCareObjectIdChange
import com.valrovex.guardmodule.viewModel.UniAppViewModel
import com.valrovex.library_device.config.LbDeviceType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Screen entry point. It reads the view model's careObjectId and careObjectInfo objects through
 * remember, so ElderCards and GuardContent receive the very state objects the model holds, and a
 * write from either side is seen by the other. The contacts-permission prompt is decided here
 * during composition. GuardContent then renders the body from the same id and the tab titles.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MainMenuGuardFragment(
    navController: NavHostController,
    cardViewModel: ElderCardViewModel,
    viewModel: MainMenuGuardViewModel = hiltViewModel()
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember with no key returns the model's own MutableState on every recomposition,
            // not a copy of its value. A new elder chosen in ElderCards therefore changes
            // careObjectId.value, and that value keys the effect below.
            val careObjectId = remember { viewModel.careObjectId }
            val currentElderInfo = remember { viewModel.careObjectInfo }
            ElderCards(
                navController,
                careObjectId,
                cardViewModel,
                currentElderInfo
            )

            // Keyed on the id's value, so the effect restarts each time the selected elder
            // changes, including its first composition. The model's handler runs once per distinct
            // value. The same id twice in a row does not restart it.
            LaunchedEffect(key1 = careObjectId.value) {
                viewModel.handleCareObjectIdChange(careObjectId.value)
            }

            val showUnPay by remember { viewModel.showUnPay }
            if (showUnPay) {
            }

            // Declared with var so that assigning false in the dialog's positive action writes
            // straight into the model's MutableState. The dialog then goes away on the next
            // recomposition without any extra callback.
            var showRequestAddress by remember { viewModel.showRequestAddressBook }
            // The result callback gets a map from permission name to a granted flag. It always
            // stamps the request time first, so the time is recorded whatever the user answers.
            val permissionState = rememberMultiplePermissionsState(
                permissions = listOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                ),
                onPermissionsResult = {
                    viewModel.updateRequestAddressTime()
                    if (it.isEmpty()) {
                        viewModel.getAddInfo()
                    } else {
                        // 只要有一项未授权就不再获取
                        for ((_, isGranted) in it) {
                            // A single denied entry leaves the lambda through the labeled return.
                            // getAddInfo below is therefore reached only when both contact
                            // permissions were granted.
                            if (!isGranted) {
                                return@rememberMultiplePermissionsState
                            }
                        }
                        viewModel.getAddInfo()
                    }
                }
            )
            // A zero request time makes the screen only record a time on this pass. The prompt can
            // appear only on a later composition, once the time is non-zero and the model's flag
            // is true.
            if (viewModel.requestAddressBookTime.value == 0L) {
                viewModel.updateRequestAddressTime()
            } else if (showRequestAddress) {
                // For a test account the dialog is never composed. The flag stays true and no
                // permission request is launched.
                if (!ConstantUtil.isTestAccount) {
                    // The positive action clears the flag before it launches the system permission
                    // request. This keeps the dialog from being composed again while the system
                    // prompt is on screen.
                    TipDialog(
                        title = "温馨提示",
                        positiveAction = {
                            showRequestAddress = false
                            permissionState.launchMultiplePermissionRequest()
                        }
                    ) {
                        Text(text = "为减少漏检，需要您授权手机联系人权限，更方便小程序检测授权使用")
                    }
                }
            }

            // The tab titles come from the model's state. An empty list routes GuardContent to the
            // bind-device prompt, and the list size sets the pager's page count.
            val tabListShow by remember { viewModel.tabListShow }

            // The trailing lambda passes the non-blank elder id from the floating button to the
            // call-elder navigation.
            GuardContent(navController, careObjectId, currentElderInfo, tabListShow, { careObjectId ->
                GuardNavigationJumpManage.gotoCallElder(navController, careObjectId)
            }, viewModel)
        }
    }
}

/**
 * Picks one of three layouts. It returns early in the first two, so the pager state, the two sync
 * effects and the refresh layout are only created when an elder is selected and at least one tab
 * exists. Because of those early returns, switching between states drops and recreates the
 * remembered pager state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun GuardContent(
    controller: NavHostController,
    careObjectId: MutableState<String?>,
    careObjectInfo: MutableState<ElderBean?>, // 当前长者的信息
    tabListShow: List<String>,
    onGotoCallElder: (careObjectId: String) -> Unit,
    model: MainMenuGuardViewModel,
    uniAppViewModel: UniAppViewModel = hiltViewModel()
) {
    // isNullOrBlank treats null, the empty string and whitespace-only ids alike as no elder
    // selected.
    if (careObjectId.value.isNullOrBlank()) {
        // 没有长者
        Box(modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 30.dp)
            .drawBehind {
            }) {
            Card(
                modifier = Modifier
                    .height(100.dp)
                    .fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .debouncedClickable {
                            // Here all three arguments are empty strings. DevicePage instead
                            // passes the elder id and the device category and iteration numbers.
                            GuardModuleRoute.gotoEditHealthCard(controller, "", "", "")
                        }
                ) {
                    // Two constraint references: the text is placed first, and the image is laid
                    // out relative to the text's end edge.
                    val (title, image) = createRefs()
                    Text(
                        text = "添加\n健康卡片",
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 25.sp,
                        modifier = Modifier
                            .width(60.dp)
                            .constrainAs(title) {
                                // The text is pinned 30dp from the card's start. Linking both top
                                // and bottom to the parent centres it vertically in the 100dp
                                // card.
                                start.linkTo(parent.start, 30.dp)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.img_corridor_standby2),
                        contentDescription = "",
                        modifier = Modifier
                            .constrainAs(image) {
                                // The image spans from 25dp after the text's end to 25dp before
                                // the card's end, with 10dp top and bottom gaps.
                                start.linkTo(title.end, 25.dp)
                                end.linkTo(parent.end, 25.dp)
                                top.linkTo(parent.top, 10.dp)
                                bottom.linkTo(parent.bottom, 10.dp)
                                // fillToConstraints sizes the image to the space between its
                                // links. In the 100dp-high card its height is 100 - 10 - 10 =
                                // 80dp, and its width is what remains after the 30dp start gap,
                                // the 60dp text, and the 25dp gaps on each side.
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            }
                            .clip(RoundedCornerShape(5.dp))
                    )
                }
            }
        }
        // The spacer follows the card's Box, so it adds 10dp below the prompt before the early
        // return.
        SpacerShow(height = 10.dp)
        // Leaves before any pager state is remembered, so nothing below runs while no elder is
        // selected.
        return
    } else if (tabListShow.isNullOrEmpty()) {
        // 长者未绑定设备
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(top = 25.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer takes up all free width and pushes the add button to the
                // row's end.
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.mipmap.add_pictures_btn),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .normalClickable(false) {
                            // Same bind-device navigation as the admin-only button in the tab row.
                            // Here it is offered to every user, because the elder has no tabs yet.
                            DeviceManageJumpManager.gotoBindDevice(controller)
                        })
            }

            // Fixed gaps of 83dp and 38dp set the vertical placement of the empty-state image and
            // its message.
            Spacer(Modifier.height(83.dp))
            Image(
                painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_no_message),
                contentDescription = ""
            )

            Spacer(Modifier.height(38.dp))

            Text(
                text = "该长者未绑定任何设备，无法查看健康档案以及\n监护设备信息，请先绑定设备",
                color = Color(0xFFB5B5B5),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
        // Leaves so the tab row and pager below are never built with zero pages.
        return
    }

    // remember keeps the model's own MutableState, so the tab row, the pager effect and
    // the model all read and write one object. A tab click (TabRowContent's TabClickAction)
    // writes it, and so does the pager once a swipe settles on a page.
    val currentPage = remember {
        // The model's MutableState for the page index. Its initial value decides which tab is
        // shown once the first effect runs.
        model.currentPage
    }

    // The page count lambda reads tabListShow.size when the pager asks for it, so a new tab list
    // changes the page count. The pager still starts at page 0 until the effect below scrolls it.
    val pagerState = rememberPagerState(
        initialPage = 0
    ) { tabListShow.size }

    // 当前页变化时同步分页位置
    LaunchedEffect(Unit) {
        // The flow emits the current page once when the effect starts, so the model's page is
        // scrolled to even though the pager starts at 0. distinctUntilChanged
        // drops repeated values. collectLatest cancels a running scroll animation when a newer
        // page arrives.
        snapshotFlow {
            // Reading currentPage.value inside snapshotFlow makes the flow emit whenever any
            // writer changes the shared page index.
            currentPage.value
        }.distinctUntilChanged().collectLatest {
            // It scrolls to the value read at collection time. With collectLatest, a quick second
            // tab click cancels the first animation and heads straight for the newer page.
            pagerState.animateScrollToPage(currentPage.value)
        }
    }

    // 滑动停止后同步当前页
    LaunchedEffect(pagerState) {
        snapshotFlow {
            // settledPage changes only after a swipe or an animated scroll comes to rest, not
            // during dragging.
            pagerState.settledPage
        }.drop(1).collectLatest {
            // After a tab-driven scroll the settled page already equals the shared index, so the
            // model is not told about a page change it caused itself. Only a user swipe that lands
            // on a different page gets through.
            if (currentPage.value != it) {
                model.changeGuardDevicePage(it)
                currentPage.value = it
            }
        }
    }

    // Both are the model's own state objects, remembered for reuse. They are handed on to every
    // pager page.
    val healthCardInfo = remember { model.healthCardInfo }
    var offLineSign = remember { model.offLineSign }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The refreshing indicator follows the model's isRefreshing value. A pull gesture only
        // calls refresh, which leaves the model to turn the indicator on and off.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = model.isRefreshing),
            onRefresh = {
                model.refresh()
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            // This scope is tied to the refresh content's composition. It is handed to
            // TabRowContent along with pagerState, so work started from a tab click is cancelled
            // when this part leaves composition.
            val coroutineScope = rememberCoroutineScope()
            Column(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                Spacer(Modifier.height(15.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The selected index is read from the shared page state, so the tab indicator
                    // moves for tab clicks and settled swipes alike.
                    ScrollableXTabRow(
                        selectedTabIndex = currentPage.value,
                        modifier = Modifier.weight(1f),
                        containerColor = Color.Transparent,
                        edgePadding = 0.dp
                    ) {
                        // TabRowContent returns a composable lambda, and the trailing empty
                        // parentheses call it at once inside the tab row's content slot.
                        TabRowContent(tabListShow, currentPage, coroutineScope, pagerState, model)()
                    }

                    // The comparison with true hides the bind button when the elder info is null,
                    // when admin is null, and when admin is false.
                    if (careObjectInfo.value?.admin == true) {
                        Image(
                            painter = painterResource(id = R.mipmap.add_pictures_btn),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(horizontal = 15.dp)
                                .normalClickable(false) {
                                    DeviceManageJumpManager.gotoBindDevice(controller)
                                })
                    }
                }

                Spacer(Modifier.height(10.dp))
                // Each page builds a GuardContentPagerPage with the shared states and the
                // currently selected fixed-device list and device. It then renders by calling
                // Content with the pager's scope and the page index.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding(),
                    verticalAlignment = Alignment.Top
                ) { page ->
                    GuardContentPagerPage(
                        tabListShow, controller, healthCardInfo, careObjectId, offLineSign,
                        model.fixDeviceList, model.currentDevice, uniAppViewModel
                    ).Content(this, page)
                }
            }
        }

        // The floating contact pill is drawn last in the outer Box, so it sits above the refresh
        // content at the bottom end.
        if (!careObjectId.value.isNullOrBlank()) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(y = -25.dp)
                    .shadow(
                        2.dp,
                        RoundedCornerShape(topStart = 25.dp, bottomStart = 25.dp)
                    )
                    .background(Color(0xFFFFD348))
                    .padding(vertical = 6.dp)
                    .padding(start = 10.dp)
                    .clickable {
                        // The not-null assertion reads the id at click time. It relies on the
                        // non-blank check above holding when the pill was composed.
                        onGotoCallElder(careObjectId.value!!)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Start spacing of 10dp padding plus 5dp, and 8dp at the end, keep the icon and
                // label clear of the pill's rounded left edge and the screen edge.
                Spacer(modifier = Modifier.width(5.dp))

                Image(
                    painter = painterResource(id = com.valrovex.basemodule.R.mipmap.icon_call_phone_yellow),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = "联系长者",
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}


/**
 * 判断设备是否需要判断在离床和在离位的时长判断
 * @param deviceCategory 设备大类id
 * @param deviceIterationNumber 设备小类id
 */
internal fun haveLeaveTime(deviceCategory: Int, deviceIterationNumber: Int): Boolean {
    // The branches are checked in order, and the first match decides. The six categories in this
    // first test return false whatever their iteration number.
    return if (deviceCategory == LbDeviceType.DEVICE_TYPE_DS_WR || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR1D
        || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT1D
        || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT
        || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_I || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AT
    ) {
        false
    } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC && deviceIterationNumber == 1) {
        // NB_MC is excluded only at iteration 1. NB_MC with iteration 2 falls through to the final
        // true, while NB_MC with iteration 3 is caught by the next branch.
        false
    } else if (deviceIterationNumber == 3) {
        // At iteration 3 the result is false for exactly the six categories that is433Device
        // accepts. For example, NB_AR at iteration 3 gives false, and NB_T at iteration 3 gives
        // true.
        !(deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AR
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AY
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AZ
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN
                || deviceCategory == LbDeviceType.DEVICE_TYPE_HOLDER || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC)
    } else {
        // Every category and iteration pair not caught above, including unknown categories, is
        // treated as needing leave-time checks.
        true
    }
}

/**
 * 判断设备是否为433设备
 * @param deviceCategory 设备大类id
 * @param deviceIterationNumber 设备小类id
 */
fun is433Device(deviceCategory: Int, deviceIterationNumber: Int): Boolean {
    // Needs both conditions: iteration 3 and one of six categories. NB_AR with iteration 2 gives
    // false, and NB_AR with iteration 3 gives true.
    return (deviceIterationNumber == 3 && (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AR
            || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AY
            || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AZ
            || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN
            || deviceCategory == LbDeviceType.DEVICE_TYPE_HOLDER || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC))
}

/**
 * 设备页面
 */
@Composable
internal fun DevicePage(
    controller: NavHostController,
    deviceDataBean: MutableState<List<HealthCardInfo>>,
    careObjectId: MutableState<String?>,
    deviceData: ElderTabList.DataBean? = null,
    fixedDeviceList: List<DeviceStatusBean>,
    offLineNoData: Boolean,
    openUniApp: (
        cardType: String,
        appId: String,
        pageUrl: String,
        secondaryDeviceId: Long
    ) -> Unit
) {
    // The whole page scrolls vertically. The health-card grid inside it therefore has to get a
    // bounded height, which is why HealthCardListView caps it with heightIn.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The health-card grid is always drawn first. The offline notices, the manual-entry notice
        // and the edit button come after it, in that order.
        HealthCardListView(deviceDataBean, careObjectId, openUniApp)
        // The offline rows are skipped entirely when offLineNoData is true. The manual-entry
        // notice below is shown in that case instead.
        if (fixedDeviceList.isNotEmpty() && !offLineNoData) {
            // One offline row per fixed device, in list order. Only the position text varies
            // between rows, since the category name and the check link come from the page's shared
            // deviceData.
            for (deviceStatus in fixedDeviceList) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.img_orange_warn),
                            contentDescription = ""
                        )
                        // Position and category fall back separately. With no area info and no
                        // deviceData the text is a leading space followed by the default device
                        // word and the offline suffix.
                        Text(
                            text = "${deviceStatus.areaInfo?.positionDesc ?: ""} "
                                    + "${deviceData?.healthDeviceCategoryName ?: "设备"}已离线",
                            modifier = Modifier.padding(start = 5.dp),
                            color = Color(0xFF8E8E8E),
                            fontSize = 14.sp
                        )
                        // The check link depends on deviceData's category and iteration, so it is
                        // shown on every offline row or on none. A null deviceData passes nulls,
                        // and haveOfflineDes returns false for those.
                        if (haveOfflineDes(deviceData?.deviceCategory, deviceData?.deviceIterationNumber)) {
                            Text(
                                text = "去检查 >>",
                                modifier = Modifier.debouncedClickable {
                                    MessageNavigationJumpManage.gotoCheckDevicePower(
                                        controller,
                                        deviceData?.deviceCategory ?: 0,
                                        deviceData?.deviceIterationNumber.toString()
                                    )
                                },
                                color = color_Text_Yellow,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }

        }

        // Shown when offLineNoData is true, that is, when the fixed-device offline rows above were
        // suppressed. The notice says the data was collected by third-party devices and entered by
        // hand.
        if (offLineNoData) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.img_orange_warn),
                    contentDescription = ""
                )
                Text(
                    text = "以上数据为养老机构通过第三方设备采集并手动录入",
                    modifier = Modifier.padding(start = 5.dp),
                    color = Color(0xFF8E8E8E),
                    fontSize = 13.sp
                )
            }

        }

        //编辑卡片
        EditCardView {
            // Missing values get defaults: the elder id becomes an empty string, and category and
            // iteration become "-1". With deviceData null the call receives the elder id, "-1",
            // "-1".
            GuardModuleRoute.gotoEditHealthCard(
                controller,
                careObjectId.value ?: "",
                (deviceData?.deviceCategory ?: -1).toString(),
                (deviceData?.deviceIterationNumber ?: -1).toString()
            )
        }
    }
}

/**
 *  展示离线描述
 *  @param deviceCategory 大类id
 *  @param deviceIterationNumber 设备小类id
 */
fun haveOfflineDes(deviceCategory: Int?, deviceIterationNumber: Int?): Boolean {
    // The first matching when branch assigns the flag. A null category matches none of the
    // constant comparisons and reaches the else branch, which gives false.
    var haveOfflineDes: Boolean
    when {
        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T -> {
            haveOfflineDes = true
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_A2 -> {
            haveOfflineDes = true
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AX -> {
            haveOfflineDes = true
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN -> {
            haveOfflineDes = true
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC -> {
            // Shown for any NB_MC iteration except 1, including a null iteration. This matches the
            // NB_MC iteration-1 exclusion in haveLeaveTime.
            haveOfflineDes = deviceIterationNumber != 1
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC -> {
            haveOfflineDes = true
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AR -> {
            haveOfflineDes = true
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AY -> {
            haveOfflineDes = true
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AW -> {
            haveOfflineDes = true
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC -> {
            // For NB_AC the flag is true at iterations 3, 5 and 6. At any other iteration or a
            // null one it is false.
            haveOfflineDes =
                deviceIterationNumber == 3 || deviceIterationNumber == 5
            if (deviceIterationNumber == 6) {
                haveOfflineDes = true
            }
        }

        deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AZ -> {
            haveOfflineDes = true
        }

        else -> {
            // Categories not listed above get no check link.
            haveOfflineDes = false
        }
    }
    return haveOfflineDes
}

/**
 * 编辑卡片页面
 */
@Composable
private fun EditCardView(onGotoEditHealthCard: () -> Unit) {
    // 编辑健康卡片
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 20.dp)
            .padding(horizontal = 15.dp)
            .debouncedClickable {
                // The click modifier comes after both paddings, so only the card's own area takes
                // taps and the 15dp side margins do not.
                onGotoEditHealthCard()
            },
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "编辑卡片",
                fontSize = 15.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * 加载健康卡片页面
 */
@Composable
private fun HealthCardListView(
    cardList: MutableState<List<HealthCardInfo>>,
    careObjectId: MutableState<String?>,
    openUniApp: (
        cardType: String,
        appId: String,
        pageUrl: String,
        secondaryDeviceId: Long
    ) -> Unit
) {
    // Horizontal padding of 15dp lines the grid up with the offline rows and the edit card below
    // it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Two fixed columns capped at 500dp high. Without a finite maximum, a lazy grid inside the
        // parent's verticalScroll would be measured with unbounded height, which Compose does not
        // allow for lazy layouts.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.heightIn(max = 500.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The span reads each card's type. Type "1" takes the full row and every other type
            // takes one of two cells. With the preview's list (types "1", "2", "2"), the location
            // card fills the first row and the two pressure cards share the second.
            items(
                count = cardList.value.size,
                span = { index ->
                    GridItemSpan(if (cardList.value[index].cardType == "1") maxLineSpan else 1)
                }
            ) { index ->
                val currentItem = cardList.value[index]
                // Here the click is attached before the padding, so the padded area is part of the
                // touch target. Taps are debounced.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .debouncedClickable {
                            openUniApp(currentItem.cardType ?: "", currentItem.cardName ?: "", careObjectId.value ?: "", currentItem.recordTime ?: 0L)
                        }
                        .padding(start = 20.dp, end = 10.dp, top = 12.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only "0" and "1" get their own icons. Every other type, including "2", "3"
                    // and null, uses the pressure icon.
                    Image(
                        painter = painterResource(
                            id = when (currentItem.cardType) {//0 心率  1 位置  2 血压  3 血氧
                                "0" -> R.mipmap.icon_heart_rate_demo
                                "1" -> R.mipmap.image_location
                                else -> R.mipmap.icon_pressure
                            }
                        ),
                        contentDescription = ""
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The large value text shows content only for the types "0" through "3".
                        // Any other type, and a null content, shows an empty string.
                        Text(
                            text = when (currentItem.cardType) {
                                "0", "1", "2", "3" -> currentItem.content ?: ""
                                else -> ""
                            },
                            color = Color(0xFF333333),
                            fontSize = 24.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = currentItem.cardName ?: "",
                            color = Color.Black,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}


/**
 * Two cards and two empty device beans with offLineNoData false, so both offline rows render with
 * the fallback text. deviceData is null, so no check link appears.
 */
@Preview(showBackground = true)
@Composable
private fun WatchPagePre() {
    val navController = rememberNavController()
    val healthCardListState = remember {
        val card1 = HealthCardInfo()
        card1.cardType = "1"
        card1.cardName = "位置"
        val card2 = HealthCardInfo()
        card2.cardType = "2"
        card2.cardName = "压力"
        mutableStateOf(listOf(card1, card2))
    }
    val careObjectId = remember {
        mutableStateOf<String?>("")
    }
    DevicePage(
        controller = navController,
        deviceDataBean = healthCardListState,
        careObjectId = careObjectId,
        deviceData = null,
        fixedDeviceList = listOf(
            DeviceStatusBean(),
            DeviceStatusBean()
        ),
        offLineNoData = false,
        openUniApp = { _: String, _: String, _: String, _: Long -> }
    )
}


@Preview(showBackground = true)
@Composable
private fun FixedEquipmentPagePre() {
    // Three empty DeviceInfo beans show three cells with blank positions over two columns.
    FixedEquipmentPage(
        rememberNavController(),
        listOf(DeviceInfo(), DeviceInfo(), DeviceInfo())
    )
}


@Composable
internal fun FixedEquipmentPage(navController: NavHostController, fixedDeviceList: List<DeviceInfo>) {
    // Local selection state. Null means no dialog, and a click on a cell stores that cell's device
    // so the dialog opens on the next recomposition.
    val currentDeviceInfo: MutableState<DeviceInfo?> = remember {
        mutableStateOf(null)
    }
    // Composed before the grid on every pass. The dialog returns at once while no device is
    // selected.
    ShowDeviceMesDialog(navController, currentDeviceInfo)
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.padding(horizontal = 15.dp),
    ) {
        items(count = fixedDeviceList.size) { index ->
            val item = fixedDeviceList[index]
            Card(
                modifier = Modifier.padding(5.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(5.dp))
                        .background(color = Color.White)
                        .padding(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(15.dp))

                    Text(text = item.positionDesc ?: "")

                    Spacer(modifier = Modifier.height(5.dp))

                    Text(
                        text = "点击查看设备",
                        modifier = Modifier.clickable {
                            // Only the link text reacts to taps, not the whole card.
                            currentDeviceInfo.value = item
                        },
                        color = color_Text_Yellow,
                        fontSize = 15.sp
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ShowDeviceMesPre() {
    val navController = rememberNavController()
    // The preview starts with a non-null device so the dialog renders immediately.
    val value = remember {
        val deviceInfo = DeviceInfo()
        mutableStateOf<DeviceInfo?>(deviceInfo)
    }
    ShowDeviceMesDialog(navController, value)
}

@Composable
private fun ShowDeviceMesDialog(navController: NavHostController, deviceInfo: MutableState<DeviceInfo?>) {

    // A null selection ends the function before the Dialog is composed, which is what hides it.
    val item = deviceInfo.value ?: return
    // The dismiss callback does nothing, so back presses and outside taps leave the dialog open.
    // Clearing the selection in the button is the way this code closes it.
    Dialog(onDismissRequest = { }) {
        // 弹窗内文字不随系统字体缩放
        CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
            Card(
                modifier = Modifier.clip(RoundedCornerShape(15.dp)),
                colors = CardDefaults.cardColors(containerColor = Color.White),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "设备信息",
                        fontSize = 15.sp,
                        color = Color.Black,
                        fontWeight = FontWeight.Medium
                    )

                    Spacer(modifier = Modifier.height(48.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "设备位置：",
                            fontSize = 14.sp,
                            color = Color(0xFF333333),
                            lineHeight = 30.sp,
                            textAlign = TextAlign.End
                        )
                        Text(
                            when (item.deviceCategory) {
                                LbDeviceType.DEVICE_TYPE_NB_TC -> {
                                    if (item.positionType == 0x01) {
                                        "门口"
                                    } else {
                                        item.positionDesc ?: ""
                                    }
                                }

                                LbDeviceType.DEVICE_TYPE_NB_AY -> {
                                    if (item.positionType == 0x0200) {
                                        "门口"
                                    } else {
                                        item.positionDesc ?: ""
                                    }
                                }

                                else -> {
                                    item.positionDesc ?: ""
                                }
                            },
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }

                    Spacer(modifier = Modifier.height(48.dp))

                    // The selection is cleared before navigating, so the dialog is gone when this
                    // screen is composed again. Missing id and residentId are sent as 0.
                    Button(
                        onClick = {
                            deviceInfo.value = null
                            DeviceManageJumpManager.gotoNbDeviceManage(
                                navController,
                                item.id ?: 0,
                                item.getReportTimeNum(),
                                item.residentId ?: 0
                            )
                        },
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .height(45.dp)
                            .width(130.dp),
                        shape = RoundedCornerShape(13.5.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = color_Text_Yellow)
                    ) {
                        Text(
                            text = "前往",
                            fontSize = 16.sp,
                            color = Color.Black,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }

                }
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun EditCardViewPre() {
    // Renders the edit card alone with a click action that does nothing.
    EditCardView { }
}


@Preview(showBackground = true)
@Composable
private fun HealthCardListViewPre() {
    // Three cards, one of type "1" and two of type "2", show the full-width span followed by a
    // two-cell row.
    val healthCardListState = remember {
        val card1 = HealthCardInfo()
        card1.cardType = "1"
        card1.cardName = "位置"
        val card2 = HealthCardInfo()
        card2.cardType = "2"
        card2.cardName = "压力"
        val card3 = HealthCardInfo()
        card3.cardType = "2"
        card3.cardName = "压力"
        mutableStateOf(listOf(card1, card2, card3))
    }
    // The id is an empty string and the open callback ignores its arguments, so tapping a preview
    // card has no effect.
    val careObjectId = remember {
        mutableStateOf<String?>("")
    }
    HealthCardListView(
        cardList = healthCardListState,
        careObjectId = careObjectId
    ) { _: String, _: String, _: String, _: Long -> }
}
