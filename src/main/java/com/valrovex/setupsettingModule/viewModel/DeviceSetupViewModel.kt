/*
 * Holds the state shared by the device setup pages and exposes cold flows that fetch and submit
 * setup data through DeviceSetupRepository. The init fields should be set before loading, because
 * getRoomTemplateList and getOldInfo compare server data against initDeviceType and
 * initPositionType. Room templates are cached in roomTemplateList after the first non-empty load.
 * Old settings are published through oldInfo, and a successful submit publishes the new id through
 * configId. Navigation is requested by writing a PageFlag constant into jumpTo for observers to
 * act on.
 */
package com.valrovex.setupsettingModule.viewModel

import android.app.Application
import android.os.Environment
import android.text.TextUtils
import androidx.annotation.StringDef
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.bean.TemplateInfo
import com.valrovex.setupsettingModule.respository.DeviceSetupRepository
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeviceSetupViewModel @Inject constructor(
    val deviceSetupRepository: DeviceSetupRepository,
    val application: Application,
) : ViewModel() {

    /**
     * A string enumeration kept only in source, so lint can restrict jumpPageTo arguments to the
     * four page constants below.
     */
    @StringDef(
        PAGE_FUNCTION_PARMA,
        PAGE_PERSON_POSITION,
        PAGE_AREA_EDIT,
        PAGE_SITE_PHOTOS
    )
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class PageFlag

    companion object {
        const val PAGE_FUNCTION_PARMA = "function"
        const val PAGE_PERSON_POSITION = "position"
        const val PAGE_AREA_EDIT = "edit"
        const val PAGE_SITE_PHOTOS = "photo"
    }


    /**
     * Set to true once getOldInfo or getAreaInfo gets a 200 or 203 response; nothing in this class
     * resets it.
     */
    var hasDataInitSuccess = false
    var configId: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Cache for getRoomTemplateList: once it holds entries, later calls return it without a
     * request, whatever areaId is passed.
     */
    val roomTemplateList: MutableList<TemplateInfo> = mutableListOf()

    /**
     * 初始化设备型号
     */
    var initDeviceType: String? = null

    /**
     * 设置场景
     */
    var initPositionType: String? = null

    /**
     * 初始化
     */
    var initDeviceId: String? = null

    /**
     * 原来的设置
     */
    val oldInfo = MutableLiveData<TemplateInfo?>()

    //模板选择的模板
    val templateChoose = MutableLiveData<TemplateInfo?>()

    val jumpTo = MutableLiveData<String>()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun jumpPageTo(@PageFlag pageFlag: String) {
        jumpTo.value = pageFlag
    }

    /**
     * 获取房间模板列表
     * @param areaId String 房间Id
     */
    fun getRoomTemplateList(
        areaId: String
    ): Flow<MutableList<TemplateInfo>?> =
        flow<MutableList<TemplateInfo>?> {

            // The cache only receives filtered results, so an empty filter result leaves it empty
            // and the next call fetches again.
            if (roomTemplateList.isNotEmpty()) {
                emit(roomTemplateList)
            } else {
                val res = deviceSetupRepository.getRoomTemplates(areaId)
                if (res?.status == NetWorkConfig.STATUS_200) {
                    //成功
                    res.body?.data?.filterNotNull()?.let { reslist ->
                        roomTemplateList.clear()

                        // Keeps a template only when both fields are non-null and equal the init
                        // values. With initDeviceType "A" and initPositionType "wall", a template
                        // with ("A", "wall") stays and ("A", "floor") is dropped. If either init
                        // value is null, every template is dropped.
                        val filterData =
                            reslist.filterNot {
                                it.deviceIterationNumber == null || it.positionType == null ||//1.型号或者设置场景为空时，
                                        it.deviceIterationNumber != initDeviceType || it.positionType != initPositionType//2.之前设置的型号和场景不一样
                            }

                        roomTemplateList.addAll(filterData)

                    }
                    emit(roomTemplateList)
                } else if (res?.status == NetWorkConfig.STATUS_203) {
                    // A 203 fails the flow with the server message, or an empty one if there is
                    // none; any other non-200 status emits null instead.
                    throw Exception(res.msg ?: "")
                } else {
                    emit(null)
                }
            }
        }


    fun getOldInfo(configId: String): Flow<Boolean> = flow<Boolean> {
        val res = deviceSetupRepository.getOldConfigInfo(configId)
        if (res?.status == NetWorkConfig.STATUS_200) {
            // Both 200 and 203 count as a successful init; only other statuses throw.
            hasDataInitSuccess = true
            //有值，要对比当前所选的设备型号和场景信息，看是否与之前的设置相同。不同则要将模糊区和照片设置为空
            res.body?.let {
                val deviceType = it.deviceIterationNumber
                val scense = it.positionType
                // Assigning LiveData.value requires collecting this flow on the main thread. A
                // changed device type or position type invalidates the saved shielded areas and
                // photo, so they are cleared on the response object itself before it is published.
                oldInfo.value = if (initDeviceType != deviceType || initPositionType != scense) {
                    it.apply {
                        shieldedAreaList = null
                        photo = null
                    }
                } else {
                    it
                }
            }
            emit(true)
        } else {
            if (res?.status == NetWorkConfig.STATUS_203) {
                //无旧值
                hasDataInitSuccess = true
                emit(true)
            } else {
                throw Exception(res?.msg ?: "请求失败")
            }

        }
    }

    /**
     * Emits the saved barrier list on 200, or null on 203 when nothing was saved, and throws for
     * any other status.
     */
    fun getAreaInfo(configId: String): Flow<MutableList<BarrierInfo>?> {
        return flow<MutableList<BarrierInfo>?> {
            val res = deviceSetupRepository.getAreaInfo(configId)
            if (res?.status == NetWorkConfig.STATUS_200) {
                hasDataInitSuccess = true
                emit(res.body?.data)
            } else {
                if (res?.status == NetWorkConfig.STATUS_203) {
                    //无旧值
                    hasDataInitSuccess = true
                    emit(null)
                } else {
                    throw Exception(res?.msg ?: "请求失败")
                }

            }
        }
    }

    fun postAllInfo(info: TemplateInfo, fileList: ArrayList<String>): Flow<Boolean> {
        return flow<Boolean> {
            //图片压缩然后组装数据
            val netList = mutableListOf<String>()
            // Entries starting with "http" are already uploaded; the base image URL is removed,
            // ignoring case, so a URL made of the base URL plus img/a.jpg is stored as img/a.jpg.
            // Other entries are local paths passed to compressPic, which suspends until Luban
            // finishes.
            fileList.forEach {
                if (it.startsWith("http")) {
                    netList.add(it.replace(ConstantUtil.baseImageUrl, "", true))
                } else {
                    compressPic(it)
                }
            }
            info.photo = Gson().toJson(netList)
            val res = deviceSetupRepository.postFunctionParam(info)
            if (res?.status == NetWorkConfig.STATUS_200) {
                //设置成功通知到配置id获取
                try {
                    // The returned id goes to both the LiveData and info, so observers and later
                    // steps share it.
                    res.body?.configId?.let {
                        configId.value = it
                        info.configId = it
                    }
                    emit(true)
                } catch (exception: Exception) {
                    throw Exception(exception.message ?: "请求失败")
                }
            } else {
                throw Exception(res?.msg ?: "请求失败")
            }
        }
    }

    var postSuccess = false

    var firstStepPostData = MutableLiveData<TemplateInfo>()
    var secondStepPostData = MutableLiveData<MutableList<BarrierInfo>>()


    /**
     * Turns Luban's callbacks into a suspend call: onSuccess resumes with the compressed file and
     * onError resumes with the exception. The filter skips empty paths and GIF files, and
     * ignoreBy(200) sets the size below which Luban leaves an image uncompressed. Output goes to
     * the app's external Pictures directory.
     */
    suspend fun compressPic(path: String) = suspendCoroutine<File> {
        Luban.with(application)
            .load(File(path))
            .ignoreBy(200)
            .setTargetDir(
                application.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
            )
            .filter { path ->
                !(TextUtils.isEmpty(path) || path.lowercase().endsWith(".gif"))
            }.setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(filePath: File) {
                    it.resume(filePath)
                }

                override fun onError(e: Throwable) {
                    it.resumeWithException(e)
                }
            })
            .launch()
    }


}
