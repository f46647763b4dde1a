/*
 * Runs an update download through the repository and checks the file against an expected MD5
 * before installing it. Notification and install requests pass straight through to the repository.
 */
package com.valrovex.downappmodule

import androidx.lifecycle.ViewModel

import com.valrovex.basemodule.encryption.Md5Util
import com.valrovex.basemodule.util.LogUtil

import javax.inject.Inject

class DownLoadVersionViewModel @Inject constructor(
    private val repository: DownLoadVersionRepository
) : ViewModel() {

    // 返回100表示已安装，-2表示文件不存在或md5不匹配，其余为下载结果
    suspend fun downApp(url:String,md5:String,downCallBack: (Int)->Unit): Int {
        val downFile = repository.downLoadFile(url,downCallBack)
        // Only a code of 100 leads to a file check; any other code is returned unchanged and the
        // file is not touched.
        if (downFile.first == 100) {
            if (downFile.second != null && downFile.second!!.exists()) {
                return if (Md5Util.MD5File(downFile.second!!).equals(md5)) {
                    // 100 is returned as soon as install is called, so the outcome of the install
                    // itself is not reported.
                    repository.install(downFile.second!!)
                    100
                } else {
                    LogUtil.d("md5匹配失败")
                    // The mismatched file is deleted before -2 is returned.
                    downFile.second!!.delete()
                    -2
                }
            }
            LogUtil.d("文件不存在")
            return -2
        }
        return downFile.first
    }

    fun updateNotificationProgress(progress: Int,downLoadUrl: String) {
        repository.updateNotificationProgress(progress, downLoadUrl)
    }

    fun installApp(url:String){
        repository.installAppFromUrl(url)
    }

    fun appIsDownLoadOver(url:String,md5:String):Boolean{
        return repository.appIsDownLoadOver(url,md5)
    }

}
