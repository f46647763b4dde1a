/*
 * Handles an alarm push by decoding it as a JpushAlarmBean, storing it through
 * saveAlarmInTransaction inside a Room transaction, then posting it and setting the alarm refresh
 * and unread flags.
 */
package com.valrovex.xinke.util

import androidx.room.withTransaction
import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.squareup.moshi.Moshi
import org.greenrobot.eventbus.EventBus

suspend fun dispatchMessNotification6(moshi: Moshi, jpushBean: JpushBean, database: XkDataBase, refreshSharePreferenceUtil: RefreshSharePreferenceUtil) {
    // A null decode result returns before anything is saved, posted or flagged.
    val result = moshi.adapter(JpushAlarmBean::class.java).fromJson(jpushBean.getData() ?: "") ?: return
    LogUtil.d("收到报警${result.iotDeviceId}")
    //在事务中保存报警，同类报警只保留一份，后面上传的需要删除之前的
    database.withTransaction {
        saveAlarmInTransaction(database,jpushBean,result)
    }
    // Posted only after the transaction has finished, so subscribers that query the stored alarms
    // can see the new row.
    EventBus.getDefault().post(result)
    refreshSharePreferenceUtil.alarmNeedRefresh(true)
    refreshSharePreferenceUtil.upAlarmUnReadNumber(true)
}
