package com.valrovex.deviceModule.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.normalClickable

/**
 * Selects which page BindTpLinkCameraDevice shows; private to this file.
 */
private enum class BindTpLinkCameraDeviceUIState{
    SEARCH,//加载动画
    QR_CODE_SHOW,//二维码展示
    WIFI_INPUT,//wifi名称和密码输入
    FIND_DEVICE_SUCCESS,//找到了新设备
    UPDATE_DEVICE_INFO,//更新设备信息
    DEVICE_SETTINGS_UPDATE_FAIL,//设备信息更新失败
    DEVICE_SETTINGS_UPDATE_SUCCESS,//设备信息更新成功
}

@Composable
fun BindTpLinkCameraDevice(
    navController: NavHostController,
    viewModel: BindTpLinkCameraDeviceViewModel = hiltViewModel(),
    bottomHide : () -> Unit,
    onBack: () -> Unit
) {
    // Reassigned on every recomposition, so the view model always holds the controller passed in
    // most recently.
    viewModel.tpLinkNavigation = navController
    // Runs during composition rather than in an effect, so it fires again each time this screen
    // recomposes.
    bottomHide.invoke()
    // While this screen is composed, system back goes to onBack instead of the default back
    // handling.
    BackHandler {
        onBack.invoke()
    }
    Row(Modifier.fillMaxSize()) {
        Column(modifier = Modifier.weight(1f)) {
            // The when has a branch for every enum entry, so a new entry needs a page here as
            // well.
            when(viewModel.tpLinkUIPageState.value){
                BindTpLinkCameraDeviceUIState.SEARCH->{
                    SearchBluetoothPage()
                }
                BindTpLinkCameraDeviceUIState.QR_CODE_SHOW->{

                }
                BindTpLinkCameraDeviceUIState.WIFI_INPUT->{
                    // This page edits bleWifiName and bleWifiPassword, not the wifiName and
                    // wifiPassword used on the find-device page, but both pages share
                    // canSeePassword, so the eye toggle carries over between them.
                    PageWifiPasswordInput(
                        viewModel.bleWifiName,
                        viewModel.bleWifiPassword,
                        viewModel.canSeePassword,
                        onWifiConnectSuccess = {
                            viewModel.doSetWifiInfo()
                        }
                    )
                }
                BindTpLinkCameraDeviceUIState.FIND_DEVICE_SUCCESS->{
                    PageFindNewDeviceInput(
                        viewModel.wifiName,
                        viewModel.wifiPassword,
                        viewModel.canSeePassword,
                        viewModel.effectiveStockId,
                        viewModel.opcodeText,
                        viewModel.ignoreWarranty,
                        onWifiConnectSuccess = {
                            viewModel.startUpdateDeviceInfo()
                        },
                        opcodeCopy = {
                            context?.let { viewModel.copyText(it) }
                        }
                    )
                }

                BindTpLinkCameraDeviceUIState.UPDATE_DEVICE_INFO->{
                    Text(text = "更新设备信息")
                }
                BindTpLinkCameraDeviceUIState.DEVICE_SETTINGS_UPDATE_SUCCESS->{
                    Text(text = "DEVICE_SETTINGS_UPDATE_SUCCESS")
                }
                BindTpLinkCameraDeviceUIState.DEVICE_SETTINGS_UPDATE_FAIL->{
                    Text(text = "DEVICE_SETTINGS_UPDATE_FAIL")
                }
            }
        }
    }
}


/**
 * The three states belong to the caller; this page writes the password and the visibility flag
 * straight into them and never writes the name.
 */
