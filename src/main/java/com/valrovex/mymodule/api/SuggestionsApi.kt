/*
 * Handles user feedback: submitting an opinion with device details, paging through past feedback,
 * loading the replies to one entry, marking them read and fetching an unread count.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface SuggestionsApi {
    /**
     * The form keys differ from the parameter names: feedbackContent is sent as opinion and
     * sysVersion as deviceVersion. Null fields are left out of the form, and file is a plain
     * string rather than a multipart upload.
     */
    @FormUrlEncoded
    @POST("api/v1.0/opinionFeedback")
    suspend fun addOpinionFeedback(
        @Field("opinion") feedbackContent: String?,
        @Field("deviceType") deviceType: Int,
        @Field("deviceModel") deviceModel: String?,
        @Field("deviceVersion") sysVersion: String?,
        @Field("telephoneNum") telephoneNum: String?,
        @Field("appVersion") appVersion: String?,
        @Field("name") name: String?,
        @Field("file") file: String?
    ): ResponseBaseBean<Any>

    @GET("api/v1.0/opinionFeedback/list")
    suspend fun getOpinionFeedbackList(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): ResponseBaseBean<OpinionFeedbackListBean>

    /**
     * Replies come back as a list of the nested FeedbackReply type.
     */
    @GET("api/v1.0/opinionFeedback/reply")
    suspend fun getOpinionFeedbackReply(
        @Query("feedbackId") feedbackId: String
    ): ResponseBaseBean<List<OpinionFeedbackListBean.OpinionFeedbackBean.FeedbackReply>>

    /**
     * Marks the replies of one feedbackId as read through a form-encoded PUT.
     */
    @FormUrlEncoded
    @PUT("api/v1.0/opinionFeedback/reply/read")
    suspend fun opinionFeedbackReplyRead(
        @Field("feedbackId") feedbackId: String
    ): ResponseBaseBean<Any>

    /**
     * The result is typed Any, so callers must cast or parse the count themselves.
     */
    @GET("api/v1.0/opinionFeedback/reply/unRead")
    suspend fun getOpinionFeedbackUnReadCount(): ResponseBaseBean<Any>

}
