/*
 * Runs a code-based login screen, with a countdown held in Compose state and a login call that
 * rewrites stored account data and navigates to the main path when it succeeds. requestStatus goes
 * to LOADING_Dialog while messLogin is awaited, back to INIT once it returns, and to SUCCESS only
 * after every local update. Results reach the rest of the app through EventBus posts.
 */
package com.valrovex.loginmodule.viewModel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.repository.UserRepository
import com.valrovex.basemodule.util.TimeDownLoad
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.loginmodule.repository.LoginRepository

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class InputCodeViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
    private val elderRepository : ElderCardRepository
) :
    ViewModel() {

    //倒计时剩余秒数
    val time: MutableIntState = mutableIntStateOf(150)

    /**
     * Both the error handler and the step after the response set this back to INIT.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)


    /**
     * Once a second, copies timer.timeLast into time until time reaches zero or below. Cancelling
     * viewModelScope also ends the loop.
     */
    fun startTimeEnd(){
        viewModelScope.launch {
            var timer = TimeDownLoad(150)
            while (time.intValue > 0){
                delay(1000)
                time.intValue = timer.timeLast
            }

        }
    }



    /**
     * The phone argument, not the response, is saved as the login user with an empty password.
     * Name, phone number, ID, image and token come from the response body, and each becomes an
     * empty string when it is missing.
     */
    fun startMesLogin(navHostController: NavHostController,phone:String,code:String) {

        // The first lambda takes the throwable and resets requestStatus to INIT. Anything written
        // before the failure is kept.
        viewModelScope.catchLaunch({ throwable ->
            //设置接口状态为初始化
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            //弹框
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            //请求接口
            var userInfo = loginRepository.messLogin(phone,code)

            //设置接口状态为初始化
            requestStatus.value = NetWorkStatusEnum.INIT
            //请求失败
            if (userInfo.status != "200") {
                // status is compared as a string, so any value but "200" (for example "500") shows
                // the server's msg. The return then exits before any stored data changes.
                EventBus.getDefault().post(
                    EventBusDealToast(
                        userInfo.msg
                    )
                )
                return@catchLaunch
            }
            //删除所有老人
            elderRepository.deleteAllElder()
            //修改账号名称
            userRepository.updateUseAccountName(userInfo.body?.userInfo?.displayName ?: "")
            //保存电话号码
            userRepository.updateUserPhone(userInfo.body?.userInfo?.phoneNum ?: "")
            //保存登录用户，密码为空
            loginRepository.saveLoginUser(phone,"")
            //更新密码
            userRepository.updateUserPassword("")

            //是否绑定三方账号
            if(userInfo.body?.third != null && userInfo.body?.third!!.isNotEmpty()) {
                // An account counts as bound only if some entry has both isBind == 1 and thirdType
                // == 1. An entry with isBind=1 and thirdType=2, a null list or an empty list all
                // store false.
                var bean = userInfo.body?.third?.find {
                    return@find it.isBind==1&&it.thirdType==1
                }
                if(bean != null) {
                    userRepository.updateThird(true)
                }else {
                    userRepository.updateThird(false)
                }
            }else {
                userRepository.updateThird(false)
            }

            //修改账户userID
            userRepository.updateUseAccountID(userInfo.body?.userInfo?.accountId ?: "")
            //修改头像
            userRepository.updateUseAccountImage(userInfo.body?.userInfo?.headImage ?: "")
            //保存token
            loginRepository.updateToken(userInfo.body?.token ?: "")
            //请求成功
            requestStatus.value = NetWorkStatusEnum.SUCCESS
            // After this toast, register becomes true only if managerAddressList is non-null,
            // non-empty and has no null or blank entry. Navigation runs last.
            EventBus.getDefault().post(
                EventBusDealToast(
                    "登录成功"
                )
            )
            //重新初始化极光数据
            EventBus.getDefault().post(
                EventBusInitApplication(InitAppType.INIT_JPUSH)
            )
            //返回数据，判断是否有地址

            if(userInfo.body?.userInfo?.managerAddressList == null||(userInfo.body?.userInfo?.managerAddressList?.isEmpty()==true||userInfo.body?.userInfo?.managerAddressList?.any { it.isNullOrBlank() }==true)){
                //设置未选择地址
                loginRepository.updateRegister(false)
            }else{
                //已经绑定地址
                loginRepository.updateRegister(true)
            }
            //跳转主页
            MainNavigationJumpManage.goToMainPath(navHostController)
        }
    }
}
