/*
 * Emits a ConstraintLayout card with a title, a clear action, a thin divider, the chosen contact
 * name and an arrow with a hint. Each child is bound to a reference and a constraint block. Each
 * call first marks contentTracker, which CallItemCardMeasurePolicy reads while measuring. It then
 * resets the shared scope and rebuilds every reference and constraint. After composition,
 * SyncConstraintSet copies the scope's constraints into the start and end states or sends them
 * through the channel.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.channels.Channel

class CallItemCardContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val title: String,
    private val deleteAction: () -> Unit,
    private val thirdContactName: MutableState<String>,
    private val clickAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source becomes Content; any other value is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's references and constraints, so the createRefs call below
        // starts fresh and old links are not kept alongside the new ones.
        scope.reset()
        with(scope) {
            // The destructuring is positional: the third reference is refValue, not refLine.
            val (refTitle, refDelete, refValue, refLine, refArrow) = createRefs()
            // The padding comes before constrainAs, so it sits inside the constrained box. The
            // text therefore appears 15dp in and 17dp down from the parent's top-start corner.
            Text(
                title,
                modifier = Modifier
                    .padding(
                        horizontal = 15.dp,
                    )
                    .padding(
                        top = 17.dp,
                    )
                    .constrainAs(refTitle, TitleConstraints),
                color = Color(0xff333333),
                fontSize = 16.sp,
            )

            StartIconText(
                icon = R.mipmap.icon_clear_black,
                text = "  清空",
                textColor = Color(0xff333333),
                modifier = Modifier.constrainAs(
                    refDelete,
                    ClearIconConstraints,
                ),
                fontSize = 13.sp,
                onClickStart = deleteAction,
            )

            // A full-width 0.5dp divider. remember keeps one SpacerConstraints for as long as
            // refTitle stays the same reference.
            Spacer(
                modifier = Modifier
                    .height(0.5.dp)
                    .background(Color(0xFFF8F8F8))
                    .constrainAs(
                        refLine,
                        remember(refTitle) { SpacerConstraints(refTitle) },
                    ),
            )

            // Reading thirdContactName.value here makes this composition re-run whenever the name
            // state changes.
            Text(
                text = thirdContactName.value,
                modifier = Modifier.constrainAs(
                    ref = refValue,
                    constrainBlock = remember(refLine) { ValueConstraints(refLine) },
                ).padding(
                    horizontal = 15.dp,
                ),
                color = Color(0xff333333),
                fontSize = 16.sp,
            )

            EndIconText(
                icon = R.mipmap.img_arrow_right_dark,
                endDes = if (thirdContactName.value.isEmpty()) "请选择  " else "",
                endDesAlpha = Color(0xff8b8b8b),
                endTextSize = 16.sp,
                modifier = Modifier.constrainAs(
                    ref = refArrow,
                    constrainBlock = remember(refLine) { ArrowConstraints(refLine) },
                ).debouncedClickable(onClick = remember(clickAction) { ClickActionWrapper(clickAction) }),
            )
        }
        // Runs after each successful composition, so the synced constraints always match the tree
        // that was just built.
        SideEffect(SyncConstraintSet(scope, start, end, channel))
    }
}
