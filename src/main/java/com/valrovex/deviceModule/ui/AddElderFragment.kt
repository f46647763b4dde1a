/*
 * Shows a form for an elder's name and phone number and sends them through ElderViewModel.addElder
 * when the save button is clicked. The two text states are owned by AddElderFragment and passed
 * down to AddElderFragmentContent, so edits in the inputs are what the save action reads. The view
 * model's request status drives NetRequestView. When it becomes SUCCESS, the screen writes two
 * empty keys into the previous back-stack entry and pops back.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.baseui.ChooseInput
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.deviceModule.viewModel.ElderViewModel

@Composable
fun AddElderFragment(
    navController: NavHostController,
    viewModel: ElderViewModel = hiltViewModel()
) {
    // The view model's state object is remembered once. Reading it through the delegate recomposes
    // this screen whenever the status changes.
    val requestStatus by remember { viewModel.requestStatus }
    // rememberSaveable keeps typed text across configuration changes.
    val name = rememberSaveable { mutableStateOf("") }
    val phone = rememberSaveable { mutableStateOf("") }
    if (requestStatus == NetWorkStatusEnum.SUCCESS) {
        // Keyed on Unit, the effect runs once when the SUCCESS branch enters composition, so later
        // recompositions do not pop the back stack again.
        LaunchedEffect(Unit) {
            // Both keys are set to empty strings on the previous entry before popping, so that
            // screen finds them in its saved state on return.
            navController.previousBackStackEntry?.savedStateHandle?.set("elderCareObjectId", "")
            navController.previousBackStackEntry?.savedStateHandle?.set("elderName", "")
            navController.popBackStack()
        }
    }
    ScaffoldWithTopBar(
        title = "添加长者",
        startCallBack = {
            navController.popBackStack()
        }
    ) {
        NetRequestView(
            navHostController = navController,
            status = requestStatus,
            retryAction = {},
            content = {
                AddElderFragmentContent(navController, name, phone) {
                    // Reads the current field values at click time rather than values captured
                    // when the lambda was composed.
                    viewModel.addElder(name.value, phone.value)
                }
            }
        )
    }
}

@Composable
fun AddElderFragmentContent(
    navController: NavHostController,
    name: MutableState<String>,
    phone: MutableState<String>,
    saveAction: () -> Unit
) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChooseInput(tile = "长者姓名", input = name)
        ChooseInput(
            tile = "      联系方式", input = phone, mustChoose = false, keyOption = KeyboardOptions(
                keyboardType = KeyboardType.Phone
            )
        )
        // The weighted spacer takes all remaining vertical space in the Column, pushing the save
        // button to the bottom.
        Spacer(modifier = Modifier
            .weight(1f)
            .width(1.dp))
        DebounceButton(onClick = {
            saveAction.invoke()
        }, Modifier
            .fillMaxWidth()
            .padding(15.dp)) {
            Text(text = "保  存")
        }
    }
}


@Preview
@Composable
fun AddElderFragmentPre() {
    XkAppTheme {
        // Only a throwaway nav controller is passed; the view model comes from the default
        // hiltViewModel() argument.
        AddElderFragment(rememberNavController())
    }
}
