/*
 * Reports a failed device upgrade in two steps: the log file goes through FileRepository, and only
 * when that response has a non-null body is the failure record sent through
 * DeviceUpgradeRepository with the body as its file reference. @Singleton makes the injection
 * component share one instance.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.mymodule.repository.DeviceUpgradeRepository
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.flowOf

@Singleton
class UploadUpdateFailedLogUseCase @Inject constructor(
    private val repository: DeviceUpgradeRepository,
    private val fileRepository: FileRepository
) {
    // Uploads the file first, then reports the failure with the returned file reference
    suspend operator fun invoke(
        file: File,
        deviceCategory: Int,
        mac : String,
        currentVersion : String,
        logType : Int,
        upgradeVersion: String,
        photoDescribe : String,
        abnormalLog: String,
    ) =
        fileRepository.updateFile(file).body?.let {
            // The body is an argument here, so the report cannot start before the upload returns;
            // when body is null the report is skipped and flowOf(null) gives callers a one-item
            // flow emitting null.
            repository
                .uploadUpdateFailedLog(deviceCategory, mac, currentVersion, logType, it, upgradeVersion, photoDescribe , abnormalLog)
        } ?: flowOf(null)
}
