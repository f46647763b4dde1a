/*
 * Builds a fence-editing screen inside a ConstraintLayoutScope, with a map filling the parent, a
 * fence overlay, radius enlarge and shrink buttons, a save button and an address search field with
 * a suggestion list. The widgets share state through the MutableStates passed in. Map movement
 * writes rounded coordinates into latDelegate and lgtDelegate, the buttons change radiusNumber1,
 * and a tapped suggestion moves positionPoint. Save joins these values into a SaveFence, turns it
 * into JSON with Gson and hands the string to saveAction. invoke resets the scope before it
 * creates refs, and afterwards compares the scope's helper hash so that onHelpersChanged runs when
 * the layout helpers changed.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.amap.api.maps.AMap
import com.amap.api.services.help.Tip
import com.google.gson.Gson
import com.valrovex.basemodule.baseui.GdMapView
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.R
import com.valrovex.mymodule.ui.view.FenceView

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Holds no layout state of its own. Every value it reads or writes comes through the constructor,
 * so the caller keeps it all across recompositions. Only a few parameters are used; elderList and
 * elderCurrent are never read in invoke.
 */
private class FenceTopConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val positionPoint: MutableState<PositionPoint?>,
    private val familyLocation: MutableState<PositionPoint?>,
    private val familyInfoWindow: AMap.InfoWindowAdapter,
    private val requestLocation: () -> Unit,
    private val radiusNumber1: MutableState<Number>,
    private val inputContent: Ref.ObjectRef<MutableState<TextFieldValue>>,
    private val latDelegate: MutableState<Double>,
    private val lgtDelegate: MutableState<Double>,
    private val selectedOption: MutableState<String>,
    private val isOpen: MutableState<Boolean>,
    private val saveAction: (String) -> Unit,
    private val elderList: List<ElderBean.ContentBean>,
    private val elderCurrent: MutableState<ElderBean.ContentBean>,
    private val inputTipsListDelegate: MutableState<MutableList<Tip>>
) {
    @Composable
    operator fun invoke() {
        // Assigns the tracker state on every invocation, before the scope is reset.
        contentTracker.value = Unit
        // The helper hash is captured before reset so the check at the end of invoke can tell
        // whether this composition changed the layout helpers.
        val helpers = scope.helpersHashCode
        // Clears the refs and helpers of the previous pass, so createRefs below starts from a
        // fresh set each time.
        scope.reset()
        with(scope) {
            // Six refs are destructured in this fixed order. inputTipsListView is only attached to
            // a composable when the tip list is non-empty.
            val (girdMap, textInPut, inputTipsListView, radius, fence, save) = scope.createRefs()
            // Holds the map's initial zoom of 16f until onIdle first reports a camera zoom, and
            // FenceView's scale argument divides the radius by it.
            val zoom = remember { mutableFloatStateOf(16f) }
            // The map takes its camera position from positionPoint, so assigning positionPoint
            // elsewhere, such as from a suggestion click, drives what the map shows.
            GdMapView(
                modifier = Modifier.constrainAs(girdMap) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                position = positionPoint.value,
                null,
                familyLocation = familyLocation.value,
                infoWindowAdapter = familyInfoWindow,
                onIdle = remember {
                    {
                        val returnLocation = it
                        // Stores the idle camera zoom, which changes the fence overlay's scale on
                        // the next composition.
                        zoom.floatValue = returnLocation.zoom
                    }
                },
                onMapTouch = remember {
                    {
                        val ll = it
                        // Uses the camera target rather than the touched point, rounded to six
                        // decimals. For example, 39.9087654 × 1,000,000 = 39908765.4, which rounds
                        // to 39908765 and divides back to 39.908765. Latitudes up to 90 stay well
                        // inside Int range after scaling.
                        latDelegate.value =
                            ((ll.cameraPosition.target.latitude * 1000000L).roundToInt().toDouble() / 1000000L.toDouble())
                        // Longitude is rounded the same way. For example, 116.3974128 becomes
                        // 116397412.8, rounds to 116397413 and gives 116.397413. The ±180 range
                        // scaled by a million still fits in an Int.
                        lgtDelegate.value = ((ll.cameraPosition.target.longitude * 1000000L).roundToInt()
                            .toDouble() / 1000000L.toDouble())
                    }
                },
                zoom = 16f,
                onLocationChangedListener = remember(requestLocation) {
                    {
                        // Each location change just forwards to the caller's requestLocation.
                        requestLocation.invoke()
                    }
                }
            )
            // The label shows the radius truncated to an integer. For the scale, a radius of 500
            // at zoom 16 gives 31.25, and at zoom 17 it gives about 29.41, so the overlay shrinks
            // as the map zooms in.
            FenceView(
                Modifier.constrainAs(fence) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                radiusNumber1.value.toInt().toString(),
                radiusNumber1.value.toFloat() / zoom.floatValue,

            )
            // Linking both top and bottom to the parent centres the button column vertically on
            // the end edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.constrainAs(radius) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                // Only the top corners are rounded, so this image and the one below form a single
                // rounded pill. It enlarges the radius.
                Image(
                    painterResource(R.mipmap.img_amplify),
                    "放大",
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
                        .padding(bottom = 5.dp)
                        .clickable(
                            onClick = remember(radiusNumber1) {
                                {
                                    val scale = radiusNumber1.value
                                    // Steps up by 10 but never past 1000: 995 would give 1005, so
                                    // it is set to 1000, while 990 steps to exactly 1000. toInt()
                                    // truncates any fraction, and an Int is always stored.
                                    radiusNumber1.value = if (scale.toInt() + 10 > 1000.0) 1000 else {
                                        scale.toInt() + 10
                                    }
                                }
                            }
                        )
                )
                // Only the bottom corners are rounded, matching the image above. It shrinks the
                // radius.
                Image(
                    painterResource(R.mipmap.img_shrink),
                    "减小",
                    modifier = Modifier
                        .clip(RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp))
                        .clickable(
                            onClick = remember(radiusNumber1) {
                                {
                                    val scale = radiusNumber1.value
                                    // Steps down by 10 and floors low results at 10: 14 would give
                                    // 4, so it is set to 10, and 15 gives 5, also set to 10, since
                                    // results below 10 are replaced.
                                    radiusNumber1.value = if (scale.toInt() - 10 < 10) 10 else {
                                        scale.toInt() - 10
                                    }
                                }
                            })
                )
            }

            // Builds the saved payload from current state. Center is "lat,lgt", for example
            // "39.908765,116.397413". Radius uses Number.toString, so it reads "500" once the
            // buttons have stored an Int. ElderCurrent comes from selectedOption.
            DebounceButton(
                onClick = {
                    val saveDance = SaveFence(
                        ElderCurrent = selectedOption.value,
                        Center = "${latDelegate.value},${lgtDelegate.value}",
                        Radius = radiusNumber1.value.toString(),
                        isOpen = isOpen.value
                    )
                    saveAction.invoke(Gson().toJson(saveDance))
                },
                Modifier
                    .height(48.dp)
                    .constrainAs(save) {
                        // The button sits on the map's bottom edge, centred horizontally between
                        // the parent's start and end.
                        bottom.linkTo(girdMap.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                Text("保存", fontSize = 16.sp, color = Color.White)
            }


            // The text lives in inputContent.element, which both this field and the suggestion
            // clicks write to, so a chosen tip appears in the field.
            TextField(
                value = inputContent.element.value,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,//不设置的话有下划线
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                onValueChange = {
                    inputContent.element.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(color = Color.White)
                    .constrainAs(textInPut) {
                        // The field is pinned to the top of the parent, and the suggestion card is
                        // anchored to its bottom.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                placeholder = {
                    Text("请输入地址", fontSize = 14.sp)
                },
                leadingIcon = {
                    Icon(Icons.Filled.Search, contentDescription = null)
                },
                trailingIcon = {
                    if (inputContent.element.value.text.isNotEmpty()) {
                        // The clear icon exists only while text is present. Resetting the field to
                        // an empty TextFieldValue also removes the icon on the next composition.
                        Icon(
                            Icons.Filled.Clear,
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                inputContent.element.value = TextFieldValue("")
                            }
                        )
                    }
                },
            )
            // The suggestion card appears whenever there is at least one tip.
            if (inputTipsListDelegate.value.size > 0) {
                // The card is composed only while tips exist, so inputTipsListView has no
                // constraints when the list is empty.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .padding(horizontal = 10.dp)
                        .constrainAs(inputTipsListView) {
                            // Only the top is constrained, placing the card just below the search
                            // field.
                            top.linkTo(textInPut.bottom)
                        }) {
                    LazyColumn(
                        Modifier
                            .fillMaxWidth()
                            .heightIn(max = 200.dp)
                    ) {
                        // The list is indexed by position, so it always reads the current list
                        // held in inputTipsListDelegate.
                        items(inputTipsListDelegate.value.size) {
                            Text(
                                inputTipsListDelegate.value[it].name,
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .padding(horizontal = 10.dp, vertical = 5.dp)
                                    .fillMaxWidth()
                                    .clickable {
                                        // A tap fills the field with the tip's name, moves the
                                        // map, then empties the tip list.
                                        inputContent.element.value =
                                            TextFieldValue(inputTipsListDelegate.value[it].name)
                                        // The new position is tagged as GPS and stamped with the
                                        // current time, and the map follows through positionPoint.
                                        positionPoint.value = PositionPoint.fromLatLng(
                                            latitude = inputTipsListDelegate.value[it].point.latitude,
                                            longitude = inputTipsListDelegate.value[it].point.longitude,
                                            positionFrom = PositionFrom.GPS,
                                            time = System.currentTimeMillis(),
                                        )
                                        // Empties the shared list in place instead of assigning a
                                        // new list to the state.
                                        inputTipsListDelegate.value.clear()
                                    }, fontWeight = FontWeight.W900
                            )
                        }
                    }

                }
            }
        }

        // A different hash means this pass created or changed helpers, so the callback is
        // scheduled.
        if (scope.helpersHashCode != helpers) {
            // SideEffect runs onHelpersChanged after the composition is applied, not during it.
            SideEffect(onHelpersChanged)
        }
    }
}
