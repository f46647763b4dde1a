/*
 * Shows a paged list of payment records for one care object, inside a scaffold with a top bar and
 * pull-to-refresh. The composable first asks the view model to initialise with the id, then turns
 * its paging flow into lazy items and draws each loaded record as a card. A status row at the end
 * of the list offers a retry. The view model's refreshing flag is written from the paging refresh
 * load state while the list is composed, and the swipe-refresh state reads it back to show or hide
 * the indicator.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.baseui.RecyclerStatusView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.toDateFormYMDHM
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.normal.PaymentRecordBean
import com.valrovex.mymodule.viewModel.PaymentRecordViewModel

@Composable
fun PaymentRecordFragment(
    navHostController: NavHostController,
    careObjectId: String,
    onBack: () -> Unit,
    model: PaymentRecordViewModel = hiltViewModel()
) {
    // Keying on model runs initData once per view-model instance, not on every recomposition;
    // because careObjectId is not a key, a new id for the same model does not rerun it.
    LaunchedEffect(model) {
        model.initData(careObjectId)
    }

    // The collected items expose itemCount, indexed access and loadState for the list below, and
    // refresh() on them restarts paging from its source.
    val recordList = model.getRecord().collectAsLazyPagingItems()

    ScaffoldWithTopBar(
        title = "缴费记录", startCallBack = onBack
    ) {
        // Both the swipe gesture and the status row's retry call recordList.refresh(), so the
        // indicator depends only on the refreshing flag that the load-state branch below sets.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = model.refreshing),
            onRefresh = {
                recordList.refresh()
            },
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(recordList.itemCount) {
                    // Reading an index also tells paging which position is in view, so it can load
                    // nearby pages; a slot that is not loaded yet is null and draws nothing.
                    val item = recordList[it]
                    if (item != null) {
                        itemRecord(item)
                    }
                }
                // Placed after all record rows, so the status view always sits at the end of the
                // list.
                item {
                    RecyclerStatusView(items = recordList, navHostController, retryAction = {
                        recordList.refresh()
                    })
                }
                // Keep the swipe-refresh indicator in sync with the paging refresh state
                when (recordList.loadState.refresh) {
                    is LoadState.Loading -> {
                        // Loading covers the first load as well as later refreshes. For example, a
                        // swipe calls refresh(), the state becomes Loading and the flag turns
                        // true, so the indicator spins until the state changes again.
                        model.refreshing = true
                    }

                    is LoadState.NotLoading -> {
                        model.refreshing = false
                    }

                    is LoadState.Error -> {
                        // A failed refresh also clears the flag so the indicator stops, and the
                        // status row is left to offer the retry.
                        model.refreshing = false
                    }
                }

            }
        }


    }
}

@Composable
private fun itemRecord(bean: PaymentRecordBean) {
    // The outer 16dp horizontal padding comes before clip and background, so the white rounded
    // card is inset from the screen edges. The padding after them spaces the content inside the
    // card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(shape = RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(
                start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp
            ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageShow(
                resId = R.mipmap.img_vip_logo,
                width = 29.dp,
            )
            SpacerShow(width = 5.dp)
            Spacer(modifier = Modifier.width(8.dp))
            // A null payTime shows an empty string instead of a date.
            Text(text = bean.payTime?.toDateFormYMDHM() ?: "", fontSize = 15.sp)
        }
        SpacerShow(height = 14.dp)
        Text(
            text = "长者姓名：${bean.showCareObjectName()}",
            modifier = Modifier.fillMaxWidth(),
            color = color_8b,
            fontSize = 14.sp
        )
        SpacerShow(height = 8.dp)
        Text(
            text = "续费方式：${bean.showPayWayName()}",
            modifier = Modifier.fillMaxWidth(),
            color = color_8b,
            fontSize = 14.sp
        )
        SpacerShow(height = 8.dp)
        Text(
            text = "续费时长：${bean.showTimeDuringDes()}",
            modifier = Modifier.fillMaxWidth(),
            color = color_8b,
            fontSize = 14.sp
        )
        SpacerShow(height = 8.dp)
        // A null amount leaves the value empty; otherwise its toString gets the currency suffix,
        // so an amount of 100 prints "100元".
        Text(
            text = "续费金额：${bean.amount?.toString()?.plus("元") ?: ""}",
            modifier = Modifier.fillMaxWidth(),
            color = color_8b,
            fontSize = 14.sp
        )
        SpacerShow(height = 8.dp)
        // A null payName shows as an empty value after the label.
        Text(
            text = "续费用户：${bean.payName ?: ""}",
            modifier = Modifier.fillMaxWidth(),
            color = color_8b,
            fontSize = 14.sp
        )


    }
}
