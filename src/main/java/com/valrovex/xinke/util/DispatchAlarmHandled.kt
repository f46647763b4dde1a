/*
 * Handles a silent push saying an alarm was dealt with. It parses the payload as AlarmHaveDeal,
 * removes the matching elder alarm from the Room database, and sets a preference flag so the alarm
 * screen refreshes.
 */
package com.valrovex.xinke.util

import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.message.msg.AlarmHaveDeal
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay

/**
 *@param moshi     moshi初始化对象
 *@param jpushBean 静默极光消息
 *@param database  数据库对象
 *@param refreshSharePreferenceUtil 用来通知页面刷新报警界面
 */
    suspend fun dispatchAlarmHandled(moshi:Moshi,jpushBean: JpushBean,database: XkDataBase,refreshSharePreferenceUtil: RefreshSharePreferenceUtil) {
        moshi.adapter(AlarmHaveDeal::class.java)
            .fromJson(jpushBean.getData() ?: "")?.run {
                delay(800)
                // Deletion matches on care object, device and alarm type together. The refresh
                // flag is set only after this call returns.
                database.alarmDao.deleteElderAlarm(this.careObjectId ?: "", this.deviceId, this.alarmType)
                LogUtil.d("报警被处理了" + this.deviceId
                )
                refreshSharePreferenceUtil.alarmNeedRefresh(true)
            }

}
