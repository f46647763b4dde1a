package cn.vellevia.emo.modal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Shared instance that renders one QuickActionItem per call.
 */
internal object `ComposableSingletons$EmoPopupKt$2` :
    Lambda<Unit>(4),
    Function4<EmoModal, QuickAction, Composer, Int, Unit> {

    override fun invoke(
        modal: EmoModal,
        it: QuickAction,
        _composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Record which of the two arguments changed since the last composition
        if ((changed and 0xe) == 0) {
            // changed compares by equality, unlike changedInstance. Bits 1-3 hold modal's state: 4
            // if changed, 2 if not.
            dirty = dirty or if (_composer.changed(modal)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            // This tests changed, not dirty, with the same result, because the step above only
            // adds bits inside 0xe. Bits 4-6 hold it's state: 32 or 16.
            dirty = dirty or if (_composer.changed(it)) 32 else 16
        }
        // Nothing changed: keep the previous composition
        if ((dirty and 0x2db) == 146 && _composer.skipping) {
            // Needs the bits under 0x2db to equal 146 exactly: 2 or 16 or 128 skips.
            _composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1292021665,
                    dirty,
                    -1,
                    "cn.vellevia.emo.modal.ComposableSingletons\$EmoPopupKt.lambda-2.<anonymous> (EmoPopup.kt:307)",
                )
            }
            // Forwards both argument slots, which is dirty and 0x7e, and drops bit 0.
            EmoPopupKt.QuickActionItem(modal, it, _composer, (dirty and 0xe) or (dirty and 0x70))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
