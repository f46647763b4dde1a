/*
 * Shows a device's battery state as a row with an icon, an optional text label and an optional
 * charging badge. DevicePowerView first skips invalid levels and excluded devices. It then uses
 * getLowerPowerLevel's per-type threshold to pick both the icon and the text colour, and
 * getPowerDesc to pick the label, which appears only when non-empty.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

@Composable
fun DevicePowerView(
    power: Int = 0,
    deviceType: Int = 0,
    deviceIterationNumber: String,
    isCharge: Boolean = false //是否显示充电图标
){

    // Zero, negative and above-100 levels show nothing, and the next two checks also return before
    // any layout is emitted.
    if(power in 1..100){//无效电量状态不展示
        if(LbDeviceProperty.isChargingDevice(deviceType,deviceIterationNumber)) return//充电设备
        if(!showPower(deviceType,deviceIterationNumber)) return//不显示电量的设备类型
        Row(
            modifier = Modifier.padding(0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
           // Example: power 25 gives the low icon on NB_WT1D, NB_WR1D and DS_WR (threshold 30),
           // but the full icon on other types (threshold 20).
           val powerIcon = if(power < getLowerPowerLevel(deviceType)){
               R.mipmap.img_device_no_power
           }else{
               R.mipmap.img_device_full
           }
            Image(painter = painterResource(id = powerIcon), contentDescription = "信号", modifier = Modifier.padding(0.dp))

            //获取电量描述
            val powerValue = getPowerDesc(power,deviceType)
            val lowerLevel = getLowerPowerLevel(deviceType)
            if(powerValue.isNotEmpty()){
                // Red marks the same below-threshold case that picked the low icon, so the icon
                // and the colour always agree.
                Text(text = powerValue, modifier = Modifier.padding(start = 5.dp), color = if(power < lowerLevel) Color.Red else Color(0xFF07C76D), fontSize = 10.sp)
            }
            if(isCharge){
                Image(painter = painterResource(id = R.mipmap.img_device_change), contentDescription = "信号", modifier = Modifier.padding(start = 3.dp))
            }
        }
    }
}

/**
 * 低电量阈值：低于该值显示低电量图标和红色文字
 */
private fun getLowerPowerLevel(deviceType: Int):Int{
      return  if(deviceType == LbDeviceType.DEVICE_TYPE_NB_WT1D || deviceType == LbDeviceType.DEVICE_TYPE_NB_WR1D || deviceType == LbDeviceType.DEVICE_TYPE_DS_WR){
            30
        }else{
            20
        }
}
//HOLDER 类型不显示电量
fun showPower(deviceType: Int,deviceIterationNumber: String):Boolean{

    return if(deviceType == LbDeviceType.DEVICE_TYPE_HOLDER){
        false
    }else {
        true
    }
}

fun getPowerDesc(power:Int,deviceType: Int,showPre:Boolean = false):String{
    // There are three kinds of label. NB_WT, NB_WH and NB_WR get a percentage, with a prefix when
    // showPre is set. The 1D and DS_WR types get a two-step wording. Other types get a three-step
    // wording, except NB_TC and NB_AC, which get none.
    return if(deviceType == LbDeviceType.DEVICE_TYPE_NB_WT || deviceType == LbDeviceType.DEVICE_TYPE_NB_WH || deviceType == LbDeviceType.DEVICE_TYPE_NB_WR){
        if(showPre){
            "电量${power}%"
        }else{
            "$power%"
        }
    }else if(deviceType == LbDeviceType.DEVICE_TYPE_NB_WT1D || deviceType == LbDeviceType.DEVICE_TYPE_NB_WR1D || deviceType == LbDeviceType.DEVICE_TYPE_DS_WR){
        // The cutoff of 30 matches getLowerPowerLevel for these types, so the low wording appears
        // exactly when the text is red.
        if (power in 0..100) {
            if (power >= 30) {
                "电量正常"
            } else {
                "电量过低"
            }
        }else{
            ""
        }
    }else if(deviceType == LbDeviceType.DEVICE_TYPE_NB_TC || deviceType ==  LbDeviceType.DEVICE_TYPE_NB_AC){//不显示电量描述
        ""
    }
    else {
        if (power in 0..100) {
            // For example, 5 gives the low wording, 50 is still normal and 51 gets the sufficient
            // wording.
            if (power <6) {
                "电量过低"
            }else{
                if (power <= 50) {
                    "电量正常"
                } else {
                    "电量充足"
                }
            }
        }else{
            ""
        }
    }
}

@Preview
@Composable
private fun DevicePowerViewPre(){
    XkAppTheme {
        // NB_TC yields no description, so if the view is shown, the preview has only the battery
        // icon and the charge badge.
        DevicePowerView(power = 70, LbDeviceType.DEVICE_TYPE_NB_TC, isCharge = true, deviceIterationNumber = "A")
    }
}
