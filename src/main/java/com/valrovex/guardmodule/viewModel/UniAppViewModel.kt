/*
 * Downloads and launches a packaged uni-app mini program for one care object's health page.
 * openUniApp fetches the remote and local version records concurrently, has the repository
 * download the package, then initializes the DCUniMPSDK singleton if needed before calling
 * uniappOpen. uniappOpen waits for the downloaded .wgt file, builds the launch extras (page type,
 * user token, elder photo, version data), releases the package to the run path and opens it once
 * the release reports code 1. showLoading is the only state the UI observes, and it is true only
 * while uniappOpen waits for the file.
 */
package com.valrovex.guardmodule.viewModel

import android.content.Context
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusNetworkDeal
import com.valrovex.basemodule.bean.UniAppVersionRequest
import com.valrovex.basemodule.bean.UniPageDaUnitaBean
import com.valrovex.basemodule.repository.UniVersionRepository
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.squareup.moshi.Moshi
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.greenrobot.eventbus.EventBus

class UniAppViewModel @Inject constructor(
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val xkDataBase: XkDataBase,
    private val repository: UniVersionRepository,
    private val moshi: Moshi
) : ViewModel() {

    /**
     * Compose state the screen reads to show a spinner; uniappOpen sets it to false on every path
     * that gets past the storage check.
     */
    val showLoading = mutableStateOf(false)

    fun openUniApp(
        context: Context, title: String, careObjectId: String, time: Long?,
        healthDeviceCategory: Int, deviceCategory: String, deviceIterationNumber: String
    ) {
        // Both version lookups start together with async, so the remote request and the local read
        // overlap before either is awaited.
        viewModelScope.catchLaunch {
            val uniappversion = async {
                repository
                    .getUniVersion("applet/healthData/4.66/mp/healthData.json") }
            val locationUniAppVersion = async { repository.getLocationUniVersionA() }
            // first() takes the first emission of the remote flow, and a null emission falls back
            // to an empty UniAppVersionRequest so the download call still receives a value.
            val uniAppVersionRequest = uniappversion.await().first()
                ?: UniAppVersionRequest()
            //下载uniapp应用
            repository.downLoadUiApp(uniAppVersionRequest, locationUniAppVersion.await(), 0)
            LogUtil.d("DCUniMPSDK.getInstance().isInitialize   ${DCUniMPSDK.getInstance().isInitialize}")
            // Opening directly is only possible once the SDK singleton reports it is initialized;
            // otherwise the open call is deferred into the initialize completion callback below.
            if (DCUniMPSDK.getInstance().isInitialize) {
                uniappOpen(context, careObjectId, title, time, healthDeviceCategory, deviceCategory, deviceIterationNumber)
            } else {
                val uniMPSDKInitConfiguration = DCSDKInitConfig.Builder()
                    .setCapsule(true)//设置关闭 开启：true 关闭：false
                    .setMenuDefFontSize("16px")//应用菜单字体大小
                    .setMenuDefFontColor("#ff00ff")//应用菜单字体颜色
                    .setMenuDefFontWeight("normal") //应用菜单字体粗细 normal | bold
                    .setEnableBackground(false)
                    .build()
                DCUniMPSDK.getInstance().initialize(context, uniMPSDKInitConfiguration) {
                    LogUtil.d("DCUniMPSDK InitFinished----$it")
                    uniappOpen(context, careObjectId, title, time, healthDeviceCategory, deviceCategory, deviceIterationNumber)
                }
            }
        }
    }


    /**
     * The healthy parameter receives openUniApp's title, and it selects which health page the mini
     * program opens on.
     */
    private fun uniappOpen(
        context: Context, careObjectId: String, healthy: String, time: Long?,
        healthDeviceCategory: Int, deviceCategory: String, deviceIterationNumber: String,
    ) {
        // The File is built before the null check, so a null directory would produce a path
        // starting with "null"; the check below returns before that path is used.
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val fileApp = File("${externalFilesDir?.path}/uni_app_a.wgt")
        viewModelScope.catchLaunch {
            if (externalFilesDir == null) {
                LogUtil.d("DCUniMPSDK external files dir unavailable")
                showLoading.value = false
                return@catchLaunch
            }
            // The spinner is raised only when the package is not yet on disk, so an already
            // downloaded file opens without it flashing.
            if (!fileApp.exists()) {
                showLoading.value = true
            }
            // Wait until the downloaded package is present
            var waits = 0
            // waits++ is a post-increment, so at most 120 delays of 500 ms run, about 60 seconds;
            // for example a file that appears after 1.2 seconds ends the loop after 3 polls.
            while (!fileApp.exists() && waits++ < 120) {
                // Polls every 500 ms for up to a minute: a download that fails writes no file.
                delay(500)
            }
            showLoading.value = false
            // If the file never appears, the launch is silently dropped after the loading state
            // has already been cleared.
            if (!fileApp.exists()) return@catchLaunch
            val token = loginSharePreferencesUtil.userToken.firstOrNull()
            // A missing elder record leaves the photo as an empty string rather than null in the
            // page data.
            val elderBean = xkDataBase.elderDao.findElderByCareObjectId(careObjectId)
            val elderPhoto = elderBean?.photo ?: ""
            val uniopenconfiguration = UniMPOpenConfiguration()
            val wgtConf = UniMPReleaseConfiguration()
            // Each known title maps to a fixed pageType string, and any unlisted title falls to
            // the else branch and gets "0".
            when (healthy) {
                "血氧" -> uniopenconfiguration.extraData.put("pageType",
                    "1")//血氧
                "心率" -> uniopenconfiguration.extraData.put("pageType",
                    "0")//心率

                "血压" -> uniopenconfiguration.extraData.put("pageType",
                    "2")//血压

                "血糖" -> uniopenconfiguration.extraData.put("pageType",
                    "3")//血糖

                "呼吸" -> uniopenconfiguration.extraData.put("pageType",
                    "4")//呼吸

                "睡眠" -> uniopenconfiguration.extraData.put("pageType", "5")//睡眠

                "计步" -> uniopenconfiguration.extraData.put("pageType", "6")//计步

                "离家" -> uniopenconfiguration.extraData.put("pageType", "7")//离家

                "大解" -> uniopenconfiguration.extraData.put("pageType", "8")//大解

                "在床" -> uniopenconfiguration.extraData.put("pageType", "9")//在床

                "入厕" -> uniopenconfiguration.extraData.put("pageType", "10")//入厕

                "夜尿" -> uniopenconfiguration.extraData.put("pageType",
                    "11")//夜尿

                "体温" -> uniopenconfiguration.extraData.put("pageType",
                    "12")//体温

                "压力" -> uniopenconfiguration.extraData.put("pageType", "13")//压力

                "心电" -> uniopenconfiguration.extraData.put("pageType",
                    "14")//心电
                "体脂率" -> uniopenconfiguration.extraData.put("pageType",
                    "17")//体脂率
                "总胆固醇" -> uniopenconfiguration.extraData.put("pageType",
                    "18")//总胆固醇
                "甘油三酯" -> uniopenconfiguration.extraData.put("pageType",
                    "16")//甘油三酯
                "尿酸" -> uniopenconfiguration.extraData.put("pageType",
                    "19")//尿酸
                else -> uniopenconfiguration.extraData.put("pageType", "0")//默认心率
            }
            // This check runs after the when, so any title containing this substring ends with
            // pageType "15" and overrides whatever the when put in.
            if (healthy.contains("血红蛋白")) {
                uniopenconfiguration.extraData.put("pageType",
                    "15")
            }
            uniopenconfiguration.path = null  //入口页
            // A stored app id that is null or empty is replaced by the fixed fallback id, so
            // releasing and opening always use the same non-null id.
            val currentAppId = repository.getLocationUniVersionAId().takeIf {
                !it.isNullOrEmpty()
            }?:"__UNI__XXXXXXX"
            val locationUniAppABean = repository.getLocationUniVersionA_Bean()
            // fromJson can yield null, and every version field is then passed as null through the
            // safe calls.
            val uniappVersion = moshi.adapter(UniAppVersionRequest::class.java).fromJson(locationUniAppABean)
            LogUtil.d("uniapp env")
            val uniPageDaUnitaBean =
                UniPageDaUnitaBean(
                    careObjectId,
                    token ?: "",
                    elderPhoto,
                    time ?: 0L,
                    healthDeviceCategory,
                    deviceCategory,
                    deviceIterationNumber,
                    uniappVersion?.name,
                    uniappVersion?.version,
                    uniappVersion?.nowUrl,
                    uniappVersion?.appId,
                    uniappVersion?.env
                )
            // The whole UniPageDaUnitaBean is serialized with Moshi into a single JSON string
            // under pageData.
            uniopenconfiguration.extraData.put("pageData",
                moshi.adapter(UniPageDaUnitaBean::class.java)
                    .toJson(uniPageDaUnitaBean))
            wgtConf.wgtPath = fileApp.path
            // Releasing the .wgt to the run path is asynchronous; the mini program is opened only
            // inside the callback, and only when it reports code 1.
            DCUniMPSDK.getInstance()
                .releaseWgtToRunPath(
                    currentAppId,
                    wgtConf
                ) { i: Int, o: Any? ->
                    LogUtil.d("DCUniMPSDK releaseWgtToRunPath----$i---$o")
                    if (i == 1) {
                        // Exceptions from openUniMP are caught and logged here because they are
                        // thrown on the SDK callback rather than inside the coroutine.
                        try {
                            DCUniMPSDK.getInstance()
                                .openUniMP(context, currentAppId, uniopenconfiguration)
                            DCUniMPSDK.getInstance().isExistsApp("")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtil.d("DCUniMPSDK Exception----" + e.message)
                        }
                    }
                }

            // The event callback is set again on every launch; a "reLogin" event from the mini
            // program is turned into an EventBus post carrying "402" for other app code to handle.
            DCUniMPSDK.getInstance()
                .setOnUniMPEventCallBack { _, event, _, _ ->
                    if (event == "reLogin") {
                        EventBus.getDefault()
                            .post(EventBusNetworkDeal("402"))
                    }
                }
        }

    }
}
