package com.valrovex.xinke.util

import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.message.msg.MsgBloodPressureWasNotMeasured
import com.valrovex.basemodule.message.msg.MsgBodyTemperatureAbnormal
import com.valrovex.basemodule.message.msg.MsgBreatheAbnormalRemind
import com.valrovex.basemodule.message.msg.MsgCenterServiceDue
import com.valrovex.basemodule.message.msg.MsgDeviceFailure
import com.valrovex.basemodule.message.msg.MsgElderGuardian
import com.valrovex.basemodule.message.msg.MsgFindDeviceUpdateBean
import com.valrovex.basemodule.message.msg.MsgFrequent
import com.valrovex.basemodule.message.msg.MsgHeartAbnormal
import com.valrovex.basemodule.message.msg.MsgLongTimeNoToilet
import com.valrovex.basemodule.message.msg.MsgLongTimeStay
import com.valrovex.basemodule.message.msg.MsgNeedPayOder
import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.message.msg.MsgOpenCloseDoorRemind
import com.valrovex.basemodule.message.msg.MsgOxygenAbnormal
import com.valrovex.basemodule.message.msg.MsgPressureAbnormal
import com.valrovex.basemodule.message.msg.MsgWatchNotWorn
import com.valrovex.basemodule.message.msg.MsgWatchPowerFulled
import com.valrovex.basemodule.message.msg.MsgWhiteEffect
import com.valrovex.basemodule.message.msg.SystemNotification
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.firstOrNull
import org.greenrobot.eventbus.EventBus

/*
 * The numbered handlers DispatchMessageUtil hands each message type to. A dialog message (the
 * types responseImmediately leaves unconfirmed) is parsed into its bean, given the envelope's
 * record id, with which its dialog confirms it later, and posted to MainActivity.dealNotification,
 * as dispatchHeartNormal does. The other handlers mark for the screens what to fetch again, as
 * dispatchMessNotification5 does.
 */

private fun <T : Any> postDialog(moshi: Moshi, jpushBean: JpushBean, type: Class<T>, recordId: T.(String?) -> Unit) {
    moshi.adapter(type).fromJson(jpushBean.getData() ?: "")?.run {
        recordId(jpushBean.getRecordId())
        EventBus.getDefault().post(this)
    }
}

private suspend fun refreshMessages(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) =
    refreshSharePreferenceUtil.refreshMessageUnreadNum(jpushBean.careObjectId)

private suspend fun refreshHealth(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) =
    refreshSharePreferenceUtil.refreshHealthCardData(jpushBean.careObjectId)

// 43 取消关注: the elder and its alarms go when the message names this account.
suspend fun dispatchMessNotification1(moshi: Moshi, jpushBean: JpushBean, loginSharePreferencesUtil: LoginSharePreferencesUtil, database: XkDataBase) {
    val guardian = moshi.adapter(MsgElderGuardian::class.java).fromJson(jpushBean.getData() ?: "") ?: return
    cleanupElderAlarms(loginSharePreferencesUtil.userAccountID.firstOrNull(), guardian, database, jpushBean)
}

