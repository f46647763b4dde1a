/*
 * Draws two card bodies for a work order detail screen in Compose. Both read one shared
 * MutableState holding the fetched WorkServiceBean.BodyBean, so they recompose whenever that state
 * is replaced. The first shows the elder's identity, phone, address, emergency contacts and
 * relatives, with a tap handler built from the Context for each phone entry. The second shows the
 * schedule times, staff, sign-in position and service items. It also shows audio and photos
 * decoded from JSON strings held in the body, and vital signs that end with an ECG chart loaded
 * asynchronously. Tapping a photo navigates through the NavHostController to a full-screen route
 * that carries the URL-encoded image address.
 */
package com.valrovex.messagemodule.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.messagemodule.R
import com.valrovex.messagemodule.bean.MediaBean
import com.valrovex.messagemodule.bean.WorkServiceBean
import java.net.URLEncoder

/**
 * Elder section of the card: name, gender icon, age, phone, address and callable contact rows, all
 * read from resultBody each time it recomposes, so a null body yields mostly empty text rather
 * than a hidden section.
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
            // A null name falls back to an empty string, so the line still shows the suffix alone.
            Text(
                text = "${resultBody.value?.name ?: ""}长者",
                color = Color(0xFF333333), fontSize = 14.sp, modifier = Modifier.padding(end = 8.dp)
            )
            val sex = resultBody.value?.gender

            // The icon appears only for a non-blank gender; "1" picks the man icon, and any other
            // non-blank value (for example "2" or "0") picks the woman icon.
            if (sex?.isNotBlank() == true) {
                Image(
                    painterResource(
                        if (resultBody.value?.gender == "1") R.mipmap.img_sign_man else R.mipmap.img_sign_woman
                    ), contentDescription = "性别", modifier = Modifier.padding(end = 8.dp)
                )
            }

            // The check is against exactly 0, so a null body or null age also passes; the text
            // then prints just the unit because the elvis turns null into an empty string.
            if (resultBody.value?.age != 0) {
                Text(
                    text = "${resultBody.value?.age ?: ""}岁", color = Color(0xFF333333), fontSize = 14.sp
                )
            }
        }

        // The phone row, and its tap handler, exist only when phoneNum has visible characters.
        if (resultBody.value?.phoneNum?.isNotBlank() == true) {
            // The click handler is built from both the context and the whole state holder, so it
            // can read the phone number current at the time of the tap.
            Row(
                modifier = Modifier.debouncedClickable(onClick = CallPhoneClick(context, resultBody)),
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
            // Slashes are stripped from the region before it is joined with the street address,
            // e.g. region "A/B/C" and address "No.5" display as "ABCNo.5".
            Text(
                text = "${resultBody.value?.careObjectRegion?.replace("/", "")}${resultBody.value?.careObjectAddress}",
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
        }

        // One row per emergency contact in list order; a null or empty list draws nothing.
        resultBody.value?.emergencyContactsDOS?.forEach {
            EndIconText(
                R.mipmap.call2_btn,
                "紧急联系人：${it.contactsName}  ${it.contactsPhone} ",
                onClick = CallEmergencyContact(context, it),
                endDesAlpha = Color(0xFF333333),
                endTextSize = 14.sp
            )
        }

        // Relatives are listed the same way, each row carrying its own call handler built from
        // that relative.
        resultBody.value?.relatives?.forEach {
            EndIconText(
                R.mipmap.call2_btn,
                "亲属信息：${it.name}  ${it.phoneNum} ",
                onClick = CallRelative(context, it),
                endDesAlpha = Color(0xFF333333),
                endTextSize = 14.sp
            )
        }
    }
}

// Card body of the work order detail: times, staff, location, items, media and vital signs.
@Composable
internal fun ColumnScope.WorkOrderDetailCardContent(
    serviceType: String,
    resultBodyState: MutableState<WorkServiceBean.BodyBean?>,
    navHostController: NavHostController
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // serviceType is "关怀" or "服务", the service kind the labels below name.
        Text(
            text = "${serviceType}信息",
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // A missing timestamp is replaced by 0 before formatting, so the formatter always receives
        // a number; this applies to all three time rows.
        Text(
            text = "${serviceType}安排时间：${
                DayUtil.timeStamp2Date(
                    resultBodyState.value?.servePlanTime ?: 0, ""
                )
            }",
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        Text(
            text = "${serviceType}开始时间：${
                DayUtil.timeStamp2Date(
                    resultBodyState.value?.signTime ?: 0, ""
                )
            }",
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        Text(
            text = "${serviceType}完结时间：${
                DayUtil.timeStamp2Date(
                    resultBodyState.value?.serveFinishTime ?: 0, ""
                )
            }",
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        // A 1 dp grey rule with 15 dp of space above and below separates the times from the staff
        // details.
        Spacer(
            modifier = Modifier
                .padding(vertical = 15.dp)
                .background(color = Color(0xFFCCCCCC))
                .height(1.dp)
                .fillMaxWidth()
        )
        // Staff names are joined with a full-width comma, and a null name becomes an empty slot,
        // e.g. ["A", null, "B"] gives "A，，B"; a null staff list gives an empty string.
        val peopleBg = resultBodyState.value?.sendOrderVOS?.joinToString("，") { it.staffName ?: "" } ?: ""
        Text(
            text = "${serviceType}人员：${peopleBg}",
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        // Label and value sit in a Row aligned to the top, so a long position that wraps keeps the
        // label on its first line.
        Row(
            modifier = Modifier, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "${serviceType}签到位置：",
                modifier = Modifier.padding(top = 10.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
            Text(
                text = "${resultBodyState.value?.signPosition}",
                modifier = Modifier.padding(top = 10.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
        }
        // The project text of each service item is collected so it can be joined into one line, in
        // the same way as the staff names.
        val pro = resultBodyState.value?.serveItemVOS?.map { it.getServiceProject }
        Text(
            text = "${serviceType}项目:${pro?.joinToString("，")}",
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        // audioUrl holds a JSON array of media entries, not a single address; the block is skipped
        // when the string is null or blank.
        if (!resultBodyState.value?.audioUrl.isNullOrBlank()) {
            var audioList: List<MediaBean?>? = null
            try {
                val gson = Gson()
                // An anonymous TypeToken subclass keeps the nullable element type, so null array
                // entries decode as null instead of failing.
                audioList = gson.fromJson<List<MediaBean?>>(
                    resultBodyState.value?.audioUrl,
                    object : TypeToken<List<MediaBean?>>() {}.type
                )
            } catch (e: Exception) {
                // Malformed JSON is only logged; audioList stays null and the whole recording
                // section is omitted.
                Log.e("audio", "数控格式不兼容")
            }
            audioList?.let {
                // The header is drawn only for a non-empty list, so an empty JSON array shows
                // nothing.
                if (it.isNotEmpty()) {
                    Text(
                        text = "现场录音：",
                        modifier = Modifier.padding(top = 10.dp),
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )
                    // Each entry gets its own player line; a null entry or missing fields fall
                    // back to an empty url and a duration of 0.
                    it.forEach { audio ->
                        val url = audio?.url ?: ""
                        val duration = audio?.duration ?: 0
                        MediaLine(url, duration = duration)
                    }
                }
            }
        }
        // pictureUrl is decoded the same way as the audio string, with the same fallback of hiding
        // the section when parsing fails.
        if (!resultBodyState.value?.pictureUrl.isNullOrBlank()) {
            var bbbb: List<MediaBean?>? = null
            try {
                val gson = Gson()
                bbbb = gson.fromJson<List<MediaBean?>>(
                    resultBodyState.value?.pictureUrl,
                    object : TypeToken<List<MediaBean?>>() {}.type
                )
            } catch (e: Exception) {
                Log.e("audio", "数控格式不兼容")
            }
            bbbb?.let {
                if (it.isNotEmpty()) {
                    // Entries with null or empty urls are dropped before the header is considered,
                    // e.g. [{url:""}, {url:"a.jpg"}] leaves ["a.jpg"], while a list holding only
                    // empty urls shows no header.
                    val filterMediaBeanList = it.filter { !it?.url.isNullOrEmpty() }
                    val bList = filterMediaBeanList.map { it?.url }
                    if (bList.isNotEmpty()) {
                        Text(
                            text = "现场照片：",
                            modifier = Modifier.padding(top = 10.dp),
                            color = Color(0xFF333333),
                            fontSize = 14.sp
                        )
                        // Photos scroll horizontally as 100 dp squares with rounded corners,
                        // stretched to fill the square.
                        LazyRow(
                            modifier = Modifier.padding(top = 10.dp)
                        ) {
                            items(bList) { picture ->
                                GlideImage(
                                    url = picture ?: "",
                                    modifier = Modifier
                                        .height(100.dp)
                                        .aspectRatio(1f)
                                        .padding(horizontal = 10.dp)
                                        .clip(RoundedCornerShape(10.dp)),
                                    contentScale = ContentScale.FillBounds,
                                    error = painterResource(id = R.drawable.default_error),
                                    clickedOnImage = {

                                        val encode_id =
                                            URLEncoder.encode(picture, "UTF-8")
                                        // 导航到全屏查看页面
                                        navHostController.navigate("${Routes.FullImageView}/${encode_id}")
                                    }
                                )
                            }
                        }
                    }
                }

            }
        }
        // The vital-signs header and its bordered box are always drawn, even when no readings
        // exist.
        Text(
            text = "体征数据：",
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        Column(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .border(0.5.dp, Color(0xFFCCCCCC), RoundedCornerShape(10.dp))
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each reading is looked up by its index key; find returns only the first match, so
            // duplicate keys after it are ignored, and a missing key simply omits that line.
            val infoResVos = resultBodyState.value?.healthMonitorInfoResVos
            val heartRate = infoResVos?.find { it.index == "heartRate" }
            heartRate?.let {
                Text(
                    text = "心率:${it.number}${it.unit}",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
            val breathRate = infoResVos?.find { it.index == "breathRate" }
            breathRate?.let {
                Text(
                    text = "呼吸率:${it.number}${it.unit}",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
            // The bloodPressure key is shown as systolic, and lowPressure below as diastolic.
            val bloodPressure = infoResVos?.find { it.index == "bloodPressure" }
            bloodPressure?.let {
                Text(
                    text = "收缩压:${it.number}${it.unit}",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
            val lowPressure = infoResVos?.find { it.index == "lowPressure" }
            lowPressure?.let {
                Text(
                    text = "舒张压:${it.number}${it.unit}",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
            val temperature = infoResVos?.find { it.index == "temperature" }
            temperature?.let {
                Text(
                    text = "体温:${it.number}${it.unit}",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
            val bloodOxygen = infoResVos?.find { it.index == "bloodOxygen" }
            bloodOxygen?.let {
                Text(
                    text = "血氧饱和度:${it.number}${it.unit}",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
            val bloodSugar = infoResVos?.find { it.index == "bloodSugar" }
            // The two blood sugar lines print a fixed mmol/L unit instead of the entry's unit
            // field.
            bloodSugar?.let {
                Text(
                    text = "空腹血糖:${it.number}mmol/L",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
            val pBg = infoResVos?.find { it.index == "PBG" }
            pBg?.let {
                Text(
                    text = "餐后血糖:${it.number}mmol/L",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
            val ecg = infoResVos?.find { it.index == "ECG" }
            // For the ECG entry the number field is used as the address of the waveform data, not
            // as a reading.
            ecg?.let { ecgInfo ->
                val ecgUrl = ecgInfo.number ?: ""
                // 仅当有数据时显示图表区块
                var entriesState by remember { mutableStateOf<List<Entry>>(emptyList()) }
                // Keyed on Unit, the load runs once while this block stays in composition; a later
                // change to ecgUrl does not restart it.
                LaunchedEffect(Unit) {
                    loadEcgEntries(ecgUrl) { result ->
                        entriesState = result
                    }
                }
                // Both the ECG header and the chart wait for a non-empty result, so a failed or
                // empty load leaves this area blank.
                if (entriesState.isNotEmpty()) {
                    Text(
                        text = "心电信息：",
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )
                    LineChartView(entries = entriesState)
                }
            }
        }
    }
}
