/*
 * Builds the share dialog for one elder card and ties its lifetime to an outside flag. When
 * invoked inside a modal, it starts an effect that watches the flag and dismisses the modal once
 * it turns true. It then renders the share dialog, whose scan, WeChat and cancel actions each end
 * by dismissing that same modal.
 */
package com.valrovex.basemodule.baseui

import android.content.Context
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.EmoModal
import com.google.gson.Gson
import com.valrovex.basemodule.bean.XkQrElderInfo
import com.valrovex.basemodule.bean.XkQrInfo
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.WechatShareUtils
import kotlinx.coroutines.flow.collectLatest

class ElderCardsDialogContent(
    private var disposeDelegate: MutableState<Boolean>,
    private var navController: NavHostController,
    private var elderInfo: ElderBean,
    private var context: Context
) {

    @Composable
    operator fun invoke(modal: EmoModal) {
        // Keyed on Unit, the effect starts once when this content enters composition, so
        // recompositions do not restart the watcher.
        LaunchedEffect(key1 = Unit) {
            snapshotFlow {
                //dispose 变为 true 时关闭对话框
                disposeDelegate.value
            }.collectLatest {
                // A false value is ignored, so the modal stays open until the flag becomes true.
                if (it) {
                    modal.dismiss()
                }
            }
        }
        // Scan opens the elder's QR screen, passing an empty name if it is null; WeChat shares the
        // elder's id and name as Base64-encoded JSON.
        ShareElderCardDialog(scanAction = {
            BaseNavigationJumpManage.gotoElderQr(
                navController,
                elderInfo.careObjectId,
                elderInfo.name ?: ""
            )
            modal.dismiss()
        },
            wechatAction = {
                val xkQrElderInfo = XkQrElderInfo(elderInfo.careObjectId, elderInfo.name)
                val xkQrInfo = XkQrInfo("1", xkQrElderInfo, "1")
                WechatShareUtils.shareCareObjectId(
                    context,
                    Base64.encodeToString(Gson().toJson(xkQrInfo).toByteArray(), Base64.DEFAULT)
                )
                modal.dismiss()
            },//分享二维码名片
            cancel = { modal.dismiss() })//关闭对话框
    }
}
