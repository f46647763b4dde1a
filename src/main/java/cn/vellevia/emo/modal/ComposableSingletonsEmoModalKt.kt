package cn.vellevia.emo.modal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * The suppression covers casting each wrapper to its function type.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$EmoModalKt` {

    /**
     * The key matches the block's trace id. false means no recomposition tracking, because the
     * block captures nothing.
     */
    internal val lambda_1 = composableLambdaInstance(
        -6180913,
        false,
        `ComposableSingletons$EmoModalKt$1`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

    internal val lambda_2 = composableLambdaInstance(
        20725880,
        false,
        `ComposableSingletons$EmoModalKt$2`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

    /**
     * Each wrapper needs its own key, so reusing one would merge groups.
     */
    internal val lambda_3 = composableLambdaInstance(
        195904427,
        false,
        `ComposableSingletons$EmoModalKt$3`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
}
