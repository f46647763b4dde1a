/*
 * Fills a ConstraintLayout scope with a contact card: a title with a clear button, a thin divider,
 * the chosen contact name and an arrow that runs clickAction. Each run resets the scope, creates
 * five refs and places the children. It then compares the scope's helper hash with the value read
 * before the reset and reports any change through onHelpersChanged.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.util.debouncedClickable

class CallItemCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val title: String,
    private val deleteAction: () -> Unit,
    private val thirdContactName: MutableState<String>,
    private val clickAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Read before reset() so the final comparison is against the previous pass, not the
        // cleared scope.
        val previousHelpersHashCode = scope.helpersHashCode
        // Reset comes before createRefs so the five refs come from a cleared scope on every pass.
        scope.reset()
        // 创建布局参考
        val (titleRef, clearRef, thirdContactTypeRef, spacerRef, arrowRef) = scope.createRefs()

        val titleFontSize = 16.sp
        val titleColor = Color(0xFF000000 or 4281545523L)
        val horizontalPadding = 15.dp
        val titleModifier = scope.constrainAs(
            Modifier
                .padding(horizontal = horizontalPadding, vertical = 0.dp)
                .padding(top = 17.dp),
            titleRef,
            titleConstraints
        )
        Text(
            text = title,
            modifier = titleModifier,
            color = titleColor,
            fontSize = titleFontSize
        )

        val clearIcon = R.mipmap.icon_clear_black
        val clearFontSize = 13.sp
        val clearColor = Color(0xFF000000 or 4281545523L)
        val clearModifier = scope.constrainAs(
            Modifier,
            clearRef,
            clearConstraints
        )
        StartIconText(
            icon = clearIcon,
            text = "  清空",
            fontSize = clearFontSize,
            textColor = clearColor,
            onclick = deleteAction,
            modifier = clearModifier
        )

        val dividerModifier = Modifier
            .height(0.5.dp)
            .background(Color(0xFF000000 or 68719016184L))

        // Keyed on titleRef, so the divider's constraint block is rebuilt only when that ref
        // changes, not on each recomposition.
        val dividerConstraints = remember(titleRef) {
            spacerConstraints(titleRef)
        }
        Spacer(
            scope.constrainAs(
                dividerModifier,
                spacerRef,
                dividerConstraints
            )
        )

        // Reading the state here makes this content recompose when the contact name changes.
        val thirdContactNameText = thirdContactName.value
        val nameFontSize = 16.sp
        val nameColor = Color(0xFF000000 or 4281545523L)
        val nameModifier = Modifier
        val nameConstraints = remember(spacerRef) {
            thirdContactConstraints(spacerRef)
        }
        // Padding is chained after constrainAs, so it is added on top of the constrained modifier
        // rather than to the base one.
        Text(
            text = thirdContactNameText,
            modifier = scope.constrainAs(
                nameModifier,
                thirdContactTypeRef,
                nameConstraints
            ).padding(horizontal = horizontalPadding, vertical = 0.dp),
            color = nameColor,
            fontSize = nameFontSize
        )

        val arrowIcon = R.mipmap.img_arrow_right_dark
        // An empty name shows the prompt text beside the arrow; any chosen name gives an empty
        // hint, so only the name and arrow appear.
        val hintText =
            if (thirdContactName.value.isEmpty()) "请选择  " else ""
        val hintColor = Color(0xFF000000 or 4287335307L)
        val hintFontSize = 16.sp
        val arrowBaseModifier = Modifier
        val arrowConstraintsBlock = remember(spacerRef) {
            arrowConstraints(spacerRef)
        }

        val arrowModifier = scope.constrainAs(
            arrowBaseModifier,
            arrowRef,
            arrowConstraintsBlock
        )

        // Remembered per clickAction so the debounced modifier keeps one handler across
        // recompositions until a new action arrives.
        val onArrowClick = remember(clickAction) {
            clickWrapper(clickAction)
        }

        // onclick stays null, leaving taps to the debounced clickable on the modifier.
        EndIconText(
            icon = arrowIcon,
            endDes = hintText,
            endTextSize = hintFontSize,
            endDesAlpha = hintColor,
            onclick = null,
            modifier = arrowModifier.debouncedClickable(
                onClick = onArrowClick
            )
        )

        val currentHelpersHashCode = scope.helpersHashCode
        // SideEffect runs after the composition is applied, so onHelpersChanged fires then, and
        // only on passes where the helper hash differs from the pre-reset value.
        if (currentHelpersHashCode != previousHelpersHashCode) {
            SideEffect(
                effect = onHelpersChanged
            )
        }
    }
}
