package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.library_device.config.LbDeviceType

@Composable
private fun WarningAlertDialogPreview() {
    PasswordInputDialog("该门锁已被其他用户绑定，若您需要绑定，请输入绑定授权密码")
}

// 输入密码弹窗
// onCancel 点击取消按钮回调
// onSure 点击确定按钮回调，passwordInput为输入的密码
@Composable
fun PasswordInputDialog(
    message: String,
    sureText: String = "确定绑定",
    onCancel: () -> Unit = {},
    onSure: (passwordInput: String) -> Unit = {}
) {
    // Typed text survives recomposition and starts empty each time the dialog enters composition.
    val passwordInput = remember { mutableStateOf("") }
    // Dismiss requests from the back key or an outside tap are ignored, so the dialog stays until
    // the caller stops composing it.
    Dialog(
        onDismissRequest = {}
    ) {
        // 固定字体缩放比例为1
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density, 1f),
        ) {
            // Density keeps the screen density but forces font scale to 1, so the system font size
            // setting cannot enlarge this dialog's text.
            PasswordInputDialogContent(message, passwordInput, onSure, onCancel, sureText)
        }
    }
}

/*
* 判断是否是床垫设备
* */
private fun isMattressDevice(deviceType:Int?):Boolean{
    return deviceType!=null && deviceType==LbDeviceType.DEVICE_TYPE_NB_AC
}

/*
* 处理当前设备支持的位置选择
* 不同的设备型号对应的位置选项有不一致的
* */
private fun getPositionChoose(deviceType:Int?,deviceIterationNumber:String):List<String>{
    // A null deviceType matches no branch and falls through to the default. Iteration numbers are
    // compared as exact strings, so "06" is not "6".
    return if (deviceType==LbDeviceType.DEVICE_TYPE_NB_T){//T系列设备
        when(deviceIterationNumber){
            "6","7"->{
                listOf("9","1")
            }
            "2","3"->{
                listOf("2")
            }
            else->{
                // Any other T iteration, including an empty string, gets "6".
                listOf("6")
            }
        }
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_A2){//A2设备
        listOf("9","1","2")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_HOLDER){
        listOf("1")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_AC){//床垫
        listOf("1")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_TC){
        listOf("2")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_AG
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_AT
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WT1D
        || deviceType==LbDeviceType.DEVICE_TYPE_DS_WR
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WR1D
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_I
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WH
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WR
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WT){
        listOf("0")
    } else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_AX){
        listOf("6")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_AN){
        listOf("9","1","2","6")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_MC){
        if (deviceIterationNumber=="1"){
            listOf("9")
        }else{
            listOf("9")
        }
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_CAMERA){//摄像头
        if (deviceIterationNumber=="2"){
            listOf("1","6")
        }else{
            listOf("9")
        }
    }else{
        // Unlisted device types get "9".
        listOf("9")
    }
}

@Composable
fun DeviceAndElderFragmentPre(){
    XkAppTheme {
    }
}
