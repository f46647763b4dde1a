/*
 * Fills a ConstraintLayout scope with an elder-card screen, acting as a composable function object
 * that the layout invokes as its content. Each call marks the content tracker, resets the scope
 * and places two references: a header row with a message entry and an add-elder action, then a
 * body below it chosen by the size of the elder list. The callbacks passed in are only forwarded
 * to child composables and click handlers. Once the composition is applied, a side effect receives
 * the scope, the start and end states and the channel.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.ElderBean
import kotlinx.coroutines.channels.Channel

/**
 * Only contentTracker and compositionSource are written during invocation; start, end and channel
 * are handed to the side effect untouched.
 */
internal class ElderCardsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val channel: Channel<Unit>,
    private val elderList: List<ElderBean>,
    private val onShareClick: (eld: ElderBean) -> Unit,
    private val jumpToVip: (eld:ElderBean, hodType: Int) -> Unit,
    private val onElderClick: (eld: ElderBean) -> Unit,
    private val careElderAction: () -> Unit,
    private val navController: NavHostController,
    private val careObjectId: String,
    private val messNumber: Int?,
    private val updateAction: (Elder: ElderBean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reassigning the tracker makes its readers recompose together with the content
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source that was already set is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope before references and constraints are declared again in this pass.
        scope.reset()
        // remember keeps the same two references across recompositions; the header is bound to
        // firstRef and the body to secondRef.
        val (firstRef, secondRef)  = remember { scope.createRefs() }
        Row(with(scope) { Modifier
            .fillMaxWidth()
            .padding(horizontal = 17.dp)
            .constrainAs(firstRef, ElderCardsConstraints(elderList)) }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Row(Modifier.clickable(
                onClick = ElderCardsClick(navController, careObjectId)
            ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                BadgedBox(badge = ElderCardsBadge(messNumber)) {
                    Icon(painterResource(id = R.drawable.icon_message_center), contentDescription = null, tint = Color.Unspecified)
                }
                Text(buildAnnotatedString {
                    append("消息")
                    // The count appears only for a non-null value above zero, in red: 5 shows as
                    // (5), and 150 shows as (99+).
                    if (messNumber !=null && messNumber > 0) {
                        append("(")
                        withStyle(SpanStyle(color = Color.Red)) {
                            append(if (messNumber > 99) "99+" else messNumber.toString())
                        }
                        append(")")
                    }
                }, modifier = Modifier.padding(start = 8.dp))
            }
            // The weighted spacer takes the leftover width and pushes the add-elder action to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            StartIconText(R.mipmap.img_add_elder, "关注新长者", fontSize = 13.sp, onClick = careElderAction)
        }
        // An empty list shows a no-data card, one elder gets a single page layout, and two or more
        // get an animated pager. Each body is placed below firstRef through a reference object
        // that stays remembered while firstRef is unchanged.
        if (elderList.isEmpty()) {
            Card(modifier = with(scope) { Modifier.constrainAs(secondRef, remember(firstRef) { ElderCardsReference(firstRef) }) }, content = ElderCardNoDataPage())
        } else if (elderList.size == 1) {
            val eld = elderList.first()
            PageLayout(with(scope) { Modifier.constrainAs(secondRef, remember(firstRef) { ElderCardsReference(firstRef) }) }, eld, onShareClick, jumpToVip, onElderClick)
        } else {
            Column(with(scope) { Modifier.constrainAs(secondRef, remember(firstRef) { ElderCardsReference(firstRef) }) }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                AnimatedViewPager(elderList, updateAction, onShareClick, onElderClick, jumpToVip)
            }
        }
        // Hands the layout state over once the content has been applied
        SideEffect(ElderCardsSideEffect(scope, start, end, channel))
    }
}
