/*
 * Shows an elder's rescue bills in two tabs, pending payment and payment records, with a pay bar
 * that totals the selected pending bills. RescueRecordFragment holds the loading state: the paging
 * flow from the view model, the selected elder index and the care object id. Three effects keep
 * this state in step, so a change of elder or tab calls RescueRecordPageLoader for the tab now
 * showing. RescueRecordFragmentContent draws the elder switcher, the tab row and the pager from
 * that state. It changes the elder index and the pager page, which the effects then pick up, and
 * it keeps the bill selection, which starts empty again each time a new paging source arrives.
 */
package com.valrovex.mymodule.ui

import com.valrovex.basemodule.baseui.RecyclerStatusView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.tabrow.CustomTabItem
import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.viewModel.RescueRecordViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Takes the view model's paging source and elder list and seeds careObjectId from the
 * "careObjectId" navigation argument. It passes the state holders themselves to the content, so
 * that the content's writes reach the effects below.
 */
@Composable
fun RescueRecordFragment(
    navHostController: NavHostController,
    viewModel: RescueRecordViewModel = hiltViewModel()
) {
    // The view model's pager state object is remembered once. Reading through the delegate yields
    // whatever flow the view model holds now, so storing a new flow recomposes this function and
    // collects that flow.
    val pagerDataFlow by remember { viewModel.pager }
    val careObjectId =
        remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("careObjectId")) }
    // Null until the view model holds a flow, and the content treats null as zero items. A new
    // flow gives a new LazyPagingItems object, which resets the selection state that the content
    // keys on it.
    val lazyItems = pagerDataFlow?.collectAsLazyPagingItems()
    // Saved across configuration changes and starts on the first elder. Every place that reads the
    // index treats null as 0.
    val selectedItemIndex = rememberSaveable { mutableStateOf<Int?>(0) }
    val elderBeanList = remember { viewModel.elderBeanList }
    LaunchedEffect(Unit) {
        // Keeps careObjectId on the selected elder whenever the elder list or the selection
        // changes. A null or empty list keeps the value taken from the navigation argument.
        snapshotFlow { elderBeanList.value to selectedItemIndex.value }.collect { (list, index) ->
            if (!list.isNullOrEmpty()) {
                careObjectId.value = list[index ?: 0].careObjectId.toString()
            }
        }
    }

    // Two pages, one for each tab title in the content's TabRow.
    val pagerState = rememberPagerState { 2 }
    LaunchedEffect(Unit) {
        // snapshotFlow emits the first page at once, so page 0 loads on entry. collectLatest
        // cancels the call for a page that is left before that call finishes.
        snapshotFlow { pagerState.currentPage }.collectLatest {
            RescueRecordPageLoader(elderBeanList, selectedItemIndex, viewModel, pagerState)(it)
        }
    }
    LaunchedEffect(Unit) {
        // A different elder, or the elder list arriving after the first page watch, reloads the
        // source for the tab now showing. Together with the page watcher above, a change of
        // either tab or elder swaps viewModel.pager.
        snapshotFlow { selectedItemIndex.value to elderBeanList.value }.collect {
            RescueRecordPageLoader(elderBeanList, selectedItemIndex, viewModel, pagerState)(pagerState.currentPage)
        }
    }
    // An empty string is passed when neither the navigation argument nor an elder supplied an id.
    RescueRecordFragmentContent(
        navHostController,
        careObjectId.value ?: "",
        lazyItems,
        elderBeanList,
        selectedItemIndex,
        pagerState
    )
}

/**
 * Draws the header, tabs and pager from the given state. It also owns the bill selection, the
 * choose-all flag and the tip dialog flag.
 */
