/*
 * Supplies the composable body of a health-card ConstraintLayout as a (Composer, Int) -> Unit
 * function object. Each run first writes contentTracker and resets the shared scope. It then
 * rebuilds a title, an add/delete icon and a photo, each with its constraints. Finally it compares
 * the scope's helpers hash with the value taken before the reset, and schedules onHelpersChanged
 * when the two differ.
 */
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

internal class ItemHealthChooseCardHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val parentChanged: Int,
    private val onHelpersChanged: () -> Unit,
    private val bean: HealthCardInfo,
    private val onChange: (HealthCardInfo) -> Unit
) : (Composer, Int) -> Unit {

    /**
     * The helpers hash is read before reset() so that any change made to the helpers during this
     * pass can be detected once the children are built.
     */
    private val content: @Composable () -> Unit = {
        // Marks the content as recomposed so the measure policy runs again.
        contentTracker.value = Unit
        val helpersHashCode: Int = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // remember keeps the same three references across recompositions, so the constraints
            // rebuilt after each reset() target stable references.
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
            // The icon follows bean.isShowOrNot: false shows the add image and true the delete
            // image. A click passes this same bean to onChange through the debounced handler.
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
            // A non-blank cardPhoto is appended to ConstantUtil.baseImageUrl. A null or blank one
            // loads HealthCardInfo.getDefaultIcon(cardType) instead, and that same icon is the
            // error painter if loading fails.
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
        // Helpers changed during this pass, so the constraints have to be rebuilt.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onHelpersChanged only after this composition is applied, not while
            // it is still running.
            SideEffect(onHelpersChanged)
        }
    }

    /**
     * Forwards the caller's composer and change flags unchanged to the content lambda.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The composable lambda is compiled to a (Composer, Int) -> Unit function object.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
