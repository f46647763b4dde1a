/*
 * Composable column content that shows Define_deal_view and reacts to the Int it passes back by
 * loading the matching contact list in a coroutine. If the list has entries, it is stored in
 * callList and a call dialog opens over view, carrying the same Int. If the list is null or empty,
 * a toast is posted instead.
 */
package com.valrovex.alarmmodule.ui.view

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.catchLaunch

class AlarmDealContent(
    private val getContactList: suspend (Int) -> List<CallItemBean>?,
    private val callList: MutableState<List<CallItemBean>>,
    private val view: View,
    private val showDialog: MutableState<Boolean>,
    private val showCallDialog: MutableState<Boolean>,
    private val callElderOrEmergency: MutableState<Int>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // The scope is tied to this composition, so a lookup still running is cancelled when the
        // content leaves the screen.
        val scope = rememberCoroutineScope()
        Define_deal_view {

            scope.catchLaunch {
                val data = getContactList(it)
                // A null result and an empty list take the same branch, so neither opens the
                // dialog.
                if (!data.isNullOrEmpty()) {
                    callList.value = data
                    // Each successful lookup builds and shows a new dialog, with the shared dialog
                    // flags and the chosen Int passed in.
                    view.emoDialog(
                        background = AlarmCallDialogBackground,
                        content = AlarmCallDialogContent(showDialog, showCallDialog, callElderOrEmergency, it)
                    ).show()
                } else if (it == 1) {
                    // 1 selects the elder's own number, anything else the emergency contacts
                    EventBusDealToast.postMes("长者号码未设置")
                } else {
                    EventBusDealToast.postMes("紧急联系人号码未设置")
                }
            }
        }
    }
}
