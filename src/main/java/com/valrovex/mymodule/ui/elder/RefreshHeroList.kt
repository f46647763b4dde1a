/*
 * Refreshes the paging list held in a Ref, reading the element at each call, so if the Ref is
 * given a new list, that list is refreshed.
 */
package com.valrovex.mymodule.ui.elder

import androidx.paging.compose.LazyPagingItems

import com.valrovex.basemodule.bean.GuardianInfo

import kotlin.jvm.internal.Ref

/**
 * <p>
 *
 * @Description 刷新列表
 */
internal class RefreshHeroList(private val heroList: Ref.ObjectRef<LazyPagingItems<GuardianInfo>>) : () -> Unit {
    override fun invoke() {
        heroList.element.refresh()
    }
}
