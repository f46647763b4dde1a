/*
 * Loads and saves the emergency door-opening text for the care object of the first admin elder
 * stored in the local database. The init block watches the elder list and, whenever it changes,
 * keeps only elders whose admin flag is true. It then either fetches the text through
 * getOpenDoorDes or sets requestStatus to VIEW_203 when no admin elder exists. postOpenDoorDes
 * sends edited text back and leaves the screen on success. The UI reads requestStatus,
 * elderBeanList and description.
 */
package com.valrovex.mymodule.viewModel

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
import com.valrovex.mymodule.repository.HelpCenterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OpenDoorViewModel @Inject constructor(
    private val helpCenterRepository: HelpCenterRepository,
    private val xkDataBase: XkDataBase,
): ViewModel() {

    val  requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

    var elderBeanList: MutableState<List<ElderBean>?> = mutableStateOf(null)

    var description: MutableState<String> = mutableStateOf("")

    init {
        viewModelScope.launch {
            xkDataBase.elderDao.findEldersListFlow().collectLatest { list->
                elderBeanList.value=list.filter { it.admin==true }
                if (!elderBeanList.value.isNullOrEmpty()){
                // If the first admin elder has a null careObjectId, orEmpty turns it into "", so
                // getOpenDoorDes returns at once and requestStatus stays LOADING_VIEW.
                getOpenDoorDes(elderBeanList.value?.firstOrNull()?.careObjectId.orEmpty())
                }else{
                    requestStatus.value=NetWorkStatusEnum.VIEW_203()
                }
            }
        }
    }

    fun  getOpenDoorDes(careObjectId:String){
        // A blank id sends no request and leaves every state unchanged.
        if (careObjectId.isBlank()) return

        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.SUCCESS }) {
            val bean=helpCenterRepository.requestOpenDoorWay(careObjectId)
            requestStatus.value=NetWorkStatusEnum.SUCCESS
            // A null bean or body gives an empty description instead of null.
            description.value=bean?.body?.emergencyDoorMethod.orEmpty()
        }
    }

    fun postOpenDoorDes( navHostController: NavHostController, description:String,careObjectId: String){
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.SUCCESS }) {
            // LOADING_Dialog covers the screen while the save request runs; the SUCCESS below
            // clears it after either branch.
            requestStatus.value=NetWorkStatusEnum.LOADING_Dialog
            val bean=helpCenterRepository.postOpenDoorWay(careObjectId,description)
            // Status is compared as the string "200"; a null bean fails this test, and its toast
            // shows an empty message.
            if (bean?.status=="200"){
                navHostController.popBackStack()
                EventBusDealToast.postMes("设置成功")
            }else{
                EventBusDealToast.postMes(bean?.msg.orEmpty())
            }
            requestStatus.value=NetWorkStatusEnum.SUCCESS
        }
    }
}
