/*
 * Forwards message calls to a UserMsgApi proxy built from the @HttpRetrofit Retrofit instance and
 * returns the API results unchanged. Only requestMainMessages wraps its call in a flow. The list
 * request fixes the page size at 20, which MsgListSource uses to decide whether another page
 * exists.
 */
package com.valrovex.messagemodule.repository

import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.messagemodule.api.UserMsgApi
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit

class UserMsgRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit
) {
    /**
     * Created once per repository and shared by every method.
     */
    private var requestApi: UserMsgApi = retrofit.create(UserMsgApi::class.java)
    /**
     * 获取消息首页任务列表
     */
    suspend fun requestMainMessages(careObjectId: String) = flow {
        // Nothing is sent until the flow is collected. Each collection makes one request and emits
        // one value.
        emit(requestApi.requestMainMessages(careObjectId))
    }
    /**
     * 设置已读
     */
    suspend fun makeRead(readObjectId: String, readObjectType: String, msgCategory: String) = requestApi.makeRead(
        readObjectId,
        readObjectType,
        msgCategory
    )
    /**
     * 根据消息类型获取消息列表
     */
    suspend fun requestMsgListByType(careObjectId: String,
                            msgCategory: String,
                            currentPage: Int) = requestApi.requestMsgListByType(
        careObjectId,
        msgCategory,
        currentPage,
        20
    )
    /**
     * 查看消息处理详情
     */
    suspend fun requestMsgDealDetail(recordId: String) = requestApi.requestMsgDealDetail(recordId)
    /**
     * 标记消息处理详情已读
     */
    suspend fun postReadMsgDealDetail(recordId: String) = requestApi.postReadMsgDealDetail(recordId)
}
