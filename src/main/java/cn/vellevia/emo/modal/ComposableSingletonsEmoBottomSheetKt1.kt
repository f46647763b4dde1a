package cn.vellevia.emo.modal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Stateless shared instance, so callers get the same lambda object on every composition.
 */
internal object `ComposableSingletons$EmoBottomSheetKt$1` :
    Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {

    override fun invoke(inner: Function2<Composer, Int, Unit>, _composer: Composer, changed: Int) {
        var dirty = changed
        // Record whether the content lambda changed since the last composition
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (_composer.changedInstance(inner)) 4 else 2
        }
        // Nothing changed: keep the previous composition
        if ((dirty and 0x5b) == 18 && _composer.skipping) {
            // Reached only when the bits under 0x5b equal exactly 18: dirty 2 or 16 skips, while 4
            // or 16 = 20 (inner changed) runs.
            _composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -356777539,
                    dirty,
                    -1,
                    "cn.vellevia.emo.modal.ComposableSingletons\$EmoBottomSheetKt.lambda-1.<anonymous> (EmoBottomSheet.kt:246)",
                )
            }
            // Forwards only inner's bits 1-3; bit 0 and the other slots are dropped.
            inner.invoke(_composer, dirty and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
