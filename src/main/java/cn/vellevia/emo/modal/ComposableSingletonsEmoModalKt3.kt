package cn.vellevia.emo.modal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Stateless shared instance, so the same object is passed on every composition.
 */
internal object `ComposableSingletons$EmoModalKt$3` :
    Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {

    override fun invoke(inner: Function2<Composer, Int, Unit>, _composer: Composer, changed: Int) {
        var dirty = changed
        // Record whether the content lambda changed since the last composition
        if ((dirty and 0xe) == 0) {
            // Bits 1-3 (mask 0xe) hold inner's state: 4 when its instance differs by identity, 2
            // when it is the same.
            dirty = dirty or if (_composer.changedInstance(inner)) 4 else 2
        }
        // Nothing changed: keep the previous composition
        if ((dirty and 0x5b) == 18 && _composer.skipping) {
            // Needs the masked bits to be exactly 18: 2 or 16 skips, while 4 or 16 = 20 runs.
            _composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    195904427,
                    dirty,
                    -1,
                    "cn.vellevia.emo.modal.ComposableSingletons\$EmoModalKt.lambda-3.<anonymous> (EmoModal.kt:170)",
                )
            }
            // Passes on only inner's bits 1-3 of dirty.
            inner.invoke(_composer, dirty and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
