package cn.vellevia.emo.modal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$EmoDialogKt` {

    /**
     * The key matches the block's trace id. No tracking is needed, since the block object has no
     * captured state.
     */
    internal val lambda_1 = composableLambdaInstance(
        -1569792477,
        false,
        `ComposableSingletons$EmoDialogKt$1`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

    /**
     * Separate key from lambda_1, so the two wrappers stay distinct in composition.
     */
    internal val lambda_2 = composableLambdaInstance(
        -2033781899,
        false,
        `ComposableSingletons$EmoDialogKt$2`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
}
