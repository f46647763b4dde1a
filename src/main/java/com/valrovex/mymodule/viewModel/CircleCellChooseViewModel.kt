/*
 * Loads the family members of a care object through the repository, drops anyone whose account id
 * appears in haveChooseAccountId, and exposes the result as Compose state. requestStatus starts as
 * LOADING_VIEW and is set by getChooseList from the response status. haveChooseAccountId should be
 * set before getChooseList runs.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.LoginSharePreferencesUtil

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * @description 选择家人：获取老人的家人列表，并排除已经选择的
 */
class CircleCellChooseViewModel @Inject constructor(private val familyElderRepository: FamilyElderRepository, private val loginSharePreferencesUtil: LoginSharePreferencesUtil) : ViewModel() {
    //初始态
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)
    //获取当前登录用户的 userAccountId
    var currentAccountId = ""
    //本身，和已经选择的，可见人的accountId，用于区分去重
    var haveChooseAccountId = ""
    init {
        // currentAccountId stays empty until the first value of the stored account id flow
        // arrives.
        viewModelScope.catchLaunch {
            ////获取当前登录用户的 userAccountId
            currentAccountId = loginSharePreferencesUtil.userAccountID.first()
        }
    }

    //列表数据源
    private val list = mutableStateListOf<GuardianInfo>()
    /**
     * Returns the observable list itself, so each change made by getChooseList reaches the UI.
     */
    fun getList() = list

    /** 根据老人id，获取其家人列表 */
    fun getChooseList(careObjectId: String){
        // The first block given to catchLaunch sets FAIL.
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.FAIL }) {
            val flow = familyElderRepository.requestElderGuardians(careObjectId)
            flow.collectLatest {
                when(it?.status){
                    "200"->{
                        list.clear()
                        // Filtering is a substring test, so with "a1,b2" member "b2" is dropped,
                        // and a null accountId (checked as "") is always dropped.
                        list += it?.body?.data?.filter { !haveChooseAccountId.contains(it.accountId ?: "") } ?: arrayListOf()
                        // An empty result after filtering shows the same 203 view as a "203"
                        // status.
                        requestStatus.value = if (list.isNotEmpty()) NetWorkStatusEnum.INIT else NetWorkStatusEnum.VIEW_203()
                    }
                    "203"->{
                        requestStatus.value = NetWorkStatusEnum.VIEW_203()
                    }
                    else ->{
                        // Any other status, including a null response, posts its message and
                        // fails.
                        EventBusDealToast.postMes(it?.msg)
                        requestStatus.value = NetWorkStatusEnum.FAIL
                    }
                }
            }
        }
    }
}
