package com.valrovex.recordmodule.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.recordmodule.bean.HealthCaseListItemBean

/**
 * The service tab's list: menu header, course title, the paged courses and their load status.
 */
internal fun LazyListScope.recordContentItems(
    data: LazyPagingItems<HealthCaseListItemBean.DataBean>?,
    listMap: SnapshotStateList<Pair<Int, String>>,
    view: View,
    clickList: (Int) -> Unit,
    context: Context,
    clickListItem: (HealthCaseListItemBean.DataBean) -> Unit,
    navController: NavHostController
) = RecordContentListBuilder(data, listMap, view, clickList, context, clickListItem, navController).invoke(this)

/**
 * The menu entries side by side, a tap passing the entry's index to clickList, then the two
 * big service images.
 */
@Composable
internal fun LazyItemScope.RecordContentHeader(
    listMap: SnapshotStateList<Pair<Int, String>>,
    view: View,
    clickList: (Int) -> Unit,
    context: Context
) {
    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            listMap.forEachIndexed { index, (icon, label) ->
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .debouncedClickable { clickList(index) }
                ) {
                    Image(painter = painterResource(id = icon), contentDescription = label, modifier = Modifier.size(48.dp))
                    Text(text = label, fontSize = 13.sp, color = Color(0xFF333333), modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
        bigItem1Image()
        bigItem2Image()
    }
}

@Composable
internal fun LazyItemScope.RecordConditionChoice() = healthClassroomTitle()

@Composable
internal fun LazyItemScope.RecordListItem(
    data: LazyPagingItems<HealthCaseListItemBean.DataBean>?,
    clickListItem: (HealthCaseListItemBean.DataBean) -> Unit,
    index: Int
) {
    if (data != null) with(RecordListItemContent(data, clickListItem)) { invoke(index) }
}

@Composable
internal fun LazyItemScope.RecordContentFooter(
    data: LazyPagingItems<HealthCaseListItemBean.DataBean>?,
    navController: NavHostController
) = with(RecordStatusItemContent(data, navController)) { invoke() }
