package cn.vellevia.emo.modal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$EmoToastKt` {

    /**
     * The key equals the block's trace id. false means no recomposition tracking, because the
     * block captures nothing.
     */
    internal val lambda_1 = composableLambdaInstance(
        109084738,
        false,
        `ComposableSingletons$EmoToastKt$1`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

    /**
     * Uses a key distinct from lambda_1.
     */
    internal val lambda_2 = composableLambdaInstance(
        1178903454,
        false,
        `ComposableSingletons$EmoToastKt$2`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
}
