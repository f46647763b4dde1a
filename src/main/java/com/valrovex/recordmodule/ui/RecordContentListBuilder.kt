/*
 * Fills a lazy list with the record screen's content: a header, a condition chooser, one row per
 * paged record, then a footer. When the paging source is null, no record rows are added, but the
 * header, chooser and footer still appear.
 */
package com.valrovex.recordmodule.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.valrovex.recordmodule.bean.HealthCaseListItemBean
import kotlin.Pair

/**
 * Implementing Function1 lets an instance be passed wherever LazyListScope.() -> Unit list content
 * is expected.
 */
class RecordContentListBuilder(
    private val data: LazyPagingItems<HealthCaseListItemBean.DataBean>?,
    private val listMap: SnapshotStateList<Pair<Int, String>>,
    private val view: View,
    private val clickList: (Int) -> Unit,
    private val context: Context,
    private val clickListItem: (HealthCaseListItemBean.DataBean) -> Unit,
    private val navController: NavHostController
) : Function1<LazyListScope, Unit> {
    /**
     * Items appear in the order they are added, so the header always comes first and the footer
     * last.
     */
    override fun invoke(lazyColumn: LazyListScope) {

        lazyColumn.item {
            RecordContentHeader(listMap, view, clickList, context)
        }


        lazyColumn.item {
            RecordConditionChoice()
        }


        // With 20 loaded records there are 20 rows. Each row gets the whole paging source plus its
        // own index.
        lazyColumn.items(
            count = data?.itemCount ?: 0,
            itemContent = { index ->
                RecordListItem(data, clickListItem, index)
            }
        )

        lazyColumn.item {
            RecordContentFooter(data, navController)
        }
    }
}
