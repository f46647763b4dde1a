/*
 * Shows a row of at most five round 30dp avatars loaded from image paths, followed by a "···"
 * circle whenever the list is not empty. Blank paths fall back to the default head image. A custom
 * measure policy places all children in one row, each shifted left onto the previous one by 6dp,
 * with earlier children drawn on top of later ones.
 */
package com.valrovex.alarmmodule.ui.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.ConstantUtil
import kotlin.math.max

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter", "MutableCollectionMutableState")
@Composable
fun ListCircleView(list: MutableList<String>, modifier: Modifier = Modifier) {
    // Overlap in pixels for the current density; it is the remember key, so the policy is rebuilt
    // only when this value changes.
    val overlap = with(LocalDensity.current) { 6.dp.toPx() }
    // Lays the children out in a row, each overlapping the previous one by [overlap]
    // and drawn above the ones that follow it.
    val measurePolicy = remember(overlap) {
        MeasurePolicy { measurables, constraints ->
            var height = 0
            var width = 0
            // Ends up holding the last child's width, which placement then uses as every child's
            // step; all children here are 30dp.
            var oneWidth: Int = 0
            val placeables = mutableListOf<Placeable>()
            measurables.forEach { measurable ->
                val p = measurable.measure(constraints)
                height = max(height, p.height)
                oneWidth = p.width
                width += p.width
                placeables.add(p)
            }

            // Total width subtracts one overlap per gap: three 30dp children give 90 - 2 × 6 =
            // 78dp.
            layout(
                width = width - ((placeables.size - 1) * overlap).toInt(), height = height
            ) {
                // Each x is index × oneWidth minus index × overlap, and the z-index falls from
                // size down to 1, so four 30dp children sit at 0, 24, 48 and 72dp with the first
                // on top.
                placeables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(
                        oneWidth * index - if (index == 0) 0 else (index * overlap).toInt(),
                        0,
                        (placeables.size - index).toFloat()
                    )
                }
            }
        }

    }
    Layout(content = {
        list.forEachIndexed { i, it ->
            if (i < 5) {
                // Only the first five entries are composed; a non-blank entry is appended to the
                // base image URL, while a blank one loads the local default head, which also shows
                // while loading.
                AsyncImage(model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        if (!it.isNullOrBlank()) ConstantUtil.baseImageUrl + it else R.mipmap.img_user_head
                    ).crossfade(true).build(),
                    contentDescription = "长者头像",
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.mipmap.img_user_head),
                    contentScale = ContentScale.Crop)
            }

        }
        if (list.size >= 1) {
            Text(
                text = "···",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(30.dp)
                    .background(color = Color(0xFFEAEAF5))
                    .wrapContentSize(Alignment.Center),
                color = Color(0xFF8EA1C9),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

        }
    }, modifier = modifier, measurePolicy = measurePolicy)
}

@Preview
@Composable
fun ListCircleViewPre() {
    // Seven blank paths give five default-head avatars plus the dots circle.
    ListCircleView(list = listOf("", "", "", "", "", "", "").toMutableList())
}
