/*
 * Builds the looping-call settings screen for one care object: a switch that turns looping calls
 * on or off, up to three ordered contact slots, and a save button. The entry composable reads the
 * route arguments and loads the chosen contacts and current settings once through the view model.
 * It takes the view model's state holders and passes them down, so the content composable and its
 * cards write straight into that shared state. It also picks up the account chosen on the picker
 * page from the back stack's saved state and writes it into the matching slot. Saving turns the
 * switch value and the three slot ids into config beans for the view model.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.EmptyView
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.NormalCardShape
import com.valrovex.basemodule.baseui.NormalTransparentTop
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.ext.clickableNoRipple
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.mymodule.ModulePage
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.CircleCallViewModelT8
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CircleCellSettingT8(navHostController: NavHostController, viewModel: CircleCallViewModelT8 = hiltViewModel()) {

    // Both route arguments fall back to an empty string, so a missing objectId or pageType is sent
    // to the view model as "" rather than null.
    val objectId = remember {mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("objectId", "")?:"")}
    val pageType = remember {mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType", "")?:"")}

    // Being saveable, the flag outlives recreation of this screen, so the two load requests below
    // run only on the first entry and not each time the screen comes back from the picker page.
    var hasExecuted by rememberSaveable { mutableStateOf(false) } // 保存是否已经执行过

    // The contact list is requested first, then after a 200 ms pause the current settings for the
    // same object and page type.
    LaunchedEffect(Unit) {
        if (!hasExecuted) {
            hasExecuted = true
            //请求当前看管对象已经选择的联系人
            viewModel.getChooseList(objectId.value)
            delay(200) //延迟200ms
            //请求当前看管对象的呼叫列表
            viewModel.geCircleCallSetting(objectId.value, pageType.value)
        }
    }

    // 必要的状态管理
    val open = remember {
        // Each remember keeps the view model's own holder object, so a write here or in the
        // content composable changes the view model's state, and saveSetting reads the same
        // values.
        viewModel.open
    }
    val firstContact = remember {
        viewModel.firstContacts
    }
    val secondContact = remember {
        viewModel.secondContacts
    }
    val thirdContact = remember {
        viewModel.thirdContacts
    }

    val firstContactName = remember {viewModel.firstContactsName}
    val secondContactName = remember {viewModel.secondContactsName}
    val thirdContactName = remember {viewModel.thirdContactsName}

    // Only requestStatus.value is passed down, so this composable recomposes when the status
    // changes and hands the content its current enum value.
    val requestStatus = remember {viewModel.requestStatus}

    val list = remember {viewModel.list}

    // Unlike the guarded load above, this effect runs every time the screen enters composition,
    // which includes each return from the picker page, so a freshly stored result is read on every
    // return.
    LaunchedEffect(Unit) {
        //这里是接收上一个页面传递过来的值
        val index = navHostController.currentBackStackEntry?.savedStateHandle?.get<String>("index")
        val accountId = navHostController.currentBackStackEntry?.savedStateHandle?.get<String>("accountId")
        // Only "index" is cleared, so the result is applied once; a stale "accountId" left behind
        // is ignored because both keys must be non-null.
        navHostController.currentBackStackEntry?.savedStateHandle?.set("index", null)
        if (index != null && accountId != null) {
            // The index string picks the slot: "1", "2" and "3" match the index query values sent
            // by the three contact cards, and any other value changes nothing.
            when(index) {
                "1" -> {
                    firstContact.value = accountId
                    // first requires the chosen accountId to be in list, or it throws. The label
                    // is the name, a space and a suffix: the admin suffix when isAdmin is "1",
                    // nothing when relationDesc is null or empty, else relationDesc wrapped in the
                    // relation template. For example, a name "A" with isAdmin "0" and an empty
                    // relationDesc gives "A ".
                    firstContactName.value = list.first { it.accountId == accountId }.let {
                        it.name + " " + if (it.isAdmin == "1") "（长者管理员）" else if (it.relationDesc.isNullOrEmpty()) "" else "（长者${it.relationDesc ?: ""}）"
                    }
                }
                "2" -> {
                    secondContact.value = accountId
                    secondContactName.value = list.first { it.accountId == accountId }.let {
                        it.name + " " + if (it.isAdmin == "1") "（长者管理员）" else if (it.relationDesc.isNullOrEmpty()) "" else "（长者${it.relationDesc ?: ""}）"
                    }
                }
                "3" -> {
                    thirdContact.value = accountId
                    thirdContactName.value = list.first { it.accountId == accountId }.let {
                        it.name + " " + if (it.isAdmin == "1") "（长者管理员）" else if (it.relationDesc.isNullOrEmpty()) "" else "（长者${it.relationDesc ?: ""}）"
                    }
                }
            }
        }
    }

    // haveChooseId keeps the list entries whose accountId is in any slot and joins their ids with
    // commas. With slots "a", "0", "c" and a list ordered a, b, c, the result is "a,c". The order
    // follows the list, not the slots, and a "0" slot adds nothing. Retry reloads only the
    // settings, not the contact list.
    CircleCellSettingContentT8(navHostController = navHostController, requestStatus.value, open, objectId.value, list.filter { it.accountId ==  firstContact.value || it.accountId ==  secondContact.value || it.accountId ==  thirdContact.value}.map { it.accountId }.joinToString(","), firstContact,secondContact,thirdContact, firstContactName, secondContactName, thirdContactName, retryAction = {viewModel.geCircleCallSetting(objectId.value, pageType.value)}, {
        // Each bean pairs one showType code with one state value: the switch value and then the
        // first, second and third slot ids. Cleared slots are sent as "0", and the contacts are
        // sent even when looping calls are off.
        viewModel.saveSetting(navHostController, objectId.value, pageType.value, listOf(
            DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "228"
                showParam = open.value
            },
            DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "230"
                showParam = firstContact.value
            },
            DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "236"
                showParam = secondContact.value
            },
            DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "238"
                showParam = thirdContact.value
            }
        ))
    })
}


/**
 * The composable keeps no state of its own apart from the derived switch flag; every change it
 * makes goes into the MutableState parameters it receives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CircleCellSettingContentT8(navHostController: NavHostController, requestStatus: NetWorkStatusEnum, open: MutableState<String>, careObjectId: String, haveChooseId: String, firstContact: MutableState<String>, secondContact: MutableState<String>, thirdContact: MutableState<String>, firstContactName: MutableState<String>, secondContactName: MutableState<String>, thirdContactName: MutableState<String>, retryAction: () -> Unit, saveAction: () -> Unit,) {

    ScaffoldWithTopBar(title = "循环拨打设置", startCallBack = {
        navHostController.popBackStack()
    }) {
        // An empty open value means looping calls are on. Turning the switch on stores "", and
        // turning it off stores the all-day range "00:00~23:59", so isOpen is recomputed only when
        // open.value changes.
        val isOpen by remember { derivedStateOf { open.value.isNullOrEmpty() } }

        // The cards and buttons are shown through NetRequestView using the current request status,
        // and its retry calls the retryAction passed in.
        NetRequestView(navHostController,
            requestStatus, retryAction = { retryAction() }) {
            Column {

                NormalCardShape(content = {
                    NormalTransparentTop(
                        content = {
                            Row {
                                Text(
                                    text = "循环拨打",
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                Switch(
                                    checked = isOpen,
                                    onCheckedChange = {
                                        open.value = if (it) "" else "00:00~23:59"
                                    },
                                    colors = SwitchDefaults.colors(
                                        checkedTrackColor = MaterialTheme.colorScheme.primary,
                                    ),
                                    thumbContent = {
                                        Icon(
                                            painter = painterResource(
                                                id = if (isOpen) R.mipmap.open else R.mipmap.close
                                            ),
                                            modifier = Modifier.size(26.dp),
                                            contentDescription = "close"
                                        )
                                    }
                                )
                            }
                        },
                        onClick = { }, needPadding = true
                    )
                }, backgroundColor = MaterialTheme.colorScheme.background)

                // weight(1f) lets the list fill the height left in the Column, which keeps the
                // save row below it at the bottom.
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) {
                    // All three cards and the add button sit in one lazy item, so they form a
                    // single block rather than separate list entries.
                    if (isOpen) {
                        item {
                            // A slot is shown only when it is non-empty and not "0"; "0" is the
                            // cleared marker that the delete actions write.
                            if (!firstContact.value.isNullOrEmpty() && !firstContact.value.equals("0")) {
                                CallItemCard(firstContactName.value, firstContact, {
                                    // when runs only its first matching branch, so at most one
                                    // other slot holding the same id is cleared. With all three
                                    // slots set to "a", second becomes "0", third stays "a", and
                                    // then first becomes "0".
                                    when(firstContact.value) {
                                        secondContact.value -> secondContact.value = "0"
                                        thirdContact.value -> thirdContact.value = "0"
                                    }
                                    firstContact.value = "0"
                                }) {
                                    // The current haveChooseId goes along in the route, and
                                    // index=1 matches the "1" branch that the result handler reads
                                    // from the saved state.
                                    navHostController.navigate("${ModulePage.CIRCLE_LIST_PAGE_T8}/${careObjectId}/${haveChooseId}?title=第一位&index=1")

                                }
                            }

                            // The delete order here checks third before first, but as above only
                            // one matching slot besides this one is cleared.
                            if (!secondContact.value.isNullOrEmpty() && !secondContact.value.equals("0")) {
                                CallItemCard(secondContactName.value, secondContact, {
                                    when(secondContact.value) {
                                        thirdContact.value -> thirdContact.value = "0"
                                        firstContact.value -> firstContact.value = "0"
                                    }
                                    secondContact.value = "0"
                                }) {
                                    navHostController.navigate("${ModulePage.CIRCLE_LIST_PAGE_T8}/${careObjectId}/${haveChooseId}?title=第二位&index=2")

                                }
                            }

                            // The third card works like the other two, with index=3 in its route
                            // and its own slot cleared last.
                            if (!thirdContact.value.isNullOrEmpty() && !thirdContact.value.equals("0")) {
                                CallItemCard(thirdContactName.value, thirdContact, {
                                    when(thirdContact.value) {
                                        secondContact.value -> secondContact.value = "0"
                                        firstContact.value -> firstContact.value = "0"
                                    }
                                    thirdContact.value = "0"
                                }) {
                                    navHostController.navigate("${ModulePage.CIRCLE_LIST_PAGE_T8}/${careObjectId}/${haveChooseId}?title=第三位&index=3")

                                }
                            }
                            Row(
                                modifier = Modifier.padding(16.dp)
                            ) {
                                // This route sends a title but no index query, so the slot
                                // branches of the result handler do not match it.
                                Button(
                                    onClick = {
                                        navHostController.navigate("${ModulePage.CIRCLE_LIST_PAGE_T8}/${careObjectId}/${haveChooseId}?title=线下呼叫")
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 60.dp),
                                    contentPadding = PaddingValues(14.dp),
                                    shape = MaterialTheme.shapes.medium
                                ) {
                                    Text(text = "添加线下呼叫", style = MaterialTheme.typography.bodyLarge)
                                }
                            }
                        }
                    } else{
                        // When looping calls are off, the contact slots keep their values and are
                        // still saved, but only this empty notice is shown.
                        item {
                            EmptyView(tipText = "循环拨打已关闭", modifier = Modifier.height(200.dp))
                        }
                    }

                }
                Row(
                    modifier = Modifier.padding(16.dp)
                ) {
                    // The save button lies outside the lazy list and is shown whether the switch
                    // is on or off.
                    Button(
                        onClick = saveAction,
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(14.dp),
                        shape = MaterialTheme.shapes.medium
                    ) {
                        Text(text = "保存", style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }


    }
}


/**
 * Shows one contact slot as a card: a title row with a delete icon and an arrow, a divider, then a
 * row with a label and contact.value. At the call sites contact.value is the account id, while the
 * display name comes in through title.
 */
