/*
 * Renders a membership renewal screen: an elder picker, package tabs, benefit cards and a button
 * that leads on to choosing a package. The public composable takes the elder list, tab list and
 * selected-tab state from VipPayViewModel and passes them, with two callbacks, into a private
 * content composable that draws the screen and reacts to it. When the elder list loads, the elder
 * whose careObjectId matches the navigation argument is selected. Choosing an elder resets the tab
 * to 0 and asks the view model for that elder's packages. Tab clicks go back to the view model,
 * which updates the selected-tab state that this screen reads.
 */
package com.valrovex.mymodule.ui.renewal

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.ChangeElderUi2
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tabrow.XTabRow
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.R
import com.valrovex.mymodule.viewModel.VipPayViewModel

/**
 * ### 描述：守护中心续费内容界面
 * 包名：com.valrovex.mymodule.ui.renewal
 */
@Composable
fun GuardCenterRenewalDesFragment(navHostController: NavHostController, model: VipPayViewModel = hiltViewModel()) {
    //长者列表
    val elderList = remember  { model.elderBeanList }
    //套餐标签列表
    val  tabList = remember { model.tabList }
    //当前选中的标签下标
    val chooseIndex = remember { model.tabChooseIndex }
    // The view model's state holders are passed by reference, so changes it makes to them
    // recompose the content. Tab clicks are forwarded to updateTabChooseIndex, and each package
    // query, keyed by an elder's careObjectId, is forwarded to getElderVipPackage.
    GuardCenterRenwwalDesCongtent(navHostController, elderList, tabList, chooseIndex, { index, tab ->
        model.updateTabChooseIndex(index, tab)
    }) {
        model.getElderVipPackage(it)
    }
}

/**
 * 会员状态内容
 *
 */
