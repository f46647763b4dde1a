/*
 * Builds a Compose screen for editing an elder's record, plus a bottom-sheet date picker that the
 * screen uses for the birthday. Every field is read from and written to ElderInfoEditViewModel. On
 * first composition the screen hands that view model the incoming navigation result and the
 * FamilyElderInfo to edit. The rows then show and update the view model's properties directly.
 * Adding or editing a contact goes to the caller through the two contact callbacks, while
 * deleting, submitting and avatar picking call into the view model. When postSuccess turns true,
 * the screen flags the previous back stack entry to refresh and calls onBack.
 */
package com.valrovex.mymodule.ui.elder

import android.app.Activity
import android.content.Intent
import android.view.HapticFeedbackConstants
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.foundation.shape.RoundedCornerShape
import cn.qhplus.emo.photo.activity.PhotoPickerActivity
import cn.qhplus.emo.photo.activity.getPhotoPickResult
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.ItemRowEdit
import com.valrovex.basemodule.baseui.ItemRowChoose
import com.valrovex.basemodule.baseui.ItemRowHeadChoose
import com.valrovex.basemodule.baseui.LinkPersonList
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.baseui.sheet.TimeSelectorBottomSheet
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.basemodule.theme.allNine
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.theme.tipBgYellow
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.TimeType
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel
import java.util.Date

/**
 * Draws a scaffold with a delete action in the top bar, a fixed tip banner, a scrollable form and
 * a submit button, then layers the loading, unbind and birthday overlays after the scaffold so
 * they draw above it. The flags tipDeleteShow and showDialogBirthday live in remember and are lost
 * when the screen leaves composition. Everything typed is kept in model, which by default comes
 * from hiltViewModel().
 */