@Composable
private fun RescueRecordFragmentContent(
    navHostController: NavHostController,
    careObjectId: String,
    pagerDataFlow: LazyPagingItems<RescureListBean.ListBean>?,
    elderBeanList: MutableState<List<ElderBean>?>,
    selectedItemIndex: MutableState<Int?>,
    pagerState: PagerState
) {
    val scope = rememberCoroutineScope()
    // 1 when every unpaid record is selected, 0 otherwise
    val chooseAll = remember(pagerDataFlow) { mutableStateOf(0) }
    val orderToPay = remember { mutableStateListOf<Pair<String, Boolean>>() }
    LaunchedEffect(Unit) {
        for (i in 0 until (pagerDataFlow?.itemCount ?: 0)) {
            val realAmount = pagerDataFlow?.get(i)?.realAmount ?: "0"
            orderToPay.add(realAmount to false)
        }
    }

    // Selected bills, held as a set of list items. It is keyed like chooseAll, so a new paging
    // source empties it.
    val orderToPayIndexList = remember(pagerDataFlow) { mutableStateOf<Set<RescureListBean.ListBean>>(mutableSetOf()) }
    // The effect restarts on each chooseAll change and reads the flag through snapshotFlow. A
    // value of 0 clears the selection. A value of 1 selects the items loaded at that moment and
    // skips null placeholders; for example, 20 loaded rows give 20 selected, and rows that load
    // later are not added.
    LaunchedEffect(chooseAll.value) {
        snapshotFlow { chooseAll.value }.collect {
            if (it == 0) {
                orderToPayIndexList.value = setOf()
            } else {
                val tempList = ArrayList<RescureListBean.ListBean>()
                for (i in 0 until (pagerDataFlow?.itemCount ?: 0)) {
                    pagerDataFlow?.get(i)?.let { it1 -> tempList.add(it1) }
                }
                orderToPayIndexList.value = tempList.toSet()
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        Row(modifier = Modifier
            .background(color = Color.White)
            .statusBarsPadding()) {
            Image(
                modifier = Modifier
                    .debouncedClickable {
                        navHostController.popBackStack()
                    }
                    .align(Alignment.CenterVertically)
                    .padding(start = 15.dp),
                painter = painterResource(id = R.mipmap.img_arrow_left_dark),
                contentDescription = "返回",
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(vertical = 10.dp)
            ) {
                // With elders, ChangeElderUi shows the one at the selected index. Picking another
                // writes the index, which the effects turn into a new careObjectId and a reload.
                // Without elders, a centred prompt to add an elder first takes its place.
                if (!elderBeanList.value.isNullOrEmpty()) {
                    ChangeElderUi(
                        list = elderBeanList.value!!,
                        current = selectedItemIndex.value ?: 0,
                        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    ) {
                        selectedItemIndex.value = it
                    }
                } else {
                    Text(
                        text = "请先添加长者",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // The highlighted tab follows the pager's current page, and no indicator or divider is
        // drawn. A tap animates the pager, and the page watcher in RescueRecordFragment turns the
        // page change into a reload.
        TabRow(
            pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            containerColor = Color(0xFFF8F8F8),
            indicator = {},
            divider = {},
        ) {
            listOf("待缴费", "缴费记录").forEachIndexed { index, titleItem ->
                CustomTabItem(Modifier, titleItem, pagerState.currentPage == index, 0, Color.Transparent) {
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
        }
        // Both pages draw the same LazyPagingItems, so what they list depends on the source the
        // loader set for the current page. Each row receives both its own page index and the
        // current page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalAlignment = Alignment.Top
        ) { page ->
            Column() {
                // This code never sets the state to true, so the indicator follows only the
                // gesture. A pull calls refresh() on the shared paging items.
                val swipeRefreshState = rememberSwipeRefreshState(false)
                SwipeRefresh(
                    state = swipeRefreshState,
                    onRefresh = {
                        pagerDataFlow?.refresh()
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(pagerDataFlow?.itemCount ?: 0) {
                            pagerDataFlow?.get(it)?.let { it1 ->
                                RescueRecordItemUi(
                                    it1,
                                    orderToPayIndexList,
                                    chooseAll,
                                    selectedTabIndex = pagerState.currentPage,
                                    tabIndex = page,
                                    navHostController = navHostController,
                                    data = pagerDataFlow
                                )
                            }
                        }
                        // Footer shows the list's loading, error or empty state.
                        item {
                            RecyclerStatusView(pagerDataFlow, navHostController) { refreshPagingItems(pagerDataFlow) }
                        }
                        // Only the pending tab ends its list with a blank row 90 dp tall.
                        if (pagerState.currentPage == 0) {
                            item {
                                Row(Modifier.size(height = 90.dp, width = 1.dp)) {}
                            }
                        }

                    }
                }
                // The pay bar is shown only on the pending tab, and only once at least one item is
                // loaded. With null paging items it stays hidden.
                if (pagerState.currentPage == 0 && (pagerDataFlow?.itemCount ?: 0) > 0) {
                    Row(
                        modifier = Modifier
                            .background(color = Color.White)
                            .padding(horizontal = 15.dp, vertical = 15.dp), verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A tap flips chooseAll between 0 and 1. The effect above then fills or
                        // clears the selection, and the radio image follows the flag.
                        Row(
                            modifier = Modifier.clickable { chooseAll.value = if (chooseAll.value == 0) 1 else 0 },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                modifier = Modifier.padding(start = 15.dp),
                                painter = painterResource(id = if (chooseAll.value == 1) R.mipmap.img_radiobutton_statue_checked else R.mipmap.img_radiobutton_uncheck),
                                contentDescription = ""
                            )
                            Text(
                                text = "全选",
                                modifier = Modifier.padding(start = 5.dp),
                                fontSize = 15.sp
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // Saved flag for the tip dialog that asks the user to pick bills. The
                        // dialog's button sets it back to false.
                        val dialogBoolean = rememberSaveable { mutableStateOf(false) }
                        if (dialogBoolean.value) {
                            TipDialog(
                                title = "温馨提示", positiveAction = {
                                    dialogBoolean.value = false
                                }
                            ) {
                                Text(text = "请选择需要支付的账单")
                            }
                        }
                        Text(
                            text = buildAnnotatedString {
                                append("立即支付￥")
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 20.sp
                                    )
                                ) {
                                    // Sums the realAmount strings of the selected bills as
                                    // BigDecimal, so no binary rounding occurs, and a null amount
                                    // counts as 0. For amounts "12.50" and "3.5" the total reads
                                    // 16.00, and with nothing selected it reads 0.
                                    var total: BigDecimal = BigDecimal.valueOf(0)
                                    for (i in (orderToPayIndexList.value)) {
                                        total = total.add(BigDecimal(i.realAmount ?: "0"))
                                    }
                                    append(total.toString())
                                }
                            },
                            modifier = Modifier
                                .background(
                                    color = Color(0xFFFF3B3B),
                                    shape = RoundedCornerShape(25.dp)
                                )
                                .padding(
                                    horizontal = 15.dp,
                                    vertical = 3.dp
                                )
                                .debouncedClickable {
                                    // An empty selection shows the tip dialog instead of
                                    // navigating; the selected bills go to the payment-way screen.
                                    if (orderToPayIndexList.value.isEmpty()) {
                                        dialogBoolean.value = true
                                    } else {
                                        PaymentNavigationAction(navHostController, careObjectId, dialogBoolean, orderToPayIndexList)()
                                    }
                                },
                            color = Color.White,
                            fontSize = 15.sp
                        )
                    }
                }

            }
        }

    }

}

@Preview(showBackground = true)
@Composable
private fun RescueRecordFragmentPreview() {
    XkAppTheme {
    }
}
