/*
 * Renders one time-grouped block of a chat conversation in Jetpack Compose: a centred grey time
 * stamp followed by each message as an incoming or an outgoing bubble. MessageListView picks
 * OtherPersonView or MyPersonView for each message by isSelf, and both lay out an avatar and a
 * text, picture or voice bubble with ConstraintLayout. Incoming voice messages are marked read
 * through the suspend markRead callback once playback starts. Outgoing text messages can be
 * recalled through a long-press popup built by RevortBackView, which calls revertBackAction and
 * flips a shared recall flag. A recalled text can then be copied back into the caller's input
 * state for re-editing, and all voice playback goes through MediaUtils.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Badge
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.qhplus.emo.modal.emoPopup
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.valrovex.alarmmodule.bean.MessageListItemBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.MediaUtils
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Lays out one group: the time label, then every message in list order. Messages go into a plain
 * Column rather than a lazy list, so all of them are composed together. input goes only to
 * outgoing messages, for re-editing a recalled text, and markRead goes only to incoming ones. Both
 * suspend callbacks are treated as succeeding only when they return true.
 */
@Composable
fun MessageListView(
    input: MutableState<String>,
    time: String,
    messList: List<MessageListItemBean>,
    markRead: suspend (id: String) -> Boolean,
    revertBackAction: suspend (id: String) -> Boolean,
    clickImageAction: (path: String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(time, modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 5.dp), color = Color(0xFFB5B5B5), fontSize = 13.sp, textAlign = TextAlign.Center)
        // isSelf alone decides the side, and each message is drawn exactly once, as either the
        // outgoing or the incoming layout.
        messList.forEach {
            if (it.isSelf) {
                MyPersonView(it, input, revertBackAction, clickImageAction)
            } else {
                OtherPersonView(it, markRead, clickImageAction)
            }
        }
    }
}

/**
 * Draws an incoming message. When status is 1 it shows a recalled notice; otherwise it shows the
 * avatar at top-left, the short name beside it, and a content bubble under the name chosen by
 * mesType. Types other than TEXT, PICTURE and VOICE get the avatar and name but no bubble.
 */
