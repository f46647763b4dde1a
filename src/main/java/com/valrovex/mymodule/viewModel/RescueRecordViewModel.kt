/*
 * Exposes Compose state for a rescue record screen: the elder list streamed from the local Room
 * database, and a paged flow of record items loaded through the repository. The elder list fills
 * on its own from init, while pager stays null until getList is called, and each call swaps in a
 * new flow.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.repository.ResourceRecordRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.mymodule.repository.pagingSource.ResourceRecordPageSource
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class RescueRecordViewModel @Inject constructor(
    private val xkDataBase: XkDataBase,
    private val repository: ResourceRecordRepository
) : ViewModel() {

    var elderBeanList = mutableStateOf<List<ElderBean>?>(null)

    init {
        viewModelScope.launch {
            xkDataBase.elderDao.findEldersListFlow().collectLatest {
                // collectLatest cancels this block when a newer list arrives, so an emission
                // landing within the 40 ms delay replaces the pending one and only the latest list
                // is written.
                delay(40)
                elderBeanList.value = it
            }
        }
    }

    var pager: MutableState<Flow<PagingData<RescureListBean.ListBean>>?> =
        mutableStateOf(value = null)



    fun getList(careObjectId: String, unPaySign: String) {
        // Each call builds a new Pager with pages of 10 items, filtered by the given ids, and
        // replaces the previous flow; cachedIn keeps loaded pages alive in viewModelScope so
        // recollecting does not reload them.
        pager.value = Pager(config = PagingConfig(pageSize = 10), pagingSourceFactory = {
            ResourceRecordPageSource(repository, careObjectId, unPaySign)
        }).flow.cachedIn(viewModelScope)
    }


}
