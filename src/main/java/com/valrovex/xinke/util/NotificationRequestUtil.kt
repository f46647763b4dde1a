/*
 * Decides whether to ask for notification permission. A stored last-request timestamp limits
 * prompts to at most one per three days.
 */
package com.valrovex.xinke.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.valrovex.basemodule.util.SharePreferencesUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class NotificationRequestUtil @Inject constructor(private val sharePreferencesUtil: SharePreferencesUtil) {
    /**
     * 检查通知权限
     *
     * @return 1 已开启；-1 未开启且需要请求；-2 未开启但三天内已请求过
     */
    @SuppressLint("SuspiciousIndentation")
    suspend fun checkNotifySetting(
        context: Context
    ): Int {
        val manager = NotificationManagerCompat.from(context)
        val time = System.currentTimeMillis()
        if (!manager.areNotificationsEnabled()) {
            // A missing stored time counts as 0, so the first check always exceeds the window. A
            // request made two days ago gives -2.
            if (time-sharePreferencesUtil.lastRequestTime.firstOrNull().let {
                    if (it == null) {
                        0L
                    } else {
                        it
                    }
                }>3*24*60*60*1000L){
                // Stores the new time before returning -1, which restarts the three-day window.
                sharePreferencesUtil.updateLastRequestTime(System.currentTimeMillis())
                    return -1
            }else{
                return -2
            }


        } else {
           return 1
        }
    }
}
