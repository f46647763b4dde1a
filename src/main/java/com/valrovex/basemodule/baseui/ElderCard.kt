/*
 * Renders the elder card area: a header with an unread-message badge and a follow-new-elder
 * action, then a body that depends on how many elders are in the list. The stateful ElderCards
 * reads the list and unread count from ElderCardViewModel, keeps the shared careObjectId and
 * careObjectInfo holders in step with the list, and passes callbacks to the stateless overload.
 * Those callbacks open emo bottom sheets and modals for sharing, payment choice and long-press
 * actions. A disposeState flag, set when the card area leaves composition, is passed to those
 * dialogs so they can close themselves. choosePayWay shows its payment sheet only once a
 * subscription check has returned.
 */
package com.valrovex.basemodule.baseui

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.sizeIn
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoBottomSheet
import cn.qhplus.emo.modal.emoModal
import com.valrovex.basemodule.R
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Stateful entry point: the caller owns careObjectId and careObjectInfo, and this composable
 * writes the current selection into them. careObjectInfo is optional, so every write to it uses a
 * safe call.
 */
@Composable
fun ElderCards(
    navController: NavHostController,
    careObjectId: MutableState<String?>,
    elderCardViewModel: ElderCardViewModel,
    careObjectInfo: MutableState<ElderBean?>? = null
) {

    // Both context and view are captured here for later use inside click callbacks, which run
    // outside composition and cannot read CompositionLocals.
    val context = LocalContext.current
    val view = LocalView.current

    //老人表里面只有1个老人的情况下直接选中该老人
    val elderList by rememberUpdatedState(elderCardViewModel.eldlers)
    //监听列表老人数量变化
    LaunchedEffect(elderList.value.size) {
        // The effect is keyed on the list size, so it runs again only when the count changes; a
        // list that swaps elders but keeps the same count does not run it. Example: a size of 1
        // selects that elder, a size of 0 clears both holders, and a size of 3 leaves the current
        // selection as it is.
        if (elderList.value.size == 1) {
            careObjectId.value = elderList.value.first().careObjectId
            careObjectInfo?.value = elderList.value.first()
        } else {
            if (elderList.value.isNullOrEmpty()){
                careObjectId.value = null
                careObjectInfo?.value = null
            }
        }
    }


    // Collected as Compose state so the badge and the message label recompose whenever the unread
    // count changes.
    val mesNotDealNumber by elderCardViewModel.mesNotDealNumber.collectAsState()

    // Remembered with the current list as key, so the lambda always indexes into the list it was
    // built for. It sets isChoose on the bean in place before handing it to updateElder. An index
    // outside the list throws, and the exception is only logged, so nothing is updated in that
    // case.
    val updateAction = remember(elderList.value) {
        {index:Int ->
            try {
                val elderBean = elderList.value[index]
                elderBean.isChoose = true
                elderCardViewModel.updateElder(elderBean)
            } catch (e:Exception) {
                LogUtil.e(e.message.toString())
            }
        }
    }
    // Scope bound to this composition, handed to ElderCardFlagHandler so its work is cancelled
    // when the card area leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // Kept as a State object rather than a plain var so the same holder can be shared with
    // ElderCardsDialogContent and ElderCardFlagHandler, which keep it after this composable is
    // gone.
    val disposeState = remember {
        mutableStateOf(false)
    }
    var dispose by disposeState

    //页面销毁时记录弹窗状态
    DisposableEffect(Unit) {
        onDispose {
            // Flipped to true only when the card area leaves composition; nothing in this file
            // sets it back to false.
            dispose = true
        }
    }



    // A null careObjectId is passed down as an empty string, and that empty string also reaches
    // the message navigation.
    ElderCards(
        navController = navController,
        messNumber = mesNotDealNumber,
        elderList = elderList.value,
        careObjectId = careObjectId.value ?: "",
        careElderAction = {
            //点击按钮跳转到关注老人页面
            GuardNavigationJumpManage.gotoFollowElder(navController = navController)
        },
        onShareClick = {
            //弹出老人底部弹窗
            view.emoBottomSheet(
                radius = 25.dp,
                handleBar = {},
                content = { modal ->
                    ElderCardsDialogContent(disposeState, navController, it, context)(modal)
                }
            ).show()

        },
        updateAction = updateAction,
        jumpToVip = { info, register ->
            //管理老人当前弹窗开关状态
            choosePayWay(
                view = view,
                dispose = dispose,
                careObjectId = info?.careObjectId ?: "",
                careObjectName = info?.name ?: "",
                navController = navController,
                xufe = register
            )
        },
        onElderClick = {
            //监听老人卡片点击事件，弹出操作弹窗
            showElderClickDialog(
                view,
                it,
                onEvent = ElderCardFlagHandler(navController, it, context, view, coroutineScope, elderCardViewModel, disposeState),
                dispose = dispose
            )
        }
    )

    // Runs once after the first composition and gives the view model both state holders, so the
    // view model can also write the selected elder.
    LaunchedEffect(Unit) {
        elderCardViewModel.updateCareObjectId(careObjectId, careObjectInfo)
    }

}

