/*
 * Uploads one file as a multipart POST.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.StringReqData
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileApi {

    /**
     * The part supplies its own name and filename, and the reply is parsed directly into
     * StringReqData without the ResponseBaseBean wrapper.
     */
    @Multipart
    @POST("api/v1.0/familyApp/uploadFilePath")
    suspend fun uploadFile(@Part file: MultipartBody.Part): StringReqData

}
