/*
 * Renders a service-evaluation card inside a parent Column. It shows a title built from
 * serviceType, then a row of filled and gray star icons with a satisfaction label, then the
 * free-text evaluation when one is present. Every value shown comes from resultBody.value, a
 * nullable WorkServiceBean.BodyBean held in MutableState, so the caller owns loading and updating
 * that body.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import com.valrovex.messagemodule.R
import com.valrovex.messagemodule.bean.WorkServiceBean

/**
 * 服务评价摘要：满意度星级与评价内容
 */
@Composable
fun ColumnScope.WorkOrderDetailEvaluation(
    serviceType: String,
    resultBody: MutableState<WorkServiceBean.BodyBean?>,
) {

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Only reads of resultBody.value recompose this card.
        Text(
            text = serviceType + "评价",
            color = Color(0XFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )

        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "服务满意度：",
                color = Color(0XFF333333),
                fontSize = 14.sp
            )

            // A null body or a null serviceEval counts as 0, which draws no filled stars; a rating
            // of 3 draws three, each with 7dp of start padding.
            for (i in 0 until (resultBody.value?.serviceEval ?: 0)){
                Image(
                    painter = painterResource(id = R.mipmap.img_star),
                    contentDescription = "星星",
                    modifier = Modifier.padding(start = 7.dp)
                )
            }
            // Gray stars make up the rest to five, so 3 gives two gray stars and a null rating
            // gives five; a rating above 5 yields an empty range and no gray stars.
            for (i in 0 until 5 - (resultBody.value?.serviceEval ?: 0)){
                Image(
                    painter = painterResource(id = R.mipmap.img_star_gray),
                    contentDescription = "星星",
                    modifier = Modifier.padding(start = 7.dp)
                )
            }
            Text(
                text = when (resultBody.value?.serviceEval) {
                    1 -> "非常不满意"
                    2 -> "不满意"
                    3 -> "一般"
                    4 -> "满意"
                    5 -> "非常满意"
                    else -> ""
                },
                modifier = Modifier.padding(start = 7.dp),
                color = Color(0XFF333333),
                fontSize = 14.sp
            )
        }

        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null or empty evaluation hides both texts, but the Row and its 10dp top padding
            // stay in the layout.
            if (resultBody.value?.evaluation?.isNotEmpty() == true) {
                Text(
                    text = serviceType + "评价：",
                    color = Color(0XFF333333),
                    fontSize = 14.sp
                )
                Text(
                    text = resultBody.value?.evaluation ?: "",
                    color = Color(0XFF333333),
                    fontSize = 14.sp
                )
            }
        }
    }
}
