/*
 * Manages a user's family members (care objects) and the guardians who follow them. Reads use GET
 * with query parameters. Writes are form-encoded: edit is sent as PUT, while delete, follow,
 * unfollow and guardian removal are sent as POST to separate paths. Every call returns a
 * ResponseBaseBean, typed Any for writes whose payload goes unused. The whitelist range call pages
 * its results with currentPage and pageSize passed as strings.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.CanChooseWhiteList
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface FamilyElderApi {
    /**
     * 获取家人信息
     */
    @GET("api/v1.0/elder/family")
    suspend fun requestFamilyElderList(): ResponseBaseBean<BaseDataT<List<FamilyElderInfo>>>

    /**
     * 可用的设备
     */
    @GET("api/v2.0/whitelist/range")
    suspend fun canChooseWhiteList(
        @Query("careObjectId") careObjectId: String?,
        @Query("deviceCategory") deviceCategory: String?,
        @Query("currentPage") currentPage: String?,
        @Query("pageSize") pageSize: String?
    ): ResponseBaseBean<PageT<CanChooseWhiteList>>

    /**
     * 编辑亲人
     */
    @PUT("api/v1.0/elder/family")
    @FormUrlEncoded
    suspend fun editFamilyElder(
        @Field("careObject") careObject: String?,
        @Field("emergencyContacts") emergencyContacts: String?,
        @Field("otherContacts") otherContacts: String?,
    ): ResponseBaseBean<Any>

    /**
     * 删除亲人
     */
    @POST("api/v1.0/elder/family/delete")
    @FormUrlEncoded
    suspend fun deleteFamilyElder(
        @Field("careObjectId") careObjectId: String?
    ): ResponseBaseBean<Any>

    /**
     * 关注亲人
     */
    @POST("api/v1.0/elder/contact")
    @FormUrlEncoded
    suspend fun followElder(
        @Field("careObjectId") careObjectId: String?,
        @Field("careObjectName") careObjectName: String?,
        @Field("relationDesc") relationDesc: String?
    ): ResponseBaseBean<Any>

    //亲人的关注家属列表
    @GET("api/v1.0/elder/contact/list")
    suspend fun requestElderGuardians(
        @Query("careObjectId") careObjectId: String?
    ): ResponseBaseBean<BaseDataT<List<GuardianInfo>>>

    /**
     * 取消关注亲人
     */
    @POST("api/v1.0/elder/contact/cancel")
    @FormUrlEncoded
    suspend fun cancelFollowElder(
        @Field("relationId") relationId: String?
    ): ResponseBaseBean<Any>

    //删除亲人的家属列表
    @POST("api/v1.0/elder/contact/delete")
    @FormUrlEncoded
    suspend fun deleteElderGuardians(
        @Field("relationIdList") relationIdList: String?
    ): ResponseBaseBean<Any>

}
