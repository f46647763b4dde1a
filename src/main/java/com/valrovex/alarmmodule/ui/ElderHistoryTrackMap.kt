/*
 * Replays a care object's recorded track for one day on an AMap MapView, with a date bar above the
 * map and a playback card below it. The view model is started once with the care object id and
 * device category, and its collected state drives the loading dialog, the date text, play or
 * pause, the slider, the speed, the time and the address. Every UI action goes back to the view
 * model as an intent through its action function. Map drawing is driven by the view model's event
 * flow, which ElderHistoryTrackMapEventCollector handles using the shared MapView, the marker
 * options and bitmap, and the moving-overlay holder. The MapView follows the host lifecycle
 * through an observer and is destroyed when it leaves composition.
 */
package com.valrovex.alarmmodule.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import android.view.LayoutInflater
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.ElderDynamicTrackBean
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapEvent
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapIntent
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapState
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapViewModel
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.basemodule.baseui.tip.xkTip
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * 历史轨迹地图
 */
@Composable
fun ElderHistoryTrackMap(
    navController: NavHostController,
    careObjectId: String,
    deviceCategory: String,
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // and configuration changes reuse it instead of creating a new one.
    val elderHistoryTrackMapViewModel: ElderHistoryTrackMapViewModel = hiltViewModel()
    // collectAsStateWithLifecycle stops collecting while the owner is below STARTED, so state sent
    // while the screen is in the background is picked up on return.
    val historyTrackMapState =
        elderHistoryTrackMapViewModel
            .historyTrackMapState
            .collectAsStateWithLifecycle(
                lifecycleOwner = LocalLifecycleOwner.current,
            )
    // The host Android View, passed to the date picker action; GdTrackMapView reads its own copy
    // to anchor the loading tip.
    val flag = LocalView.current
    // Keyed on Unit, so start runs once per entry into composition; a later change to careObjectId
    // or deviceCategory while composed does not call it again.
    LaunchedEffect(Unit) {
        elderHistoryTrackMapViewModel.start(careObjectId, deviceCategory)
    }
    // Children are drawn in order (map, date bar, playback card), so the bar and card sit over the
    // map; the map's 50dp top and 120dp bottom padding match the 50dp date bar and the card's
    // 120dp minimum height.
    ScaffoldWithTopBar(
        title = "查看动态轨迹",
        startCallBack = {
            navController.popBackStack()
        },
    ) { _ ->
        //地图
        GdTrackMapView(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 120.dp, top = 50.dp),
            state = historyTrackMapState.value,
            elderHistoryTrackMapViewModel,
        )
        //添加一个弹框
        var positionInfoShow by remember { mutableStateOf<Boolean>(false) }
        // Set when the screen leaves composition, so an open date picker closes with it.
        val disposed = remember { mutableStateOf(false) }
        // Both values are written only on dispose, and the date picker action receives the holder
        // itself rather than its current value, so it can still see the change after the screen is
        // gone.
        DisposableEffect(Unit) {
            onDispose {
                positionInfoShow = false
                disposed.value = true
            }
        }
        //顶部日期选择
        TopTimeSelectContent(
            selectTime = historyTrackMapState.value.selectTime,
            onLeftClick = BeforeDayAction(elderHistoryTrackMapViewModel),
            onTimeClick = {
                //选择日期前隐藏位置信息
                if (positionInfoShow) {
                    // Position info is cleared before the picker opens, and a fresh date picker
                    // action is built and invoked on each tap with the current holders.
                    positionInfoShow = false
                }
                ShowDatePickerAction(flag, elderHistoryTrackMapViewModel, disposed)()
            },
            onRightClick = AfterDayAction(elderHistoryTrackMapViewModel),
        )
        //底部播放控制
        BottomPlayCardContent(
            state = historyTrackMapState.value,
            model = elderHistoryTrackMapViewModel,
        )
    }
}

/**
 * 顶部-时间选择
 */
@Composable
private fun TopTimeSelectContent(
    selectTime: String,
    onLeftClick: () -> Unit = {},
    onTimeClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
) {
    // Fixed at 50dp, which is the top padding given to the map so the map starts just below this
    // bar.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.White),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        //左箭头
        IconButton(onClick = onLeftClick) {
            // The left arrow passes the tap straight to onLeftClick; the caller supplies the
            // action that moves to the previous day.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = "left",
                tint = Color.Black,
            )
        }
        // The date text is the only control that opens the date picker; taps pass through
        // debouncedClickable before onTimeClick runs.
        Text(
            text = selectTime,
            modifier =
                Modifier.debouncedClickable {
                    onTimeClick()
                },
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        //右箭头
        IconButton(
            onClick = onRightClick,
        ) {
            // The right arrow passes the tap straight to onRightClick, the mirror of the left
            // arrow.
            Icon(
                imageVector = Icons.AutoMirrored.Default.KeyboardArrowRight,
                contentDescription = "left",
                tint = Color.Black,
            )
        }
    }
}

