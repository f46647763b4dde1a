package com.valrovex.guardmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.channels.Channel

/**
 * Inline ConstraintLayout content for one health card. It lays out a title, an add/delete icon and
 * a photo, then publishes the resulting constraint set.
 */
internal class ItemHealthChooseCardLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val parentChanged: Int,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val bean: HealthCardInfo,
    private val onChange: (HealthCardInfo) -> Unit
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        // Marks the content as recomposed so the measure policy runs again.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        with(scope) {
            // remember keeps the same three references across recompositions, so the constraints
            // stay attached to the same ids.
            val (titleRef, iconRef, imageRef) = remember { createRefs() }
            Text(
                text = bean.cardName ?: "",
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // An add icon shows when isShowOrNot is false and a delete icon when it is true.
            // Tapping passes this bean to onChange, debounced against repeated taps.
            Image(
                painter = painterResource(
                    if (!bean.isShowOrNot) R.mipmap.img_add_menu else R.mipmap.img_del_menu
                ),
                contentDescription = "\u5220\u9664",
                modifier = Modifier.constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }.debouncedClickable { onChange(bean) }
            )
            val context = LocalContext.current
            val cardPhoto = bean.cardPhoto
            // A null or blank photo falls back to the type's default icon. The same icon is also
            // shown if loading fails.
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
        SideEffect {
            // Runs only after composition succeeds, so the set covers every constrainAs call of
            // this pass.
            val newSet = ConstraintSetForInlineDsl(scope)
            // The first pass seeds start and end with the same set, and later sets go through the
            // channel. trySend never suspends, so a set the channel cannot accept is not
            // delivered.
            if (start.value == null || end.value == null) {
                start.value = newSet
                end.value = newSet
            } else {
                channel.trySend(newSet)
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The composable lambda is compiled to a (Composer, Int) -> Unit function object.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
