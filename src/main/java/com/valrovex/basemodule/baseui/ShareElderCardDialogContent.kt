/*
 * Declares the children of a ConstraintLayout scope: a title, a close image, a QR image with its
 * label, an optional WeChat image with its label, a message and a bottom spacer. Each run resets
 * the scope before creating references. A side effect then snapshots the resulting constraints
 * into the start and end states on the first run, and into the channel on later runs.
 */
package com.valrovex.basemodule.baseui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.channels.Channel

/**
 * The three lambdas run when the close, QR and WeChat images are clicked; start, end and channel
 * receive the constraint snapshots.
 */
class ShareElderCardDialogContent(
    private val contentTracker: MutableState<Any>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val dirty: Int,
    private val context: Context,
    private val cancel: () -> Unit,
    private val scanAction: () -> Unit,
    private val wechatAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Written on every run; the stored value carries no data.
        contentTracker.value = Unit
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references from the previous run, so createRefs returns them in the same order
        // each time instead of adding new ones.
        scope.reset()
        with(scope) {
            // Extract references
            val (
                titleRef,
                closeRef,
                qrCodeRef,
                wechatRef,
                qrLabelRef,
                wechatLabelRef,
                messageRef,
                spacerRef2,
            ) = createRefs()

            Text(
                text = "邀请其他人共同守护长者",
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 10.dp)
                }, color = Color.Black, fontWeight = FontWeight(600), fontSize = 16.sp)
            val painter = painterResource(id = R.mipmap.close2_btn)
            Image(
                painter = painter,
                contentDescription = "关闭",
                modifier = Modifier
                    .constrainAs(closeRef) {
                        // Sits 6dp in from the end edge with its top aligned to the title's top,
                        // so it shares the title's row.
                        end.linkTo(parent.end, margin = 6.dp)
                        top.linkTo(titleRef.top)
                    }
                    .debouncedClickable(
                        onClick = cancel
                    )
            )
            // 二维码
            val view = LocalView.current
            val qrCodePainterResource1 = painterResource(id = R.mipmap.qr_code_btn)
            Image(
                painter = qrCodePainterResource1,
                contentDescription = "面对面扫码",
                modifier = Modifier
                    .constrainAs(qrCodeRef) {
                        top.linkTo(titleRef.bottom, margin = 10.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(CircleShape)
                    .debouncedClickable(
                        onClick = scanAction
                    )
            )
            // When the flag is true, only the QR image and its label are drawn, and the QR image
            // stays centered by its own links to the parent.
            if (!ConstantUtil.customDingzhi) {
                // Chains the two images so they sit side by side in the row rather than both
                // centering on the same spot.
                createHorizontalChain(qrCodeRef, wechatRef)
                val wechatPainterResource1 = painterResource(id = R.mipmap.wechat_btn)
                Image(
                    painter = wechatPainterResource1,
                    contentDescription = "微信好友",
                    modifier = Modifier
                        .constrainAs(wechatRef) {
                            top.linkTo(titleRef.bottom, margin = 10.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .clip(CircleShape)
                        .debouncedClickable(
                            onClick = wechatAction
                        )
                )
                Text("微信好友", color = Color(0xFF333333), fontSize = 13.sp,
                    modifier = Modifier.constrainAs(wechatLabelRef) {
                        start.linkTo(wechatRef.start)
                        end.linkTo(wechatRef.end)
                        top.linkTo(wechatRef.bottom, margin = 8.dp)
                    })
            }
            // QrLabelConstraint centers this label under the QR image, 8dp below it, matching the
            // WeChat label's links.
            Text("面对面扫码", color = Color(0xFF333333), fontSize = 13.sp,
                modifier = Modifier.constrainAs(qrLabelRef, QrLabelConstraint(qrCodeRef)))
            val appName: String = context.getString(R.string.app_name)
            // replace removes every "Beta" substring, e.g. an app name "CareBeta" becomes "Care";
            // other names pass unchanged.
            val messageText = "微信好友保存长者二维码图片，打开“${appName.replace("Beta","")}”App，选择“+关注新长者”，扫描二维码，即可完成守护"
            Text(
                text = messageText,
                modifier = Modifier.constrainAs(messageRef) {
                    // The 20dp margin counts from the label's top edge, not its bottom, so it
                    // includes the label's own height.
                    top.linkTo(qrLabelRef.top, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                    .background(color = Color(0xFFFFF1E5), shape = RoundedCornerShape(5.dp))
                    .padding(10.dp),
                color = Color(0xFFF26900),
                fontSize = 13.sp
            )
            // Fixed at 134 by 6 dp and centered 20dp below the message, it is the lowest item and
            // leaves room under the message.
            Spacer(
                modifier = Modifier
                    .size(width = 134.dp, height = 6.dp)
                    .constrainAs(spacerRef2) {
                        top.linkTo(messageRef.bottom, margin = 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }
        SideEffect {
            // Cloning keeps the snapshot from changing when later runs reset the scope and add
            // constraints again.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // After the first run both states are set, so snapshots go to the channel; trySend
            // never suspends and drops the set if the channel is full or closed.
            if (start.value != null && end.value != null) {
                channel.trySend(constraintSet)
            } else {
                // On the first run, start and end both get this same set.
                start.value = constraintSet
                end.value = start.value
            }
        }
    }
}
