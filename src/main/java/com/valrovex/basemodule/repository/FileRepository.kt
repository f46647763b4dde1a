/*
 * Uploads one local file as a single multipart form part through a FileApi proxy built from the
 * injected Retrofit instance. The suspend call returns the server's StringReqData response as is,
 * and nothing here catches a failed request.
 */
package com.valrovex.basemodule.repository

import android.content.Context
import com.valrovex.basemodule.bean.StringReqData
import com.valrovex.basemodule.hiltModule.LbOkHttpRetrofit
import com.valrovex.basemodule.netApi.FileApi
import com.valrovex.basemodule.util.LogUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit

class FileRepository @Inject constructor(
    @LbOkHttpRetrofit
    private val retrofit: Retrofit,
    @ApplicationContext
    private val context: Context
) {

    /**
     * The proxy is created once, when the repository is constructed, and reused for every upload.
     */
    private val api = retrofit.create(FileApi::class.java)


    suspend fun updateFile(file: File): StringReqData {
        LogUtil.d("文件是 ${file.name}")

        val image: RequestBody = file.asRequestBody("text/plain".toMediaType())
        // The form field is named "file" and uses the file's own name as the filename, so the
        // server receives the local name unchanged.
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, image)
        val data = api.uploadFile(part)
        return data
    }
}
