package com.valrovex.basemodule.network

import com.valrovex.basemodule.hiltModule.FileRetrofit
import com.valrovex.basemodule.netApi.DownloadApi
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.UrlFileUtil
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.SocketException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import okhttp3.internal.closeQuietly
import retrofit2.Retrofit

/**
 * Stores a download at the file from downUtil, reusing any bytes it already holds as the offset
 * that the download appends after when the server sends a partial response.
 */
class FileNetWorkUtil @Inject constructor(
    @FileRetrofit private val retrofit: Retrofit,
    private val downUtil: UrlFileUtil){
    /**
     * 下载文件并回调下载进度
     * @param downloadUrl 下载路径
     * @param downCallBack 回调下载进度
     * @return 状态码与文件：100 成功，0 无数据流，-1 失败或路径为空，-2 网络异常，-3 已取消
     */
    suspend fun getDownRequest(
        downloadUrl: String?,
        downCallBack: ((Int) -> Unit)
    ): Pair<Int, File?> {
        LogUtil.d("文件下载为 $downloadUrl")
        // A null or empty URL returns -1 before any file is touched.
        if (downloadUrl.isNullOrEmpty()) return Pair(-1, null)
        val file = downUtil.getUrlFile(downloadUrl)
        LogUtil.d("file文件 ${file?.absolutePath}")
        // An existing file's length becomes the resume offset, and a missing file starts at 0.
        var downloadedLength = if (file?.exists() == true) {
            file.length()
        } else {
            file?.createNewFile()
            0L
        }
        var randomAccessFile: RandomAccessFile? = null
        var ins: InputStream? = null
        try {
            val api = retrofit.create(DownloadApi::class.java)
            val response = api.downloadFile(downloadUrl)
            // 416: the range starts at the file's length, so the file on disk is already whole.
            if (response.code() == 416) return Pair(100, file)
            if (!response.isSuccessful) return Pair(-1, null)
            if (response.code() != 206) downloadedLength = 0L
            var contentLength = response.body()?.contentLength() ?: 0L
            LogUtil.d("下载进度的百分比  剩余大小$contentLength")
            if (response.body() != null) {
                ins = response.body()?.byteStream() ?: return Pair(0, null)
                randomAccessFile = RandomAccessFile(file!!, "rw")
                // On a partial response, writing starts after the bytes already on disk, so the
                // earlier part is kept; otherwise the file is emptied first.
                randomAccessFile.setLength(downloadedLength)
                randomAccessFile.seek(downloadedLength)
                val data = ByteArray(1024)
                var total = 0L
                var count = 0
                var maxValue = -1
                while (ins.read(data).also { count = it } != -1) {
                    // Cancellation is checked once per 1 KB chunk. On cancel, the file and body
                    // are closed and -3 is returned.
                    if (currentCoroutineContext().isActive) {
                        total += count
                        randomAccessFile.write(data, 0, count)
                        // The offset is counted in both parts of the fraction. For example, with
                        // 200 bytes on disk, 800 to fetch and 400 read: (400+200)*100/(800+200) =
                        // 60.
                        // With no length given (-1) there is no percentage to report.
                        if (contentLength > 0) {
                            val progress = ((total + downloadedLength) * 100 / (contentLength + downloadedLength)).toInt()
                            // The callback fires only when the whole percentage changes, not once
                            // per chunk.
                            if (progress != maxValue){
                                downCallBack.invoke(progress)
                                maxValue = progress
                            }
                        }
                    } else {
                        randomAccessFile.closeQuietly()
                        response.body()?.close()
                        return Pair(-3, null)
                    }
                }
                randomAccessFile.closeQuietly()
                response.body()?.close()
            }
            return Pair(100, file)
        } catch (e: Exception) {
            randomAccessFile?.closeQuietly()
            ins?.closeQuietly()
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Socket errors map to -2. Every other exception maps to -1.
            if (e is SocketException){
                return Pair(-2, null)
            }
            LogUtil.e(e.message + "--" + e.cause)
            return Pair(-1, null)
        }
    }
}
