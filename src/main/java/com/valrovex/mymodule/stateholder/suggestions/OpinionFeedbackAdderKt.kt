/*
 * Returns a suspend callback that takes an opinion text and a list of image URIs, then launches a
 * coroutine in the given scope to prepare and upload each image and afterwards submit the
 * feedback. Each image is resolved from its URI, compressed and uploaded. Each upload response
 * body is collected as a path string. Progress reaches the UI only through emitEvent as dialog
 * states: Loading first, then Done or Error, plus a toast when the server rejects the feedback.
 * The upload flow is collected to completion before the submission step starts.
 */
package com.valrovex.mymodule.stateholder.suggestions

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.UriUtils
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.compressFile
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.usecase.AddOpinionFeedbackUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 集合了上传图片和提交意见两个接口
 * 用于批量上传图片，并在上传完成后上传意见
 */
fun OpinionFeedbackAdder(
    coroutineScope: CoroutineScope,
    context: Context,
    emitEvent: suspend (event: SubmitSuggestionEvent) -> Unit,
    addOpinionFeedbackUseCase: AddOpinionFeedbackUseCase,
    fileRepository: FileRepository,
    deviceUtils: DeviceUtils,
    loginSharePreferencesUtil: LoginSharePreferencesUtil
): suspend (message: String, uriList: List<Uri>) -> Unit = { opinion, uriList ->
    coroutineScope.catchLaunch {
        // Holds one upload response body per successfully uploaded image; its size is compared
        // with uriList below to decide whether to submit.
        val fileList = arrayListOf<String>()
        emitEvent(
            SubmitSuggestionEvent.ShowDialog(AddOpinionFeedbackStatus.Loading)
        )
        // An exception thrown in any step ends this flow, so later images are not processed and
        // fileList stays shorter than uriList.
        uriList.asFlow()
            .onStart {
                LogUtil.d("OpinionFeedbackAdder 准备上传图片")
            }
            .map {
                // A URI that cannot be resolved, or resolves to a missing file, aborts the whole
                // batch instead of skipping that image.
                val file = UriUtils.getFileFromUri(context, it)
                if (file == null || !file.exists())
                    throw Exception("图片文件${file}不存在")
                LogUtil.d("OpinionFeedbackAdder 图片文件${file}存在，开始压缩")
                val filePath = file.absolutePath
                // The compressed file, not the original, is what flows on to be checked and
                // uploaded.
                compressFile(context, filePath).also { fileTemp ->
                    LogUtil.d("OpinionFeedbackAdder 压缩成功 压缩后的文件地址fileTemp=${fileTemp.absolutePath}")
                }
            }
            .flatMapMerge {
                if (!it.exists())
                    throw Exception("压缩图片文件${it.absolutePath}不存在")
                LogUtil.d("OpinionFeedbackAdder 压缩图片文件${it.absolutePath}存在，开始上传")
                // Pairs the compressed file with its upload response so the next step can both
                // delete the file and read the body.
                flowOf(it to fileRepository.updateFile(it))
            }
            .onEach {
                // The compressed file is deleted before the body is checked, so it is removed even
                // when the upload returned no body.
                if (it.first.exists())
                    it.first.delete()
                // A null body throws, which ends the flow like any other failure.
                fileList += it.second.body
                    ?: throw Exception("图片上传失败")
                LogUtil.d("OpinionFeedbackAdder 图片上传成功。添加图片地址至fileList：${it.second.body}，fileList.size=${fileList.size}")
            }
            .defineCatch {
                emitEvent(
                    SubmitSuggestionEvent.ShowDialog(AddOpinionFeedbackStatus.Error)
                )
            }
            .collect { }
        // Example: 3 URIs with only 2 uploaded skips submission; an empty uriList gives 0 == 0 and
        // submits with an empty JSON array.
        if (fileList.size == uriList.size) {
            // The phone number and account name are the first values of their flows, so this
            // suspends until each has emitted.
            addOpinionFeedbackUseCase(
                opinion = opinion,
                deviceType = 0,
                deviceModel = deviceUtils.getDeviceBrand(),
                deviceVersion = deviceUtils.getDeviceVersionName(),
                telephoneNum = loginSharePreferencesUtil.userPhone.first(),
                appVersion = deviceUtils.getVersionCode(context).toString(),
                name = loginSharePreferencesUtil.userAccountName.first(),
                file = Gson().toJson(fileList),
            )
                .onStart {
                    LogUtil.d("OpinionFeedbackAdder 全部图片上传成功。开始提交意见反馈")
                }
                .onEach { baseResponse ->
                    baseResponse?.result(
                        onSuccess = {
                            LogUtil.d("OpinionFeedbackAdder addOpinionFeedbackUseCase onSuccess")
                            launch {
                                // emitEvent is a suspend function, so it runs in a child coroutine
                                // launched from this scope.
                                emitEvent(
                                    SubmitSuggestionEvent.ShowDialog(AddOpinionFeedbackStatus.Done)
                                )
                            }
                        },
                        onFailure = {
                            LogUtil.d("OpinionFeedbackAdder addOpinionFeedbackUseCase onFailure error message=${it}")
                            launch {
                                // Within one coroutine, the Error dialog is emitted before the
                                // toast.
                                emitEvent(
                                    SubmitSuggestionEvent.ShowDialog(AddOpinionFeedbackStatus.Error)
                                )
                                // A null failure message falls back to a default text.
                                emitEvent(
                                    SubmitSuggestionEvent.ShowToast(it ?: "提交失败")
                                )
                            }
                        }
                    )
                }
                .defineCatch {
                    // Exceptions from the submission flow are reported as an Error dialog, like
                    // upload failures.
                    emitEvent(
                        SubmitSuggestionEvent.ShowDialog(AddOpinionFeedbackStatus.Error)
                    )
                }
                .launchIn(this)
        }
    }
}
