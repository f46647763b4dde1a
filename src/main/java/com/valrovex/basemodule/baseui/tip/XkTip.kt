/*
 * Shows a centred 150×90 dp box with 60% black fill, an icon and a line of white text, all driven
 * by a StateFlow<XkTipStatus>. XkTip collects the flow and recomposes whenever a new status is
 * emitted. For each status it picks a rotating icon, the library Loading spinner or a static icon.
 * xkTip and xkStillTip hang that same composable on a View through emoModal and emoStillModal.
 * Callers change what is shown by emitting new statuses into the flow they passed in, so one modal
 * can go from loading to done without being rebuilt.
 */
package com.valrovex.basemodule.baseui.tip

import android.view.View
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.ModalHostProvider
import cn.qhplus.emo.modal.defaultMaskColor
import cn.qhplus.emo.modal.defaultModalHostProvider
import cn.qhplus.emo.modal.emoModal
import cn.qhplus.emo.modal.emoStillModal
import cn.qhplus.emo.ui.core.Loading
import com.valrovex.basemodule.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun XkTip(flow: StateFlow<XkTipStatus>){
    // Collection follows the composition's lifecycle owner, so updates are only gathered while
    // that lifecycle is active. The first frame uses the StateFlow's current value.
    val state = flow.collectAsStateWithLifecycle(lifecycleOwner = LocalLifecycleOwner.current)
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .size(150.dp,90.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(Color.Black.copy(alpha = 0.6f)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The rotating image, the spinner and the static icons all share this size, so the box
            // contents keep the same layout when the status switches.
            val iSize = 23.dp
            when(state.value){
                is XkTipStatus.Loading->{
                    // A Loading status with an icon spins that image. Without an icon it falls
                    // back to the library spinner, drawn in white to stand out on the dark box.
                    if(state.value.icon != null) {
                        // The transition is remembered, so the angle keeps advancing across
                        // recompositions while this branch stays on screen.
                        val transition = rememberInfiniteTransition(label = "loading")
                        // The angle runs linearly from 0 to 360 over 3000 ms, then restarts from
                        // 0. That is 120 degrees per second, so at 750 ms the icon sits at 90
                        // degrees.
                        val angle by transition.animateFloat(
                            initialValue = 0f,
                            targetValue = 360f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(
                                    3000,
                                    easing = LinearEasing,
                                ),
                                repeatMode = RepeatMode.Restart,
                            ),
                            label = "loading"
                        )
                        // The icon was null-checked just above, and the text doubles as the
                        // accessibility description.
                        Image(
                            painter = painterResource(state.value.icon!!),
                            contentDescription = state.value.text,
                            modifier = Modifier
                                .size(iSize)
                                .rotate(angle),
                            contentScale = ContentScale.Fit,
                        )
                    }else{
                        Loading(size = iSize, lineColor = Color.White)
                    }
                }
                is XkTipStatus.Done->{
                    // Done, Error and Info force-unwrap the icon, so these statuses are expected
                    // to carry a drawable resource id.
                    Image(
                        painter = painterResource(state.value.icon!!),
                        contentDescription = state.value.text,
                        modifier = Modifier.size(iSize),
                        contentScale = ContentScale.Fit,
                    )
                }
                is XkTipStatus.Error->{
                    Image(
                        painter = painterResource(state.value.icon!!),
                        contentDescription = state.value.text,
                        modifier = Modifier.size(iSize),
                        contentScale = ContentScale.Fit,
                    )
                }
                is XkTipStatus.Info->{
                    Image(
                        painter = painterResource(state.value.icon!!),
                        contentDescription = state.value.text,
                        modifier = Modifier.size(iSize),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            // The text is drawn for every status, 8 dp below whichever icon or spinner was chosen.
            Text(
                text = state.value.text,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                color = Color.White,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }

}

/**
 * The defaults keep the tip up against the system back action and leave mask touches with no
 * effect. Fades start from alpha 0 with the default tween. The result is whatever EmoModal
 * emoModal hands back.
 */
fun View.xkTip(
    mask: Long = defaultMaskColor,
    systemCancellable: Boolean = false,
    maskTouchBehavior: MaskTouchBehavior = MaskTouchBehavior.None,
    modalHostProvider:ModalHostProvider = defaultModalHostProvider,
    enter: EnterTransition = fadeIn(tween(), 0f),
    exit: ExitTransition = fadeOut(tween(), 0f),
    status: StateFlow<XkTipStatus>
): EmoModal=this.emoModal(
        mask,
        systemCancellable,
        maskTouchBehavior,
        modalHostProvider = modalHostProvider,
        enter = enter,
        exit = exit
    ){
    XkTip(status)
}

/**
 * Same setup as xkTip, but routed through emoStillModal, which takes no enter or exit transitions.
 */
fun View.xkStillTip(
    mask: Long = defaultMaskColor,
    systemCancellable: Boolean = false,
    maskTouchBehavior: MaskTouchBehavior = MaskTouchBehavior.None,
    modalHostProvider:ModalHostProvider = defaultModalHostProvider,
    status: StateFlow<XkTipStatus>
): EmoModal=this.emoStillModal(
        mask,
        systemCancellable,
        maskTouchBehavior,
        modalHostProvider = modalHostProvider,
    ){
    XkTip(status)
}

@Preview
@Composable
private fun XkTipPreview(){
    // The preview uses a Loading status with an icon, so it shows the rotating-image branch rather
    // than the spinner.
    XkTip(MutableStateFlow(XkTipStatus.Loading(text = "上传中...", icon = R.mipmap.img_refresh_loading)))
}
