/*
 * Lets the user follow an elder by getting the elder's name and careObjectId from navigation
 * arguments or a scan, entering their relation to the elder, and saving. FollowElderFragment
 * connects view-model state (relationDes, postSuccess, currentElderInfo) to the stateless
 * FollowElderContent. FollowElderContent draws a read-only name row, an editable relation row,
 * scan-introduction images and a debounced save button. Saving checks the elder info, then the
 * relation, before calling addFollowElder. Once postSuccess turns true, the screen calls onBack.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.baseui.ItemRowEdit
import com.valrovex.guardmodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.elder.BaseElderInfo
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.guardmodule.viewModel.FollowElderViewModel

@Composable
fun FollowElderFragment(
    navController: NavHostController,
    onBack: () -> Unit,
    onGotoScanIntroduce: () -> Unit,
    onGotoScan: () -> Unit,
    result: State<NavBackStackEntry?>,
    model: FollowElderViewModel = hiltViewModel()
) {
    val view = LocalView.current
    val controller = LocalSoftwareKeyboardController.current

    // Remembers the view model's own state object rather than a copy, so the relation field writes
    // straight into the view model and onSave reads the same value.
    val state = remember { model.relationDes }
    // Checks run in a fixed order: missing elder info wins over an empty relation. For example, a
    // blank careObjectId shows the scan toast even when a relation was typed. Only the relation
    // case hides the keyboard first.
    val onSave: () -> Unit = {
        val currentElderInfo = model.currentElderInfo
        if (currentElderInfo == null || currentElderInfo.careObjectId.isNullOrEmpty() || currentElderInfo.name.isNullOrEmpty()){
            emoToast(view, "请扫码获取长者信息").show()
        } else if (state.value.isEmpty()){
            controller?.hide()
            emoToast(view, "请输入本人和长者的关系").show()
        } else {
            // The text is passed to addFollowElder as typed, with no trimming, so a relation of
            // only spaces passes the isEmpty check.
            model.addFollowElder(currentElderInfo, state.value)
        }
    }

    val postSuccess = remember { model.postSuccess }


    // Read once on first composition from the current back stack entry, and a missing argument
    // becomes an empty string.
    val name = remember {  navController.currentBackStackEntry?.arguments?.getString("name") ?: "" }

    val careObjectId = remember {  navController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: "" }

    // Runs once. It seeds currentElderInfo only when both arguments are non-empty, so arriving
    // with just a name leaves the view model's existing info untouched.
    LaunchedEffect(Unit) {
        if (careObjectId.isNotEmpty() && name.isNotEmpty()){
            val info = BaseElderInfo()
            info.name = name
            info.careObjectId = careObjectId

            model.currentElderInfo = info
        }
    }

    // Keyed on the value, so it restarts on each change. Only a transition to true calls onBack,
    // and staying true does not fire again.
    LaunchedEffect(postSuccess.value){
        if (postSuccess.value)
            onBack()
    }

    // Keyed on the view model instance, so the result state is handed over once per model.
    LaunchedEffect(model) {
        // Hand the navigation result state to the view model
        model.setResult(result)
    }

    // Keyed on the info object's identity: replacing currentElderInfo with a new instance
    // refreshes the name on the next recomposition, but changing name on the same instance does
    // not.
    val nameDisplay = remember(model.currentElderInfo){
        model.currentElderInfo?.name ?: ""
    }

    FollowElderContent(onBack, onGotoScanIntroduce, nameDisplay, state, onGotoScan, onSave)
}

@Preview
@Composable
private fun FollowElderContentPre(){
    val state = remember {
        mutableStateOf("")
    }

    // Preview with no-op callbacks and an empty name, so the scan hint text shows.
    FollowElderContent({}, {},"", state, {}) {

    }
}

/**
 * Stateless layout: every action comes in as a callback, and the only state it writes is the
 * relation text.
 */
@Composable
private fun FollowElderContent(
    onBack: () -> Unit,
    onGotoScanIntroduce: () -> Unit,
    name: String,
    relation: MutableState<String>,
    onGotoScan: () -> Unit,
    onSave: () -> Unit,
){
    ScaffoldWithTopBar(title = "关注长者", startCallBack = onBack) {

        // The weighted first column takes whatever height is left after the introduction column
        // and the button are measured, which keeps the button at the bottom.
        Column(){
            Column(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()) {
                // The name row is not editable, so the scan icon is the only way on this screen to
                // fill the name.
                ItemRowEdit(
                    isEditable = false,
                    leftText = "长者姓名",
                    rightText = name,
                    rightHint = "请扫一扫长者二维码",
                    rightAction = {
                        Image(
                            painter = painterResource(id = com.valrovex.basemodule.R.mipmap.icon_scan),
                            contentDescription ="扫码" ,
                            modifier = Modifier.clickable { onGotoScan() }
                        )
                    }
                ) {
                    // This row's trailing lambda only prints a message.
                    print("开始选择")
                }

                ItemRowEdit(
                    isEditable = true,
                    leftText = "本人是长者的",
                    rightText = relation.value,
                    rightHint = "如：女儿",
                    onValueChange = { relation.value = it }
                )

            }

            // The introduction area scrolls on its own, so its images can exceed the space without
            // pushing the save button off screen.
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {

                Spacer(modifier = Modifier.height(15.dp))

                // Padding comes after background, so it sits inside the yellow shape: 15dp
                // horizontal and 7dp vertical in total, since the first padding adds 0dp
                // vertically.
                Text(
                    text = "如何获取长者二维码",
                    color = Color.Black,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clickable { onGotoScanIntroduce() }
                        .background(color = btnYellow, shape = ButtonDefaults.elevatedShape)
                        .padding(horizontal = 15.dp, vertical = 0.dp)
                        .padding(vertical = 7.dp),
                    fontWeight = FontWeight.Bold ,
                    fontFamily = FontFamily.Monospace
                )

                Spacer(modifier = Modifier.height(15.dp))

                Image(
                    painter = painterResource(id = R.mipmap.img_scan_introduce_1),
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = "守护人微信分享长者二维码",
                    color = Color.Black,
                    fontSize = 12.sp,
                )

                Spacer(modifier = Modifier.height(15.dp))

                Image(
                    painter = painterResource(id = R.mipmap.img_scan_introduce_2),
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = "亲属扫描二维码添加长者",
                    color = Color.Black,
                    fontSize = 12.sp,
                )

            }

            // Save is routed through DebounceButton with onSave, and validation and posting happen
            // in that callback.
            DebounceButton(onSave, Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clickable { },
                shape = ButtonDefaults.elevatedShape,
                colors = ButtonDefaults.buttonColors(containerColor = btnYellow, contentColor = textCommon)) {
                Text(text = "保存")
            }



        }

    }
}
