/*
 * Loads and saves which hand a watch is worn on for a care object, and keeps the chosen option as
 * Compose state. getWearHandConfig matches the stored entry against the two fixed options in
 * allWearStyle. saveConfig sends the current choice back as a one-entry config list and pops the
 * back stack on success. Both calls share requestStatus, which is set to INIT when they finish
 * normally.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.dictionary.DictionaryBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import com.squareup.moshi.Moshi
import javax.inject.Inject

class DeviceWearHandViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository,
    private val moshi: Moshi
) : ViewModel() {
    /**
     * Starts as LOADING_VIEW, so the screen shows its loading view until the first load finishes.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

    /**
     * Stays null until a load finds a matching entry or an option is chosen; saveConfig refuses to
     * save while its key is null.
     */
    val wearStyleChoose: MutableState<DictionaryBean?> = mutableStateOf(null)

    //手表佩戴style选项数据列表
    val allWearStyle: List<DictionaryBean> = mutableListOf<DictionaryBean>().apply {
        add(DictionaryBean().apply {
            key="1"
            value="左手"
            localIsDefault=true
        })

        add(DictionaryBean().apply {
            key="2"
            value="右手"
            localIsDefault=false
        })
    }

    //请求已有配置
    fun getWearHandConfig(objectId: String, pageType: String) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val query2 = repository.query2(objectId, pageType)
            when (query2.status) {
                "200" -> {
                    // The cast is to a nullable type, so a null body skips the lookup and keeps
                    // the previous choice.
                    val urineConfigBean = query2.body as DeviceParameterSecondBean?
                    urineConfigBean?.careConfig?.firstOrNull {
                        //382为佩戴风格的code
                        it.showType == "382"
                    }?.let {
                        // Matches showParam against the option keys; a value such as "3" matches
                        // nothing and sets the choice to null.
                        wearStyleChoose.value =
                            allWearStyle.find { dictionaryBean -> dictionaryBean.key == it.showParam }
                    }
                }

                else -> {
                    EventBusDealToast.postMes(query2.msg)
                }
            }
            // Runs after either branch, so the loading view also ends when the status is not
            // "200".
            requestStatus.value = NetWorkStatusEnum.INIT
        }

    }

    //保存
    fun saveConfig(navHostController: NavHostController, careObjectId: String, pageType: String) {
        if (wearStyleChoose.value?.key == null) {
            EventBusDealToast.postMes("请先选择手表佩戴位置！")
            return
        }
        //生成item实体
        val firstBean = DeviceParameterSecondBean.CareConfigBean().apply {
            showType = "382"
            showParam = wearStyleChoose.value?.key
        }

        val careConfigBeanList = mutableListOf(firstBean)
        viewModelScope.catchLaunch {
            requestStatus.value=NetWorkStatusEnum.LOADING_Dialog
            try {
            var result = repository.changeSetting(careObjectId, pageType, careConfigBeanList)
            when (result.status) {
                "200" -> {
                    EventBusDealToast.postMes("保存成功")
                    // Leaves the screen only when the status is "200"; on any other status the
                    // user stays and sees the returned message.
                    navHostController.popBackStack()
                }
                else -> {
                    EventBusDealToast.postMes(result.msg)
                }
            }
            } finally {
                // Runs in finally, so the status is reset even when changeSetting throws.
                requestStatus.value=NetWorkStatusEnum.INIT
            }
        }
    }


}
