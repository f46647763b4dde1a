/*
 * Builds the children of a ConstraintLayout for a fence screen: a full-size map, a radius overlay
 * centred on it, buttons that step the radius by 500, a bottom action button, a search field and a
 * suggestion list under it. All state comes in through MutableState holders owned by the caller.
 * Clicks and map callbacks write to these holders, and the next composition reads them back, so
 * this class keeps no state of its own beyond the remembered map zoom. Each call of invoke touches
 * the tracker, settles the composition source and resets the scope before creating refs. It then
 * ends with a SideEffect that either sets the start/end flags or signals the channel.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.valrovex.basemodule.baseui.GdMapView
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.R
import com.valrovex.mymodule.ui.view.FenceView

import kotlinx.coroutines.channels.Channel

/**
 * Each constructor value is captured for the lifetime of the instance. Because the holders are
 * shared, a write from any callback below recomposes every reader of that holder, including
 * readers outside this class.
 */
internal class FenceTopViewConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val channel: Channel<Unit>,
    private val positionPoint: MutableState<PositionPoint?>,
    private val familyLocation: MutableState<PositionPoint?>,
    private val familyInfoWindow: FenceTopViewFamilyInfoWindow,
    private val requestLocation: () -> Unit,
    private val radiusNumber1: MutableState<Number>,
    private val inputContent: kotlin.jvm.internal.Ref.ObjectRef<MutableState<TextFieldValue>>,
    private val latDelegate: MutableState<Double>,
    private val lgtDelegate: MutableState<Double>,
    private val selectedOption: MutableState<String>,
    private val isOpen: MutableState<Boolean>,
    private val saveAction: (String) -> Unit,
    private val elderList: List<String>,
    private val elderCurrent: MutableState<String>,
    private val inputTipsListDelegate: MutableState<List<FenceTopViewBean>>,
) {
    @Composable
    operator fun invoke() {
        // The shared tracker is written at the start of every composition, before any child is
        // emitted.
        contentTracker.value = Unit
        // The source only moves from Unknown to Content; a value that is already set is left
        // alone.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints of the previous pass, so the createRefs call below
        // starts from an empty scope on every recomposition.
        scope.reset()
        with(scope) {
            // All six refs are used, one per constrainAs block below; tipsBgRef is only attached
            // while the suggestion list is shown.
            val (mapViewRef, editRef, tipsBgRef, settingRef, radiusRef, tipScrollRef) = createRefs()
            // Starts at 0 and is replaced by the camera zoom the map reports; remember keeps it
            // across recompositions.
            val mapScale = remember { mutableFloatStateOf(0f) }
            // The map is linked to all four parent edges with fillToConstraints, so it covers the
            // whole layout and the later children draw on top of it.
            GdMapView(
                modifier = Modifier.constrainAs(mapViewRef) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                familyTitle = positionPoint.value,
                null,
                mapScale = { event ->
                    mapScale.floatValue = event.cameraPosition.zoom
                },
                mapCenter = { point ->
                    if (point is PositionPoint) {
                        latDelegate.value = point.lat.toDouble()
                        lgtDelegate.value = point.lgt.toDouble()
                    }
                },
                zoom = 16f,
                familyAddr = familyLocation.value,
                infoWindowAdapter = familyInfoWindow,
                clickWindow = { requestLocation() },
            )

            // Linked to all four parent edges with wrapContent, so the overlay sits at the centre
            // of the map. Its scale is radius divided by map zoom, e.g. 1000 at zoom 16 gives
            // 62.5. The radius label is truncated, e.g. 1500.7 shows "1500".
            FenceView(
                modifier = Modifier.constrainAs(radiusRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    horizontalBias = 0.5f
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
                radius = radiusNumber1.value.toInt().toString(),
                zoom = radiusNumber1.value.toFloat() / mapScale.floatValue,
            )
            Column(
                modifier = Modifier.constrainAs(settingRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end, margin = 10.dp)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    horizontalBias = 1f
                    verticalBias = 0.5f
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Zoom-in: each click truncates the radius and adds 500, e.g. 1200.5 becomes 1700;
                // there is no upper limit.
                Image(
                    painter = painterResource(id = R.mipmap.img_amplify),
                    contentDescription = "放大",
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                        )
                        .padding(bottom = 5.dp)
                        .clickable {
                            radiusNumber1.value = radiusNumber1.value.toInt() + 500
                        },
                )
                Image(
                    painter = painterResource(id = R.mipmap.img_shrink),
                    contentDescription = "减小",
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp),
                        )
                        .clickable {
                            // Truncates to Int and then subtracts 500, e.g. 1000 becomes 500; a
                            // radius of 500 or less is kept as is.
                            if (radiusNumber1.value.toInt() > 500) {
                                radiusNumber1.value = radiusNumber1.value.toInt() - 500
                            }
                        },
                )
            }
            // Pinned 48dp above the bottom edge. On click it first passes the current elder to
            // saveAction and only then changes the radius and centre, so saveAction sees the old
            // values.
            DebounceButton(
                modifier = Modifier
                    .height(48.dp)
                    .constrainAs(tipScrollRef) {
                        bottom.linkTo(parent.bottom, margin = 48.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        width = Dimension.matchParent
                        height = Dimension.wrapContent
                        horizontalBias = 0.5f
                    },
                onClick = {
                    Log.i(
                        "TAG",
                        "FindCarContent: 当前状态${selectedOption.value} ${isOpen.value}",
                    )
                    saveAction.invoke(elderCurrent.value)
                    elderList.forEachIndexed { pos, item ->
                        if (elderCurrent.value == item) {
                            radiusNumber1.value = if (pos % 2 == 0) 1000 else 600
                            latDelegate.value = if (pos % 2 == 0) 32.6018113 else 32.255
                            lgtDelegate.value = if (pos % 2 == 0) 117.139327 else 117.731
                        }
                    }
                },
                content = {
                    Text(
                        text = "原地待命(在庭院内)",
                    )
                },
            )
            // The element is re-read through the ObjectRef each time. Typing writes back into the
            // same holder, so the field stays controlled by the caller's state.
            val editContent = inputContent.element.value
            TextField(
                value = editContent,
                onValueChange = {
                    inputContent.element.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.White)
                    .constrainAs(editRef) {
                        top.linkTo(parent.top, margin = 48.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        width = Dimension.matchParent
                        height = Dimension.wrapContent
                        horizontalBias = 0.5f
                        verticalBias = 0.5f
                    },
                placeholder = {},
                leadingIcon = {},
                trailingIcon = {
                    if (inputContent.element.value.text.isNotEmpty()) {
                        IconButton(
                            onClick = {
                                inputContent.element.value = TextFieldValue("")
                            },
                        ) {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
            // The list appears whenever there is at least one suggestion.
            if (inputTipsListDelegate.value.isNotEmpty()) {
                // Anchored below the search field with bias 0 and 95% of the parent width.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .padding(horizontal = 10.dp)
                        .constrainAs(tipsBgRef) {
                            top.linkTo(editRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.percent(0.95f)
                            height = Dimension.wrapContent
                            horizontalBias = 0.5f
                            verticalBias = 0f
                        },
                ) {
                    LazyColumn {
                        // Rows are keyed by elderNumber, and LazyColumn requires keys to be unique
                        // within the list. Every row shares one content type.
                        items(
                            count = inputTipsListDelegate.value.size,
                            key = {
                                inputTipsListDelegate.value[it].elderNumber
                            },
                            contentType = { _ ->
                                Any::class.java
                            },
                            itemContent = {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // A tap copies the suggestion's name into the field,
                                            // using an empty string when the name is null. It also
                                            // replaces positionPoint, which the map receives as
                                            // familyTitle on the next composition.
                                            inputContent.element.value = TextFieldValue(
                                                inputTipsListDelegate.value[it].elderName ?: "",
                                            )
                                            // A missing latitude or longitude falls back to 0.0,
                                            // and both are narrowed from Double to Float.
                                            positionPoint.value = PositionPoint(
                                                lat = (inputTipsListDelegate.value[it].elderLat?.toDouble()
                                                    ?: 0.0).toFloat(),
                                                lgt = (inputTipsListDelegate.value[it].elderLon?.toDouble()
                                                    ?: 0.0).toFloat(),
                                                name = inputTipsListDelegate.value[it].elderName,
                                                address = inputTipsListDelegate.value[it].address,
                                            )
                                        }
                                        .height(IntrinsicSize.Max)
                                        .padding(top = 10.dp, bottom = 10.dp, start = 10.dp, end = 10.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceAround,
                                ) {
                                    // The weights 1.5 and 5 share the row width, so the name gets
                                    // about 23% (1.5 / 6.5) and the address the rest.
                                    Text(
                                        text = inputTipsListDelegate.value[it].elderName ?: "",
                                        fontSize = 15.sp,
                                        color = colorResource(id = R.color.black),
                                        modifier = Modifier
                                            .weight(1.5f),
                                    )
                                    Text(
                                        text = inputTipsListDelegate.value[it].address ?: "",
                                        fontSize = 13.sp,
                                        color = colorResource(id = R.color.black),
                                        modifier = Modifier.weight(5f),
                                    )
                                }
                            },
                        )
                    }
                }
            }
        }
        // The first composition records the constraint state; later ones signal the layout to update.
        SideEffect {
            // While either flag is false, both are set to true and nothing is sent. Once both are
            // true, every later composition offers a Unit to the channel. trySend does not
            // suspend, and its result is ignored here.
            if (!start.value || !end.value) {
                start.value = true
                end.value = true
            } else {
                channel.trySend(Unit)
            }
        }
    }
}
