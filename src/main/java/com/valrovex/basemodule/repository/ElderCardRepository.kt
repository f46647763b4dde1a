/*
 * Joins the local Room table of elders with several remote services for elder cards. Locally it
 * lists, inserts, deletes and looks up elders, and it tracks the selected elder through the
 * isChoose flag. Switching the selection and deleting an elder each run their writes in one Room
 * transaction. The deletion path moves the selection to a neighbouring elder before the row is
 * removed. Remotely it fetches alarm and message counts, health card data and the latest position,
 * checks the care subscription and stops the care service.
 */
package com.valrovex.basemodule.repository

import androidx.room.withTransaction
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.UnDealAlarmNumberBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.netApi.ElderCardApi
import com.valrovex.basemodule.netApi.UnReaderApi
import com.valrovex.basemodule.netApi.UserApi
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class ElderCardRepository @Inject constructor(
    private val xkDataBase: XkDataBase,
    @HttpRetrofit private val retrofit: Retrofit
) {

    /**
     * api serves counts, health data and position, api2 serves the subscription check, and api3
     * serves stopping the service; all three share the same client.
     */
    val api = retrofit.create(UnReaderApi::class.java)
    val api2 = retrofit.create(UserApi::class.java)
    val api3 = retrofit.create(ElderCardApi::class.java)


    /**
     * The list comes from a Room Flow, so collectors get a new list after later inserts, updates
     * and deletes without querying again.
     */
    fun findEldersListFlow(): Flow<List<ElderBean?>> {
        return xkDataBase.elderDao.findEldersListFlow()
    }

    suspend fun getElderByCareObject(careObjectId: String): ElderBean? {
        return xkDataBase.elderDao.findElderByCareObjectId(careObjectId)
    }

    /**
     * 停止关爱服务
     */
    suspend fun stopVipService(careObjectId: String, days: String): ResponseBaseBean<Any> {
        // careObjectId is the only entry of subscriptionObjectIds, and days is inserted unquoted,
        // so it reaches the server as a JSON number. The remaining change fields are fixed values.
        val body = ("{" +
                "\"subscriptionObjectIds\":[" +
                "\"$careObjectId\"" +
                "]," +
                "\"changeSourceType\":6," +
                "\"changeType\":4," +
                "\"changeDirection\":0," +
                "\"changeGuardianServiceTime\":$days," +
                "\"changeRescueServiceNumber\":0" +
                "}").toRequestBody("application/json;charset=utf-8".toMediaType())
        return api3.stopVipService(body)
    }

    suspend fun addElders(elderBean: List<ElderBean>) {
        xkDataBase.elderDao.insertElderBeans(elderBean)
    }

    /**
     * 查询关爱是否还在时间内
     */
    suspend fun checkVipSubscription(careObjectId: String): ResponseBaseBean<Any> {
        return api2.checkVipSubscription(careObjectId)
    }

    suspend fun updateElder(elderElderBean: ElderBean) {
        // With no elder chosen, lastId falls back to an empty string, so the update goes ahead for
        // any non-empty id.
        val chooseElder = xkDataBase.elderDao.findChooseElder()
        val lastId = chooseElder?.careObjectId ?: ""
        if (lastId == elderElderBean.careObjectId) {//如果更新的长者id与当前正在选择的长者id一样，则不处理
            return
        }
        // Both DAO writes share one transaction, so they apply together or not at all. This method
        // never sets isChoose itself, so the passed bean must already carry it.
        xkDataBase.withTransaction {
            xkDataBase.elderDao.updateAllElderChooseStatue()
            xkDataBase.elderDao.updateElderBean(elderElderBean)
        }
        LogUtil.d("长者卡片定位   更新长者id 从 ${lastId}  到  ${elderElderBean.careObjectId}--${elderElderBean.name}")
    }

    suspend fun deleteElderBean(careObjectId: String) {
        LogUtil.d("删除了${careObjectId}长者")
        xkDataBase.withTransaction {
            //查询长者列表
            val elderList = xkDataBase.elderDao.findEldersList()
            //寻找要删除的id
            val deleteIndex = elderList.indexOfFirst { it.careObjectId == careObjectId }
            // deletingChosen is false when the id is absent (index -1) or the elder is not
            // selected; in that case no other elder's flag is touched.
            val deletingChosen = deleteIndex >= 0 && elderList[deleteIndex].isChoose == true
            //如果要删除一个列表中间的长者， 则选择他的下一个补位
            if (deletingChosen && elderList.size > deleteIndex + 1) {
                val elderBean = elderList[deleteIndex + 1]
                elderBean.isChoose = true
                xkDataBase.elderDao.updateElderBean(elderBean)
            } else {//因为他是列表中的最后一个，所以选择他的上个长者补位
                if (deletingChosen && deleteIndex - 1 >= 0) {
                    val elderBean = elderList[deleteIndex - 1]
                    elderBean.isChoose = true
                    xkDataBase.elderDao.updateElderBean(elderBean)
                }
            }
            //删除要删除的长者
            xkDataBase.elderDao.deleteElderBean(careObjectId)
        }
    }

    suspend fun deleteAllElder() {
        LogUtil.d("删除了所有长者")
        // This calls the DAO's no-argument overload, unlike deleteElderBean(careObjectId), and
        // runs outside any transaction.
        xkDataBase.elderDao.deleteElderBean()
    }

    suspend fun findChooseElder(): ElderBean? {
        return xkDataBase.elderDao.findChooseElder()
    }

    /**
     * 获取未处理、未接警告数量
     */
    suspend fun getAlarmUnDealNumber(careObjectId: String): ResponseBaseBean<UnDealAlarmNumberBean> {
        return api.getAlarmUnDealNumber(careObjectId)
    }

    /**
     * Unlike getAlarmUnDealNumber, this takes no elder id, but it returns the same bean type.
     */
    suspend fun getMesUnreadNumber(): ResponseBaseBean<UnDealAlarmNumberBean> {
        return api.getMesUnreadNumber()
    }

    suspend fun elderHealthInfo(careObjectId: String): ResponseBaseBean<BaseDataT<List<HealthCardInfo>>> {
        return api.elderHealthInfo(careObjectId)
    }

    /**
     * 获取生理健康数据统计信息
     */
    suspend fun elderPhysiologicalHealthInfo(
        careObjectId: String,
        deviceCategory: String,
        deviceIterationNumber: String
    ): ResponseBaseBean<BaseDataT<List<HealthCardInfo>>> {
        return api.elderPhysiologicalHealthInfo(
            careObjectId,
            deviceCategory,
            deviceIterationNumber
        )
    }

    /**
     * 活动健康数据统计信息
     */
    suspend fun elderActionHealthInfo(
        careObjectId: String,
        deviceCategory: String,
        deviceIterationNumber: String
    ): ResponseBaseBean<BaseDataT<List<HealthCardInfo>>> {
        return api.elderActionHealthInfo(careObjectId, deviceCategory, deviceIterationNumber)
    }

    /**
     * This has the same parameters and return type as the two statistics calls above; only the
     * endpoint on api differs.
     */
    suspend fun requestHealthCardConfig(
        careObjectId: String,
        deviceCategory: String,
        deviceIterationNumber: String
    ): ResponseBaseBean<BaseDataT<List<HealthCardInfo>>> {
        return api.requestHealthCardConfig(careObjectId, deviceCategory, deviceIterationNumber)
    }

    /**
     * 获取长者最新定位
     */
    suspend fun requestElderLatestPosition(
        careObjectId: String,
        deviceCategory: String,
        deviceIterationNumber: String
    ): ResponseBaseBean<ElderLatestPositionBean> {
        return api.requestElderLatestPosition(careObjectId, deviceCategory, deviceIterationNumber)
    }
}
