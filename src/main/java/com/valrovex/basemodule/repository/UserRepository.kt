/*
 * Acts as the data layer for the signed-in user: the account name, ID, image, phone and password
 * are read as Flows from LoginSharePreferencesUtil, and the update methods write those values and
 * a third-party-login flag through it. Profile and family GPS data go to the server through
 * UserApi. The network methods return cold flow builders, so no request is sent until a collector
 * starts, and each new collection repeats the request.
 */
package com.valrovex.basemodule.repository

import com.google.gson.Gson
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.bean.address.PositionStrPoint
import com.valrovex.basemodule.bean.user.UserInfoBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.netApi.UserApi
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class UserRepository @Inject constructor(
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    @HttpRetrofit private val retrofit: Retrofit
) {

    /**
     * Created once per repository instance from the Retrofit qualified by HttpRetrofit, so every
     * network method here shares this single UserApi proxy.
     */
    private val requestApi = retrofit.create(UserApi::class.java)

    // 获取账号信息
    fun getUserPhone(): Flow<String> = loginSharePreferencesUtil.userPhone

    suspend fun updateUserPhone(value: String) {
        loginSharePreferencesUtil.updateUserPhone(value)
    }

    fun getUserPassword(): Flow<String> = loginSharePreferencesUtil.password

    fun getUserAccountImage(): Flow<String> = loginSharePreferencesUtil.userAccountImage

    suspend fun updateUserPassword(value: String) {
        loginSharePreferencesUtil.updateUserPassword(value)
    }

    fun getUserAccount(): Flow<String> = loginSharePreferencesUtil.userAccountName

    suspend fun updateThird(haveThirdLogin: Boolean) {
        loginSharePreferencesUtil.updateHaveThirdLogin(haveThirdLogin)
    }

    suspend fun loginSuccess() {
    }

    suspend fun updateUseAccountName(value: String) {
        loginSharePreferencesUtil.updateUseAccountName(value)
    }

    suspend fun updateUseAccountID(value: String) {
        loginSharePreferencesUtil.updateUseAccountID(value)
    }

    suspend fun updateUseAccountImage(value: String) {
        loginSharePreferencesUtil.updateUseAccountImage(value)
    }

    //获取用户信息
    suspend fun requestCurrentUserInfo(): Flow<ResponseBaseBean<UserInfoBean>> = flow {

        // Emits a single response; an exception from the call reaches the collector because no
        // catch is applied here.
        emit(requestApi.getCurrentUserInfo())
    }

    //更新用户信息
    suspend fun postCurrentUserInfo(userInfo: UserInfoBean) = flow {

        // Gson serialises the whole bean into a UTF-8 JSON body, so the bean's serialised field
        // names must match what the server expects.
        val requestBody =
            Gson().toJson(userInfo).toRequestBody("application/json;charset=utf-8".toMediaType())

        emit(requestApi.postCurrentUserInfo(requestBody))
    }

    suspend fun requestFamilyGPS(): Flow<ResponseBaseBean<PositionStrPoint>> = flow {
        emit(requestApi.getFamilyGPS())
    }


    suspend fun postFamilyGPS(positionInfo: PositionPoint) = flow {
        // Null coordinates or a null coordinate system are sent as empty strings rather than left
        // out; for example, longitude 116.4 with a null latitude goes out as "116.4" and "".
        emit(
            requestApi.postFamilyGPS(
                positionInfo.longitude?.toString() ?: "",
                positionInfo.latitude?.toString() ?: "",
                positionInfo.coordinateSys ?: ""
            )
        )
    }

}
