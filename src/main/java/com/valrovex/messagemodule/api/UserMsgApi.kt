/*
 * Retrofit declarations for the message endpoints: marking a message read, marking and fetching a
 * work order's interactive records, paging the message list by category, and loading the
 * front-page summary. Every call is a suspend function that returns a ResponseBaseBean wrapper, so
 * callers must run it from a coroutine and unwrap the body themselves. The read-marking POSTs send
 * form-encoded fields, while the fetches pass query parameters.
 */
package com.valrovex.messagemodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.message.msg.MessageDetail
import com.valrovex.messagemodule.bean.FuncMessageBase
import com.valrovex.messagemodule.bean.MainMsgInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The paged category list fills FuncMessageBase items, and the interactive-record call supplies
 * the rows each item shows when expanded.
 */
interface UserMsgApi {


    /**
     * 标记已读
     */
    @POST("api/v1.0/message/read")
    @FormUrlEncoded
    suspend fun makeRead(
        @Field("readObjectId") readObjectId:String, //readObjectId	标记已读对象id(单条消息标记已读为recordId，试巡标记为試巡ID，测温相关标记为父母电子围栏中的ParentRecordId)
        @Field("readObjectType")readObjectType:String, // readObjectType	消息大类
        @Field("msgCategory")msgCategory:String,// msgCategory	子类型，读取消息列表时保存
    ): ResponseBaseBean<Any>


    /**
     * 工单互动记录已读
     */
    @POST("api/v1.0/message/interactive/read")
    @FormUrlEncoded
    suspend fun postReadMsgDealDetail(
        @Field("recordId")recordId:String,//工单消息ID：recordId
    ): ResponseBaseBean<Any>


    /**
     * 工单互动记录
     */
    @GET("api/v1.1/message/interactive-record")
    suspend fun requestMsgDealDetail(
        @Query("recordId") recordId:String,//工单消息ID：recordId
        @Query("currentPage")currentPage:Int=1,
        @Query("pageSize")pageSize:Int=500,
    ): ResponseBaseBean<MessageDetail>


    /**
     * 获取消息列表-分类型
     */
    @GET("api/v1.1/message/message-record")
    suspend fun requestMsgListByType(
        @Query("careObjectId") careObjectId:String,//用户ID：careObjectId，消息分类：msgCategory，当前页：currentPage，每页数据量：pageSize
        @Query("msgCategory")msgCategory:String,//orderForVisitor：探访    orderForHealth：体征  orderForMore：其他（订餐，餐食反馈等）   orderForDeviceIot：设备  orderForEnvironmentInspect：环境巡查 orderForSchedulingInspect：试巡
        @Query("currentPage")currentPage:Int,
        @Query("pageSize")pageSize:Int,
    ): ResponseBaseBean<PageT<FuncMessageBase>>





    /**
     * Takes only the care object id and returns every summary item in a single list, with no
     * paging.
     */
    @GET("api/v1.0/message/front-page")
    suspend fun requestMainMessages(@Query("careObjectId")careObjectId:String):ResponseBaseBean<BaseDataT<List<MainMsgInfo>>>

}
