/*
 * Holds the history-track screen's refresh flag and an optional, reassignable flow of paged elder
 * position records.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.paging.PagingData

import com.valrovex.basemodule.bean.ElderLatestPositionBean

import kotlinx.coroutines.flow.Flow

data class ElderHistoryTrackState(
    val refreshing: Boolean = false,
    var pager: Flow<PagingData<ElderLatestPositionBean>>? = null,
) {

}
