/*
 * Declares a health card's children directly inside a ConstraintLayoutScope: a bold title pinned
 * top-start, an add/delete icon pinned top-end, and a cropped photo pinned to the start, end and
 * bottom edges. It builds the same three children as ItemHealthChooseCardHelpersContent, but
 * without the content tracker, the scope reset or the helpers-hash check.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable

/**
 * ConstraintLayout content for one health card. It lays out a title, an add/delete icon and
 * a photo.
 */
@Composable
internal fun ConstraintLayoutScope.ItemHealthChooseCardLayoutContent(
    bean: HealthCardInfo,
    onChange: (HealthCardInfo) -> Unit
) {
    // Unlike the helpers content, these references come from createRefs() with no remember around
    // it.
    val (titleRef, iconRef, imageRef) = createRefs()
    Text(
        text = bean.cardName ?: "",
        modifier = Modifier.constrainAs(titleRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        },
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
    // When isShowOrNot is false the add image is shown; when it is true the delete image is shown.
    Image(
        painter = painterResource(
            if (!bean.isShowOrNot) R.mipmap.img_add_menu else R.mipmap.img_del_menu
        ),
        contentDescription = "\u5220\u9664",
        modifier = Modifier.constrainAs(iconRef) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }.debouncedClickable(onClick = ChooseCardClick(onChange, bean))
    )
    val context = LocalContext.current
    val cardPhoto = bean.cardPhoto
    // When cardPhoto is null or blank, the photo falls back to
    // HealthCardInfo.getDefaultIcon(cardType). The same icon is also used as the error painter if
    // the request fails.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(
                if (!cardPhoto.isNullOrBlank()) ConstantUtil.baseImageUrl + bean.cardPhoto
                else HealthCardInfo.getDefaultIcon(bean.cardType)
            )
            .crossfade(true)
            .build(),
        contentDescription = "\u5065\u5eb7\u5361\u7247",
        modifier = Modifier.constrainAs(imageRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        },
        error = painterResource(HealthCardInfo.getDefaultIcon(bean.cardType)),
        contentScale = ContentScale.Crop
    )
}