@Composable
fun ElderInfoEditFragment(
    // 传递路由Nav
    nav: NavHostController,
    // 页面返回
    onBack: () -> Unit,
    // 点击添加紧急联系人
    onAddOrEditContact: (ContactInfo?, Int) -> Unit,
    // 点击添加物业/保安
    onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int) -> Unit,
    //原始的info信息
    editInfo: FamilyElderInfo,
    //传递上个界面返回的result
    result: State<NavBackStackEntry?>,
    //获取viewModel
    model:ElderInfoEditViewModel= hiltViewModel()

) {
    //将上个界面返回的result交给viewModel
    LaunchedEffect(model) {
        // Keyed on model, so this runs once for a given view model rather than on every
        // recomposition; the State holder itself is passed, not its current value.
        model.setResult(result)
    }
    // 获取上下文
    val context = LocalContext.current
    //获取当前view
    val view = LocalView.current
    // 获取键盘控制器
    val controller = LocalSoftwareKeyboardController.current
    // 点击确定按钮
    val onSure: () -> Unit = {
        controller?.hide()
        model.submit()
    }
    // 删除长者
    val onDelete: () -> Unit = {
        model.deleteFamilyElder()
    }

    //头像选择器
    val pickLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result is read, so a cancelled pick leaves the current choice untouched.
            // The first picked item's uri replaces avatarChoose. If the result carries an empty
            // list, getOrNull gives null and avatarChoose is cleared, so the avatar row falls back
            // to the stored avatar path.
            result.data?.getPhotoPickResult()?.let { photoChooseResult ->
                model.avatarChoose = photoChooseResult.list.getOrNull(0)?.uri
            }
        }
    }

    // remember keeps the same state object across recompositions, and the effect below is keyed on
    // its value, so it restarts each time postSuccess changes; a change to false does nothing.
    val postSuccess = remember { model.postSuccess }
    LaunchedEffect(postSuccess.value) {
        //提交成功后通知上个界面刷新
        if (postSuccess.value) {
            // Writes true under the key "refresh" into the previous entry's SavedStateHandle
            // before leaving; with no previous entry the safe calls skip the write, but onBack
            // still runs.
            nav.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
            //返回上个界面
            onBack()
        }
    }
    // Also keyed on model, so editInfo is copied into the view model once; a different editInfo
    // passed later is not reapplied while the same model is kept.
    LaunchedEffect(model) {
        //解析info放入ViewModel
        model.setElderInfo(editInfo)
    }
    //删除提示框 显示/隐藏
    val tipDeleteShow= remember { mutableStateOf(false) }
    //出生日期选择框 显示/隐藏
    val showDialogBirthday = remember { mutableStateOf(false) }
    //页面销毁时隐藏删除提示框
    DisposableEffect(Unit) {
        // Clears the delete prompt flag when this screen leaves composition.
        onDispose {
            tipDeleteShow.value= false
        }
    }
    //整个界面的布局hierarchy
    ScaffoldWithTopBar(
        startCallBack = onBack,
        topBar = {
            //TopBar
            TopBar(
                title = "编辑长者信息",
                startCallBack = onBack,
                endContent = {//自定义
                    //删除按钮
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .wrapContentWidth()
                            .height(28.dp)
                            .debouncedClickable {
                                // A tap only gives haptic feedback and raises the confirm dialog;
                                // nothing is deleted until its positive button runs onDelete.
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                tipDeleteShow.value = true
                            }
                            .padding(horizontal = 8.dp)
                    ) {
                        Text(text = "删除", fontSize = 14.sp, color = Color.Black)
                    }

                    //删除老人信息提醒
                    AnimatedVisibility(visible = tipDeleteShow.value) {
                        // Cancel hides the dialog, while confirm only calls onDelete and leaves
                        // tipDeleteShow as it is.
                        TipDialog(
                            title = "提示",
                            negativeButtonText = "取消",
                            negativeAction = {
                                tipDeleteShow.value=false
                            },
                            positiveText = "确认",
                            positiveAction = {
                                onDelete()
                            }
                        ) {
                            Text(text = "删除老人?")
                        }
                    }
                }
            )
        }
    ) {
        // Holds the fixed tip banner, the scrollable form and the submit button in that order, so
        // only the middle part scrolls.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {

            //联系方式输入提示框
            Text(
                text = "若联系方式是座机，请按照“区号-座机号码”格式输入",
                color = tipTextYellow,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(tipBgYellow)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )

            // weight(1f) gives this column all the height left after the banner and the button,
            // and verticalScroll lets longer content scroll inside it; without the weight the form
            // could take the full height and push the button off screen.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(bgPageGray)
                    .verticalScroll(rememberScrollState())
            ) {
                //长者信息Text
                Text(
                    text = "长者信息",
                    color = allNine,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 8.dp)
                )
                //长者姓名
                ItemRowEdit(
                    leftText = "长者姓名",
                    rightText = model.elderName,
                    rightHint = "",
                    isMust = true,
                    onValueChange = {
                        model.elderName = it
                    }
                )

                Spacer(modifier = Modifier.height(1.dp))

                //性别选择
                val showDialogGender = remember {
                    mutableStateOf(false)
                }
                // Sets the flag when the row leaves composition, which closes an open gender sheet.
                DisposableEffect(Unit) {
                    onDispose {
                        showDialogGender.value = true
                    }
                }
                // Shows the gender's value, or an empty string when none is set. A click hides the
                // keyboard, gives haptic feedback, then builds a GenderSheetOpener from the
                // controller, view, model and showDialogGender and invokes it at once.
                ItemRowChoose(
                    rightText = model.elderGender?.value ?: "",
                    onChooseClick = {
                        controller?.hide()
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        GenderSheetOpener(controller, view, model, showDialogGender)()
                    },
                    rightHint = "请选择",
                    leftText = "性别"
                )

                // The birthday row below formats elderBirthday with model.sdf and shows an empty
                // string when it is null. Its click only raises showDialogBirthday; the picker
                // itself is drawn after the scaffold.
                Spacer(modifier = Modifier.height(1.dp))

                //出生日期选择
                ItemRowChoose(
                    rightText = model.elderBirthday?.let { model.sdf.format(it) } ?: "",
                    onChooseClick = {
                        controller?.hide()
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        showDialogBirthday.value = true
                    },
                    rightHint = "请选择",
                    leftText = "出生日期"
                )

                // The phone field below writes each edit straight to elderPhoneNum; the banner
                // asks for landlines as area code, hyphen, number, but this row does not check
                // that format.
                Spacer(modifier = Modifier.height(1.dp))

                //联系方式
                ItemRowEdit(
                    leftText = "联系方式",
                    rightText = model.elderPhoneNum,
                    rightHint = "请输入",
                    onValueChange = {
                        model.elderPhoneNum = it
                    }
                )

                //长者头像选择
                Spacer(modifier = Modifier.height(1.dp))
                // A newly picked uri in avatarChoose wins; otherwise the URL is built by appending
                // elderAvatar to ConstantUtil.baseImageUrl. Tapping opens PhotoPickerActivity
                // through pickLauncher, whose callback fills avatarChoose.
                ItemRowHeadChoose(
                    imgUrl = model.avatarChoose ?: (ConstantUtil.baseImageUrl + model.elderAvatar),
                    onChooseClick = {
                        //打开相册
                        pickLauncher.launch(Intent(context, PhotoPickerActivity::class.java))
                    },
                    leftText = "长者头像",
                    isMust = false,
                    defaultAvatar = R.mipmap.img_elder_head
                )

                //提醒
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 8.dp)
                ) {
                    Text(
                        text = "紧急联系人信息",
                        color = allNine,
                        fontSize = 14.sp
                    )
                    // Takes the free width so the add button sits at the row's end.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    //添加按钮
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .alpha(if (model.emgContacts.size < model.MAX_CONTACT_COUNT) 1f else 0f)
                            .debouncedClickable {
                                // The alpha above only hides the button once the list reaches
                                // MAX_CONTACT_COUNT, and the button stays clickable, so the same
                                // size check is repeated here. The add flow is then opened with no
                                // contact and type 0, the same pair the list's onAddClick sends.
                                if (model.emgContacts.size < model.MAX_CONTACT_COUNT) {
                                    onAddOrEditContact.invoke(null, 0)
                                }
                            }
                    ) {
                        Icon(
                            painter = painterResource(id = R.mipmap.img_add_elder),
                            contentDescription = "tip"
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(
                            text = "添加",
                            color = Color.Black,
                            fontSize = 13.sp
                        )
                    }
                }

                //添加提示
                Text(
                    text = "是长者出现昏迷等紧急情况时，能陪同120到医院，抢救时能签字的人，如：能及时赶往长者家中或医院的亲属",
                    color = tipTextYellow,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .background(tipBgYellow)
                        .padding(horizontal = 16.dp, vertical = 5.dp)
                )
                //紧急联系人列表
                LinkPersonList(
                    list = model.emgContacts,
                    onClearClick = rememberClearEmgContactAction(model),
                    onDeleteClick = {
                        model.deleteEmgContact(it)
                    },
                    onChangeClick = { info, type ->
                        onAddOrEditContact.invoke(info, type)
                    },
                    onAddClick = {
                        onAddOrEditContact.invoke(null, 0)
                    }
                )

                //提醒
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 8.dp)
                ) {
                    // Header for the property/guard section, laid out like the emergency header,
                    // with the add button pushed to the end by the weighted Spacer.
                    Text(
                        text = "物业/保安信息",
                        color = allNine,
                        fontSize = 14.sp
                    )

                    SpacerShow(
                        width = 5.dp
                    )
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    // Same pattern as the emergency add button, but the limit here is a literal 6.
                    // With five contacts the button is shown and opens the add flow; with six it
                    // turns transparent and the repeated check ignores the click.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .alpha(if (model.guardOrPropertyContacts.size < 6) 1f else 0f)
                            .debouncedClickable {
                                //物业保安添加
                                if (model.guardOrPropertyContacts.size < 6) {
                                    // Passes null and 0, as the list's onAddClick does for this
                                    // section; the LinkPersonList below gets type = 1 and routes
                                    // its edits to onGuardOrPropertyAddOrEditContact instead.
                                    onGuardOrPropertyAddOrEditContact.invoke(null, 0)
                                }
                            }
                    ) {
                        Icon(
                            painter = painterResource(id = R.mipmap.img_add_elder),
                            contentDescription = "tip"
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(
                            text = "添加",
                            color = Color.Black,
                            fontSize = 13.sp
                        )
                    }
                }


                //物业保安信息
                LinkPersonList(
                    type = 1,
                    list = model.guardOrPropertyContacts,
                    onClearClick = rememberClearGuardOrPropertyContactAction(model),
                    onDeleteClick = {
                        model.deleteGuardOrPropertyContact(it)
                    },
                    onChangeClick = { info, type ->
                        onGuardOrPropertyAddOrEditContact.invoke(info, type)
                    },
                    onAddClick = {
                        onGuardOrPropertyAddOrEditContact.invoke(null, 0)//物业保安添加
                    }
                )

            }

            // Sits outside the scroll area so it stays visible. onSure hides the soft keyboard
            // before model.submit(), and success comes back through postSuccess, which the effect
            // near the top handles.
            DebounceButton(
                onClick = onSure,
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow,
                    contentColor = textCommon
                ),
                shape = ButtonDefaults.elevatedShape
            ) {
                // The explicit white color overrides textCommon from the button colors for this
                // label.
                Text(
                    text = "完成",
                    color = Color.White,
                    fontSize = 16.sp,
                )
            }
        }
    }
    //请求加载的小窗口
    AnimatedVisibility(visible = model.requestDialogShow.isNotEmpty()) {
        // Shown whenever model.requestDialogShow is non-empty: a fixed 130 by 130 dp dark rounded
        // box with a spinner, drawn after the scaffold so it lies on top.
        Box(
            modifier = Modifier
                .width(130.dp)
                .height(130.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFF333333))
            ) {
                // 48 dp with 17 dp padding on each side leaves a 14 dp square for the indicator,
                // since 48 - 2 × 17 = 14.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(17.dp)
                ) {
                    CircularProgressIndicator(modifier = Modifier.fillMaxSize(), color = Color.White)
                }
            }
        }
    }
    //解绑设备提醒
    AnimatedVisibility(visible = model.tipUnbindDeviceShow.value) {
        // Shown while tipUnbindDeviceShow is true. Cancel clears it, while the positive action
        // clears it and pops this screen off the back stack.
        TipDialog(
            title = "提示",
            negativeButtonText = "取消",
            negativeAction = {
                model.tipUnbindDeviceShow.value= false
            },
            positiveText = "去解绑",
            positiveAction = {
                model.tipUnbindDeviceShow.value = false
                nav.popBackStack()
            }
        ) {
            Text(text = "该老人未解绑设备,请注意,删除老人后呼叫中心将无法再接收老人报警。")
        }
    }
    //出生日期选择
    AnimatedVisibility(visible = showDialogBirthday.value) {
        // Receives the current birthday, which may be null. A chosen date is stored in
        // elderBirthday and the picker closes; closing without a choice leaves the birthday
        // unchanged.
        BirthdayChooseDialog(
            oldDate = model.elderBirthday,
            onClose = {
                showDialogBirthday.value = false
            },
            onChooseDate = {
                model.elderBirthday = it
                showDialogBirthday.value = false
            }
        )
    }
}


