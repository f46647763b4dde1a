/*
 * Composes one selectable elder row inside a hand-built ConstraintLayout: a circular background,
 * the avatar and the short name, each placed by a constraint object from this package. Content
 * first marks the content tracker and composition source, then resets the scope and redeclares
 * every reference and constraint. After composition, a SideEffect snapshots the scope into a raw
 * constraint set. The highlight depends on the shared choose state matching this row's index, and
 * index must lie within list's range or list[index] throws during composition.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.toNameShort
import kotlinx.coroutines.channels.Channel

internal class ChangeElderItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,

    private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val index: Int,
    private val list: List<ElderBean>, private val choose: MutableIntState,
    ) {

    @Composable
    fun Content() {
        // This write pairs with the read in the measure policy, tying measurement to each
        // recomposition of this content.
        contentTracker.value = Unit
        // Only the first pass moves the source from Unknown to Content; later passes leave the
        // stored value alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints recorded by the previous pass, so createRefs and
        // constrainAs below start fresh instead of accumulating.
        scope.reset()
        with(scope) {
            // Three references for the background circle, the avatar and the name; the background
            // is yellow only when choose equals this row's index, e.g. choose 2 on row 2, and
            // white on every other row.
            val (refBackground, refHead, refName) = createRefs()

            // refHead 背景
            val modifier = Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(
                    if (choose.intValue == index) Color(0xFFFFD348) else Color.White
                )
            // Remembered per reference, so the same constraint object is reused across
            // recompositions while refHead is unchanged.
            val function = remember(refHead) { ChangeElderRefHeadConstraints(refHead) }
            Spacer(modifier.constrainAs(refBackground, function))
            // A guideline at half the container width; both the avatar's end and the name's start
            // are measured from it.
            val verticalBarrier = createGuidelineFromStart(0.5f)
            val item = list[index]
            val model = ImageRequest.Builder(LocalContext.current)
                .data(item.let {
                    // A null or blank photo falls back to the bundled head image; otherwise the
                    // photo path is appended to the base image URL.
                    if (it.photo.isNullOrBlank()) R.mipmap.img_elder_head
                    else ConstantUtil.baseImageUrl + item.photo
                }).crossfade(true).build()
            // The same bundled image serves as the placeholder while the remote image loads.
            val painter: Painter = painterResource(R.mipmap.img_elder_head)
            AsyncImage(
                model = model,
                contentDescription = "长者头像",
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .constrainAs(
                        refHead,
                        remember(verticalBarrier) {
                            ChangeElderBarrierConstraints(verticalBarrier)
                        }),
                placeholder = painter,
                contentScale = ContentScale.Crop,
            )
            // A null name shows as an empty string.
            Text(
                text = list[index].name?.toNameShort() ?: "",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .constrainAs(
                        refName,
                        remember(refHead, verticalBarrier) {
                            ChangeElderHeadConstraints(refHead, verticalBarrier)
                        }
                    ),
            )
        }
        // Runs after each successful composition, so the snapshot it takes holds the constraints
        // declared above.
        SideEffect(
            ChangeElderSyncAction(
                scope, start, end, channel
            )::invoke
        )
    }
}
