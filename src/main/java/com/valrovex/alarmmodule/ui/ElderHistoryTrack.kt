/*
 * Shows an elder's history tracks as three swipeable tabs (heartbeat, alarm and location records),
 * each a pull-to-refresh paged list of record cards, with a time-cycle settings button below them
 * for admins only. ElderHistoryTrack starts the view model with the screen arguments, shows its
 * toast events and gives each pager page index to HistoryTrackPage. HistoryTrackPage picks the
 * view model state flow that matches the index and renders one ItemElderTrack per paged item.
 * ItemElderTrack formats the record time and builds a device summary from status codes, using
 * appendPower for the battery part. A card's map link opens the map through the view model for
 * heartbeat and location records, and alarm handling for alarm records.
 */
package com.valrovex.alarmmodule.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackViewModel
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.getPowerDesc
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.Blue4
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.buttonDisabled
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen entry point: one view model instance is created here and passed down to every pager page,
 * so all three tabs read their flows from the same object.
 */
@Composable
fun ElderHistoryTrack(navController: NavHostController, careObjectId: String, deviceCategory: String, deviceIterationNumber: String) {
    val viewModel: ElderHistoryTrackViewModel = hiltViewModel()
    val owner = LocalLifecycleOwner.current
    val view = LocalView.current
    // Collection is tied to the given lifecycle owner, so these values only update while that
    // owner is at least STARTED.
    val deviceTimeHour by viewModel.deviceTimeHour.collectAsStateWithLifecycle(owner)
    val elderBeanShare by viewModel.elderBeanShare.collectAsStateWithLifecycle(owner)
    val supportConfig by viewModel.supportConfig.collectAsStateWithLifecycle(owner)
    // The Unit key makes this run once while the screen stays in composition; start must come
    // first because collect suspends for the rest of the effect, and anything placed after it
    // would never run.
    LaunchedEffect(Unit) {
        viewModel.start(careObjectId, deviceCategory, deviceIterationNumber)
        viewModel.showToastEvent.collect {
            Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show()
        }
    }
    ScaffoldWithTopBar(title = "历史轨迹", startCallBack = {
        navController.popBackStack()
    }) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The page count comes from the title list, but HistoryTrackPage maps only indexes 0
            // and 1 explicitly and sends every other index to location data, so adding a title
            // also adds a page showing location records.
            val pagerState = rememberPagerState(pageCount = { HISTORY_TRACK_CLASSIFY_TITLE.size })
            val coroutineScope = rememberCoroutineScope()
            // The empty indicator removes the default underline, so a selected tab is marked only
            // by its yellow colour and bold text.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp),
                containerColor = bgPageGray,
                contentColor = bgPageGray,
                indicator = { },
                divider = {
                    HorizontalDivider(color = Blue4)
                }
            ) {
                HISTORY_TRACK_CLASSIFY_TITLE.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        selectedContentColor = color_Text_Yellow,
                        unselectedContentColor = color_8b,
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it runs in the scope remembered
                                // from this composition, and the scroll is cancelled if the screen
                                // leaves composition.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(
                                text = title,
                                fontSize = 16.sp,
                                fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
                            )
                        },
                    )
                }
            }
            // weight(1f) gives the pager only the height left in the Column, which keeps room for
            // the admin button row below it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalAlignment = Alignment.Top
            ) { page ->
                HistoryTrackPage(page, viewModel, navController)
            }
            // A null share bean (for example before it loads) or a null admin flag both count as
            // non-admin, which hides the row.
            if (elderBeanShare?.admin == true) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // supportConfig only picks the button colour; the click is passed to the view
                    // model either way.
                    DebounceButton(
                        onClick = {
                            viewModel.gotoTimeHourCycleSetting(navController)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp),
                        shape = ButtonDefaults.elevatedShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (supportConfig) btnYellow else buttonDisabled,
                            contentColor = textCommon
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp),
                    ) {
                        // Shows an empty label until deviceTimeHour has a value.
                        Text(text = deviceTimeHour ?: "")
                    }
                }
            }

        }
    }
}

/** The pager's pages, in the order HistoryTrackPage maps them: heartbeat, alarm, location. */
private val HISTORY_TRACK_CLASSIFY_TITLE = listOf("心跳轨迹", "告警轨迹", "位置轨迹")

/**
 * One pager page; page is the pager index, and it selects both the state flow and the click action
 * of the cards.
 */
