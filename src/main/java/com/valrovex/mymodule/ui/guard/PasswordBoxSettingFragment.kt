/*
 * Shows a settings screen for one elder's password key box, built in Compose on top of a
 * Hilt-provided view model. The list, request status, switch and password states come from the
 * view model, while the selected tab index is local. Two effects fetch the box: one when the elder
 * list fills, one when the tab changes. PasswordBoxContent only draws these states and calls back
 * through query, which also serves as the retry action, and through save.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.viewModel.setting.PasswordBoxSettingFragmentViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun PasswordBoxSettingFragment(navHostController: NavHostController, viewModel: PasswordBoxSettingFragmentViewModel = hiltViewModel()) {

    // remember keeps the view model's own state object, so reading .value still recomposes when
    // the view model updates it.
    val elderList = remember { viewModel.elderList }

    // Because of the by delegate, assigning request writes straight into viewModel.requestStatus.
    var request by remember { viewModel.requestStatus }

    // Index into elderList of the selected tab; it starts at 0 and is not kept in the view model.
    val current = remember { mutableStateOf(0) }

    val isAgree = remember { viewModel.isAgree }

    val password = remember { viewModel.password }

    // Load the password box of the first elder once the list is available
    LaunchedEffect(Unit) {
        // snapshotFlow emits the list now and again on each change, and collectLatest drops
        // unfinished work when a newer list arrives; an empty list fetches nothing.
        snapshotFlow { elderList.value }.collectLatest {

            if (it.isNotEmpty()) {
                viewModel.getPasswordBox(it[0].careObjectId)
            }

        }
    }

    LaunchedEffect(Unit) {
        // This also emits the starting value 0, so if the list is already filled at launch, index
        // 0 is requested here as well as above.
        snapshotFlow { current.value }.collectLatest { index ->

            if (elderList.value.isNotEmpty()) {

                // Marks the view as loading before the fetch, which happens only on tab changes,
                // not in the first effect.
                request = NetWorkStatusEnum.LOADING_VIEW

                viewModel.getPasswordBox(elderList.value[index].careObjectId)

            }

        }
    }

    // query checks both emptiness and bounds: with two elders and current 1 it loads index 1, with
    // current 2 it does nothing.
    PasswordBoxContent(navHostController, request, elderList, current, password, isAgree,
        query = {
            if (elderList.value.isNotEmpty() && elderList.value.size > current.value) {
                viewModel.getPasswordBox(elderList.value[current.value].careObjectId)
            }
        },
        save = {

            try {
                // The catch also covers indexing an empty list, which throws and is only printed;
                // the switch is sent as "1" when on and "0" when off.
                viewModel.setPasswordBox(navHostController, elderList.value[current.value].careObjectId, password.value,if (isAgree.value) "1" else "0")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
}

@Composable
private fun PasswordBoxContent(navHostController: NavHostController, request: NetWorkStatusEnum,
                               elderList: MutableState<List<ElderBean>>,
                               current: MutableState<Int>,
                               password: MutableState<String>,
                               isAgree: MutableState<Boolean>,
                               query: () -> Unit,
                               save: () -> Unit) {

    // The top bar's start action pops the back stack, and the body goes through NetRequestView,
    // which gets query as its retry action.
    ScaffoldWithTopBar(title = "密码钥匙盒设置", startCallBack = { navHostController.popBackStack() }) { _ ->

        NetRequestView(navHostController, request, retryAction = query) {
            val scrollState = rememberScrollState()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Tab labels come from elder names, and a null name shows as an empty label;
                // picking a tab writes current, which starts the second effect.
                ElderSelectTab(
                    items = elderList.value.map { it.name.orEmpty() },
                    selected = current.value,
                    onSelectedChange = {
                        current.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.dp),
                )

                Text("获取密钥焦点", modifier = Modifier.padding(PaddingValues(horizontal = 15.dp, vertical = 20.dp)), color = Color(0xFF027BE3), fontSize = 17.sp)

                // The switch writes isAgree directly, so save reads the latest toggle without
                // extra state.
                ConditionText(text = "开启后可使用密码钥匙盒", isEnableSwitch = {
                    isAgree.value = it
                }, isEnabled = isAgree.value)

                // The field gets the password state object itself, so typed text is what save
                // sends.
                HUBSingleLineTextField(
                    text = password,
                    enable = true,
                    title = "密码钥匙盒密码",
                    hint = "请输入密码钥匙盒长按键开门的密码",
                    singleLine = true,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(vertical = 18.dp)
                        .fillMaxWidth(),
                    inputType = InputType.PASSWORD
                )

                Text("*密码钥匙盒重置密码后，密码盒需要重新配置，原有密码失效，重置密码将联动更新密码门卡密码。", modifier = Modifier.padding(horizontal = 15.dp), color = Color(0xFF999999), fontSize = 17.sp, fontWeight = FontWeight.W800)

                // Pressing the button runs save, which posts the current elder, password and
                // switch flag.
                SettingSingleButton("保存",modifier = Modifier
                    .padding(PaddingValues(horizontal = 15.dp, vertical = 20.dp))
                    .fillMaxWidth(),  fontSize = 17.sp, textModifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), saveEvent = save)

            }
        }

    }
}

@Composable
@Preview
fun PasswordBoxSettingFragmentPre() {
    // Renders the content with an empty list, INIT status and no-op callbacks, so no view model or
    // network is needed.
    PasswordBoxContent(navHostController = rememberNavController(), NetWorkStatusEnum.INIT, elderList = remember { mutableStateOf(listOf()) }, current = remember { mutableStateOf(0) }, password = remember { mutableStateOf("") }, isAgree = remember { mutableStateOf(false) }, query = {}, save = {})
}
