/*
 * Groups the login, registration, password reset, message-code login and WeChat sign-in calls,
 * together with local storage of saved accounts and of token and registration flags. The
 * password-based calls encrypt the password with the injected factory first. They then return a
 * Flow built by catchFlow, whose block emits the server response. The message-code and WeChat
 * calls return the response directly from the suspend function. Saved accounts are written to and
 * read from the Room database's loginUserDao, while token and registration flags go through the
 * shared-preferences helper.
 */
package com.valrovex.loginmodule.repository

import android.app.Application
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.encryption.EncryptionResultFactory
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.room.LoginUserBean
import com.valrovex.basemodule.room.XkLoginDataBase
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchFlow
import com.valrovex.basemodule.util.toRequestBody
import com.valrovex.loginmodule.api.LoginApi
import com.valrovex.loginmodule.bean.LoginBodyBean
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Retrofit

class LoginRepository @Inject constructor(
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    @HttpRetrofit private val retrofit: Retrofit,
    private val encryPassword: EncryptionResultFactory,
    private val app: Application,
    private val deviceUtil: DeviceUtils,
    private val xkLoginDataBase: XkLoginDataBase
) {
    /**
     * Created once per repository instance and reused by every network method below.
     */
    private val api: LoginApi = retrofit.create(LoginApi::class.java)

    suspend fun login(userName: String, password: String): Flow<ResponseBaseBean<LoginBodyBean>?> {
        // Encryption, device lookups and the network call all run inside the catchFlow block, not
        // when login itself is called.
        return catchFlow {
            val encryptionResult = encryPassword.getEncryptionResult(password, app)
            val deviceBrand = deviceUtil.getDeviceBrand()
            val deviceVersionName = deviceUtil.getDeviceVersionName()
            // The version code is read using the Application and turned into a String before it is
            // passed to the API.
            val versionCode = deviceUtil.getVersionCode(app).toString()
            val uuid = deviceUtil.getDeviceUUID()
            val loginData = api.login(userName, encryptionResult,deviceBrand,deviceVersionName,versionCode,uuid)
            emit(loginData)
        }
    }

    suspend fun saveLoginUser(name: String, password: String) {
        // LoginUserBean takes the password first and the name second, the reverse of this method's
        // parameter order.
        xkLoginDataBase.loginUserDao.insertUser(LoginUserBean(password, name))
    }

    /**
     * This is not a suspend function because the DAO hands back a Flow, and callers read the list
     * by collecting it.
     */
    fun getAllLoginUser(): Flow<List<LoginUserBean>> = xkLoginDataBase.loginUserDao.findLoginUserList()

    suspend fun deleteLoginUser(phone: String) {
        xkLoginDataBase.loginUserDao.deleteUser(phone)
    }

    suspend fun register(
        userName: String,
        password: String,
        code: String
    ): Flow<ResponseBaseBean<LoginBodyBean>?> {
        return catchFlow {
            val encryptionResult = encryPassword.getEncryptionResult(password, app)
            // Unlike login, registration sends no device details, and the fixed value "44" is
            // passed as the last argument.
            val loginData = api.register(userName, encryptionResult, code,"44")
            emit(loginData)
        }
    }

    suspend fun forgetPassword(
        userName: String,
        password: String,
        code: String
    ): Flow<ResponseBaseBean<LoginBodyBean>?> {
        return catchFlow {
            val encryptionResult = encryPassword.getEncryptionResult(password, app)
            // Sends the new password, encrypted the same way as in login, together with the
            // verification code and no fixed extra value.
            val loginData = api.forgetPassword(userName, encryptionResult, code)
            emit(loginData)
        }
    }

    suspend fun updateToken(token: String) {
        loginSharePreferencesUtil.updateToken(token)
    }

    suspend fun updateRegister(value: Boolean) {
        loginSharePreferencesUtil.updateIsRegister(value)
    }

    /**
     * This call is not wrapped in catchFlow, so any exception from the Retrofit call reaches the
     * caller directly.
     */
    suspend fun messLogin(phone: String, code: String): ResponseBaseBean<LoginBodyBean> {
        return api.messageLogin(phone, code)
    }

    suspend fun wechatBind(
        phoneNum: String,
        authCode: String,
        ticket: String
    ): ResponseBaseBean<LoginBodyBean> {
        // The fields are sent as one request body built from name-value pairs, and thirdType and
        // accountType are fixed string values here.
        return api.weChatLoginBindPhone(
            toRequestBody(
                "phoneNum" to phoneNum,
                "authCode" to authCode,
                "ticket" to ticket,
                "thirdType" to "1",
                "accountType" to "44"
            )
        )
    }

    suspend fun weLogin(code: String):ResponseBaseBean<LoginBodyBean>{
        // Here thirdType and accountType are passed as numbers rather than the strings used in
        // wechatBind, so toRequestBody receives Int values.
        return api.weChatLogin(
            toRequestBody(
                "thirdType" to 1,
                "code" to code,
                "accountType" to 44
            )
        )
    }
}
