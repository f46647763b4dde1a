/*
 * Shows a form for entering a name and phone number for a device, whose number arrives as a
 * navigation argument, and asks the view model to add that person when Save is pressed. The public
 * composable owns the saveable input states and the validation. It passes them, with the request
 * status, to a stateless content composable that draws the top bar, inputs and button. A preview
 * renders that content alone in the loading status with empty inputs.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.ChooseInput
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.guardmodule.viewModel.AddInputWhiteFragmentViewModel

/**
 * Argument key under which the device number is read from the current back-stack entry.
 */
private const val USER_BEAN_DATE = "deviceNum"

@Composable
fun AddInputWhiteFragment(
    navHostController: NavHostController,
    viewModel: AddInputWhiteFragmentViewModel = hiltViewModel()
) {
    //设备编号
    val deviceNum = rememberSaveable {
        // Read once and kept across recreation. It is null when the entry has no arguments, since
        // the empty-string default only covers a missing key, so the save path falls back to an
        // empty string.
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString(
                USER_BEAN_DATE, ""
            )
        )
    }
    // Both inputs are saveable so typed text survives configuration changes. The content
    // composable edits them directly through their MutableState.
    val name = rememberSaveable { mutableStateOf("") }
    val phone = rememberSaveable { mutableStateOf("") }
    //添加人员返回结果
    val requestStatus = remember { viewModel.requestStatus }

    //ui
    AddInputWhiteFragmentContent(
        navHostController,
        requestStatus.value,
        retryAction = {},
        saveAction = {
            if (name.value.isNotEmpty()) {
                // Checks run in order (name, then phone presence, then phone shape), and each
                // failure posts one toast and stops, so no request is sent.
                if (phone.value.isNotEmpty()) {
                    // Only length and first character are checked: "13800000000" passes, while
                    // "1380000000" (ten characters) or "23800000000" gets the format toast.
                    if (phone.value.length == 11 && phone.value.startsWith("1")) {
                        viewModel.changeWhitelist(
                            navHostController = navHostController,
                            deviceNum = deviceNum.value ?: "",
                            name = name.value,
                            phone = phone.value
                        )
                    } else {
                        EventBusDealToast.postMes("请检查手机号码是否输入有误")
                    }
                } else {
                    EventBusDealToast.postMes("请输入手机号码")
                }
            } else {
                EventBusDealToast.postMes("请输入姓名")
            }

        },
        name,
        phone
    )
}



@Composable
private fun AddInputWhiteFragmentContent(
    navHostController: NavHostController,
    requestStatus: NetWorkStatusEnum,
    retryAction: () -> Unit,
    saveAction: () -> Unit,
    name:MutableState<String>,
    phone: MutableState<String>
) {
    ScaffoldWithTopBar(
        title = "添加其他人",
        startCallBack = { navHostController.popBackStack() }
    ) {
        // Gets the status value read in the caller, so each status change recomposes this wrapper
        // around the form.
        NetRequestView(
            navHostController,
            requestStatus,
            retryAction = retryAction) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ChooseInput(tile = "姓名", input = name, placeholder = "请输入", true)

                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color(0xFFEFEFEF)
                )

                // The phone keyboard type only picks the on-screen keyboard and does not filter
                // what is typed, so the check in saveAction still decides validity.
                ChooseInput(
                    tile = "手机号码",
                    input = phone,
                    placeholder = "请输入",
                    true,
                    keyOption = KeyboardOptions(keyboardType = KeyboardType.Phone)
                )

                // The weighted spacer takes the leftover column height, pushing the Save button to
                // the bottom.
                Spacer(modifier = Modifier.weight(1f))

                // Presses go to saveAction, which validates the inputs before any request is made.
                DebounceButton(
                    onClick = saveAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
                        .height(48.dp),
                    content = {
                        Text(text = "保存", fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    }
                )

            }

        }
    }
}

@Preview
@Composable
private fun AddInputWhiteFragmentPreview() {
    XkAppTheme {

        // Uses a fresh nav controller and remembered empty states, so the loading layout renders
        // without a view model.
        AddInputWhiteFragmentContent(
            navHostController = rememberNavController(),
            NetWorkStatusEnum.LOADING_VIEW,
            {},
            {},
            remember{ mutableStateOf("") },
            remember{ mutableStateOf("") }
        )
    }
}
