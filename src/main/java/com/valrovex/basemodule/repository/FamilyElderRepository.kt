/*
 * Wraps network calls about family elders in cold flows. When collected, each flow makes one call
 * on a Retrofit-created FamilyElderApi and emits that response once. Two API instances exist: one
 * built from the plain HTTP Retrofit and one from the device Retrofit, and only the whitelist
 * lookup uses the device one. Object and list parameters are turned into JSON strings with Gson
 * before being passed, so the API receives text rather than typed objects. Nothing runs until a
 * caller collects a returned flow, and any exception from a call propagates to the collector.
 */
package com.valrovex.basemodule.repository

import com.google.gson.Gson
import com.valrovex.basemodule.bean.CanChooseWhiteList
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.bean.elder.BaseElderInfo
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.netApi.FamilyElderApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit

class FamilyElderRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit,
    @HttpDeviceRetrofit private val deviceRetrofit: Retrofit
) {
    /**
     * Both API fields are public vars and can be reassigned. Each is created once, at
     * construction, from its injected Retrofit.
     */
    var requestApi: FamilyElderApi = retrofit.create(FamilyElderApi::class.java)
    var deviceRequestApi: FamilyElderApi = deviceRetrofit.create(FamilyElderApi::class.java)

    suspend fun requestFamilyElderListInfo(): Flow<ResponseBaseBean<BaseDataT<List<FamilyElderInfo>>>> {
        // The request is sent once per collection, so collecting the same flow twice sends two
        // requests.
        return flow {
            val result = requestApi.requestFamilyElderList()
            emit(result)
        }
    }

    /**
     * 删除家庭长者信息
     * */
    suspend fun deleteFamilyElder(careObjectId: String?): Flow<ResponseBaseBean<Any>> {
        return flow {
            val result = requestApi.deleteFamilyElder(careObjectId = careObjectId)
            emit(result)
        }
    }

    /**
     * 编辑家庭长者
     * */
    suspend fun editFamilyElder(
        elderInfo: BaseElderInfo?,
        emgContacts: List<ContactInfo>? = null,
        guardOrPropertyContacts: List<ContactInfo>? = null,
    ): Flow<ResponseBaseBean<Any>> {
        return flow {
            // A new Gson is built on every collection. The elder object is always serialized,
            // while each contact list is serialized only when it has entries.
            val gson = Gson()
            val requestElder = gson.toJson(elderInfo)
            // Null and empty lists are treated alike and sent as null, so an empty list never
            // reaches the API as a JSON array. For example, emptyList() gives null, while
            // listOf(contact) gives a one-element JSON array string.
            val emcContactRequestParams = if (emgContacts.isNullOrEmpty().not()) {
                gson.toJson(emgContacts)
            } else {
                null
            }

            // The guardian or property contacts follow the same rule as the emergency contacts and
            // are passed to the API as otherContacts.
            val simpleContactRequestParams = if (guardOrPropertyContacts.isNullOrEmpty().not()) {
                gson.toJson(guardOrPropertyContacts)
            } else {
                null
            }
            val result = requestApi.editFamilyElder(
                careObject = requestElder,
                emergencyContacts = emcContactRequestParams,
                otherContacts = simpleContactRequestParams,
            )
            emit(result)
        }
    }

    /**
     * 添加关注
     * */
    suspend fun addFollowElder(
        careObjectId: String?,
        careObjectName: String?,
        relationDes: String?
    ): Flow<ResponseBaseBean<Any>> {
        return flow {
            val result = requestApi.followElder(careObjectId, careObjectName, relationDes)
            emit(result)
        }
    }

    /**
     * 取消关注
     * */
    suspend fun cancelFollowElder(relationId: String?): Flow<ResponseBaseBean<Any>> {
        return flow {
            val result = requestApi.cancelFollowElder(relationId)
            emit(result)
        }
    }

    /**
     * 长者英雄榜
     * */
    suspend fun requestElderGuardians(careObjectId: String?): Flow<ResponseBaseBean<BaseDataT<List<GuardianInfo>>>> {
        return flow {
            val result = requestApi.requestElderGuardians(careObjectId)
            emit(result)
        }
    }

    /**
     * 可选白名单
     * */
    suspend fun canChooseWhiteList(
        careObjectId: String?,
        deviceCategory: String?
    ): Flow<ResponseBaseBean<PageT<CanChooseWhiteList>>> {
        return flow {
            // After the two inputs, this call passes two fixed string arguments, "1" and "100",
            // which callers of this method cannot change.
            val result = deviceRequestApi.canChooseWhiteList(
                careObjectId,
                deviceCategory,
                "1",
                "100"
            )
            emit(result)
        }
    }

    /**
     * 删除守护英雄
     * */
    suspend fun deleteFamilyElderHero(
        relationList: List<String>?
    ): Flow<ResponseBaseBean<Any>> {
        return flow {
            // Unlike in editFamilyElder, the list is serialized without any null or empty check
            // before the call.
            val params = Gson().toJson(relationList)
            val result = requestApi.deleteElderGuardians(relationIdList = params)
            emit(result)
        }
    }


}
