/*
 * Downloads a URL into a local file that may already hold part of it, resuming by writing after
 * the bytes already there, and returns an integer status paired with the file. The target file
 * comes from UrlFileUtil, the request goes through a DownloadApi built from the injected Retrofit,
 * and the body is copied into a RandomAccessFile in 1 KB chunks while whole-percent progress goes
 * to a callback. A separate helper moves a file or directory, creating the target's parent folders
 * first.
 */
package com.valrovex.deviceupdate.utils

import com.valrovex.basemodule.hiltModule.ImageRetrofit
import com.valrovex.basemodule.netApi.DownloadApi
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.UrlFileUtil
import java.io.File
import java.io.RandomAccessFile
import java.net.SocketException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import retrofit2.Response
import retrofit2.Retrofit

/**
 *  描述:  文件下载工具类
 */
class ZipFileNetWorkUtil @Inject constructor(
    @ImageRetrofit private val retrofit: Retrofit,
    private val downUtil: UrlFileUtil
) {

    /**
     * 断点续传下载文件
     * @param downloadUrl 下载地址
     * @param downCallBack 下载进度回调（百分比）
     * @return 状态码与文件：100 成功，0 无响应数据，-1 失败，-2 网络异常，-3 已取消
     */
    suspend fun getDownRequest(downloadUrl:String,downCallBack: (progress:Int)->Unit
    ): Pair<Int, File?> {
        LogUtil.d("文件下载为 $downloadUrl")
        if (downloadUrl.isNullOrEmpty()){
            return Pair(-1, null)
        }
        val file = downUtil.getUrlFile(downloadUrl)
        LogUtil.d("file文件 ${file?.absolutePath}")
        // The resume offset is the current file length, or 0 after creating a new empty file.
        var downloadedSize = if (file!= null && file.exists()) {
            // 获取已下载文件大小
            file.length()
        }else{
            file?.createNewFile()
            0L
        }
        // Both handles are declared outside the try so the catch block can close whatever was
        // opened before the failure.
        var openFile: RandomAccessFile? = null
        var openBody: ResponseBody? = null
        try {
            val downloadApi = retrofit.create(DownloadApi::class.java)
            val response: Response<ResponseBody> =
                downloadApi.downloadFile(downloadUrl )
            // 416: the range starts at the file's length, so the file on disk is already whole.
            if (response.code() == 416) return Pair(100, file)
            if (!response.isSuccessful) return Pair(-1, null)
            // 服务端未按断点返回(非206)时从头写入
            if (response.code() != 206) downloadedSize = 0L
            openBody = response.body()
            // This is the length of the body alone, the bytes still to come; OkHttp reports -1
            // when unknown, and the check further down then skips progress.
            var remainSize= response.body()?.contentLength() ?: 0
            LogUtil.d("下载进度的百分比  剩余大小$remainSize")
            if (response.body() != null) {
                // 保存到本地文件
                val body = response.body()?.byteStream()?: return Pair(0, null)
                val randomAccessFile = RandomAccessFile(file, "rw")
                openFile = randomAccessFile
                // 移动到断点位置
                randomAccessFile.seek(downloadedSize)
                // Truncating at the offset drops stale bytes past it, so a restart from 0 does not
                // leave old data at the end.
                randomAccessFile.setLength(downloadedSize)

                var  len = 0
                val buffer = ByteArray(1024)
                var currentSize =  downloadedSize
                var  progressLast = -1
                while (body.read(buffer).also { len = it } != -1) {
                    // Cancellation is checked once per chunk and ends with status -3 instead of an
                    // exception.
                    if (!currentCoroutineContext().isActive){
                        randomAccessFile.closeQuietly()
                        response.body()?.close()
                        return Pair(-3, null)
                    }
                    // 累加当前下载量
                    currentSize += len
                    randomAccessFile.write(buffer, 0, len)//写入文件
                    //当前进度百分比
                    if (remainSize > 0) {
                        // Example: 400 bytes on disk and 600 remaining; after 100 more bytes, 500
                        // * 100 / 1000 = 50 percent.
                        val progressLength =  ((currentSize * 100) / (remainSize + downloadedSize)).toInt()
                        if (progressLength != progressLast)downCallBack(progressLength)
                        // Starting at -1 makes the first percentage always fire; after that only a
                        // change in the value calls back.
                        progressLast = progressLength //后面进度都不小于前面的 所以设置为-1开始
                    }
                }
                randomAccessFile.closeQuietly()
                response.body()?.close()
            }
            return Pair(100, file)
        } catch (e: Exception) {
            openFile?.closeQuietly()
            openBody?.closeQuietly()
            // CancellationException is an Exception, so it is rethrown here to keep coroutine
            // cancellation working instead of turning it into a status code.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Socket errors map to -2 and every other exception maps to -1, with no file returned.
            if (e is SocketException) {
                // 网络异常
                return Pair(-2, null)
            } else {
                LogUtil.e(e.message + "--" + e.cause)
                return Pair(-1, null)
            }
        }
    }


    /**
     * 重命名文件
     */
    fun renameFileOrDirectory(sourcePath: String, targetPath: String):Boolean{
        val sourceFile = File(sourcePath)
        val targetFile = File(targetPath)

        if (!sourceFile.exists()) {
            LogUtil.d("Source file or directory does not exist.")
            return false
        }

        val targetDir = targetFile.parentFile
        if (targetDir != null && !targetDir.exists()) {
            // mkdirs creates every missing ancestor, not just the last folder.
            if (!targetDir.mkdirs()) {
                LogUtil.d("Failed to create target directory.")
                return false
            }
        }

        // renameTo reports failure by returning false rather than throwing, so this result mirrors
        // it directly.
        return if (sourceFile.renameTo(targetFile)) {
            LogUtil.d("Renamed successfully.")
            true
        } else {
            LogUtil.d("Failed to rename.")
            false
        }
    }
}
