/*
 * Downloads a uni-app package in a WorkManager background job and moves the fetched file into one
 * of three fixed .wgt slots under the app's external Downloads directory. It then saves the new
 * version data in shared preferences. The download check, the rename and the preference write run
 * in that order, so a slot's saved version changes only after its file has been moved into place.
 */
package com.valrovex.basemodule.work

import android.content.Context
import android.os.Environment
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.valrovex.basemodule.network.FileNetWorkUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File

class UniAppDownLoadWork @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val fileDownUtil: FileNetWorkUtil,
    val sharePreference: SharePreferencesUtil
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {

        val downLoadUrl = inputData.getString("downLoadUrl") ?: ""
        // The slot index defaults to 0, so input without "uni_app" writes slot A. Any value other
        // than 0, 1 or 2 matches no branch, and the work still ends in success.
        val uniAppVersion = inputData.getInt("uni_app",0)
        val newVersionBean = inputData.getString("newVersionBean") ?: ""

        // Only the second element of the returned pair is used, and a null there makes the work
        // fail.
        val (_, second) = fileDownUtil.getDownRequest(downLoadUrl, {

        })

        LogUtil.d("开始uniapp $uniAppVersion" + "更新" + (second == null))

        if (second == null){
            return Result.failure()
        }

        when(uniAppVersion){
            0->{
                if (!second.renameTo(File("${appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/uni_app_a.wgt"))) return Result.failure()
                sharePreference.updateUniAppVersionA(newVersionBean)
            }
            1->{
                if (!second.renameTo(File("${appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/uni_app_b.wgt"))) return Result.failure()
                sharePreference.updateUniAppVersionB(newVersionBean)
            }
            2->{
                if (!second.renameTo(File("${appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/uni_app_worker.wgt"))) return Result.failure()
                sharePreference.updateUniAppVersionWorker(newVersionBean)
            }
        }

        LogUtil.d("开始uniapp更新完成")

        return Result.success()
    }
}