@Composable
private fun PageWifiPasswordInput(
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    canSeePassword: MutableState<Boolean>,
    onWifiConnectSuccess: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("2.输入Wi-Fi密码")
        Text(
            modifier = Modifier.padding(horizontal = 30.dp),
            text = "请输入摄像机需要连接的Wi-Fi网络，并输入Wi-Fi密码",
            color = Color.Black,
            fontSize = 15.sp
        )
        SpacerShow(height = 50.dp)
        Row(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "网络", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // read-only: edits to the Wi-Fi name are ignored
            BasicTextField(
                value = wifiName.value,
                onValueChange = { },
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 10.dp, end = 30.dp)
                    .weight(1f),
                readOnly = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Right
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterEnd) {
                        // isBlank, not isEmpty: a name of only spaces still shows the hint.
                        if (wifiName.value.isBlank()) {
                            Text(
                                text = "请输入WiFi名称",
                                color = Color(0xFFB5B5B5),
                                fontSize = 15.sp,
                                textAlign = TextAlign.End
                            )
                        }
                        // Drawn after the hint so typed text sits on top in the same end-aligned
                        // box.
                        innerTextField()
                    }
                }
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .background(Color(0xFFB5B5B5)),
            thickness = 0.5.dp
        )
        SpacerShow(height = 10.dp)
        Row(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "密码", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // Every keystroke is stored as-is, with no trimming or length limit.
            BasicTextField(
                value = wifiPassword.value,
                onValueChange = { wifiPassword.value = it },
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp)
                    .weight(1f),
                textStyle = TextStyle(
                    textAlign = TextAlign.Right
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                visualTransformation = if(canSeePassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterEnd) {
                        // A password of only spaces, such as "   ", is kept but the hint still
                        // shows over it.
                        if (wifiPassword.value.isBlank()) {
                            Text(
                                text = "请输入WiFi密码",
                                color = Color(0xFFB5B5B5),
                                fontSize = 15.sp,
                                textAlign = TextAlign.End
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // Flipping the shared flag switches the icon and the password masking together.
            Image(
                modifier = Modifier
                    .normalClickable(false) {
                        canSeePassword.value = !canSeePassword.value
                    }
                    .padding(vertical = 5.dp)
                    .width(18.dp),
                contentDescription = "",
                painter = if(canSeePassword.value) painterResource(R.mipmap.image_eye_open) else painterResource(
                    R.mipmap.image_eye_close),
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .background(Color(0xFFB5B5B5)),
            thickness = 0.5.dp
        )
        SpacerShow(height = 14.dp)
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            text = "该设备暂不支持5G频段的Wi-Fi",
            color = color_b5,
            fontSize = 12.sp,
        )
        // The weighted spacer takes all spare height, so the column's Center arrangement has no
        // effect and the button sits at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // The button is always enabled and calls the callback with whatever the fields hold, blank
        // values included.
        BtnAndBottom(
            btnText = "下一步",
            onButtonClick = { onWifiConnectSuccess.invoke() }
        )
    }
}

/**
 * Full-width white title row with 40dp above and below the text.
 */
@Composable
private fun TopAndTitle(
    text: String,
    fontSize: TextUnit = 17.sp,
    fontWeight: FontWeight = FontWeight.Medium,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = text,
            fontSize = fontSize,
            modifier = Modifier.padding(top = 40.dp, bottom = 40.dp),
            fontWeight = fontWeight
        )
    }
}

/**
 * Emits the button and a 40dp spacer without a wrapping layout, so both land in the caller's
 * container; inside a Column they stack, with the spacer below the button.
 */
@Composable
private fun BtnAndBottom(
    btnText: String,
    btnColor: ButtonColors = ButtonColors(
        containerColor = blue,
        contentColor = Color.White,
        disabledContentColor = Color.Gray,
        disabledContainerColor = Color.LightGray
    ),
    onButtonClick: () -> Unit
){
    // With a 42dp height the 60dp corner is clamped to 21dp, giving fully rounded ends.
    Button(
        onClick = {
            onButtonClick.invoke()
        },
        colors = btnColor,
        shape = RoundedCornerShape(60.dp),
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .height(42.dp)
            .fillMaxWidth()
    ) {
        Text(text = btnText)
    }
    SpacerShow(height = 40.dp)
}
