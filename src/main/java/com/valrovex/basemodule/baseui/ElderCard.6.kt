package com.valrovex.basemodule.baseui

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import cn.vellevia.emo.modal.emoBottomSheet
import com.valrovex.basemodule.room.ElderBean
import java.util.Date

// Builds and shows the long-press action sheet for an elder's card.
internal fun showElderClickDialog(
    view: View,
    elderInfo: ElderBean,
    onEvent: (String, ElderBean) -> Unit,
    dispose: Boolean,
) {
    // End time is in seconds: scaled to milliseconds, cut to local midnight of that day, then back
    // to seconds. A null end time counts as zero.
    val guardianServiceDate = Date(
        (elderInfo.guardianSubscription?.guardianServiceEndTime ?: 0) * 1000
    ).apply {
        hours = 0
        minutes = 0
        seconds = 0
    }.time.div(1000)
    val nowDate = System.currentTimeMillis().div(1000)
    // Admins get the alarm-settings entry instead of unfollow.
    val tempList: MutableList<String> = if (elderInfo.admin == true) {
        mutableListOf(
            "客服接警设置",
            "分享至微信"
        )
    } else {
        mutableListOf(
            "分享至微信",
            "取消关注长者"
        )
    }

    emoBottomSheet (view) { modal ->
        ElderLongClickDialog(
            tempList, {
                onEvent(it, elderInfo)
                modal.dismiss()
            }, {
                modal.dismiss()
            }
        )
        // Runs once after first composition, so with dispose set the sheet closes as soon as it
        // shows.
        LaunchedEffect (Unit) {
            if (dispose) {
                modal.dismiss()
            }
        }
    }.show()
}
