package com.valrovex.basemodule.baseui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Wraps VipSendDialogContent in a rounded Surface. All seven fields pass through unchanged and in
 * declaration order.
 */
private class VipSendDialogSurface(
    private val name: String,
    private val type: String,
    private val days: String,
    private val sendDays: Int,
    private val extraGuard: Int,
    private val sureAction: () -> Unit,
    private val cancelAction: () -> Unit,
) : @Composable () -> Unit {
    /**
     * A new VipSendDialogContent instance is built every time this body recomposes.
     */
    @Composable
    override fun invoke() {
        /** 整卡 15.dp 圆角。 */
        Surface(
            shape = RoundedCornerShape(15.dp),
            // Called inside a lambda: a class that implements a composable function type cannot
            // itself be handed on as one (the compiled Function2 has no invoke of its own).
            content = {
                VipSendDialogContent(
                    name,
                    type,
                    days,
                    sendDays,
                    extraGuard,
                    sureAction,
                    cancelAction,
                )()
            },
        )
    }
}

/** The VIP send dialog's card: VipSendDialogContent on a rounded Surface. */
@Composable
internal fun VipSendDialogBody(
    name: String,
    type: String,
    days: String,
    sendDays: Int,
    extraGuard: Int,
    sureAction: () -> Unit,
    cancelAction: () -> Unit,
) = VipSendDialogSurface(name, type, days, sendDays, extraGuard, sureAction, cancelAction)()
