/*
 * Draws a circular scan button from three stacked layers: a 128dp outer halo, a pulsing inner halo
 * and a 98dp yellow clickable disc whose radar-style icon spins. getInfiniteTransitionData holds
 * all animation state and hands it out as one TransitionData; DrawInnerHalo reads its size and
 * DrawRotateCircle reads its angle. The RotateState passed in picks the mode. Scanning pulses the
 * inner halo and spins the icon, while ScanOver pins the halo at the disc's size and freezes the
 * icon where it stopped.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.launch

@Composable
fun DrawScanButton(text: String = "扫描", rotateState: RotateState = RotateState.Scanning, onClick: () -> Unit = {}) {
    // Children of the centred Box paint in call order, so the outer halo is at the bottom and the
    // disc is on top.
    Box(contentAlignment = Alignment.Center) {
        val data = getInfiniteTransitionData(rotateState)

        DrawOutHalo(rotateState)

        DrawInnerHalo(data)

        DrawRotateCircle(text, data, onClick)
    }
}
@Composable
fun DrawOutHalo(state: RotateState = RotateState.Scanning) {
    // This is the same 128dp as the inner halo's largest size, so the inner halo covers this ring
    // at the top of each pulse. The ring is only coloured while Scanning.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(if (state == RotateState.Scanning) Color(0xFFF9F5E6) else Color.Transparent)
            .size(128.dp)
    )
}

@Composable
private fun DrawInnerHalo(data:TransitionData) {
    // The size is read from TransitionData on each frame of the pulse, so this box grows from 98dp
    // to 128dp and back. At 98dp it sits hidden exactly beneath the disc.
    Box(
        Modifier
            .clip(CircleShape)
            .background(Color(0xFFFBEBB6))
            .size(
                data.mySize.width,
                data.mySize.height
            )
    )
}

@Composable
private fun DrawRotateCircle(text: String = "扫描", data:TransitionData, onClick: () -> Unit = {}) {
    val modifier = Modifier
        .size(98.dp)
        .clip(CircleShape)

    Surface(
        modifier = modifier.debouncedClickable { onClick() },
        color = Color(0xFFFFC72D),
        shadowElevation = 2.dp // 设置阴影效果，可以根据需要进行调整
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(18.dp))
            // The whole canvas is rotated rather than each shape, so the arcs, fan and dots keep
            // their relative positions while spinning.
            Canvas(
                modifier = Modifier
                    .size(40.dp)
                    .rotate(data.degrees)) {
                //外弧
                val out = Path().apply {
                    // A radius of 18.5dp plus half of the 3dp stroke puts the outer edge at 20dp,
                    // exactly half of the 40dp canvas, so the stroke is not clipped.
                    val radiusOut = 18.5.dp.toPx()
                    val rect = Rect(
                        center.x - radiusOut, center.y - radiusOut,
                        center.x + radiusOut, center.y + radiusOut
                    )
                    // Angles start at 3 o'clock and run clockwise. Sweeping 290° from -10° leaves
                    // a 70° gap from 280° to 350°, and the fan below sits in that gap.
                    addArc(rect, -10F, 290F)
                }
                drawPath(out, Color.White, style = Stroke(width = 3.dp.toPx()))
                //内弧
                val int = Path().apply {
                    val radiusIn = 13.dp.toPx()
                    val rect = Rect(
                        center.x - radiusIn, center.y - radiusIn,
                        center.x + radiusIn, center.y + radiusIn
                    )
                    addArc(rect, -10F, 290F)
                }
                drawPath(int, Color.White, style = Stroke(width = 1.dp.toPx()))
                //中心白点
                drawCircle(
                    Color.White,
                    radius = size.minDimension / 20f
                )
                //扇形
                drawArc(
                    Color.White,
                    startAngle = -75f,
                    sweepAngle = 60f,
                    useCenter = true
                )
                //切割原点
                drawCircle(
                    Color(0xFFFFC72D),
                    radius = size.minDimension / 30f,
                    center = Offset(size.width * 0.75f, size.height * 0.25f)
                )
            }

            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = text,
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
private fun getInfiniteTransitionData(state:RotateState):TransitionData {
    val innerCircleSmallSize = remember { MySize(98.dp, 98.dp) }
    val innerCircleBigSize = remember { MySize(128.dp, 128.dp) }
    val startDeg = remember { 0f }
    // This fixed small size is what ScanOver follows, so the inner halo stays hidden under the
    // disc.
    val stateSate = remember { mutableStateOf(innerCircleSmallSize) }
    val transition = rememberInfiniteTransition(label = "DrawScanButton")

    val converter = TwoWayConverter<MySize, AnimationVector2D>(
        convertToVector = { AnimationVector2D(it.width.value, it.height.value) },
        convertFromVector = { MySize(it.v1.dp, it.v2.dp) }
    )
    // Each leg takes 800ms and Reverse runs it back, giving 98→128→98dp every 1.6s. The transition
    // keeps running in both states; ScanOver simply stops reading it.
    val sizeAnim = transition.animateValue(
        innerCircleSmallSize,
        innerCircleBigSize,
        converter,
        infiniteRepeatable(tween(800, 0, LinearEasing), RepeatMode.Reverse),
        label = "DrawOutHalo"
    )
    val anim = remember { Animatable(startDeg) }

    // This is re-evaluated only when the state changes, and it swaps which State the inner halo
    // follows.
    val anim2 = remember(state) {
        when (state) {
            RotateState.Scanning -> sizeAnim
            RotateState.ScanOver -> stateSate
        }
    }
    val scope = rememberCoroutineScope()
    // Keyed on state, so each state change launches one coroutine in a scope tied to this
    // composition.
    remember(state) {
        when (state) {
            RotateState.Scanning -> {
                scope.launch {
                    // The repeat restarts from the value the animation began at. For example,
                    // resuming after a stop at 90° animates 90°→450° every 5s, and since 450
                    // equals 90 modulo 360 each restart is seamless.
                    val target = anim.value + 360f
                    anim.animateTo(
                        target,
                        infiniteRepeatable(tween(5000, 0, LinearEasing), RepeatMode.Restart)
                    )
                }
            }
            RotateState.ScanOver -> {
                scope.launch {
                    // This halts the running spin and keeps the current angle, so the icon freezes
                    // mid-turn rather than snapping back.
                    anim.stop()
                }
            }
        }
    }

    // This is exposed through TransitionData.degrees, so the rotate modifier reads the latest
    // angle.
    val degreesState = remember {
        derivedStateOf { anim.value }
    }

    // TransitionData is rebuilt when anim2 switches so that its size delegate follows the new
    // State. The degreesState object stays the same throughout.
    return remember(anim2, transition) { TransitionData(anim2, degreesState) }
}

/** The inner halo's size and the icon's angle, read from the running animations. */
private class TransitionData(sizeState: State<MySize>, degreesState: State<Float>) {
    val mySize by sizeState
    val degrees by degreesState
}