/**
 * 高德地图
 */
@SuppressLint("UseCompatLoadingForDrawables")
@Composable
private fun GdTrackMapView(
    modifier: Modifier,
    state: ElderHistoryTrackMapState,
    model: ElderHistoryTrackMapViewModel,
) {
    // The event stream that drives every map drawing step; it is collected once in the
    // LaunchedEffect below.
    val eventSharedFlow: SharedFlow<ElderHistoryTrackMapEvent> = model.event
    // The function that turns UI actions and overlay callbacks into intents for the view model.
    val action = model.action
    val flag = LocalView.current
    // 初始化地图view
    val context = LocalContext.current
    // Remembered so the same MapView is used by the AndroidView factory, the event collector, the
    // lifecycle observer and the dispose step; a new instance would lose the drawn track.
    val mapView = remember { MapView(context) }
    // The holder itself goes to the long-running collector so it can read the newest state without
    // restarting; latestState reads its value on each access.
    val latestStateHolder = rememberUpdatedState(state)
    val latestState by latestStateHolder
    //标记点：起始点
    val startMarkerOption =
        remember {
            // The anchor is a fraction of the icon size: (0.5, 0.9) puts the coordinate at the
            // horizontal centre, 90% of the way down the start icon.
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_start))
                .anchor(0.5f, 0.9f)
        }
    //标记点：终止点
    val endMarkerOption =
        remember {
            // Anchor (0.25, 0.85) puts the coordinate a quarter of the way across and 85% down the
            // end icon.
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_end))
                .anchor(0.25f, 0.85f)
        }
    //平滑移动的marker
    val smoothOverlayState = remember { mutableStateOf<MovingPointOverlay?>(null) }
    // The effect keyed on smoothOverlay restarts whenever a different overlay instance is stored
    // in this holder, and the holder is handed to the event collector.
    var smoothOverlay by smoothOverlayState
    //平滑移动的marker
    val atomarker = remember {
        // Inflated once with no parent, so root layout params are not applied; the view is turned
        // into a bitmap right away and stored in a mutable Ref box that the collector and the
        // dispose step share.
        LayoutInflater.from(context).inflate(
            R.layout.layout_pos_elder_avatar,
            null
        )
    }
    //行走的轨迹标记
    val smoothMarkerBitmap =
        remember { Ref.ObjectRef<Bitmap?>().apply { element = BitmapDescriptorFactory.fromView(atomarker).bitmap } }

    //loading显示
    val loadingFlow: MutableStateFlow<XkTipStatus> =
        remember { MutableStateFlow<XkTipStatus>(XkTipStatus.Loading("请稍后...")) }

    // The tip is built once on the host view and shows the "请稍后..." loading status held in
    // loadingFlow.
    val mModal =
        remember {
            flag.xkTip(status = loadingFlow)
        }

    // Runs on first composition and on every change of netRequest: only LOADING_Dialog shows the
    // tip, and any other status dismisses it.
    LaunchedEffect(latestState.netRequest) {
        if (latestState.netRequest == NetWorkStatusEnum.LOADING_Dialog) {
            mModal.show()
        } else {
            mModal.dismiss()
        }
    }
    //监听事件
    LaunchedEffect(eventSharedFlow) {
        // A track loaded before this collector subscribed is drawn now: its refresh found no
        // collector, and without the moving overlay a replay would not move.
        eventSharedFlow.onSubscription {
            // Inside onSubscription the collector is already subscribed, so this emit goes to this
            // collector alone and no later event can slip in first.
            if (model.trackInfo != null) emit(ElderHistoryTrackMapEvent.RefreshMap)
        }.collect(
            ElderHistoryTrackMapEventCollector<Unit>(
                flag, smoothMarkerBitmap, model, mapView, startMarkerOption, endMarkerOption,
                action, smoothOverlayState, latestStateHolder,
            ),
        )
    }
    //配置MovingPointOverlay回调
    LaunchedEffect(smoothOverlay) {
        // The overlay is the receiver and the view model is it; the block runs only after a
        // non-null overlay is stored, and it needs trackInfo with amapList already loaded.
        smoothOverlay?.apply {
            model.let {
                // Only the first mEndIndex points are given to the overlay: with 40 points and
                // mEndIndex 25, it moves through indices 0 to 24 and starts at point 0.
                val amapList: List<LatLng> = it.trackInfo?.amapList!!
                // The duration shrinks as speed grows: a playtimeOneSpace of 10 at speed 2 gives
                // 5. It is read once when the overlay is set up, from the latest state.
                it.setTotalDuration(this, it.playtimeOneSpace / latestState.currentSpeed)
                //设置平滑移动一组点
                setPoints(
                    amapList.subList(0, it.mEndIndex).toMutableList()
                )
                //设置平滑移动第一个点
                setPosition(amapList[0])
                //设置默认从第一个点开始平滑移动
                action(ElderHistoryTrackMapIntent.SetSliderProgress(0))
                //默认从平滑移动大第一个点开始
                resetIndex()
                //设置平滑移动回调
                setMoveListener { distance ->
                    //显示信息点
                    action(ElderHistoryTrackMapIntent.ShowPositionInfo(model.mEndIndex - 1, "from=move"))
                    //如果移动到了最后一个点，设置按钮为播放
                    if (distance == 0.0) {
                        // A distance of 0.0 ends the current segment, but MoveFinish is sent only
                        // if that segment reaches the last point. With 40 points, mEndIndex 40
                        // finishes playback and mEndIndex 25 does not. Each callback also shows
                        // info for point mEndIndex - 1 and adds one to progress, read from the
                        // latest state.
                        if (it.trackInfo?.amapList?.size == model.mEndIndex) {
                            //结束播放
                            action(ElderHistoryTrackMapIntent.MoveFinish)
                        }
                    }
                    //设置进度
                    action(ElderHistoryTrackMapIntent.SetSliderProgress(latestState.progress + 1))
                }
            }
        }
    }
    // 地图设置及释放
    DisposableEffect(Unit) {
        // Map settings and the camera listener are applied once, when this effect first enters
        // composition.
        mapView.map.run {
            // 隐藏地图上logo
            uiSettings.setLogoBottomMargin(-50)
            // Zoom buttons, scale bar, my-location layer and compass are switched off, leaving
            // only the track on the map.
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isScaleControlsEnabled = false
            isMyLocationEnabled = false
            uiSettings.isCompassEnabled = false
            //地图移动监听
            addOnCameraChangeListener(
                object : AMap.OnCameraChangeListener {
                    // Camera moves in progress are ignored; only the final position is handled.
                    override fun onCameraChange(cameraPosition: CameraPosition?) {
                    }

                    // The finished camera target, bearing, tilt and zoom are only logged; nothing
                    // else reacts to them.
                    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                        cameraPosition?.run {
                            LogUtil.d("==onCameraChangeFinish=target -- ${target.latitude},${target.longitude}")
                            LogUtil.d("==onCameraChangeFinish=bearing -- $bearing")
                            LogUtil.d("==onCameraChangeFinish=tilt -- $tilt")
                            LogUtil.d("==onCameraChangeFinish=zoom -- $zoom")
                        }
                    }
                },
            )
        }
        // Runs when the map composable leaves composition, before MapLifecycle's own dispose
        // destroys the view.
        onDispose {
            //释放移动的marker图标
            smoothMarkerBitmap.element?.recycle()
            // The shared Ref is cleared after recycling, so any later reader finds null rather
            // than a recycled bitmap.
            smoothMarkerBitmap.element = null
            // The tip is dismissed so it does not stay on the host view after the map is gone.
            mModal.dismiss()
        }
    }
    // The factory returns the remembered MapView and update is empty, so state changes never touch
    // the view here; all drawing arrives through events.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        //地图
        AndroidView(
            factory = {
                mapView
            },
            modifier = modifier,
            update = {
            },
        )
    }
    // Ties the MapView's create, resume, pause and destroy calls to the host lifecycle.
    MapLifecycle(mapView)
}

