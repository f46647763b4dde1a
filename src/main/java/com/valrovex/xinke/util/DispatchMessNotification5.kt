/*
 * Refreshes the unread message count for the push's care object, passing an empty id when none is
 * set.
 */
package com.valrovex.xinke.util

import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil

suspend fun dispatchMessNotification5(refreshSharePreferenceUtil: RefreshSharePreferenceUtil, jpushBean: JpushBean) {

    refreshSharePreferenceUtil.refreshMessageUnreadNum(jpushBean.careObjectId ?: "")
}
