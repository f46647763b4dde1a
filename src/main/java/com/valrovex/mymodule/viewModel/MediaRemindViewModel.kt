/*
 * Keeps a care object's media reminder list and the request status as Compose state for the screen
 * to observe. Each operation runs catchLaunch on viewModelScope, calls the repository and then
 * sets state based on the response status string. Adding a reminder reloads the whole list, while
 * editing and deleting patch the local list. Any status other than the ones handled posts the
 * response message as a toast and sets the status to INIT. Because list uses neverEqualPolicy,
 * every assignment notifies observers, even when the contents are equal.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.MediaRemindItemBean
import com.valrovex.mymodule.repository.MediaRepository
import javax.inject.Inject

/**
 * 媒体设备-提醒
 */
class MediaRemindViewModel @Inject constructor(private val repository: MediaRepository): ViewModel() {
    //网络请求
    val requestStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.LOADING_VIEW)
    //数据源
    val list = mutableStateOf(listOf<MediaRemindItemBean.DataBean>(), neverEqualPolicy())

    /**
     * 查询媒体设置-提醒-列表
     * @param careObjectId
     */
    fun getMediaRemindList(careObjectId: String) {
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.catchLaunch {
            val bean = repository.queryMediaRemindList(careObjectId)
            // A "203" status gets its own view state, VIEW_203, and the current list is left
            // untouched.
            if (bean.status == "203"){
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            }else if (bean.status == "200"){
                requestStatus.value = NetWorkStatusEnum.SUCCESS
                val newList = arrayListOf<MediaRemindItemBean.DataBean>()
                // A null body or null data gives an empty list, so a 200 response with no data
                // shows SUCCESS with zero items rather than VIEW_203.
                newList.addAll(bean.body?.data?:listOf())
                list.value = newList
            }else{
                EventBusDealToast.postMes(bean.msg)
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        }
    }


    /**
     * 添加媒体设备-提醒
     * @param careObjectId
     * @param hour
     * @param minute
     */
    fun addMediaRemindList(careObjectId: String, hour: String, minute: String) {
        // The status is set before the launch, so the loading dialog shows at once. On success it
        // stays set until the reload in getMediaRemindList sets a new status.
        requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
        viewModelScope.catchLaunch {
            val bean = repository.addMediaRemindList(careObjectId,hour,minute)
            if (bean.status == "200"){
                // On success the list is fetched again from the server instead of being appended
                // locally. This call launches its own coroutine.
                getMediaRemindList(careObjectId)
            }else{
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBusDealToast.postMes(bean.msg)
            }
        }
    }

    /**
     * 修改媒体提醒
     * @param careObjectId 账号
     * @param hour 时
     * @param minute 分
     * @param taskId 媒体提醒任务Id
     */
    fun changeMediaRemindList(careObjectId: String,hour: String,minute: String,taskId:String){
        viewModelScope.catchLaunch {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = repository.changeMediaRemindList(careObjectId,hour,minute,taskId)
            if (bean.status == "200"){
                requestStatus.value = NetWorkStatusEnum.INIT
                // Items are edited in place, then a new list instance is assigned to the state.
                list.value.forEach {
                    if (it.taskId == taskId){
                        it.hourNum = hour
                        it.minuteNum = minute
                    }
                }
                list.value = list.value.toList()
                requestStatus.value = NetWorkStatusEnum.INIT
            }else{
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBusDealToast.postMes(bean.msg)
            }
        }
    }

    /**
     * 删除媒体-提醒
     * @param careObjectId 被查看人账号
     * @param taskId 媒体提醒任务ID
     */
    fun deleteMediaRemind(careObjectId: String, taskId: String) {
        viewModelScope.catchLaunch {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = repository.deleteMediaRemind(careObjectId,taskId)
            if (bean.status == "200"){
                // filter builds a new list. If no item has this taskId, the contents stay the same
                // but the list is still reassigned.
                list.value = list.value.filter { it.taskId != taskId }
                requestStatus.value = NetWorkStatusEnum.SUCCESS
                // Deleting the last item switches to VIEW_203, the same state a "203" query
                // response produces.
                if (list.value.size == 0){
                    requestStatus.value = NetWorkStatusEnum.VIEW_203()
                }
            }else{
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBusDealToast.postMes(bean.msg)
            }
        }
    }
}