/**
 * A single default ElderBean drives the preview into the one-elder PageLayout branch.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ElderCardsPre(){
    ElderCards(
        navController = rememberNavController(),
        messNumber = 0,
        elderList = listOf(ElderBean()),
        careObjectId = "",
        careElderAction = {},
        onShareClick = {},
        updateAction = {},
        onElderClick = {},
        jumpToVip = {elderBean, i ->  }
    )
}

/**
 * Stateless layout. The body is chosen by list size: no elders shows a placeholder card, one elder
 * shows PageLayout, and two or more show AnimatedViewPager. With more than one elder the outer
 * horizontal padding is dropped from 10dp to 0dp, so the pager can reach the screen edges.
 */
@Composable
fun ElderCards(
    navController: NavHostController,
    messNumber: Int?,
    elderList: List<ElderBean>,
    careObjectId: String,
    updateAction: (Int) -> Unit,
    careElderAction: () -> Unit,
    onShareClick: (ElderBean) -> Unit,
    jumpToVip: (elder: ElderBean?, isConnectSvc: Boolean) -> Unit,
    onElderClick: (ElderBean) -> Unit
) = Column {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (elderList.size > 1) 0.dp else 10.dp, vertical = 0.dp)
    ) {
        // Two references: the header row and whichever body branch is composed below it.
        val (topRef, contentRef) = createRefs()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 17.dp)
                .constrainAs(topRef) {
                    constrainHeader(elderList)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.clickable {
                    // Builds the navigation action and invokes it right away on each click, using
                    // the careObjectId the layout got, which may be empty.
                    GoToMessageAction(navController, careObjectId)()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                BadgedBox(badge = {
                    badgeNumber(messNumber)
                }, content = {
                    ElderCardMessageIcon()
                })
                // Label built from the count: null or 0 gives just "消息", 5 gives "消息(5)" with the
                // 5 in red, and 120 gives "消息(99+)".
                Text(
                    text = buildAnnotatedString {
                        append("消息")
                        if ((messNumber ?: 0) > 0) {
                            append("(")
                            withStyle(
                                style = SpanStyle(
                                    color = Color.Red
                                )
                            ) {
                                append(
                                    if ((messNumber ?: 0) > 99) {
                                        "99+"
                                    } else {
                                        messNumber.toString()
                                    }
                                )
                            }
                            append(")")
                        }
                    },
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            // The weighted spacer pushes the follow-new-elder action to the end of the header row.
            Spacer(modifier = Modifier.weight(1f))
            StartIconText(
                R.mipmap.img_add_elder,
                "关注新长者",
                careElderAction,
                fontSize = 13.sp
            )
        }
        // Only one of the three branches is composed, so contentRef is always bound exactly once.
        if (elderList.isEmpty()) {
            Card(
                modifier = Modifier.constrainAs(contentRef) {
                    constrainBelow(topRef)
                },
            ) {
                EmptyElderContent()
            }
        } else if (elderList.size == 1) {
            val bean = elderList.first()
            PageLayout(
                Modifier.constrainAs(contentRef) {
                    constrainBelow(topRef)
                },
                bean,
                onShareClick,
                jumpToVip,
                onElderClick,
            )
        } else {
            Column(
                modifier = Modifier.constrainAs(contentRef) {
                    constrainBelow(topRef)
                },
            ) {
                AnimatedViewPager(
                    elderList,
                    updateAction,
                    onShareClick,
                    onElderClick,
                    jumpToVip
                )
            }
        }
    }
}

