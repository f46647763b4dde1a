/*
 * Shows a tip dialog asking the user to pick one of several scanned devices to bind. Every
 * DeviceChooseItem row shares the single choose state, so picking a row updates the value that the
 * confirm button later reads. The class implements the composable function type, so an instance
 * can be passed wherever a composable lambda is expected.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.baseui.TipDialogContent
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean

internal class DeviceChooseDialogContent(
    private val onSure: (BindGetawayDeviceBean) -> Unit,
    private val onCancel: () -> Unit,
    private val deviceName: String,
    private val list: List<BindGetawayDeviceBean>,
    private val choose: MutableState<BindGetawayDeviceBean?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TipDialogContent(
            title = "提示",
            TipContent = {
                Text(
                    text = "扫描到多个${deviceName} ID，请选择需要绑定的${deviceName}。",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontSize = 13.sp
                )
                LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // Rows are built by index with no key, so the list identifies each row by its
                    // position.
                    items(list.size) {
                        DeviceChooseItem(bean = list[it], choose = choose)
                    }
                }
            },
            positiveAction = { choose.value?.let { onSure(it) } },
            positiveText = "确定",
            negativeButtonText = "取消",
            negativeAction = onCancel
        )
    }
}
