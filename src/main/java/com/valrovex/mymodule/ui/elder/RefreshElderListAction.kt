/*
 * Reads the list from the ObjectRef only when invoked, so it refreshes whichever paging list the
 * reference holds at that moment.
 */
package com.valrovex.mymodule.ui.elder

import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import kotlin.jvm.internal.Ref

internal class RefreshElderListAction(
    private val elderList: Ref.ObjectRef<LazyPagingItems<FamilyElderInfo>>
) : () -> Unit {
    override fun invoke() {
        elderList.element.refresh()
    }
}
