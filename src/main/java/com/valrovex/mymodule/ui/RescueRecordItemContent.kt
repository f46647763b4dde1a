/*
 * Composable that renders one rescue record as a card with two separate click paths: the card
 * toggles the record through ToggleRescueSelection, and the detail text navigates through
 * OpenRescueRecordDetail. The caller owns the selection set and the choose-all flag, and this code
 * reaches them only through their MutableState holders.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.R

/**
 * Draws one record row. On the unpaid tab tapping anywhere on the card toggles its selection; the
 * row shows the selection, and "详情" opens the record's detail.
 */
@Composable
fun RescueRecordItemUi(
    listBean: RescureListBean.ListBean,
    selectedItemsDelegate: MutableState<Set<RescureListBean.ListBean>>,
    chooseAllDelegate: MutableState<Int>,
    selectedTabIndex: Int,
    tabIndex: Int,
    navHostController: NavHostController,
    data: LazyPagingItems<RescureListBean.ListBean>?,
) {
    // Selection mode needs both indices to be 0. For example, selectedTabIndex 0 with tabIndex 1
    // gives false, which disables the card click and hides the radio icon.
    val unpaid = selectedTabIndex == 0 && tabIndex == 0
    Card(modifier = Modifier
        .padding(horizontal = 10.dp)
        .padding(top = 10.dp)
        .fillMaxWidth()
        .clickable(
            enabled = unpaid,
            onClick = ToggleRescueSelection(listBean, data, selectedItemsDelegate, chooseAllDelegate)
        )) {
        Row(modifier = Modifier.padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
            if (unpaid) {
                // The icon reflects set membership, so it depends on ListBean equality. It redraws
                // whenever selectedItemsDelegate changes, because the state is read here.
                Image(
                    painter = painterResource(
                        id = if (selectedItemsDelegate.value.contains(listBean)) R.mipmap.img_radiobutton_statue_checked
                        else R.mipmap.img_radiobutton_uncheck
                    ),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 10.dp)
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(text = listBean.serveName ?: "", fontSize = 16.sp)
                // alarmTime is converted to Long before DayUtil formats it for display.
                Text(
                    text = DayUtil.timeToYearMonthDayAndHourMinute(listBean.alarmTime.toLong()),
                    fontSize = 13.sp
                )
                // A null realAmount is shown as ￥0.
                Text(text = "￥${listBean.realAmount ?: "0"}", fontSize = 15.sp)
            }
            // The detail text has its own debounced click handler, separate from the card's
            // selection toggle.
            Text(
                text = "详情",
                fontSize = 14.sp,
                modifier = Modifier.debouncedClickable(onClick = OpenRescueRecordDetail(navHostController, listBean))
            )
        }
    }
}
