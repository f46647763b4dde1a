/*
 * Builds the order remark as clickable text, optionally followed by an orange payment-screenshot
 * link, and sends taps to OpenPayScreenshotPreview.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.RescueRecordDetailBean

internal class RescueRecordOrderRemarkContent(
  private val orderDetail: RescueRecordDetailBean.OrderDetailDOSBean,
  private val navHostController: NavHostController
) {
  @Composable
  public fun invoke(): Unit {
    val annotatedText = buildAnnotatedString {
      append(orderDetail.remark ?: "")
      // The tag must match the one OpenPayScreenshotPreview looks up, or taps on the link are
      // ignored.
      pushStringAnnotation(tag = "CLICK_JUMP", annotation = "CLICK_JUMP")
      withStyle(SpanStyle(color = Color(0xffFF8F2D), fontSize = 14.sp)) {
        // The link is added only when a payment image path exists and the order's dataType is not
        // door_service.
        if (!orderDetail.payImagePath.isNullOrBlank() && orderDetail.dataType != "door_service") {
          append(" 查看付款截图>>")
        }
      }
      pop()
    }

    // The same annotatedText is passed to the handler, so its annotation offsets line up with the
    // characters the user taps.
    ClickableText(
      text = annotatedText,
      style = TextStyle(
        fontSize = 13.sp,
        color = Color(0xff8B8B8B),
        lineHeight = 22.sp
      ),
      onClick = OpenPayScreenshotPreview(
        annotatedText,
        navHostController,
        orderDetail
      )
    )
  }
}
