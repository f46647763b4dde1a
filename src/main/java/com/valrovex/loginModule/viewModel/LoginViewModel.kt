/*
 * Drives the login screens: password login, WeChat login, registration and password reset. Each
 * one checks its input, calls LoginRepository and reports progress through requestStatus and toast
 * events posted on EventBus. Successful password, WeChat and registration results all go through
 * loginSuccess, which stores the token and profile, clears push and elder data, sets the
 * registered flag and navigates to the main route. A password reset sends the user back to the
 * login route instead. The saved-account list and the prefilled name and password are Compose
 * state read by the UI, and haveLoginUserList is kept in sync from the repository for the
 * ViewModel's lifetime.
 */
package com.valrovex.loginmodule.viewModel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.basemodule.arouter.JpushService
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.repository.UserRepository
import com.valrovex.basemodule.room.LoginUserBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.OneShotEventBus
import com.valrovex.basemodule.util.PasswordVerificationUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.WechatShareUtils
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.loginmodule.bean.LoginBodyBean
import com.valrovex.loginmodule.bean.LoginStatusBean
import com.valrovex.loginmodule.repository.JpushRepository
import com.valrovex.loginmodule.repository.LoginRepository
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
    private val jpushRepository: JpushRepository,
    private val application: Application,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
    private val elderRepository: ElderCardRepository,
) : ViewModel() {

    /**
     * Request state for the screen: LOADING_Dialog once input passes validation, SUCCESS after a
     * 200 response, and INIT again on a null or non-200 result or through catchLaunch's first
     * lambda.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)

    /**
     * Holds the name and password fields, replaced as a whole through updateStatus, which
     * inputPreLoginResult also uses.
     */
    var loginStatus = mutableStateOf(LoginStatusBean("", ""))

    val haveLoginUserList = mutableStateOf(listOf<LoginUserBean>())

    init {
        // Collects saved logins while viewModelScope lives; collectLatest means each new list from
        // the repository replaces the previous one in haveLoginUserList.
        viewModelScope.catchLaunch {
            loginRepository.getAllLoginUser().collectLatest {
                haveLoginUserList.value = it
            }
        }
    }

    fun updateStatus(bean: LoginStatusBean) {
        loginStatus.value = bean
    }

    /**
     * 删除登录的用户信息
     */
    fun deleteLoginUser(phone: String) {
        viewModelScope.catchLaunch {
            loginRepository.deleteLoginUser(phone)
        }
    }

    /**
     * 使用微信登录
     */
    fun wechatLogin(navHostController: NavHostController) {
        // Returns with a toast before any listener is registered, so nothing is left waiting on
        // "weixin_login" when WeChat is absent.
        if (!WechatShareUtils.checkAppInstalled(application)){
            EventBus.getDefault().post(EventBusDealToast("未安装微信app"))
            return
        }
        //微信登录监听
        OneShotEventBus.registerEvent("weixin_login") {
            // The listener is registered before sendReq at the end of this method, so a result
            // posted under "weixin_login" after the request goes out has a handler; that result is
            // passed to weLogin.
            viewModelScope.catchLaunch {
                val bean = loginRepository.weLogin(it)

                // Only two statuses are acted on: 406 opens the bind-phone route with msg as the
                // open ID (empty if msg is null), and 200 completes login; any other status
                // changes no state and shows no toast.
                when(bean.status){
                    "406"->{
                        val openID = bean.msg ?:""
                        LoginNavigationJumpManage.gotoBindPhonePath(navHostController, openID)
                    }
                    "200"->{
                        // loginSuccess navigates away before SUCCESS is set and the toast is
                        // posted.
                        loginSuccess(bean, navHostController)
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                        EventBus.getDefault().post(EventBusDealToast("登录成功"))
                    }
                }
            }
        }
        // The auth request asks for the snsapi_userinfo scope with a fixed state string, using the
        // app ID from ConstantUtil.WECHAT_ID.
        val iwxapi = WXAPIFactory.createWXAPI(application, ConstantUtil.WECHAT_ID)
        //微信SDK部分代码
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_valrovex_login"
        iwxapi.sendReq(req)

    }

    /**
     * 登录成功数据的存储
     */
    private suspend fun loginSuccess(
        bean: ResponseBaseBean<LoginBodyBean>,
        navHostController: NavHostController
    ) {
        //设置token
        loginRepository.updateToken(bean.body?.token ?: "")
        //1、极光推送清理
        try {
            // The router lookup, the cast to JpushService and the clear call all run on the IO
            // dispatcher inside the try, so a missing service is swallowed too; an empty string is
            // sent when the account ID or registration ID is null.
            withContext(Dispatchers.IO){
                val jpushService = ARouter.getInstance().build("/jpush/init")
                    .navigation() as JpushService
                val accountId =  bean.body?.userInfo?.accountId ?: ""
                val registrationID = jpushService.getRegistrationID() ?: ""
                jpushRepository.jpushClear(accountId,registrationID)
            }
        }catch (e: Exception){
            //清理失败不影响后续登录流程
        }
        //2、设置未读消息
        refreshSharePreferenceUtil.refreshMessageUnreadNum("")
        //3、数据存储
        elderRepository.deleteAllElder()
        // Each profile field falls back to an empty string, so a null body still overwrites
        // previously stored values instead of keeping them.
        userRepository.updateUseAccountName(bean.body?.userInfo?.displayName ?: "")
        userRepository.updateUserPhone(bean.body?.userInfo?.phoneNum ?: "")
        userRepository.updateUseAccountID(bean.body?.userInfo?.accountId ?: "")
        userRepository.updateUseAccountImage(bean.body?.userInfo?.headImage ?: "")
        //4、判断是否绑定了微信
        val third = bean.body?.third?.find { it.isBind == 1&&it.thirdType == 1 }
        // True only when some third entry has isBind 1 and thirdType 1; a null body or list makes
        // find return null and stores false.
        if (third != null){
            userRepository.updateThird(true)
        }else{
            userRepository.updateThird(false)
        }
        //5、极光初始化
        EventBus.getDefault().post(EventBusInitApplication(InitAppType.INIT_JPUSH))
        //6、判断是否有管理的老人
        val managerAddressList = bean.body?.userInfo?.managerAddressList
        // A null or empty list stores false for the registered flag.
        if (managerAddressList.isNullOrEmpty()){//为空，需要注册 和绑卡
            loginRepository.updateRegister(false)
        }else{//不为空，判断 是否存在address为空的值

            // True is stored only if no entry is null or blank. Example: ["A", "B"] gives any =
            // false, and false != true holds, so true is stored; ["A", " "] gives any = true, so
            // false is stored.
            if (bean.body?.userInfo?.managerAddressList?.any { it.isNullOrBlank() } != true){
                loginRepository.updateRegister(true)
            }else{
                loginRepository.updateRegister(false)
            }
        }
        //7、页面跳转
        MainNavigationJumpManage.goToMainPath(navHostController)
    }

    /**
     * 预填列表的登录结果
     */
     fun inputPreLoginResult() {
        // Prefills only when both fields are blank, so text already typed into either one is kept;
        // first() reads the stored phone and password once instead of following later changes.
        viewModelScope.catchLaunch {
            //预填登录结果
            if (loginStatus.value.useName.isBlank() && loginStatus.value.password.isBlank()
            ) {
                updateStatus(
                    loginStatus.value.copy(
                        useName = userRepository.getUserPhone().first(),
                        password = userRepository.getUserPassword().first()
                    )
                )
            }
        }
    }
    /**
     * 用户登录
     */
    fun login(navHostController: NavHostController, userName: String, password: String) {
        // The first lambda given to catchLaunch puts requestStatus back to INIT, so the screen
        // also leaves LOADING_Dialog on that path.
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            // Checked before LOADING_Dialog is set, so rejected input never shows the loading
            // dialog.
            if (userName.isEmpty() || password.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("请输入用户名或密码"))
                return@catchLaunch
            }
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            // collectLatest cancels the block for an earlier emission when a newer one arrives,
            // even during the delay below, so only the last result runs to completion.
            loginRepository.login(userName, password).collectLatest {
                // A null result counts as a silent failure: the status returns to INIT and no
                // toast is shown.
                if (it == null) {
                    requestStatus.value = NetWorkStatusEnum.INIT
                } else {
                    if (it.status != "200") {
                        EventBus.getDefault().post(EventBusDealToast(it.msg))
                        requestStatus.value = NetWorkStatusEnum.INIT
                    } else {
                        // Keeps the loading dialog up for 3000 ms before any credentials are
                        // stored or loginSuccess runs.
                        delay(3000)
                        //存储登录状态
                        loginRepository.saveLoginUser(userName, password)
                        //存储密码
                        userRepository.updateUserPassword(password)
                        // 登录成功操作
                        loginSuccess(it, navHostController)
                        // The toast and SUCCESS come after loginSuccess has already navigated to
                        // the main route.
                        EventBus.getDefault().post(EventBusDealToast("登录成功"))
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    }
                }
            }
        }
    }

    /**
     * 用户注册
     */
    fun register(
        navHostController: NavHostController,
        userName: String,
        password: String,
        passwordSure: String,
        code: String
    ) {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            // Checks run in a fixed order and stop at the first failure, each with its own toast:
            // empty password, mismatch, password rule, empty phone number, empty code.
            if (password.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("密码信息为空"))
                return@catchLaunch
            }
            if (passwordSure != password) {
                EventBus.getDefault().post(EventBusDealToast("密码不一致"))
                return@catchLaunch
            }
            //密码规则
            if (PasswordVerificationUtil.passwordIsLegitimate(passwordSure,"") != 0) {
                // The rule is checked on passwordSure, which equals password at this point; any
                // non-zero result from passwordIsLegitimate rejects it.
                EventBus.getDefault().post(EventBusDealToast("密码由8~16位数字、大小写字母或符号组成，至少3种字符"))
                return@catchLaunch
            }
            if (userName.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("手机号信息丢失，请重新注册"))
                return@catchLaunch
            }
            if (code.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("验证码信息丢失，请重新注册"))
                return@catchLaunch
            }
            // Set only after every check has passed.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            //注册
            loginRepository.register(
                userName,
                password,
                code
            ).collectLatest {
                if (it == null) {
                    requestStatus.value = NetWorkStatusEnum.INIT
                } else {
                    if (it.status != "200") {
                        EventBus.getDefault().post(EventBusDealToast(it.msg))
                        requestStatus.value = NetWorkStatusEnum.INIT
                    } else {
                        // Unlike login, there is no delay, the toast is posted first, and
                        // loginSuccess (which navigates away) runs before the account and password
                        // are saved.
                        EventBus.getDefault().post(EventBusDealToast("注册成功"))
                        // 登录成功操作
                        loginSuccess(it, navHostController)
                        loginRepository.saveLoginUser(userName, password)
                        //存储密码
                        userRepository.updateUserPassword(password)
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    }
                }
            }
        }
    }

    /**
     * 忘记密码
     */
    fun forgetPassword(
        navHostController: NavHostController,
        userName: String,
        password: String,
        passwordSure: String,
        code: String
    ) {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            // Uses the same validation order and password rule as register; only the toasts for a
            // missing phone number or code differ.
            if (password.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("密码信息为空"))
                return@catchLaunch
            }
            if (passwordSure != password) {
                EventBus.getDefault().post(EventBusDealToast("密码不一致"))
                return@catchLaunch
            }
            //密码规则
            if (PasswordVerificationUtil.passwordIsLegitimate(passwordSure,"") != 0) {
                EventBus.getDefault().post(EventBusDealToast("密码由8~16位数字、大小写字母或符号组成，至少3种字符"))
                return@catchLaunch
            }
            if (userName.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("手机号信息丢失"))
                return@catchLaunch
            }
            if (code.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("验证码信息丢失"))
                return@catchLaunch
            }
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            loginRepository.forgetPassword(
                userName,
                password,
                code
            ).collectLatest {
                if (it == null) {
                    requestStatus.value = NetWorkStatusEnum.INIT
                } else {
                    // Success does not call loginSuccess: nothing is stored, and the user goes
                    // back to the login route to sign in with the new password.
                    if (it.status == "200") {
                        EventBus.getDefault().post(EventBusDealToast("修改密码成功，请重新登陆"))
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                        // Navigation happens after SUCCESS is set, the reverse of the order in the
                        // login success path.
                        LoginNavigationJumpManage.gotoLoginPath(navHostController)
                    } else {
                        EventBus.getDefault().post(EventBusDealToast(it.msg))
                        requestStatus.value = NetWorkStatusEnum.INIT
                    }
                }
            }
        }
    }
}
