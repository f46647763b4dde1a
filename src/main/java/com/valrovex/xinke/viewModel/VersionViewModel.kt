/*
 * Loads startup state for a version screen and keeps three mini-program packages up to date,
 * exposing the results as Compose state. getVersion hands its work to catchLaunch on
 * viewModelScope and sets LOADING_VIEW. It starts several repository reads at once, then handles
 * packages A, B and C one after another: it fetches each descriptor, stores its id and JSON, and
 * calls downLoadUiApp with index 0, 1 or 2. Finally it merges the first-use, login and register
 * values into statusBody on every emission of the version flow.
 */
package com.valrovex.xinke.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.UniAppVersionRequest
import com.valrovex.basemodule.repository.UniVersionRepository
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.xinke.bean.VersionStatusBean
import com.valrovex.xinke.repository.VersionRepository
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

@HiltViewModel
class VersionViewModel @Inject constructor(
    private val repository: VersionRepository,
    private val moshi: Moshi,
    private val uniRepository: UniVersionRepository// 直接注入 ViewModel
) : ViewModel() {

    /**
     * Starts at INIT and becomes LOADING_VIEW when getVersion runs. Each version emission sets it
     * to SUCCESS, in both branches.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    /**
     * The first positional field starts as true and the rest start empty or false. These
     * placeholders stay in place until the version flow emits.
     */
    val statusBody: MutableState<VersionStatusBean> = mutableStateOf(
        VersionStatusBean(
            true, "", "", false, false
        )
    )

    suspend fun getVersion() {
        viewModelScope.catchLaunch {
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW

            // These four reads start at once but are awaited only after the three package steps,
            // so they run while the packages are processed.
            val firstUse = async {
                repository.getIsFirstUse()
            }

            val version = async { repository.getVersion() }
            val isLogin = async { repository.getIsLogin() }

            val isRegister = async { repository.getIsRegister() }

            //统一管理小程序更新
            val getUniVersionA =
                async { uniRepository.getUniVersion("applet/healthData/4.66/mp/healthData.json") }
            val locationUniVersionA = async { uniRepository.getLocationUniVersionA() }
            // first() takes a single emission from the descriptor flow. A null emission becomes an
            // empty UniAppVersionRequest, so its appId is stored as "".
            val uniAppVersionRequest = getUniVersionA.await().first() ?: UniAppVersionRequest()
            uniRepository.setLocationUniVersionAId(uniAppVersionRequest.appId ?: "")
            val jsonA = moshi.adapter(UniAppVersionRequest::class.java).toJson(uniAppVersionRequest)
            uniRepository.setLocationUniVersionABean(jsonA)
            // Package A stores its id and JSON before downLoadUiApp, while B and C store them
            // afterwards. The last argument is the package index: 0, 1 or 2.
            uniRepository.downLoadUiApp(uniAppVersionRequest, locationUniVersionA.await(), 0)

            val getUniVersionB =
                async { uniRepository.getUniVersion("applet/healthClass/4.66/mp/healthClass.json") }
            val locationUniVersionB = async { uniRepository.getLocationUniVersionB() }
            val uniAppVersionRequestB = getUniVersionB.await().first() ?: UniAppVersionRequest()
            uniRepository.downLoadUiApp(uniAppVersionRequestB, locationUniVersionB.await(), 1)

            uniRepository.setLocationUniVersionBId(uniAppVersionRequestB.appId ?: "")
            val jsonB =
                moshi.adapter(UniAppVersionRequest::class.java).toJson(uniAppVersionRequestB)
            uniRepository.setLocationUniVersionBBean(jsonB)

            val getUniVersionC =
                async { uniRepository.getUniVersion("applet/workOrder/4.66/mp/workOrder.json") }
            val locationUniVersionC = async { uniRepository.getLocationUniVersionC() }
            val uniAppVersionRequestC = getUniVersionC.await().first() ?: UniAppVersionRequest()
            uniRepository.downLoadUiApp(uniAppVersionRequestC, locationUniVersionC.await(), 2)


            uniRepository.setLocationUniVersionCId(uniAppVersionRequestC.appId ?: "")
            val jsonC =
                moshi.adapter(UniAppVersionRequest::class.java).toJson(uniAppVersionRequestC)
            uniRepository.setLocationUniVersionCBean(jsonC)

            // The stored first-use value is used as lasteVersion, with "" when it is null.
            val savedVersion = firstUse.await().first()
            val loggedIn = isLogin.await().first()
            val registered = isRegister.await().first()

            LogUtil.d("isfirst $savedVersion  is login $loggedIn--$registered")

            // This flow is collected with collectLatest, so the coroutine stays here while it
            // emits. Every value writes state and sets SUCCESS; a null value or a status other
            // than "200" is treated as having no version data.
            version.await().collectLatest {
                // A null value or a non-"200" status, for example "500", sets the first field to
                // true and refreshes only the saved version, login and register flags. All other
                // fields keep their earlier values.
                if (it == null || it.status != "200") {
                    statusBody.value = statusBody.value.copy(
                        true,
                        lasteVersion = savedVersion ?: "",
                        isLogin = loggedIn ?: false,
                        isRegister = registered ?: false
                    )
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                } else if (it.status == "200") {
                    // Example: versionName "2.1" gives newVersion "V2.1", and a missing name gives
                    // just "V". A download path is prefixed with baseImageUrl only when it is
                    // present, otherwise the URL is "". A null isValidate gives true, and
                    // isUrgency must equal 1 for a forced update.
                    statusBody.value = statusBody.value.copy(
                        isLeastVersion = it.body?.isValidate ?: true,
                        lasteVersion = savedVersion ?: "",
                        newVersion = "V" + (it.body?.lastVersion?.versionName ?: ""),
                        isLogin = loggedIn ?: false,
                        isRegister = registered ?: false,
                        updateMes = it.body?.lastVersion?.versionUpdate ?: "",
                        fileMd5 = it.body?.lastVersion?.mdKey ?: "",
                        downLoadUrl = it.body?.lastVersion?.downloadUrl?.let { path -> ConstantUtil.baseImageUrl + path } ?: "",
                        isForceUpdate = it.body?.lastVersion?.isUrgency == 1
                    )
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                }

            }


        }

    }

}
