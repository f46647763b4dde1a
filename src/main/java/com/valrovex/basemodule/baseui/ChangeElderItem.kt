/*
 * Draws one tappable row of an elder-picker lazy list, with a circular photo and a shortened name
 * on either side of a vertical centre guideline. Tapping a row writes its index into the shared
 * MutableIntState. Each row reads that state to colour its ring, so only the row whose index
 * matches shows yellow. The photo loads from the base image URL plus the elder's photo path, or
 * from a bundled image when that path is null or blank.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort

/**
 * index must be within list, since list[index] is read for both the photo and the name. Rows that
 * pass the same chooseDelegate share one selection.
 */
@Composable
fun LazyItemScope.ChangeElderItem(
    index: Int, chooseDelegate: MutableIntState, list: List<ElderBean>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(onClick = { chooseDelegate.intValue = index }),
        contentAlignment = Alignment.TopStart,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 0.dp, vertical = 10.dp)
        ) {
            val (head, headIcon, name) = createRefs()
            // Highlight ring behind the selected elder's photo
            Spacer(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(
                        if (chooseDelegate.intValue == index) Color(
                            0xFFFFD348
                        ) else Color.White
                    )
                    .constrainAs(head) {
                        centerTo(headIcon)
                    }
            )
            // The photo's end and the name's start both link to this half-width line, so the pair
            // meets at the row's centre.
            val gGuide = createGuidelineFromStart(0.5f)
            AsyncImage( // 显示长者头像
                model = ImageRequest.Builder(LocalContext.current).data(if (!list[index].photo.isNullOrBlank()) (ConstantUtil.baseImageUrl + list[index].photo) else R.mipmap.img_elder_head).crossfade(enable = true).build(),
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .constrainAs(headIcon) {
                        end.linkTo(gGuide)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                placeholder = painterResource(id = R.mipmap.img_elder_head),
                contentScale = ContentScale.Crop,
                contentDescription = "长者头像",
            )
            Text( // 显示长者名
                text = list[index].name?.toNameShort() ?: "",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .constrainAs(name) {
                        start.linkTo(gGuide)
                        top.linkTo(headIcon.top)
                        bottom.linkTo(headIcon.bottom)
                    },
            )
        }
    }
}