/**
 * 地图随生命周期调用对应方法
 */
private fun MapView.lifecycleObserver(): LifecycleEventObserver =
    LifecycleEventObserver { _, event ->
        when (event) {
            // The map is created with a null bundle, so no saved map state is restored.
            Lifecycle.Event.ON_CREATE -> {
                LogUtil.d("地图ON_CREATE")
                this.onCreate(null)
            }
            // ON_START, ON_STOP and ON_ANY fall to the empty else branch; the map only gets
            // create, resume, pause and destroy.
            Lifecycle.Event.ON_RESUME -> {
                LogUtil.d("加载地图ON_RESUME")
                this.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtil.d("地图ON_PAUSE")
                this.onPause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                LogUtil.d("地图销毁了ON_DESTROY")
                this.onDestroy()
            }
            else -> {

            }
        }
    }

/**
 * Keeps the MapView in step with the lifecycle of the current LocalLifecycleOwner for as long as
 * it stays composed.
 */
@Composable
private fun MapLifecycle(mapView: MapView) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // If context, lifecycle or mapView changes, the old observer is removed and the map destroyed
    // before a new observer is added.
    DisposableEffect(context, lifecycle, mapView) {
        val mapLifecycleObserver = mapView.lifecycleObserver()
        // Adding an observer to a lifecycle that is already resumed replays ON_CREATE, ON_START
        // and ON_RESUME, so a map composed mid-lifecycle still gets created and resumed.
        lifecycle.addObserver(mapLifecycleObserver)
        onDispose {
            lifecycle.removeObserver(mapLifecycleObserver)
            // The map is destroyed on dispose as well as on ON_DESTROY, so leaving composition
            // before the host is destroyed still releases it.
            mapView.onDestroy()
        }
    }
}

