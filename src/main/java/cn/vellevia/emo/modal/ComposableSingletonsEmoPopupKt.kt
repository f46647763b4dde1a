package cn.vellevia.emo.modal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

/**
 * The suppression covers the casts to Function3 and Function4.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$EmoPopupKt` {

    /**
     * The key equals the block's trace id. The block captures nothing, so it is untracked.
     */
    internal val lambda_1 = composableLambdaInstance(
        -680502915,
        false,
        `ComposableSingletons$EmoPopupKt$1`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

    /**
     * Cast to Function4 because this block takes a modal and a QuickAction rather than a content
     * lambda.
     */
    internal val lambda_2 = composableLambdaInstance(
        1292021665,
        false,
        `ComposableSingletons$EmoPopupKt$2`,
    ) as Function4<EmoModal, QuickAction, Composer, Int, Unit>

    internal val lambda_3 = composableLambdaInstance(
        -1843711860,
        false,
        `ComposableSingletons$EmoPopupKt$3`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
}
