/*
 * Checks the Wi-Fi form before saving. saveAction runs only when the Wi-Fi name is non-empty,
 * beforeScan returns false and the password is non-empty. Otherwise the user gets a toast or the
 * empty-password tip.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.emoToast
import kotlin.jvm.internal.Ref

private class SaveWithValidation(
    private val wifiName: MutableState<String>,
    private val view: View,
    private val context: Context,
    private val needOpenGps: Ref.ObjectRef<MutableState<Boolean>>,
    private val needOpenWifi: Ref.ObjectRef<MutableState<Boolean>>,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val password: MutableState<String>,
    private val saveAction: () -> Unit,
    private val showTipPasswordEmpty: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // An empty name stops here with a toast. beforeScan is not called.
        if (wifiName.value.isEmpty()) {
            emoToast(view, "请输入wifi名称")
        } else if (!beforeScan(
                context,
                needOpenGps.element, needOpenWifi.element,
                havePermission, needPermission
            )
        ) {
            // 密码不能为空
            if (password.value.isEmpty()) {
                // This raises the tip instead of saving. ConfirmSave or HidePasswordTip later
                // clears this flag.
                showTipPasswordEmpty.value = true
            } else {
                // Reached only when the name and password are both non-empty and beforeScan
                // returned false.
                saveAction()
            }
        }
    }
}
