/*
 * Composes one health-record row inside a ConstraintLayoutScope: a cover image, title, two-line
 * content, a sign icon and a publish time, each positioned by links to the parent or to its
 * siblings. Each composition writes the tracker state that the measure policy reads, rebuilds all
 * refs, and then, after composition succeeds, snapshots the scope's constraints. The first
 * snapshot fills both the start and end states, and later snapshots are sent through the channel.
 * A null bean still composes, with empty texts and the default image.
 */
package com.valrovex.recordmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.recordmodule.R
import com.valrovex.recordmodule.bean.HealthCaseListItemBean
import kotlinx.coroutines.channels.Channel

private class RecordConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val bean: HealthCaseListItemBean.DataBean?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This write is paired with the read in RecordConstraintLayoutMeasurePolicy.measure, so
        // the state links composing this content to measuring it.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere keeps its value.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears the refs and constraints from the previous composition, so each run rebuilds
            // the layout rather than adding to it.
            reset()
            val (ivCover, tvTitle, tvContent, icTime, tvTime) = createRefs()
            val context = LocalContext.current
            // A null, empty or blank coverUrl falls back to the default drawable id; for example,
            // "  " loads R.mipmap.img_health_default.
            val imageUrl = bean?.coverUrl?.takeIf { it.isNotBlank() } ?: R.mipmap.img_health_default
            //创建并应用到ImageView上
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .crossfade(true) // 开启淡入淡出动画
                    .build(),
                contentDescription = "长者头像",
                modifier = Modifier
                    .size(133.dp, 100.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .constrainAs(ref = ivCover) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                placeholder = painterResource(id = R.mipmap.img_health_default),
                contentScale = ContentScale.Crop, // 图片裁剪方式
            )

            // 创建应用到TextView上
            Text(
                text = bean?.title ?: "",
                modifier = Modifier.constrainAs(ref = tvTitle) {
                    top.linkTo(ivCover.top)
                    start.linkTo(ivCover.end)
                },
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight(weight = 600)
            )

            Text(
                text = bean?.content ?: "",
                modifier = Modifier.constrainAs(ref = tvContent) {
                    // Bounded on both sides, so the content width runs from the cover's end to the
                    // parent's end, and longer text is ellipsized after two lines.
                    top.linkTo(tvTitle.bottom)
                    start.linkTo(ivCover.end)
                    end.linkTo(parent.end)
                },
                color = Color(0xFF8B8B8B),
                fontSize = 13.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Image(
                painter = painterResource(id = R.mipmap.health_sign),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(ref = icTime) {
                        // Shares the content's start edge and the cover's bottom edge, so the icon
                        // sits in the row's lower-left text corner.
                        start.linkTo(tvContent.start)
                        bottom.linkTo(ivCover.bottom)
                    }
            )

            Text(
                text = bean?.pubTime ?: "",
                modifier = Modifier
                    .constrainAs(
                        ref = tvTime
                    ) {
                        // Linking both top and bottom to the icon centres the time vertically on
                        // it, while end pins it to the row's right edge.
                        top.linkTo(icTime.top)
                        bottom.linkTo(icTime.bottom)
                        end.linkTo(parent.end)
                    },
                color = Color(0xFFB5B5B5),
                fontSize = 13.sp,
            )

            SideEffect {
                // The container is cloned so that later edits to the scope don't change the
                // snapshot that has already been stored or sent.
                val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
                if (startState.value != null && endState.value != null) {
                    // trySend doesn't suspend, and its result is ignored, so a snapshot the
                    // channel can't accept is not delivered.
                    channel.trySend(rawConstraintSet)
                } else {
                    // Both states are overwritten whenever either one is null, so the start and
                    // end states begin equal.
                    startState.value = rawConstraintSet
                    endState.value = startState.value
                }
            }
        }
    }
}
