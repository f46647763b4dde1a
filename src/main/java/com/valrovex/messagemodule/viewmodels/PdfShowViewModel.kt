/*
 * Downloads a message record's report file once per view model and exposes its progress and result
 * as Compose state. initData creates DownLoadInfo and starts startDownload. That method fetches
 * the file on the IO dispatcher through fileNetWorkUtil and moves it into the app's external
 * Downloads folder. It then stores the new path in downloadInfo and sets downLoadSuccess. A failed
 * fetch posts a toast event through EventBus.
 */
package com.valrovex.messagemodule.viewmodels

import android.content.Context
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.network.FileNetWorkUtil
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.catchLaunch
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus

class PdfShowViewModel @Inject constructor(
    private val fileNetWorkUtil: FileNetWorkUtil
) : ViewModel() {
    var downloadInfo: DownLoadInfo? = null
    var downloading = mutableStateOf(false)
    val downLoadSuccess = mutableStateOf(false)

    fun initData(context: Context,pdfUrl:String,recordId:String) {
        // Later calls keep the first URL and do not start another download.
        if (downloadInfo == null) {
            downloadInfo = DownLoadInfo(url = pdfUrl)
            startDownload(context, downloadInfo?.url ?: "", recordId)
        }
    }

    fun startDownload(
        context: Context,
        downloadUrl: String,
        newName: String
    ) {
        viewModelScope.catchLaunch({
            downloading.value = false
        }) {
            try {
                // The extension is the text after the last dot, so "report/x.pdf" gives "pdf".
                val fType = downloadUrl.split(".").lastOrNull() ?: "pdf"
                // With newName "42" and type "pdf" the target ends in "msg_report_42.pdf" inside
                // the external Downloads directory.
                val newFileName =
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + "/msg_report_" + newName + "." + fType
                flow {
                    val f =
                        fileNetWorkUtil.getDownRequest(ConstantUtil.baseImageUrl + downloadUrl) {
                            //下载进度回调
                        }
                    emit(f)
                }.flowOn(Dispatchers.IO).onStart {
                    downloading.value = true
                }.onCompletion {
                    downloading.value = false
                }.catch {
                    EventBus.getDefault().post(EventBusDealToast("文件下载失败!"))
                }.collect {
                    // The second element of the result is the downloaded file. A null file posts
                    // the failure toast instead.
                    val file = it.second
                    file ?: EventBus.getDefault().post(EventBusDealToast("文件下载失败!"))
                    file?.let { fd ->
                        val newFile = File(newFileName)
                        fd.renameTo(newFile)
                        // The path is stored before downLoadSuccess is set, so observers of the
                        // flag can read fileName.
                        downloadInfo?.fileName = newFileName
                        downLoadSuccess.value = true
                    }
                }
            } catch (e: Exception) {
                //下载异常忽略
            } finally {
                // This clears the flag on every exit, alongside onCompletion and the catchLaunch
                // error handler.
                downloading.value = false
            }
        }
    }

    class DownLoadInfo(
        var url:String? = null,
        var mdKey:String? = null,
        var fileName:String? = null
    )


}
