/*
 * Loads the dispose messages and the read-by list for one alarm, and posts new text, voice or
 * picture messages to it. getAlarmDealResult fetches both lists concurrently. It maps the messages
 * into dealList and tracks progress in netWorkStatusEnum, which the UI observes as Compose state.
 * It also stores the read list as a URL-encoded JSON string, which deCodeHaveRead turns back into
 * beans. Each send method uploads a file if one is needed, posts an AlarmDisponseBean with
 * disposeType 6, and calls getAlarmDealResult again on status "200". unReadNumber is set from
 * outside and consumed on the next successful load.
 */
package com.valrovex.alarmmodule.viewModel

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.AlarmReadListBean
import com.valrovex.alarmmodule.bean.MessageListItemBean
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.alarmmodule.ui.view.EnumMessType
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.UrlFileUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.compressFile
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

//处置消息
class DealResultViewModel @Inject constructor(
    private val alarmRepository: AlarmRepository,
    private val fileRepository: FileRepository,
    private val uriUtil: UrlFileUtil,
    private val dataBase: XkDataBase,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val alarmSharePreferenceUtil: RefreshSharePreferenceUtil,
    private val moshi: Moshi,
    @ApplicationContext private val context: Context
) : ViewModel() {

    //未读数量
    var unReadNumber = 0

    //网络状态
    val netWorkStatusEnum: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    //显示的处置消息列表
    val dealList = mutableStateOf(listOf<MessageListItemBean>())

    //阅读用户列表
    val personHaveRead = mutableStateOf(listOf<AlarmReadListBean.DataBean>())

    //阅读用户列表序列化并编码后的字符串
    var personHaveReadString = ""

    //获取 处置消息 和 已读列表
    fun getAlarmDealResult(alarmId: String) {
        // Both requests are started with async before either is awaited, so they run in parallel.
        // The current account id is read first because the mapping below uses it for isSelf. Any
        // exception resets the status to INIT.
        viewModelScope.catchLaunch(
            errorAction = {
                netWorkStatusEnum.value = NetWorkStatusEnum.INIT
            }, block = {
                netWorkStatusEnum.value = NetWorkStatusEnum.LOADING_VIEW
                val currentId = loginSharePreferencesUtil.userAccountID.first()
                val dealResultListResult = async { alarmRepository.getAlarmDealResult(alarmId) }
                val readPersonListResult = async { alarmRepository.getAlarmReadList(alarmId) }
                val dealResultList = dealResultListResult.await()
                val readPersonList = readPersonListResult.await()
                if (dealResultList.status != "200") {
                    // A non-"200" status still ends in SUCCESS, but dealList and the read list
                    // keep their previous values.
                    netWorkStatusEnum.value = NetWorkStatusEnum.SUCCESS
                    return@catchLaunch
                }
// 通知消息 刷新
                if (unReadNumber > 0) {
                    // Reset before notifying so that a later reload does not signal the unread
                    // change a second time. This only happens when the caller set a positive
                    // count.
                    unReadNumber = 0
                    alarmSharePreferenceUtil.upAlarmUnReadNumber(true)
                }
                readPersonList.body?.data.let {
                    // The plain let also runs when data is null; null becomes an empty list. The
                    // encoded string is rebuilt so it always matches personHaveRead.
                    personHaveRead.value = it ?: listOf()
                    encryptHaveRead(personHaveRead.value)
                }

                val sortResult = dealResultList.body?.data?.map {
//                   是否已读，自己已读
                    val modelItem = MessageListItemBean().let { model ->
                        model.mes = it.disposeContent ?: ""
                        model.name = it.disposeAccountName ?: ""
                        model.disposeAccountType = it.disposeAccountType
                        model.disposeContentDuration = it.disposeContentDuration
                        // Content type codes are 0 text, 1 voice and 2 picture, the same codes the
                        // send methods below use. Any other code is shown as text.
                        model.mesType = when (it.disposeContentType) {
                            0 -> EnumMessType.TEXT
                            1 -> EnumMessType.VOICE
                            2 -> EnumMessType.PICTURE
                            else -> EnumMessType.TEXT
                        }
                        model.headImage = it.headImage
                        model.time = it.disposeTime
                        // isSelf is true only when the sender id equals the stored account id.
                        model.isSelf = (it.disposeAccountId ?: "") == currentId
                        // Only isClick exactly equal to 1 counts as read.
                        model.isRead = it.isClick == 1
                        model.status = it.status
                        model.id = it.id ?: ""
                        model
                    }
                    modelItem
                } ?: listOf()

                dealList.value = sortResult
                netWorkStatusEnum.value = NetWorkStatusEnum.SUCCESS
            })
    }

    //参数序列化
    fun encryptHaveRead(list: List<AlarmReadListBean.DataBean>) {
        // The raw List adapter serialises the beans to JSON. URL encoding in UTF-8 turns the JSON
        // into one escaped string that deCodeHaveRead reverses.
        val result = moshi.adapter(List::class.java).toJson(list)
        personHaveReadString = URLEncoder.encode(result, "UTF-8")

    }

    //参数反序列
    fun deCodeHaveRead(string: String): List<AlarmReadListBean.DataBean>? {
        // Decoding must happen before parsing, because the stored string is URL-encoded.
        val result = URLDecoder.decode(string, "UTF-8")
        // A parameterised List<DataBean> type makes Moshi return typed beans rather than generic
        // maps.
        val type = Types.newParameterizedType(
            List::class.java,
            AlarmReadListBean.DataBean::class.java
        )
        val adapter = moshi.adapter<List<AlarmReadListBean.DataBean>>(type)
        // Returns null when the JSON is the literal null. Malformed JSON throws to the caller.
        return adapter.fromJson(result)
    }

    //文件上传
    fun updatePicture(uri: List<Uri?>, file: File? = null, alarmId: String) {
        // Waits 500 ms before handling the input. A camera file takes precedence, and in that case
        // the uri list is ignored.
        viewModelScope.catchLaunch(
            block = {
                delay(500)

                //来自拍照的数据
                if (file != null) {
                    SendImageAction(file, alarmId)
                    return@catchLaunch
                }

                //来自相册的文件，无法解析的用空文件代替
                uri.forEach { u ->
                    val realPath = u?.let { uriUtil.getLocalFileFromUri(context, it) ?: File("") }
                        ?: file ?: File("")
                    // Images are sent one after another in list order. A null Uri, or one that
                    // cannot be resolved, becomes File(""), which is still compressed and sent.
                    SendImageAction(realPath, alarmId)
                }
            })
    }

    /**
     * The compressed copy is uploaded, but the dimensions are read from the original path.
     */
    private suspend fun SendImageAction(realPath: File, alarmId: String) {

        //压缩 -》 上传
        val result = compressFile(context, realPath.absolutePath)
        val updateResult = fileRepository.updateFile(result)

        //读取图片宽高

        val option = BitmapFactory.Options()
        // With inJustDecodeBounds only the width and height are decoded, without loading the
        // pixels. If decoding fails, outWidth and outHeight stay at -1.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(realPath.absolutePath, option)
        LogUtil.d("--fileUrl--${updateResult.body}---${option.outWidth}")
        //发送处置消息
        val sendMesBean = AlarmDisponseBean().let {
            it.alarmId = alarmId
            it.disposeType = 6
            it.disposeContentType = 2
            // The size is halved with integer division; for example 4000×3000 is sent as
            // 2000×1500, and -1 becomes 0.
            it.photoWidth = option.outWidth / 2
            it.photoHeight = option.outHeight / 2
            // The uploaded file reference returned in the upload response body becomes the message
            // content.
            it.disposeContent = updateResult.body
            it
        }
        // Every emission with status "200" triggers a reload.
        alarmRepository.sendAlarmMes(sendMesBean)
            .collectLatest { result ->
                if (result?.status == "200") {
                    // If the list was empty before this send, the alarm refresh flag in
                    // preferences is also set.
                    if (dealList.value.isEmpty()) alarmSharePreferenceUtil.alarmNeedRefresh(true)
                    // getAlarmDealResult launches its own coroutine, so the reload runs
                    // independently of this collector.
                    getAlarmDealResult(alarmId)
                }
            }
    }

    //文件上传
    fun updateVideo(videoPath: String?, videoTime: Int, alarmId: String) {
        // A null path becomes File(""), which is still uploaded. videoTime is sent as the message
        // duration.
        viewModelScope.catchLaunch(
            block = {
                //发送录音
                val localFile = File(videoPath ?: "")
                LogUtil.d("file 录音 ${localFile.absolutePath}")
                val fileResult = fileRepository.updateFile(localFile)
                //发送处置消息
                val sendMesBean = AlarmDisponseBean().let {
                    it.alarmId = alarmId
                    it.disposeType = 6
                    // 1 marks a voice message, matching the mapping in getAlarmDealResult.
                    it.disposeContentType = 1
                    it.disposeContentDuration = videoTime
                    it.disposeContent = fileResult.body
                    it
                }
                alarmRepository.sendAlarmMes(sendMesBean)
                    .collectLatest {
                        if (it?.status == "200") {
                            // Same refresh rule as for pictures: the preference flag is set only
                            // when no messages were shown before.
                            if (dealList.value.isEmpty()) alarmSharePreferenceUtil.alarmNeedRefresh(true)
                            getAlarmDealResult(alarmId)
                        }
                    }
            }
        )
    }

    //文本内容
    fun updateText(text: String, alarmId: String) {
        viewModelScope.catchLaunch(
            block = {
                //发送处置消息
                val sendMesBean = AlarmDisponseBean().let {
                    it.alarmId = alarmId
                    it.disposeType = 6
                    // 0 marks text, and the text is sent as-is without any upload.
                    it.disposeContentType = 0
                    it.disposeContent = text
                    it
                }
                alarmRepository.sendAlarmMes(sendMesBean)
                    .collectLatest {
                        if (it?.status == "200") {
                            if (dealList.value.isEmpty()) alarmSharePreferenceUtil.alarmNeedRefresh(true)
                            withContext(Dispatchers.IO) { getAlarmDealResult(alarmId) }
                        }
                    }
            }
        )
    }


    //录音已读
    suspend fun makeRecorderReader(id: String): Boolean {
        // Returns true only for status "200". Exceptions from the repository reach the caller,
        // because this method is not wrapped in catchLaunch.
        return alarmRepository.makeRecorderRead(id).status == "200"
    }

    //撤销录音已读
    suspend fun revertRecorderReader(id: String): Boolean {
        // Same result rule as makeRecorderReader, applied to undoing the read mark.
        return alarmRepository.revertRecorderReader(id).status == "200"
    }

}