@Composable
private fun  GuardCenterRenwwalDesCongtent(navHostController: NavHostController,
                                   elderList: MutableState<List<ElderBean>?>,
                                   tabList: MutableState<List<String>>,
                                   tabChooseIndex: MutableState<Int>,
                                   updateTabAction:(Int, String) -> Unit,
                                   queryAction:(String) -> Unit) {
    //默认选中的看护对象id
    val careObjectId = remember {
        // This is read once, thanks to remember. It is null when the route carries no
        // defaultCareObjectId argument.
        navHostController.currentBackStackEntry?.arguments?.getString("defaultCareObjectId")
    }

    //当前选中的长者下标
    var current by rememberSaveable  { mutableStateOf(0) }

    //设置标题状态
    var title by rememberSaveable   { mutableStateOf("续费守护会员") }
    //是否已开通会员
    var haveVip by remember { mutableStateOf(false) }
    // Running on navHostController lets popBackStack in the top bar resolve to this controller.
    navHostController.run {
        //长者列表更新后选中默认的看护对象
        LaunchedEffect(key1 = elderList.value?.size) {
            snapshotFlow { elderList.value?.indexOfFirst { it.careObjectId == careObjectId } ?: -1 }.collect { index ->
                if (index >= 0 && index != current) {
                    current = index
                    tabChooseIndex.value = 0
                }
            }
        }

        //当长者列表或当前长者变化时查询会员套餐
        LaunchedEffect(key1 = elderList.value?.size, key2 = current) {
            // getOrNull yields null while the list is null or current is out of range, so no query
            // runs in those cases. Because current is a key, picking another elder cancels the old
            // collector and queries again for the new elder.
            snapshotFlow { elderList.value?.getOrNull(current) }.collect { elder ->
                if (elder != null) {
                    // The renewal state and title are reset to their defaults before each query,
                    // so values from the previous elder do not carry over.
                    haveVip = false
                    title = "续费守护会员"
                    //获取长者会员套餐
                    queryAction.invoke(elder.careObjectId)
                }
            }
        }

        // The back action in the top bar pops the navigation back stack.
        ScaffoldWithTopBar(
            title = title,
            startCallBack = {
                popBackStack()
            }
        ) {
            Box(modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Box stacks its children in order, so this background image lies beneath the
                // Column drawn after it.
                Image(
                    painterResource(id = R.mipmap.img_vip_bg2),
                    contentDescription = ""
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    //长者选择列表
                    val eldersLists = elderList.value ?: emptyList()
                    // The picker gets an empty list while elders are null. A pick sets current,
                    // which triggers the query effect, and resets the tab to 0, since the new
                    // elder's tabs may differ.
                    ChangeElderUi2(list = eldersLists, current, Modifier.padding(start = 15.dp,
                        top = 20.dp, bottom = 13.dp),
                        chooseBackEvent = { index ->
                            current = index
                            tabChooseIndex.value = 0
                        }
                    )
                    //有套餐标签时显示标签栏
                    if (tabList.value.isNotEmpty()) {
                        // The tab row is only shown when at least one package tab exists. Its
                        // selected index comes straight from the shared tabChooseIndex state.
                        XTabRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 15.dp,
                                        topEnd = 15.dp
                                    )
                                ),
                            selectedTabIndex = tabChooseIndex.value,
                            containerColor = Color.White,
                            contentColor = Color(0xFF7D6C53),
                            backIndicator = { TabIndicator(tabChooseIndex)(it) }
                        ) {
                            // A tab click only reports the index and tab text through
                            // updateTabAction. The selection changes only when the owner of
                            // tabChooseIndex updates it, so in the previews, where the callback
                            // does nothing, clicks leave the selection unchanged.
                            tabList.value.forEachIndexed { index, tab ->
                                Tab(
                                    selected = index == tabChooseIndex.value,
                                    onClick = { updateTabAction.invoke(index, tab) }
                                ) {
                                    // A tab whose text is exactly "3" gets the rescue icon and
                                    // label. Any other text gets the basic ones.
                                    TitleDes(have120 = tab == "3", select = index == tabChooseIndex.value)
                                }
                            }
                        }
                    }
                    //会员权益列表
                    val stringList = remember {
                        // This fixed list of six benefits has no remember key, so it is built
                        // once. It is laid out two per row below.
                        listOf("人工客服24小时\n实时守护",
                            "子女与设备双向\n语音通话",
                            "设备报警推送至\n子女App",
                            "健康报告推送至\n子女App",
                            "设备离线推送至\n子女App",
                            "免费健康宣教\n视频与文章")
                    }
                    //选中的标签有效时显示权益介绍，否则显示列表
                    if (tabList.value.size > tabChooseIndex.value && tabList.value.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .background(Color.White),
                            verticalArrangement = Arrangement.Top
                        ) {
                            Spacer(modifier = Modifier.height(25.dp))
                            //每行两项权益
                            for (it in stringList.indices step 2) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 23.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Both cards in a row use weight 1f, so they split the row
                                    // width equally around the 13 dp spacer.
                                    Card(
                                        modifier = Modifier.weight(1f).padding(horizontal = 16.dp)
                                            .padding(top = 8.dp)
                                            .border(
                                                0.5.dp,
                                                Color(0x66FEE8CA),
                                                RoundedCornerShape(5.dp)
                                            )
                                            .shadow(
                                                elevation = 10.dp,
                                                shape = RoundedCornerShape(8.dp),
                                                clip = false,
                                                ambientColor = Color(0xFFFEE8CA),
                                                spotColor = Color(0xFFFEE8CA)
                                            )
                                    ) {
                                        Spacer(modifier = Modifier.height(10.dp))
                                        Text(
                                            text = stringList[it],
                                            modifier = Modifier.padding(horizontal = 14.dp),
                                            color = Color(0xFF163547),
                                            fontSize = 14.sp
                                        )
                                        Spacer(modifier = Modifier.height(15.dp))
                                    }
                                    Spacer(modifier = Modifier.width(13.dp))
                                    // This is the right-hand card of the pair. It mirrors the left
                                    // card but shows stringList[it + 1].
                                    Card(
                                        modifier = Modifier
                                            .weight(1f)
                                            .padding(horizontal = 16.dp)
                                            .padding(top = 8.dp)
                                            .border(0.5.dp, Color(0x66FEE8CA), RoundedCornerShape(5.dp))
                                            .shadow(
                                                elevation = 10.dp,
                                                shape = RoundedCornerShape(8.dp),
                                                clip = false,
                                                ambientColor = Color(0xFFFEE8CA),
                                                spotColor = Color(0xFFFEE8CA)
                                            )
                                    ) {
                                        Spacer(modifier = Modifier.height(10.dp))
                                        Text(
                                            text = stringList[it + 1],
                                            modifier = Modifier.padding(horizontal = 14.dp),
                                            color = Color(0xFF163547),
                                            fontSize = 14.sp
                                        )
                                        Spacer(modifier = Modifier.height(15.dp))
                                    }
                                }
                            }
                            //救助版（标签为"3"）显示的救助说明
                            val optimizeCast = remember(tabList.value, current, tabChooseIndex.value) {
                                if (tabList.value[tabChooseIndex.value] != "3") listOf("应家属要求协助拨打120")
                                else listOf("联系不上家属时，示例公司为长者垫付医院抢救费",
                                    "联系不上家属时，人工客服呼叫120上门救助")
                            }
                            // Each rescue line gets its own full-width row holding a single card.
                            for (it in optimizeCast.indices) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 23.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Card(
                                        modifier = Modifier
                                            .weight(1f)
                                            .padding(horizontal = 16.dp)
                                            .padding(top = 8.dp)
                                            .border(0.5.dp, Color(0x66FEE8CA), RoundedCornerShape(5.dp))
                                            .shadow(
                                                elevation = 10.dp,
                                                shape = RoundedCornerShape(8.dp),
                                                clip = false,
                                                ambientColor = Color(0xFFFEE8CA),
                                                spotColor = Color(0xFFFEE8CA)
                                            )
                                    ) {
                                        Text(
                                            text = optimizeCast[it],
                                            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                                            color = Color(0xFF163547),
                                            fontSize = 13.sp
                                        )
                                    }
                                }
                            }
                            // The weighted spacer takes the column's leftover height, so the
                            // button is placed after it.
                            Spacer(modifier = Modifier.weight(1f))
                            //提示窗口
                            var showTipDialog by rememberSaveable { mutableStateOf(false) }
                            if (showTipDialog) {
                                TipDialog("温馨提示", positiveAction = {
                                    showTipDialog = false
                                }) {
                                    Text(text = "请先添加长者")
                                }
                            }
                            // With no elder at the current index, for example when the list is
                            // empty, a tip asks to add one first. Otherwise it navigates to the
                            // package screen with that elder's careObjectId.
                            DebounceButton(onClick = {
                                val elder = elderList.value?.getOrNull(current)
                                if (elder == null) {
                                    showTipDialog = true
                                } else {
                                    MyNavigationJumpManage.gotoChooseVip(navHostController, elder.careObjectId ?: "")
                                }
                            }, modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 20.dp)
                                .height(48.dp)) {
                                // The label is chosen by haveVip. It reads "立即续费" when true and
                                // "立即开通" otherwise.
                                Text(text = if (haveVip) "立即续费" else "立即开通")
                            }
                        }
                    } else {
                        // This branch runs when there are no tabs or the selected index is out of
                        // range. It shows a single centered message.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            item {
                                Text(text = "暂无套餐信息")
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * This builds the shape from a Dp by wrapping it in CornerSize, and the corner defaults to 0.dp. A
 * call with a Dp resolves to this function, while a call with a CornerSize resolves to the class
 * constructor.
 */
fun ElderNameSelectedBgShape(corner: Dp = 0.dp): ElderNameSelectedBgShape =
    ElderNameSelectedBgShape(CornerSize(corner))

/**
 * The text color animates between the selected and unselected colors whenever select changes.
 * have120 picks both the icon and the label, "救助版" or "基础版", and the result is drawn with
 * StartIconText using a fixed padding and font size.
 */
@Composable
private fun TitleDes(have120: Boolean, select: Boolean) {
    val animateColorAsState by animateColorAsState(
        targetValue = if (select) Color(0xFF9E4E4C) else Color.White, label = "text_color"
    )
    return StartIconText(
        icon = if (have120) R.mipmap.img_vip_2 else R.mipmap.img_vip_1, text = if (have120) "救助版"
        else "基础版", modifier = Modifier
            .padding(start = 5.dp)
            .padding(vertical = 20.dp), fontSize = 15.sp, textColor = animateColorAsState
    )
}



/**
 * With empty elder and tab lists, the content hides the tab row and takes the "暂无套餐信息" branch.
 */
@Preview(name = "守护续费详情")
@Composable
private fun GuardCenterRenewalDesFragmentPreview() {
    XkAppTheme {
        GuardCenterRenwwalDesCongtent(
            rememberNavController(),
            remember { mutableStateOf(emptyList()) },
            remember { mutableStateOf(emptyList()) },
            remember { mutableStateOf(0) },
            { _, _ -> }
        ) {}
    }
}

/**
 * Tabs "1" and "3" with index 0 show the tab row, the six benefits and the single non-rescue line.
 * With no elders, pressing the button opens the tip dialog.
 */
@Preview(name = "包含孩子的详情")
@Composable
private fun GuardCenterRenewalDesFragmentPreview1() {
    XkAppTheme {
        GuardCenterRenwwalDesCongtent(
            rememberNavController(),
            remember { mutableStateOf(emptyList()) },
            remember { mutableStateOf(listOf("1", "3")) },
            remember { mutableStateOf(0) },
            { _, _ -> }
        ) {}
    }
}