@Composable
private fun OtherPersonView(it: MessageListItemBean, markRead: suspend (id: String) -> Boolean, clickImageAction: (path: String) -> Unit) {
    val context = LocalContext.current
    // Built once per item and reused across recompositions. It is passed only to the picture
    // AsyncImage, so that image can decode animated GIFs: API 28 and above use the platform
    // ImageDecoder, older versions use the GIF decoder.
    val imageLoader by remember {
        mutableStateOf(ImageLoader.Builder(context).components {
            if (Build.VERSION.SDK_INT >= 28) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build())
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 15.dp)
    ) {
        // badge is only placed for unread voice messages; in the other branches the unused refs
        // get no constraints.
        val (head, name, content, badge) = createRefs()
        // status 1 marks a recalled message and replaces the whole row with a centred notice.
        if (it.status == 1) {
            Row(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                verticalAlignment = Alignment.Top
            ) {
                // The sender's short name appears in quotation marks, in the same grey and size as
                // the time label.
                Text("\"${it.getShortName()}\"撤回了一条消息", color = Color(0xFFB5B5B5), fontSize = 13.sp)
            }
        } else {
            val context = LocalContext.current
            // Avatar source falls back in order: the image base URL plus headImage when headImage
            // is non-blank, then the user head for account type 1, the device icon for type 9, and
            // the assistant icon for anything else, including null.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(
                        if (!it.headImage.isNullOrBlank()) ConstantUtil.baseImageUrl + it.headImage else if (it.disposeAccountType == 1) com.valrovex.basemodule.R.mipmap.img_user_head else if (it.disposeAccountType == 9) com.valrovex.basemodule.R.mipmap.icon_device_t8 else com.valrovex.alarmmodule.R.mipmap.assistant_icon
                    )
                    .crossfade(true)
                    .build(),
                contentDescription = "长者头像",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(51.dp)
                    .clip(CircleShape)
                    .constrainAs(head) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                placeholder = painterResource(com.valrovex.basemodule.R.mipmap.img_image_loading)
            )
            Text(
                it.getShortName(),
                modifier = Modifier.constrainAs(name) {
                    top.linkTo(head.top)
                    start.linkTo(head.end, margin = 13.dp)
                },
                color = Color(0xFF8B8B8B),
                fontSize = 13.sp
            )
            // Every bubble is anchored 10dp below the name and 13dp right of the avatar, so the
            // name sets its top edge.
            when (it.mesType) {
                EnumMessType.TEXT -> {
                    ContextCompat.getDrawable(context, com.valrovex.alarmmodule.R.drawable.img_session_left_orange)
                    // Holds the measured height of the text box in dp, updated on every global
                    // positioning. The orange bar reads it for long messages.
                    val leftTextMinHeight = remember { mutableStateOf(0.dp) }
                    val density = LocalDensity.current
                    Text(
                        text = it.mes,
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                leftTextMinHeight.value = with(density) {
                                    coordinates.size.height.toDp()
                                }

                            }
                            .drawBehind {
                                // Orange bar on the left, as tall as the message text
                                drawRect(
                                    color = Color(0xFFFF8F2D),
                                    size = Size(
                                        8.dp.toPx(),
                                        if (it.mes.length > 25) {
                                            // Messages over 25 characters use the measured box
                                            // height plus 10dp. For example, a 120px box at
                                            // density 2 gives 60dp + 10dp = 70dp.
                                            leftTextMinHeight.value.toPx() + 10.dp.toPx()
                                        } else {
                                            // Shorter messages estimate the height from the
                                            // character count. A 10-character message gives 10 × 2
                                            // + 20 = 40dp, and a 25-character one gives 70dp.
                                            it.mes.length.dp.toPx() * 2 + 20.dp.toPx()
                                        }
                                    )
                                )
                            }
                            .padding(8.dp)
                            .padding(start = 15.dp)
                            .widthIn(max = 220.dp)
                            .constrainAs(content) {
                                top.linkTo(name.bottom, margin = 10.dp)
                                start.linkTo(head.end, margin = 13.dp)
                            },
                        style = if (it.mes.length > 25) {
                            LocalTextStyle.current.copy(
                                lineBreak = LineBreak.Paragraph.copy(
                                    LineBreak.Strategy.Balanced,
                                )
                            )
                        } else {
                            LocalTextStyle.current
                        }
                    )
                }

                // Pictures load from the image base URL plus the stored path. They are capped at
                // 180 by 120dp and use the GIF-capable loader built above.
                EnumMessType.PICTURE -> {
                    val current = LocalContext.current
                    AsyncImage(
                        model = ImageRequest.Builder(current)
                            .data(ConstantUtil.baseImageUrl + it.mes)
                            .crossfade(true)
                            .build(),
                        contentDescription = "展示图片",
                        imageLoader = imageLoader,
                        placeholder = painterResource(com.valrovex.basemodule.R.mipmap.img_image_loading),
                        modifier = Modifier
                            .constrainAs(content) {
                                top.linkTo(name.bottom, margin = 10.dp)
                                start.linkTo(head.end, margin = 13.dp)
                            }
                            .sizeIn(
                                maxWidth = 180.dp,
                                maxHeight = 120.dp
                            )
                            .debouncedClickable {
                                // The stored path is passed on; the photo viewer puts the image host before it.
                                clickImageAction(it.mes)
                            },
                    )
                }

                // Voice bubble: a playback icon placed inline before the duration, an orange box
                // whose width grows with the duration, and a red badge while the message is
                // unread.
                EnumMessType.VOICE -> {
                    ContextCompat.getDrawable(context, com.valrovex.alarmmodule.R.drawable.img_session_left_orange)
                    val text = buildAnnotatedString {
                        // The key inline1 must match the key in inlineContent below, which
                        // supplies the icon for this placeholder.
                        appendInlineContent("inline1")
                        withStyle(style = SpanStyle()) {
                            append(" ${it.disposeContentDuration}＂")
                        }
                    }
                    // isPlay is set from the playUrl callback and cleared when this bubble is
                    // tapped while playing. It reflects only this bubble's own taps.
                    val isPlay = remember { mutableStateOf(false) }
                    // Seeded from the bean once. After a successful markRead, both the bean and
                    // this state are set, so the badge disappears without waiting for new data.
                    val isRead = remember { mutableStateOf(it.isRead) }
                    // The scope is tied to this composition, so a pending markRead is cancelled if
                    // the item leaves composition.
                    val ioScope = rememberCoroutineScope()
                    val inlineContent = mapOf("inline1" to InlineTextContent(
                        Placeholder(
                            13.sp,
                            13.sp,
                            PlaceholderVerticalAlign.Center
                        )
                    ) {
                        // The icon is drawn at full opacity while playing and at half opacity
                        // otherwise.
                        Image(
                            painter = painterResource(com.valrovex.alarmmodule.R.mipmap.img_handset_playback),
                            contentDescription = null,
                            alpha = if (isPlay.value) 1f else 0.5f
                        )
                    })
                    // The box width is duration × 2 + 110dp, with a missing duration counted as 0,
                    // so a 5-second message is 120dp wide; the height stays 45dp. The box is drawn
                    // before the padding modifiers, so it starts at the outer top-left corner, and
                    // the text is inset 8dp plus 15dp from it.
                    Text(
                        text = text,
                        inlineContent = inlineContent,
                        modifier = Modifier
                            .drawBehind {
                                // Bubble width grows with the voice duration
                                drawRect(
                                    color = Color(0xFFFF8F2D),
                                    size = Size(
                                        (it.disposeContentDuration ?: 0).dp.toPx() * 2 + 110.dp.toPx(),
                                        45.dp.toPx()
                                    )
                                )
                            }
                            .padding(8.dp)
                            .padding(start = 15.dp)
                            .constrainAs(content) {
                                top.linkTo(name.bottom, margin = 10.dp)
                                start.linkTo(head.end, margin = 13.dp)
                            }
                            .debouncedClickable {
                                // A tap on a playing bubble pauses it and dims the icon.
                                if (isPlay.value) {
                                    MediaUtils.pause()
                                    isPlay.value = false
                                } else {
                                    // Pauses current playback first, then plays this message's
                                    // audio from the image base URL plus the stored path.
                                    MediaUtils.pause()
                                    MediaUtils.playUrl(ConstantUtil.baseImageUrl + it.mes) {
                                        // Runs inside the callback handed to playUrl, so the icon
                                        // and the read mark change there rather than directly on
                                        // the tap.
                                        isPlay.value = true
                                        // The bean flag is checked first, so an already-read
                                        // message makes no markRead call. Only a true result from
                                        // markRead updates the bean and the badge state.
                                        if (!it.isRead) {
                                            ioScope.launch {
                                                if (markRead(it.id)) {
                                                    it.isRead = true
                                                    isRead.value = true
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    )
                    // The badge's top meets the bubble's top and its start meets the bubble's end,
                    // so it sits at the top-right corner.
                    if (!isRead.value) {
                        Badge(modifier = Modifier.constrainAs(badge) {
                            top.linkTo(content.top)
                            start.linkTo(content.end)
                        }, containerColor = Color.Red)
                    }
                }

                else -> {}
            }

        }
    }

}

/**
 * Draws an outgoing message mirrored to the right: the avatar at top-right and the bubble below
 * it, ending 13dp left of the avatar, with no name. Long-pressing an eligible bubble opens the
 * recall popup. Once recalled, the row becomes a notice, with an optional re-edit link that copies
 * the text into input.
 */
@Composable
private fun MyPersonView(
    it: MessageListItemBean,
    input: MutableState<String>,
    revertBackAction: suspend (id: String) -> Boolean,
    clickImageAction: (path: String) -> Unit
) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 5.dp, bottom = 15.dp)
    ) {
        val (head, content) = createRefs()
        val controller = LocalSoftwareKeyboardController.current
        val view = LocalView.current
        // true once the message has been recalled
        val revertStatus = remember(it.id, it.status) { mutableStateOf(it.status == 1) }
        // The flag is remembered per id and status. A successful recall in the popup flips it at
        // once, and new data with a different status rebuilds it.
        if (revertStatus.value) {
            Row(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                verticalAlignment = Alignment.Top
            ) {
                // Weighted spacers on both sides centre the notice and the re-edit link within the
                // row.
                Spacer(modifier = Modifier.weight(1f))
                Text("你撤回了一条消息", color = Color(0xFFB5B5B5), fontSize = 13.sp)
                // Re-edit is offered only for text messages sent less than 24 × 60 × 60 = 86400
                // seconds ago. time is compared in seconds, and a null time counts as 0, which
                // falls far outside the window.
                if ((System.currentTimeMillis() / 1000 - (it.time ?: 0)) < 24 * 60 * 60 && it.mesType == EnumMessType.TEXT) {
                    Text("重新编辑", modifier = Modifier
                        .padding(start = 10.dp)
                        .debouncedClickable {
                            // Writes the original text into the caller's input state, replacing
                            // whatever is there.
                            input.value = it.mes

                        }, color = Color(0xFFFF8F2D), fontSize = 13.sp)
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        } else {
            // This avatar fallback has no device-icon case: it uses a non-blank headImage, then
            // the user head for type 1, else the assistant icon.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(
                        if (!it.headImage.isNullOrBlank()) ConstantUtil.baseImageUrl + it.headImage else if (it.disposeAccountType == 1) com.valrovex.basemodule.R.mipmap.img_user_head else com.valrovex.alarmmodule.R.mipmap.assistant_icon
                    )
                    .crossfade(true)
                    .build(),
                contentDescription = "长者头像",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(51.dp)
                    .clip(CircleShape)
                    .constrainAs(head) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                placeholder = painterResource(com.valrovex.basemodule.R.mipmap.img_image_loading)
            )
            when (it.mesType) {
                EnumMessType.TEXT -> {
                    // Holds the bubble's window position, refreshed on each global positioning,
                    // and serves as the popup anchor on long-press.
                    var clickOffset by remember { mutableStateOf(Offset.Zero) }
                    Text(
                        text = it.mes,
                        modifier = Modifier
                            .drawBehind {
                                // With 8dp and 20dp each rounded down to whole pixels, pointWidth
                                // is 2 × 8dp + 20dp. At density 2 that is 16 × 2 + 40 = 72px.
                                val pointWidth =
                                    8.dp.toPx().toInt() * 2 + 20.dp.toPx().toInt()
                                // Draws a gray triangle at the bubble's top-left: the apex at
                                // (pointWidth / 2, 0) and the base along y = 10dp from x = 0 to
                                // pointWidth. With 72px, the apex sits at x = 36.
                                val path = Path().apply {
                                    moveTo(pointWidth.toFloat() / 2, 0f)
                                    lineTo(0f, 10.dp.toPx())
                                    lineTo(pointWidth.toFloat(), 10.dp.toPx())
                                }
                                drawPath(path, SolidColor(Color.Gray))
                            }
                            .onGloballyPositioned { coordinates ->
                                clickOffset = coordinates.positionInWindow()
                            }
                            .padding(8.dp)
                            .widthIn(max = 220.dp)
                            .padding(start = 3.dp, end = 10.dp)
                            .constrainAs(content) {
                                top.linkTo(head.bottom, margin = 10.dp)
                                end.linkTo(head.start, margin = 13.dp)
                            }
                            .pointerInput(this) {
                                // A long-press hides the keyboard and clears focus before anything
                                // else. The popup opens only for text sent less than 2 × 60 = 120
                                // seconds ago; older or undated messages do nothing.
                                detectTapGestures(onLongPress = { _ ->
                                    controller?.hide()
                                    view.clearFocus()
                                    if ((System.currentTimeMillis() / 1000 - (it.time ?: 0)) < 2 * 60 && it.mesType == EnumMessType.TEXT) {
                                        // Passes revertStatus so the popup can switch this row to
                                        // the recalled notice once revertBackAction returns true.
                                        RevortBackView(view, clickOffset, it.id, revertStatus, context, revertBackAction)
                                    }
                                })
                            },
                        style = if (it.mes.length > 25) {
                            LocalTextStyle.current.copy(
                                lineBreak = LineBreak.Paragraph.copy(
                                    LineBreak.Strategy.Balanced,
                                )
                            )
                        } else {
                            LocalTextStyle.current
                        }
                    )
                }

                // A tap opens the image through clickImageAction, and a long-press runs the same
                // keyboard, focus and recall checks as the text bubble.
                EnumMessType.PICTURE -> {
                    var clickOffset by remember { mutableStateOf(Offset.Zero) }
                    val context = LocalContext.current
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(ConstantUtil.baseImageUrl + it.mes)
                            .crossfade(true)
                            .build(),
                        contentDescription = "长者头像",
                        placeholder = painterResource(com.valrovex.basemodule.R.mipmap.img_image_loading),
                        modifier = Modifier
                            .constrainAs(content) {
                                top.linkTo(head.bottom, margin = 10.dp)
                                end.linkTo(head.start, margin = 13.dp)
                            }
                            .onGloballyPositioned {
                                // Here it is the layout coordinates, not the message, so
                                // clickOffset receives the image's window position.
                                clickOffset = it.positionInWindow()
                            }
                            .sizeIn(
                                maxWidth = 180.dp,
                                maxHeight = 120.dp
                            )
                            .combinedClickable(onLongClick = {
                                controller?.hide()
                                view.clearFocus()
                                if ((System.currentTimeMillis() / 1000 - (it.time ?: 0)) < 2 * 60 && it.mesType == EnumMessType.TEXT) {
                                    RevortBackView(view, clickOffset, it.id, revertStatus, context, revertBackAction)
                                }
                            }) {
                                // Passes the raw stored path, without the base URL that the
                                // AsyncImage above prepends.
                                clickImageAction(it.mes)

                            },
                    )
                }

                // Outgoing voice mirrors the incoming bubble but puts the duration before the
                // icon, keeps a fixed box and marks nothing read.
                EnumMessType.VOICE -> {
                    ContextCompat.getDrawable(context, com.valrovex.alarmmodule.R.drawable.img_session_left_orange)
                    var clickOffset by remember { mutableStateOf(Offset.Zero) }
                    val text = buildAnnotatedString {
                        withStyle(style = SpanStyle()) {
                            append(" ${it.disposeContentDuration}＂")
                        }
                        appendInlineContent("inline1")
                    }
                    val isPlay = remember { mutableStateOf(false) }
                    val inlineContent = mapOf(
                        "inline1" to
                                InlineTextContent(
                                    Placeholder(
                                        13.sp,
                                        13.sp,
                                        PlaceholderVerticalAlign.Center
                                    )
                                ) {
                                    Image(
                                        painter = painterResource(com.valrovex.alarmmodule.R.mipmap.img_handset_playback),
                                        contentDescription = null,
                                        alpha = if (isPlay.value) 1f else 0.5f
                                    )
                                })
                    Text(
                        text = text,
                        inlineContent = inlineContent,
                        modifier = Modifier
                            .drawBehind {
                                // The box is a fixed 110 by 45dp, whatever the duration, unlike
                                // the incoming bubble.
                                drawRect(
                                    color = Color(0xFFFF8F2D),
                                    size = Size(110.dp.toPx(), 45.dp.toPx())
                                )
                            }
                            .padding(8.dp)
                            .padding(end = 15.dp)
                            .onGloballyPositioned {
                                clickOffset = it.positionInWindow()
                            }
                            .constrainAs(content) {
                                top.linkTo(head.bottom, margin = 10.dp)
                                end.linkTo(head.start, margin = 13.dp)
                            }
                            .combinedClickable(onLongClick = {
                                controller?.hide()
                                view.clearFocus()
                                if ((System.currentTimeMillis() / 1000 - (it.time
                                        ?: 0)) < 2 * 60 && it.mesType == EnumMessType.TEXT
                                ) {
                                    // Uses the same recall guard as the text bubble, with the
                                    // bubble's window position as the anchor.
                                    RevortBackView(
                                        view,
                                        clickOffset,
                                        it.id,
                                        revertStatus,
                                        context,
                                        revertBackAction
                                    )
                                }
                            }) {
                                // Same toggle as the incoming bubble: a tap while playing pauses;
                                // otherwise it pauses, plays from the base URL plus the path, and
                                // lights the icon from the playUrl callback.
                                if (isPlay.value) {
                                    MediaUtils.pause()
                                    isPlay.value = false
                                } else {
                                    MediaUtils.pause()
                                    MediaUtils.playUrl(ConstantUtil.baseImageUrl + it.mes) {
                                        isPlay.value = true
                                    }
                                }

                            })
                }

                else -> {}
            }
        }
    }
}


