/*
 * Renders one chat message row inside a ConstraintLayout scope: an avatar plus a text, picture or
 * voice bubble, or a centred revoked-message notice when the message status is 1. invoke is the
 * composable entry point. It marks the content pass in shared layout state, resets the scope and
 * creates two references. It then picks a branch by mesType, so the bubble is linked to the right
 * of the avatar. Long presses on all three bubble types go to CustomClipboard.setLongClickPosition
 * with a per-bubble pressOffset state that the positioning callbacks fill with the bubble's
 * measured size. After each composition, constraintSideEffect sends the end constraint set through
 * the channel whenever it differs from start.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.alarmmodule.bean.MessageListItemBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.channels.Channel

/**
 * contentTracker, compositionSource, scope, start, end and channel belong to the enclosing
 * ConstraintLayout; bean is the one message drawn; input receives text on re-edit;
 * revertBackAction is only forwarded to CustomClipboard; clickImageAction runs on a picture tap.
 */
internal class MyPersonConstraintContent constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet>,
    private val end: MutableState<ConstraintSet>,
    private val channel: Channel<ConstraintSet>,
    private val bean: MessageListItemBean,
    private val context: Context,
    private val input: MutableState<String>,
    private val revertBackAction: ((Long, String) -> Unit),
    private val clickImageAction: ((MessageListItemBean) -> Unit)
) {

    /**
     * Pins the avatar to the parent's top edge, 10dp in from its start edge; every bubble is
     * linked to this reference.
     */
    private val headImageConstraint: ConstrainScope.() -> Unit = {

        top.linkTo(parent.top)

        start.linkTo(parent.start, margin = 10.dp)

    }

    /**
     * Places the text bubble top-aligned with the parent and 8dp after the avatar's end edge.
     */
    private fun textConstraint(headImage: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {

        top.linkTo(parent.top)

        start.linkTo(headImage.end, margin = 8.dp)

    }

    /**
     * The getter builds a new lambda on each read. Because drawBehind comes before padding in the
     * text modifier chain, this fill also covers the 8dp padding around the text.
     */
    private val textDrawBehind: DrawScope.() -> Unit

        get() = {

            drawRect(color = Color(0xFFE0F4D1))

        }

    /**
     * Curried: given a state, it returns a layout callback that stores the node's measured size in
     * pixels as an Offset. For example, a 300 by 120 px bubble stores Offset(300f, 120f).
     */
    private val textPositionCallback: (state: MutableState<Offset>) -> (LayoutCoordinates) -> Unit

        get() = { state: MutableState<Offset> ->

            {

                state.value = Offset(it.size.width.toFloat(), it.size.height.toFloat())

            }

        }

    /**
     * On a long press, passes the actual touch position inside the bubble to the clipboard helper,
     * along with the shared visibility and pressOffset states. The picture and voice paths pass a
     * stored size instead.
     */
    private suspend fun PointerInputScope.textPointerInput(
        controller: SoftwareKeyboardController?,
        view: View,
        bean: MessageListItemBean,
        visibility: MutableState<Boolean>,
        context: Context,
        revertBackAction: ((Long, String) -> Unit),
        pressOffset: MutableState<Offset>
    ) {

        // detectTapGestures keeps suspending and handling gestures until the pointerInput block is
        // cancelled.
        detectTapGestures(
            onLongPress = { offset ->

                CustomClipboard(controller, view).setLongClickPosition(bean, visibility, context, revertBackAction, offset, false, pressOffset)

            }
        )

    }

    /**
     * Same placement as the text bubble: top of the parent, 8dp after the avatar.
     */
    private fun pictureConstraint(headImage: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {

        top.linkTo(parent.top)

        start.linkTo(headImage.end, margin = 8.dp)

    }

    /**
     * Records the picture's measured pixel size into pressOffset on every layout pass.
     */
    private fun picturePositionCallback(state: MutableState<Offset>): (LayoutCoordinates) -> Unit {

        return {

            state.value = Offset(it.size.width.toFloat(), it.size.height.toFloat())

        }

    }

    /**
     * combinedClickable's onLongClick gives no touch position, so pressOffset.value goes in the
     * offset slot. That value is the size last written by picturePositionCallback, or Offset.Zero
     * before the first layout.
     */
    private fun pictureLongClick(
        controller: SoftwareKeyboardController?,
        view: View,
        bean: MessageListItemBean,
        visibility: MutableState<Boolean>,
        context: Context,
        revertBackAction: ((Long, String) -> Unit),
        pressOffset: MutableState<Offset>
    ): () -> Unit = {

        CustomClipboard(controller, view).setLongClickPosition(bean, visibility, context, revertBackAction, pressOffset.value, false, pressOffset)

    }

    /**
     * Curried getter: it returns a no-argument closure that calls action with bean, matching the
     * onClick shape of combinedClickable.
     */
    private val pictureClick: (action: (MessageListItemBean) -> Unit, bean: MessageListItemBean) -> (() -> Unit)
        get() = { action: (MessageListItemBean) -> Unit, bean: MessageListItemBean ->

            {

                action(bean)

            }

        }

    /**
     * id here is the reference the bubble is linked after; the caller passes headImage.
     */
    private fun voiceConstraint(id: ConstrainedLayoutReference): ConstrainScope.() -> Unit {

        return {

            top.linkTo(parent.top)

            start.linkTo(id.end, margin = 8.dp)

        }

    }

    /**
     * Records the voice bubble's measured pixel size, used as the long-press offset.
     */
    private fun voicePositionCallback(state: MutableState<Offset>): (LayoutCoordinates) -> Unit {

        return {

            state.value = Offset(it.size.width.toFloat(), it.size.height.toFloat())

        }

    }

    /**
     * Fills the whole bubble, whatever the width of the duration text.
     */
    private val voiceDrawBehind: DrawScope.() -> Unit

        get() = {

            drawRect(color = Color(0xFFE0F4D1), size = Size(size.width, size.height))

        }

    /**
     * As with the picture, the offset argument is the stored bubble size, not a touch point.
     */
    private fun voiceLongClick(
        controller: SoftwareKeyboardController?,
        view: View,
        bean: MessageListItemBean,
        visibility: MutableState<Boolean>,
        context: Context,
        revertBackAction: ((Long, String) -> Unit),
        pressOffset: MutableState<Offset>
    ): () -> Unit {

        return {

            CustomClipboard(controller, view).setLongClickPosition(bean, visibility, context, revertBackAction, pressOffset.value, false, pressOffset)

        }

    }

    /**
     * Fills the 13sp inline placeholder with the play icon at the end. It is rotated 180 degrees
     * while rotate is true, so it follows playback state.
     */
    @Composable
    private fun voiceInlineContent(rotate: MutableState<Boolean>) {

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {

            Image(
                painter = painterResource(com.valrovex.alarmmodule.R.mipmap.img_voice_play),
                contentDescription = "play",
                modifier = Modifier.align(Alignment.CenterEnd).rotate(if (rotate.value) 180f else 0f)
            )

        }

    }

    /**
     * Toggles playback for this bubble. If rotate is already true, it clears the player and resets
     * the flag. Otherwise it starts the player with bean.mes and a completion callback that resets
     * rotate, then sets rotate true so the icon flips.
     */
    private fun voiceClick(context: Context, bean: MessageListItemBean, rotate: MutableState<Boolean>): () -> Unit {

        return {

            if (rotate.value) {

                AppManager.clearInAppAudioMessagePlayer()

                rotate.value = false

            } else {

                AppManager.startInAppAudioMessagePlayer(context, bean.mes) {

                    rotate.value = false

                }

                rotate.value = true

            }

        }

    }

    /**
     * Copies the revoked message's text into the shared input state.
     */
    private fun reEditClick(input: MutableState<String>, bean: MessageListItemBean): () -> Unit {

        return {

            input.value = bean.mes

        }

    }

    /**
     * Anchors the notice row to the parent's top and end edges; the avatar reference is not used
     * in this branch.
     */
    private val rowConstraint: ConstrainScope.() -> Unit

        get() {

            return {

                end.linkTo(parent.end)

                top.linkTo(parent.top)

            }

        }

    /**
     * SideEffect runs after every successful composition, so the comparison always sees the
     * current start and end values.
     */
    @Composable
    private fun constraintSideEffect(
        start: MutableState<ConstraintSet>,
        end: MutableState<ConstraintSet>,
        channel: Channel<ConstraintSet>
    ) {

        SideEffect {

            // Hands the latest target constraints to the layout once composition is applied
            if (start.value != end.value) {

                // trySend does not suspend, which lets it be called from the non-suspending
                // SideEffect block.
                channel.trySend(end.value)

            }

        }

    }

    /**
     * Writing contentTracker during composition records that content was composed.
     * compositionSource changes from Unknown to Content only the first time. scope.reset() must
     * come before createRefs so each recomposition gets the same references instead of new ones.
     */
    @Composable
    operator fun invoke() {

        contentTracker.value = Unit

        if (compositionSource.value == CompositionSource.Unknown) {

            compositionSource.value = CompositionSource.Content

        }

        scope.reset()

        // headImage is for the avatar; id is for the bubble, or for the notice row when the
        // message is revoked.
        val (headImage, id) = scope.createRefs()

        val controller = LocalSoftwareKeyboardController.current

        val view = LocalView.current

        // True means revoked (status 1). It is remembered, so it is read from bean only on first
        // composition, and the same state object is handed to every long-press handler.
        val visibility = remember {

            mutableStateOf(bean.status == 1)

        }

        with(scope) {

            if (!visibility.value) {

                // When headImage is null or blank, the avatar uses a local image chosen by
                // disposeAccountType: 1 gives the user head, any other value gives the assistant
                // icon. Otherwise the relative path is appended to baseImageUrl.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(
                        if (bean.headImage.isNullOrBlank()) {

                            if (bean.disposeAccountType == 1) {

                                com.valrovex.basemodule.R.mipmap.img_user_head

                            } else {

                                com.valrovex.alarmmodule.R.mipmap.assistant_icon

                            }

                        } else {

                            ConstantUtil.baseImageUrl + bean.headImage

                        }
                    ).crossfade(true).build(),

                    contentDescription = "长者头像",

                    modifier = Modifier.size(51.dp).clip(CircleShape).constrainAs(headImage, headImageConstraint),

                    placeholder = painterResource(com.valrovex.basemodule.R.mipmap.img_image_loading),

                    contentScale = ContentScale.Crop
                )

                // Any other mesType draws only the avatar, with no bubble.
                when (bean.mesType) {

                    EnumMessType.TEXT -> {

                        // Each branch keeps its own remembered pressOffset; only one branch runs
                        // per message.
                        val pressOffset = remember {

                            mutableStateOf(Offset.Zero)

                        }

                        // Modifier order matters here. drawBehind wraps the outer 8dp padding.
                        // widthIn(max = 220dp) limits everything inside it, including the start
                        // 3dp and end 10dp padding, so the text area is at most 207dp wide.
                        Text(
                            text = bean.mes,

                            modifier = Modifier.drawBehind(textDrawBehind).onGloballyPositioned(remember {

                                textPositionCallback(pressOffset)

                            }).padding(8.dp).widthIn(max = 220.dp).padding(start = 3.dp, end = 10.dp).constrainAs(id, remember(headImage) {

                                textConstraint(headImage)

                            }).pointerInput(scope) {

                                // Keyed on scope, so gesture detection restarts only when the
                                // scope instance changes.
                                textPointerInput(controller, view, bean, visibility, context, revertBackAction, pressOffset)

                            },

                            // Long texts wrap with balanced line lengths
                            style = if (bean.mes.length > 25) {

                                // A 26-character message gets balanced line breaking; a
                                // 25-character one keeps the default style.
                                LocalTextStyle.current.copy(lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced))

                            } else {

                                LocalTextStyle.current

                            }
                        )

                    }

                    EnumMessType.PICTURE -> {

                        val pressOffset = remember {

                            mutableStateOf(Offset.Zero)

                        }

                        // Loads bean.mes as a path under baseImageUrl and keeps the picture within
                        // 180 by 120 dp.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current).data(ConstantUtil.baseImageUrl + bean.mes).crossfade(true).build(),

                            contentDescription = "长者头像",

                            modifier = Modifier.constrainAs(id, remember(headImage) {

                                pictureConstraint(headImage)

                            }).onGloballyPositioned(remember {

                                picturePositionCallback(pressOffset)

                            }).sizeIn(maxWidth = 180.dp, maxHeight = 120.dp).combinedClickable(onLongClick = pictureLongClick(controller, view, bean, visibility, context, revertBackAction, pressOffset), onClick = pictureClick(clickImageAction, bean)),

                            placeholder = painterResource(com.valrovex.basemodule.R.mipmap.img_image_loading)
                        )

                    }

                    EnumMessType.VOICE -> {

                        ContextCompat.getDrawable(context, com.valrovex.alarmmodule.R.drawable.img_session_left_orange)

                        val pressOffset = remember {

                            mutableStateOf(Offset.Zero)

                        }

                        // Builds the label as a space, the duration, a full-width quote mark, then
                        // the "inline1" placeholder. A duration of 5 reads " 5＂" followed by the
                        // icon.
                        val annotatedString = AnnotatedString.Builder().apply {

                            withStyle(style = SpanStyle()) {

                                append(" " + bean.disposeContentDuration + "＂")

                            }

                            appendInlineContent("inline1")

                        }.toAnnotatedString()

                        // One state drives both the icon rotation and the play/stop choice in
                        // voiceClick.
                        val rotate = remember {

                            mutableStateOf(false)

                        }

                        // The inlineContent map key must match the "inline1" id appended above, or
                        // the placeholder stays empty.
                        Text(
                            text = annotatedString,

                            modifier = Modifier.drawBehind(voiceDrawBehind).padding(8.dp).padding(end = 15.dp).onGloballyPositioned(remember {

                                voicePositionCallback(pressOffset)

                            }).constrainAs(id, remember(headImage) {

                                voiceConstraint(headImage)

                            }).combinedClickable(onLongClick = voiceLongClick(controller, view, bean, visibility, context, revertBackAction, pressOffset), onClick = voiceClick(context, bean, rotate)),

                            inlineContent = mapOf("inline1" to InlineTextContent(placeholder = Placeholder(width = 13.sp, height = 13.sp, placeholderVerticalAlign = PlaceholderVerticalAlign.Center), children = {

                                voiceInlineContent(rotate)

                            }))
                        )

                    }

                    else -> {

                    }

                }

            } else {

                // Revoked message: notice, plus a re-edit link for text revoked within the last day
                Row(modifier = Modifier.constrainAs(id, rowConstraint), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = "你撤回了一条消息",

                        fontSize = 13.sp,

                        color = Color(0xFFB5B5B5)
                    )

                    // bean.time is compared in seconds against now divided by 1000. A null time
                    // counts as 0, which hides the link. A text revoked 1000 seconds ago shows it;
                    // one revoked 86400 or more seconds ago does not.
                    if (System.currentTimeMillis() / 1000 - (bean.time ?: 0L) < 86400 && bean.mesType == EnumMessType.TEXT) {

                        Text(
                            text = "重新编辑",

                            modifier = Modifier.padding(start = 10.dp).debouncedClickable(onClick = reEditClick(input, bean)),

                            fontSize = 13.sp,

                            color = Color(0xFFFF8F2D)
                        )

                    }

                    Spacer(modifier = Modifier.weight(1f))

                }

            }

        }

        // Called last, so the side effect is registered after this composition's content.
        constraintSideEffect(start, end, channel)

    }

}
