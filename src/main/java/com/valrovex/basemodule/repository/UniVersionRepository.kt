/*
 * Keeps downloaded app packages in step with server version info. getUniVersion fetches the remote
 * bean. downLoadUiApp compares it with a stored JSON copy of the local bean and, when needed,
 * hands the download to WorkManager as a one-time UniAppDownLoadWork request. The remaining
 * methods read the first value of, or update, one stored field for slot A, B or worker.
 */
package com.valrovex.basemodule.repository

import android.content.Context
import android.os.Environment
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valrovex.basemodule.bean.UniAppVersionRequest
import com.valrovex.basemodule.hiltModule.SourceRetrofit
import com.valrovex.basemodule.netApi.VersionApi
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchFlow
import com.valrovex.basemodule.work.UniAppDownLoadWork
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import retrofit2.Retrofit

class UniVersionRepository @Inject constructor(
    @ApplicationContext private val mContext: Context,
    @SourceRetrofit private val  resourceRetrofit: Retrofit,
    private val sharePreference: SharePreferencesUtil,
    private val  moshi: Moshi
) {


    /**
     * isUniAppA picks the slot: 0, 1 and 2 map to uni_app_a.wgt, uni_app_b.wgt and
     * uni_app_worker.wgt in the app's external Downloads directory. Any other value gives no file,
     * which forces a download.
     */
    fun downLoadUiApp(uniVersionAwait: UniAppVersionRequest, locationVersion: String?, isUniAppA:Int){

        // No stored version yet (a first start) gives no local bean, so the applet is downloaded.
        val  mLocationUniVersion = locationVersion?.takeIf { it.isNotBlank() }?.let { moshi.adapter(UniAppVersionRequest::class.java).fromJson(it) }

        val  file =  when(isUniAppA){
            0->  File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path+"/uni_app_a.wgt")
            1->  File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path+"/uni_app_b.wgt")
            2->  File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path+"/uni_app_worker.wgt")
            else ->
                null
        }
        // 如果为新版本又或者当前版本文件不存在


        if (uniVersionAwait.version != mLocationUniVersion?.version || file ==null|| !file.exists() ){
            // A download runs when the versions differ or the slot file is missing. For example,
            // local 1.0.2 against server 1.0.3 downloads, while equal versions with the file
            // present do nothing.
            LogUtil.d( "开始下载Uni_app $isUniAppA")
            // 更新方式为 1 时直接删除之前版本的文件
            if (uniVersionAwait.updateWay == 1&&file!=null) {
                file.delete()
            }
            val  inputData = OneTimeWorkRequest.Builder(UniAppDownLoadWork::class.java)
            // The worker gets the URL, the slot number under "uni_app" and the full server bean as
            // JSON under "newVersionBean".
            val data = Data.Builder().putString("downLoadUrl",uniVersionAwait.nowUrl).putInt("uni_app",isUniAppA)
                .putString("newVersionBean",moshi.adapter(UniAppVersionRequest::class.java).toJson(uniVersionAwait))
                .build()
            val  uniAppWork = inputData.setInputData(data).build()
            // This only enqueues and returns, reporting no result, and each passing call queues a
            // separate request.
            WorkManager.getInstance(mContext).enqueue(uniAppWork)
        }


    }






    /**
     * Each getter suspends until the preference flow yields its first value and returns that
     * snapshot.
     */
    suspend fun getLocationUniVersionA() = (sharePreference.uniAppVersionA.first())

    suspend fun getLocationUniVersionB() = (sharePreference.uniAppVersionB.first())

    suspend fun getLocationUniVersionC() = (sharePreference.uniAppVersionWorker.first())

    suspend fun setLocationUniVersionAId(id:String) { sharePreference.updateUniAppVersionAId(id) }

    suspend fun setLocationUniVersionBId(id:String) { sharePreference.updateUniAppVersionBId(id) }

    suspend fun setLocationUniVersionCId(id:String) { sharePreference.updateUniAppVersionCId(id) }

    suspend fun setLocationUniVersionABean(bean:String) { sharePreference.updateUniAppVersionA_Bean(bean) }

    suspend fun setLocationUniVersionBBean(bean:String) { sharePreference.updateUniAppVersionB_Bean(bean) }

    suspend fun setLocationUniVersionCBean(bean:String) { sharePreference.updateUniAppVersionC_Bean(bean) }

    suspend fun getLocationUniVersionAId() = (sharePreference.uniAppVersionAId.first())

    suspend fun getLocationUniVersionBId() = (sharePreference.uniAppVersionBId.first())

    suspend fun getLocationUniVersionCId() = (sharePreference.uniAppVersionCId.first())

    suspend fun getLocationUniVersionA_Bean() = (sharePreference.uniAppVersionA_Bean.first())

    suspend fun getLocationUniVersionB_Bean() = (sharePreference.uniAppVersionB_Bean.first())

    suspend fun getLocationUniVersionC_Bean() = (sharePreference.uniAppVersionC_Bean.first())



    fun getUniVersion(url:String): Flow<UniAppVersionRequest?> = catchFlow {
        // A new VersionApi proxy is created on every call, and the url is passed straight to
        // getUniAppVersion.
        val  api = resourceRetrofit.create( VersionApi::class.java)
      emit  (api.getUniAppVersion(url))
    }

}
