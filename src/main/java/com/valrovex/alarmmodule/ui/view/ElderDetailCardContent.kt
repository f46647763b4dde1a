package com.valrovex.alarmmodule.ui.view

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Content of the elder detail card: a ConstraintLayout built from remembered measurer, scope and
 * states, with the bean and callbacks passed to its content.
 */
internal class ElderDetailCardContent(
    private val bean: ElderDetailBean,
    private val onUpdateLocation: () -> Unit,
    private val onGotoHistoryTrack: () -> Unit,
    private val onChangeDevice: (index: Int) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        var `$composer` = p2
        var `$changed` = p3
        // When the composer can skip, the whole group is skipped and nothing below runs.
        if ((`$changed` and 0x51) == 16)
            if (`$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return
            } else
                Unit

        if (isTraceInProgress())
            traceEventStart(
                -1256258328,
                `$changed`,
                -1,
                "com.valrovex.alarmmodule.ui.view.ElderDetailCard.<anonymous> (ElderDetailCard.kt:114)"
            )

        val modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp)

        // Expanded ConstraintLayout: remembered measurer, scope and states drive a multi-measure layout
        `$composer`.startReplaceableGroup(-2033384074)
        sourceInformation(
            `$composer`,
            "CC(ConstraintLayout)P(4,5!2,3)434@18878L7,435@18905L30,436@18952L36,437@19023L34,438@19082L45,439@19153L53,467@20200L885:ConstraintLayout.kt#fysre8"
        )
        val animationSpec = tween<Float>()
        `$composer`.startReplaceableGroup(-270254335)
        sourceInformation(
            `$composer`,
            "380@16398L33,381@16480L33,382@16534L70,383@16634L53,385@16732L81,386@16836L54,419@18388L436"
        )
        `$composer`.endReplaceableGroup()
        sourceInformationMarkerStart(`$composer`, 2023513938, "CC:CompositionLocal.kt#9igjgp")
        // Density is read here only to build the Measurer. Because that remember has no key, a
        // later density change does not reach it.
        val density = `$composer`.consume(LocalDensity)
        sourceInformationMarkerEnd(`$composer`)

        // Remember slots are matched by position. These groups must keep their order across
        // recompositions, or each would get another slot's value and the casts would fail.
        `$composer`.startReplaceableGroup(-492369756)
        sourceInformation(`$composer`, "CC(remember):Composables.kt#9igjgp")
        var rememberedMeasurer = `$composer`.rememberedValue()
        if (rememberedMeasurer == Composer.Empty) {
            rememberedMeasurer = Measurer(density)
            `$composer`.updateRememberedValue(rememberedMeasurer)
        }
        `$composer`.endReplaceableGroup()
        val measurer = rememberedMeasurer as Measurer

        `$composer`.startReplaceableGroup(-492369756)
        sourceInformation(`$composer`, "CC(remember):Composables.kt#9igjgp")
        var rememberedScope = `$composer`.rememberedValue()
        if (rememberedScope == Composer.Empty) {
            rememberedScope = ConstraintLayoutScope()
            `$composer`.updateRememberedValue(rememberedScope)
        }
        `$composer`.endReplaceableGroup()
        val scope = rememberedScope as ConstraintLayoutScope

        `$composer`.startReplaceableGroup(-492369756)
        sourceInformation(`$composer`, "CC(remember):Composables.kt#9igjgp")
        var rememberedRemeasureRequester = `$composer`.rememberedValue()
        if (rememberedRemeasureRequester == Composer.Empty) {
            rememberedRemeasureRequester = mutableStateOf(false)
            `$composer`.updateRememberedValue(rememberedRemeasureRequester)
        }
        `$composer`.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val remeasureRequesterState = rememberedRemeasureRequester as MutableState<Boolean>

        `$composer`.startReplaceableGroup(-492369756)
        sourceInformation(`$composer`, "CC(remember):Composables.kt#9igjgp")
        var rememberedConstraintSet = `$composer`.rememberedValue()
        if (rememberedConstraintSet == Composer.Empty) {
            rememberedConstraintSet = ConstraintSetForInlineDsl(scope)
            `$composer`.updateRememberedValue(rememberedConstraintSet)
        }
        `$composer`.endReplaceableGroup()
        val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl

        `$composer`.startReplaceableGroup(-492369756)
        sourceInformation(`$composer`, "CC(remember):Composables.kt#9igjgp")
        var rememberedContentTracker = `$composer`.rememberedValue()
        if (rememberedContentTracker == Composer.Empty) {
            // neverEqualPolicy makes each write of Unit notify readers even though the value never
            // differs. Without it, the measure policy's read of contentTracker would never
            // invalidate.
            rememberedContentTracker = mutableStateOf(Unit, neverEqualPolicy())
            `$composer`.updateRememberedValue(rememberedContentTracker)
        }
        `$composer`.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val contentTracker = rememberedContentTracker as MutableState<Unit>

        // All parts share one measurer, scope and set of states, so measuring, content and
        // remeasure requests act on the same layout.
        val measurePolicy = ConstraintLayoutMeasurePolicy(
            contentTracker,
            measurer,
            constraintSet,
            257,
            remeasureRequesterState
        )
        // Given to the content so a helper change flips the remeasure flag the measure policy
        // reads.
        val onHelpersChanged = RemeasureRequestLambda(remeasureRequesterState, constraintSet)
        val content = composableLambda(
            `$composer`,
            -1908965773,
            true,
            ConstraintLayoutContentLambda(
                contentTracker,
                scope,
                6,
                onHelpersChanged,
                bean,
                onUpdateLocation,
                onGotoHistoryTrack,
                onChangeDevice
            )
        )
        // The semantics modifier carries the measurer as design info; content and measurePolicy
        // are the remembered pieces above.
        @Suppress("UNCHECKED_CAST")
        MultiMeasureLayout(
            modifier = modifier.semantics(mergeDescendants = false, properties = DesignInfoSemanticsLambda(measurer)),
            content = content as @Composable () -> Unit,
            measurePolicy = measurePolicy
        )
        `$composer`.endReplaceableGroup()

        if (isTraceInProgress())
            traceEventEnd()
    }
}
