/*
 * Renders the notification dialog cards for each message type as Compose layouts. Each card takes
 * a message bean, reads its nullable fields with fallbacks, and lays out texts top to bottom;
 * clicks only hand data to the callbacks the caller passed in, so dismissal and navigation stay
 * with the caller. Most alarm cards share one pattern: a bold centered title, grey name and time
 * lines, the measured value in a red span, an orange range hint, and a yellow DebounceButton. The
 * two system notices stack a banner, title and trumpet over a white panel with ConstraintLayout.
 * The white-list card alone reads state, asking ElderDatabaseViewModel whether the viewer is an
 * admin before choosing its hint.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valrovex.basemodule.message.msg.SystemNotification
import com.valrovex.xinke.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.valrovex.basemodule.message.msg.MsgOxygenAbnormal
import com.valrovex.basemodule.message.msg.MsgPressureAbnormal
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.toNameShort
import androidx.compose.foundation.layout.Arrangement
import com.valrovex.basemodule.message.msg.MsgBodyTemperatureAbnormal
import androidx.compose.ui.text.AnnotatedString
import com.valrovex.basemodule.message.msg.MsgHeartAbnormal
import com.valrovex.basemodule.message.msg.MsgBloodPressureWasNotMeasured
import com.valrovex.basemodule.message.msg.MsgHeartNormal
import com.valrovex.basemodule.message.msg.MsgBreatheAbnormalRemind
import com.valrovex.basemodule.message.msg.MsgOpenCloseDoorRemind
import com.valrovex.basemodule.message.msg.MsgNeedPayOder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import com.valrovex.basemodule.message.msg.MsgFrequent
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.message.msg.MsgWatchNotWorn
import com.valrovex.basemodule.message.msg.MsgWatchPowerFulled
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.basemodule.message.msg.MsgLongTimeStay
import com.valrovex.basemodule.message.msg.MsgCenterServiceDue
import com.valrovex.basemodule.message.msg.MsgLongTimeNoToilet
import androidx.compose.foundation.text.ClickableText
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.message.msg.MsgDeviceFailure
import com.valrovex.basemodule.message.msg.MsgWhiteEffect
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.util.PositionUtil
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.xinke.viewModel.ElderDatabaseViewModel

/**
 * Lays out a 300dp system notice: a full-width banner image at the top, the title centered
 * vertically on the banner's start edge, a trumpet pinned 23dp in and 80dp down, and a white panel
 * whose top follows the trumpet's bottom. Children are drawn in composition order, so the banner,
 * title and trumpet paint over the panel where they overlap. The confirm button calls clickAction
 * through ClickActionCallback.
 */
@Composable
internal fun SystemNotificationView(
    bean: SystemNotification,
    modifier: Modifier = Modifier,
    clickAction: () -> Unit
) {
    // animateChanges = true animates the children's moves when their resolved constraints change
    // between recompositions, such as the panel growing with longer content.
    ConstraintLayout(modifier, animateChanges = true, content = {
        val (trumpet, notify, title, content) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .wrapContentSize()
                .width(300.dp)
                .background(Color.White, shape = RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp))
                .constrainAs(content, TopBelowReferenceConstraint(trumpet))
                .padding(bottom = 30.dp)
        ) {
            // These references belong to the inner layout, so their constraints resolve against
            // the white panel, not the outer banner layout.
            val (refcontent, refconfirm) = createRefs()
            // ParentTopStartConstraint offsets the body 23dp from the panel's start and 80dp from
            // its top; a null content shows as an empty string.
            Text(
                text = bean.content ?: "",
                modifier = Modifier.constrainAs(refcontent, ParentTopStartConstraint),
            )
            // ContentBelowConstraint puts the button 30dp under the body text and centers it
            // across the panel.
            Button(
                onClick = ClickActionCallback(clickAction),
                modifier = Modifier.constrainAs(refconfirm, ContentBelowConstraint(refcontent)),
            ) {
                Text(text = "确定")
            }
        }
        Image(
            painter = painterResource(id = R.mipmap.img_notification),
            contentDescription = "通知",
            modifier = Modifier
                .width(300.dp)
                .constrainAs(notify) {
                    // Only the top is linked, so the banner sits at the parent's top-left and its
                    // height follows the image scaled to 300dp width by ContentScale.FillWidth.
                    top.linkTo(parent.top)
                },
            contentScale = ContentScale.FillWidth,
        )

        val titlesize: Int = 20
        val notiContent: String = bean.title ?: "通知"

        // Titles longer than titlesize are cut and marked with an ellipsis
        val downlevel = notiContent.length > titlesize

        Text(
            text = if (downlevel) notiContent.substring(0, titlesize) + "..." else notiContent,
            modifier = Modifier
                .widthIn(max = 150.dp)
                .constrainAs(title) {
                    // Linking both top and bottom to the banner centers the title vertically
                    // within it; the start link aligns it with the banner's left edge.
                    top.linkTo(notify.top)
                    start.linkTo(notify.start)
                    bottom.linkTo(notify.bottom)
                },
            color = Color.Black,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )

        Image(
            painter = painterResource(id = R.mipmap.img_trumpet),
            contentDescription = "喇叭",
            modifier = Modifier
                .constrainAs(trumpet) {
                    // The trumpet is placed purely by margins, and the panel's top follows this
                    // image's bottom, so changing these margins moves the whole white panel.
                    start.linkTo(parent.start, margin = 23.dp)
                    top.linkTo(parent.top, margin = 80.dp)
                },
        )
    })

}

