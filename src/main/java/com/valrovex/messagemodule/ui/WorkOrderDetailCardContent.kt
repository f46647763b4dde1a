package com.valrovex.messagemodule.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.messagemodule.R
import com.valrovex.messagemodule.bean.WorkServiceBean

/**
 * Reads resultBody.value during composition, so the card recomposes whenever the state is
 * replaced; a null body renders only the headings and labels.
 */
@Composable
internal fun ColumnScope.WorkOrderDetailCardContent(
    resultBody: MutableState<WorkServiceBean.BodyBean?>,
    context: Context
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(
            text = "长者信息",
            color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.SemiBold
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "${resultBody.value?.name ?: ""}长者",
                color = Color(0xFF333333), fontSize = 14.sp, modifier = Modifier.padding(end = 8.dp)
            )
            val sex = resultBody.value?.gender

            // Gender "1" shows the male sign and any other non-blank value shows the female sign;
            // null or blank shows no sign.
            if (sex?.isNotBlank() == true) {
                Image(
                    painterResource(
                        if (resultBody.value?.gender == "1") R.mipmap.img_sign_man else R.mipmap.img_sign_woman
                    ), contentDescription = "性别", modifier = Modifier.padding(end = 8.dp)
                )
            }

            // Only an age of exactly 0 hides this text; a null body or age still passes, leaving
            // just the suffix.
            if (resultBody.value?.age != 0) {
                Text(
                    text = "${resultBody.value?.age ?: ""}岁", color = Color(0xFF333333), fontSize = 14.sp
                )
            }
        }

        // The phone row, and its call action, exist only for a non-blank number.
        if (resultBody.value?.phoneNum?.isNotBlank() == true) {
            Row(
                modifier = Modifier.debouncedClickable(onClick = PhoneClickHandler(context, resultBody)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "手机号码：${resultBody.value?.phoneNum} ", color = Color(0xFF333333), fontSize = 14.sp
                )
                Image(
                    painterResource(R.mipmap.call2_btn), contentDescription = "电话"
                )
            }
        }

        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = "居家地址：", color = Color(0xFF333333), fontSize = 14.sp
            )
            // Slashes in the region are dropped before the address is appended, e.g. "A/B/C" and
            // "No.1" give "ABCNo.1".
            Text(
                text = "${resultBody.value?.careObjectRegion?.replace("/", "")}${resultBody.value?.careObjectAddress}",
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
        }

        // One callable row per contact; a null list adds nothing.
        resultBody.value?.emergencyContactsDOS?.forEach {
            EndIconText(
                R.mipmap.call2_btn,
                "紧急联系人：${it.contactsName}  ${it.contactsPhone} ",
                onClick = EmergencyContactClickHandler(context, it),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
        }

        resultBody.value?.relatives?.forEach {
            EndIconText(
                R.mipmap.call2_btn,
                "亲属信息：${it.name}  ${it.phoneNum} ",
                onClick = RelativeClickHandler(context, it),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
        }
    }
}
