/*
 * Backs a screen that pages through the guardians linked to one elder and deletes them one at a
 * time. setCareObjectId should run first, because it fixes the elder id that getElderHeroList
 * passes to ElderHeroSource. The first pager built is then cached and reused for the rest of the
 * ViewModel's life. Compose state fields hold a loading flag for the list and a non-empty dialog
 * text while a deletion runs, and changeFlag records that a deletion succeeded.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.repository.pagingSource.ElderHeroSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ElderHeroViewModel @Inject constructor(
    val elderRepository: FamilyElderRepository,
    val loginSharePreferencesUtil: LoginSharePreferencesUtil,
) : ViewModel() {

    /**
     * Non-empty while a delete request is running: it is set in onStart and cleared back to empty
     * in onCompletion.
     */
    var requestDialogShow: String by mutableStateOf("")

    var refreshing by mutableStateOf(false)

    private var currentObjectId: String? = null

    var currentAccountId: String? = null

    /**
     * 是否正在编辑
     */
    var editing by mutableStateOf(false)

    /**
     * Set to true after any successful delete and never reset in this class.
     */
    var changeFlag = false

    fun setCareObjectId(careObjectId: String?) {
        // Only the first non-empty id is kept, so later calls are ignored once an id is stored.
        if (currentObjectId.isNullOrEmpty()) {
            if (careObjectId.isNullOrEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("未获取长者id"))
            } else {
                currentObjectId = careObjectId
            }

            // Runs whenever no id is stored yet, even when careObjectId was empty, and suspends
            // until the account id flow emits its first value.
            viewModelScope.launch {
                currentAccountId = loginSharePreferencesUtil.userAccountID.first()
            }
        }
    }

    private var pagingList: Flow<PagingData<GuardianInfo>>? = null

    private fun requestElderHeroList(currentId: String): Flow<PagingData<GuardianInfo>> {
        // refreshing turns true when collection starts and false at the first emitted page.
        return Pager(
            config = PagingConfig(20),
            pagingSourceFactory = { ElderHeroSource(currentId, elderRepository) },
        ).flow.onStart { refreshing = true }
            .onEach { refreshing = false }
            .cachedIn(viewModelScope)
    }

    /**
     * If currentObjectId is still null here, the pager is built with an empty id, and that pager
     * stays cached.
     */
    fun getElderHeroList() = pagingList ?: requestElderHeroList(currentObjectId ?: "").also {
        pagingList = it
    }

    fun deleteFamilyElderHero(info: GuardianInfo, heroList: LazyPagingItems<GuardianInfo>) {
        info.relationId.let {
            // A null or empty relationId skips the request entirely.
            if (!it.isNullOrEmpty()) {
                viewModelScope.catchLaunch {
                    elderRepository.deleteFamilyElderHero(mutableListOf(it))
                        .onStart { requestDialogShow = "处理中" }.onCompletion { requestDialogShow = "" }
                        .collectLatest { bean ->
                            bean?.result({
                                EventBus.getDefault().post(EventBusDealToast("删除成功！"))
                                changeFlag = true
                                // Reloads the paged list so the deleted guardian no longer shows.
                                heroList.refresh()
                            }, { msg ->
                                EventBus.getDefault().post(
                                    EventBusDealToast(msg.takeIf { m -> !m.isNullOrEmpty() } ?: "删除失败！")
                                )
                            })
                        }
                }
            }
        }
    }
}
