/*
 * Lays out one selectable item inside a ConstraintLayout scope: a bold title, an optional tag, a
 * selection icon and two label/value text pairs stacked under the title. Each composition writes
 * contentTracker, then resets the scope, creates refs and attaches constraints in that order, so
 * the container holds only this pass's links. After composition, a SideEffect clones the container
 * into a RawConstraintSet. The first snapshot seeds both start and end, and every later snapshot
 * goes into the channel.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.signBackGround

import kotlinx.coroutines.channels.Channel

/**
 * description:ConstraintLayout 自定义模拟item
 */
class ConstraintLayoutContent(
    private val contentTracker:MutableState<Unit>,
    private val compositionSource:Ref<CompositionSource>,
    private val scope:ConstraintLayoutScope,
    private val start:MutableState<RawConstraintSet?>,
    private val end:MutableState<RawConstraintSet?>,
    private val channel:Channel<RawConstraintSet>,
    private val title:String,
    private val showDefault:Boolean,
    private val choose:Boolean,
    private val desc1:String,
    private val desc2:String,
    private val changed:Int
) {
    @Composable
    fun Content() {
        // Whenever a new composition starts, this implementation **writes** to this state
        // so that the measure policy, which reads it, is invalidated.
        contentTracker.value = Unit
        // Only the first composition labels the source as Content; once it holds anything other
        // than Unknown, this code leaves it unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the scope recorded on the previous pass, so the container cloned in the
        // SideEffect reflects only the constrainAs calls below.
        scope.reset()
        // Seven refs are destructured in order: title, tag, icon, first label, first value, second
        // label, second value.
        val (titleRef,defaultRef,checkRef,constraintDescription1,desc1Ref,constraintDescription2,desc2Ref) = scope.createRefs()

        Text(text =title ,
            modifier = scope.constrainAs(Modifier,titleRef, titleConstraint),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold)
        // When showDefault is false, defaultRef is still created but never constrained, so nothing
        // is placed for it.
        if(showDefault)
            Text(text ="默认" ,
                modifier = scope.constrainAs(modifier = Modifier.signBackGround(), ref = defaultRef, constrain = defaultConstraint(titleRef)),
                color = Color.Black,
                fontSize = 11.sp,
                style = TextStyle(fontSize = 11.sp),
                )

        // choose selects between the selected and unselected icon resource, and the icon is
        // positioned relative to titleRef.
        Image(painter = painterResource(id = if (choose) R.mipmap.icon_circle_yellow_select else R.mipmap.icon_circle_yellow_unselect), contentDescription ="勾选", modifier = scope.constrainAs(Modifier,checkRef, checkConstraint(titleRef)))

        // The text column is linked top to bottom: first label 25dp below the title, first value
        // directly under it, second label 20dp below the first value, and second value directly
        // under the second label.
        Text(text ="呼吸率过高：" ,
            modifier =  scope.constrainAs(Modifier,constraintDescription1){ top.linkTo(titleRef.bottom, margin = 25.dp) },
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )

        Text(text =desc1 ,
            modifier =  scope.constrainAs(Modifier,desc1Ref){ top.linkTo(constraintDescription1.bottom)},
            color = Color(0xFF333333),
            fontSize = 14.sp,
        )

        Text(text ="呼吸率过低：" ,
            modifier =  scope.constrainAs(Modifier,constraintDescription2){ top.linkTo(desc1Ref.bottom, margin = 20.dp) },
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Text(text =desc2 ,
            modifier =  scope.constrainAs(Modifier,desc2Ref){ top.linkTo(constraintDescription2.bottom)},
            color = Color(0xFF333333),
            fontSize = 14.sp,
        )

        // Runs after every successful composition of Content, so each pass produces a fresh
        // snapshot of the constraints attached above.
        SideEffect {
            // send the new constraint set if a previous one exists,
            // otherwise record it as both start and end
            val newConstraintSet =
                RawConstraintSet(scope .containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend, and its result is not checked here.
                channel.trySend(newConstraintSet)
            } else {
                start.value = newConstraintSet
                // end receives the same instance as start, so on the first pass both ends are
                // identical.
                end.value = start.value
            }
        }
    }
}
