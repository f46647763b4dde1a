/*
 * Builds the body of an alarm pop-up inside a ConstraintLayout scope that the caller supplies,
 * using the fields of one JpushAlarmBean. The caller passes in the scope, a content-tracker state
 * and a helpers-changed callback. invoke() clears the scope, creates remembered references, and
 * places the elements top to bottom: background, title column, a detail block picked by alarmType,
 * then time, optional location and map link, device, contacts card and two buttons. Each element
 * hangs off the one above it through constraints, so every branch must constrain the references
 * that later elements link to. The shared MutableState objects and the iDealIt/ignore callbacks
 * are how the dialog reports closing and the user's choice back to its owner.
 */
package com.valrovex.alarmmodule.ui.view

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.library_device.config.LbDeviceType

/**
 * 报警弹窗 ConstraintLayout 的内容
 */
class AlarmDialogConstraintContent(
    var contentTracker :MutableState<Unit>,var scope:ConstraintLayoutScope,var changed:Int,var onHelpersChanged:()->Unit,
    var jpushAlarmBean:JpushAlarmBean,var showDialog:MutableState<Boolean>,var iDealIt:()->Unit, var ignore:()->Unit,var navController: NavHostController,
    var getContactList: (List<LinkmanBean>, List<LinkmanBean>) -> Unit,var callList: MutableState<List<LinkmanBean>>,var view: View,var showCallDialog: MutableState<Boolean>,var callElderOrEmergency: MutableState<List<LinkmanBean>>
){

    /**
     * Composes every child into the supplied scope; call it from within the ConstraintLayout
     * content lambda, because it uses constrainAs, createRefs and the helper hash that only exist
     * there.
     */
    @Composable
    operator fun invoke() {
        // Writes the tracker state on every composition, so any reader of contentTracker, such as
        // the layout's measure logic, sees that the content was recomposed.
        contentTracker.value = Unit
        var scope1 = scope

        // apply puts ConstraintLayoutScope members such as createRefs, constrainAs and parent in
        // scope for the whole body.
        scope1.apply {
            // Saves the helper hash before reset() and before any constraints are added, so it can
            // be compared with the value after composition at the end of this method.
            val helpersHashCode = scope1.helpersHashCode
            scope1.reset()
            // The references are remembered, so the same ids survive recomposition and constraints
            // keep pointing at the same children.
            val (refBackground, refTitle, refBreath, refContent, refCard, refDealButton, refIgnoreButton) = remember { createRefs() }
            // The background stretches across the full width from the top with FillBounds, so the
            // image is scaled to the width it is given and the other elements are drawn over it.
            Image(
                    painterResource(id = com.valrovex.basemodule.R.mipmap.img_alarm_background), "", modifier = Modifier.fillMaxWidth().constrainAs(refBackground) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }, contentScale = ContentScale.FillBounds
            )
            val context = LocalContext.current
            // The title column is pinned to the top-start corner; refContent and the
            // breath/heart-rate line below link to its bottom.
            Column(
                    modifier = Modifier.constrainAs(refTitle) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // A null careObjectName becomes an empty prefix and a null alarmTypeDesc falls
                // back to a generic dialog label, so with both null the text is just the elder
                // word, a space and that label.
                Text(
                        "${if (jpushAlarmBean.careObjectName==null)"" else jpushAlarmBean.careObjectName}长者 ${if (jpushAlarmBean.alarmTypeDesc==null)"报警弹窗" else jpushAlarmBean.alarmTypeDesc}",
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                )
                // Only types 36 and 37 add a second title line, made of the full date and minute
                // of startTime, a close or open phrase, and the duration formatted by
                // DayUtil.swithSecond; a null startTime or duration is formatted as 0.
                when (jpushAlarmBean.alarmType) {
                    36 -> {
                        Text(
                                buildString {
                                    append(DayUtil.timeStamp2Date(if (jpushAlarmBean.startTime == null) 0 else jpushAlarmBean.startTime!!.toLong(), "yyyy-MM-dd HH:mm"))
                                    append("关门，持续时长")
                                    append(DayUtil.swithSecond(if (jpushAlarmBean.duration == null) 0.0 else jpushAlarmBean.duration!!))
                                },
                                color = Color(0XFFF57D3F),
                                fontSize = 13.sp,
                                modifier = Modifier.padding(top = 10.dp)
                        )
                    }
                    37 -> {
                        Text(
                                buildString {
                                    append(DayUtil.timeStamp2Date(if (jpushAlarmBean.startTime == null) 0 else jpushAlarmBean.startTime!!.toLong(), "yyyy-MM-dd HH:mm"))
                                    append("开门，持续时长")
                                    append(DayUtil.swithSecond(if (jpushAlarmBean.duration == null) 0.0 else jpushAlarmBean.duration!!))
                                },
                                color = Color(0XFFF57D3F),
                                fontSize = 13.sp,
                                modifier = Modifier.padding(top = 10.dp)
                        )
                    }
                }
                // The orange banner appears when isAutomaticDispose is non-zero, except for the
                // pair isAutomaticDispose 3 with orgType 1; e.g. 2 shows it, 3 with orgType 2
                // shows it, 3 with orgType 1 hides it, and 0 always hides it.
                if(jpushAlarmBean.isAutomaticDispose != 0){
                    if (!(jpushAlarmBean.isAutomaticDispose == 3 && jpushAlarmBean.orgType == 1)) {
                        Text("24小时守护中心不参与处理报警",
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .border(0.5.dp, Color(0XFFFF4444), RoundedCornerShape(15.dp))
                                    .background(Color(0XFFFFE9E9), RoundedCornerShape(15.dp))
                                    .padding(horizontal = 10.dp),
                                color = Color(0XFFB40505),
                                fontWeight = FontWeight.Bold,
                                fontSize = 12.sp)
                    }
                }
            }
            // Every branch here must constrain refContent, with either a Text or a Spacer, because
            // the time row links its top to refContent.bottom; branches with nothing to say use a
            // Spacer with no margin, so the time row sits right under the title.
            when (jpushAlarmBean.alarmType) {
                // Types 13, 3 and 9 share one immobility message: the start time shows only hour
                // and minute, followed by how long the elder has stayed still.
                13,
                3,
                9 -> {
                    Text(
                            buildString {
                                append(DayUtil.timeStamp2Date(if (jpushAlarmBean.startTime == null) 0 else jpushAlarmBean.startTime!!.toLong(), "HH:mm"))
                                append("开始不动，持续不动")
                                append(DayUtil.swithSecond(if (jpushAlarmBean.duration == null) 0.0 else jpushAlarmBean.duration!!))
                            },
                            color = Color(0XFFF57D3F),
                            fontSize = 13.sp,
                            lineHeight = 1.3.em,
                            modifier = Modifier.constrainAs(refContent){
                                // Unlike the Spacer fallbacks, text branches leave a 19dp gap
                                // below the title.
                                top.linkTo(refTitle.bottom,19.dp)
                                start.linkTo(parent.start)
                            })
                }
                // Type 28 reports when the elder left the bed and for how long, in the same HH:mm
                // plus duration form.
                28 -> {
                    Text(
                            buildString {
                                append(DayUtil.timeStamp2Date(if (jpushAlarmBean.startTime == null) 0 else jpushAlarmBean.startTime!!.toLong(), "HH:mm"))
                                append("开始离床，持续")
                                append(DayUtil.swithSecond(if (jpushAlarmBean.duration == null) 0.0 else jpushAlarmBean.duration!!))
                            },
                            color = Color(0XFFF57D3F),
                            fontSize = 13.sp,
                            lineHeight = 1.3.em,
                            modifier = Modifier.constrainAs(refContent){
                                start.linkTo(parent.start)
                                top.linkTo(refTitle.bottom,19.dp)
                            })
                }
                // Type 2 reports the toilet entry time and how long the visit lasted.
                2 -> {
                    Text(
                            buildString {
                                append(DayUtil.timeStamp2Date(if (jpushAlarmBean.startTime == null) 0 else jpushAlarmBean.startTime!!.toLong(), "HH:mm"))
                                append("入厕，时长")
                                append(DayUtil.swithSecond(if (jpushAlarmBean.duration == null) 0.0 else jpushAlarmBean.duration!!))
                            },
                            color = Color(0XFFF57D3F),
                            fontSize = 13.sp,
                            lineHeight = 1.3.em,
                            modifier = Modifier.constrainAs(refContent){
                                start.linkTo(parent.start)
                                top.linkTo(refTitle.bottom,19.dp)
                            })
                }
                // Type 7 reports when life activity stopped being detected and for how long.
                7 -> {
                    Text(
                            buildString {
                                append(DayUtil.timeStamp2Date(if (jpushAlarmBean.startTime == null) 0 else jpushAlarmBean.startTime!!.toLong(), "HH:mm"))
                                append("开始无生命活动，持续")
                                append(DayUtil.swithSecond(if (jpushAlarmBean.duration == null) 0.0 else jpushAlarmBean.duration!!))
                            },
                            color = Color(0XFFF57D3F),
                            fontSize = 13.sp,
                            lineHeight = 1.3.em,
                            modifier = Modifier.constrainAs(refContent){
                                start.linkTo(parent.start)
                                top.linkTo(refTitle.bottom,19.dp)
                            })
                }
                // Type 32 reports when breathing paused and how long the pause lasted.
                32 -> {
                    Text(
                            buildString {
                                append(DayUtil.timeStamp2Date(if (jpushAlarmBean.startTime == null) 0 else jpushAlarmBean.startTime!!.toLong(), "HH:mm"))
                                append("开始呼吸暂停，持续")
                                append(DayUtil.swithSecond(if (jpushAlarmBean.duration == null) 0.0 else jpushAlarmBean.duration!!))
                            },
                            color = Color(0XFFF57D3F),
                            fontSize = 13.sp,
                            lineHeight = 1.3.em,
                            modifier = Modifier.constrainAs(refContent){
                                start.linkTo(parent.start)
                                top.linkTo(refTitle.bottom,19.dp)
                            })
                }
                // Type 29 uses refBreath as an extra line between the title and refContent,
                // showing the measured breath rate in bold red.
                29 -> {
                    Text(
                            buildAnnotatedString {
                                append("呼吸")
                                withStyle(style = SpanStyle(color = Color.Red, fontWeight = FontWeight.Bold)) {
                                    append(jpushAlarmBean.breath.toString() + "")
                                }
                                append("次/分钟")
                            }, color = Color.Black,
                            fontSize = 14.sp, modifier = Modifier.constrainAs(refBreath){
                        start.linkTo(refTitle.start)
                        top.linkTo(refTitle.bottom,10.dp)
                    }
                    )
                    // Missing limits default to 8..30 per minute; a null breath counts as 0, which
                    // is below the default lower bound, so with default limits the out-of-range
                    // text is shown.
                    val highestBreath = if (jpushAlarmBean.highestBreath == null) 30 else jpushAlarmBean.highestBreath!!
                    val lowestBreath = if (jpushAlarmBean.lowestBreath == null) 8 else jpushAlarmBean.lowestBreath!!
                    // The check is inclusive at both ends; e.g. breath 25 with defaults falls
                    // inside 8..30 and gets a Spacer, while 35 gets the warning that quotes
                    // "8-30".
                    if (lowestBreath <= (if (jpushAlarmBean.breath == null) 0 else jpushAlarmBean.breath!!) && highestBreath >= (if (jpushAlarmBean.breath == null) 0 else jpushAlarmBean.breath!!)) {
                        // A Spacer still anchors refContent 19dp under the breath line, so the
                        // time row position does not depend on which side of the check ran.
                        Spacer(modifier = Modifier.constrainAs(refContent){
                            start.linkTo(refBreath.start)
                            top.linkTo(refBreath.bottom,19.dp)
                        })
                    } else {
                        Text(
                                "呼吸超出设置范围（${lowestBreath}-${highestBreath}次/分钟）\n若常出现呼吸异常，建议去医院检查 \n",
                                color = Color(0XFFF57D3F),
                                fontSize = 13.sp,
                                lineHeight = 1.3.em
                                ,
                                modifier = Modifier.constrainAs(refContent){
                                    start.linkTo(refBreath.start)
                                    top.linkTo(refBreath.bottom,19.dp)
                                }
                        )
                    }
                }

                // Types 22 and 24 choose a charging message by deviceCategory; these same two
                // types also hide the location row further down.
                22, 24 -> {
                    when (jpushAlarmBean.deviceCategory) {
                        // These three categories get the one-sentence warning that the device will
                        // stop guarding the elder once its battery is flat.
                        LbDeviceType.DEVICE_TYPE_DS_WR, LbDeviceType.DEVICE_TYPE_NB_WR1D, LbDeviceType.DEVICE_TYPE_NB_WT1D -> {
                            Text(
                                    "${jpushAlarmBean.deviceTypeDesc}电量耗尽后将不能监护长者安全，请通知长者充电！",
                                    color = Color(0XFFF57D3F),
                                    fontSize = 13.sp,
                                    lineHeight = 1.3.em,
                                    modifier = Modifier.constrainAs(refContent){
                                        start.linkTo(parent.start)
                                        top.linkTo(refTitle.bottom,19.dp)
                                    }
                            )
                        }
                        LbDeviceType.DEVICE_TYPE_NB_WT -> {
                            // For NB_WT, iteration numbers 100 and 102 show no text, and every
                            // other iteration number gets the longer two-line message with the
                            // reminder note.
                            when (jpushAlarmBean.deviceIterationNumber) {
                                100, 102 -> {
                                    Spacer(modifier =Modifier.constrainAs(refContent){
                                        start.linkTo(refTitle.start)
                                        top.linkTo(refTitle.bottom)
                                    } )
                                }
                                else -> {
                                    Text(
                                            "${jpushAlarmBean.deviceTypeDesc}电量耗尽后将不能监护长者安全，请通知长者充电！\n" + "注：低电状态下，在早8点-晚上8点之间，${jpushAlarmBean.deviceTypeDesc}每2小时“震动/语音”提醒一次长者充电，直至电量耗尽！ ",
                                            color = Color(0XFFF57D3F),
                                            fontSize = 13.sp,
                                            lineHeight = 1.3.em,
                                            modifier = Modifier.constrainAs(refContent){
                                                start.linkTo(parent.start)
                                                top.linkTo(refTitle.bottom,19.dp)
                                            }
                                    )
                                }
                            }
                        }

                        // NB_WH and NB_WR always get the two-line text, the same as NB_WT outside
                        // iterations 100 and 102.
                        LbDeviceType.DEVICE_TYPE_NB_WH, LbDeviceType.DEVICE_TYPE_NB_WR -> Text(
                                "${jpushAlarmBean.deviceTypeDesc}电量耗尽后将不能监护长者安全，请通知长者充电！\n注：低电状态下，在早8点-晚上8点之间，${jpushAlarmBean.deviceTypeDesc}每2小时“震动/语音”提醒一次长者充电，直至电量耗尽！ ",
                                color = Color(0XFFF57D3F),
                                fontSize = 13.sp,
                                lineHeight = 1.3.em, modifier = Modifier.constrainAs(refContent){
                            start.linkTo(parent.start)
                            top.linkTo(refTitle.bottom,19.dp)
                        }
                        )

                        else -> {
                            // Unlisted categories show nothing but still constrain refContent to
                            // the title bottom.
                            Spacer(modifier = Modifier.constrainAs(refContent){
                                start.linkTo(refTitle.start)
                                top.linkTo(refTitle.bottom)
                            })
                        }
                    }
                }
                // Type 4 mirrors the breath case for heart rate and reuses refBreath as its value
                // line.
                4 -> {
                    Text(
                            buildAnnotatedString {
                                append("心率")
                                withStyle(style = SpanStyle(color = Color.Red, fontWeight = FontWeight.Bold)) { append(jpushAlarmBean.heartRate.toString() + "") }
                                append("次/分钟")
                            }, color = Color.Black,
                            fontSize = 14.sp, modifier = Modifier.constrainAs(refBreath){
                        start.linkTo(refTitle.start)
                        top.linkTo(refTitle.bottom,10.dp)
                    }
                    )
                    // With no configured maximum, NB_AC devices use 130 and all other devices use
                    // 140; e.g. a rate of 135 triggers the warning on NB_AC but falls within range
                    // elsewhere.
                    val highestHeartRate =
                            jpushAlarmBean.highestHeartRate
                                    ?: if (jpushAlarmBean.deviceCategory==LbDeviceType.DEVICE_TYPE_NB_AC) 130 else 140
                    // A missing minimum defaults to 43, and a null heartRate counts as 0, so with
                    // that default the warning text is shown.
                    val lowestHeartRate = if (jpushAlarmBean.lowestHeartRate == null) 43 else jpushAlarmBean.lowestHeartRate!!
                    if (lowestHeartRate <= (if (jpushAlarmBean.heartRate == null) 0 else jpushAlarmBean.heartRate!!) && highestHeartRate >= (if (jpushAlarmBean.heartRate == null) 0 else jpushAlarmBean.heartRate!!)) {
                        Spacer(modifier = Modifier.constrainAs(refContent) {
                            start.linkTo(refBreath.start)
                            top.linkTo(refBreath.bottom, 19.dp)
                        })
                    } else {
                        Text(
                                "心率超出设置范围（$lowestHeartRate~${highestHeartRate}次/分钟）\n若常出现心率异常，建议去医院检查", color = Color(0XFFF57D3F),
                                fontSize = 13.sp,
                                lineHeight = 1.3.em,
                                modifier = Modifier.constrainAs(refContent){
                                    start.linkTo(refBreath.start)
                                    top.linkTo(refBreath.bottom,19.dp)
                                })
                    }
                }

                else -> {
                    // Any alarm type not listed above adds no detail text; only the zero-height
                    // anchor is placed.
                    Spacer(modifier = Modifier.constrainAs(refContent){
                        start.linkTo(refTitle.start)
                        top.linkTo(refTitle.bottom)
                    })
                }
            }
            // A second remembered batch of references for the lower half of the dialog, created
            // after refContent, which the time row links to.
            val (refTime, refLocation, refLocationBtn, refDevice) = remember { createRefs() }
            Row(
                    modifier = Modifier.constrainAs(refTime){
                        // The time row follows refContent, whichever branch above produced it.
                        top.linkTo(refContent.bottom)
                        start.linkTo(parent.start)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
                // alarmTime is formatted with a weekday by DayUtil.getTimeForWeek; a null
                // alarmTime is passed as 0.
                StartIconText(
                        com.valrovex.basemodule.R.mipmap.img_alarm_time, alarmTime = DayUtil.getTimeForWeek(
                        if (jpushAlarmBean.alarmTime == null) 0L else jpushAlarmBean.alarmTime!!.toLong(), false
                ), textColor = Color(0XFF8B8B8B), fontSize = 13.sp, modifier = Modifier.padding(start = 5.dp)
                )
            }
            // 越界、携带设备移动类报警不展示位置
            val showPosition = jpushAlarmBean.alarmType != 22 && jpushAlarmBean.alarmType != 24
            // The location row needs both a type other than 22 or 24 and positionIsShow equal to
            // 1; in any other case refLocation and refLocationBtn stay unconstrained and nothing
            // links to them.
            if (showPosition && jpushAlarmBean.positionIsShow==1) {
                Row(
                        modifier = Modifier.constrainAs(refLocation){
                            // The location sits to the right of the time row, shares its top and
                            // is bounded by the parent end.
                            start.linkTo(refTime.end)
                            end.linkTo(parent.end)
                            top.linkTo(refTime.top)
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                ) {
                    // The third argument is true only if the alarm is under 600 seconds old, with
                    // alarmTime read as epoch seconds, and isPositionIntact is 0 or null; e.g. now
                    // 1000000 and alarmTime 999700 gives 300, which counts as recent, while a null
                    // alarmTime gives a huge age and false.
                    StartIconText(
                            com.valrovex.basemodule.R.mipmap.img_alarm_positon,
                            alarmTime = PositionUtil.getAlarmPosition(
                                    if (jpushAlarmBean.gpsIsDetail == null) 0 else jpushAlarmBean.gpsIsDetail!!,
                                    if (jpushAlarmBean.positionDesc == null) "" else jpushAlarmBean.positionDesc!!, (System.currentTimeMillis() / 1000 - if (jpushAlarmBean.alarmTime == null) 0 else jpushAlarmBean.alarmTime!!) < 600 && (if (jpushAlarmBean.isPositionIntact == null) 0 else jpushAlarmBean.isPositionIntact!!) == 0
                            ),
                            iconModifier = Modifier.align(Alignment.Top).padding(top = 5.dp),
                            textColor = Color(0XFF8B8B8B),
                            fontSize = 13.sp,
                            modifier = Modifier.padding(start = 5.dp)
                    )
                }
                // The map link is only composed inside this branch, so its condition below always
                // takes refLocation.bottom here.
                Text(
                        "查看地图>>", modifier = Modifier
                    .constrainAs(refLocationBtn){
                        top.linkTo(if (showPosition && jpushAlarmBean.positionIsShow == 1) refLocation.bottom else refTime.bottom,10.dp)
                        end.linkTo(parent.end)
                    }
                    .debouncedClickable {
                        // The route is elderId, latitude, longitude, position text and gpsType in
                        // that order; null coordinates become empty segments, gpsType defaults to
                        // 1, and positionDesc is URL-encoded so that slashes or spaces in it
                        // cannot break the route into extra segments.
                        navController.navigate(
                            "${AlarmModuleRoute.ROUTE_GOOGLE_MAP}/${jpushAlarmBean.elderId}/${if (jpushAlarmBean.latitude == null) "" else jpushAlarmBean.latitude!!}/${if (jpushAlarmBean.longitude == null) "" else jpushAlarmBean.longitude!!}/${if (jpushAlarmBean.positionDesc == null) "" else java.net.URLEncoder.encode(jpushAlarmBean.positionDesc!!,"UTF-8")}/${if (jpushAlarmBean.gpsType == null) 1 else jpushAlarmBean.gpsType!!}"
                        )
                    }, color = Color(0XFFFF8F2D),
                        fontSize = 14.sp
                )
            }
            Row(
                    modifier = Modifier.constrainAs(refDevice){
                        // Picks refLocationBtn only when the location block was composed, because
                        // that reference is unconstrained otherwise and cannot serve as an anchor.
                        top.linkTo(if (showPosition && jpushAlarmBean.positionIsShow == 1) refLocationBtn.bottom else refTime.bottom,10.dp)
                        start.linkTo(parent.start)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
                // A null deviceTypeDesc is shown as an empty string beside the device icon.
                StartIconText(
                        com.valrovex.basemodule.R.mipmap.img_alram_device_icon, jpushAlarmBean.deviceTypeDesc
                        ?: "", textColor = Color(0XFF8B8B8B), fontSize = 13.sp, modifier = Modifier.padding(start = 5.dp)
                )
            }
            //普通联系人信息布局
            Card(
                    colors = CardDefaults.cardColors(containerColor = Color(0XFFF8F8F8)),
                    modifier = Modifier.constrainAs(refCard){
                        // The contacts card goes under the device row, and the two buttons are
                        // positioned relative to this card.
                        top.linkTo(refDevice.bottom,10.dp)
                        start.linkTo(parent.start)
                    }
            ) {
                // NormalContact receives the shared call-list and dialog states, so its own
                // actions can update the same dialog flags this class uses.
                NormalContact(getContactList,callList,view,showDialog,showCallDialog,callElderOrEmergency)
            }

            //底部处理按钮布局
            DebounceButton(
                    onClick = {
                        showDialog.value=false
                        iDealIt()
                    },
                    modifier = Modifier.constrainAs(refDealButton){
                        // The confirm button takes its vertical position from the card and its
                        // horizontal position from the ignore button, which in turn takes its top
                        // from this button, so the pair must stay constrained to each other.
                        top.linkTo(refCard.bottom,20.dp)
                        end.linkTo(refIgnoreButton.start,30.dp)
                    }
            ) {
                // Both buttons close the dialog by setting showDialog to false before they invoke
                // their callback, so the callback runs after the dialog has been asked to close.
                Text("我已知晓")
            }
            // The outlined white button calls ignore() instead of iDealIt(); its label mentions a
            // two-hour silence, and this class leaves it to the ignore callback to act on that.
            DebounceButton(
                    stroke = BorderStroke(1.dp, purple80),
                    onClick = {
                        showDialog.value=false
                        ignore()
                    },
                    modifier = Modifier.constrainAs(refIgnoreButton){
                        top.linkTo(refDealButton.top)
                        // The ignore button's end lines up with the card's end, which fixes where
                        // the whole button pair ends on the right.
                        end.linkTo(refCard.end)
                    },
                    colors = ButtonDefaults.buttonColors(Color.White)
            ) {
                // purple80 is used for both the text and the 1dp border, so the two stay the same
                // colour.
                Text("我已知晓（2小时后免提醒）", color = purple80)
            }
            // Compares the helper hash after all constraints were added with the value saved
            // before reset(); only a change schedules onHelpersChanged, and SideEffect runs it
            // after this composition is applied, not while composing.
            if (this@AlarmDialogConstraintContent.scope.helpersHashCode != helpersHashCode) {
                SideEffect(onHelpersChanged)
            }
        }
    }
}