/**
 * Fills the whole screen: an empty clickable area takes all the height above the bottom sheet. A
 * null title becomes an empty string and a null oldDate becomes the current date, so passing null
 * still opens on today. The sheet is fixed to TimeType.DATE.
 */
@Composable
fun BirthdayChooseDialog(
    title: String? = "选择日期",
    oldDate: Date? = Date(), //默认为当前时间
    rangeStart: Date? = null,
    rangeEnd: Date? = null,
    onClose: () -> Unit,
    onChooseDate: (Date) -> Unit
) {

    //底部弹出框
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
    ) {

        //点击上方空白区域关闭
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .debouncedClickable {
                    // Tapping the area above the sheet calls the same onClose as the sheet's
                    // cancel.
                    onClose()
                }
        )

        // onConfirm passes the sheet's chosen Date straight to onChooseDate. Closing is left to
        // the caller, which in the editor sets showDialogBirthday to false.
        TimeSelectorBottomSheet(
            modifier = Modifier
                .background(Color.White)
                .clip(
                    RoundedCornerShape(
                        topStart = 10.dp, topEnd = 10.dp
                    )
                ),
            title = title ?: "",
            initTime = oldDate ?: Date(),
            type = TimeType.DATE,
            onCancel = {
                onClose()
            },
            onConfirm = {
                onChooseDate(it)
            }
        )

    }
}
