// ConstraintLayout keeps these APIs internal for its inline functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.amap.api.services.help.Tip
import com.valrovex.mymodule.R

import kotlinx.coroutines.channels.Channel
import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.bean.response.RequestFenceMapBean
import com.valrovex.mymodule.ui.view.SettingEnableCard
import kotlin.math.abs

/**
 * Draws the fence settings screen, plus a suggestion row built on a ConstraintLayout scope. The
 * private function returns content that places a pin image, a tip's name and its district plus
 * address, then runs CaptureConstraintSet as a SideEffect to snapshot the scope's constraints. The
 * class works only through MutableStates owned by its caller: the elder picker, enable switch,
 * alarm cards, address search, map and family button all read or write the same index, option,
 * radius and center. The center lives in positionPoint, latDelegate and lgtDelegate; a suggestion
 * click, a finished camera move or the family button rewrites it, which reruns the map's update
 * block.
 */
private fun FenceTopViewContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet?>,
    item: Tip
): @Composable () -> Unit = {
    contentTracker.value = Unit
    if (compositionSource.value === CompositionSource.Unknown) {
        // Only an Unknown source is overwritten, so a value already recorded for this scope
        // survives later runs of the content.
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    val (image, name, address) = scope.createRefs()
    Image(
        painterResource(R.mipmap.img_address_map_location),
        "定位",
        with(scope) {
            // The pin is centred vertically by linking both its top and bottom to the parent, and
            // it sits at the parent's start.
            Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // The this. prefix is needed because, inside this lambda, the bare name start
                // resolves to the function's MutableState parameter rather than the anchor;
                // parameters win over implicit-receiver members.
                this.start.linkTo(parent.start)
            }
        }
    )
    Text(
        item.name!!,
        with(scope) {
            // The constrain block is remembered keyed on the image ref, so it is rebuilt only when
            // that ref changes; the name sits at the parent's top, right after the pin.
            Modifier.constrainAs(
                name,
                remember<ConstrainScope.() -> Unit>(image) {
                    {
                        top.linkTo(parent.top)
                        this.start.linkTo(image.end)
                    }
                }
            )
        },
        Color(0xFF333333),
        15.sp
    )
    Text(
        (item.district ?: "") + (item.address ?: ""),
        with(scope) {
            // Keyed on both refs, the address line stacks directly under the name and shares its
            // start edge at the pin's end.
            Modifier.constrainAs(
                address,
                remember<ConstrainScope.() -> Unit>(image, name) {
                    {
                        top.linkTo(name.bottom)
                        this.start.linkTo(image.end)
                    }
                }
            )
        },
        Color(0xFF999999),
        14.sp
    )
    SideEffect(CaptureConstraintSet(scope, start, end, channel))
}

/**
 * Composes the fence section on invoke. Every field except the list and the two callbacks is a
 * caller-owned MutableState, so a write here is seen by the caller and the reverse. elderCurrent
 * is an index into elderList, and radiusNumber1 is the circle radius drawn when the leave option
 * is selected.
 */