// The header row spans the top of the layout; the list does not change where it sits.
private fun ConstrainScope.constrainHeader(elderList: List<ElderBean>) {
    // Pinned 10dp below the parent's top edge and stretched between the parent's start and end.
    top.linkTo(parent.top, 10.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

// The elder content sits 10dp under the header, across the full width.
private fun ConstrainScope.constrainBelow(topRef: ConstrainedLayoutReference) {
    // Shared by all three body branches so each starts at the same distance under the header.
    top.linkTo(topRef.bottom, 10.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

// Placeholder card body while no elder is followed yet.
@Composable
private fun EmptyElderContent() {
    // The 125dp minimum height keeps the placeholder card from collapsing to the height of one
    // line of text.
    Box(
        modifier = Modifier.fillMaxWidth().sizeIn(minHeight = 125.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "暂无关注的长者，点击“关注新长者”添加", color = Color(0xFF8B8B8B), fontSize = 14.sp)
    }
}

/**
 * The count is capped the same way as the message label: null gives an empty string, 0 to 99 gives
 * the number, and above 99 gives "99+".
 */
@Composable
private fun badgeNumber(messNumber: Int?) {
    val mess = if ((messNumber ?: 0) <= 99) {
        messNumber?.toString() ?: ""
    } else {
        "99+"
    }
    // The Badge shows an empty Text, so the count reaches the user only through accessibility
    // semantics and not as visible digits.
    Badge {
        Text(
            text = "",
            modifier = Modifier.semantics {
                contentDescription = mess
            },
            style = TextStyle.Default.copy(fontSize = 10.sp)
        )
    }
}

/**
 * Opens a transparent modal that shows the payment choices only after checkVipSubscription for careObjectId
 * returns true.
 */
fun choosePayWay(
    view: View,
    dispose: Boolean,
    careObjectId: String,
    careObjectName: String,
    navController: NavHostController,
    xufe: Boolean
) {
    // Everything inside is composed in the modal's own composition, so the view model is fetched
    // with hiltViewModel there rather than taken from the caller.
    view.emoModal(0L) { modal ->
        // null while the check is pending, false when there is nothing to pay for
        var showContent: Boolean? by rememberSaveable { mutableStateOf(null) }
        val model = hiltViewModel<ElderCardViewModel>()
        LaunchedEffect(Unit) {
            // The result is stored once. rememberSaveable keeps it across recreation, so the check
            // is not awaited again before content can show.
            showContent = model.checkVipSubscription(careObjectId)
        }
        // Order matters: a false result dismisses the modal, a null result renders nothing while
        // the check is still pending, and only true falls through to the payment content.
        if (showContent == false) {
            modal.dismiss()
            return@emoModal
        }
        if (showContent == null) {
            return@emoModal
        }
        ChoosePayContent(navController, careObjectId, careObjectName, xufe) {
            modal.dismiss()
        }
        // Placed after the early returns, so this check runs only once the content is shown.
        // dispose is the value read when jumpToVip was called, not a live value.
        LaunchedEffect(Unit) {
            if (dispose) {
                modal.dismiss()
            }
        }
    }.show()
}

/**
 * Preview with fixed sample values and xufe false, so it shows the first-time title.
 */
@Preview(showBackground = true)
@Composable
private fun stopVipContentPre(){
    XkAppTheme {
        ChoosePayContent(
            navController = NavHostController(LocalContext.current),
            careObjectId = "21",
            careObjectName = "might",
            false
        ) {

        }

    }
}

@Composable
private fun ChoosePayContentPre() {
    ChoosePayContent(rememberNavController(), "", ",", false) {}

}

// Dialog content for pausing the service; stopAction receives the chosen number of days.
@Composable
internal fun StopVipContent(modal: EmoModal?, name: String, stopAction: (String) -> Unit) {
    // day holds the number of days sent to stopAction and cotext holds the shown label. Each menu
    // item sets both together so they stay in step, starting at "7" and "7天". Both use plain
    // remember, so the choice resets whenever this content leaves composition.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
    ) {
        val day = remember {
            mutableStateOf("7")
        }
        Text(
            text = "暂停服务",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 15.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "长者姓名：$name",
            modifier = Modifier.padding(start = 15.dp, top = 15.dp),
            fontSize = 14.sp
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "暂停服务时长：",
                modifier = Modifier.padding(start = 15.dp, top = 15.dp),
                fontSize = 14.sp
            )
            val extended = remember {
                mutableStateOf(false)
            }
            val cotext = remember {
                mutableStateOf("7天")
            }
            Box {
                Row(
                    Modifier
                        .debouncedClickable(onClick = { extended.value = !extended.value })
                        .padding(top = 15.dp)
                        .border(
                            0.5.dp,
                            Color.Gray, shape = RoundedCornerShape(15.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = cotext.value, Modifier.padding(start = 10.dp))
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown, "",
                        Modifier.padding(start = 20.dp, end = 5.dp)
                    )
                }

                // Clicking the bordered row toggles extended, and both an item click and a dismiss
                // request close the menu again.
                DropdownMenu(extended.value, modifier = Modifier.background(Color.White), onDismissRequest = { extended.value = false }) {
                    DropdownMenuItem(text = { menuText8() }, modifier = Modifier,
                        onClick = {
                            extended.value = false
                            cotext.value = "7天"
                            day.value = "7"
                        })
                    DropdownMenuItem(text = { menuText9() }, modifier = Modifier,
                        onClick = {
                            extended.value = false
                            cotext.value = "30天"
                            day.value = "30"
                        })
                    DropdownMenuItem(text = { menuText10() }, modifier = Modifier,
                        onClick = {
                            extended.value = false
                            cotext.value = "90天"
                            day.value = "90"
                        })
                }
            }
        }

        Text(
            "暂停期间示例守护中心客服将不处理长者的报警，同时守护时长自动往后延",
            Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            color = tipTextYellow,
            fontSize = 13.sp
        )

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Spacer(modifier = Modifier.width(10.dp))
            // Passes the raw day string, for example "30" after choosing 30天. This button does not
            // dismiss the modal itself; only the close button does, and only when a modal was
            // given.
            DebounceButton(onClick = {
                stopAction.invoke(day.value)
            }, modifier = Modifier.weight(1f)) { buttonText11() }
            Spacer(modifier = Modifier.width(10.dp))
            DebounceButton(
                border = BorderStroke(1.dp, purple80),
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                onClick = {
                    modal?.dismiss()
                }) { buttonText12() }
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}

@Composable
private fun menuText8(){Text("7天")}

@Composable
private fun menuText9(){Text("30天")}

@Composable
private fun menuText10(){Text("90天")}

@Composable
private fun buttonText11(){Text("确定")}

@Composable
private fun buttonText12(){Text("关闭")}

// Payment choice sheet with its title, close button and two payment cards.
@Composable
fun ChoosePayContent(navController: NavHostController, careObjectId: String, careObjectName: String, xufe: Boolean, closeAction:()->Unit) {
    // A full-screen scrim at 50% black with the white sheet aligned to its bottom, so taps outside
    // the sheet land on the scrim, which has no click handler.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.5f))) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .clip(
                    RoundedCornerShape(
                        topStart = 25.dp,
                        topEnd = 25.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(Color.White)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
            ) {
                // xufe chooses between the renewal wording 续费 and the first-purchase wording 开通 in
                // the title.
                Text(
                    text = "请选择${if (xufe) "续费" else "开通"}方法",
                    modifier = Modifier.align(Alignment.TopCenter),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Image(painter = painterResource(id = R.mipmap.close2_btn),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable { closeAction() }
                        .align(Alignment.TopEnd)
                        .padding(end = 25.dp))
            }
            Row(
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .padding(top = 40.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(40.dp))
                Column(modifier = Modifier
                    .debouncedClickable{
                        // The sheet is closed before navigating, so the modal is gone before the
                        // coupon page opens. The literal type string is passed along with the
                        // elder's name and id.
                        closeAction()
                        BaseNavigationJumpManage.gotoScanCouponDetail(navController, "Discount_voucher", careObjectName, careObjectId)
                    }
                    .weight(1f)
                    .background(Color(0xFFFFF8E4), RoundedCornerShape(20.dp))
                    .border(
                        0.5.dp,
                        Color(0xFFFFD348),
                        RoundedCornerShape(20.dp))
                    .height(118.dp),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
                    Image(painter = painterResource(id = R.mipmap.img_payment_voucher),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 15.dp))
                    Text(text = "守护服务劵", modifier = Modifier.padding(top = 10.dp), color = Color(0xff333333), fontSize = 14.sp)
                    Text(text = "请扫一下厂家\n提供的服务劵", modifier = Modifier.padding(top = 5.dp), color = Color(0xFF8B8B8B), fontSize = 12.sp, lineHeight = 14.sp)
                }
                Spacer(modifier = Modifier.width(30.dp))
                Column(modifier = Modifier
                    .debouncedClickable{
                        // Same order as the coupon card: close first, then open the renewal page
                        // for this careObjectId.
                        closeAction()
                        MyNavigationJumpManage.gotoGuardCenterRenewal(navController, careObjectId)
                    }
                    .weight(1f)
                    .background(Color(0xFFFFF8E4), RoundedCornerShape(20.dp))
                    .border(
                        0.5.dp,
                        Color(0xFFFFD348),
                        RoundedCornerShape(20.dp))
                    .height(118.dp),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
                    Image(painter = painterResource(id = R.mipmap.img_ali_and_weixin),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 15.dp))
                    Text(text = "移动支付", modifier = Modifier.padding(top = 10.dp), color = Color(0xff333333), fontSize = 14.sp)
                    Text(text = "微信、支付宝", modifier = Modifier.padding(top = 5.dp), color = Color(0xFF8B8B8B), fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.width(40.dp))
            }
        }
    }
}

// Builds and shows the long-press action sheet for an elder's card.
internal fun showElderClickDialog(
    view: View,
    elderInfo: ElderBean,
    onEvent: (String, ElderBean) -> Unit,
    dispose: Boolean,
) {
    val guardianServiceDate = Date(
        (elderInfo.guardianSubscription?.guardianServiceEndTime ?: 0) * 1000
    ).apply {
        hours = 0
        minutes = 0
        seconds = 0
    }.time.div(1000)
    val nowDate = System.currentTimeMillis().div(1000)
    // Admins (admin == true) get alert settings and share; a false or null admin gets share and
    // unfollow. The chosen label text itself is what onEvent receives, so handlers must match
    // these exact strings.
    val tempList: MutableList<String> = if (elderInfo.admin == true) {
        mutableListOf(
            "客服接警设置",
            "分享至微信"
        )
    } else {
        mutableListOf(
            "分享至微信",
            "取消关注长者"
        )
    }

    // Picking an item calls onEvent before dismissing; cancel only dismisses.
    emoBottomSheet (view) { modal ->
        ElderLongClickDialog(
            tempList, {
                onEvent(it, elderInfo)
                modal.dismiss()
            }, {
                modal.dismiss()
            }
        )
        // dispose is fixed when the dialog is built, so the sheet closes at once only if the card
        // area had already left composition by then.
        LaunchedEffect (Unit) {
            if (dispose) {
                modal.dismiss()
            }
        }
    }.show()
}

/**
 * Elder list long-press action dialog.
 *
 * @param itemList   action labels displayed for the long-pressed elder.
 * @param onEvent    callback fired with the selected action label.
 * @param onCancel   callback fired when the user taps the cancel item.
 */
@Composable
internal fun ElderLongClickDialog(
    itemList: List<String>  = mutableListOf(
        "客服接警设置", "分享至微信", "开通守护服务", "取消关注长者"
    ),
    onEvent: (String) -> Unit,
    onCancel: () -> Unit
){
    // Each label is a 45dp full-width row, followed by a cancel row in the accent color. Clicks go
    // through debouncedClickable, so rapid repeat taps are filtered.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
            .background(color = Color.White)
            .padding(top = 10.dp, bottom = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The first list passed in is kept for the lifetime of the dialog.
        val list = remember { itemList }
        // Each row sends its own label back through onEvent; the dialog does not dismiss itself
        // and leaves that to the caller.
        list.forEach {
            Box(
                modifier = Modifier.fillMaxWidth().height(45.dp)
                    .debouncedClickable { onEvent.invoke(it) },
                contentAlignment = Alignment.Center
            ){
                Text(it, color = Color.Black, fontSize = 15.sp, textAlign = TextAlign.Center)
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth().height(45.dp)
                .debouncedClickable { onCancel.invoke() },
            contentAlignment = Alignment.Center
        ){
            Text("取消", color = color_Text_Yellow, fontSize = 15.sp, textAlign = TextAlign.Center)
        }
    }
}