/**
 * Preview of the oxygen card with a default-constructed bean and a no-op callback, so every field
 * shows its default or fallback.
 */
@Preview(showBackground = true)
@Composable
fun NotificationOxygenAbnormalPre(){
    NotificationOxygenAbnormal(MsgOxygenAbnormal(),{

    })
}

/**
 * Preview of the blood-pressure card with a default bean and a no-op callback.
 */
@Preview(showBackground = true)
@Composable
fun NotificationPressureAbnormalPre(){
    NotificationPressureAbnormal(MsgPressureAbnormal(),{

    })
}


/**
 * 血压异常提醒
 */
@Composable
fun NotificationPressureAbnormal(bean: MsgPressureAbnormal,clickAction: ()->Unit){
    // The 15dp-padded Column stacks title, name, time, reading, range hint and button in
    // declaration order.
    Column(modifier = Modifier.padding(15.dp)) {
        // The title centers itself through its own align modifier, since the Column's default
        // horizontal alignment is start.
        Text(
            text = "血压异常提醒",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally).padding(top = 20.dp)
        )
        // toNameShort shortens the name; with a null careObjectName the safe call yields null and
        // the template prints the text null.
        Text(
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )
        // A missing measureTime is passed to formatTimeWithNow as 0L instead of hiding the line.
        Text(
            text = "时间：${TimeUtils.formatTimeWithNow(bean.measureTime ?: 0L)}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )

        // The label keeps the Text's grey 14sp style while the reading gets a red 15sp span; for
        // example systolic 150 and diastolic 95 render as 150/95 mmHg in red.
        val countAnnotatedString = buildAnnotatedString {
            append("血压：")
            withStyle(style = SpanStyle(color = Color.Red, fontSize = 15.sp)) {
                append("${bean.systolicPressure}/${bean.diastolicPressure} mmHg")
            }
        }

        Text(
            text = countAnnotatedString,
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        // Shows the configured bounds, for example high pressure 90-140 and low pressure 60-90,
        // then a newline and advice to see a hospital; the values are only printed, never compared
        // here.
        Text(
            text = "血压超过设置范围（高压${bean.lowestSystolicPressure.toString()}-${bean.highestSystolicPressure}mmHg，低压${bean.lowestDiastolicPressure.toString()}-${bean.highestDiastolicPressure}mmHg）\n若常出现血压异常，建议去医院检查",
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally)
        )
        // The callback is wrapped in a lambda; the label is forced white, overriding the
        // textCommon content color.
        DebounceButton(
            onClick = {
                clickAction.invoke()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            ),
            content = {
                Text(
                    text = "我知道了",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        )
    }
}

/**
 * Blood-oxygen alarm card with the same layout as the pressure card, but its button reads 关闭 and
 * the label takes its color from the button's content color.
 */
@Composable
fun NotificationOxygenAbnormal(bean: MsgOxygenAbnormal, clickAction: () -> Unit) {
    // Top arrangement and Start alignment repeat the Column defaults; only the title overrides
    // alignment.
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "血氧异常提醒",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )

        Text(
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xff8b8b8b),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )

        Text(
            text = "时间：${TimeUtils.formatTimeWithNow(bean.measureTime ?: 0L)}",
            color = Color(0xff8b8b8b),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )

        // Built inline; for example bloodOxygen 88 shows as 血氧：88% with 88% in red 15sp on the
        // grey label.
        Text(
            buildAnnotatedString {
                append("血氧：")
                withStyle(SpanStyle(color = Color.Red, fontSize = 15.sp)) {
                    append("${bean.bloodOxygen}%")
                }
            },
            color = Color(0xff8b8b8b),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )

        // Two literals are joined; the lowest and highest oxygen bounds appear as percentages in
        // orange 13sp, followed by the hospital advice line.
        Text(
            "血氧超过设置范围（${bean.lowestBloodOxygen}%-${bean.highestBloodOxygen}%）\n" +
                "若常出现血氧异常，建议去医院检查",
            color = Color(0xfff57d3f),
            fontSize = 13.sp,
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally)
        )

        // Colors are computed once per composition and passed in; since the label Text sets no
        // color, textCommon becomes its color.
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = btnYellow,
            contentColor = textCommon
        )

        DebounceButton(
            onClick = { clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = buttonColors
        ) { Text("关闭") }
    }
}

