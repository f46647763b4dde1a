/*
 * Lays out a breathing-rate card inside a ConstraintLayout scope: a bold title, an optional "默认"
 * tag, a selected or unselected circle icon, and label/description pairs for too-high and too-low
 * rates. Each call resets the scope, creates seven refs and constrains each child through a
 * remembered function anchored to an earlier ref. If the helpers hash has changed,
 * onHelpersChanged is reported after composition.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.signBackGround

/**
 * Implements the composable function type, so an instance can be passed directly as layout
 * content; every displayed value is fixed at construction.
 */
internal class TzDefineCardContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val title: String,
    private val showDefault: Boolean,
    private val choose: Boolean,
    private val desc1: String,
    private val desc2: String
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Captured before the reset so the check at the end can tell whether this pass changed the
        // helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous pass registered, so this pass rebuilds refs and helpers instead
        // of adding to old ones.
        scope.reset()
        with(scope) {
            // All seven refs are created even when the default tag is hidden, keeping the
            // destructuring order fixed.
            val (
                titleRef, defaultRef, checkRef, highRateLabelRef,
                highRateRef, lowRateLabelRef, lowRateRef
            ) = createRefs()

            // 标题
            Text(
                text = title,
                modifier = Modifier.constrainAs(titleRef, titleConstraints),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            // 默认标签
            if (showDefault) {
                Text(
                    text = "默认",
                    modifier = Modifier
                        .signBackGround()
                        .constrainAs(defaultRef, remember(titleRef) { defaultConstraints(titleRef) }),
                    color = Color.Black,
                    fontSize = 11.sp,
                    style = TextStyle(fontSize = 11.sp)
                )
            }

            // 勾选图标
            Image(
                painter = painterResource(
                    if (choose) R.mipmap.icon_circle_yellow_select else R.mipmap.icon_circle_yellow_unselect
                ),
                contentDescription = "勾选",
                modifier = Modifier.constrainAs(checkRef, remember(titleRef) {
                     checkConstraints(titleRef)
                }),

            )

            // 呼吸率过高标签
            Text(
                text = "呼吸率过高：",
                modifier = Modifier.constrainAs(highRateLabelRef, remember(titleRef) {
                    // Each remember is keyed on its anchor ref, so the constraint block is rebuilt
                    // only when that ref changes between compositions.
                    highRateConstraints(titleRef)
                }),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            // 高呼吸率描述
            Text(
                text = desc1,
                modifier = Modifier.constrainAs(highRateRef, remember(highRateLabelRef) {
                    desc1Constraints(highRateLabelRef)
                }),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )

            // 呼吸率过低标签
            Text(
                text = "呼吸率过低：",
                modifier = Modifier.constrainAs(lowRateLabelRef, remember(highRateRef) {
                    // Anchored to the high-rate description rather than its label, so the low-rate
                    // pair follows the whole high-rate pair.
                    lowRateConstraints(highRateRef)
                }),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            // 低呼吸率描述
            Text(
                text = desc2,
                modifier = Modifier.constrainAs(lowRateRef, remember(lowRateLabelRef) {
                    desc2Constraints(lowRateLabelRef)
                }),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
        }
        // Example: if the hash read before the reset was 17 and layout leaves it at 23, the
        // callback is scheduled; equal hashes schedule nothing.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after this composition is applied.
            SideEffect(onHelpersChanged)
        }
    }

}
