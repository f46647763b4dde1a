/*
 * Collects one page of track results into list and then either requests the next page or processes
 * all collected points and sets the state to SUCCESS. A null page skips straight to processing.
 * list and currentPage are view-model state that persist across the chained page requests.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.alarmmodule.bean.ElderDynamicTrackBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.util.LogUtil

/**
 * Description: requestDynamicTrack 请求成功时的分页处理
 */
fun ElderHistoryTrackMapViewModel.handleDynamicTrackPage(t: PageT<ElderDynamicTrackBean>?) {
    t?.let { page ->
        page.list?.let { items -> list.addAll(items) }
        // 当前页小于总页数时继续请求下一页,totalPage表示总页数,currentPage表示当前页
        if (currentPage < page.totalPage) {
            // For example, with totalPage 3 and currentPage 1, pages 2 and 3 are fetched before
            // the points are processed.
            LogUtil.d("requestDynamicTrack onSuccess totalPage=${page.totalPage} currentPage=$currentPage")
            // 当前页标需要加1
            currentPage++
            // 递归调用
            requestDynamicTrack()
        } else {
            LogUtil.d("requestDynamicTrack onSuccess dealWithTrackPair")
            // 所有页面都已请求完，处理数据
            dealWithTrackPair()
            // 所有页面数据处理完之后,就将状态置为成功
            _historyTrackMapState.value = _historyTrackMapState.value.copy(netRequest = NetWorkStatusEnum.SUCCESS)
        }
    } ?: run {
        // 没有分页数据时同样处理数据,并将状态置为成功
        LogUtil.d("requestDynamicTrack onSuccess page null")
        // Any pages collected earlier stay in list and are processed here too.
        dealWithTrackPair()
        _historyTrackMapState.value = _historyTrackMapState.value.copy(netRequest = NetWorkStatusEnum.SUCCESS)
    }

}
