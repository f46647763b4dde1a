/*
 * Composes a constraint layout with two clickable call buttons, one to contact the elder and one
 * to contact the emergency contact, separated by a thin vertical divider. Each pass resets the
 * scope, reuses three cached references and chains them horizontally. Each child is placed by one
 * of the constraint objects DefineDealViewTopLink, DefineDealViewDivider and
 * DefineDealViewEmergencyTopLink. Both buttons call the single callElderAction, which tells them
 * apart by the code 1 or 2 passed through CallElderClick and CallEmergencyClick. The content
 * writes contentTracker, which DefineDealViewMeasurePolicy reads while measuring, and finally
 * hands the scope, start, end and channel to DefineDealViewSideEffect through SideEffect.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

import kotlinx.coroutines.channels.Channel

/**
 * Holds the layout state shared with the enclosing layout; dirty decides whether the cached click
 * listeners are rebuilt.
 */
class DefineDealViewContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
    private val dirty: Int,
    private val callElderAction: (Int) -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(ss: Composer, changed: Int) {
        sourceInformation(ss, "C401@17605L14,403@17676L692:ConstraintLayout.kt#fysre8")
        // The body runs unless the masked changed bits equal 2 while the composer is skipping; in
        // that case the else branch keeps the previous output.
        if (changed and 0x00000b != 0x00000002 || !ss.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)"
                )
            }
            // Writing this state records that the content was composed, and
            // DefineDealViewMeasurePolicy reads the same state, which ties its measurement to the
            // content.
            contentTracker.value = Unit
            // Only the first source is recorded: Unknown becomes Content, and any other value is
            // left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            val scope = scope
            // Clears references and constraints from the previous pass, so each recomposition
            // declares them on an empty scope.
            scope.reset()
            // Opens the outer group that is closed after the emergency column; every start needs
            // its matching end, or the composer's group structure no longer lines up.
            ss.startReplaceableGroup(1804946763)
            ss.startReplaceableGroup(-1050153129)
            // With invalid set to false, the references are created on the first composition and
            // reused afterwards, so the constraints keep pointing at stable ids.
            val ids = ss.cache(false) {
                scope.createRefs()
            }
            ss.endReplaceableGroup()
            // The destructuring order fixes which reference is the elder button, which the
            // emergency button and which the divider.
            val (elderCall, emergency, divider) = ids
            // A spread chain spaces the three references across the width, and the divider sits in
            // the middle because it is listed second.
            scope.createHorizontalChain(
                elderCall,
                divider,
                emergency,
                chainStyle = ChainStyle.Spread
            )

            ss.startReplaceableGroup(-1050139895)
            // The listener is recreated only when the masked dirty bits equal 4; otherwise the
            // stored CallElderClick is reused, so the click lambda handed to the modifier keeps
            // the same identity.
            val onElderClick = ss.cache(dirty and 0x0e == 4) {
                CallElderClick(callElderAction)
            }
            ss.endReplaceableGroup()
            // Elder-contact button: an icon above a label, with its top 9.dp below the parent, and
            // debounced clicks that send code 1.
            Column(
                modifier = scope.constrainAs(
                    Modifier,
                    elderCall,
                    DefineDealViewTopLink
                ).debouncedClickable(onClick = onElderClick),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Image(
                    painter = painterResource(R.mipmap.img_call2_btn),
                    contentDescription = "联系长者",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
                Text(
                    text = "联系长者",
                    modifier = Modifier
                        .padding(top = 9.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color(0xFF218041),
                    fontSize = 14.sp
                )
            }

            // 中间的垂直分割线
            Spacer(
                modifier = scope.constrainAs(
                    Modifier
                        .width(0.5.dp)
                        .background(
                            Color(0xFFDFDFDF)
                        ),
                    divider,
                    DefineDealViewDivider
                )
            )

            ss.startReplaceableGroup(-1050101815)
            // Follows the same caching rule as the elder listener, so the two listeners are always
            // rebuilt together.
            val onEmergencyClick = ss.cache(dirty and 0x0e == 4) {
                CallEmergencyClick(callElderAction)
            }
            ss.endReplaceableGroup()
            // Mirrors the elder button, but its clicks send code 2 to the same callback.
            Column(
                modifier = scope.constrainAs(
                    Modifier,
                    emergency,
                    DefineDealViewEmergencyTopLink
                ).debouncedClickable(onClick = onEmergencyClick),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Image(
                    painter = painterResource(R.mipmap.img_call2_btn),
                    contentDescription = "联系紧急联系人",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
                Text(
                    text = "联系紧急联系人",
                    modifier = Modifier
                        .padding(top = 9.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color(0xFF218041),
                    fontSize = 14.sp
                )
            }
            // Closes the outer group that was opened before the references were created.
            ss.endReplaceableGroup()
            // SideEffect runs its callback after each successful composition, so the callback sees
            // the constraints declared above.
            SideEffect(DefineDealViewSideEffect(scope, start, end, channel))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing relevant changed, so the children emitted earlier are kept as they are.
            ss.skipToGroupEnd()
        }
    }
}
