/*
 * Draws a two-step progress header inside a ConstraintLayout: two numbered circles with captions,
 * one on each side of a short horizontal bar. Step one is always highlighted. Step two's disc and
 * caption turn to the highlight colours only while the pager is on page 1, and are grey otherwise.
 * Each invocation resets the scope, recreates the references and constrains every child. It then
 * compares the helpers hash taken before the reset with the one after, and schedules
 * onHelpersChanged if they differ.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class BindTz6DeviceTwoInlinedConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val pagerState: PagerState
) : Function2<Composer?, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer?, flags: Int) {
        // Assigns contentTracker on every pass of the content. Whether this notifies observers
        // depends on the equality policy the state was created with.
        contentTracker.value = Unit
        val scopeRef = scope
        // The hash is captured before reset so that the check at the end can detect helpers that
        // changed during this pass.
        val helpersHashCode = scopeRef.helpersHashCode
        scopeRef.reset()
        // The five references are handed out in order, so reordering these names swaps which child
        // each constraint applies to.
        val (scanQrCode, connectButton, divider, scanQrCodeText, connectionButtonText) = scopeRef.createRefs()
        // With a 46dp white ring and 8dp padding, the yellow inner disc is 46 − 2×8 = 30dp across.
        Row(
            modifier = scopeRef.constrainAs(
                Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(color = Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(color = Color(0xFFFFD348)),
                scanQrCode
            ) {
                // Each circle sits 7dp outside the 80dp centred divider, so the circle centres
                // land 40 + 7 + 23 = 70dp either side of the parent's centre.
                end.linkTo(divider.start, margin = 7.dp)
                top.linkTo(parent.top)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "1",
                color = Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = "扫描二维码",
            modifier = scopeRef.constrainAs(Modifier, scanQrCodeText) {
                // Linking both start and end to the circle centres the caption under it, 6dp
                // below.
                top.linkTo(scanQrCode.bottom, margin = 6.dp)
                start.linkTo(scanQrCode.start)
                end.linkTo(scanQrCode.end)
            },
            color = Color(0xFF332D18),
            fontSize = 13.sp
        )
        Spacer(
            modifier = scopeRef.constrainAs(
                Modifier
                    .height(3.dp)
                    .background(color = Color(0xFFFFD348))
                    .width(80.dp),
                divider
            ) {
                // Linking start and end to the parent centres the bar horizontally. Linking top
                // and bottom to circle one centres it vertically on the circle's middle.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(scanQrCode.top)
                bottom.linkTo(scanQrCode.bottom)
            }
        )
        Row(
            modifier = scopeRef.constrainAs(
                Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(color = Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(color = if (pagerState.currentPage == 1) Color(0xFFFFD348) else Color(0xFFD8D8D8)),
                connectButton
            ) {
                // Mirrors the first circle's constraint on the divider's other side, keeping the
                // header symmetric.
                start.linkTo(divider.end, margin = 7.dp)
                top.linkTo(parent.top)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "2",
                color = Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = "连接配网",
            modifier = scopeRef.constrainAs(Modifier, connectionButtonText) {
                top.linkTo(connectButton.bottom, margin = 6.dp)
                start.linkTo(connectButton.start)
                end.linkTo(connectButton.end)
            },
            color = if (pagerState.currentPage == 1) Color(0xFF332D18) else Color(0xFFB5B5B5),
            fontSize = 13.sp
        )
        // Helpers changed during this pass, so let the layout pick them up after composition
        if (scopeRef.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until composition has been applied, rather than
            // calling it mid-composition.
            SideEffect(onHelpersChanged)
        }
    }
}