/**
 * Shows a popup anchored at the given window offset with a single recall action: an inline icon
 * followed by the label, drawn over a drawable background. Tapping it dismisses the popup first,
 * then runs revertBackAction in a new MainScope and sets revertStatus to true only when the action
 * returns true. It is a plain function called from gesture handlers; only the popup content is
 * composable. The scope is not tied to the row's composition, so the action still runs if the row
 * leaves the screen.
 */
private fun RevortBackView(
    view: View,
    offset: Offset,
    id: String,
    revertStatus: MutableState<Boolean>,
    context: Context,
    revertBackAction: suspend (id: String) -> Boolean,
) {
    // mm is the popup handle and is used only to dismiss on tap; visibility changes are ignored.
    view.emoPopup(offset, onVisibleChange = {}, content = { mm ->
        val text = buildAnnotatedString {
            appendInlineContent("inline1")
            append("撤回")
        }
        val drawable = ContextCompat.getDrawable(context, com.valrovex.alarmmodule.R.mipmap.img_handset_playback)
        Text(
            text, color = Color.White, inlineContent = mapOf("inline1" to InlineTextContent(
                Placeholder(
                    18.sp,
                    14.sp,
                    PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Image(
                    painter = painterResource(com.valrovex.alarmmodule.R.mipmap.img_handset_playback),
                    contentDescription = null
                )
            }), modifier = Modifier
                .drawBehind {
                    // Draws the drawable directly onto the native canvas from the top-left. Its
                    // bounds are 344 / 3 = 114dp wide and 276 / 3 = 92dp tall after integer
                    // division, converted to whole pixels; a null drawable draws nothing.
                    drawIntoCanvas {
                        drawable?.setBounds(
                            0.dp.toPx().toInt(),
                            0.dp.toPx().toInt(),
                            (344 / 3).dp.toPx().toInt(),
                            (276 / 3).dp.toPx().toInt()
                        )
                        drawable?.draw(it.nativeCanvas)
                    }
                }
                .padding(top = 10.dp, bottom = 16.dp)
                .padding(horizontal = 10.dp)
                .debouncedClickable {
                    // The popup is dismissed before the action starts, so it closes without
                    // waiting for the result.
                    mm.dismiss()
                    MainScope().launch {
                        // Only a true result flips the shared flag, which recomposes the row into
                        // the recalled notice.
                        if (revertBackAction(id)) {
                            revertStatus.value = true
                        }
                    }
                }
        )
    }).show()
}

/**
 * The preview wraps an empty theme block, so it shows nothing from this file.
 */
@Preview()
@Composable
fun MessageListViewPre() {
    XkAppTheme {
    }
}
