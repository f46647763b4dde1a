/*
 * Fetches nursing work-order details and nurse details through the same WorkServiceApi interface,
 * bound to two different Retrofit instances. The field a method uses fixes which instance serves
 * its call, so switching a method to the other proxy changes the Retrofit configuration its
 * request goes through.
 */
package com.valrovex.messagemodule.repository

import com.valrovex.basemodule.hiltModule.ImsRetrofit
import com.valrovex.basemodule.hiltModule.LbOkHttpRetrofit
import com.valrovex.messagemodule.api.WorkServiceApi
import com.valrovex.messagemodule.bean.NurseDetailBean
import com.valrovex.messagemodule.bean.WorkServiceBean
import javax.inject.Inject
import retrofit2.Retrofit

class WorkServiceRepository @Inject constructor(
    @LbOkHttpRetrofit private val retrofit: Retrofit,
    @ImsRetrofit private val ims: Retrofit
) {
    /**
     * Used only by getWorkServiceDetail.
     */
    private var requestApi: WorkServiceApi = retrofit.create(WorkServiceApi::class.java)
    /**
     * Used only by getNurseDetail.
     */
    private var imsRequestApi: WorkServiceApi = ims.create(WorkServiceApi::class.java)
    /**
     * 获取护理服务工作单信息
     */
    suspend fun getWorkServiceDetail(workOrderId: String): WorkServiceBean = requestApi.getWorkServiceDetail(workOrderId)
    /**
     * 获取护理详情信息
     */
    suspend fun getNurseDetail(attendanceDate: String, careObjectId: String): NurseDetailBean = imsRequestApi.getNurseDetail(attendanceDate, careObjectId)
}
