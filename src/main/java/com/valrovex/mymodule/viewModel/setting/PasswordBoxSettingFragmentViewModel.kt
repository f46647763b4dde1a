/*
 * Holds the state for the password box settings screen of one care object: request status, elder
 * list, password text and authorization flag, all as Compose MutableState that the UI reads and
 * writes. On creation it loads the elders once from the local database. getPasswordBox fills
 * password and isAgree from the repository. setPasswordBox submits new values and leaves the
 * screen on success. Both calls set requestStatus to a loading value before the request and back
 * to INIT after it, and show the server message as a toast when status is not "200".
 */
package com.valrovex.mymodule.viewModel.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.PasswordBoxBean
import com.valrovex.mymodule.repository.PasswordBoxRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

@HiltViewModel
class PasswordBoxSettingFragmentViewModel @Inject constructor(private val repository: PasswordBoxRepository,
    private val xkDataBase: XkDataBase):ViewModel() {

    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)
    val elderList: MutableState<List<ElderBean>> = mutableStateOf(emptyList<ElderBean>())
    val password: MutableState<String> = mutableStateOf("")
    val isAgree: MutableState<Boolean> = mutableStateOf(false)

    init {
        viewModelScope.catchLaunch {
            // firstOrNull takes only the first emission, so later database changes do not reach
            // elderList; no emission gives an empty list.
            elderList.value = xkDataBase.elderDao.findEldersListFlow().firstOrNull() ?: emptyList()
        }
    }
    /**
     * 获取密码盒子信息
     */
    fun getPasswordBox(careObjectId:String){
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.FAIL
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
            val result = repository.queryPasswordBox(careObjectId)
            requestStatus.value = NetWorkStatusEnum.INIT
            if (result.status == "200"){
                // A null body leaves password empty and isAgree false; isAgree is true only when
                // authorize equals exactly 1.
                password.value = (result.body as PasswordBoxBean?)?.password ?: ""
                isAgree.value = (result.body as PasswordBoxBean?)?.authorize == 1
            }else{
                EventBusDealToast.postMes(result.msg)
            }
        }
    }
    /**
     * 设置/修改密码盒子信息
     */
    fun setPasswordBox(nav:NavHostController,careObjectId: String,password: String,authorize:String){
        // Unlike getPasswordBox, a thrown failure resets the status to INIT rather than FAIL.
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val result = repository.setPasswordBox(careObjectId,password,authorize)
            requestStatus.value = NetWorkStatusEnum.INIT
            if(result.status == "200"){
                nav.popBackStack()
                EventBusDealToast.postMes("设置成功")
            }else{
                EventBusDealToast.postMes(result.msg)
            }
        }
    }

}