/**
 * Preview of the temperature card with an empty bean and a no-op callback.
 */
@Preview(showBackground = true)
@Composable
fun TemptureAbnormalPre() {
    TemperatureAbnormalNotification(MsgBodyTemperatureAbnormal(), {})
}

/**
 * Body-temperature card: the title embeds statusStr between two literals, then name, time and the
 * red temperature reading follow, with no range hint before the confirm button.
 */
@Composable
fun TemperatureAbnormalNotification(bean: MsgBodyTemperatureAbnormal, clickAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "身体${bean.statusStr}提醒",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            fontWeight = FontWeight.Bold,
            color = Color.Black,
            fontSize = 16.sp
        )

        //姓名
        Text(
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            modifier = Modifier.padding(top = 15.dp),
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B)
        )

        //警告时间
        Text(
            text = "时间：${TimeUtils.formatTimeWithNow(bean.measureTime ?: 0L)}",
            modifier = Modifier.padding(top = 5.dp),
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B)
        )
        // Uses an explicit AnnotatedString.Builder instead of buildAnnotatedString with the same
        // result; for example bodyTemperature 38.5 yields 体温：38.5℃ with the number and unit in
        // red.
        val builder = AnnotatedString.Builder()
        builder.append("体温：")
        // 第一部分：红色
        builder.withStyle(SpanStyle(
            color = Color.Red,
            fontSize = 15.sp
        )) {
            append("${bean.bodyTemperature}℃")
        }
        // toAnnotatedString takes a snapshot of the builder, so anything appended after this line
        // would not reach the Text.
        val annotatedString = builder.toAnnotatedString()
        Text(
            text = annotatedString,
            modifier = Modifier.padding(top = 5.dp),
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B)
        )

        //确定按钮
        DebounceButton(
            onClick = { clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp, top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {
            Text(text = "确定")
        }

    }
}

/**
 * Preview of the heart-abnormal card, calling HeartAbnormalNotification with a default bean and a
 * no-op callback.
 */
@Preview
@Composable
fun NotificationHeartAbnormal(){
    HeartAbnormalNotification(MsgHeartAbnormal( ), {})
}

/**
 * Card reminding that blood pressure was not measured; title and content come straight from the
 * bean, and the 立即测量 button hands clickAction to DebounceButton unwrapped.
 */
@Composable
fun BloodNeedPressure(
    bean: MsgBloodPressureWasNotMeasured,
    clickAction: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = bean.title ?: "",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        // Interpolating content prints null when the bean's content is null, while the title above
        // falls back to an empty string.
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "${bean.content}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        DebounceButton(
            onClick = clickAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {
            Text(text = "立即测量")
        }
    }
}

/**
 * Preview of the normal-heart-rate card with a default bean.
 */
@Preview(showBackground = true)
@Composable
private fun HeartNormalViewPre() {
    HeartNormalView(MsgHeartNormal()) {}
}

/**
 * Heart-rate card: the title is heartRateTypeDesc followed by 提醒 (just 提醒 when null), the time
 * comes from heartRateNormalTime, and the rate is plain grey with no red span or range hint.
 */
@Composable
fun HeartNormalView(
    bean: MsgHeartNormal,
    clickAction: () -> Unit,
) {

    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "${bean.heartRateTypeDesc ?: ""}提醒",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "时间：${TimeUtils.formatTimeWithNow(bean.heartRateNormalTime ?: 0L)}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        // For example heartRate 72 renders as 心率：72次/分钟.
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "心率：${bean.heartRate}次/分钟",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        // The 查看档案 button only calls clickAction; what it opens is up to the caller.
        DebounceButton(
            onClick = clickAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {
            Text(text = "查看档案")
        }
    }
}

/**
 * Preview on a 7in tablet device spec with a white background.
 */
