/*
 * Thin suspend wrappers over a RescueRecordApi proxy built from the Cms-qualified Retrofit
 * instance. They cover a paged bill-record list for a care object, a work order's detail and its
 * unpaid order. Each wrapper returns the server's ResponseBaseBean unchanged.
 */
package com.valrovex.basemodule.repository

import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.UnPayOrderBean
import com.valrovex.basemodule.hiltModule.CmsRetrofit
import com.valrovex.basemodule.netApi.RescueRecordApi
import javax.inject.Inject
import retrofit2.Retrofit

class ResourceRecordRepository @Inject constructor(
    @CmsRetrofit
    private val retrofit: Retrofit
) {
    val api: RescueRecordApi = retrofit.create(RescueRecordApi::class.java)

    /**
     * The arguments are reordered for the API, with isPay passed before currentPage. The page size
     * is always 20, so callers choose only the page.
     */
    suspend fun listBillRecordByCareObjectId(
        mCareObjectId:String,
        currentPage:Int,
        isPay:String
    ): ResponseBaseBean<RescureListBean> =( api.listBillRecordByCareObjectId(mCareObjectId,isPay,currentPage,20))

    suspend fun getWorkOrderById1(workOrderId:String): ResponseBaseBean<RescueRecordDetailBean> = (  api.getWorkOrderById(workOrderId ))

    suspend fun findUnPayOrder( workOrderId:String ): ResponseBaseBean<UnPayOrderBean> =(    api.findUnPayOrder(workOrderId ))

}
