/*
 * Renders the elder's header in the rescue record detail: a line with name, gender and age, a
 * tappable phone row, an optional address line and a link to the alarm details. Every value is
 * read from the shared resultBean state. Both tap handlers pass the loaded bean to goToCall or
 * goToPoliceDetail, and do nothing while it is still null.
 */
package com.valrovex.mymodule.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort

/**
 * Reads resultBean.value during composition, so this header fills in once the record
 * loads; with a null bean the name, gender and age show as empty.
 */
internal class RescueRecordElderDetailsContent(
  private val resultBean: MutableState<RescueRecordDetailBean?>,
  private val context: Context,
  private val navHostController: NavHostController
) {
  @Composable
  public fun invoke(): Unit {
    // 顶部 - 关爱个人信息
    val displayName = resultBean.value?.careObjectName?.toNameShort() ?: ""
    // Gender codes "1" and "2" map to male and female, and any other value, or no bean at all,
    // gives an empty string.
    val genderText = when (resultBean.value?.gender) {
      "1" -> "男"
      "2" -> "女"
      else -> ""
    }
    // An age of 72 renders as "72岁", and a missing age leaves the text empty instead of showing
    // the suffix alone.
    val ageText = if (resultBean.value?.age != null) {
      "${resultBean.value?.age}岁"
    } else ""
    val phoneNumber = resultBean.value?.careObjectMobile ?: "未录入"
    // This is null only when no bean is loaded; a null address part is appended as empty, so only
    // the region text remains.
    val address = resultBean.value?.let { bean -> bean.dealRegin() + (bean.address?:"") }
  
    Text(
      text = displayName + "长者 " + genderText + " " + ageText,
      color = Color(0xff8B8B8B),
      fontSize = 13.sp, lineHeight = 22.sp
    )
    Row(
      modifier = Modifier
        .debouncedClickable {
          resultBean.value?.let {
            goToCall(context, it)
          }
        },
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // A blank or null mobile shows the 未录入 placeholder without the call icon, though the whole
      // row stays tappable.
      if (resultBean.value?.careObjectMobile.isNullOrBlank()) {
        Text(
          text = "手机号码：未录入",
          modifier = Modifier.padding(end = 10.dp),
          color = Color(0xff8B8B8B),
          fontSize = 13.sp,
          lineHeight = 22.sp
        )
      } else {
        Text(
          text = "手机号码：$phoneNumber",
          modifier = Modifier.padding(end = 10.dp),
          color = Color(0xff8B8B8B),
          fontSize = 13.sp,
          lineHeight = 22.sp
        )
        Image(
          painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_call2_btn),
          contentDescription = "",
          modifier = Modifier.size(19.dp),
        )
      }
    }
    // The address line appears only when region is set, whether or not the address field itself is
    // present.
    if (resultBean.value?.region != null) {
      Text(
        text = "居住地址：$address",
        modifier = Modifier.padding(end = 30.dp),
        color = Color(0xff8B8B8B),
        fontSize = 13.sp, lineHeight = 22.sp
      )
    }
    Text(
      text = "查看报警详情 >> ",
      modifier = Modifier
        .padding(top = 10.dp, end = 30.dp)
        .debouncedClickable {
          resultBean.value?.let {
            goToPoliceDetail(
              navHostController,
              it
            )
          }
        },
      color = Color(0xffFF8F2D),
      fontSize = 13.sp, lineHeight = 22.sp
    )
  }
}
