/*
 * Shows a paged list of notification records inside a top-bar scaffold, with pull-to-refresh.
 * NotificationRecord takes the pager from NotificationViewModel and asks the model to load
 * notifications once on entry. It collects the pager into lazy paging items and renders each one
 * as a RecordItem card. A RecyclerStatusView footer closes the list, receiving the same items, the
 * nav controller and a lambda that refreshes them. A preview renders a single card from a
 * hand-filled bean.
 */
package com.valrovex.mymodule.ui.helpcenter.notificationrecord

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.NotifcationBean
import com.valrovex.mymodule.viewModel.setting.NotificationViewModel

@Composable
fun NotificationRecord(
    nav: NavHostController,
    onBack:  ()->Unit = {},
    model: NotificationViewModel = hiltViewModel()
) {
    // remember keeps the holder returned on first composition, but its value is read again on
    // every recomposition. While that value is null, notifications is null, the list has zero rows
    // and the footer receives null.
    val pager = remember { model.pager }
    val notifications = pager.value?.collectAsLazyPagingItems()

    var isRefreshing by remember { mutableStateOf(false) }

    // Keying on Unit runs the load once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        model.getNotification()
    }

    ScaffoldWithTopBar(
        title = "通知记录",
        startCallBack = onBack
    ) {
        // refresh() only asks the paging items to reload. isRefreshing is set back to false in the
        // same callback, right after that call returns.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = isRefreshing),
            onRefresh = {
                isRefreshing = true
                notifications?.refresh()
                isRefreshing = false
            },
            modifier = Modifier.padding(15.dp),
        ) {
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The count falls back to 0 when notifications is null, so the non-null assertion
                // below only runs when items exist. Indexing the paging items can return null,
                // which is why RecordItem accepts a nullable bean.
                items(notifications?.itemCount ?: 0) { i ->
                    RecordItem(notifications!![i])
                }
                // The footer is always the last entry, after every record row, including when
                // there are no records.
                item {
                    RecyclerStatusView(notifications,nav, { notifications?.refresh() })
                }
            }
        }
    }
}


/**
 * Lays out a card with an icon, title and relative time in one row, and the content text below.
 * Null fields fall back to an empty string, and a null recordTime is passed to
 * TimeUtils.formatTimeWithNow as 0.
 */
@Composable
private fun RecordItem(bean: NotifcationBean.ListBean?) {
    Card(
        colors = CardDefaults.cardColors(Color.White)
    ) {
        Column(
            modifier = Modifier.padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 15.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.mipmap.img_notification_record),
                    contentDescription = "通知记录",
                    modifier = Modifier.size(28.dp)
                )
                Spacer(Modifier.width(10.dp))
                // The 200dp width cap keeps a long title from pushing the time text off the row.
                Text(
                    text = bean?.msgTitle ?: "",
                    fontSize = 14.sp,
                    color = Color(0xFF333333),
                    modifier = Modifier.widthIn(max = 200.dp),
                    fontWeight = FontWeight.Bold
                )
                // The weighted spacer takes all remaining width, so the time sits at the row's
                // end.
                Spacer(Modifier.weight(1f))
                Text(
                    text = TimeUtils.formatTimeWithNow(bean?.recordTime ?: 0),
                    fontSize = 12.sp,
                    color = Color(0xFFB5B5B5),
                    lineHeight = 1.5.em
                )
            }
            Spacer(Modifier.height(13.dp))
            Text(
                text = bean?.showContent ?: "",
                fontSize = 13.sp,
                color = Color(0xFF8B8B8B)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun NotificationRecordPreview() {
    // Only the fields set here are filled, and the other fields keep the bean's defaults.
    val bean = NotifcationBean.ListBean()
    bean.msgTitle = "fsjdfispdjfapsidjfsapdjfisapdjf"
    bean.msgContent ="测试谁记得方式地方时判断发送"
    RecordItem(bean)
}