internal class FenceTopViewContent(
    private val elderList: List<ElderBean>,
    private val elderCurrent: MutableState<Int>,
    private val isOpen: MutableState<Boolean>,
    private val selectedOption: MutableState<String>,
    private val saveAction: (RequestFenceMapBean) -> Unit,
    private val radiusNumber1: MutableState<Int>,
    private val latDelegate: MutableState<Double>,
    private val lgtDelegate: MutableState<Double>,
    private val requestLocation: () -> Unit,
    private val positionPoint: MutableState<PositionPoint>,
    private val familyLocation: MutableState<PositionPoint?>,
) {
    /**
     * Reads isOpen, elderCurrent and the other states during composition, so a change to any of
     * them recomposes the parts that read it.
     */
    @Composable
    operator fun invoke() {
        Column {
            val currentElder = elderCurrent.value
            ChangeElderUi(
                elderList,
                currentElder,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, end = 20.dp),
            ) {
                // Selecting an elder stores its index; while the fence section is shown, the
                // snapshotFlow below sees the change and calls requestLocation.
                elderCurrent.value = it
            }

            SettingEnableCard("电子围栏报警", isOpen.value) {
                // The guard comes before the toggle, so an out-of-range index leaves the switch
                // unchanged and saves nothing. The toggle happens before the save, so the request
                // carries the new enable value along with the current option, radius and center.
                elderList.getOrNull(elderCurrent.value) ?: return@SettingEnableCard
                // FenceSaveAction builds a callable from the current states, and the trailing ()
                // runs it right away, once per click.
                FenceSaveAction(isOpen, selectedOption, saveAction, elderList, elderCurrent, radiusNumber1, latDelegate, lgtDelegate)()
            }

            // Everything below, including its LaunchedEffects, exists only while the fence is
            // enabled. Switching it off removes it from the composition and cancels those effects;
            // switching it on again starts them afresh with new remembered state.
            if (isOpen.value) {
                Column {
                    // Index 0 is the leave option and index 1 the enter option. The map's circle
                    // check compares selectedOption against the same leave text literally, so the
                    // two spellings must stay equal.
                    val fenceOptions = remember {
                        listOf("离开围栏报警", "进入围栏报警")
                    }
                    // A card counts as selected by string equality with selectedOption, so if it
                    // holds any other text, neither card is marked selected; a click stores that
                    // card's text.
                    MapCard(fenceOptions[0], true, fenceOptions[0] == selectedOption.value) {
                        selectedOption.value = fenceOptions[0]
                    }
                    MapCard(fenceOptions[1], false, selectedOption.value == fenceOptions[1]) {
                        selectedOption.value = fenceOptions[1]
                    }

                    Text(
                        text = "移动地图，可变更围栏中心位置",
                        fontSize = 13.sp,
                        color = Color(0xFF8B8B8B),
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .align(Alignment.CenterHorizontally),
                    )

                    // The remembered field value is shared by the search field, the suggestion
                    // click and the centre marker's title.
                    val searchWord = remember { mutableStateOf(TextFieldValue("")) }
                    val inputContext = LocalContext.current
                    // One Inputtips instance is created per entry into this section, and each new
                    // query is set on it rather than building another client.
                    val tips = remember { mutableStateOf(Inputtips(inputContext, InputtipsQuery("", ""))) }
                    val tipLists = remember { mutableStateOf(emptyList<Tip>()) }

                    // The key is the remembered state object, which does not change, so this
                    // collector runs for the section's lifetime. snapshotFlow emits only when the
                    // text differs from its last value, so cursor moves alone do not re-query, and
                    // clearing the text empties the list without a request.
                    LaunchedEffect(searchWord) {
                        snapshotFlow { searchWord.value.text }.collect { text ->
                            if (text.isNotEmpty()) {
                                tips.value.setQuery(InputtipsQuery(text, ""))
                                // The request is asynchronous; its results come back through the
                                // listener registered below, not here.
                                tips.value.requestInputtipsAsyn()
                            } else {
                                tipLists.value = emptyList()
                            }
                        }
                    }

                    // The listener is installed once per entry into the section. Only code 1000
                    // replaces the list; any other code leaves the previous suggestions on screen.
                    LaunchedEffect(Unit) {
                        tips.value.setInputtipsListener(object : Inputtips.InputtipsListener {
                            override fun onGetInputtips(list: MutableList<Tip>?, resultCode: Int) {
                                // 1000 为检索成功
                                if (resultCode == 1000) {
                                    // A null result becomes an empty list, which hides the
                                    // suggestion panel.
                                    tipLists.value = list.orEmpty()
                                }
                            }
                        })
                    }

                    LaunchedEffect(Unit) {
                        // snapshotFlow emits the current index as soon as collection starts, so
                        // requestLocation runs once when the section appears and again on each
                        // change of the selected elder.
                        snapshotFlow { elderCurrent.value }.collect {
                            requestLocation()
                        }
                    }

                    val permissionsState = remember { mutableStateOf(true) }
                    XkRequestPermission(
                        permissionsState,
                        listOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        "App需要请求位置信息权限",
                        "缺少位置信息权限，去系统设置相关权限",
                    ) { }

                    val context = LocalContext.current
                    // The adapter is remembered so that the same object is the one installed in
                    // the map factory; each marker's window shows that marker's snippet.
                    val familyInfoWindow = remember {
                        object : AMap.InfoWindowAdapter {
                            override fun getInfoWindow(marker: Marker?): View = TextView(context).apply {
                                text = marker?.snippet
                                setBackgroundColor(android.graphics.Color.WHITE)
                                // setPadding takes pixels, not dp, so the padding's on-screen size
                                // varies with screen density.
                                setPadding(16, 8, 16, 8)
                            }

                            override fun getInfoContents(marker: Marker?): View? = null
                        }
                    }
                    // The suggestion list and the map both hang from the search field's bottom, so
                    // an open list overlaps the map.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding(), // 底部控件紧贴虚拟导航栏
                    ) {
                        val (searchInput, searchRv, amapView, familyLocationBtn) = createRefs()
                        // The zoom starts at 16 and is updated at the end of each camera move, so
                        // when update recentres the map it keeps the user's current zoom.
                        var zoomLevel by remember { mutableFloatStateOf(16f) }
                        // 地址输入框
                        TextField(
                            value = searchWord.value,
                            onValueChange = { searchWord.value = it },
                            placeholder = { Text(text = "请输入地址") },
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp),
                            trailingIcon = {
                                // 如果有文本 则显示清理按钮
                                if (searchWord.value.text.isNotEmpty()) {
                                    // This clears the suggestions at once; the snapshotFlow would
                                    // also clear them when it sees the empty text.
                                    IconButton(onClick = {
                                        searchWord.value = TextFieldValue("")
                                        tipLists.value = emptyList()
                                    }) {
                                        Icon(imageVector = Icons.Default.Close,
                                            contentDescription = "点击清除地址",
                                            tint = Color(0XFF808083))
                                    }
                                }
                            },
                            modifier = Modifier
                                .constrainAs(searchInput) {
                                    top.linkTo(parent.top, 10.dp)
                                    height = Dimension.wrapContent
                                    // fillToConstraints stretches the field between the parent's
                                    // start and end, 12dp in from each.
                                    width = Dimension.fillToConstraints

                                    start.linkTo(parent.start, margin = 12.dp)
                                    end.linkTo(parent.end, margin = 12.dp)
                                },
                        )
                        // 推荐显示坐标
                        if (tipLists.value.isNotEmpty()) {
                            // zIndex 1 keeps the list drawn above the map, which is placed at the
                            // same top anchor.
                            LazyColumn(modifier = Modifier
                                .zIndex(1f)
                                .height(280.dp)
                                .fillMaxWidth()
                                .background(
                                    color = Color.White, shape = RoundedCornerShape(8.dp)
                                )
                                .constrainAs(searchRv) {
                                    top.linkTo(searchInput.bottom, 8.dp)
                                    height = Dimension.wrapContent
                                    width = Dimension.fillToConstraints

                                    start.linkTo(parent.start, margin = 12.dp)
                                    end.linkTo(parent.end, margin = 12.dp)
                                },
                                contentPadding = PaddingValues(
                                    start = 8.dp,
                                    end = 8.dp,
                                )
                            ) {
                                itemsIndexed(tipLists.value) { _, tip ->
                                    Column(modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 4.dp)
                                        .clickable {
                                            // A tip without a point is not selectable: the click
                                            // does nothing and the list stays open.
                                            val point = tip.point ?: return@clickable
                                            // Writing positionPoint makes the map's update block
                                            // add the centre marker and move the camera to this
                                            // point.
                                            positionPoint.value =
                                                PositionPoint(point.latitude, point.longitude)
                                            lgtDelegate.value = point.longitude
                                            latDelegate.value = point.latitude
                                            tipLists.value = emptyList()
                                            // The field shows the same "name-address" label as the
                                            // chosen row and as the marker's title.
                                            searchWord.value =
                                                TextFieldValue("${tip.name}-${tip.address}")
                                        },
                                        verticalArrangement = Arrangement.Center) {
                                        Text(text = "${tip.name}-${tip.address}",
                                            style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp),
                                            modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                                    }
                                }
                            }
                        }
                        // The factory runs once: it creates the map view, drives onCreate and
                        // onResume by hand, and installs the info window adapter and camera
                        // listener; onRelease below calls onDestroy.
                        AndroidView(
                            factory = { viewContext ->
                                MapView(viewContext).apply {
                                    onCreate(null)
                                    onResume()
                                    map.uiSettings.setZoomControlsEnabled(false)
                                    map.setInfoWindowAdapter(familyInfoWindow)
                                    map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                                        override fun onCameraChange(cameraPosition: CameraPosition?) {
                                            // 地图移动过程中的监听回调
                                        }

                                        // This fires after any camera move ends, whether the user
                                        // dragged the map or update called moveCamera. It saves
                                        // the zoom and copies the target into all three centre
                                        // states.
                                        override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                                            // A null position or target leaves every state
                                            // untouched.
                                            val target = cameraPosition?.target ?: return
                                            zoomLevel = cameraPosition.zoom
                                            latDelegate.value = target.latitude
                                            lgtDelegate.value = target.longitude
                                            positionPoint.value = PositionPoint(target.latitude, target.longitude)
                                        }
                                    })
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(amapView) {
                                    width = Dimension.fillToConstraints
                                    top.linkTo(searchInput.bottom, 8.dp)
                                    height = Dimension.value(300.dp)

                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    bottom.linkTo(parent.bottom)
                                },
                            onRelease = { mapView ->
                                mapView.onDestroy()
                            },
                            update = { mapView ->
                                val aMap = mapView.map
                                aMap.clear()
                                val family = familyLocation.value
                                if (family != null && (family.latitude ?: 0.0).toInt() != 0) {
                                    // update reruns whenever a state it read changes, such as
                                    // familyLocation, positionPoint, the search text,
                                    // selectedOption or radiusNumber1, and clear() above wipes all
                                    // markers and circles first, so the map is redrawn from
                                    // scratch. The family marker appears only if its latitude
                                    // truncates to a non-zero Int: 31.2 gives 31 and shows it,
                                    // while 0.7 or -0.4 gives 0 and hides it.
                                    aMap.addMarker(MarkerOptions()
                                        .position(LatLng(family.latitude ?: 0.0,
                                            family.longitude ?: 0.0))
                                        .infoWindowEnable(true)
                                        .anchor(0.5f, 0.5f)
                                        .title("fence")
                                        .snippet("家庭位置"))
                                }
                                if ((positionPoint.value.latitude ?: 0.0).toInt() != 0) {
                                    // A null longitude becomes 0.0. The marker's title and snippet
                                    // are the search text, so the info window shows whatever the
                                    // field holds, and typing in the field redraws the marker.
                                    val center = LatLng(positionPoint.value.latitude ?: 0.0,
                                        positionPoint.value.longitude ?: 0.0)
                                    // 在地图上添加 Marker 到指定位置
                                    aMap.addMarker(MarkerOptions()
                                        .position(center)
                                        .anchor(0.5f, 0.5f)
                                        .title(searchWord.value.text)
                                        .snippet(searchWord.value.text)
                                        .infoWindowEnable(true))
                                    // 画圆工具
                                    if (selectedOption.value == "离开围栏报警") {
                                        // The circle is drawn only for the leave option, using
                                        // radiusNumber1 converted to Double as its radius; the
                                        // enter option shows the marker alone.
                                        aMap.addCircle(CircleOptions()
                                            .center(center)
                                            .radius(radiusNumber1.value.toDouble())
                                            .strokeColor(0xFF59617D.toInt())
                                            .fillColor(0x4D8CDCC6)
                                            .strokeWidth(5f))
                                    }
                                    // 仅在中心点与当前镜头不一致时移动镜头，避免与镜头回调互相触发
                                    val target = aMap.cameraPosition?.target
                                    // The 1e-6 degree tolerance breaks the cycle with
                                    // onCameraChangeFinish: that callback writes the target back
                                    // into positionPoint and update reruns. A target of 30.0
                                    // against a centre of 30.0000004 differs by 4e-7, so no second
                                    // move is made.
                                    if (target == null ||
                                        abs(target.latitude - center.latitude) > 1e-6 ||
                                        abs(target.longitude - center.longitude) > 1e-6
                                    ) {
                                        // The camera keeps zoomLevel, so a suggestion click or a
                                        // family jump recentres the map without resetting the
                                        // zoom.
                                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoomLevel))
                                    }
                                }
                            }
                        )

                        // The button sits inside the map's bottom-start corner, 12dp in from each
                        // edge.
                        FloatingActionButton(modifier = Modifier
                            .size(35.dp)
                            .constrainAs(familyLocationBtn) {
                                bottom.linkTo(amapView.bottom, margin = 12.dp)
                                start.linkTo(amapView.start, margin = 12.dp)
                            },
                            onClick = {
                                if ((familyLocation.value?.latitude ?: 0.0).toInt() != 0) {
                                    // The new center copies the familyLocation held at click time.
                                    // The button does nothing while the
                                    // family latitude counts as unset.
                                    requestLocation()
                                    // Only positionPoint is written here; latDelegate and
                                    // lgtDelegate are filled by onCameraChangeFinish once update
                                    // has moved the camera. Both coordinates are read again after
                                    // requestLocation returns.
                                    positionPoint.value = PositionPoint(familyLocation.value?.latitude, familyLocation.value?.longitude)
                                }
                            }) {
                            Icon(Icons.Default.LocationOn, contentDescription = "定位", tint =
                            Color(0XFF8ABEFE))
                        }
                    }
                }
            }
        }
    }
}
