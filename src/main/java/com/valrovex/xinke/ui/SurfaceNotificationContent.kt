/*
 * Renders the dialog body for whichever notification message `showDialog` currently holds. A run
 * of separate type checks inside a rounded `Surface` tests the value against each message class.
 * On a match it casts the value and passes it to that message's composable, along with action
 * objects built from the activity, the message, and in most cases `showDialog` and the navigation
 * controller. `SystemNotification` is handled after the `Surface`, with an inline callback instead
 * of an action object. Reading `showDialog.value` here makes the composable recompose whenever
 * that state is replaced or cleared.
 */
package com.valrovex.xinke.ui

import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.message.msg.MsgBloodPressureWasNotMeasured
import com.valrovex.basemodule.message.msg.MsgBodyTemperatureAbnormal
import com.valrovex.basemodule.message.msg.MsgBreatheAbnormalRemind
import com.valrovex.basemodule.message.msg.MsgCenterServiceDue
import com.valrovex.basemodule.message.msg.MsgDeviceFailure
import com.valrovex.basemodule.message.msg.MsgFrequent
import com.valrovex.basemodule.message.msg.MsgHeartAbnormal
import com.valrovex.basemodule.message.msg.MsgHeartNormal
import com.valrovex.basemodule.message.msg.MsgLongTimeNoToilet
import com.valrovex.basemodule.message.msg.MsgLongTimeStay
import com.valrovex.basemodule.message.msg.MsgNeedPayOder
import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.message.msg.MsgOpenCloseDoorRemind
import com.valrovex.basemodule.message.msg.MsgOxygenAbnormal
import com.valrovex.basemodule.message.msg.MsgPressureAbnormal
import com.valrovex.basemodule.message.msg.MsgWatchNotWorn
import com.valrovex.basemodule.message.msg.MsgWatchPowerFulled
import com.valrovex.basemodule.message.msg.MsgWhiteEffect
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.basemodule.message.msg.SystemNotification
import com.valrovex.websockmodule.websocket.WebSocketService

/**
 * When `showDialog` holds null, no check matches, so only an empty rounded `Surface` is drawn. The
 * checks are plain `if`s rather than `when`/`else`, so every check runs for each value and none
 * stops the others.
 */
