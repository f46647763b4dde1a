/*
 * Wraps the feedback endpoints of SuggestionsApi in coroutine flows: submitting feedback, paging
 * the feedback list and marking a feedback reply as read. The submit and mark-read methods return
 * plain flow builders, so no request is sent until a caller collects the flow, and each collection
 * sends the request again and emits its one response.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.util.catchFlow
import com.valrovex.mymodule.api.SuggestionsApi
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit

class SuggestionsRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit
) {

    /**
     * Built once at construction and shared by all three methods; the flow blocks read this
     * property only when they are collected, so reassigning the var changes which API those later
     * collections call.
     */
    var requestApi: SuggestionsApi = retrofit.create(SuggestionsApi::class.java)

    suspend fun addOpinionFeedback(
        opinion: String,
        deviceType: Int,
        deviceModel: String,
        deviceVersion: String,
        telephoneNum: String,
        appVersion: String,
        name: String,
        file: String
    ): Flow<ResponseBaseBean<Any>> = flow{
        // Runs inside the flow block on the collector's coroutine; plain flow adds no catching, so
        // an exception from the API call reaches the collector.
        val addOpinionFeedback = requestApi.addOpinionFeedback(
            opinion,
            deviceType,
            deviceModel,
            deviceVersion,
            telephoneNum,
            appVersion,
            name,
            file
        )
        emit(addOpinionFeedback)
    }

    /**
     * 获取意见反馈列表
     */
    suspend fun getOpinionFeedbackList(
        currentPage: Int,
        pageSize: Int
    ): Flow<ResponseBaseBean<OpinionFeedbackListBean>?> = catchFlow {
        // Unlike the other two methods, this one uses catchFlow and emits a nullable type, so
        // collectors have to handle a null response.
        val opinionFeedbackList = requestApi.getOpinionFeedbackList(currentPage, pageSize)
        emit(opinionFeedbackList)
    }

    /**
     * 意见反馈已读
     */
    suspend fun opinionFeedbackReplyRead(
        feedbackId: String
    ): Flow<ResponseBaseBean<Any>> {
        // The method itself only builds the flow; the read mark is sent when the flow is
        // collected.
        return flow {
            val opinionFeedbackReplyRead = requestApi.opinionFeedbackReplyRead(feedbackId)
            emit(opinionFeedbackReplyRead)
        }
    }
}
