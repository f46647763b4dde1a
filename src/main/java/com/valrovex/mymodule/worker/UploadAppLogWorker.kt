/*
 * Uploads a log file named by the worker's "filePath" input, then reports the returned server path
 * along with device and account details through the help-center repository. The worker fails early
 * if the file is missing or the upload returns no body. Otherwise its result follows whichever
 * result branch the report flow reaches last.
 */
package com.valrovex.mymodule.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.repository.HelpCenterRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 上传指定App日志
 */
class UploadAppLogWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val helpCenterRepository: HelpCenterRepository,
    private val fileRepository: FileRepository,
    private val deviceUtils: DeviceUtils,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // A missing key gives an empty path, which then goes to the existence check below.
        val filePath = inputData.getString("filePath") ?: ""
        val file = File(filePath)
        if (!file.exists()) {
            return Result.failure()
        }
        // Its body becomes logFilePath in the report, so a null body ends the work before any
        // report is sent.
        val updateFile = fileRepository.updateFile(file)
        if (updateFile.body == null) {
            return Result.failure()
        }
        // Starting at failure means the worker succeeds only if the success lambda runs; collect
        // finishes the flow before the return.
        var result1=Result.failure()
        // Each first() call suspends until the account or phone flow emits one value.
        helpCenterRepository.uploadAppLog(
            softwareType = "46",
            deviceSystemType = deviceUtils.getDeviceBrand(),
            deviceSystemVersion = deviceUtils.getDeviceVersionName(),
            appVersion = deviceUtils.getVersionCode(appContext).toString(),
            accountName = loginSharePreferencesUtil.userAccountName.first(),
            phoneNum = loginSharePreferencesUtil.userPhone.first(),
            logFilePath = updateFile.body ?: "",
            logType = "1"
        ).onStart {
            LogUtil.d("UploadAppLogWorker uploadAppLog onStart")
        }.onEach {
           // A null emission leaves result1 unchanged, and a later emission overwrites an earlier
           // one.
           it?.result({
               LogUtil.d("UploadAppLogWorker uploadAppLog onSuccess")
               result1=Result.success()
           },{
               LogUtil.d("UploadAppLogWorker uploadAppLog onFailure error message=${it}")
               result1=Result.failure()
           })
        }.defineCatch {
            // Errors caught from upstream also count as failure.
            result1=Result.failure()
        }.collect { }
        return result1
    }
}
