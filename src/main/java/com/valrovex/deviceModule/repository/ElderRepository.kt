/*
 * Wraps the elder endpoints behind suspend calls: the ElderApi proxy is created once from the
 * injected Retrofit, and each method forwards a single request and returns the server's
 * ResponseBaseBean as received.
 */
package com.valrovex.deviceModule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.util.DzUtil
import com.valrovex.basemodule.util.toRequestBody
import com.valrovex.deviceModule.api.ElderApi
import com.valrovex.deviceModule.bean.FamilyRequestBean

import javax.inject.Inject

import retrofit2.Retrofit

class ElderRepository @Inject constructor(@HttpRetrofit private val retrofit: Retrofit) {
    private val elderApi: ElderApi = retrofit.create(ElderApi::class.java)

    /**
     * Sends name and phone along with the organisation id read from DzUtil.dzOrgId at call time;
     * null arguments are handed to toRequestBody as they are.
     */
    suspend fun addElder(name: String?, phone: String?): ResponseBaseBean<Any> =
        elderApi.addElder(
            toRequestBody(
                Pair("name", name),
                Pair("phoneNum", phone),
                Pair("belongOrgId", DzUtil.dzOrgId)
            )
        )

    suspend fun getElderList(): ResponseBaseBean<FamilyRequestBean> =
        elderApi.getElderList()
}
