package com.valrovex.messagemodule.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.messagemodule.bean.MainMsgInfo
import com.valrovex.messagemodule.repository.UserMsgRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

/**
 * The message centre: the elders as tabs with their unread counts, and the front-page messages of
 * the selected elder (careObjectId).
 */
class UserMesViewModel @Inject constructor(
    private val msgRepository: UserMsgRepository,
    private val elderCardRepository: ElderCardRepository,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
    private val database: XkDataBase,
) : ViewModel() {

    val elderList = mutableStateListOf<ElderBean>()

    /** The selected elder; "" until the screen sets one. */
    val careObjectId = mutableStateOf("")

    /** null before the first load of the selected elder's messages. */
    var currentMsgInfo by mutableStateOf<Result<List<MainMsgInfo>>?>(null)
        private set

    var isRefreshing by mutableStateOf(false)
        private set

    init {
        viewModelScope.catchLaunch {
            database.elderDao.findEldersListFlow().collectLatest {
                elderList.clear()
                elderList.addAll(it)
                requestUnreadNumber()
            }
        }
        viewModelScope.catchLaunch {
            snapshotFlow { careObjectId.value }.collectLatest {
                if (it.isNotEmpty()) refresh()
            }
        }
        // Another screen (the message list) announces read messages here; the stored value at
        // start is skipped.
        viewModelScope.catchLaunch {
            refreshSharePreferenceUtil.messageUnreadUpdate.drop(1).collectLatest {
                refresh()
            }
        }
    }

    fun refresh() {
        val id = careObjectId.value
        if (id.isEmpty()) return
        viewModelScope.catchLaunch({ isRefreshing = false; currentMsgInfo = Result.failure(it) }) {
            isRefreshing = true
            msgRepository.requestMainMessages(id).collectLatest { response ->
                response.resultData({
                    currentMsgInfo = Result.success(it ?: emptyList())
                }, {
                    currentMsgInfo = Result.failure(Exception(it ?: "请求失败"))
                })
            }
            isRefreshing = false
            requestUnreadNumber()
        }
    }

    /**
     * Marks messages read: readType "2" with a category marks that category, "1" with "" all of
     * the elder's messages. Reloads the list and the counts afterwards.
     */
    fun makeRead(readObjectId: String, readType: String, category: String) {
        if (readObjectId.isEmpty()) return
        viewModelScope.catchLaunch {
            msgRepository.makeRead(readObjectId, readType, category).result({
                refresh()
            }, {})
        }
    }

    /**
     * Writes each elder's unread count into elderList as new entries, so the tabs redraw. The list
     * is filled anew: ElderBean's equals leaves the count out, and the state list drops a set of an
     * equal entry.
     */
    private suspend fun requestUnreadNumber() {
        elderCardRepository.getMesUnreadNumber().result({ body ->
            val counts = body?.unreadCountList ?: return@result
            val counted = elderList.map { elder ->
                elder.copy().apply { unReadMessNumber = counts.firstOrNull { it.careObjectId == elder.careObjectId }?.unreadNum ?: 0 }
            }
            elderList.clear()
            elderList.addAll(counted)
        }, {})
    }
}