/**
 * 底部游览卡片
 */
@SuppressLint("UseCompatLoadingForDrawables")
@Composable
private fun BoxScope.BottomPlayCardContent(
    state: ElderHistoryTrackMapState,
    model: ElderHistoryTrackMapViewModel,
) {
    val event = model.event
    val action = model.action
    // Reading state through the updated holder means the effect below and the labels see the
    // newest progress and play status.
    val latestState by rememberUpdatedState(state)

    // Sends OnProgressChanged once at first composition and again for each new progress value,
    // whether it came from the slider or from the overlay's move callback.
    LaunchedEffect(latestState.progress) {
        action(ElderHistoryTrackMapIntent.OnProgressChanged(latestState.progress))
    }

    // 游览卡片
    RoundAboveCard(Modifier.align(Alignment.BottomCenter)) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // playStatus false shows the play icon and true shows pause; tapping sends the same
            // PlayButtonClick intent in both cases.
            Image(
                painter =
                    painterResource(
                        if (!latestState.playStatus) R.drawable.icon_btn_play else R.drawable.icon_btn_pause,
                    ),
                modifier =
                    Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .size(42.dp)
                        .clip(CircleShape)
                        .debouncedClickable {
                            action(ElderHistoryTrackMapIntent.PlayButtonClick)
                        },
                contentDescription = "播放|停止",
            )
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 22.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label follows the same playStatus test as the icon above it.
                Text(
                    text = if (!latestState.playStatus) "播放" else "停止",
                    color = Color.Black,
                    fontSize = 15.sp,
                )
                // Defaults to 0..1; with 30 track points it becomes 0..29, so each whole slider
                // value is one point index.
                var sliderRange = 0f..1f
                if (model.trackInfo?.amapList?.isNotEmpty() == true) {
                    sliderRange = 0f..(model.trackInfo?.amapList?.size?.minus(1)?.toFloat() ?: 1f)
                }
                // The slider has no steps, so values are continuous and toInt truncates: a drag to
                // 12.7 sends 12. The thumb moves only when the view model updates progress.
                Slider(
                    value = latestState.progress.toFloat(),
                    onValueChange = {
                        action(
                            ElderHistoryTrackMapIntent.SetSliderProgress(it.toInt()),
                        )
                    },
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(horizontal = 27.dp),
                    enabled = true,
                    valueRange = sliderRange,
                    colors =
                        SliderDefaults.colors(
                            thumbColor = Color(0xFFFFD348),
                            activeTrackColor = Color(0XFFFFD348),
                            inactiveTrackColor = Color(0XFFDEDCD6),
                        ),
                )
                // Tapping the speed text sends ChangeSpeed; the label shows currentSpeed from
                // state.
                Text(
                    text = "速度X${latestState.currentSpeed}",
                    modifier =
                        Modifier.debouncedClickable {
                            action(ElderHistoryTrackMapIntent.ChangeSpeed)
                        },
                    color = Color(0XFFFF8F2D),
                    fontSize = 15.sp,
                )
            }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 22.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The clock icon comes from the base module's mipmap resources.
                Icon(
                    painter = painterResource(com.valrovex.basemodule.R.mipmap.icon_time_clock),
                    contentDescription = null,
                )
                Spacer(Modifier.width(7.dp))
                //时间
                val trackTimeText = latestState.trackTime
                    // Shows trackTime from state as it is, with no formatting here.
                    Text(
                        text = trackTimeText,
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )

            }
            // Fixed gap between the time row and the address row.
            Spacer(Modifier.height(6.dp))
            // The address row shows trackAddress in the base theme's grey, color_8b.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 22.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                //地址
                Text(
                    text = latestState.trackAddress,
                    color = color_8b,
                    fontSize = 14.sp,
                )
            }
            // Bottom spacing so the address does not touch the card edge.
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * 游览卡片UI
 */
