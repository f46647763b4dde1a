/*
 * Provides the service screen's state and launches its two uni-app mini programs through
 * DCUniMPSDK. Compose state holds the selected elder id, a paged health-case list, the menu
 * entries and a loading flag. A database observer clears the elder id and the pager whenever the
 * stored elder list becomes empty. Each launch runs in a fixed order: fetch the remote and stored
 * version info in parallel, hand both to downLoadUiApp, initialize the SDK if it is not yet
 * initialized, and then call a private open method. That method waits for the downloaded .wgt
 * file, builds a JSON pageData payload, releases the package to its run path and opens it.
 */
package com.valrovex.recordmodule.viewModel

import android.content.Context
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.valrovex.basemodule.bean.EventBusNetworkDeal
import com.valrovex.basemodule.bean.UniAppVersionRequest
import com.valrovex.basemodule.repository.UniVersionRepository
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.recordmodule.R
import com.valrovex.recordmodule.bean.HealthCaseListItemBean
import com.valrovex.recordmodule.pageData.HealthPageDataSource
import com.valrovex.recordmodule.repository.HealthCaseRepository
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.greenrobot.eventbus.EventBus

/**
 * Hilt injects an application context, which lives longer than any single screen, so keeping it in
 * the ViewModel does not hold on to an activity.
 */
