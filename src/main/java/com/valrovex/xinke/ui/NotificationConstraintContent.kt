/*
 * Lays out a system notification in a ConstraintLayout: the notification body as scrollable grey
 * text, an image button below it, and a white label over the image. Each call receives a Composer
 * and change flags, and either skips the body or rebuilds it. Rebuilding resets the scope, creates
 * three refs, places the children and then compares the scope's helper hash to decide whether
 * onHelpersChanged must run. A debounced click on the image calls clickAction.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valrovex.basemodule.message.msg.SystemNotification
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.xinke.R

/**
 * Implements (Composer, Int) -> Unit, so an instance can be passed wherever a composable body with
 * that signature is expected.
 */
class NotificationConstraintContent constructor(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: Function0<Unit>,
    private val bean: SystemNotification,
    private val dirty: Int,
    private val clickAction: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Skip recomposition when nothing changed
        if (changedFlags and 11 != 2 || !composer.skipping) {
            this@NotificationConstraintContent.contentTracker.value = Unit
            // The hash is captured before reset so that the check at the end shows whether
            // building the children changed the helpers.
            val helpersHashCode = this@NotificationConstraintContent.scope.helpersHashCode
            // Reset clears the refs and helpers from the previous pass, so createRefs hands out a
            // fresh set.
            this@NotificationConstraintContent.scope.reset()
            val createRefs = this@NotificationConstraintContent.scope.createRefs()
            // In the calls below, component1 is the image, component2 is the label and component3
            // is the body text.
            val component1 = createRefs.component1()
            val component2 = createRefs.component2()
            val component3 = createRefs.component3()

            with(this@NotificationConstraintContent.scope) {
                // A null content becomes an empty string and a null msgType becomes 0 before
                // getShowContent runs. The text is 220dp wide and stops growing at 380dp, after
                // which it scrolls. Its empty constrainAs block adds no constraints, and the image
                // and label are positioned relative to it.
                Text(text = getShowContent(bean.content ?: "", bean.msgType ?: 0).toString(), color = Color(0xFF8B8B8B), modifier = Modifier
                    .width(220.dp)
                    .heightIn(max = 380.dp)
                    .verticalScroll(rememberScrollState())
                    .constrainAs(component3) {
                    }, fontSize = 14.sp)


                Image(
                    painter = painterResource(R.mipmap.img_notification_button),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(component1) {
                            // Top links to the text's bottom and bottom to the parent, so the image
                            // sits below the text. Start and end center it across the text's 220dp
                            // width.
                            linkTo(
                                top = component3.bottom, topMargin = 36.dp,
                                bottom = parent.bottom, bottomMargin = 5.dp,
                                start = component3.start, startMargin = 0.dp,
                                end = component3.end, endMargin = 0.dp
                            )
                        }
                        .debouncedClickable(onClick = {
                            clickAction()
                        })
                )

                Text(
                    text = "我知道了",
                    modifier = Modifier
                        .constrainAs(component2) {
                            // All four edges link to the image's edges with zero margins, which
                            // centers the label on top of the image.
                            linkTo(
                                top = component1.top, topMargin = 0.dp,
                                bottom = component1.bottom, bottomMargin = 0.dp,
                                start = component1.start, startMargin = 0.dp,
                                end = component1.end, endMargin = 0.dp
                            )
                        },
                    color = Color.White,
                    fontSize = 17.sp
                )
            }

            // onHelpersChanged is registered as a SideEffect only when the hash changed, so it
            // runs after this composition is applied rather than during it.
            if (this@NotificationConstraintContent.scope.helpersHashCode != helpersHashCode) {
                SideEffect(this@NotificationConstraintContent.onHelpersChanged)
            }
        } else {
            // Skipping leaves the previously emitted content in place.
            composer.skipToGroupEnd()
        }
    }
}
