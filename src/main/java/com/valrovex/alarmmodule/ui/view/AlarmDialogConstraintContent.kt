/*
 * Builds the body of an alarm dialog inside a ConstraintLayout. The body holds a stretched
 * background image, a title column and a detail line chosen by alarm type. Below them come rows
 * for the alarm time, an optional position with a map link, and the device, then a card and two
 * debounced buttons. The class is a two-argument function object that the layout invokes with a
 * Composer; its constructor stores the layout scope, state holders, the JpushAlarmBean being shown
 * and the callbacks, and invoke reads them while composing. Each pass resets the scope, reads back
 * remembered layout references and places every child with constrainAs against references placed
 * before it. It finally registers a SideEffect that receives the scope, the start and end states
 * and the channel.
 */
package com.valrovex.alarmmodule.ui.view

import android.view.View

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.library_device.config.LbDeviceType

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

/**
 * Function object of arity two that serves as ConstraintLayout content: it takes a Composer and an
 * Int of changed flags, and everything else it reads comes from the fields set by its constructor.
 */
class AlarmDialogConstraintContent : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Emits the whole dialog for one composition pass. Groups, nodes and source markers are opened
     * and closed in strict pairs. Anyone adding or removing a child must keep every
     * startReplaceableGroup, startReusableNode and sourceInformationMarkerStart matched with its
     * end call on the same branch, or the group structure stops lining up between passes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Records source positions for Compose tooling only; nothing drawn depends on it.
        sourceInformation(composer, "C401@17605L14,403@17676L692:ConstraintLayout.kt#fysre8")
        // The full body runs unless the changed flags report no change and the composer is
        // currently skipping; in that case the else branch at the bottom keeps the previous
        // output.
        if (changed and 0xb != 2 || !composer.skipping) {
            // Trace events are written only while a trace is being recorded; this start pairs with
            // the traceEventEnd after the SideEffect, so both must stay on the same path.
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)"
                )
            }
            // Assigns Unit to the tracker, so anything reading this MutableState sees a write each
            // time the content composes.
            contentTracker.value = Unit
            // The source moves from Unknown to Content only once; any value other than Unknown is
            // left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Resets the scope before this pass declares its references and constraints again, so
            // constraints from the previous pass are not carried over.
            scope.reset()
            with(scope) {
                // Outer group for the whole scope body; it is closed by the last
                // endReplaceableGroup before the SideEffect, so everything in between must stay
                // balanced.
                composer.startReplaceableGroup(1945760390)
                composer.startReplaceableGroup(1032570978)
                // The first seven references are created on the first pass and stored in this
                // slot; later passes read the same object back, so component1 to component7 keep
                // their identity and the constraint blocks keyed on them are not rebuilt on every
                // pass.
                var it = composer.rememberedValue()
                if (it === Composer.Empty) {
                    it = createRefs()
                    composer.updateRememberedValue(it)
                }
                val refs = it as ConstraintLayoutScope.ConstrainedLayoutReferences
                composer.endReplaceableGroup()
                // component1 is the background, component2 the title column, component3 the heart
                // rate or breath value, component4 the detail line or its spacer, component5 the
                // card, component6 the button running onClose and component7 the button running
                // onIgnore.
                val component1 = refs.component1()
                val component2 = refs.component2()
                val component3 = refs.component3()
                val component4 = refs.component4()
                val component5 = refs.component5()
                val component6 = refs.component6()
                val component7 = refs.component7()
                // Background image fills the width and uses ContentScale.FillBounds, so it is
                // stretched without keeping its aspect ratio. Its constraint block
                // AlarmDialogConstrain2 takes no reference argument, so it is passed directly
                // instead of being remembered.
                Image(
                    painterResource(R.mipmap.img_alarm_background, composer, 0),
                    "",
                    Modifier.fillMaxWidth().constrainAs(component1, AlarmDialogConstrain2),
                    null,
                    ContentScale.FillBounds,
                    0f,
                    null,
                    composer,
                    24632,
                    104
                )
                sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                val context = composer.consume(LocalContext)
                sourceInformationMarkerEnd(composer)

                // Title column: name, door times and the "not handled" notice
                val columnModifier = Modifier.constrainAs(component2, AlarmDialogConstrain3)
                // The Column is written out step by step: a replaceable group, a measure policy
                // stacking children from the top and aligned to the start, then a Layout group
                // with its own node. They are closed in reverse order after the optional notice
                // text.
                composer.startReplaceableGroup(-483455358)
                sourceInformation(composer, "CC(Column)P(2,3,1)77@3865L61,78@3931L133:Column.kt#2w3rfo")
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
                val columnKeyHash = composer.compoundKeyHash
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnConstructor = ComposeUiNode.Constructor
                val columnMaterializer = modifierMaterializerOf(columnModifier)
                // Checks that the composer's applier is an Applier before any node is created;
                // otherwise invalidApplier stops the composition.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // On the inserting pass a new layout node is built from ComposeUiNode.Constructor;
                // on later passes the existing node is reused and only updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnConstructor)
                } else {
                    composer.useNode()
                }
                // Updater.set pushes the measure policy and the resolved composition locals to the
                // node, and only writes when a value differs from the last one or the node is new.
                val columnUpdater = Updater<ComposeUiNode>(composer)
                columnUpdater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                columnUpdater.set(columnLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                val columnSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is sent to the node only when the node is new or the hash
                // differs from the remembered one, so an unchanged hash costs no write.
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, columnSetKeyHash)
                }
                // Applies the column's modifier, including its constrainAs, to the node before any
                // child is emitted.
                columnMaterializer(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                sourceInformationMarkerStart(composer, 276693656, "C79@3979L9:Column.kt#2w3rfo")
                // Title line: the care object name, or nothing when null, followed by 长者, then the
                // alarm type description, or 报警弹窗 when that is null. For example, a name and a
                // description that are both null give "长者 报警弹窗".
                Text(
                    "${jpushAlarmBean.careObjectName ?: ""}长者 ${jpushAlarmBean.alarmTypeDesc ?: "报警弹窗"}",
                    null,
                    Color.Black,
                    16.sp,
                    null,
                    FontWeight.Bold,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer,
                    200064,
                    0,
                    131026
                )
                // Types 36 and 37 add a line with the start time formatted as yyyy-MM-dd HH:mm and
                // the duration from DayUtil.swithSecond, worded as door closed (关门) or door opened
                // (开门); a null startTime or duration falls back to 0. Each branch, including the
                // else, opens its own group, so a change of type replaces the matching slots.
                when (jpushAlarmBean.alarmType) {
                    36 -> {
                        composer.startReplaceableGroup(1668842852)
                        Text(
                            "${DayUtil.timeStamp2Date(
                                jpushAlarmBean.startTime ?: 0L,
                                "yyyy-MM-dd HH:mm"
                            )}关门，持续时长${DayUtil.swithSecond(jpushAlarmBean.duration ?: 0.0)}",
                            Modifier.padding(top = 10.dp),
                            Color(0xFFF57D3F),//设置颜色
                            13.sp,// 字体大小
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            3504,
                            0,
                            131056
                        )
                        composer.endReplaceableGroup()
                    }

                    37 -> {
                        composer.startReplaceableGroup(1669708806)
                        Text(
                            "${DayUtil.timeStamp2Date(
                                jpushAlarmBean.startTime ?: 0L,
                                "yyyy-MM-dd HH:mm"
                            )}开门，持续时长${DayUtil.swithSecond(jpushAlarmBean.duration ?: 0.0)}",
                            Modifier.padding(top = 10.dp),
                            Color(0xFFF57D3F),//设置颜色
                            13.sp,// 字体大小
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            3504,
                            0,
                            131056
                        )
                        composer.endReplaceableGroup()
                    }
                    else->{
                        // An empty group, so that this branch still holds a slot of its own,
                        // separate from the two door branches.
                        composer.startReplaceableGroup(1670500794)
                        composer.endReplaceableGroup()
                    }
                }
                // Group around the optional notice, so the slot sequence after it stays the same
                // whether the notice is shown or not.
                composer.startReplaceableGroup(1855004716)
                // The notice shows whenever isAutomaticDispose is not 0, except when it is 3 and
                // orgType is 1. For example, 3 with orgType 2 shows it, 3 with orgType 1 hides it,
                // and 0 hides it whatever orgType holds.
                if (jpushAlarmBean.isAutomaticDispose != 0 &&
                    !(jpushAlarmBean.isAutomaticDispose == 3 && jpushAlarmBean.orgType == 1)
                ) {
                    // The text says the 24-hour guardian center does not take part in handling the
                    // alarm. Modifier order matters: the 10 dp top padding lies outside the red
                    // 0.5 dp border and the pale red background, which share a 15 dp rounded
                    // shape. The 10 dp horizontal padding lies inside them, so the text gets room
                    // within the pill.
                    Text(//告知用户不用处理
                        "24小时守护中心不参与处理报警",
                        Modifier.padding(
                            top = 10.dp
                        ).border(
                            width = 0.5.dp,
                            color = Color(0xFFFF4444),
                            shape = RoundedCornerShape(15.dp)
                        ).background(
                            color = Color(0xFFFFE9E9),
                            shape = RoundedCornerShape(15.dp)
                        ).padding(
                            horizontal = 10.dp
                        ),
                        Color(0xFFB40505),//设置颜色
                        12.sp,// 字体大小
                        null,
                        FontWeight.Bold,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer,
                        200070,
                        0,
                        131024
                    )
                }
                // Closes the notice group, the marker and the column content group, in that order.
                composer.endReplaceableGroup()
                sourceInformationMarkerEnd(composer)
                composer.endReplaceableGroup()
                // Ends the column node opened by startReusableNode; the two group ends that follow
                // close the Layout group and then the Column group.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Detail line below the title, chosen by alarm type
                when (jpushAlarmBean.alarmType) {
                    // Heart rate branch for type 4: component3 shows the rate and component4 shows
                    // either the out-of-range hint or an empty Spacer. Every branch of this when
                    // places something as component4, because the alarm time row below is
                    // constrained to component4 and needs it as an anchor.
                    4 -> {
                        composer.startReplaceableGroup(1949784251)
                        // Joins 心率, the heartRate value in red bold, and 次/分钟 into one annotated
                        // string, so only the number is highlighted.
                        val rateText = buildAnnotatedString {
                            append("心率")
                            withStyle(
                                SpanStyle(
                                    color = Color.Red,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append("${jpushAlarmBean.heartRate}")
                            }
                            append("次/分钟")
                        }
                        // The constraint block for the rate text is remembered and built again
                        // only on first use or when component2 no longer compares equal. The refs
                        // are remembered, so component2 normally stays equal and the same block is
                        // reused.
                        composer.startReplaceableGroup(1032751203)
                        val rateChanged = composer.changed(component2)
                        var rateConstrain = composer.rememberedValue()
                        if (rateChanged || rateConstrain === Composer.Empty) {
                            rateConstrain = AlarmDialogConstrain5(component2)
                            composer.updateRememberedValue(rateConstrain)
                        }
                        composer.endReplaceableGroup()
                        Text(
                            rateText,
                            Modifier.constrainAs(component3, rateConstrain as ConstrainScope.() -> Unit),
                            Color.Black,//设置颜色
                            14.sp,// 字体大小
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
                            composer,
                            3456,
                            0,
                            262128
                        )

                        // Upper bound: highestHeartRate when set; otherwise 130 for
                        // DEVICE_TYPE_NB_AC devices and 140 for every other category.
                        val more = jpushAlarmBean.highestHeartRate ?: if (jpushAlarmBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC) {
                            130
                        } else {
                            140
                        }
                        // Lower bound falls back to 43 when lowestHeartRate is null.
                        val less = jpushAlarmBean.lowestHeartRate ?: 43
                        // A null heartRate counts as 0 on both sides, which is below the default
                        // lower bound of 43. Example: heartRate 150 on a device that is not NB_AC,
                        // with both bounds null, gives less 43 and more 140. Since 140 < 150 the
                        // hint is shown with the range 43~140.
                        if (less > (jpushAlarmBean.heartRate
                                ?: 0) || more < (jpushAlarmBean.heartRate ?: 0)
                        ) {
                            // Out-of-range case: the two-line hint is placed under component3, the
                            // rate text, with a line height of 1.3 em, and it names the range in
                            // use together with a suggestion to see a hospital.
                            composer.startReplaceableGroup(1951911161)
                            composer.startReplaceableGroup(1032811651)
                            val hintChanged = composer.changed(component3)
                            var hintConstrain = composer.rememberedValue()
                            if (hintChanged || hintConstrain === Composer.Empty) {
                                hintConstrain = AlarmDialogConstrain6(component3)
                                composer.updateRememberedValue(hintConstrain)
                            }
                            composer.endReplaceableGroup()
                            Text(
                                "心率超出设置范围（${less}~${more}次/分钟）\n若常出现心率异常，建议去医院检查",
                                Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                                Color(0xFFF57D3F),//设置颜色
                                13.sp,// 字体大小
                                null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                                composer,
                                3456,
                                0,
                                130032
                            )
                            composer.endReplaceableGroup()
                        } else {
                            // In-range case: an empty Spacer still takes the component4 place
                            // under component3, so the time row keeps its anchor.
                            composer.startReplaceableGroup(1952883321)
                            composer.startReplaceableGroup(1032835086)
                            val spacerChanged = composer.changed(component3)
                            var spacerConstrain = composer.rememberedValue()
                            if (spacerChanged || spacerConstrain === Composer.Empty) {
                                spacerConstrain = AlarmDialogConstrain7(component3)
                                composer.updateRememberedValue(spacerConstrain)
                            }
                            composer.endReplaceableGroup()
                            Spacer(
                                Modifier.constrainAs(component4, spacerConstrain as ConstrainScope.() -> Unit),
                                composer,
                                0
                            )
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }

                    // Low battery alarms
                    22, 24 -> {
                        // Low battery group for types 22 and 24. The detail depends on
                        // deviceCategory and, for NB_WT, on deviceIterationNumber. No branch here
                        // places component3, and each hint or spacer is constrained from
                        // component2 through its own remembered block.
                        composer.startReplaceableGroup(1953684144)
                        when (jpushAlarmBean.deviceCategory) {
                            // NB_WR and NB_WH get the long notice. It says the elder can no longer
                            // be watched over once the battery runs out and asks for charging. A
                            // second line says that, between 8 in the morning and 8 in the
                            // evening, the device reminds the elder by vibration or voice every
                            // two hours. deviceTypeDesc appears twice in it.
                            LbDeviceType.DEVICE_TYPE_NB_WR, LbDeviceType.DEVICE_TYPE_NB_WH -> {
                                composer.startReplaceableGroup(1953772773)
                                composer.startReplaceableGroup(1032877678)
                                val hintChanged = composer.changed(component2)
                                var hintConstrain = composer.rememberedValue()
                                if (hintChanged || hintConstrain === Composer.Empty) {
                                    hintConstrain = AlarmDialogConstrain8(component2)
                                    composer.updateRememberedValue(hintConstrain)
                                }
                                composer.endReplaceableGroup()
                                Text(
                                    "${jpushAlarmBean.deviceTypeDesc}电量耗尽后将不能监护长者安全，请通知长者充电！\n注：低电状态下，在早8点-晚上8点之间，${jpushAlarmBean.deviceTypeDesc}每2小时“震动/语音”提醒一次长者充电，直至电量耗尽！ ",
                                    Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                                    Color(0xFFF57D3F),
                                    13.sp,
                                    null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                                    composer,
                                    3456,
                                    0,
                                    130032
                                )
                                composer.endReplaceableGroup()
                            }

                            LbDeviceType.DEVICE_TYPE_NB_WT -> {
                                composer.startReplaceableGroup(1955067209)
                                // NB_WT shows the same long notice except when
                                // deviceIterationNumber is 100 or 102; for those two values only a
                                // Spacer is placed.
                                if (jpushAlarmBean.deviceIterationNumber != 100 && jpushAlarmBean.deviceIterationNumber != 102) {
                                    composer.startReplaceableGroup(1955185257)
                                    composer.startReplaceableGroup(1032924226)
                                    val hintChanged = composer.changed(component2)
                                    var hintConstrain = composer.rememberedValue()
                                    if (hintChanged || hintConstrain === Composer.Empty) {
                                        hintConstrain = AlarmDialogConstrain9(component2)
                                        composer.updateRememberedValue(hintConstrain)
                                    }
                                    composer.endReplaceableGroup()
                                    Text(
                                        "${jpushAlarmBean.deviceTypeDesc}电量耗尽后将不能监护长者安全，请通知长者充电！\n注：低电状态下，在早8点-晚上8点之间，${jpushAlarmBean.deviceTypeDesc}每2小时“震动/语音”提醒一次长者充电，直至电量耗尽！ ",
                                        Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                                        Color(0xFFF57D3F),
                                        13.sp,
                                        null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                                        composer,
                                        3456,
                                        0,
                                        130032
                                    )
                                    composer.endReplaceableGroup()
                                } else {
                                    composer.startReplaceableGroup(1956422839)
                                    composer.startReplaceableGroup(1032950248)
                                    val spacerChanged = composer.changed(component2)
                                    var spacerConstrain = composer.rememberedValue()
                                    if (spacerChanged || spacerConstrain === Composer.Empty) {
                                        spacerConstrain = AlarmDialogConstrain10(component2)
                                        composer.updateRememberedValue(spacerConstrain)
                                    }
                                    composer.endReplaceableGroup()
                                    Spacer(
                                        Modifier.constrainAs(component4, spacerConstrain as ConstrainScope.() -> Unit),
                                        composer,
                                        0
                                    )
                                    composer.endReplaceableGroup()
                                }
                                composer.endReplaceableGroup()
                            }

                            // NB_WR1D, DS_WR and NB_WT1D get only the first sentence, without the
                            // note about two-hourly reminders.
                            LbDeviceType.DEVICE_TYPE_NB_WR1D, LbDeviceType.DEVICE_TYPE_DS_WR, LbDeviceType.DEVICE_TYPE_NB_WT1D -> {
                                composer.startReplaceableGroup(1957246044)
                                composer.startReplaceableGroup(1032987022)
                                val hintChanged = composer.changed(component2)
                                var hintConstrain = composer.rememberedValue()
                                if (hintChanged || hintConstrain === Composer.Empty) {
                                    hintConstrain = AlarmDialogConstrain11(component2)
                                    composer.updateRememberedValue(hintConstrain)
                                }
                                composer.endReplaceableGroup()
                                Text(
                                    "${jpushAlarmBean.deviceTypeDesc}电量耗尽后将不能监护长者安全，请通知长者充电！",
                                    Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                                    Color(0xFFF57D3F),
                                    13.sp,
                                    null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                                    composer,
                                    3456,
                                    0,
                                    130032
                                )
                                composer.endReplaceableGroup()
                            }

                            else -> {
                                // Any other device category places a Spacer, so component4 is
                                // still present for the time row.
                                composer.startReplaceableGroup(1958385015)
                                composer.startReplaceableGroup(1033013052)
                                val spacerChanged = composer.changed(component2)
                                var spacerConstrain = composer.rememberedValue()
                                if (spacerChanged || spacerConstrain === Composer.Empty) {
                                    spacerConstrain = AlarmDialogConstrain12(component2)
                                    composer.updateRememberedValue(spacerConstrain)
                                }
                                composer.endReplaceableGroup()
                                Spacer(
                                    Modifier.constrainAs(component4, spacerConstrain as ConstrainScope.() -> Unit),
                                    composer,
                                    0
                                )
                                composer.endReplaceableGroup()
                            }
                        }
                        composer.endReplaceableGroup()
                    }

                    // Type 7: the start time as HH:mm, then 开始无生命活动 and its duration from
                    // DayUtil.swithSecond, with null values falling back to 0. The text is
                    // component4, constrained from component2, and the single-line branches after
                    // it follow the same pattern.
                    7 -> {
                        composer.startReplaceableGroup(1959089769)
                        val hint = "${DayUtil.timeStamp2Date(
                            jpushAlarmBean.startTime ?: 0L,
                            "HH:mm"
                        )}开始无生命活动，持续${DayUtil.swithSecond(jpushAlarmBean.duration ?: 0.0)}"
                        composer.startReplaceableGroup(1033056867)
                        val hintChanged = composer.changed(component2)
                        var hintConstrain = composer.rememberedValue()
                        if (hintChanged || hintConstrain === Composer.Empty) {
                            hintConstrain = AlarmDialogConstrain13(component2)
                            composer.updateRememberedValue(hintConstrain)
                        }
                        composer.endReplaceableGroup()
                        Text(
                            hint,
                            Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                            Color(0xFFF57D3F),
                            13.sp,
                            null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                            composer,
                            3456,
                            0,
                            130032
                        )
                        composer.endReplaceableGroup()
                    }

                    // Type 2: the time of entering the toilet (入厕) and how long it lasted.
                    2 -> {
                        composer.startReplaceableGroup(1960414027)
                        val hint = "${DayUtil.timeStamp2Date(
                            jpushAlarmBean.startTime ?: 0L,
                            "HH:mm"
                        )}入厕，时长${DayUtil.swithSecond(jpushAlarmBean.duration ?: 0.0)}"
                        composer.startReplaceableGroup(1033099430)
                        val hintChanged = composer.changed(component2)
                        var hintConstrain = composer.rememberedValue()
                        if (hintChanged || hintConstrain === Composer.Empty) {
                            hintConstrain = AlarmDialogConstrain14(component2)
                            composer.updateRememberedValue(hintConstrain)
                        }
                        composer.endReplaceableGroup()
                        Text(
                            hint,
                            Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                            Color(0xFFF57D3F),
                            13.sp,
                            null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                            composer,
                            3456,
                            0,
                            130032
                        )
                        composer.endReplaceableGroup()
                    }

                    // Type 28: the time the elder left the bed (离床) and for how long.
                    28 -> {
                        composer.startReplaceableGroup(1961889193)
                        val hint = "${DayUtil.timeStamp2Date(
                            jpushAlarmBean.startTime ?: 0L,
                            "HH:mm"
                        )}开始离床，持续${DayUtil.swithSecond(jpushAlarmBean.duration ?: 0.0)}"
                        composer.startReplaceableGroup(1033147078)
                        val hintChanged = composer.changed(component2)
                        var hintConstrain = composer.rememberedValue()
                        if (hintChanged || hintConstrain === Composer.Empty) {
                            hintConstrain = AlarmDialogConstrain15(component2)
                            composer.updateRememberedValue(hintConstrain)
                        }
                        composer.endReplaceableGroup()
                        Text(
                            hint,
                            Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                            Color(0xFFF57D3F),
                            13.sp,
                            null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                            composer,
                            3456,
                            0,
                            130032
                        )
                        composer.endReplaceableGroup()
                    }

                    // Types 13, 3 and 9 share one line: the time movement stopped and how long no
                    // movement lasted.
                    13, 3, 9 -> {
                        composer.startReplaceableGroup(1963438759)
                        val hint = "${DayUtil.timeStamp2Date(
                            jpushAlarmBean.startTime ?: 0L,
                            "HH:mm"
                        )}开始不动，持续不动${DayUtil.swithSecond(jpushAlarmBean.duration ?: 0.0)}"
                        composer.startReplaceableGroup(1033197126)
                        val hintChanged = composer.changed(component2)
                        var hintConstrain = composer.rememberedValue()
                        if (hintChanged || hintConstrain === Composer.Empty) {
                            hintConstrain = AlarmDialogConstrain16(component2)
                            composer.updateRememberedValue(hintConstrain)
                        }
                        composer.endReplaceableGroup()
                        Text(
                            hint,
                            Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                            Color(0xFFF57D3F),
                            13.sp,
                            null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                            composer,
                            3456,
                            0,
                            130032
                        )
                        composer.endReplaceableGroup()
                    }

                    // Type 32: the start of a breathing pause (呼吸暂停) and its duration.
                    32 -> {
                        composer.startReplaceableGroup(1964881127)
                        val hint = "${DayUtil.timeStamp2Date(
                            jpushAlarmBean.startTime ?: 0L,
                            "HH:mm"
                        )}开始呼吸暂停，持续${DayUtil.swithSecond(jpushAlarmBean.duration ?: 0.0)}"
                        composer.startReplaceableGroup(1033243654)
                        val hintChanged = composer.changed(component2)
                        var hintConstrain = composer.rememberedValue()
                        if (hintChanged || hintConstrain === Composer.Empty) {
                            hintConstrain = AlarmDialogConstrain17(component2)
                            composer.updateRememberedValue(hintConstrain)
                        }
                        composer.endReplaceableGroup()
                        Text(
                            hint,
                            Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                            Color(0xFFF57D3F),
                            13.sp,
                            null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                            composer,
                            3456,
                            0,
                            130032
                        )
                        composer.endReplaceableGroup()
                    }

                    // Breathing branch for type 29: it has the same structure as the heart rate
                    // branch, with the breath value in red bold as component3 and a hint or Spacer
                    // as component4 beneath it.
                    29 -> {
                        composer.startReplaceableGroup(1966379233)
                        val breathText = buildAnnotatedString {
                            append("呼吸")
                            withStyle(
                                SpanStyle(
                                    color = Color.Red,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append("${jpushAlarmBean.breath}")
                            }
                            append("次/分钟")
                        }
                        composer.startReplaceableGroup(1033287014)
                        val breathChanged = composer.changed(component2)
                        var breathConstrain = composer.rememberedValue()
                        if (breathChanged || breathConstrain === Composer.Empty) {
                            breathConstrain = AlarmDialogConstrain18(component2)
                            composer.updateRememberedValue(breathConstrain)
                        }
                        composer.endReplaceableGroup()
                        Text(
                            breathText,
                            Modifier.constrainAs(component3, breathConstrain as ConstrainScope.() -> Unit),
                            Color.Black,//设置颜色
                            14.sp,// 字体大小
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
                            composer,
                            3456,
                            0,
                            262128
                        )
                        // Bounds fall back to 30 and 8. Example: breath 35 with no highestBreath
                        // gives more 30, and 30 < 35, so the hint shows 8-30. Breath 20 is inside
                        // the range, so only a Spacer is placed. A null breath counts as 0 and is
                        // below the default 8.
                        val more = jpushAlarmBean.highestBreath ?: 30
                        val less = jpushAlarmBean.lowestBreath ?: 8
                        if (less > (jpushAlarmBean.breath
                                ?: 0) || more < (jpushAlarmBean.breath ?: 0)
                        ) {
                            composer.startReplaceableGroup(1968072732)
                            composer.startReplaceableGroup(1033332899)
                            val hintChanged = composer.changed(component3)
                            var hintConstrain = composer.rememberedValue()
                            if (hintChanged || hintConstrain === Composer.Empty) {
                                hintConstrain = AlarmDialogConstrain19(component3)
                                composer.updateRememberedValue(hintConstrain)
                            }
                            composer.endReplaceableGroup()
                            Text(
                                "呼吸超出设置范围（${less}-${more}次/分钟）\n若常出现呼吸异常，建议去医院检查 \n",
                                Modifier.constrainAs(component4, hintConstrain as ConstrainScope.() -> Unit),
                                Color(0xFFF57D3F),
                                13.sp,
                                null, null, null, 0L, null, null, 1.3.em, 0, false, 0, 0, null, null,
                                composer,
                                3456,
                                0,
                                130032
                            )
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1969042009)
                            composer.startReplaceableGroup(1033356334)
                            val spacerChanged = composer.changed(component3)
                            var spacerConstrain = composer.rememberedValue()
                            if (spacerChanged || spacerConstrain === Composer.Empty) {
                                spacerConstrain = AlarmDialogConstrain20(component3)
                                composer.updateRememberedValue(spacerConstrain)
                            }
                            composer.endReplaceableGroup()
                            Spacer(
                                Modifier.constrainAs(component4, spacerConstrain as ConstrainScope.() -> Unit),
                                composer,
                                0
                            )
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }

                    else -> {
                        // Every other type has no detail text, but a Spacer under component2 still
                        // fills component4.
                        composer.startReplaceableGroup(1033364555)
                        composer.startReplaceableGroup(1033370072)
                        val spacerChanged = composer.changed(component2)
                        var spacerConstrain = composer.rememberedValue()
                        if (spacerChanged || spacerConstrain === Composer.Empty) {
                            spacerConstrain = AlarmDialogConstrain21(component2)
                            composer.updateRememberedValue(spacerConstrain)
                        }
                        composer.endReplaceableGroup()
                        Spacer(
                            Modifier.constrainAs(component4, spacerConstrain as ConstrainScope.() -> Unit),
                            composer,
                            0
                        )
                        composer.endReplaceableGroup()
                    }
                }
                // A second set of four references, stored in its own remembered slot: component8
                // is the time row, component9 the position row, component10 the map link and
                // component11 the device row.
                composer.startReplaceableGroup(1033383842)
                var refsValue = composer.rememberedValue()
                if (refsValue === Composer.Empty) {
                    refsValue = createRefs()
                    composer.updateRememberedValue(refsValue)
                }
                val refs2 = refsValue as ConstraintLayoutScope.ConstrainedLayoutReferences
                composer.endReplaceableGroup()
                val component8 = refs2.component1()
                val component9 = refs2.component2()
                val component10 = refs2.component3()
                val component11 = refs2.component4()

                // Alarm time row
                composer.startReplaceableGroup(1033388239)
                // The time row's constraint block is keyed on component4, which every type branch
                // above supplies.
                val timeRowChanged = composer.changed(component4)
                var timeRowConstrain = composer.rememberedValue()
                if (timeRowChanged || timeRowConstrain === Composer.Empty) {
                    timeRowConstrain = AlarmDialogConstrain23(component4)
                    composer.updateRememberedValue(timeRowConstrain)
                }
                composer.endReplaceableGroup()
                val timeRowModifier = Modifier.constrainAs(component8, timeRowConstrain as ConstrainScope.() -> Unit)
                composer.startReplaceableGroup(693286680)
                sourceInformation(composer, "CC(Row)P(2,1,3)90@4553L58,91@4616L130:Row.kt#2w3rfo")
                // Row measured with Arrangement.Start and Alignment.Top; its node steps follow the
                // same pattern as the column above.
                val timeRowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
                val timeRowKeyHash = composer.compoundKeyHash
                val timeRowLocalMap = composer.currentCompositionLocalMap
                val timeRowConstructor = ComposeUiNode.Constructor
                val timeRowMaterializer = modifierMaterializerOf(timeRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(timeRowConstructor)
                } else {
                    composer.useNode()
                }
                val timeRowUpdater = Updater<ComposeUiNode>(composer)
                timeRowUpdater.set(timeRowPolicy, ComposeUiNode.SetMeasurePolicy)
                timeRowUpdater.set(timeRowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                val timeRowSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != timeRowKeyHash) {
                    composer.updateRememberedValue(timeRowKeyHash)
                    composer.apply(timeRowKeyHash, timeRowSetKeyHash)
                }
                timeRowMaterializer(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                sourceInformationMarkerStart(composer, -326681643, "C92@4661L9:Row.kt#2w3rfo")
                // Time row: the time icon and DayUtil.getTimeForWeek of alarmTime, with 0 used
                // when alarmTime is null. The text is grey at 13 sp with 5 dp start padding.
                StartIconText(
                    R.mipmap.img_alarm_time,
                    DayUtil.getTimeForWeek(
                        jpushAlarmBean.alarmTime?.toLong() ?: 0L,
                        false
                    ),
                    null,
                    null,
                    Modifier.padding(start = 5.dp),
                    Color(0xFF8B8B8B),
                    13.sp,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
                    composer,
                    1794048,
                    0,
                    0,
                    2097036
                )
                sourceInformationMarkerEnd(composer)
                composer.endReplaceableGroup()
                // Ends the time row node; the two group ends close its Layout and Row groups.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Low battery alarms (22, 24) never show the position row
                val notLowBattery = jpushAlarmBean.alarmType != 22 && jpushAlarmBean.alarmType != 24
                // Group around the optional position row and map link, closed after the if whether
                // or not it ran.
                composer.startReplaceableGroup(1033431800)
                // The position row and map link appear only when the alarm is not a low battery
                // type and positionIsShow is exactly 1. Otherwise component9 and component10 are
                // not placed in this pass.
                if (notLowBattery && jpushAlarmBean.positionIsShow == 1) {
                    composer.startReplaceableGroup(1033434490)
                    // The position row's constraint block is keyed on component8, the time row.
                    val positionRowChanged = composer.changed(component8)
                    var positionRowConstrain = composer.rememberedValue()
                    if (positionRowChanged || positionRowConstrain === Composer.Empty) {
                        positionRowConstrain = AlarmDialogConstrain25(component8)
                        composer.updateRememberedValue(positionRowConstrain)
                    }
                    composer.endReplaceableGroup()
                    val positionRowModifier =
                        Modifier.constrainAs(component9, positionRowConstrain as ConstrainScope.() -> Unit)
                    composer.startReplaceableGroup(693286680)
                    sourceInformation(composer, "CC(Row)P(2,1,3)90@4553L58,91@4616L130:Row.kt#2w3rfo")
                    val positionRowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
                    val positionRowKeyHash = composer.compoundKeyHash
                    val positionRowLocalMap = composer.currentCompositionLocalMap
                    val positionRowConstructor = ComposeUiNode.Constructor
                    val positionRowMaterializer = modifierMaterializerOf(positionRowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(positionRowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val positionRowUpdater = Updater<ComposeUiNode>(composer)
                    positionRowUpdater.set(positionRowPolicy, ComposeUiNode.SetMeasurePolicy)
                    positionRowUpdater.set(positionRowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val positionRowSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != positionRowKeyHash) {
                        composer.updateRememberedValue(positionRowKeyHash)
                        composer.apply(positionRowKeyHash, positionRowSetKeyHash)
                    }
                    positionRowMaterializer(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    sourceInformationMarkerStart(composer, -326681643, "C92@4661L9:Row.kt#2w3rfo")
                    // Alarms younger than 10 minutes with an incomplete position are marked as such
                    val position = PositionUtil.getAlarmPosition(
                        jpushAlarmBean.gpsIsDetail ?: 0,
                        jpushAlarmBean.positionDesc ?: "",
                        System.currentTimeMillis() / 1000 - (jpushAlarmBean.alarmTime
                            ?: 0) < 600L && (jpushAlarmBean.isPositionIntact
                            ?: 0) == 0
                    )
                    // The last flag given to getAlarmPosition compares alarmTime, in seconds, with
                    // the current time in seconds. A null alarmTime counts as 0, which makes the
                    // age very large and the flag false, and a null isPositionIntact counts as 0.
                    // Example: an alarm 300 seconds old with isPositionIntact 0 gives true. This
                    // call also passes a modifier aligned to the row's top with 5 dp top padding,
                    // where the other rows pass null.
                    StartIconText(
                        R.mipmap.img_alarm_positon,
                        position,
                        null,
                        with(RowScopeInstance) { Modifier.align(Alignment.Top) }.padding(top = 5.dp),
                        Modifier.padding(start = 5.dp),
                        Color(0xFF8B8B8B),
                        13.sp,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
                        composer,
                        1794048,
                        0,
                        0,
                        2097028
                    )
                    sourceInformationMarkerEnd(composer)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Map link 查看地图>>. Its constraint block AlarmDialogConstrain27 receives the
                    // low battery flag, the bean, component9 and component8, and it is built anew
                    // on each pass rather than remembered. Clicks go through debouncedClickable to
                    // AlarmDialogToMap28, which holds the navController and the bean.
                    Text(
                        "查看地图>>",
                        Modifier.constrainAs(
                            component10,
                            AlarmDialogConstrain27(notLowBattery, jpushAlarmBean, component9, component8)
                        ).debouncedClickable(
                            onClick = AlarmDialogToMap28(navController, jpushAlarmBean)
                        ),
                        Color(0xFFFF8F2D),//设置颜色
                        14.sp,// 字体大小
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer,
                        3462,
                        0,
                        131056
                    )
                }
                // Closes the position group in both the shown and the hidden case.
                composer.endReplaceableGroup()

                // Device row
                val deviceRowModifier = Modifier.constrainAs(
                    component11,
                    AlarmDialogConstrain29(notLowBattery, jpushAlarmBean, component10, component8)
                )
                // Device row. Its constraint block AlarmDialogConstrain29 receives notLowBattery,
                // the bean, component10 and component8, and is built anew on each pass.
                // component10 is placed only when the position branch ran.
                composer.startReplaceableGroup(693286680)
                sourceInformation(composer, "CC(Row)P(2,1,3)90@4553L58,91@4616L130:Row.kt#2w3rfo")
                val deviceRowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
                val deviceRowKeyHash = composer.compoundKeyHash
                val deviceRowLocalMap = composer.currentCompositionLocalMap
                val deviceRowConstructor = ComposeUiNode.Constructor
                val deviceRowMaterializer = modifierMaterializerOf(deviceRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(deviceRowConstructor)
                } else {
                    composer.useNode()
                }
                val deviceRowUpdater = Updater<ComposeUiNode>(composer)
                deviceRowUpdater.set(deviceRowPolicy, ComposeUiNode.SetMeasurePolicy)
                deviceRowUpdater.set(deviceRowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                val deviceRowSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != deviceRowKeyHash) {
                    composer.updateRememberedValue(deviceRowKeyHash)
                    composer.apply(deviceRowKeyHash, deviceRowSetKeyHash)
                }
                deviceRowMaterializer(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                sourceInformationMarkerStart(composer, -326681643, "C92@4661L9:Row.kt#2w3rfo")
                // Device row content: the device icon and deviceTypeDesc, or nothing when it is
                // null, in the same grey 13 sp style as the time row.
                StartIconText(
                    R.mipmap.img_alram_device_icon,
                    jpushAlarmBean.deviceTypeDesc ?: "",
                    null,
                    null,
                    Modifier.padding(start = 5.dp),
                    Color(0xFF8B8B8B),
                    13.sp,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
                    composer,
                    1794048,
                    0,
                    0,
                    2097036
                )
                sourceInformationMarkerEnd(composer)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Card colors with a light grey container; the card content is drawn on this
                // background.
                val cardColors = CardDefaults.cardColors(
                    Color(0xFFF8F8F8),
                    0L,
                    0L,
                    0L,
                    composer,
                    CardDefaults.`$stable` shl 12 or 6,
                    14
                )
                // The card's constraint block is keyed on component11, the device row, so the card
                // follows whichever row layout was chosen above.
                composer.startReplaceableGroup(1033577568)
                val cardChanged = composer.changed(component11)
                var cardConstrain = composer.rememberedValue()
                if (cardChanged || cardConstrain === Composer.Empty) {
                    cardConstrain = AlarmDialogConstrain31(component11)
                    composer.updateRememberedValue(cardConstrain)
                }
                composer.endReplaceableGroup()
                // Card content is AlarmDialogContent32, wrapped by composableLambda. It receives
                // the contact loader, the call list, the view, showDialog, showCallDialog and
                // callElderOrEmergency. Apart from showDialog, this dialog only passes those
                // values on and never reads them itself.
                Card(
                    Modifier.constrainAs(component5, cardConstrain as ConstrainScope.() -> Unit),
                    null,
                    cardColors,
                    null,
                    null,
                    composableLambda(
                        composer,
                        -254536994,
                        true,
                        AlarmDialogContent32(
                            getContactList,
                            callList,
                            view,
                            showDialog,
                            showCallDialog,
                            callElderOrEmergency
                        )
                    ) as Function3<ColumnScope, Composer, Int, Unit>,
                    composer,
                    196608,
                    26
                )

                // The handler for component6 combines showDialog and iDealIt into
                // AlarmDialogOnClose33. It is remembered and built again only when either of them
                // no longer compares equal.
                composer.startReplaceableGroup(1033674423)
                val closeChanged = composer.changed(showDialog) or composer.changed(iDealIt)
                var onClose = composer.rememberedValue()
                if (closeChanged || onClose === Composer.Empty) {
                    onClose = AlarmDialogOnClose33(showDialog, iDealIt)
                    composer.updateRememberedValue(onClose)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1033681603)
                // component6 is constrained against component7 and component5, and component7
                // against component6 and component5, so the two buttons refer to each other and to
                // the card. Each block is keyed on both of its references.
                val dealButtonChanged = composer.changed(component7) or composer.changed(component5)
                var dealButtonConstrain = composer.rememberedValue()
                if (dealButtonChanged || dealButtonConstrain === Composer.Empty) {
                    dealButtonConstrain = AlarmDialogConstrain34(component7, component5)
                    composer.updateRememberedValue(dealButtonConstrain)
                }
                composer.endReplaceableGroup()
                // This button's content comes from AlarmDialogSingletons lambda-2, and it uses the
                // default colors and no border.
                DebounceButton(
                    onClose as () -> Unit,
                    Modifier.constrainAs(component6, dealButtonConstrain as ConstrainScope.() -> Unit),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    AlarmDialogSingletons.`lambda-2`,
                    composer,
                    0,
                    6,
                    1020
                )

                // One-dp border in purple80 for the button at component7.
                val ignoreBorder = BorderStroke(1.dp, purple80)
                composer.startReplaceableGroup(1033709693)
                val ignoreButtonChanged = composer.changed(component6) or composer.changed(component5)
                var ignoreButtonConstrain = composer.rememberedValue()
                if (ignoreButtonChanged || ignoreButtonConstrain === Composer.Empty) {
                    ignoreButtonConstrain = AlarmDialogConstrain35(component6, component5)
                    composer.updateRememberedValue(ignoreButtonConstrain)
                }
                composer.endReplaceableGroup()
                val ignoreButtonModifier =
                    Modifier.constrainAs(component7, ignoreButtonConstrain as ConstrainScope.() -> Unit)
                val ignoreButtonColors = ButtonDefaults.buttonColors(
                    Color.White,
                    0L,
                    0L,
                    0L,
                    composer,
                    ButtonDefaults.`$stable` shl 12 or 6,
                    14
                )
                // The ignore handler combines ignore and showDialog into AlarmDialogOnIgnore36,
                // and it is remembered until either of them changes.
                composer.startReplaceableGroup(1033700214)
                val ignoreChanged = composer.changed(ignore) or composer.changed(showDialog)
                var onIgnore = composer.rememberedValue()
                if (ignoreChanged || onIgnore === Composer.Empty) {
                    onIgnore = AlarmDialogOnIgnore36(ignore, showDialog)
                    composer.updateRememberedValue(onIgnore)
                }
                composer.endReplaceableGroup()
                // Unlike the deal button, this one gets white button colors and a purple80 one-dp
                // border. Both buttons are debounced.
                DebounceButton(
                    onIgnore as () -> Unit,
                    ignoreButtonModifier,
                    false,
                    null,
                    ignoreButtonColors,
                    null,
                    ignoreBorder,
                    null,
                    null,
                    0L,
                    AlarmDialogSingletons.`lambda-3`,
                    composer,
                    0,
                    6,
                    940
                )
                // Closes the outer group opened before the first createRefs, which ends the scope
                // body.
                composer.endReplaceableGroup()
            }
            // SideEffect runs after each successful composition. It receives the scope, the start
            // and end states and the channel, so it acts on the constraints declared in this pass.
            SideEffect(AlarmDialogSideEffect(scope, start, end, channel), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, the composer jumps to the end of this group and keeps the previous
            // pass's nodes; no reset, constraints or SideEffect are issued in that pass.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Stores every value that invoke reads; super(2) gives the Lambda base an arity of two,
     * matching Function2.
     */
    constructor(
        contentTracker: MutableState<Unit>,
        compositionSource: Ref<CompositionSource>,
        scope: ConstraintLayoutScope,
        changedBits: Int,
        start: MutableState<*>,
        end: MutableState<*>,
        channel: Channel<*>,
        jpushAlarmBean: JpushAlarmBean,
        showDialog: MutableState<*>,
        iDealIt: Function0<*>,
        ignore: Function0<*>,
        navController: NavHostController,
        getContactList: Function2<*, *, *>,
        callList: MutableState<*>,
        view: View,
        showCallDialog: MutableState<*>,
        callElderOrEmergency: MutableState<*>
    ) : super(2) {
        this.contentTracker = contentTracker
        this.compositionSource = compositionSource
        this.scope = scope
        this.start = start
        this.end = end
        this.channel = channel
        this.jpushAlarmBean = jpushAlarmBean
        this.showDialog = showDialog
        this.iDealIt = iDealIt
        this.ignore = ignore
        this.navController = navController
        this.getContactList = getContactList
        this.callList = callList
        this.view = view
        this.showCallDialog = showCallDialog
        this.callElderOrEmergency = callElderOrEmergency
        this.changedBits = changedBits
    }

    /**
     * lateinit fields, each assigned once by the constructor before invoke can run.
     */
    private lateinit var contentTracker: MutableState<Unit>
    private lateinit var compositionSource: Ref<CompositionSource>
    private lateinit var scope: ConstraintLayoutScope
    private lateinit var start: MutableState<*>
    private lateinit var end: MutableState<*>
    private lateinit var channel: Channel<*>
    /**
     * The alarm whose fields drive every text, every branch choice and every threshold in the
     * dialog.
     */
    private lateinit var jpushAlarmBean: JpushAlarmBean
    /**
     * Shared by both button handlers and the card content.
     */
    private lateinit var showDialog: MutableState<*>
    private lateinit var iDealIt: Function0<*>
    private lateinit var ignore: Function0<*>
    private lateinit var navController: NavHostController
    /**
     * Handed unchanged to the card content, together with callList, view, showCallDialog and
     * callElderOrEmergency.
     */
    private lateinit var getContactList: Function2<*, *, *>
    private lateinit var callList: MutableState<*>
    private lateinit var view: View
    private lateinit var showCallDialog: MutableState<*>
    private lateinit var callElderOrEmergency: MutableState<*>
    private var changedBits: Int = 0
}
