/*
 * Provides the save button for adding a numeric password. A click reads the name and password from
 * the shared view model and rejects an empty name or a length outside 4 to 9, reporting each
 * problem as a toast. Only then does it call BlueUtil.beforeScanFail with the launchers and
 * permission states it was built with. Only a false result goes on to submit through postNumPsd.
 */
package com.valrovex.mymodule.ui.guard

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.mymodule.utils.BlueUtil
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddViewModel

internal class LockNumPasswordAddButton(
    private val viewModel: LockPasswordAddViewModel,
    private val context: Context,
    private val startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>
) {

    @Composable
    fun Content() {
        TextButton(onClick = {
            val inputPassword = viewModel.inputPassword.value
            val length = inputPassword.length
            val pswNameInput = viewModel.pswNameInput.value
            if (pswNameInput.isEmpty()) {
                EventBusDealToast.postMes("请输入密码名称！")
                return@TextButton
            } else if (length !in 4..9) {
                EventBusDealToast.postMes("密码位数为4~9位！")
            } else {
                val failed = BlueUtil.beforeScanFail(
                    context,
                    startActivityForResult,
                    startActivityForLocation,
                    havePermission,
                    needPermission
                )
                // A true result means saving is skipped, and this button shows no message of its
                // own.
                if (failed) {
                    //蓝牙环境有问题，跳出
                } else {
                    // The password is read again from the view model, not from the local copied
                    // above, but both give the same value within one click.
                    viewModel.postNumPsd(
                        viewModel.inputPassword.value,
                        pswNameInput
                    )
                }
            }
        }) {
            Text("保存")
        }
    }

}
