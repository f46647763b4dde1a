/*
 * Lays out a service banner in a ConstraintLayout scope: a full-width background, a fixed-size
 * renewal button at its top-end corner, and a diamond image above that button. Each invoke writes
 * the tracker, resets the scope, constrains the remembered references, then compares helper hash
 * codes to decide whether onHelpersChanged runs.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * 服务中心服务内容
 */
private class ServiceSectionConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changedMask: Int,
    private val onHelpersChanged: () -> Unit,
    /**
     * 跳转服务续费
     */
    private val onGotoRenewal: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker on every invoke lets whatever observes this state see that the
        // content recomposed.
        contentTracker.value = Unit

        // Captured before the reset so it can be compared with the value after all constraints are
        // built.
        val helpersHashCode = scope.helpersHashCode

        // The reset runs before any constrainAs, so each pass starts from a cleared scope.
        scope.reset()

        // Remembered so the three references stay the same objects across recompositions instead
        // of being created anew each pass.
        val (serviceBackground, renewal, diamond) = remember {
            scope.createRefs()
        }

        Image(
            painterResource(R.mipmap.img_guardian_center_background),
            contentDescription = "守护中心服务",
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(serviceBackground) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            },
            contentScale = ContentScale.Crop
        )
        Image(
            painterResource(R.mipmap.img_service_renewal),
            contentDescription = "服务续费",
            modifier = with(scope) {
                Modifier
                    .size(72.dp, 23.dp)
                    .debouncedClickable { onGotoRenewal() }
                    .constrainAs(renewal) {
                        top.linkTo(serviceBackground.top)
                        end.linkTo(serviceBackground.end)
                    }
            },
            contentScale = ContentScale.Crop
        )
        Image(
            painterResource(R.mipmap.img_diamond),
            contentDescription = "钻石",
            modifier = with(scope) {
                Modifier.constrainAs(diamond) {
                    // The diamond's bottom meets the renewal button's top and their end edges line
                    // up, so it sits directly above the button.
                    bottom.linkTo(renewal.top)
                    end.linkTo(renewal.end)
                }
            },
            contentScale = ContentScale.Crop

        )

        // Notify only when the helper layout actually changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, not while
            // composing.
            SideEffect(onHelpersChanged)
        }
    }
}
