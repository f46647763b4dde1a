/*
 * Exposes a paged list of family elder records and a Compose-observable refreshing flag. The first
 * read of familyElderList builds a cached Pager flow that raises refreshing when it starts and
 * clears it on each emission. After setResult binds a back-stack entry, a true "heroRefresh" value
 * swaps in a fresh flow, which callers see only on their next read of familyElderList.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.repository.pagingSource.ElderInfoListSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class FamilyElderViewModel @Inject constructor(val elderRepository: FamilyElderRepository) : ViewModel() {

    /**
     * Replaced whenever a true "heroRefresh" value arrives.
     */
    private lateinit var pagingList: Flow<PagingData<FamilyElderInfo>>

    /**
     * 接收对应界面返回时携带的数据
     */
    var returnData: State<NavBackStackEntry?>? = null

    /**
     * Held in Compose state so that readers of refreshing recompose when it changes.
     */
    private var refreshingState: MutableState<Boolean> = mutableStateOf(false)
    var refreshing: Boolean
        get() = refreshingState.value
        set(value) {
            refreshingState.value = value
        }

    /**
     * 绑定返回数据，对应数据界面更改时需要刷新当前数据接口需要调用该函数绑定
     */
    fun setResult(result: State<NavBackStackEntry?>) {
        // Binding happens only once, and later calls are ignored. If the entry is null at this
        // point, no observer is attached.
        if (returnData == null) {
            returnData = result
            returnData?.value?.savedStateHandle?.getLiveData<Boolean>("heroRefresh")
                ?.observeForever { refresh ->
                    if (refresh!!) {
                        pagingList = requestFamilyElderListInfo()
                    }
                }
        }
    }

    /**
     * Each call builds a new Pager with 20-item pages and a fresh ElderInfoListSource, so
     * reassigning pagingList restarts paging.
     */
    private fun requestFamilyElderListInfo(): Flow<PagingData<FamilyElderInfo>> {
        return Pager(
            PagingConfig(20),
            pagingSourceFactory = { ElderInfoListSource(elderRepository) }
        ).flow.onStart {
            refreshing = true
        }.onEach {
            // cachedIn keeps the upstream alive until the view model is cleared, so it never
            // completes; each page list it emits ends the refresh instead.
            refreshing = false
        }.defineCatch {
        }.cachedIn(viewModelScope)
    }

    val familyElderList: Flow<PagingData<FamilyElderInfo>>
        get() {
            // Keeps repeated reads on the same cached flow.
            if (!::pagingList.isInitialized) {
                pagingList = requestFamilyElderListInfo()
            }
            return pagingList
        }
}
