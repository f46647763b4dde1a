/*
 * Shows the final account-cancellation reminder and drives the cancellation flow from confirmation
 * to result. Tapping submit opens a confirmation dialog whose sure button sends
 * UnregisterAccountIntent.UnregisterAccount through the state holder's action. Results come back
 * on the state holder's event flow, which a LaunchedEffect collects to switch one remembered tip
 * dialog between loading, error and done, to show toasts, or to prompt the user to unbind devices
 * first. The tip dialog reads its content from a remembered MutableStateFlow, so each state only
 * writes a new XkTipStatus instead of building a dialog. Two DisposableEffects tie dialog
 * lifetimes to this screen: one dismisses the tip dialog, and the other raises a flag that the
 * confirmation dialog watches.
 */
package com.valrovex.mymodule.ui.setting.unregisteraccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoDialog
import cn.qhplus.emo.modal.emoModal
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.WarningAlertDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.basemodule.baseui.tip.xkTip
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.stateholder.setting.unregisteraccount.UnregisterAccountEvent
import com.valrovex.mymodule.stateholder.setting.unregisteraccount.UnregisterAccountIntent
import com.valrovex.mymodule.stateholder.setting.unregisteraccount.UnregisterAccountState
import com.valrovex.mymodule.viewModel.setting.unregisteraccount.UnregisterAccountViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Padded notice text saying the account is bound to a monitoring device and must be unbound before
 * cancelling.
 */
internal val lambda1: @Composable () -> Unit = {
    Text(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 15.dp, bottom = 0.dp),
        text = "您的账号绑定了监护设备，请先解绑后再进行注销操作！",
        color = Color.Black,
        fontSize = 14.sp,
    )
}

internal val lambda2: @Composable (@Composable () -> Unit) -> Unit = { content ->
    XkAppTheme {
        content()
    }
}

/**
 * Row content holding the black 14sp confirm-cancellation label, for use inside a button.
 */
internal val lambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = "确定注销",
        color = Color.Black,
        fontSize = 14.sp
    )
}

