/*
 * Runs the card action picked by a label string for one elder: a WeChat share, a pause dialog,
 * renewal or opening through choosePayWay, navigation to alarm settings, or an unfollow
 * confirmation dialog. The constructor supplies the shared state: navController for navigation,
 * view for hosting dialogs, and disposeState, which lets an open unfollow dialog close itself once
 * it becomes true. The share branch reads the constructor's elderBean, while the other branches
 * use the elderInfo argument. A label that matches no branch does nothing.
 */
package com.valrovex.basemodule.baseui

import android.content.Context
import android.util.Base64
import android.view.View
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoDialog
import com.google.gson.Gson
import com.valrovex.basemodule.bean.XkQrElderInfo
import com.valrovex.basemodule.bean.XkQrInfo
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.WechatShareUtils
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ElderCardFlagHandler(
    private val navController: NavHostController,
    private val elderBean: ElderBean,
    private val context: Context,
    private val view: View,
    private val scope: CoroutineScope,
    private val elderCardViewModel: ElderCardViewModel,
    private val disposeState: MutableState<Boolean>
) : (String, ElderBean) -> Unit {
    override fun invoke(flag: String, elderInfo: ElderBean) {
        when (flag) {
            "分享至微信" -> {
                // The elder's id and name go into an XkQrInfo, which is turned into JSON and then
                // into Base64 of its UTF-8 bytes.
                val elderInfo1 = XkQrElderInfo(elderBean.careObjectId, elderBean.name)
                val xkQrInfo1 = XkQrInfo("1", elderInfo1, "1")
                val xkQrInfo1Json = Gson().toJson(xkQrInfo1)
                // Base64.DEFAULT wraps output at 76 characters and appends a newline, so the
                // shared string contains line breaks.
                val xkQrInfo1Code = Base64.encodeToString(
                    xkQrInfo1Json.toByteArray(Charsets.UTF_8), Base64.DEFAULT
                )
                WechatShareUtils.shareCareObjectId(context, xkQrInfo1Code)
            }

            "暂停守护服务" -> {
                // StopVipDialogContent builds the dialog body from the tapped elder, the coroutine
                // scope and the view model, and is then handed the modal.
                view.emoDialog(
                    background = {},
                    content = { emoModal ->
                        StopVipDialogContent(elderInfo, scope, elderCardViewModel)(emoModal)
                    })
                    .show()
            }

            "续费守护服务" -> {
                // A null careObjectId or name is passed as an empty string. xufe = true marks
                // this as a renewal rather than a first opening.
                choosePayWay(
                    view = view,
                    false,
                    careObjectId = elderInfo.careObjectId ?: "",
                    careObjectName = elderInfo.name ?: "",
                    navController = navController,
                    xufe = true
                )
            }


            "开通守护服务" -> {
                // Same call as the renewal branch, but with xufe = false.
                choosePayWay(
                    view = view,
                    false,
                    careObjectId = elderInfo.careObjectId ?: "",
                    careObjectName = elderInfo.name ?: "",
                    navController = navController,
                    xufe = false
                )
            }

            "客服接警设置" -> {
                // careObjectId is passed as it is, possibly null, without the empty-string
                // fallback that the payment branches use.
                MyNavigationJumpManage.gotoAlarmSetting(
                    navController,
                    elderInfo.careObjectId
                )
            }

            "取消关注长者" -> {
                // Confirming unfollows the elder by id (an empty string if the id is null) and
                // then dismisses; cancelling only dismisses.
                view.emoDialog(
                    background = {},
                    content = { emoModal ->
                        TipDialogContent(
                            title = "提醒",
                            TipContent = { Text(text = "确定要取消关注此长者？") },
                            positiveText = "确定",
                            positiveAction = {
                                elderCardViewModel.cancelFollowOfCareObject(
                                    elderInfo.careObjectId ?: ""
                                )
                                emoModal.dismiss()
                            },
                            negativeButtonText = "取消",
                            negativeAction = {
                                emoModal.dismiss()
                            }
                        )
                        // Close the dialog once the card is disposed
                        LaunchedEffect(key1 = Unit) {
                            // The effect is keyed on Unit, so it starts once when the dialog
                            // content enters composition. snapshotFlow emits the current value
                            // first, so a dialog opened after the card is disposed closes at once.
                            snapshotFlow { disposeState.value }
                                .collectLatest {
                                    if (it)
                                        emoModal.dismiss()
                                }
                        }
                    }).show()
            }
        }
    }

}
