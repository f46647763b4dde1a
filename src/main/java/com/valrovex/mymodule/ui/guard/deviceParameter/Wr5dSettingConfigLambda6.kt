/*
 * Renders Wr5dSettingConfigContent with a new nav controller, INIT network status, five string
 * states starting at "0", and two no-op callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

/** 以 INIT 网络状态、全部为 "0" 的页面状态和空回调调用 [Wr5dSettingConfigContent]。 */
internal object Wr5dSettingConfigLambda6 : @Composable () -> Unit {
    /**
     * 渲染配置页内容。
     */
    @Composable
    override operator fun invoke() {
        // Each state is created inside remember, so a value written to it survives recomposition
        // instead of resetting to "0"; the five are separate objects.
        Wr5dSettingConfigContent(
            rememberNavController(),
            NetWorkStatusEnum.INIT,
            Wr5dSettingConfigNoOpFirst,
            remember { mutableStateOf<String>("0") },
            remember { mutableStateOf<String>("0") },
            remember { mutableStateOf<String>("0") },
            remember { mutableStateOf<String>("0") },
            remember { mutableStateOf<String>("0") },
            Wr5dSettingConfigNoOpSecond
        )
    }
}
