/*
 * Holds composable lambdas as top-level values, each created once and reused on every reference.
 * Each value only forwards to one named composable. The Box, Column and Row receiver types mean
 * the scoped ones can only be invoked inside that layout scope.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Takes the content slot and hands it unchanged to the wrapper.
 */
internal val lambda1: @Composable (@Composable () -> Unit) -> Unit = { content ->
    ElderCardLambda1(content)
}
internal val lambda2: @Composable (@Composable () -> Unit) -> Unit = { content ->
    ElderCardLambda2(content)
}
internal val lambda3: @Composable (@Composable () -> Unit) -> Unit = { content ->
    ElderCardLambda3(content)
}
internal val lambda4: @Composable (() -> Unit) = { ElderCardUnfollowConfirmText() }

/**
 * The BoxScope receiver is needed because ElderCardMessageIcon is itself a BoxScope extension.
 */
internal val lambda5: @Composable BoxScope.() -> Unit = { ElderCardMessageIcon() }


internal val lambda6: @Composable ColumnScope.() -> Unit = { ElderCardLambda6() }

internal val lambda7: @Composable (() -> Unit) = { ElderCardLambda7() }

internal val lambda8: @Composable (() -> Unit) = { ElderCardLambda8() }

internal val lambda9: @Composable (() -> Unit) = { ElderCardLambda9() }

internal val lambda10: @Composable (() -> Unit) = { ElderCardLambda10() }

internal val lambda11: @Composable RowScope.() -> Unit = { ElderCardLambda11() }

internal val lambda12: @Composable RowScope.() -> Unit = { ElderCardLambda12() }

internal val lambda13: @Composable (@Composable () -> Unit) -> Unit = { content ->
    ElderCardLambda13(
        content
    )
}
