/*
 * When refresh is true, reloads the paging items held in updateData, logs the reload and then
 * calls updateRefresh on the view model. A null state value skips the reload but still reaches
 * updateRefresh. When refresh is false, nothing runs.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.util.LogUtil

private fun refreshAfterUpdate(
    refresh: Boolean,
    updateData: State<LazyPagingItems<AlarmSimpleListBean.ListBean>?>,
    alarmViewModel: AlarmViewModel
) {
    if (refresh) {
        updateData.value?.refresh()
        LogUtil.d("刷新啦刷新了")
        alarmViewModel.updateRefresh()

    }

}