@HiltViewModel
class ServiceViewModel
@Inject
constructor(
    @ApplicationContext val context: Context,
    val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val xkDataBase: XkDataBase,
    val moshi: Moshi,
    val unirepository: UniVersionRepository,
    private val repository: HealthCaseRepository
) : ViewModel() {
    // Inside this class the value is only ever cleared. It becomes null when the stored elder list
    // turns empty.
    var currentElderId = mutableStateOf<String?>(null)
    // Stays null until getHealthPageList runs, and becomes null again when no elders remain, so
    // observers should read null as "nothing to show".
    var pager = mutableStateOf<Flow<PagingData<HealthCaseListItemBean.DataBean>>?>(null)
    // Each entry pairs a mipmap resource id with its title. The list is filled once, in init.
    val menuList = mutableStateListOf<Pair<Int, String>>()
    // Set to true only when a package file is missing at open time. It is reset once the wait
    // ends, whether the file appeared or not.
    val showLoading = mutableStateOf(false)

    init {
        // collectLatest keeps observing for the ViewModel's whole lifetime. Only a null or empty
        // list acts. A non-empty list leaves the current elder and pager untouched.
        viewModelScope.catchLaunch {
            xkDataBase.elderDao.findEldersListFlow().collectLatest { data ->
                if (data.isNullOrEmpty()) {
                    currentElderId.value = null
                    pager.value = null
                }
            }
        }
        viewModelScope.catchLaunch {
            // Clearing first means the list holds exactly one copy of the entries from
            // getMenuList.
            menuList.clear()
            menuList.addAll(getMenuList())
        }

    }

    // ConstantUtil.isTestAccount is read when this is called. A test account gets one entry and
    // any other account gets four.
    suspend fun getMenuList(): List<Pair<Int, String>> {
        return if (ConstantUtil.isTestAccount) {
            listOf(R.mipmap.healthy_classroom to "健康课堂")
        } else {
            listOf(
                R.mipmap.healthy_classroom to "健康课堂",
                R.mipmap.door_to_door_services to "生活服务",
                R.mipmap.online_medical_inquiries to "在线问诊",
                R.mipmap.nursing_home to "养老地图",
            )
        }
    }


    // Each call replaces the pager with a new flow tied to careObjectId. The factory builds a
    // fresh HealthPageDataSource every time Paging invalidates. Pages hold 10 items. cachedIn
    // keeps pages already loaded while viewModelScope lives, so a collector that resubscribes does
    // not reload them.
    fun getHealthPageList(careObjectId: String) {
        pager.value =
            Pager(
                config = PagingConfig(pageSize = 10),
                pagingSourceFactory = {
                    HealthPageDataSource(
                        repository,
                        context,
                        careObjectId
                    )
                }
            )
                .flow
                .cachedIn(viewModelScope)
    }

    // The remote version (health-class package) and the stored version (B) are fetched
    // concurrently. The download step uses package type 1, and opening only starts after
    // downLoadUiApp returns. uniAppOpen still waits for the file instead of assuming it is
    // present.
    fun openUniApp(careObjectId: String, bean: HealthCaseListItemBean.DataBean? = null) {
        viewModelScope.catchLaunch {
            val uniVersionB =
                async {
                    unirepository
                        .getUniVersion("applet/healthClass/4.66/mp/healthClass.json")
                }
            val localVersionB = async { unirepository.getLocationUniVersionB() }
            // first() suspends until the flow emits and throws if the flow completes without
            // emitting. A null emission is replaced by a default UniAppVersionRequest.
            uniVersionB.await().first().let { versionB ->
                unirepository.downLoadUiApp(
                    versionB
                        ?: UniAppVersionRequest(),
                    localVersionB.await(),
                    1
                )
            }
            // If the SDK is already initialized, the app opens at once. Otherwise it opens from
            // the initialize callback, so openUniMP never runs before initialization finishes.
            val initialized = DCUniMPSDK.getInstance().isInitialize

            if (initialized) {
                uniAppOpen(careObjectId, bean)
            } else {
                val configuration =
                    DCSDKInitConfig.Builder()
                        .setCapsule(true)
                        .setMenuDefFontSize("16px")
                        .setMenuDefFontColor("#ff00ff")
                        .setMenuDefFontWeight("normal")
                        .setEnableBackground(false)
                        .build()
                DCUniMPSDK.getInstance().initialize(context, configuration) { uniAppOpen(careObjectId, bean) }
            }
        }
    }

    fun openUniAppLifeService(careObjectId: String, orgId: String) {
        viewModelScope.catchLaunch {
            val uniVersionB =
                async {
                    unirepository
                        .getUniVersion("applet/workOrder/4.66/mp/workOrder.json")
                }
            val localVersionB = async { unirepository.getLocationUniVersionC() }
            // Same flow as openUniApp, but for the work-order package (argument 2), compared with
            // its own stored version, and opened through uniAppOpenLifeService.
            uniVersionB.await().first().let { versionB ->
                unirepository.downLoadUiApp(
                    versionB
                        ?: UniAppVersionRequest(),
                    localVersionB.await(),
                    2,
                )
            }
            val initialized = DCUniMPSDK.getInstance().isInitialize

            if (initialized) {
                uniAppOpenLifeService(careObjectId, orgId)
            } else {
                val configuration =
                    DCSDKInitConfig.Builder()
                        .setCapsule(true)
                        .setMenuDefFontSize("16px")
                        .setMenuDefFontColor("#ff00ff")
                        .setMenuDefFontWeight("normal")
                        .setEnableBackground(false)
                        .build()
                DCUniMPSDK.getInstance().initialize(context, configuration) { uniAppOpenLifeService(careObjectId, orgId) }
            }
        }
    }

    // If the downloads directory is unavailable, the interpolated path contains
    // "null/uni_app_worker.wgt". The early return inside the coroutine keeps that path from being
    // used.
    private fun uniAppOpenLifeService(careObjectId: String, orgId: String) {
        val file =
            File(
                "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/uni_app_worker.wgt"
            )
        viewModelScope.catchLaunch {
            if (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) == null) return@catchLaunch
            if (!file.exists()) {
                showLoading.value = true
            }
            // Wait until the downloaded package is on disk
            var waits = 0
            while (!file.exists() && waits++ < 120) {
                // Polls every 500 ms for up to a minute: a download that fails writes no file.
                delay(500)
            }
            // Cleared on both outcomes, so a timeout does not leave the loading indicator shown.
            showLoading.value = false
            if (!file.exists()) return@catchLaunch
            // firstOrNull yields null if a preference flow completes without emitting. The token
            // then becomes "" in the payload, while accountId stays null.
            val token = loginSharePreferencesUtil.userToken.firstOrNull()
            val accountId = loginSharePreferencesUtil.userAccountID.firstOrNull()
            val openConfigXkConfig = UniMPOpenConfiguration()
            val uniMPReleaseConfiguration = UniMPReleaseConfiguration()
            // The work-order app always gets pageType "1". uniAppOpen instead picks "1" or "0"
            // depending on whether an article bean was passed.
            openConfigXkConfig.extraData.put("pageType", "1")
            val uniVersionC = unirepository.getLocationUniVersionC_Bean()
            // A null parse result leaves every version field of the payload null.
            val uniVersionCBean = moshi.adapter(UniAppVersionRequest::class.java).fromJson(uniVersionC)
            LogUtil.d("uniapp env${uniVersionCBean?.env}")
            // pageData is a JSON string nested in extraData. By default Moshi omits null fields,
            // so with only careObjectId "42" known the payload is
            // {"careObjectId":"42","token":""}.
            openConfigXkConfig.extraData.put(
                "pageData",
                moshi.adapter(
                    UniPageWork::class.java
                ).toJson(
                    UniPageWork(
                        careObjectId,
                        token ?: "",
                        accountId,
                        uniVersionCBean?.name,
                        uniVersionCBean?.version,
                        uniVersionCBean?.nowUrl,
                        uniVersionCBean?.appId,
                        uniVersionCBean?.env
                    )
                )
            )
            // Points the release step at the package file the wait loop just confirmed exists.
            uniMPReleaseConfiguration.wgtPath = file.path
            // A null or empty stored id falls back to the fixed id. The same finalPath is used for
            // both release and open, so the app opened is the one just released.
            val pathVersionCID = unirepository.getLocationUniVersionCId()
            val finalPath =
                if (pathVersionCID.isNullOrEmpty()) {
                    "YOUR_UNI_APP_ID_WORKER"
                } else {
                    pathVersionCID
                }
            // Only status 1 leads to openUniMP. Any other status ends silently. An exception from
            // openUniMP is printed and not rethrown.
            DCUniMPSDK.getInstance().releaseWgtToRunPath(finalPath, uniMPReleaseConfiguration) { status, _ ->
                if (status == 1) {
                    try {
                        DCUniMPSDK.getInstance().openUniMP(context, finalPath, openConfigXkConfig)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A "reLogin" event from the running mini program becomes an EventBus post of
            // EventBusNetworkDeal("402"), so subscribers elsewhere in the app handle it. All other
            // events are ignored.
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack { _, s, _, _ ->
                if (s == "reLogin") {
                    EventBus.getDefault().post(
                        EventBusNetworkDeal(
                            "402"
                        )
                    )
                }
            }
        }
    }

    // Uses the same wait, release and open sequence as uniAppOpenLifeService, but with the B
    // package file, the B version record and the B stored id.
    private fun uniAppOpen(careObjectId: String, bean: HealthCaseListItemBean.DataBean?) {
        val file =
            File(
                "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/uni_app_b.wgt"
            )
        viewModelScope.catchLaunch {
            if (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) == null) return@catchLaunch
            if (!file.exists()) {
                showLoading.value = true
            }
            // Wait until the downloaded package is on disk, for up to a minute: a download that
            // fails writes no file.
            var waits = 0
            while (!file.exists() && waits++ < 120) {
                delay(500)
            }
            showLoading.value = false
            if (!file.exists()) return@catchLaunch
            val token = loginSharePreferencesUtil.userToken.firstOrNull()
            val openConfigXkConfig = UniMPOpenConfiguration()
            val uniMPReleaseConfiguration = UniMPReleaseConfiguration()
            val uniVersionB = unirepository.getLocationUniVersionB_Bean()
            val uniVersionBBean = moshi.adapter(UniAppVersionRequest::class.java).fromJson(uniVersionB)

            openConfigXkConfig.extraData.put(
                "pageData",
                moshi.adapter(
                    UniPageDaUnitaBeanAriticle::class.java
                ).toJson(
                    UniPageDaUnitaBeanAriticle(
                        careObjectId,
                        token ?: "",
                        bean?.let { moshi.adapter(HealthCaseListItemBean.DataBean::class.java).toJson(bean) }
                            ?: "",
                        uniVersionBBean?.name,
                        uniVersionBBean?.version,
                        uniVersionBBean?.nowUrl,
                        uniVersionBBean?.appId,
                        uniVersionBBean?.env
                    )
                )
            )
            // For example, opening from a health-case item sends pageType "1", while opening from
            // the menu with no bean sends "0".
            if (bean != null) {
                openConfigXkConfig.extraData.put("pageType", "1")
            } else {
                openConfigXkConfig.extraData.put("pageType", "0")
            }
            uniMPReleaseConfiguration.wgtPath = file.path
            val pathVersionBID = unirepository.getLocationUniVersionBId()
            val finalPath =
                if (pathVersionBID.isNullOrEmpty()) {
                    "YOUR_UNI_APP_ID_B"
                } else {
                    pathVersionBID
                }
            DCUniMPSDK.getInstance().releaseWgtToRunPath(finalPath, uniMPReleaseConfiguration) { status, _ ->
                if (status == 1) {
                    try {
                        DCUniMPSDK.getInstance().openUniMP(context, finalPath, openConfigXkConfig)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack { _, s, _, _ ->
                if (s == "reLogin") {
                    EventBus.getDefault().post(
                        EventBusNetworkDeal(
                            "402"
                        )
                    )
                }
            }
        }
    }

    // The pageData payload for the health-class app. Its property names become the JSON keys sent
    // to the mini program, so renaming a property changes the payload.
    class UniPageDaUnitaBeanAriticle(
        val careObjectId: String,
        val token: String,
        val articleData: String? = null,
        var name: String?,
        var version: String?,
        var nowUrl: String?,
        var appId: String?,
        var env: String?,
    )


    // The pageData payload for the work-order app. It matches UniPageDaUnitaBeanAriticle except
    // that accountId replaces articleData.
    class UniPageWork(
        val careObjectId: String,
        val token: String,
        val accountId: String? = null,
        var name: String?,
        var version: String?,
        var nowUrl: String?,
        var appId: String?,
        var env: String?,
    )
}