@SuppressLint("UseCompatLoadingForDrawables")
@Composable
private fun RoundAboveCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    // The minimum intrinsic height lets the Box size around its tallest child, with at least
    // 120dp. content is the last child, so it is drawn over the decoration column.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .heightIn(min = 120.dp),
        contentAlignment = Alignment.TopStart
        ) {
        // Stacks the 74 by 37dp dashed decoration strip above the white card.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 游览
            Canvas(
                modifier =
                androidx.compose.ui.Modifier
                    .size(width = 74.dp, height = 37.dp),
            ) {
                // From (37, 20dp) a line goes to (40, 20dp). arcTo with forceMoveTo false then
                // draws a line to the 25dp box's left midpoint (40, 25.5dp) and sweeps -180° to
                // its right midpoint (65, 25.5dp).
                val path =
                    androidx.compose.ui.graphics.Path().apply {
                        // 移动到卡片的中间
                        moveTo(37.dp.toPx(), 20.dp.toPx())
                        lineTo(40.dp.toPx(), 20.dp.toPx())
                        arcTo(
                            rect =
                            Rect(
                                offset =
                                Offset(x = 40.dp.toPx(), y = 13.dp.toPx()),
                                size = Size(width = 25.dp.toPx(), height = 25.dp.toPx()),
                            ),
                            startAngleDegrees = 180f,
                            sweepAngleDegrees = -180f,
                            false,
                        )
                        // 跳转到左侧
                        moveTo(70.dp.toPx(), 22.dp.toPx())
                        // After the move to (70, 22dp), the arc's start at 0° on the 15dp box,
                        // (58, 29.5dp), is joined by a line, and the arc sweeps 180° to (43,
                        // 29.5dp).
                        arcTo(
                            rect =
                            Rect(
                                offset = Offset(x = 43.dp.toPx(), y = 22.dp.toPx()),
                                size = Size(width = 15.dp.toPx(), height = 15.dp.toPx()),
                            ),
                            startAngleDegrees = 0f,
                            sweepAngleDegrees = 180f,
                            false,
                        )
                        // Three horizontal strokes end at the right edge (x = 74dp), at y = 15, 26
                        // and 37dp.
                        moveTo(60.dp.toPx(), 15.dp.toPx())
                        lineTo(74.dp.toPx(), 15.dp.toPx())
                        moveTo(55.dp.toPx(), 26.dp.toPx())
                        lineTo(74.dp.toPx(), 26.dp.toPx())
                        moveTo(50.dp.toPx(), 37.dp.toPx())
                        lineTo(74.dp.toPx(), 37.dp.toPx())
                    }
                // The whole path is stroked in white with the style returned by dashedLine(3.dp).
                drawPath(
                    path = path,
                    color = Color.White,
                    style = com.valrovex.basemodule.baseui.compose.dashedLine(3.dp),
                )
            }
            // weight(1f) gives the card the column height left below the 37dp strip. Only the
            // top-end corner is rounded, by 15dp.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                shape =
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 15.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                ),
                colors =
                CardDefaults.cardColors(
                    containerColor = Color.White,
                ),
            ) {
                // The empty Column sets a 120dp minimum height for the white area, with 16dp of it
                // as top padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp)
                        .padding(top = 16.dp, bottom = 0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                }
            }
        }
        // Aligned TopStart in the Box, so the content begins at the Box top, over the decoration
        // strip, not below it.
        content()
    }
}

/**
 * Renders the whole screen with empty ids and a new NavController.
 */
@Preview
@Composable
private fun ElderHistoryTrackMapPreview() {
    // Empty strings are passed as careObjectId and deviceCategory to the same entry point the app
    // uses.
    ElderHistoryTrackMap(
        navController = rememberNavController(),
        careObjectId = "",
        deviceCategory = "",
    )
}
