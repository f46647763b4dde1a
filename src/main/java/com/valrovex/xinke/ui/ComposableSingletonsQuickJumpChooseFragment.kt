/*
 * Provides one composable that renders QuickJumpChooseContent with fixed sample inputs. These are
 * a local NavController, the INIT network status, one menu group keyed "1" holding a single
 * MenuShow entry, one ElderBean, and a chosen student id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.Composable

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.xinke.viewModel.QuickJumpChooseViewModel

object `ComposableSingletons$QuickJumpChooseFragmentKt` {
  internal val lambda_1: @Composable () -> Unit =
      @Composable
      {
        // 使用本地预览 NavController（不与运行时 Activity 的 NavHost 绑定）
        val previewNavController = androidx.navigation.compose.rememberNavController()
        // Only the INIT status is exercised here, so other network states are not rendered.
        val netWorkStatus = NetWorkStatusEnum.INIT
        // 准备一些预览用的 mock 数据
        val previewMenus = mapOf(
          "1" to listOf(
            QuickJumpChooseViewModel.MenuShow(
              "心率设置",
              0,
              ""
            )
          )
        )
      // A single-element list gives the content exactly one selected watch entry to show.
      val previewSelectedWatch = listOf(
        ElderBean("1")
      )
      val previewChooseStudentId = ""
        QuickJumpChooseContent(
          previewNavController,
          netWorkStatus,
          previewMenus,
          previewSelectedWatch,
          previewChooseStudentId
      )
      }
}