@Composable
fun NotificationContent(
    showDialog: MutableState<NotificationBean?>,
    activity: MainActivity,
    navController: NavHostController
) {
    // The 15 dp rounded corners apply to every message body drawn inside, but not to the
    // `SystemNotification` view below, which is emitted outside this `Surface`.
    Surface(shape = RoundedCornerShape(15.dp)) {
        if (showDialog.value is MsgHeartAbnormal) {
            // `value` is a property of the `MutableState` interface, so Kotlin cannot smart-cast
            // it after the `is` check. Each branch therefore casts explicitly and keeps the result
            // in a local variable.
            val msgHeartAbnormal = showDialog.value as MsgHeartAbnormal
            // The action object holds the same message instance and `showDialog`, so the handler
            // can act on this exact message and change the dialog state.
            HeartAbnormalNotification(
                msgHeartAbnormal,
                SetComposeViewHeartAbnormalAction(activity, msgHeartAbnormal, showDialog)
            )
        }
        if (showDialog.value is MsgBloodPressureWasNotMeasured) {
            val msgBloodPressureWasNotMeasured =
                showDialog.value as MsgBloodPressureWasNotMeasured
            BloodNeedPressure(
                msgBloodPressureWasNotMeasured,
                BloodPressureNotMeasuredConfirmAction(activity, msgBloodPressureWasNotMeasured, showDialog)
            )
        }
        if (showDialog.value is MsgHeartNormal) {
            val msgHeartNormal = showDialog.value as MsgHeartNormal
            HeartNormalView(
                msgHeartNormal,
                HeartNormalConfirmAction(activity, msgHeartNormal, showDialog)
            )
        }
        if (showDialog.value is MsgOpenCloseDoorRemind) {
            val msgOpenCloseDoorRemind = showDialog.value as MsgOpenCloseDoorRemind
            MsgOpenCloseDoorRemindNotification(
                msgOpenCloseDoorRemind,
                OpenCloseDoorRemindConfirmAction(activity, msgOpenCloseDoorRemind, showDialog)
            )
        }
        if (showDialog.value is MsgNeedPayOder) {
            val msgNeedPayOder = showDialog.value as MsgNeedPayOder
            // This message gets two handlers: a confirm action and a second action that also
            // receives the navigation controller.
            MsgNeedPayOrderRemindNotification(
                msgNeedPayOder,
                NeedPayOrderConfirmAction(activity, msgNeedPayOder, showDialog),
                NeedPayOrderRescueAction(activity, msgNeedPayOder, navController, showDialog)
            )
        }
        if (showDialog.value is MsgBodyTemperatureAbnormal) {
            val msgBodyTemperatureAbnormal =
                showDialog.value as MsgBodyTemperatureAbnormal
            TemperatureAbnormalNotification(
                msgBodyTemperatureAbnormal,
                BodyTemperatureConfirmAction(activity, msgBodyTemperatureAbnormal, showDialog)
            )
        }
        if (showDialog.value is MsgBreatheAbnormalRemind) {
            val msgBreatheAbnormalRemind =
                showDialog.value as MsgBreatheAbnormalRemind
            BreathNotification(
                msgBreatheAbnormalRemind,
                BreatheAbnormalConfirmAction(activity, msgBreatheAbnormalRemind, showDialog)
            )
        }
        if (showDialog.value is MsgPressureAbnormal) {
            val msgPressureAbnormal = showDialog.value as MsgPressureAbnormal
            NotificationPressureAbnormal(
                msgPressureAbnormal,
                PressureAbnormalConfirmAction(activity, msgPressureAbnormal, showDialog)
            )
        }
        if (showDialog.value is MsgOxygenAbnormal) {
            val msgOxygenAbnormal = showDialog.value as MsgOxygenAbnormal
            NotificationOxygenAbnormal(
                msgOxygenAbnormal,
                OxygenAbnormalConfirmAction(activity, msgOxygenAbnormal, showDialog)
            )
        }
        if (showDialog.value is MsgFrequent) {
            val msgFrequent = showDialog.value as MsgFrequent
            // Same shape as the branches above: one view, one action built from the activity, the
            // message and `showDialog`.
            MsgFrequentView(
                msgFrequent,
                SetComposeViewFrequentAction(activity, msgFrequent, showDialog)
            )
        }
        if (showDialog.value is MsgWatchNotWorn) {
            val msgWatchNotWorn = showDialog.value as MsgWatchNotWorn
            MsgWatchNotWornNotification(
                msgWatchNotWorn,
                SetComposeViewWatchNotWornAction(activity, msgWatchNotWorn, showDialog)
            )
        }
        if (showDialog.value is MsgWatchPowerFulled) {
            val msgFullCharged = showDialog.value as MsgWatchPowerFulled
            MsgWatchPowerFulledNotification(
                msgFullCharged,
                SetComposeViewWatchPowerFulledAction(activity, msgFullCharged, showDialog)
            )
        }
        // The following branches follow the same cast-then-render pattern, written on single
        // lines.
        if(showDialog.value is MsgLongTimeStay){
            val msgLongTimeStay = showDialog.value as MsgLongTimeStay
            MsgLongTimeStayNotification(msgLongTimeStay, SetComposeViewLongTimeStayAction(activity, msgLongTimeStay, showDialog))
        }
        if(showDialog.value is MsgLongTimeNoToilet){
            val msgLongTimeNoToilet = showDialog.value as MsgLongTimeNoToilet
            MsgLongTimeNoToiletNotification(msgLongTimeNoToilet, SetComposeViewLongTimeNoToiletAction(activity, msgLongTimeNoToilet, showDialog))
        }
        if(showDialog.value is MsgWhiteEffect){
            val msgWhiteEffect = showDialog.value as MsgWhiteEffect
            // The first action gets the navigation controller and the second is a confirm action;
            // both get `showDialog`.
            MsgWhiteEffectNotification(msgWhiteEffect, SetComposeViewWhiteEffectAction(activity, msgWhiteEffect, navController, showDialog), SetComposeViewWhiteEffectConfirmAction(activity, msgWhiteEffect, showDialog))
        }
        if(showDialog.value is MsgNotMovementInHouse){
            val msgNotMovementInHouse = showDialog.value as MsgNotMovementInHouse
            // The click action here is built without `showDialog`; only the confirm action
            // receives it.
            MsgNotMovementInHouseView(msgNotMovementInHouse, SetComposeViewNotMoveClickAction(activity, msgNotMovementInHouse), SetComposeViewNotMoveConfirmAction(activity, msgNotMovementInHouse, showDialog))
        }
        if (showDialog.value is MsgDeviceFailure){
            val msgDeviceFailure = showDialog.value as MsgDeviceFailure
            // The look action gets the navigation controller alongside `showDialog`, and the
            // confirm action does not.
            DeviceBreakdownBeanNotification(
                msgDeviceFailure, SetComposeViewDeviceFailureLookAction(activity, msgDeviceFailure, navController, showDialog), SetComposeViewDeviceFailureConfirmAction(activity, msgDeviceFailure, showDialog))
        }
        // The pay-way chooser is hosted by the activity's content: this dialog's own root has no
        // ViewModelStoreOwner, nor an activity context, for the chooser's view model.
        val view: View = activity.findViewById(android.R.id.content)
        // The `view` looked up just above is fetched on every recomposition, whatever the message
        // type, but only this branch passes it on, to the choose-pay action.
        if(showDialog.value is MsgCenterServiceDue){
            val msgCenterServiceDue = showDialog.value as MsgCenterServiceDue
            MsgCenterServiceDueNotification(
                msgCenterServiceDue, ServiceDueChoosePayAction(activity, msgCenterServiceDue, view, navController, showDialog), ServiceDueConfirmAction(activity, msgCenterServiceDue, showDialog))
        }
    }
    // Because this check sits outside the `Surface`, the rounded `Surface` is still emitted,
    // empty, next to the system notification view.
    if(showDialog.value is SystemNotification){
        val notification = showDialog.value as SystemNotification
        SystemNotificationView(notification) {
            // This reads `showDialog.value` when the callback runs, not the `notification`
            // captured during composition, and hands it to the view model to move on to the next
            // notification.
            activity.viewModel.showNextNotification(showDialog.value)
            // The alarm is confirmed with the record id of the notification captured at
            // composition. This runs after the view model has been asked for the next
            // notification.
            WebSocketService.confirmAlarm(notification.local_recordId, "45")
        }
    }
}
