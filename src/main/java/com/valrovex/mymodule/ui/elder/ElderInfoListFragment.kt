/*
 * Shows a paged, swipe-to-refresh list of elder records inside a titled scaffold, with a card per
 * record and a shared icon-plus-text row helper. ElderInfoListFragment connects the view model's
 * paging flow to the list, passes the navigation result state to the view model once, and hands
 * the edit, look and navigation callbacks down to the list content. itemElderInfo turns one
 * FamilyElderInfo into display strings and a styled guardian count before passing them to the
 * constraint layout content.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.mymodule.viewModel.FamilyElderViewModel
import kotlinx.coroutines.delay

@Composable
fun ElderInfoListFragment(
    navHostController: NavHostController,
    onBack: () -> Unit,
    onEditClick: (info: FamilyElderInfo) -> Unit,
    onLookClick: (info: FamilyElderInfo) -> Unit,
    result: State<NavBackStackEntry?>,
    model: FamilyElderViewModel = hiltViewModel<FamilyElderViewModel>()
) {
    // Keyed on model, so setResult runs once for each view model instance instead of on every
    // recomposition.
    LaunchedEffect(model) {
        model.setResult(result)
    }
    // One set of paging items is shared by the pull-to-refresh gesture, the list content and the
    // flag check below, so all of them act on the same list.
    val elderList = model.familyElderList.collectAsLazyPagingItems()
    ScaffoldWithTopBar(
        title = "长者信息",
        startCallBack = onBack
    ) {
        // The spinner follows model.refreshing, while pulling only calls refresh on the paging
        // items, so the spinner clears only when the view model changes that value.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = model.refreshing),
            onRefresh = {
                elderList.refresh()
            }
        ) {
            ElderInfoListContent(elderList, model, onEditClick, onLookClick, navHostController)
        }
    }
    // Reload the list once when a returning screen has set the "refresh" flag
    LaunchedEffect(Unit) {
        // A missing entry, handle or key counts as false, so a screen opened without the flag
        // skips the reload.
        val bool = navHostController.currentBackStackEntry
            ?.savedStateHandle
            ?.get<Boolean>("refresh")
            ?: false
        if (bool) {
            // The flag is cleared before refreshing, so a later run of this effect does not reload
            // again for the same signal.
            navHostController.currentBackStackEntry?.savedStateHandle?.set("refresh", false)
            delay(200)
            elderList.refresh()
        }
    }
}

@Composable
fun itemElderInfo(
    info: FamilyElderInfo,
    onEditClick: (info: FamilyElderInfo) -> Unit,
    onLookClick: (info: FamilyElderInfo) -> Unit
) {
    // Null fields become empty strings so the card never receives null text; for example, a null
    // emergencyName and an emergencyPhone of "123" give " 123", with a leading space.
    val elderAvatarUrl = info.photo ?: ""
    val elderPhoneNum = info.phoneNum ?: ""
    val elderDevice = info.deviceToString() ?: ""
    val elderLinkerDes = (info.emergencyName ?: "") +
            " ${info.emergencyPhone ?: ""}"
    // A null contacts list counts as zero guardians.
    val guardCount = info.contactsList?.size ?: 0
    // Only the count is orange, bold and 16sp; the words around it keep the default text style.
    val guardSizeDes = buildAnnotatedString {
        append("有")
        withStyle(
            style = SpanStyle(
                color = Color(0xFFFF8F2D),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        ) {
            append(guardCount.toString())
        }
        append("人在守护长者")
    }

    Card {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            ElderInfoListConstraintContent(
                elderAvatarUrl, info, elderPhoneNum,
                elderDevice, elderLinkerDes, onEditClick, guardSizeDes, onLookClick
            )
        }
    }
}

@Composable
fun iconTextRow(
    modifier: Modifier,
    resId: Int,
    text: String,
    filterColor: Color = Color.White,
    space: Dp = 5.dp
) {
    // The icon and text share filterColor, so one argument tints both, and maxLines = 1 keeps the
    // label on a single line.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(resId), contentDescription = "图片",
            modifier = Modifier.size(14.dp), tint = filterColor
        )
        Spacer(modifier = Modifier.width(space))
        Text(
            text = text,
            color = filterColor,
            fontSize = 14.sp,
            maxLines = 1
        )
    }
}
