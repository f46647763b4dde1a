/*
 * Renders a picker that leads the user through four region levels (province, city, district,
 * county), with all state held in an AddressChooseViewModel. viewModel.chooseIndex decides which
 * tab is active, which list and scroll state are shown, and which chosen region is highlighted.
 * Loading provinces starts once per view model. Tapping a row calls chooseItem, and when that row
 * has no children the chosen levels go to onChooseResult in province-to-county order, followed by
 * onClose. Each level's list is a nullable Result: null shows a loading row, and a failure shows a
 * retry row that refreshes the current level.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.tabrow.TabRowDefaults
import com.valrovex.basemodule.baseui.tabrow.XTabRow
import com.valrovex.basemodule.baseui.tabrow.XTabRowMode
import com.valrovex.basemodule.bean.address.Region
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel

/**
 * @description: 省市区县 地址选择器
 */
@Composable
fun AddressChoose(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onChooseResult: (List<Region>) -> Unit,
    viewModel: AddressChooseViewModel
) {
    // Keyed on the view model, so provinces are requested once when this composable enters
    // composition, and again only if a different view model instance is passed in.
    LaunchedEffect(viewModel) { viewModel.requestAllProvince() }
    val onRefresh = { index: Int -> viewModel.refresh(index) }
    // Every tap is recorded through chooseItem first, and only a region whose isHaveChildren is
    // false ends the flow. The result list is built after chooseItem returns, so it reflects the
    // selection chooseItem leaves behind. For example, province and city set with area and county
    // null gives a two-element list.
    val onChoose: (index: Int, region: Region) -> Unit = { index, region ->
        viewModel.chooseItem(index, region)
        //如果选择子列表为空 说明选择的是 区县 即最后一个
        if (!region.isHaveChildren) {
            //返回数据
            onChooseResult(mutableListOf<Region>().apply {
                // Null levels are skipped rather than added, so the list length equals the number
                // of chosen levels and the order stays province, city, area, county.
                viewModel.chooseProvince?.let { add(it) }//省
                viewModel.chooseCity?.let { add(it) }//市
                viewModel.chooseArea?.let { add(it) }//区
                viewModel.chooseCounty?.let { add(it) }//县
            })
            //关闭当前界面
            onClose()
        }
    }
    Box(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.background(Color.White)
        ) {
            SpacerShow(height = 5.dp)
            // The title fills the width and is centred, while CenterEnd places the close icon over
            // its right edge. Closing here calls onClose without ever calling onChooseResult.
            Box(Modifier.padding(8.dp), contentAlignment = Alignment.CenterEnd) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "所在地区",
                    fontWeight = FontWeight.Black,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                // clickable comes before padding, so the whole 15 dp square responds to taps while
                // the drawing is inset by 2 dp.
                Image(
                    modifier = Modifier
                        .height(15.dp)
                        .width(15.dp)
                        .clickable { onClose() }
                        .padding(2.dp),
                    painter = painterResource(R.mipmap.img_close_activity),
                    contentDescription = "close"
                )
            }
            // selectedTabIndex and the indicator both read viewModel.chooseIndex, so it must stay
            // within the four tab positions for the tabPositions indexing below.
            XTabRow(
                modifier = modifier.fillMaxWidth(),
                mode = XTabRowMode.FillAverage,
                selectedTabIndex = viewModel.chooseIndex,
                containerColor = Color.White,
                contentColor = Color.White,
                frontIndicator = { tabPositions ->
                    Box(
                        modifier = with(TabRowDefaults) {
                            Modifier.tabXIndicatorOffset(
                                tabPositions[viewModel.chooseIndex]
                            )
                        },
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // A 30 by 2 dp btnYellow bar, centred at the bottom of the offset box,
                        // forms the visible underline under the active tab.
                        Box(
                            modifier = Modifier
                                .width(30.dp)
                                .height(2.dp)
                                .background(btnYellow)
                                .padding(horizontal = 2.dp)
                        )
                    }
                },
                tabs = {
                    //默认只能点击第一个 从第一个开始选择才可以选择下一个
                    val chooseIndex = when {
                        // This local chooseIndex is the highest tab allowed to show a label, one
                        // step past the deepest chosen level. Example: with province and city
                        // chosen and area null it gives CHOOSE_INDEX_AREA. The province and city
                        // tabs then show names, the area tab shows 请选择 and the county tab stays
                        // empty. A chosen area and a chosen county both cap at the county tab.
                        viewModel.chooseCounty != null -> AddressChooseViewModel.CHOOSE_INDEX_COUNTRY//已有 县
                        viewModel.chooseArea != null -> AddressChooseViewModel.CHOOSE_INDEX_COUNTRY//已有区 可选择下一个 县
                        viewModel.chooseCity != null -> AddressChooseViewModel.CHOOSE_INDEX_AREA//已有市 可选择下一个 区县
                        viewModel.chooseProvince != null -> AddressChooseViewModel.CHOOSE_INDEX_CITY//已有省 要选择下一个 市
                        else -> AddressChooseViewModel.CHOOSE_INDEX_PROVINCE//只有省可选择
                    }
                    val tabTexts = mutableListOf("省", "市", "区", "县")
                    tabTexts.forEachIndexed { index, s ->
                        val selected = (index == viewModel.chooseIndex)
                        // Tab positions are compared directly with the CHOOSE_INDEX constants here
                        // and in the when below, so those constants must follow the tabTexts
                        // order.
                        Tab(
                            selected = selected,
                            onClick = { viewModel.chooseIndex = index },
                            modifier = Modifier.wrapContentWidth(),
                            interactionSource = MutableInteractionSource()
                        ) {
                            //只显示已可选择的层级
                            if (index <= chooseIndex) {
                                val chooseRegion = when (index) {
                                    AddressChooseViewModel.CHOOSE_INDEX_PROVINCE -> viewModel.chooseProvince
                                    AddressChooseViewModel.CHOOSE_INDEX_CITY -> viewModel.chooseCity
                                    AddressChooseViewModel.CHOOSE_INDEX_AREA -> viewModel.chooseArea
                                    else -> viewModel.chooseCounty
                                }
                                // Unchosen levels show the 请选择 placeholder, and the active tab's
                                // text turns btnYellow.
                                Text(
                                    text = chooseRegion?.regionName ?: "请选择",
                                    color = if (selected) btnYellow else Color.Black,
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                }
            )
            //内容
            //滚动状态信息
            val provinceListState =
                rememberLazyListState()
            val cityListState =
                rememberLazyListState()
            val areaListState =
                rememberLazyListState()
            val countryListState =
                rememberLazyListState()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(500.dp)
            ) {
                // Each level keeps its own remembered LazyListState, so switching tabs back and
                // forth returns each list to its own scroll position. Any index outside the four
                // constants gets a separate fresh state.
                val contentScrollState = when (viewModel.chooseIndex) {
                    AddressChooseViewModel.CHOOSE_INDEX_PROVINCE -> provinceListState
                    AddressChooseViewModel.CHOOSE_INDEX_CITY -> cityListState
                    AddressChooseViewModel.CHOOSE_INDEX_AREA -> areaListState
                    AddressChooseViewModel.CHOOSE_INDEX_COUNTRY -> countryListState
                    else -> {
                        rememberLazyListState()
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(500.dp)
                        .navigationBarsPadding(),
                    state = contentScrollState
                ) {
                    // A null listResult means the level has no data yet; a Result holds either the
                    // loaded regions or the failure.
                    val listResult: Result<List<Region>>? = when (viewModel.chooseIndex) {
                        AddressChooseViewModel.CHOOSE_INDEX_PROVINCE -> viewModel.allProvince
                        AddressChooseViewModel.CHOOSE_INDEX_CITY -> viewModel.allCityInProvince
                        AddressChooseViewModel.CHOOSE_INDEX_AREA -> viewModel.allAreaInCity
                        AddressChooseViewModel.CHOOSE_INDEX_COUNTRY -> viewModel.allCountryInArea
                        else -> null
                    }
                    // The region already picked at this level, used only to highlight its row.
                    val chooseItem: Region? = when (viewModel.chooseIndex) {
                        AddressChooseViewModel.CHOOSE_INDEX_PROVINCE -> viewModel.chooseProvince
                        AddressChooseViewModel.CHOOSE_INDEX_CITY -> viewModel.chooseCity
                        AddressChooseViewModel.CHOOSE_INDEX_AREA -> viewModel.chooseArea
                        AddressChooseViewModel.CHOOSE_INDEX_COUNTRY -> viewModel.chooseCounty
                        else -> null
                    }
                    // Exactly one of three outcomes is drawn: a loading row, the region rows, or
                    // an error row with retry.
                    if (listResult == null) {
                        item {
                            loading(
                                Modifier
                                    .height(500.dp)
                                    .fillMaxWidth()
                            )
                        }
                    } else if (listResult.isSuccess) {
                        val items = listResult.getOrNull()
                        // A successful but empty list adds no items, leaving the 500 dp area blank
                        // with neither loading nor error text.
                        if (items != null && items.isNotEmpty())
                            items(items.size) {
                                val region = items[it]
                                // Highlighting compares with == against the chosen region, so it
                                // depends on Region's equals. chooseIndex is read again at tap
                                // time, so onChoose receives the tab that is active when the row
                                // is tapped.
                                itemAddress(region, region == chooseItem) { chosen ->
                                    onChoose(viewModel.chooseIndex, chosen)
                                }
                            }
                    } else {
                        item {
                            // Retry refreshes the level currently shown, through onRefresh into
                            // viewModel.refresh.
                            error(
                                Modifier
                                    .height(500.dp)
                                    .fillMaxWidth()
                            ) { onRefresh(viewModel.chooseIndex) }
                        }
                    }
                }
            }
        }
    }
}

//加载中
@Composable
private fun loading(
    modifier: Modifier = Modifier
) {
    // Centred placeholder text shown while the current level's list is still null.
    Box(modifier = modifier, contentAlignment = Alignment.Center) { Text(text = "正在加载") }
}

//加载失败 重试
@Composable
internal fun error(
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit
) {
    // The message and the retry button share one centred Box, and the button hands onRefresh to
    // DebounceButton for its click.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = "加载错误")
        DebounceButton(onRefresh) {
            Text(text = "重试")
        }
    }
}

//地址选择 tab 项
@Composable
private fun AddressTabItem(
    text: String = "请选择",
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    // clickable is applied after padding, so only the area inside the 8 by 4 dp padding responds
    // to taps. The label turns btnYellow when isSelected is true.
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = text,
            color = if (isSelected) btnYellow else Color.Black,
            fontSize = 14.sp
        )
    }
}

/**
 * 地址列表item布局
 */
@Composable
internal fun itemAddress(region: Region, isSelected: Boolean, onChoose: (region: Region) -> Unit) {
    // debouncedClickable is placed before the horizontal padding, so the full-width row, at least
    // 50 dp tall, is the tap target and passes its own region back.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .debouncedClickable { onChoose(region) }
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null regionName is shown as an empty string instead of failing.
        Text(
            text = region.regionName ?: "",
            color = if (isSelected) btnYellow else Color.Black,
            fontSize = 14.sp
        )
        SpacerShow(width = 10.dp)
        // The check icon appears only on the selected row, 10 dp after the name.
        if (isSelected) {
            Icon(
                painter = painterResource(R.mipmap.img_choose),
                modifier = Modifier
                    .size(16.dp),
                tint = btnYellow,
                contentDescription = null
            )
        }
    }
}
