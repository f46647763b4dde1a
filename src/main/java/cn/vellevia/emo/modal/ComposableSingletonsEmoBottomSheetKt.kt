package cn.vellevia.emo.modal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$EmoBottomSheetKt` {

    /**
     * The key is the same as this block's trace id. false skips recomposition tracking because the
     * block captures nothing.
     */
    internal val lambda_1 = composableLambdaInstance(
        -356777539,
        false,
        `ComposableSingletons$EmoBottomSheetKt$1`,
    ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
}
