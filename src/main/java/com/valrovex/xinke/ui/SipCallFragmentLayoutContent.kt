/*
 * Builds three stacked rows inside a ConstraintLayoutScope, one each for earpiece, speaker and
 * Bluetooth, and then registers a side effect that snapshots the resulting constraints. Each row
 * is checked from speakWay (1, 2 or 3), and its click handler gets the context and the showBox
 * state.
 */
package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import com.valrovex.xinke.R

class SipCallFragmentLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val speakWay: MutableState<Int>,
    private val current: Context,
    private val showBox: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // This write happens on every composition of this content.
        contentTracker.value = Unit
        // Only an Unknown source becomes Content, and any value already set stays unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting clears refs and chains from the previous pass, so createRefs below returns
        // fresh references on each recomposition.
        scope.reset()
        val refs = scope.createRefs()
        val ref0 = refs.component1()
        val ref1 = refs.component2()
        val ref2 = refs.component3()
        // Chains the rows top to bottom in the order earpiece, speaker, Bluetooth.
        scope.createVerticalChain(ref0, ref1, ref2)

        // Checked only when speakWay is 1. For example, speakWay 2 leaves this row unchecked and
        // checks the speaker row instead.
        LittleRow(
            mPicId = R.mipmap.img_voice_ear,
            mPicDesc = "听筒",
            mIsChecked = speakWay.value == 1,
            modifier = with(scope) { Modifier.constrainAs(ref0, SipCallFragmentEarConstraint) },
            SipCallFragmentEarClick(current, showBox)
        )

        LittleRow(
            mPicId = R.mipmap.img_voice_laba,
            mPicDesc = "扬声器",
            mIsChecked = speakWay.value == 2,
            modifier = with(scope) { Modifier.constrainAs(ref1, SipCallFragmentSpeakerConstraint) },
            SipCallFragmentSpeakerClick(current, showBox)
        )

        LittleRow(
            mPicId = R.mipmap.img_voice_blue,
            mPicDesc = "蓝牙",
            mIsChecked = speakWay.value == 3,
            modifier = with(scope) { Modifier.constrainAs(ref2, SipCallFragmentBlueConstraint) },
            SipCallFragmentBlueClick(current, showBox)
        )

        // The side effect runs after each successful composition, so the snapshot reflects the
        // constraints created above.
        SideEffect(SipCallFragmentSideEffect(scope, start, end, channel))
    }
}
