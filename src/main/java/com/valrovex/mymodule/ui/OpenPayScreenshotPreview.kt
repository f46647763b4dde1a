/*
 * Handles taps on the remark text by opening the image preview of the order's payment screenshots,
 * but only when the tapped offset lies inside a CLICK_JUMP annotation.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage

internal class OpenPayScreenshotPreview(
  private val text: AnnotatedString,
  private val navHostController: NavHostController,
  private val orderDetail: RescueRecordDetailBean.OrderDetailDOSBean
) : Function1<Int, Unit> {
  public override operator fun invoke(offset: Int): Unit {
    text.getStringAnnotations("CLICK_JUMP", offset, offset).firstOrNull()?.let {
      // The comma-separated payImagePath becomes the image list, which is empty when the path is
      // null, and the preview starts at index 0.
      BaseNavigationJumpManage.gotoImagePreview(
        navHostController,
        orderDetail.payImagePath?.split(",") ?: emptyList(),
        0
      )
    }
  }
}
