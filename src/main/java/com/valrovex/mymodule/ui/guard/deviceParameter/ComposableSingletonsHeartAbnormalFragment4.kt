/*
 * Composes HeartAbnormalFragmentContent once with placeholder inputs: the INIT network status and
 * null in the third position.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

// Shows the content with a fresh nav controller and no-op callbacks.
internal object ComposableSingletonsHeartAbnormalFragment4 {
  @Composable
  public operator fun invoke(): Unit {
    // rememberNavController keeps the same controller across recompositions of this call.
    val navUtil = rememberNavController()
    // The four-parameter lambda fits the content's four-argument callback slot.
    com.valrovex.mymodule.ui.guard.deviceParameter.HeartAbnormalFragmentContent(
        navUtil, NetWorkStatusEnum.INIT, null, {
  }, { param1, param2, param3, param4 -> })
  }
}
