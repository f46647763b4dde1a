/*
 * Shows a help screen on checking a device's power. The outer composable reads the device category
 * and iteration number from the current back-stack entry's arguments. It then asks the view model
 * for an image and a list of step texts, and asks LbDeviceProperty for a short device name. It
 * passes these to a stateless content composable, which draws a top bar, the image and the steps.
 * The preview feeds that content composable fixed sample data.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.messagemodule.R
import com.valrovex.messagemodule.viewmodels.CheckPowerViewModel

@Composable
fun HowCheckPowerFragment(
    navHostController: NavHostController,
    model: CheckPowerViewModel = hiltViewModel(),
) {
    // remember has no keys, so each argument is read once while this composable stays in the
    // composition. A missing back-stack entry or bundle falls back to category 0.
    val deviceCategory = remember {
        navHostController.currentBackStackEntry?.arguments?.getInt("deviceCategory") ?: 0
    }
    // getString gives null for an absent key, so the elvis operator applies the "0" default.
    val deviceIterationNumber = remember {
        navHostController.currentBackStackEntry?.arguments?.getString("deviceIterationNumber")
            ?: "0"
    }
    // The result is a drawable resource id that the content composable hands to painterResource.
    val noPowerImage = remember {
        model.getDeviceNoPowerImage(deviceCategory, deviceIterationNumber)
    }
    // Each string in this list becomes one row below the image.
    val deviceDescList = remember {
        model.getDeviceDesc(deviceCategory, deviceIterationNumber)
    }
    val deviceName = remember {
        LbDeviceProperty.getDeviceNameShort(deviceCategory, deviceIterationNumber)
    }
    // Only plain values go to the content composable, so the preview can call it without Hilt or a
    // real view model.
    HowCheckPowerContent(navHostController, deviceName, noPowerImage, deviceDescList)
}

@Composable
private fun HowCheckPowerContent(
    navHostController: NavHostController,
    deviceDes: String,
    image: Int,
    descList: List<String>
) {
    // The title is the fixed prefix followed by the device name, and the start callback pops the
    // back stack.
    ScaffoldWithTopBar(
        title = "如何检查$deviceDes",
        startCallBack = { navHostController.popBackStack() }
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            // The column aligns children to the start, but this image overrides that with centre
            // alignment.
            Image(
                painter = painterResource(id = image),
                contentDescription = "图片",
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(40.dp))
            // An empty list renders no rows at all.
            descList.forEachIndexed { index, desc ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 25.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Number the steps only when there is more than one
                    if (descList.size > 1) {
                        // With two steps, the prefixes are 1、 and 2、.
                        Text(text = "${index + 1}、", color = Color.Black, fontSize = 15.sp)
                    }
                    Text(text = desc, color = Color.Black, fontSize = 15.sp)
                }
            }
        }
    }
}

@Preview
@Composable
private fun HowCheckPowerPre() {
    // Two sample steps are given so the preview shows the numbered layout.
    HowCheckPowerContent(
        navHostController = rememberNavController(),
        deviceDes = "设备",
        image = R.mipmap.img_check_power_a3,
        descList = listOf(
            "若指示灯无闪烁，更换电池后再试，仍无闪烁请联系厂家。若指示灯闪烁请查看第2步",
            "在“我的-添加设备”中找到活动探测器重新绑定，若不能绑定，请联系厂家。若能绑定说明设备正常。"
        )
    )
}
