/*
 * Adds exactly one item to the given lazy list, reusing a shared composable lambda as its content.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.lazy.LazyListScope

object GuardCenterContentItems: Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = ComposableSingletons_GuardCenterRenewalDesFragmentKt.lambda_2)
    }

}
