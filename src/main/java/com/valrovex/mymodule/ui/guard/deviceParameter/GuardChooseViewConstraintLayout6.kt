/*
 * Composes the "remind to App" option row with the same structure as
 * GuardChooseViewConstraintLayout1: a bold title, an optional badge, a radio image and an icon
 * line. Here default == 1 and alarm == 1 mark this row, so the same pair of ints drives both rows.
 * After composition, a SideEffect copies the scope's container into a RawConstraintSet. That copy
 * seeds startState and endState on the first run and goes to channel on every later run.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.util.signBackGround

import kotlinx.coroutines.channels.Channel

// Content of the "remind to App" option; publishes the resulting constraint set after composition.
@Composable
fun GuardChooseViewConstraintLayout6(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
    default: Int,
    alarm: Int
) {
    // Touched on each composition before the scope is rebuilt, so the tracker follows every
    // recomposition of this content.
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        // this is the first time content is composed so identify which structural type this content is
        compositionSource.value = CompositionSource.Content
    }
    // Drops the previous composition's references and constraints, so the constraints below
    // replace them instead of piling up.
    scope.reset()
    with(scope) {
        // defaultLayoutConstraint is created even when no badge is drawn, so the same four
        // references exist for any value of default.
        var (armLayoutConstraint, defaultLayoutConstraint, alarmIv, dealIconConstraint) = scope.createRefs()
        var text = "提醒到App"
        Text(
            text = text,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(armLayoutConstraint) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
        )
        // Badge only for default == 1; for example default = 0 puts the badge on the other row and
        // skips it here.
        if (default == 1) {
            Text(
                text = "默认",
                color = Color.Black,
                fontSize = 11.sp,
                style = TextStyle(
                    fontSize = 11.sp
                ),
                modifier = Modifier
                    .signBackGround()
                    .constrainAs(defaultLayoutConstraint) {
                        // Top and bottom both link to the title, so the badge is vertically
                        // centered on it and sits 10dp after its end.
                        start.linkTo(armLayoutConstraint.end, 10.dp)
                        top.linkTo(armLayoutConstraint.top)
                        bottom.linkTo(armLayoutConstraint.bottom)
                    },
            )
        }
        // alarm == 1 shows the checked image here; 0 or any other value shows the unchecked one.
        val alamIcon: Painter =
            painterResource(
                if (alarm == 1) com.valrovex.basemodule.R.mipmap.img_radiobutton_statue_checked
                else com.valrovex.basemodule.R.mipmap.img_radiobutton_uncheck
            )
        Image(
            painter = alamIcon,
            contentDescription = "选择",
            modifier = Modifier
                .padding(end = 25.dp)
                .constrainAs(alarmIv) {
                    // The end padding is applied before constrainAs, so the image box includes the
                    // 25dp gap to the parent's end edge.
                    end.linkTo(parent.end)
                    top.linkTo(armLayoutConstraint.top)
                    bottom.linkTo(armLayoutConstraint.bottom)
                })
        StartIconText(
            icon = com.valrovex.mymodule.R.mipmap.img_custom_not_deal,
            text = "此模式守护中心客服不参与接警",
            textModifier = Modifier.padding(start = 5.dp),
            textColor = Color(0xff333333),
            fontSize = 14.sp,
            modifier = Modifier
                .constrainAs(dealIconConstraint) {
                    start.linkTo(parent.start)
                    // 10dp below the title and 10dp above the parent's bottom, which gives the row
                    // its lower margin.
                    top.linkTo(armLayoutConstraint.bottom, 10.dp)
                    bottom.linkTo(parent.bottom, 10.dp)
                }
        )
    }

    SideEffect {
        // A cloned copy is published, so the next reset of the live container leaves this set
        // unchanged.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Both states are null only before the first SideEffect; after seeding, every later copy
        // goes to the channel.
        if (startState.value != null && endState.value != null) {
            // Non-suspending send whose result is ignored; if the channel cannot accept the set
            // right now, it is not delivered.
            channel.trySend(set)
        } else {
            startState.value = set
            // Both states hold the same instance after seeding, so start and end begin equal.
            endState.value = startState.value
        }
    }
}
