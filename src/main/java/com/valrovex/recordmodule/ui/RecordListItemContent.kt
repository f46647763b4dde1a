/*
 * Draws one row of a paged list of health case entries, shown as a cover image on the left with
 * title, content, a sign icon and publication time beside it. The list data and the click callback
 * are fixed at construction. The invoke extension runs once per index the lazy list composes, so
 * one instance serves every row. Tapping a row passes that row's entry to clickListItem.
 */
package com.valrovex.recordmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.paging.compose.LazyPagingItems

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.recordmodule.bean.HealthCaseListItemBean

class RecordListItemContent(
    private val data: LazyPagingItems<HealthCaseListItemBean.DataBean>,
    private val clickListItem: (HealthCaseListItemBean.DataBean) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Reading data[index] also reports the visible position to paging, which can start loading
        // more pages; a null entry (not loaded yet) draws nothing for this index.
        val healthCase = data[index] ?: return

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .debouncedClickable() {
                    // The lambda captures the entry read for this composition, so the callback
                    // receives the same bean that the row displays.
                    clickListItem(healthCase)
                }
                .padding(start = 0.dp, top = 23.dp, end = 0.dp, bottom = 15.dp)
        ) {
            val (imgQuestion, txtTitle, txtContent, imgSign, txtTime) = createRefs()
            // The default mipmap acts both as the placeholder while a cover loads and as the
            // request data when coverUrl is null or blank, so an entry with no cover still shows
            // an image.
            val photoPainter = painterResource(com.valrovex.recordmodule.R.mipmap.img_health_default)
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        if (healthCase.coverUrl.isNullOrBlank())
                            com.valrovex.recordmodule.R.mipmap.img_health_default
                        else
                            healthCase.coverUrl
                    )
                    .crossfade(true)
                    .build(),
                contentDescription = "长者头像",
                modifier = Modifier
                    .size(width = 133.dp, height = 100.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .constrainAs(imgQuestion) {
                        // Linking both top and bottom to the parent centres the 100dp-tall image
                        // vertically; the text and icon below anchor to its edges.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    },
                contentScale = ContentScale.Crop,
                placeholder = photoPainter
            )
            // 主标题
            Text(
                text = healthCase.title ?: "",
                modifier = Modifier.constrainAs(txtTitle) {
                    top.linkTo(imgQuestion.top, margin = 6.dp)
                    start.linkTo(imgQuestion.end, margin = 14.dp)
                    // Start and end are linked but width stays wrap-content, so the title keeps
                    // its own width within the span from 14dp past the image to 15dp before the
                    // parent end.
                    end.linkTo(parent.end,15.dp)
                },
                color = Color(0xFF000000),
                fontSize = 14.sp,
                fontWeight =FontWeight(600)
            )

            // 副标题
            Text(
                text = healthCase.content ?: "",
                modifier = Modifier.constrainAs(txtContent) {
                    top.linkTo(txtTitle.bottom, margin = 6.dp)
                    start.linkTo(imgQuestion.end, margin = 14.dp)
                    end.linkTo(parent.end,15.dp)
                    // With fillToConstraints the content takes exactly that span, so text past two
                    // lines is cut off with an ellipsis at that width instead of overflowing.
                    width = Dimension.fillToConstraints
                },
                color = Color(0xFF8B8B8B),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // 标识图片
            Image(
                painter = painterResource(com.valrovex.recordmodule.R.mipmap.health_sign),
                contentDescription = "",
                modifier = Modifier.constrainAs(imgSign) {
                    top.linkTo(txtContent.bottom, margin = 4.dp)
                    start.linkTo(txtContent.start)
                    // Top is linked 4dp below the content and bottom to the image's bottom, so the
                    // icon is placed between them and starts where the content starts.
                    bottom.linkTo(imgQuestion.bottom)
                }
            )

            // 发布时间
            Text(
                text = healthCase.pubTime ?: "",
                modifier = Modifier.constrainAs(txtTime) {
                    start.linkTo(imgSign.end, 6.dp)
                    top.linkTo(imgSign.top)
                    // Linking top and bottom to the icon's centres the time vertically on it, 6dp
                    // to its right.
                    bottom.linkTo(imgSign.bottom)
                },
                color = Color(0xFFB5B5B5),
                fontSize = 13.sp
            )
        }
    }
}
