/*
 * Drives a help-center screen. UI intents enter through the action lambda, the registration ID is
 * kept in screen state, and one-shot dialog and toast events go out on a shared flow. There are
 * two log-upload paths, each reporting progress as ShowDialog statuses. uploadAppLogs zips the log
 * folder and hands the archive to a WorkManager worker, then mirrors the work state. startScan
 * runs a ten-second BLE scan, zips the scan log, uploads the archive, then submits a log record
 * built from the upload reply plus device and account details.
 */
package com.valrovex.mymodule.viewModel.helpcenter

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.basemodule.arouter.JpushService
import com.valrovex.basemodule.repository.FileRepository
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.ZipUtils
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.repository.HelpCenterRepository
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeEvent.ShowDialog
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeIntent.CopyRegisterID
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeIntent.GetRegisterID
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeIntent.UploadAppLogs
import com.valrovex.mymodule.worker.UploadAppLogWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * The injected context is the application context, so holding it here keeps no activity alive
 * across configuration changes.
 */
@HiltViewModel
class HelpCenterHomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val helpCenterRepository: HelpCenterRepository,
    private val deviceUtils: DeviceUtils,
    private val fileRepository: FileRepository,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val _event = MutableSharedFlow<HelpCenterHomeEvent>()
    val event = _event.asSharedFlow()

    private val _screenState = MutableStateFlow(HelpCenterHomeUiState())
    val screenState = _screenState.asStateFlow()

    /**
     * GetRegisterID runs synchronously on the caller's thread, while the other two intents start
     * coroutines in viewModelScope.
     */
    val action: (HelpCenterHomeIntent) ->Unit = { intent ->
       when(intent){
           is GetRegisterID ->{
               try {
                   // If the route yields null or a non-JpushService object, the cast throws and
                   // the catch leaves the screen state unchanged.
                   val jpushService = ARouter.getInstance().build("/jpush/init").navigation() as JpushService
                   val registerID = jpushService.getRegistrationID()
                   // A null ID is stored as an empty string, so the state field stays non-null.
                   _screenState.value = _screenState.value.copy(registerID = registerID ?: "")

                   Log.d("liwu","regist id$registerID    $jpushService")
               } catch (e: Exception) {
                   e.printStackTrace()
               }
           }
           is UploadAppLogs -> {
               viewModelScope.catchLaunch {
                   uploadAppLogs()
               }
           }
           is CopyRegisterID -> {
               viewModelScope.catchLaunch {
                   val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                   // Copies whatever ID the state holds at that moment, which is an empty string
                   // if GetRegisterID has not filled it.
                   clipboardManager.setText(_screenState.value.registerID)
                   _event.emit(HelpCenterHomeEvent.ShowToast("复制成功"))
               }
           }
       }
    }

    suspend fun startScan(btAdapter: BluetoothAdapter, scanCallBack: ScanCallback){
        _event.emit(ShowDialog(UploadAppLogsStatus.ScanLoading))
        val scanLeScanner = btAdapter.bluetoothLeScanner
        // Passing null filters reports every advertisement. If bluetoothLeScanner is null, no scan
        // starts, but the delay, zip and upload below still run.
        scanLeScanner?.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallBack)
        // The scan window is fixed at 10,000 ms, and this suspends the calling coroutine for that
        // whole time.
        delay(10000)
        btAdapter.bluetoothLeScanner?.stopScan(scanCallBack)
        _event.emit(ShowDialog(UploadAppLogsStatus.Loading))
        delay(500)
        val file = getScanLogFile()
        // Falls back to an empty string when getExternalFilesDir returns null.
        val externalAppFilePath = context.getExternalFilesDir("")?.absolutePath?:""
        withContext(Dispatchers.IO){
            ZipUtils.ZipFolder(file.path,externalAppFilePath,"scanLog")
        }
        // This path assumes ZipFolder writes a file named after its third argument plus ".zip"
        // into the target directory.
        val zipFile = File("$externalAppFilePath/scanLog.zip")
        val response = fileRepository.updateFile(zipFile)
        // The status is compared as the string "200". Any other value shows Error, removes both
        // files and skips the log submission.
        if (response.status != "200"){
//            上传日志文件错误
            _event.emit(ShowDialog(UploadAppLogsStatus.Error))
            zipFile.delete()
            file.delete()
            return
        }
        val deviceProduct = deviceUtils.getDeviceBrand()
        val deviceModel = deviceUtils.getDeviceVersionName()
        val appVersion = deviceUtils.getVersionCode(context).toString()
        val userAccount = loginSharePreferencesUtil.userAccountName.first()
        val userPhone = loginSharePreferencesUtil.userPhone.first()
        // The reply body of the file upload becomes the log field of the submitted record, or an
        // empty string if it is null.
        val log = response.body ?: ""
        val errorCode = "2"
        val moduleID = "46"
        // Each emission of the repository flow maps to Done or Error, and the zip and scan log are
        // deleted after each one.
        helpCenterRepository.uploadAppLog(moduleID,deviceProduct,deviceModel,appVersion,userAccount,userPhone, log,errorCode).collectLatest {
            if (it?.status =="200"){
//                提交日志成功
                _event.emit(ShowDialog(UploadAppLogsStatus.Done))
            }else {
//                提交日志失败
                _event.emit(ShowDialog(UploadAppLogsStatus.Error))
            }
            zipFile.delete()
            file.delete()
        }
    }

    /**
     * Only creates the parent directory; the returned File object does not create scanLog.txt
     * itself.
     */
    fun getScanLogFile(): File{
        val appPath = context.getExternalFilesDir("scanLog")
        if (appPath != null){
            if (!appPath.exists()){
                appPath.mkdirs()
            }
        }
        return File(appPath?.absolutePath +"/scanLog.txt")
    }

    private suspend fun uploadAppLogs(){
        _event.emit(ShowDialog(UploadAppLogsStatus.Loading))
        val appPath = context.getExternalFilesDir("log")
        val externalAppFilePath = context.getExternalFilesDir("")?.absolutePath?:""
        withContext(Dispatchers.IO){
            // The archive name "zipFile" must match the path handed to the worker below.
            ZipUtils.ZipFolder(appPath?.path,externalAppFilePath,"zipFile")
        }
        val workBuilder = OneTimeWorkRequest.Builder(UploadAppLogWorker::class.java)
        val workData = Data.Builder()
            .putString("filePath","$externalAppFilePath/zipFile.zip")
            .build()
        val upLoadWorkRequest = workBuilder.setInputData(workData).build()
            WorkManager.getInstance(context).enqueue(upLoadWorkRequest)

        // Emits on every work state change. SUCCEEDED and FAILED map to Done and Error, and all
        // other states, such as ENQUEUED or RUNNING, re-emit Loading.
        val workInfoLiveData = WorkManager.getInstance(context).getWorkInfoByIdFlow(upLoadWorkRequest.id)
        workInfoLiveData.collectLatest { workInfo ->
            when(workInfo?.state){
                WorkInfo.State.SUCCEEDED ->{
                    _event.emit(ShowDialog(UploadAppLogsStatus.Done))
                }
                WorkInfo.State.FAILED ->{
                    _event.emit(ShowDialog(UploadAppLogsStatus.Error))
                }
                else -> _event.emit(ShowDialog(UploadAppLogsStatus.Loading))
            }
        }
    }


}