@Preview(
    name = "呼吸异常通知",
    device = "spec:parent=7in WSVGA (Tablet),fold=true,cutout=tl,navigation=false,dpi=213",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun BreathNotificationPre() {
    BreathNotification(MsgBreatheAbnormalRemind() ) {

    }
}

/**
 * Breathing alarm card: title from bean.title, time from abnormalTime, the breathing rate in red,
 * then the configured range in orange and a 查看设备 button.
 */
@Composable
fun BreathNotification(bean: MsgBreatheAbnormalRemind, clickAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            bean.title ?: "",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        Text(
            "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )
        Text(
            "时间：${TimeUtils.formatTimeWithNow(bean.abnormalTime ?: 0L)}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        Text(
            buildAnnotatedString {
                append("呼吸：")
                withStyle(
                    style = SpanStyle(
                        color = Color.Red,
                        fontSize = 15.sp
                    )
                ) {
                    // breathe goes through toString, so 30 yields 30次/分钟 in red, and a null
                    // breathe prints null.
                    append(bean.breathe.toString() + "次/分钟")
                }
            },
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        // Prints lowestBreathe and highestBreathe as the range, then a newline and the hospital
        // advice.
        Text(
            "呼吸超过设置范围（${bean.lowestBreathe}-${bean.highestBreathe}次/分钟）\n若常出现呼吸异常，建议去医院检查",
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally)
        )
        DebounceButton(
            onClick = { clickAction.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {
            Text("查看设备")
        }
    }
}

/**
 * Preview of the door open/close card on the tablet spec with a white background.
 */
@Preview(
    name = "开门超时通知",
    device = "spec:parent=7in WSVGA (Tablet),fold=true,cutout=tl,navigation=false,dpi=213",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun MsgOpenCloseDoorRemindNotificationPre() {
  MsgOpenCloseDoorRemindNotification(MsgOpenCloseDoorRemind(), {})
}

// ==================== 开合门提醒 ====================
@Composable
fun MsgOpenCloseDoorRemindNotification(
    bean: MsgOpenCloseDoorRemind,
    clickAction: () -> Unit
) {
    // Door open/close card: a title and one composed sentence, then a 立即查看 button calling
    // clickAction.
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val titleTxt = bean.title ?: ""
        Text(
            text = titleTxt,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        // Joins the short name, openCloseTime, getDesTime2(), the duration and getDes(); only
        // durationTime has a fallback (empty), so other null fields print as null.
        val txt = "${bean.careObjectName?.toNameShort()}长者 ${bean.openCloseTime}${bean.getDesTime2()},已持续${bean.durationTime ?: ""}${bean.getDes()},请守护人及时关注"
        Text(
            text = txt,
            modifier = Modifier.padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )

        DebounceButton(
                onClick = { clickAction() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 25.dp, bottom = 20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow,
                    contentColor = textCommon
                )
            ) {
            Text("立即查看")
        }
    }
}

/**
 * Composes the unpaid-order card with no-op cancel and confirm callbacks.
 */
@Composable
fun MsgNeedPayOrderRemindNotificationPre() {
    MsgNeedPayOrderRemindNotification(MsgNeedPayOder(), {}, {})
}

// Unpaid order reminder card with a cancel and a confirm button.
@Composable
fun MsgNeedPayOrderRemindNotification(
    bean: MsgNeedPayOder,
    clickAction: () -> Unit,
sureAction: () -> Unit
) {
    // A fixed 262dp width replaces the 15dp padding used by the other cards, so the background and
    // button images scale to it.
    Column(
        modifier = Modifier.width(262.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box draws the title over the background image, offset 25dp from its start and 44dp
        // from its top.
        Box(contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.mipmap.img_jiaofei_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                text = bean.title ?: "",
                modifier = Modifier.padding(start = 25.dp, top = 44.dp),
                color = Color.Black,
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // Two chained padding modifiers add 10dp above and 20dp on each side of the content.
        Text(
            text = bean.content ?: "",
            modifier = Modifier.padding(top = 10.dp).padding(horizontal = 20.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 13.sp,

            )

        Spacer(Modifier.height(40.dp))

        // Each image has weight 1f, so the cancel and confirm images split the row width equally;
        // taps go through debouncedClickable to clickAction and sureAction respectively.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.mipmap.img_jiaofei_cancel),
                contentDescription = "",
                modifier = Modifier.debouncedClickable(onClick = clickAction).weight(1f)
            )
            Image(
                painter = painterResource(id = R.mipmap.img_jiaofei_sure),
                contentDescription = "",
                modifier = Modifier.debouncedClickable(onClick = sureAction).weight(1f)
            )
        }

        Spacer(Modifier.height(25.dp))

    }
}

/**
 * Preview of the frequent-movement card with a default bean.
 */
@Preview
@Composable
fun MsgFrequentViewPre() {
    MsgFrequentView(MsgFrequent()){

    }
}

// Notification card for frequent movement in bed.
@Composable
fun MsgFrequentView(bean: MsgFrequent, clickAction: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = bean.title ?: "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        // activityTime is interpolated as given, without TimeUtils formatting.
        Text(
            text = "频繁体动时间段：${bean.activityTime}",
            modifier = Modifier
                .padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
        )
        // Joined with +, so a null deviceDesc or careObjectName prints as null; unlike most cards
        // the name is not shortened with toNameShort.
        Text(
            text = bean.deviceDesc + "监测到" + bean.careObjectName + "长者在床频繁体动，请守护人及时关注！",
            modifier = Modifier
                .padding(top = 5.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
        )
        // The 我知道了 button only calls clickAction.
        DebounceButton(
            onClick = { clickAction() },
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
        ) {
            Text(
                text = "我知道了",
            )
        }
    }
}
/**
 * Preview composing MsgNotMovementInHouseView with a default bean and two no-op callbacks.
 */
@Composable
@Preview(showBackground = true)
fun MsgNotMovementInHouseViewPre() {
    MsgNotMovementInHouseView(MsgNotMovementInHouse(), {}, {})
}

/**
 * Overload without a modifier parameter: banner at the top, title directly below it, white panel
 * below the title, and the trumpet pinned to the parent's top. The panel body is delegated to
 * NotificationContent with the same bean and callback.
 */
@Composable
fun SystemNotificationView(bean: SystemNotification, clickAction: () -> Unit) {
    // The outer width is fixed at 300dp to match the banner and panel widths.
    ConstraintLayout(
        modifier = Modifier.width(300.dp)
    ) {
        // Here content is the title's reference and bottomLay is the white panel.
        val (trumpet, bg, content, bottomLay) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .wrapContentSize()
                .width(300.dp)
                .background(
                    Color.White, RoundedCornerShape(
                        0.dp, 0.dp, 15.dp, 15.dp
                    )
                )
                .constrainAs(bottomLay) {
                    // The white panel hangs below the title, which sits under the banner, so the
                    // banner drawn after it leaves its content and button in view. 30dp of padding
                    // follows them.
                    top.linkTo(content.bottom)
                }
                .padding(bottom = 30.dp)
        ) {
            // The panel's contents come from NotificationContent, which receives the bean and
            // clickAction unchanged.
            NotificationContent(bean, clickAction)
        }
        Image(
            painter = painterResource(id = R.mipmap.img_notification),
            contentDescription = "通知",
            modifier = Modifier
                .width(300.dp)
                .constrainAs(bg) {
                    // Linked only at the top, so the positions of the title and panel depend on
                    // this image's scaled height.
                    top.linkTo(parent.top)
                },
            contentScale = ContentScale.FillWidth
        )
        // A null title falls back to 通知.
        val title = bean.title?:"通知"
        // Titles over 20 characters are cut: a 25-character title keeps its first 20 and gains
        // ..., 23 characters in all, while a 20-character title is shown whole. The 150dp max
        // width and 4-line cap with ellipsis can shorten it further on screen.
        Text(text = if (title.length>20) title.substring(0, 20)+"..." else title,
            modifier = Modifier
                .widthIn(max = 150.dp)
                .constrainAs(content) {
            // Only the top is linked, so the title starts at the parent's start edge, directly
            // under the banner.
            top.linkTo(bg.bottom)
        }, color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
            )

        Image(
            painter = painterResource(id = R.mipmap.img_trumpet),
            contentDescription = "喇叭",
            modifier = Modifier.constrainAs(trumpet) {
                // The trumpet is drawn last and linked only to the parent's top, so it overlaps
                // the banner at the top-start corner.
                top.linkTo(parent.top)
            })
    }
}

/**
 * Preview of the not-worn card with a default bean.
 */
@Composable
private fun MsgWatchNotWornNotificationPre(){
    MsgWatchNotWornNotification(MsgWatchNotWorn()){

    }
}
// Reminder card shown when the wearer has not worn the device, with a details button.
@Composable
fun MsgWatchNotWornNotification(bean: MsgWatchNotWorn,clickAction:()->Unit){
    Column (modifier = Modifier
        .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ){
        // getDeviceNameShort receives the device category (0 when null) and an empty iteration
        // string; the body text below repeats the same call.
        Text (text = LbDeviceProperty.getDeviceNameShort(bean.deviceCategory?:0,"")+"未佩戴提醒",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        // A null notWearTime falls back to 0L.
        Text (text="未佩戴时间："+ TimeUtils.formatTimeWithNow(bean.notWearTime?:0L),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )
        // Concatenates the short name, the duration as given and the device name; a null
        // careObjectName yields null before 长者.
        Text (text=bean.careObjectName?.toNameShort()+"长者超过"
                +bean.duration+"未佩戴"
                +LbDeviceProperty.getDeviceNameShort(bean.deviceCategory?:0,"")+"了，请通知长者佩戴",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        // The positional arguments to buttonColors are containerColor then contentColor.
        DebounceButton({ clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(btnYellow, textCommon),
            content = {
                Text("查看详情")
            },
        )
    }
}
/**
 * Preview of the full-charge card with a default bean.
 */
@Composable
private fun MsgWatchPowerFulledNotificationPre(){
    MsgWatchPowerFulledNotification(MsgWatchPowerFulled()){

    }
}

/**
 * Full-charge card: deviceTypeDesc appears both in the title and in the body, and the time comes
 * from recordTime with a 0L fallback.
 */
@Composable
fun MsgWatchPowerFulledNotification(bean: MsgWatchPowerFulled, clickAction: () -> Unit) {
    Column(modifier = Modifier.padding(15.dp)) {

        Text(
            text = bean.deviceTypeDesc + "满电提醒",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        Text(
            text = "满电时间：" + TimeUtils.formatTimeWithNow(bean.recordTime ?: 0L),
            color = Color(0xff8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp),
        )
        Text(
            text = "${bean.careObjectName?.toNameShort()}长者${bean.deviceTypeDesc}已充电完成，请通知长者佩戴",
            color = Color(0xff8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp),
        )

        // The 知道了 button only calls clickAction.
        DebounceButton(
            onClick = { clickAction() },
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
        ) {
            Text(text = "知道了")
        }

    }
}

/**
 * Preview of the long-stay card using named arguments.
 */
@Composable
@Preview
private fun MsgLongTimeStayNotificationPre() {
    MsgLongTimeStayNotification(
        bean = MsgLongTimeStay(),
        clickAction = {},
    )
}

/**
 * Long-stay card: title from the bean, the fixedlyTime value, a sentence naming the worn device,
 * and a 知道了 button.
 */
@Composable
fun MsgLongTimeStayNotification(bean: MsgLongTimeStay, clickAction: () -> Unit) {
    Column(modifier = Modifier.padding(15.dp)) {

        Text(
            text = bean.title ?: "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        // Unlike the other time lines, there is no label and no TimeUtils formatting; a null
        // fixedlyTime shows as null.
        Text(
            text = bean.fixedlyTime.toString(),
            color = Color(0xff8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp),
        )
        // The device name is resolved from deviceCategory (0 when null) with an empty iteration
        // string; the string is split across two literals only for line length.
        Text(
            text = "${bean.careObjectName?.toNameShort()}长者佩戴${
                LbDeviceProperty.getDeviceNameShort(
                    bean.deviceCategory ?: 0, ""
                )
            }已长时间未动，请守护" +
                    "人及时关注",
            color = Color(0xff8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp),
        )

        DebounceButton(
            onClick = { clickAction() },
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
        ) {
            Text(text = "知道了")
        }

    }
}

// Long-time-no-toilet and service-due notification composables and their previews.
@Composable
private fun MsgLongTimeNoToiletNotificationPre() {
    MsgLongTimeNoToiletNotification(MsgLongTimeNoToilet()) {

    }
}

/**
 * Long-no-toilet card: title, one sentence, and a 忽略 button wired to clickAction.
 */
@Composable
fun MsgLongTimeNoToiletNotification(
    bean: MsgLongTimeNoToilet,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = bean.title ?: "",
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)
        // Joined with +, so a null deviceDesc or careObjectName prints as null; the name is not
        // shortened.
        Text(
            text = bean.deviceDesc + "监测到" + bean.careObjectName + "长时间未入厕，请守护人及时关注",
            modifier = Modifier.padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp)
        DebounceButton(
            onClick = {
                clickAction()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 25.dp,
                    end = 0.dp,
                    bottom = 20.dp
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
        ) {
            Text(text = "忽略")
        }

    }
}

/**
 * The first lambda is jumpAction and the trailing lambda is clickAction.
 */
@Composable
private fun MsgCenterServiceDueNotificationPre() {
    MsgCenterServiceDueNotification(MsgCenterServiceDue(), {

    }){

    }
}

/**
 * Service-due card: title, the content text and a 详情 button that calls jumpAction.
 */
@Composable
fun MsgCenterServiceDueNotification(
    bean: MsgCenterServiceDue,
    jumpAction: () -> Unit,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = bean.title ?: "",
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)
        // content.toString() prints null for a null content, while the title falls back to an
        // empty string.
        Text(
            text = bean.content.toString(),
            modifier = Modifier.padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp)
        DebounceButton(
            onClick = {
                jumpAction()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 25.dp,
                    end = 0.dp,
                    bottom = 20.dp
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
        ) {
            Text(text = "详情")
        }

    }
}

/**
 * Preview with a named jumpAction and a positional no-op clickAction.
 */
@Preview
@Composable
private fun DeviceBreakdownBeanNotificationPre() {

    DeviceBreakdownBeanNotification(
        bean = MsgDeviceFailure(), jumpAction = { }, {})
}

/**
 * Device-failure card: a device line, a location line ending in a tappable 查看地图>> link, an
 * optional fault description and a confirm button. Only the link calls jumpAction, passing an
 * ElderDetailBean assembled from the failure bean; the button calls clickAction.
 */
@Composable
fun DeviceBreakdownBeanNotification(
    bean: MsgDeviceFailure,
    jumpAction: (bean: ElderDetailBean?) -> Unit,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp), text = "设备故障提醒", fontSize = 16.sp,
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
        // The device name uses the category (0 when null) and the iteration number (empty when
        // null).
        val device_name = "设备：" + LbDeviceProperty.getDeviceNameShort(
            bean.deviceCategory ?: 0,
            bean.deviceIterationNumber ?: ""
        )
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = device_name,
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B)
        )

        // getAlarmPosition receives gpsIsDetail (0 when null), positionDesc (empty when null) and
        // true; its result becomes the plain, untagged prefix of the link line.
        val loc = "位置：" + PositionUtil.getAlarmPosition(
            bean.gpsIsDetail ?: 0,
            bean.positionDesc ?: "",
            true
        )
        // Only the "查看地图>>" span carries the CLICK_JUMP annotation
        val linkText =
            buildAnnotatedString {
                append(loc)
                // The annotation covers only what is appended before pop(); for example, if loc
                // has 10 characters, offsets 10 to 15 hold 查看地图>> and carry CLICK_JUMP.
                pushStringAnnotation("CLICK_JUMP", "CLICK_JUMP")
                withStyle(SpanStyle(color = color_Text_Yellow, fontSize = 14.sp)) {
                    append("查看地图>>")
                }
                pop()
            }
        // onClick receives the tapped character offset, and getStringAnnotations with start and
        // end both at that offset returns the annotations covering it. With a 10-character loc, a
        // tap at offset 4 finds none and does nothing, while a tap at offset 12 invokes
        // jumpAction.
        ClickableText(
            modifier = Modifier.padding(top = 5.dp),
            text = linkText, onClick = { offset ->
                linkText.getStringAnnotations(
                    tag = "CLICK_JUMP",
                    start = offset,
                    end = offset
                )
                    .firstOrNull()
                    ?.run {
                        // ElderDetailBean is built positionally; lat and lng default to the string
                        // 0.0, and the device name here uses the iteration number with a 0
                        // fallback turned into text, while the displayed device line uses an empty
                        // string.
                        jumpAction.invoke(
                            ElderDetailBean(
                                bean.careObjectName,
                                "",
                                PositionUtil.getPositionStatusDesc(bean.positionStatus),
                                null,
                                LbDeviceProperty.getDeviceNameShort(
                                    bean.deviceCategory ?: 0,
                                    (bean.deviceIterationNumber ?: 0).toString()
                                ),
                                bean.power,
                                bean.deviceStatus?.toString(),
                                bean.deviceCategory,
                                bean.deviceIterationNumber?.toString(),
                                bean.positionDesc,
                                1,
                                bean.lat ?: "0.0",
                                bean.lng ?: "0.0",
                                bean.gpsIsDetail,
                                1,
                                false,
                                false
                            )
                        )
                    }
            })
        // The fault line appears only when faultDesc is non-null and not blank, so an all-space
        // value shows nothing.
        bean.faultDesc?.run {
            if (this.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .align(Alignment.CenterHorizontally),
                    text = bean.faultDesc.toString(),
                    fontSize = 13.sp,
                    color = Color(0xFFF57D3F)
                )
            }
        }
        // The label is set explicitly to white 14sp.
        DebounceButton(
            onClick = { clickAction.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            ), content = {
                Text(
                    text = "我知道了", color = Color.White, fontSize = 14.sp
                )
            })
    }

}

/**
 * Preview whose jumpAction ignores both arguments.
 */
@Composable
@Preview
private fun MsgWhiteEffectNotificationPre() {
    MsgWhiteEffectNotification(MsgWhiteEffect(), { _, _ -> }, {})
}

// Notice that a device call white-list has taken effect: its texts, a hint with a
// clickable jump link for admins, and a confirm button.
@Composable
fun MsgWhiteEffectNotification(
    bean: MsgWhiteEffect,
    jumpAction: (elderId: String, device: BaseDevice) -> Unit,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            "白名单设置生效提醒",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "生效时间：${TimeUtils.formatTimeWithNow(bean.recordTime ?: 0L)}",
            color = Color(0xff8B8B8B),
            fontSize = 14.sp
        )
        // name is interpolated with no fallback; careObjectName and positionDesc fall back to
        // empty strings.
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "${bean.name}已能正常拨打 ${bean.careObjectName ?: ""}长者的 ${bean.positionDesc ?: ""}${bean.deviceDesc},请知悉！",
            color = Color(0xff8B8B8B),
            fontSize = 14.sp
        )
        // hiltViewModel returns the ViewModel scoped to the nearest ViewModelStoreOwner, so cards
        // composed under the same owner share one instance.
        val viewModel: ElderDatabaseViewModel = hiltViewModel()
        // isAdmin starts false and is remembered across recompositions; it resets when the card
        // leaves composition.
        var isAdmin by remember { mutableStateOf(false) }

        // Keyed on Unit, the lookup runs once when the card enters composition and is cancelled if
        // it leaves; a new bean passed to the same card does not start another lookup. Until it
        // completes, or when the elder or its admin flag is null, the non-admin hint is shown.
        LaunchedEffect(Unit) {
            val elder = viewModel.getElderBean(bean.careObjectId ?: "")
            isAdmin = elder?.admin ?: false
        }
        // Writing isAdmin recomposes the card and swaps the plain hint for the clickable one.
        if (isAdmin) {
            val text = buildAnnotatedString {
                val tag = "CLICK_JUMP"
                append("提示：若需将其他手机号码添加到通话名单中，请在“守护-呼叫长者-设备通话白名单”中设置。")
                // The tag name and the value are both CLICK_JUMP; the click handler matches on the
                // name only.
                pushStringAnnotation("CLICK_JUMP", tag)  // 标记可点击区域
                withStyle(
                    style = SpanStyle(
                        color = color_Text_Yellow,
                        fontSize = 14.sp
                    )
                ) {
                    append("现在去设置>>")
                }
                pop()
            }

            // The TextStyle makes the untagged hint grey 15sp, while the link span overrides it to
            // yellow 14sp.
            ClickableText(
                modifier = Modifier.padding(top = 5.dp),
                text = text,
                style = TextStyle(
                    color = Color(0xff8B8B8B),  // 灰色提示文本
                    fontSize = 15.sp
                ),
                onClick = { offset ->
                    text
                        .getStringAnnotations("CLICK_JUMP", offset, offset)
                        .firstOrNull()
                        ?.let {
                            // Only taps inside 现在去设置>> reach here; the elder id falls back to an
                            // empty string, and a fresh BaseDevice copies five device fields from
                            // the bean.
                            jumpAction(bean.careObjectId ?: "", BaseDevice().apply {
                                this.deviceDesc = bean.deviceDesc
                                this.msisdn = bean.msisdn
                                this.positionDesc = bean.positionDesc
                                this.deviceIterationNumber = bean.deviceIterationNumber
                                this.deviceCategory = bean.deviceCategory
                            })
                        }
                }
            )

        } else {
            // Non-admins get the hint to contact the installer, with no link.
            Text(
                modifier = Modifier.padding(top = 5.dp),
                text = "提示：若需将其他手机号码添加到通话名单中，请联系设备安装人添加。",
                color = Color(0xff8B8B8B),
                fontSize = 14.sp
            )
        }


        val colors = ButtonDefaults.buttonColors(
            containerColor = btnYellow,
            contentColor = textCommon
        )
        // The 知道了 button only calls clickAction and uses the colors computed above.
        DebounceButton(
            onClick = { clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = colors
        ) {
            Text(text = "知道了")
        }

    }
}
