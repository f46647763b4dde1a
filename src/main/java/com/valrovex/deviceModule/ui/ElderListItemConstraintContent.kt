/*
 * Builds the contents of one elder row inside a ConstraintLayout: a circular avatar loaded through
 * Coil, the name, an optional phone line and a radio-style check mark. On each composition it
 * marks the content as run, resets the scope and creates four refs, then attaches each child to
 * its constraint object. After composition, a SideEffect snapshots the scope's constraint state
 * and either stores it in start and end or sends it through the channel.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.deviceModule.bean.FamilyRequestBean
import com.valrovex.devicemodule.R
import kotlinx.coroutines.channels.Channel
import com.valrovex.basemodule.R as BaseModuleR

/**
 * Once start and end both hold a set, every later composition sends its snapshot to channel and
 * leaves them untouched.
 */
private class ElderListItemConstraintContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val bean: FamilyRequestBean.DataBean,
    private val chooseBean: MutableState<String?>,
    private val changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing Unit to contentTracker on every invocation records that the content lambda has
        // run.
        contentTracker.value = Unit
        // The source only moves from Unknown to Content; any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content

        }

        // Reset the scope before createRefs so each composition starts from a fresh set of refs
        // and constraints.
        scope.reset()
        val (elderPic, elderName, elderPhone, elderCheck) = scope.createRefs()
        val context = LocalContext.current
        // With no photo there is no URL; otherwise baseImageUrl is joined directly to the photo
        // path, so a photo of a/b.png gives baseImageUrl followed by a/b.png, fading in over 250
        // ms.
        val imageRequest = ImageRequest.Builder(context)

            .data(if (bean.photo.isNullOrEmpty()) "" else "${ConstantUtil.baseImageUrl}${bean.photo}")

            .crossfade(250)

            .build()
        // Placeholder and error share the same default head image, so a loading avatar and a
        // failed one look alike.
        AsyncImage(

            model = imageRequest,

            contentDescription = "头像",

            modifier = scope

                .constrainAs(Modifier.size(40.dp).clip(CircleShape), elderPic, ElderPhotoConstraint),

            contentScale = ContentScale.Crop,

            placeholder = painterResource(id = R.mipmap.img_device_choose_elder_head),

            error = painterResource(id = R.mipmap.img_device_choose_elder_head)

        )
        // A null name still emits the Text with empty text, so elderName stays placed for the
        // constraints that refer to it.
        Text(

            text = bean.name?.toNameShort() ?: "",

            modifier = scope.constrainAs(Modifier, elderName, ElderNameConstraint(elderPic, bean))
        )
        // The Box is emitted even without a phone, so elderPhone always gets constraints; its
        // ElderCallConstraint is remembered and rebuilt only when the elderName or elderPic ref
        // changes.
        Box(modifier = scope

            .constrainAs(Modifier, elderPhone, remember(elderName, elderPic) { ElderCallConstraint(elderName, elderPic) })) {

            // Only a non-null, non-empty phone number draws the call icon and number.
            if (bean.phoneNum?.isNotEmpty() == true) {
                StartIconText(

                    BaseModuleR.mipmap.img_call_elder,

                    bean.phoneNum ?: "",

                    modifier = Modifier.padding(start = 5.dp),

                    fontColor = Color(0xFF666666),

                    fontSize = 14.sp

                )
            }
        }
        // Reading chooseBean.value here ties the icon to the shared selection: checked when it
        // equals this bean's careObjectId, unchecked otherwise.
        Image(

            painter = painterResource(
                id = if ((chooseBean.value == bean.careObjectId)) BaseModuleR.mipmap.img_radiobutton_statue_checked
                else BaseModuleR.mipmap.img_radiobutton_uncheck
            ),

            contentDescription = "选择",

            modifier = scope.constrainAs(

                Modifier.padding(start = 0.dp, top = 0.dp, end = 25.dp, bottom = 0.dp),

                elderCheck,

                ElderCheckConstraint

            )

        )

        // After composition, store the first constraint set or queue later ones for animation
        SideEffect {
            // Clone the container so the stored snapshot is not altered by the next reset and
            // layout pass.
            val set = RawConstraintSet(scope.containerObject.clone())
            // If either start or end is still null, both are overwritten with this set; the
            // channel is used only when both already exist.
            if (start.value != null && end.value != null) {
                // trySend does not suspend inside the SideEffect, and its result is ignored, so a
                // snapshot the channel refuses is dropped.
                channel.trySend(set)
            } else {
                start.value = set
                // start and end now hold the identical set.
                end.value = start.value
            }
        }
    }
}
