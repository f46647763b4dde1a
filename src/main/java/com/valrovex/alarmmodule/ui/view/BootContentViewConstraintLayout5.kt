/*
 * Renders a picture button and a camera button, each with a text label constrained to it, inside a
 * ConstraintLayout scope supplied by the caller. Each run marks the content tracker, resets the
 * scope, recreates the references and lays out a packed horizontal chain. The chain holds the
 * picture button, a fixed-width spacer and the camera button. Taps run choosePicture or
 * tackPicture. If the scope's helpers changed during the pass, onHelpersChanged is queued to run
 * after composition.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * Keeps the scope and callbacks together so this content can go wherever a plain composable lambda
 * is expected.
 */
@Suppress("SpellCheckingInspection", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
private class BootContentViewConstraintLayout5(
    private val contentTracker: MutableState<Any?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val choosePicture: () -> Unit,
    private val tackPicture: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The tracker is assigned on every run, so anything reading contentTracker sees each new
        // invocation of this content.
        contentTracker.value = Unit
        // The hash is read before reset so it can be compared with the helpers rebuilt below.
        // Reset clears the refs and helpers from the previous run, so this pass creates them again
        // instead of adding to them.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (picBtn, cutLine2, picText, vocBtn, vocText) = scope.createRefs()
        // Packed style keeps the two buttons and the 38dp spacer together as one group. Only the
        // spacer then sets the gap between the buttons.
        scope.createHorizontalChain(picBtn, cutLine2, vocBtn, chainStyle = ChainStyle.Packed)
        Image(painter = painterResource(id = R.mipmap.picture_btn), contentDescription = "",modifier = with(scope) { Modifier.constrainAs(picBtn,BootContentViewConstrain1) }
            .clip(RoundedCornerShape(10.dp)).debouncedClickable(){choosePicture.invoke()})
        Spacer(modifier = with(scope) { Modifier
            .width(38.dp)
            .constrainAs(cutLine2,BootContentViewConstrain3) })
        Image(painter = painterResource(id = R.mipmap.camera_btn), contentDescription = "",modifier = with(scope) { Modifier.constrainAs(vocBtn,BootContentViewConstrain4) }
            .clip(RoundedCornerShape(10.dp)).debouncedClickable(){tackPicture.invoke()})
        Text(text = "照片", color = Color(0XFF333333), fontSize = 14.sp,modifier= with(scope) { Modifier.constrainAs(picText, BootContentViewTextConstrain(picBtn)) })
        Text(text = "拍照", color = Color(0XFF333333), fontSize = 14.sp,modifier= with(scope) { Modifier.constrainAs(vocText,
            BootContentViewTextConstrain(vocBtn)
        ) })
        // The callback is queued only when this run produced different helpers. SideEffect runs it
        // after the composition is applied, not while it is in progress.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
