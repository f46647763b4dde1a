/*
 * Supplies paged notifications to Compose. getNotification builds a Pager with 10 items per page,
 * backed by NotificationPageSource over the repository, and publishes its cached flow through the
 * pager state. That state stays null until getNotification is first called, and each later call
 * replaces it with a new flow. requestStatus starts at LOADING_VIEW for the UI to update.
 */
package com.valrovex.mymodule.viewModel.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.mymodule.bean.response.NotifcationBean
import com.valrovex.mymodule.repository.NotificationRepository
import com.valrovex.mymodule.repository.pagingSource.NotificationPageSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class NotificationViewModel @Inject constructor(
	private val notificationRepository: NotificationRepository): ViewModel() {

	val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

	var pager: MutableState<Flow<PagingData<NotifcationBean.ListBean>>?> = mutableStateOf(null)
	fun getNotification(){
		// cachedIn keeps loaded pages shared for as long as viewModelScope lives, so collecting
		// the flow again does not reload from the first page.
		pager.value = Pager(
			config = PagingConfig(pageSize = 10),
			pagingSourceFactory = { NotificationPageSource(notificationRepository) }
		).flow.cachedIn(viewModelScope)
		LogUtil.d("当前pager是${pager.hashCode()}")
	}

}
