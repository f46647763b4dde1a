/*
 * Builds the user header card as a composable lambda on top of a ConstraintLayoutScope that the
 * caller supplies. Each call marks the shared tracker and the composition source, clears the
 * scope, and lays out three children: the avatar, a column with name and phone, and a column with
 * two buttons. Each child is tied to a remembered reference through a constraint object. The
 * avatar, the name column and the arrow button call onGotoPersonalInfo, and the gear calls
 * onGotoSetting. After each applied composition, UserInfoSideEffect polls the channel once without
 * suspending.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.user.UserInfoBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.toNameShort
import kotlinx.coroutines.channels.Channel

/**
 * The caller owns every state holder passed in here, and the same tracker, source ref, scope and
 * channel are expected on each composition.
 */
class UserInfoConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val channel: Channel<Any>,
    private val userInfo: UserInfoBean,
    private val onGotoPersonalInfo:() -> Unit,
    private val onGotoSetting: () -> Unit
): @Composable () -> Unit {
    /**
     * Runs as a plain callback after composition, so it may only use non-suspending channel
     * operations.
     */
    class UserInfoSideEffect(private val scope: ConstraintLayoutScope, private val start: MutableState<*>, private val end: MutableState<*>, private val channel: Channel<*>): () -> Unit {
        override operator fun invoke() {
            // tryReceive takes at most one queued element and returns early when the channel is
            // empty or closed.
            channel.tryReceive().getOrNull() ?: return
        }
    }
    @Composable
    override fun invoke() {
        // Writes the shared state on every composition, so anything observing contentTracker is
        // invalidated whenever this content recomposes.
        contentTracker.value = Unit
        // Only moves the source from Unknown to Content, so a value set elsewhere is never
        // overwritten.
        if(compositionSource.value === CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content

        // Clears the constraints recorded in the previous pass, and it must run before createRefs
        // and constrainAs so that only this pass's constraints remain.
        scope.reset()
            // The refs are remembered, so avatar, name and btn keep the same identities across
            // recompositions while their constraints are rebuilt each time.
            var (avatar, name, btn) = remember { scope.createRefs() }
                // ImageRequest.Builder needs the current Context.
                LocalContext.current.let {
                    // When headImage is null or empty the request does not get the
                    // ConstantUtil.baseImageUrl prefix, and the placeholder or error painter shows
                    // the default avatar.
                    var url =
                       if(!userInfo.headImage.isNullOrEmpty())
                           ConstantUtil.baseImageUrl+userInfo.headImage
                            else
                                ""
                    // The avatar is clipped to a 40dp circle and cropped to fill it, with a 250 ms
                    // crossfade once loaded.
                    AsyncImage(
                        ImageRequest.Builder(it).data(url).crossfade(250).build(),
                        "头像",
                        scope.constrainAs(
                        Modifier
                            .size(40.dp)
                            .clip(CircleShape),
                        avatar,
                        AvatarConstraint(
                            name
                        )
                    )
                        .clickable(onClick = onGotoPersonalInfo),

                        placeholder = painterResource(id = R.mipmap.icon_user_avatar_default),
                        error = painterResource(id = R.mipmap.icon_user_avatar_default),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }

            // The name column is constrained through NameConstraint built from the avatar ref,
            // while the avatar uses AvatarConstraint built from the name ref.
            Column(
                modifier = scope.constrainAs(
                    Modifier,
                    name,
                    NameConstraint(
                        avatar
                    )
                )
                    .clickable(onClick = onGotoPersonalInfo),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null displayName shows blank text, and otherwise the name is shortened with
                // toNameShort.
                Text(
                    userInfo.displayName?.toNameShort()?:"",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 1.3.em
                )
                Spacer(Modifier.height(8.dp))
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){
                    // The phone icon is drawn at 8 by 12 dp, with 5dp of space before the number.
                    Icon(painter = painterResource(id = R.mipmap.img_phone), contentDescription = "手机号",
                        modifier = Modifier.size(
                            width = 8.dp,
                            height = 12.dp
                        ))
                    Spacer(Modifier.width(5.dp))
                    // A null phoneNum shows blank text.
                    Text(
                        userInfo.phoneNum?:"",
                        fontSize = 13.sp,
                        color = Color(0xFF666666),
                        lineHeight = 1.3.em
                    )
                }
            }
            // Stacks the settings and arrow buttons 16dp apart, placed through
            // Reference2Constraint.
            Column(
                modifier = scope.constrainAs(Modifier, btn, Reference2Constraint),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                IconButton(
                    onClick = onGotoSetting,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 6.dp)
                )
                { Icon(Icons.Default.Settings, null) }
                Spacer(modifier = Modifier.height(16.dp))
                IconButton(
                    onClick = onGotoPersonalInfo,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(bottom = 6.dp)
                )
                { Icon(Icons.Default.KeyboardArrowRight, null) }
            }

        // SideEffect runs after each successful composition, so the channel is polled only after
        // this pass's constraints are recorded.
        SideEffect(UserInfoSideEffect(scope, start, end, channel))


    }
}
