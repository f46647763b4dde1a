package com.valrovex.mymodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.channels.Channel

/**
 * ConstraintLayout 的内容槽：写 [contentTracker] 通知测量阶段重读，
 * 创建三个引用并放置背景图、续费按钮与钻石图，最后通过 SideEffect 提交约束快照。
 */
internal class ServiceSectionContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val onGotoRenewal: () -> Unit,
    private val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        sourceInformation(composer, "C401@17605L14,403@17676L692:ConstraintLayout.kt#fysre8")
        // 参数未变化且允许跳过时直接跳到组尾
        if ((changedFlags and 0b1011 xor 0b0010 != 0) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833,
                    changedFlags,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)",
                )
            }

            // This is written on every pass so that the measure policy, which reads this state,
            // remeasures after the content changes.
            contentTracker.value = Unit
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // This must run before the refs and constraints below are registered, so each pass
            // starts from an empty scope.
            scope.reset()

            val scope = this.scope
            composer.startReplaceableGroup(1794041526)
            composer.startReplaceableGroup(1997537206)
            // The refs are remembered so they stay the same across recompositions. Fresh refs
            // would make every changed() check below report a change and rebuild the constraint
            // lambdas.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue == Composer.Empty) {
                rememberedValue = scope.createRefs()
                composer.updateRememberedValue(rememberedValue)
            }
            val constrainedLayoutReferences =
                rememberedValue as ConstraintLayoutScope.ConstrainedLayoutReferences
            composer.endReplaceableGroup()
            // Order matters: the first ref is the background, the second is the renewal button and
            // the third is the diamond.
            val imgBackground = constrainedLayoutReferences.component1()
            val imgServiceRenewal = constrainedLayoutReferences.component2()
            val imgDiamond = constrainedLayoutReferences.component3()

            var modifier: Modifier = Modifier.fillMaxWidth()
            modifier = with(scope) { modifier.constrainAs(imgBackground, ServiceSectionTopConstraint) }
            Image(
                painter = painterResource(
                    R.mipmap.img_guardian_center_background,
                    composer,
                    0,
                ),
                contentDescription = "守护中心服务",
                modifier = modifier,
                colorFilter = null,
                contentScale = ContentScale.Crop,
            )

            var modifier1: Modifier = Modifier.size(72.dp, 23.dp)
            composer.startReplaceableGroup(1997557136)
            // The click wrapper is rebuilt only when onGotoRenewal changes, so debouncedClickable
            // keeps getting the same instance.
            val changed = composer.changed(onGotoRenewal)
            rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = ServiceSectionRenewalClick(onGotoRenewal)
                composer.updateRememberedValue(rememberedValue)
            }
            val onClick = rememberedValue as (() -> Unit)
            composer.endReplaceableGroup()
            modifier1 = modifier1.debouncedClickable(onClick = onClick)
            composer.startReplaceableGroup(1997559648)
            // The constraint lambdas are recreated only when their ref changes. This stays false
            // while the remembered refs are reused.
            val changed1 = composer.changed(imgBackground)
            rememberedValue = composer.rememberedValue()
            if (changed1 || rememberedValue == Composer.Empty) {
                rememberedValue = ServiceSectionBackgroundConstraint(imgBackground)
                composer.updateRememberedValue(rememberedValue)
            }
            val renewalConstraint = rememberedValue as (ConstrainScope) -> Unit
            composer.endReplaceableGroup()
            modifier1 = with(scope) { modifier1.constrainAs(imgServiceRenewal, renewalConstraint) }
            Image(
                painter = painterResource(
                    R.mipmap.img_service_renewal,
                    composer,
                    0,
                ),
                contentDescription = "服务续费",
                modifier = modifier1,
                colorFilter = null,
                contentScale = ContentScale.Crop,
            )

            var modifier2: Modifier = Modifier
            composer.startReplaceableGroup(1997574676)
            val changed2 = composer.changed(imgServiceRenewal)
            rememberedValue = composer.rememberedValue()
            if (changed2 || rememberedValue == Composer.Empty) {
                rememberedValue = ServiceSectionRenewalConstraint(imgServiceRenewal)
                composer.updateRememberedValue(rememberedValue)
            }
            val diamondConstraint = rememberedValue as (ConstrainScope) -> Unit
            composer.endReplaceableGroup()
            modifier2 = with(scope) { modifier2.constrainAs(imgDiamond, diamondConstraint) }
            Image(
                painter = painterResource(R.mipmap.img_diamond, composer, 0),
                contentDescription = "钻石",
                modifier = modifier2,
                colorFilter = null,
                contentScale = ContentScale.Crop,
            )
            // This closes the outer group opened before createRefs. Every start call in this body
            // needs its matching end.
            composer.endReplaceableGroup()

            // This comes after all three constrainAs calls so the snapshot taken when the effect
            // runs includes every constraint from this pass.
            SideEffect(ServiceSectionSideEffect(scope, start, end, channel), composer, 0)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