@Composable
fun ImportantReminder(
    onBack: () -> Unit = {},
    onRegisterSuccess: () -> Unit = {},
    onGotoHaveBindFragment: () -> Unit = {}
) {
    val viewModel = hiltViewModel<UnregisterAccountViewModel>()
    // action takes an UnregisterAccountIntent. event is the flow whose emissions the
    // LaunchedEffect below turns into UI.
    val unregisterAccountAction = viewModel.unregisterAccountStateHolder.action
    val unregisterAccountEvent = viewModel.unregisterAccountStateHolder.event
    val contentView = LocalView.current
    // Single source of the tip dialog's content. It is created once per composition and starts as
    // the loading status, so the dialog has valid content before any event arrives.
    val xkTipStatusFlow = remember {
        MutableStateFlow<XkTipStatus>(XkTipStatus.Loading("注销中..."))
    }
    val alertDialog = remember {
        // Built once and reused, so show() and dismiss() in every branch below act on the same
        // dialog, whose content follows xkTipStatusFlow.
        contentView.xkTip(status = xkTipStatusFlow)
    }
    DisposableEffect(key1 = Unit) {
        // Runs when ImportantReminder leaves composition, so a loading or result tip cannot stay
        // on screen after the user navigates away.
        onDispose {
            alertDialog.dismiss()
        }
    }
    LaunchedEffect(key1 = unregisterAccountEvent) {
        // collect handles events one at a time. While a FAILED or SUCCESS branch sits in
        // delay(1000), later events wait. If the screen leaves composition, the effect is
        // cancelled mid-delay and onRegisterSuccess is not called.
        unregisterAccountEvent.collect{
            when(it){
                is UnregisterAccountEvent.ShowToast -> contentView.emoToast(it.msg)
                is UnregisterAccountEvent.State -> {
                    when(it.state) {
                        UnregisterAccountState.LOADING -> {
                            xkTipStatusFlow.value = XkTipStatus.Loading("注销中...")
                            // The status is set before show(), so the dialog opens already showing
                            // the loading text even if it last showed an error or done state.
                            alertDialog.show()
                        }

                        UnregisterAccountState.FAILED -> {
                            xkTipStatusFlow.value = XkTipStatus.Error("注销失败", R.mipmap.img_warning)
                            // Keeps the error visible for one second before closing. The screen
                            // itself stays, with the submit button available again.
                            delay(1000L)
                            alertDialog.dismiss()
                        }

                        UnregisterAccountState.SUCCESS -> {
                            xkTipStatusFlow.value = XkTipStatus.Done("注销成功", R.mipmap.img_green_right)
                            delay(1000L)
                            alertDialog.dismiss()
                            // Navigation happens only after the one-second success tip has been
                            // dismissed.
                            onRegisterSuccess()
                        }

                        UnregisterAccountState.TO_UNBIND -> {
                            // The loading tip is closed before the unbind prompt so the two
                            // dialogs do not overlap.
                            alertDialog.dismiss()
                            val emoModal =  contentView.emoModal{
                                // The negative button only dismisses. The positive button
                                // dismisses and then calls onGotoHaveBindFragment so the user can
                                // unbind devices first.
                                TipDialog(
                                    title = "提示",
                                    negativeButtonText = "取消",
                                    negativeAction = {
                                        it.dismiss()
                                    },
                                    positiveText = "去解绑",
                                    positiveAction = {
                                        it.dismiss()
                                        onGotoHaveBindFragment()
                                    }
                                ) {
                                    Text(text = "该帐号存在已绑定的设备，请先解绑后再注销")
                                }
                            }
                            emoModal.show()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    ScaffoldWithTopBar(Color.White, "重要提醒", startCallBack = onBack) {
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "该帐号可直接注销，注销前请认真阅读以下提醒:",
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.W600
            )
            Spacer(modifier = Modifier.height(15.dp))
            val context = LocalContext.current
            // weight(1f) gives the reminder all the height left above the submit button.
            // verticalScroll lets long text scroll while the button stays fixed.
            Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
                // Rebuilt on each recomposition of this column. Each paragraph is its own
                // ParagraphStyle block so it gets its own first-line indent. Every app_name lookup
                // strips the substring Beta, so a name like AppBeta reads App.
                val reminderText = buildAnnotatedString {
                    // The first paragraph's 64sp indent leaves room for the 59dp badge image drawn
                    // at the top-left of the Box. At font scale 1 that leaves a 5dp gap, and a
                    // larger font scale widens it.
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 64.sp,
                                restLine = 0.sp
                            )
                        )
                    ) {
                        append("为防止误操作，请再次确认是否注销帐号并确认注销后的影响。在此善意提醒，注销帐号为不可恢复的操作，建议在最终确定注销前自行备份本帐号相关的所有信息，并请再次确认与帐号相关的所有服务均已进行妥善处理。注销帐号后将无法再使用本帐号或找回本帐号浏览、关注、添加、绑定的任何内容或信息(即使你使用相同的手机号码再次注册并使用${context.getString(R.string.app_name).replace("Beta","")})，包括但不限于:\n")
                    }
                    // Later paragraphs indent 28sp, which is two characters at the 14sp text size.
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                                restLine = 0.sp
                            )
                        )
                    ) {
                        append("您所申请注销的${context.getString(R.string.app_name).replace("Beta","")}账户应当是您依照${context.getString(R.string.app_name).replace("Beta","")}用户协议的约定实名注册并由本公司提供给您本人的账户。如您未进行实名注册，应先实名注册后，再申请注销账户。您应当依照本公司规定的程序或网站上的提示注销${context.getString(R.string.app_name).replace("Beta","")}账户。\n")
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                                restLine = 0.sp
                            )
                        )
                    ) {
                        append("注销成功后，您将放弃以下资产或权益，且无法恢复:个人身份信息、账户信息。\n")
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                                restLine = 0.sp
                            )
                        )
                    ) {
                        append("您申请注销的${context.getString(R.string.app_name).replace("Beta","")}账户应当处于正常状态，即您账户的账户信息和用户信息是最新、完整、正确的，且该账户可以使用所有${context.getString(R.string.app_name).replace("Beta","")}功能的状态。账户信息或用户信息过时、缺失、不正确的账户或被冻结的账户不能被申请注销。\n")
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                                restLine = 0.sp
                            )
                        )
                    ) {
                        append("您申请注销的账户无任何未处理完毕的纠纷等情况，不存在任何由于该账户被注销而导致的未了结合同关系与其他基于该账户的存在而产生或维持的权利义务，及本公司认为注销该账户会由此产生未了结的权利义务而产生纠纷的情况。\n")
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                                restLine = 0.sp
                            )
                        )
                    ) {
                        append("您确认并同意，您申请注销${context.getString(R.string.app_name).replace("Beta","")}账户的行为不违反任何法律法规、不侵犯任何公司及/或个人的合法权益,若因此产生的任何纠纷、诉讼、赔偿等由您承担，并赔偿因此给我公司造成的全部损失。")
                    }
                }
                // Box stacks the badge and the text at the top-start corner, so the badge sits
                // inside the first paragraph's indent rather than on its own line.
                Box {
                    Image(
                        modifier = Modifier.size(
                            width = 59.dp,
                            height = 18.dp
                        ),
                        painter = painterResource(id = R.mipmap.img_impotant_reminder),
                        contentDescription = "special tip"
                    )
                    Text(
                        text = reminderText,
                        color = Color(0xFF8B8B8B),
                        fontSize = 14.sp
                    )
                }
            }
            // 销毁标识
            val unregisterBoolXkTeaBundleXkTeaDialogDismissFlag = remember{
                mutableStateOf(false)
            }
            // The confirmation dialog is shown through the View, not as a child of this Column, so
            // it is not removed with the screen. Flipping this flag on dispose is how its content
            // learns to close itself.
            DisposableEffect(key1 = Unit) {
                onDispose {
                    unregisterBoolXkTeaBundleXkTeaDialogDismissFlag.value = true
                }
            }
            // The dialog opts out of back-press and mask-tap dismissal, so only its two buttons or
            // the dispose flag close it. The sure button closes the dialog first and then sends
            // the unregister intent, whose outcome arrives through the event collector above.
            DebounceButton(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 20.dp,
                        bottom = 20.dp,
                        start = 15.dp,
                        end = 15.dp)
                    .height(48.dp),
                onClick = {
                    contentView.emoDialog(
                        systemCancellable = false,
                        maskTouchBehavior = MaskTouchBehavior.None,
                        horEdge = 38.dp,
                        radius = 14.dp,
                        background = {}
                    ) { xkTeaDialog ->
                        WarningAlertDialog(
                            message = "确定要注销账号吗？",
                            onCancel = {
                                xkTeaDialog.dismiss()
                            },
                            onSure = {
                                xkTeaDialog.dismiss()
                                unregisterAccountAction(UnregisterAccountIntent.UnregisterAccount)
                            }
                        )
                        // snapshotFlow emits the flag's current value as soon as it starts, so a
                        // dialog composed after the screen is already gone closes at once.
                        // Otherwise it closes when the flag later turns true.
                        LaunchedEffect(key1 = Unit, block = {
                            // 页面销毁后关闭弹窗
                            snapshotFlow { unregisterBoolXkTeaBundleXkTeaDialogDismissFlag.value }.collectLatest {
                                if(it){
                                    xkTeaDialog.dismiss()
                                }
                            }
                        })
                    }.show()

                }
            ){
                Text(text = "提交")
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun ImportantReminderPreview(){
    ImportantReminder()
}
