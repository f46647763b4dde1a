/*
 * Renders a rescue record's details from one MutableState holder, rereading resultBean.value at
 * each field, so a null bean shows blanks or fallback values. A red banner with the elapsed alarm
 * time comes first. Below it, DealItem rows run in order: the alarm, the dispatcher response, the
 * 120 call, one row per order sorted by finishTime, and a closing completion row. Taps open the
 * platform dialer through context or move to app routes through navHostController.
 */
package com.valrovex.mymodule.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.mymodule.R

/**
 * 救援记录详情页 Compose 内容：外层 verticalScroll 的 Column，
 * 顶部显示报警耗时，下方按处理进度依次列出各节点。
 */
@Composable
private fun RescueRecordDetailContent(
    resultBean: MutableState<RescueRecordDetailBean?>,
    context: Context,
    navHostController: NavHostController
) {
    // rememberScrollState keeps the scroll position across recompositions, so reloading the bean
    // does not jump back to the top.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // The banner's elapsed value is serveFinishTime, or the current epoch seconds, minus
        // alarmCallInTime (0 if null). For example, an alarm at 1000 and a finish at 1125 pass 125
        // to DayUtil.timeToMinuteAndSeconds.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFEEEE))
                .padding(horizontal = 0.dp, vertical = 11.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.img_alarm_sign1),
                contentDescription = "",
                modifier = Modifier.padding(start = 25.dp)
            )
            // 未完结时以当前时间（秒）计算耗时
            Text(
                text = "报警已耗时" + DayUtil.timeToMinuteAndSeconds(
                    (resultBean.value?.serveFinishTime ?: (System.currentTimeMillis() / 1000)) - (resultBean.value?.alarmCallInTime ?: 0L)
                ),
                color = Color.Red,
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 10.dp)
            )
        }
        // This fixed gap separates the banner from the first timeline row.
        Spacer(modifier = Modifier.height(25.dp))
        // The alarm row always passes lineType 1, whatever data is present. The later steps pick 1
        // only when their own timestamp is non-null, and 0 otherwise.
        DealItem(
            title = resultBean.value?.alarmDesc ?: "",
            time = resultBean.value?.alarmCallInTime,
            lineType = 1,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 5.dp, bottom = 5.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Kotlin string templates print a null phone as the text null. The tel: URI
                    // below uses an empty number instead.
                    Text(
                        text = "报警号码：${resultBean.value?.alarmPhone}",
                        fontSize = 14.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // places no call, so no call permission is involved.
                                val intent = Intent(Intent.ACTION_DIAL).apply {
                                    data = android.net.Uri.parse("tel:${resultBean.value?.alarmPhone ?: ""}")
                                }
                                context.startActivity(intent)
                            }
                    )
                    // The coordinates are worked out once per composition and captured by the
                    // click lambda below. A null latitude or longitude becomes an empty path
                    // segment.
                    val alarmLat = resultBean.value?.alarmLatitude?.toString() ?: ""
                    val alarmLng = resultBean.value?.alarmLongitude?.toString() ?: ""
                    Text(
                        text = "报警地址：${resultBean.value?.alarmAddress}",
                        fontSize = 14.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The route is the collect-car-map route plus the two coordinates
                                // as path segments. For example, 30.5 and 120.1 give router(...) +
                                // "/30.5/120.1".
                                navHostController.navigate(
                                    router(AppConfig.APP_ROUTE_COLLECT_CAR_MAP) + "/${alarmLat}/${alarmLng}"
                                )
                            }
                    )
                }
            }
        )
        // The response row's body is drawn even when receiveTime is null. Only its lineType drops
        // to 0.
        DealItem(
            title = "坐席响应",
            time = resultBean.value?.receiveTime,
            lineType = if (resultBean.value?.receiveTime != null) 1 else 0
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 5.dp, bottom = 5.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // A null receiveTime is formatted as 0L, so a time is still printed rather than a
                // blank.
                Text(
                    text = "受理时间：${DayUtil.timeToYearMonthDayAndHourMinute(resultBean.value?.receiveTime ?: 0L)}",
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxWidth()
                )
                // These dispatcher fields are put into templates without a fallback, so a null
                // name or phone shows as the text null.
                Text(
                    text = "受理坐席：${resultBean.value?.callAidDispatcherName}",
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    text = "坐席电话：${resultBean.value?.callAidDispatcherPhone}",
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        // The 120-call step has an empty body, so only its title, time and line are drawn.
        DealItem(
            title = "为长者拨打120",
            time = resultBean.value?.callAidTime,
            lineType = if (resultBean.value?.callAidTime != null) 1 else 0
        ) {
        }
        // sortedBy returns a new list and puts entries with a null finishTime first. A null
        // orderDetailDOS skips this whole block and adds no rows. Any dataType not listed falls
        // back to the generic fee label.
        resultBean.value?.orderDetailDOS?.sortedBy { it.finishTime }?.forEach { orderItem ->
            val label = when (orderItem.dataType) {
                "door_service" -> "120上门服务完成"
                "additional_service" -> "垫付120附加服务费"
                "rescue_service" -> "垫付医院抢救费用"
                else -> "费用"
            }
            // Each order row uses lineType 1 whether or not its finishTime is set.
            DealItem(
                title = label,
                time = orderItem.finishTime,
                lineType = 1,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 5.dp, bottom = 5.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = "订单编号：${orderItem.orderNumber}",
                            fontSize = 14.sp,
                            modifier = Modifier.fillMaxWidth()
                        )
                        Text(
                            text = "完成时间：${DayUtil.timeToYearMonthDayAndHourMinute(orderItem.finishTime ?: 0L)}",
                            fontSize = 14.sp,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // Only isPay equal to 0 shows 否. Any other value shows 是.
                        Text(
                            text = "是否缴费：${if (orderItem.isPay == 0) "否" else "是"}",
                            fontSize = 14.sp,
                            modifier = Modifier.fillMaxWidth()
                        )

                        Text(
                            color = Color.Blue,
                            text = "查看详情",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The web route gets its query parameters by string
                                    // concatenation: the order's page key, a fixed title,
                                    // local_search=true and the dataType as web_type. For example,
                                    // a door_service order ends with &web_type=door_service.
                                    navHostController.navigate(
                                        router(AppConfig.APP_ROUTE_WEB) +
                                            "?html_key=${orderItem.orderDetailPage}" +
                                            "&title_key=订单详情" +
                                            "&local_search=true" +
                                            "&web_type=${orderItem.dataType}"
                                    )
                                }
                        )
                    }
                }
            )
        }
        // The closing row is the only one that uses lineType 3, and only once serveFinishTime is
        // set. Otherwise it uses 0 like the other pending steps.
        DealItem(
            title = "120服务完结",
            time = resultBean.value?.serveFinishTime,
            lineType = if (resultBean.value?.serveFinishTime != null) 3 else 0
        ) {
            // The work order remarks use smaller grey text with a taller line height, and a null
            // remark shows as nothing.
            Text(
                text = resultBean.value?.workOrderRemarks ?: "",
                fontSize = 13.sp,
                color = Color(0xFF8B8B8B),
                lineHeight = 22.sp
            )
        }
    }
}