suspend fun dispatchMessNotification2(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 44 设备被绑定: the elder's details are fetched again.
suspend fun dispatchMessNotification3(database: XkDataBase, jpushBean: JpushBean, refreshSharePreferenceUtil: RefreshSharePreferenceUtil) =
    refreshSharePreferenceUtil.refreshElderMsg(jpushBean.careObjectId)

suspend fun dispatchMessNotification4(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 104 血氧异常
suspend fun dispatchMessNotification10(moshi: Moshi, jpushBean: JpushBean, refreshSharePreferenceUtil: RefreshSharePreferenceUtil) {
    postDialog(moshi, jpushBean, MsgOxygenAbnormal::class.java) { local_recordId = it }
    refreshHealth(refreshSharePreferenceUtil, jpushBean)
}

// 103 血压异常
suspend fun dispatchMessNotification11(moshi: Moshi, jpushBean: JpushBean, refreshSharePreferenceUtil: RefreshSharePreferenceUtil) {
    postDialog(moshi, jpushBean, MsgPressureAbnormal::class.java) { local_recordId = it }
    refreshHealth(refreshSharePreferenceUtil, jpushBean)
}

// 69 设备故障
fun dispatchMessNotification12(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgDeviceFailure::class.java) { local_recordId = it }

suspend fun dispatchMessNotification13(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 92 护理完成
suspend fun dispatchMessNotification14(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 66 血压待测量
fun dispatchMessNotification15(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgBloodPressureWasNotMeasured::class.java) { local_recordId = it }

suspend fun dispatchMessNotification16(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 38 手表充满电
fun dispatchMessNotification17(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgWatchPowerFulled::class.java) { local_recordId = it }

suspend fun dispatchMessNotification18(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 20 白名单生效
fun dispatchMessNotification19(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgWhiteEffect::class.java) { local_recordId = it }

suspend fun dispatchMessNotification20(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 58, 59 中心守护即将到期, 已到期
fun dispatchMessNotification21(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgCenterServiceDue::class.java) { local_recordId = it }

suspend fun dispatchMessNotification22(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 18 长时间未如厕
fun dispatchMessNotification23(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgLongTimeNoToilet::class.java) { local_recordId = it }

suspend fun dispatchMessNotification24(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 110 临时开锁密码
suspend fun dispatchMessNotification25(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 13 长时间未活动
fun dispatchMessNotification26(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgLongTimeStay::class.java) { local_recordId = it }

suspend fun dispatchMessNotification27(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 10 心率异常
fun dispatchMessNotification28(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgHeartAbnormal::class.java) { local_recordId = it }

suspend fun dispatchMessNotification29(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 19 呼吸异常
fun dispatchMessNotification30(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgBreatheAbnormalRemind::class.java) { local_recordId = it }

suspend fun dispatchMessNotification31(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 107 待支付订单
fun dispatchMessNotification32(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgNeedPayOder::class.java) { local_recordId = it }

// 12 体温异常
fun dispatchMessNotification33(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgBodyTemperatureAbnormal::class.java) { local_recordId = it }

suspend fun dispatchMessNotification34(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 28, 68 未开门, 未关门
fun dispatchMessNotification35(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, MsgOpenCloseDoorRemind::class.java) { local_recordId = it }

suspend fun dispatchMessNotification36(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 23 体动频繁
suspend fun dispatchMessNotification37(moshi: Moshi, jpushBean: JpushBean, refreshSharePreferenceUtil: RefreshSharePreferenceUtil) {
    postDialog(moshi, jpushBean, MsgFrequent::class.java) { local_recordId = it }
    refreshHealth(refreshSharePreferenceUtil, jpushBean)
}

// 14 非生命体征活动
suspend fun dispatchMessNotification38(moshi: Moshi, jpushBean: JpushBean, refreshSharePreferenceUtil: RefreshSharePreferenceUtil) {
    postDialog(moshi, jpushBean, MsgNotMovementInHouse::class.java) { local_recordId = it }
    refreshHealth(refreshSharePreferenceUtil, jpushBean)
}

// 45 系统通知
fun dispatchMessNotification39(moshi: Moshi, jpushBean: JpushBean) = postDialog(moshi, jpushBean, SystemNotification::class.java) { local_recordId = it }

// 9 手表未佩戴
suspend fun dispatchMessNotification40(moshi: Moshi, jpushBean: JpushBean, refreshSharePreferenceUtil: RefreshSharePreferenceUtil) {
    postDialog(moshi, jpushBean, MsgWatchNotWorn::class.java) { local_recordId = it }
    refreshHealth(refreshSharePreferenceUtil, jpushBean)
}

suspend fun dispatchMessNotification41(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 67, 70 寻找设备, 轨迹更新: the map screens take the track point; the position is fetched again.
suspend fun dispatchMessNotification42(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean, moshi: Moshi) {
    moshi.adapter(MsgFindDeviceUpdateBean::class.java).fromJson(jpushBean.getData() ?: "")?.let {
        EventBus.getDefault().post(it)
    }
    refreshSharePreferenceUtil.refreshElderPosition(jpushBean.careObjectId)
}

suspend fun dispatchMessNotification43(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) = refreshMessages(refreshSharePreferenceUtil, jpushBean)

// 61 代付: the elder's centre service was bought.
suspend fun dispatchMessNotification44(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) =
    refreshSharePreferenceUtil.refreshCenterVipBuySuccess(jpushBean.careObjectId)

suspend fun dispatchMessNotification45(refreshSharePreferenceUtil: RefreshSharePreferenceUtil) = refreshSharePreferenceUtil.refreshAppUserInfo()