@Composable
fun HistoryTrackPage(page: Int, viewModel: ElderHistoryTrackViewModel, navController: NavHostController) {
    val owner = LocalLifecycleOwner.current
    // The by delegate works on whichever State the when returns; each index always gets the same
    // flow, so a page never switches its data source.
    val state by when (page) {
        0 -> viewModel.heartTrackState.collectAsStateWithLifecycle(owner)
        1 -> viewModel.alarmTrackState.collectAsStateWithLifecycle(owner)
        else -> viewModel.locationTrackState.collectAsStateWithLifecycle(owner)
    }
    // A null pager gives null data, and then every list below has zero items.
    val data = state.pager?.collectAsLazyPagingItems()
    // The spinner follows the view model's refreshing flag, not the paging load state; a pull only
    // calls refresh on the paging items, so it does nothing while data is null.
    SwipeRefresh(
        state = rememberSwipeRefreshState(state.refreshing),
        onRefresh = {
            data?.refresh()
        }
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            LazyColumn(
                modifier = Modifier.padding(vertical = 5.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Reading an item with get also tells Paging which index is being read, which is
                // how later pages are loaded while scrolling. A null item (a placeholder or not
                // yet loaded) is still passed to ItemElderTrack.
                when (page) {
                    //心跳轨迹
                    0 -> items(data?.itemCount ?: 0) { index ->
                        val item = data?.get(index)
                        ItemElderTrack(item) {
                            //地图查看点位
                            viewModel.gotoMap(item, navController)
                        }
                    }
                    //告警轨迹
                    1 -> items(data?.itemCount ?: 0) { index ->
                        val item = data?.get(index)
                        // Alarm records open the alarm handling route with this record's track id
                        // and the view model's care object id, not the map.
                        ItemElderTrack(item) {
                            // A missing track id is passed as an empty string, not null.
                            AlarmNavigationJumpManage.gotoAlarmDealPath(navController, item?.trackId ?: "", viewModel.careObjectId)
                        }
                    }
                    //位置轨迹
                    else -> items(data?.itemCount ?: 0) { index ->
                        val item = data?.get(index)
                        // Location records open the map the same way as heartbeat records.
                        ItemElderTrack(item) {
                            viewModel.gotoMap(item, navController)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One record card; it accepts a null bean and shows defaults, and gotoMap defaults to a no-op.
 */
@Composable
fun ItemElderTrack(bean: ElderLatestPositionBean?, gotoMap: () -> Unit = {}) {
    // Remembered so the formatter is built once per card, not on every recomposition; it formats
    // in the device's default time zone.
    val day = remember {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)
    }
    // Builds the device line. For example, a name X with display flag 1, status 2, power 0 and
    // position 1 gives "X·倒地·GPS定位", because zero power adds nothing.
    val getDeviceStatus = remember {
        { deviceTypeName: String?, positionStatus: Int?, deviceStatus: Int?, power: Int?, deviceCategory: String?, deviceStatusIsShow: Int? ->
            val stringBuffer = StringBuffer()
            stringBuffer.append(deviceTypeName ?: "")
            // The fall marker needs both the display flag 1 and status code 2; any other pair adds
            // nothing.
            if (deviceStatusIsShow == 1) {
                //倒地
                if (deviceStatus == 2) {
                    stringBuffer.append("·")
                    stringBuffer.append("倒地")
                }
            }
            //电量
            appendPower(power, stringBuffer, deviceCategory?.toIntOrNull())
            // This separator is always added before the position text, even when neither the fall
            // marker nor power was added.
            stringBuffer.append("·")
            //0 未定位  1 GPS定位  2 LBS定位  3 WiFi定位
            when (positionStatus) {
                1 -> {
                    stringBuffer.append("GPS定位")
                }

                2 -> {
                    stringBuffer.append("LBS定位")
                }

                3 -> {
                    stringBuffer.append("WIFI定位")
                }

                0 -> {
                    stringBuffer.append("未定位")
                }

                else -> {
                    stringBuffer.append("--")
                }
            }
            stringBuffer.toString()
        }
    }
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(17.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.mipmap.icon_time_clock), contentDescription = null
            )
            Spacer(Modifier.width(7.dp))
            // recordTime is multiplied by 1000 to give the millisecond value that format expects
            // for a number, so a recordTime of 60 becomes 60000. A missing time formats as 0,
            // which is the epoch start in local time.
            Text(
                text = day.format(bean?.recordTime?.times(1000) ?: 0),
                fontSize = 16.sp,
                color = Color.Black
            )
        }
        Spacer(Modifier.height(15.dp))
        // Status fields arrive as strings and are parsed with toIntOrNull, so non-numeric values
        // become null and fall into the skip or "--" branches. The category is turned into a
        // string here and parsed back to an Int inside the lambda.
        Text(
            text = "设备：${
                getDeviceStatus(
                    bean?.deviceTypeDesc,
                    bean?.positionStatus?.toIntOrNull(),
                    bean?.deviceStatus?.toIntOrNull(),
                    bean?.power,
                    bean?.deviceCategory?.toString(),
                    bean?.deviceStatusIsShow?.toIntOrNull()
                )
            }",
            fontSize = 14.sp,
            color = color_8b
        )
        Spacer(Modifier.height(7.dp))
        Text(
            text = "位置：${bean?.positionDesc ?: ""}",
            fontSize = 14.sp,
            color = color_8b
        )
        Spacer(Modifier.height(7.dp))
        // Only this link text is clickable, not the whole card.
        Text(
            text = "查看地图 >>",
            fontSize = 14.sp,
            modifier = Modifier
                .clickable {
                    gotoMap()
                },
            color = color_Text_Yellow,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Adds the power description only for a positive power, so null, zero and negative values add
 * nothing. A null category becomes 0 before getPowerDesc is called. No separator is added in front
 * of the description.
 */
internal fun appendPower(power: Int?, stringBuffer: StringBuffer, deviceCategory: Int?) {
    //电量
    if ((power ?: 0) > 0) {
        stringBuffer.append("${getPowerDesc(power ?: 0, deviceCategory ?: 0, true)}")
    }
}

/**
 * Design-time preview using a fresh nav controller and empty arguments.
 */
@Preview(showBackground = true)
@Composable
private fun ElderHistoryTrackPreview() {
    ElderHistoryTrack(rememberNavController(), "", "", "")
}
