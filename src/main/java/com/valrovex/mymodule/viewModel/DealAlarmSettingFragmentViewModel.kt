/*
 * Backs an alarm-settings screen for one care object: it watches admin elders in the local
 * database, loads the alarm configuration from the repository and saves edits back. Results flow
 * into Compose state: elderBeanList follows each database emission, config holds the filtered and
 * ordered settings, and requestStatus goes from LOADING_VIEW to SUCCESS, VIEW_203 or FAIL.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.AlarmSettingBean
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import com.valrovex.mymodule.repository.AlarmSettingRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class DealAlarmSettingFragmentViewModel @Inject constructor(
    private val dataBase: XkDataBase,
    private val repository: AlarmSettingRepository
) : ViewModel() {

    val requestStatus: MutableState<NetWorkStatusEnum> =
        mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.LOADING_VIEW)

    var config = mutableStateOf<List<AlarmSettingBean.DataBean>>(listOf())

    var elderBeanList = mutableStateOf<List<ElderBean>?>(null)

    init {
        getElderList()
    }

    fun getElderList() {
        viewModelScope.catchLaunch() {
                // collectLatest keeps running for the life of viewModelScope, so later database
                // changes refresh the list.
                dataBase.elderDao.findEldersListFlow().collectLatest {
                    // Only elders whose admin flag is exactly true are kept; a null flag is
                    // dropped.
                    elderBeanList.value = it.filter { value -> value.admin == true }
                }


        }
    }

    fun getAlarmSetting(careObjectID: String) {
        requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
        viewModelScope.catchLaunch(
            //请求失败
            errorAction = {
                requestStatus.value = NetWorkStatusEnum.FAIL
            }
        ) {
            val bean = repository.getAlarmSetting(careObjectID)
            if(bean.status == "200"){
                //特定的排序
                val specifiedOrder = listOf(28, 50, 17, 19, 21, 23, 25, 29, 18, 20, 22, 26, 24, 30, 54, 35, 34, 50, 44, 45, 11, 12, 27, 13, 41, 37, 38, 40, 39, 31, 33, 10, 14, 42, 43, 32, 16, 15, 36, 46, 47, 48, 49, 53, 51, 52, 55, 56, 57, 58)

                // Entries whose isShow is not 1 are dropped, and the rest are sorted by their
                // first position in specifiedOrder. A mode that is not in the list gets -1 and
                // sorts ahead of every listed mode. A null body or data gives an empty list.
                val list =  bean.body?.data?.filter { it.isShow == 1 }?.sortedBy { specifiedOrder.indexOf(it.alarmMode)} ?: emptyList()

                config.value = list

                // SUCCESS is set first and is then replaced by VIEW_203 when nothing is left to
                // show.
                requestStatus.value = NetWorkStatusEnum.SUCCESS
                //列表为空
                if (config.value.isEmpty()) {
                    requestStatus.value = NetWorkStatusEnum.VIEW_203()
                }
            }else{
                requestStatus.value = NetWorkStatusEnum.FAIL
                EventBusDealToast.postMes(bean.msg)
            }
        }
    }


    /**
     * 保存老人报警设置数据
     */
    suspend fun changeAlarmSetting(
        careObjectId: String,
        item: List<AlarmSettingItemRequestBean>
    ): Boolean {
        // A non-200 status posts the server message and returns false. Any exception prints its
        // stack trace and also returns false.
        return withContext(Dispatchers.Main) {
            try {
               val bean =  repository.saveAlarmSetting(careObjectId, item)
                if (bean.status != "200") {
                    EventBusDealToast.postMes(bean.msg)
                }
                bean.status == "200"
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    }
}
