/*
 * Supplies a semantics block that publishes the layout's Measurer as designInfoProvider, so
 * tooling can query the laid-out constraints.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * 将当前 [Measurer] 作为设计信息提供者挂到语义树上。
 */
internal class ServiceSectionDesignInfo(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
