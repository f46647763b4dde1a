package com.valrovex.xinke.repository

import android.content.Context
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.LeastVersionReqBodyBean
import com.valrovex.basemodule.hiltModule.LbOkHttpRetrofit
import com.valrovex.basemodule.netApi.VersionApi
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchFlow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Retrofit

class VersionRepository @Inject constructor(
        private val loginSharePreference: LoginSharePreferencesUtil,
        private val sharePreference: SharePreferencesUtil,
        @ApplicationContext private val mContext: Context,
        private  val deviceutils:DeviceUtils,
        @LbOkHttpRetrofit private val testRetrofit: Retrofit){
    fun getIsFirstUse(): Flow<String?> {
        return sharePreference.isFirstUse
    }

    fun getIsLogin(): Flow<Boolean?> {
        return loginSharePreference.isLogin
    }

    fun getIsRegister(): Flow<Boolean?> {
        return loginSharePreference.isRegister
    }
    fun getVersion(): Flow<ResponseBaseBean<LeastVersionReqBodyBean>?> {
        return catchFlow {
            // A new service is created on each call, using the LbOkHttpRetrofit instance.
            val versionApi = testRetrofit.create(VersionApi::class.java)
            val meVersionCode = deviceutils.getVersionCode(mContext)
            // The local version code is sent as a string; the first argument is a fixed value.
            val cloudVersionInfo = versionApi.getVision("46", meVersionCode.toString())
            try {
                // The elvis binds tighter than <=, so this is (cloud ?: 0) <= local. validate is
                // true when the cloud version is not newer: cloud "12" with local 10 gives false.
                // A missing cloud code counts as 0 and gives true. A non-numeric code throws, and
                // isValidate stays unset.
                cloudVersionInfo?.body?.isValidate=cloudVersionInfo?.body?.lastVersion?.versionCode?.toInt() ?: 0 <= meVersionCode
            }catch (e:Exception){
                e.printStackTrace()
            }
            // Emitted even when isValidate could not be computed.
            emit(cloudVersionInfo)
        }
    }
}
