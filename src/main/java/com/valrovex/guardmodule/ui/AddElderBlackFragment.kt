/*
 * Builds a Compose screen that loads a list of WhiteGuardianInfoMes entries through
 * AddElderBlackViewModel and lets the user pick one, with pull-to-refresh and a loading dialog.
 * AddElderBlackFragment reads three navigation arguments and copies them into the view model. It
 * then starts initElderInfo and watches postSuccess to leave with onBack(true). It passes the view
 * model's state values and its refresh, choose and changeWhitelist methods to the stateless
 * AddElderBlackContent, which wraps them in a titled scaffold. itemChoose draws one selectable
 * row, and the previews render the content with a one-item list and with an empty list.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.WhiteGuardianInfoMes
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.guardmodule.viewModel.AddElderBlackViewModel

/**
 * 守护对象设置-添加黑名单
 **/

@Composable
fun AddElderBlackFragment(navHostController: NavHostController, careObjectId: String, deviceNum: String, onBack: (Boolean?) -> Unit, model: AddElderBlackViewModel = hiltViewModel()) {
    // Each argument is read inside remember, so later recompositions keep the first values; if the
    // back stack entry or its arguments are missing the value is null.
    val deviceCategory = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("deviceCategory", "")) }
    val addPhones = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("addPhones", "")) }
    val haveAddNumber = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getInt("haveAddNumber", 0)) }
    LaunchedEffect(addPhones.value, haveAddNumber.value) {
        // Splits on commas, so "a,b" gives [a, b]; an empty string gives a single empty element,
        // and null gives an empty list.
        model.oldChooseId = addPhones.value?.split(",")?.toList() ?: listOf()
        model.haveAddNumber = haveAddNumber.value ?: 0
    }
    // Keyed on the model, so initElderInfo runs once per view model instance rather than on each
    // recomposition.
    LaunchedEffect(model) {
        model.initElderInfo(careObjectId, deviceNum, deviceCategory.value)
    }
    val postSuccess = remember { model.postSuccess }
    // Reruns whenever postSuccess changes, but only a true value closes the screen, passing true
    // where the top bar back passes null.
    LaunchedEffect(postSuccess.value) {
        if (model.postSuccess.value) {
            onBack(true)
        }
    }

    // The state holders are remembered and read with .value below, so this composable recomposes
    // when the view model changes them.
    val isRefreshing = remember { model.isRefreshing }
    val heroList = remember { model.heroList }
    val choosed = remember { model.choosed }
    val requestDialogShow = remember { model.requestDialogShow }
    AddElderBlackContent(onBack,
        navHostController,
        requestDialogShow.value,
        isRefreshing.value,
        model::refresh,
        heroList.value,
        choosed.value,
        model::choose,
        model::changeWhitelist)

}

@Composable
private fun AddElderBlackContent(
    onBack: (Boolean?) -> Unit,
    navHostController: NavHostController,
    requestDialogShow: String?,
    isRefreshing: Boolean,
    refreshAction: () -> Unit,
    heroList: Result<List<WhiteGuardianInfoMes>>?,
    choosed: WhiteGuardianInfoMes?,
    choosedAction: (WhiteGuardianInfoMes) -> Unit,
    changeWhiteAction: () -> Unit
) {
    // The back action calls onBack(null), which the caller can tell apart from the success exit
    // with true.
    ScaffoldWithTopBar(title = "添加亲友", startCallBack = {
        onBack(null)
    }) {
        val context = LocalContext.current
        // The indicator follows the view model's isRefreshing flag, and a pull calls
        // refreshAction.
        val state = rememberSwipeRefreshState(isRefreshing = isRefreshing)
        SwipeRefresh(state = state, onRefresh = refreshAction) {
            AddElderBlackSwipeContent(heroList, choosed, choosedAction, navHostController, refreshAction, context, changeWhiteAction)
        }
        // Any non-empty requestDialogShow text shows the loading dialog over the list; null or
        // empty hides it.
        if (!requestDialogShow.isNullOrEmpty())
            LoadingDialog()
    }
}

@Composable
fun itemChoose(info: WhiteGuardianInfoMes, isChoose: Boolean, onClick: (WhiteGuardianInfoMes) -> Unit) {
    // The whole row, padding included, is the click target, and debouncedClickable hands this
    // row's info to onClick.
    Row(Modifier
        .fillMaxWidth()
        .background(Color.White)
        .debouncedClickable { onClick(info) }
        .padding(horizontal = 22.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.icon_hero),
            contentDescription = null,
            modifier = Modifier
                .height(15.dp)
                .width(15.dp))
        Spacer(modifier = Modifier.width(10.dp))
        // A null name or phone shows as empty text; each text keeps one line and ends in an
        // ellipsis when too long.
        Text(text = info.name?.toNameShort() ?: "",
            color = textCommon,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = info.phone ?: "",
            color = Color(0xffB5B5B5),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)
        // The weighted spacer takes the leftover width, pushing the selection icon to the right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // isChoose picks the selected or unselected icon; the 1dp padding is applied before the
        // circular clip.
        Image(painter = if (isChoose) painterResource(id = com.valrovex.basemodule.R.mipmap.icon_circle_yellow_select)
        else painterResource(
            id = com.valrovex.basemodule.R.mipmap.icon_circle_yellow_unselect),
            contentDescription = null,
            modifier = Modifier
                .height(20.dp)
                .width(20.dp)
                .padding(1.dp)
                .clip(CircleShape))
    }
}

@Preview(showBackground = true)
@Composable
private fun preView() {
    val controller = rememberNavController()
    // Empty dialog text keeps the loading dialog hidden while one default item is shown.
    AddElderBlackContent({}, controller, "", false, {}, Result.success(listOf(WhiteGuardianInfoMes())), null, {}) {}
}

@Preview(showBackground = true)
@Composable
private fun preView1() {
    val controller = rememberNavController()
    // Shows the same screen with an empty list.
    AddElderBlackContent({}, controller, "", false, {}, Result.success(listOf()), null, {}) {}
}