@Composable
internal fun CallItemCard(title: String, contact: MutableState<String>, deleteAction: () -> Unit, clickAction: () -> Unit) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp)
        .padding(top = 10.dp)) {

        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 17.dp)) {

            // The six references tie the title, the icons and the contact row to the divider,
            // which splits the card into a top and a bottom half.
            val (titleText, deleteIcon, right, itemTitle, contactContent, hr) = createRefs()

            Text(title, modifier = Modifier.constrainAs(titleText) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(hr.top)
                width = Dimension.fillToConstraints
            }.padding(17.dp, bottom = 0.dp), style = MaterialTheme.typography.titleLarge)

            // Only this icon responds to taps and calls deleteAction; padding comes before size
            // here, so the 30 dp size includes the padding.
            Icon(painter = painterResource(id = R.mipmap.close_2), contentDescription = "close_2", modifier = Modifier
                .padding(horizontal = 18.dp)
                .size(30.dp)
                .constrainAs(deleteIcon) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            }.clickableNoRipple(onClick = deleteAction), tint = Color.Unspecified)

            // The arrow is pinned to the same top and end as the delete icon and is centred
            // between the card top and the divider. It has no click handler.
            Icon(painter = painterResource(id = R.mipmap.right), contentDescription = "right", modifier = Modifier
                .size(30.dp)
                .padding(horizontal = 18.dp)
                .constrainAs(right) {
                end.linkTo(parent.end)
                bottom.linkTo(hr.top)
                top.linkTo(parent.top)
            }, tint = Color.Unspecified)

            // The divider's top is tied to the title's bottom, and with 17 dp of top padding it
            // sets where the bottom row begins.
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainer, thickness = 0.5.dp, modifier = Modifier
                .padding(top = 17.dp)
                .constrainAs(hr) {
                    top.linkTo(titleText.bottom)
                })


            Text(text = "联系人", modifier = Modifier.constrainAs(itemTitle) {
                start.linkTo(parent.start)
                top.linkTo(hr.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
            }.padding(start = 28.dp), style = MaterialTheme.typography.bodyLarge)


            // The id text stretches from the label's end to the arrow's start, is aligned to the
            // end and cut to one line with an ellipsis. Tapping it calls clickAction, which opens
            // the picker.
            Text(text = contact.value, modifier = Modifier.constrainAs(contactContent) {
                end.linkTo(right.start)
                top.linkTo(hr.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(itemTitle.end)
                width = Dimension.fillToConstraints
            }.padding(end = 15.dp, start = 28.dp).clickableNoRipple(onClick = clickAction), style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.surfaceDim, textAlign = TextAlign.End), maxLines = 1, overflow = TextOverflow.Ellipsis)

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CircleCellSettingT8Preview() {
    XkAppTheme {
    }
}
