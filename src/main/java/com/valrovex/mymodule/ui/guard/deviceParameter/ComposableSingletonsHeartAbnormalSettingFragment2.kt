/*
 * Composes HeartAbnormalSettingFragmentContent with fixed inputs: the INIT status, 0, the string
 * "3", and two state holders that both start at "0".
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

// Shows the setting content with fixed sample values and no-op callbacks.
internal object ComposableSingletonsHeartAbnormalSettingFragment2 {
  @Composable
  public operator fun invoke(): Unit {
    // The controller is remembered, so recomposition reuses it.
    val navUtil = rememberNavController()
    com.valrovex.mymodule.ui.guard.deviceParameter.HeartAbnormalSettingFragmentContent(
        navUtil, NetWorkStatusEnum.INIT, 0, "3", mutableStateOf("0"),
	    mutableStateOf("0"), {
  }, {
  })
  }
}
