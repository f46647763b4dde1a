/*
 * Composes the body of a constraint layout. It puts a fixed-width text block at textRef and a row
 * of two debounced buttons at buttonRowRef. Before it creates references, it writes
 * contentTracker, marks the composition source as Content, and resets the scope. Inside the row,
 * 10dp spacers separate two equal-weight buttons: a white cancel button with a purple80 border
 * that runs cancelAction, and a btnYellow confirm button that runs clickAction. After composition,
 * a SideEffect receives scope, start, end and channel.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import kotlinx.coroutines.channels.Channel

class RequestNotificationContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
    private val cancelAction: Function0<Unit>,
    private val clickAction: Function0<Unit>
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    sourceInformation(composer, "C401@17605L14,403@17676L692:ConstraintLayout.kt#fysre8")
    // When the changed bits match the tested mask and the composer is skipping, the whole body is
    // skipped through skipToGroupEnd; otherwise every child is emitted again.
    if ((changed and 11) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-638189833, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)")
      }

      // RequestNotificationMeasurePolicy reads this same state during measure, so composing this
      // content and measuring it share one signal.
      contentTracker.value = Unit
      // Only an Unknown source is promoted to Content; any other value already set is left alone.
      if (compositionSource.value === CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
      }

      // The scope is reset before createRefs, so references are handed out from a fresh state on
      // every composition rather than piling up across recompositions.
      scope.reset()
      composer.startReplaceableGroup(1453905633)
      val references = scope.createRefs()
      val buttonRowRef = references.component1()
      references.component2()
      val textRef = references.component3()
      // The text is 260dp wide and at most 400dp tall, and it scrolls vertically when its content
      // is taller than that limit.
      Text(text = "\u5f00\u542f\u624b\u673a\u901a\u77e5\uff0c\u65b9\u53ef\u53ca\u65f6\u6536\u5230\u957f\u8005\u7684\u62a5\n\u8b66\u3001\u6d3b\u52a8\u7edf\u8ba1\u3001\u7761\u7720\u7edf\u8ba1\u3001\u5b9e\u65f6\u76d1\u62a4\u7b49\n\u4fe1\u606f", modifier = scope.constrainAs(Modifier.width(260.dp)
          .heightIn(max = 400.dp)
          .verticalScroll(rememberScrollState()),
          textRef, `MainActivity$RequestNotificationView$2$1$2$1`.INSTANCE as (ConstrainScope.() -> Unit)), color = Color(4278190080), fontSize = 14.sp)
      val modifier = Modifier
      composer.startReplaceableGroup(462571460)
      // The constrain block for the row is rebuilt only when textRef changes or nothing has been
      // remembered yet; otherwise the stored instance is reused across recompositions.
      val textRefChanged = composer.changed(textRef)
      val remembered = composer.rememberedValue()
      val constrainBlock: Any?
      if (textRefChanged || remembered === Composer.Empty) {
        constrainBlock = `MainActivity$RequestNotificationView$2$1$2$2$1`(textRef)
        composer.updateRememberedValue(constrainBlock)
      } else {
        constrainBlock = remembered
      }

      composer.endReplaceableGroup()
      // The row is constrained with the block built from textRef, which ties its position to the
      // text's reference.
      val rowModifier = scope.constrainAs(modifier, buttonRowRef, constrainBlock as (ConstrainScope.() -> Unit))
      composer.startReplaceableGroup(693286680)
      sourceInformation(composer, "CC(Row)P(2,1,3)90@4553L58,91@4616L130:Row.kt#2w3rfo")
      val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
      val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
      val localMap = composer.currentCompositionLocalMap
      val constructor = ComposeUiNode.Constructor
      val materializer = LayoutKt.modifierMaterializerOf(rowModifier)
      // The current applier must be an Applier, and invalidApplier is called otherwise.
      if (composer.applier !is Applier<*>) {
        ComposablesKt.invalidApplier()
      }

      composer.startReusableNode()
      // On first insertion a new layout node is created; on later recompositions the existing node
      // is reused.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }

      val nodeComposer = Updater.constructor_impl(composer)
      Updater.set_impl_2(nodeComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
      Updater.set_impl_2(nodeComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The composite key hash is pushed to the node only on insertion or when it differs from the
      // remembered one, which avoids redundant updates.
      if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
        nodeComposer.updateRememberedValue(compositeKeyHash)
        nodeComposer.apply(compositeKeyHash, setCompositeKeyHash)
      }

      // The materializer applies rowModifier, including its constraint data, to the node.
      materializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
      composer.startReplaceableGroup(2058660585)
      sourceInformationMarkerStart(composer, -326681643, "C92@4661L9:Row.kt#2w3rfo")
      val rowScope = RowScopeInstance
      val spacerModifier = Modifier
      SpacerKt.Spacer(SizeKt.width(spacerModifier, 10.dp), composer, 6)
      // Both buttons use weight 1f with fill true, so they split the width left after the three
      // 10dp spacers. For example, a 300dp row leaves 270dp, giving each button 135dp.
      val cancelModifier = rowScope.weight(Modifier, 1.0f, true)
      val cancelColors = ButtonDefaults.buttonColors(Color.White, 0L, 0L, 0L, composer, (ButtonDefaults.`$stable` shl 12) or 6, 14)
      val cancelBorder = BorderStroke(1.dp, purple80)
      DebounceButton(cancelAction, cancelModifier, false, null, cancelColors, null, cancelBorder, null, null, 0L, `ComposableSingletons$MainActivityKt`.`lambda-1`, composer, 0, 6, 940)
      SpacerKt.Spacer(SizeKt.width(Modifier, 10.dp), composer, 6)
      val confirmColors = ButtonDefaults.buttonColors(btnYellow, textCommon, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 12)
      val confirmModifier = rowScope.weight(Modifier, 1.0f, true)
      DebounceButton(clickAction, confirmModifier, false, null, confirmColors, null, null, null, null, 0L, `ComposableSingletons$MainActivityKt`.`lambda-2`, composer, 0, 6, 1004)
      SpacerKt.Spacer(SizeKt.width(Modifier, 10.dp), composer, 6)
      sourceInformationMarkerEnd(composer)
      composer.endReplaceableGroup()
      // The node is closed first, and then the groups opened at the Layout, Row and outer levels
      // are ended in reverse order of their starts; this nesting must stay balanced.
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // SideEffect runs only after a composition succeeds, so it sees the references and
      // constraints created above.
      SideEffect(`MainActivity$RequestNotificationView$2$invoke$lambda$5$$inlined$ConstraintLayout$1$1`(scope, start, end, channel), composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }

    } else {
      composer.skipToGroupEnd()
    }
  }
}
