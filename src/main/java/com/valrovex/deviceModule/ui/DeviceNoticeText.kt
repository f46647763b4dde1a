package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 通话弹窗的告警文字
 */
internal class DeviceNoticeText(private val deviceName: String) {
    // Not a composable function type: a class can't implement one (the Compose compiler doesn't
    // lower it), so callers wrap the call in a lambda.
    @Composable
    operator fun invoke() {
        // deviceName is inserted into the settings path shown to the user. The raw string is not
        // trimmed, so keep its second line unindented.
        Text(
            text = """1.您的手机号码已自动添加至通话名单中，若要设置其他守护人，可点击“现在去设置”。
2.若暂不设置，后续也可在“联系长者-$deviceName-设备通话名单设置”中设置或调整。""",
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp)
        )
    }
}
