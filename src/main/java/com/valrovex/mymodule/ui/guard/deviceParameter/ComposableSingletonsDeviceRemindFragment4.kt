/*
 * Renders DeviceFragmentContent with locally remembered state, its own nav controller and a
 * one-item reminder list, so the screen shows without live data or navigation wiring.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.mymodule.bean.response.WT1dRemindBean

internal object ComposableSingletonsDeviceRemindFragment4 {
  // Content with a single sample reminder and no-op callbacks
  public val lambda1: @Composable () -> Unit = {
    val state = remember { mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT) }
    val state1 = remember { mutableStateOf(-1) }
    val controller = rememberNavController()
    DeviceFragmentContent(
      state,
      state1,
      controller,
      SnapshotStateList<WT1dRemindBean.DataBean>().apply {
        // The list is not remembered, so it and its single entry are rebuilt each time this lambda
        // recomposes.
        add(WT1dRemindBean.DataBean().apply {
          content = "dfsdfsdfjiasd;fjiasdpfijasdpfdfsdfsdfjiasd;fjiasdpfijasdpfdfsdfsdfjiasd;fjiasdpfijasdpf"
          // taskDate holds a comma-separated string here, with the six values 1 through 6.
          taskDate = "1,2,3,4,5,6"
        })
      },
      {},
      {},
      { _, _ -> },
      { _, _ -> },
      {},
      {}
    )
  }
}
