/*
 * Picks, for a device category and an iteration string, the image resource and the ordered
 * check-step texts shown for a device that appears to have no power. Both methods test the same
 * LbDeviceType constants in an if/else chain, then branch on exact matches of the iteration
 * string. The first category that matches wins. Neither method stores anything, so they can be
 * called in any order. The injected application Context is used only to read the app name into two
 * of the texts.
 */
package com.valrovex.messagemodule.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.valrovex.basemodule.R as BaseR
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.messagemodule.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Hilt injects the application-scoped Context, so the view model keeps no reference to a screen.
 */
@HiltViewModel
class CheckPowerViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {
    /**
     * Returns a mipmap resource id, starting from img_check_power_button and overwriting it only
     * when a category branch matches. For example, category NB_T with "2" yields
     * img_check_power_life, while NB_T with "1" falls to that branch's else and yields
     * img_check_power_t5.
     */
    fun getDeviceNoPowerImage(deviceCategory: Int, deviceIterationNumber: String): Int {
        var drawableRes = R.mipmap.img_check_power_button
        if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T) {
            // The match is on exact strings, so "06" or " 6" does not equal "6" and ends in the
            // else branch.
            drawableRes = when (deviceIterationNumber) {
                "0", "2" -> R.mipmap.img_check_power_life
                "6" -> R.mipmap.img_check_power_t6
                "7" -> R.mipmap.img_check_power_t7
                "8" -> R.mipmap.img_check_power_t8
                else -> R.mipmap.img_check_power_t5
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_A2) {
            // For this category and the next, the iteration string is ignored.
            drawableRes = R.mipmap.img_check_power_a3
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AX) {
            drawableRes = R.mipmap.img_check_power_beacon
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN) {
            // "1" and "2" keep the same image as the default. Any other value, the empty string
            // included, selects img_check_power_button7.
            drawableRes = if (deviceIterationNumber == "1" || deviceIterationNumber == "2") {
                R.mipmap.img_check_power_button
            } else {
                R.mipmap.img_check_power_button7
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC) {
            drawableRes = R.mipmap.img_check_power_door_magnetism
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC) {
            // For this category and the two below that use the same pattern, only an exact "0"
            // picks the first image, and every other value picks the second.
            drawableRes =
                if (deviceIterationNumber == "0") R.mipmap.img_check_power_fall else R.mipmap.img_check_power_fall_2
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AR) {
            drawableRes =
                if (deviceIterationNumber == "0") R.mipmap.img_check_power_gas else R.mipmap.img_check_power_third_gas
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AW) {
            drawableRes = R.mipmap.img_check_aw
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AY) {
            drawableRes =
                if (deviceIterationNumber == "0") R.mipmap.img_check_power_smoke else R.mipmap.img_check_power_third_smoke
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC) {
            // "3" is checked before "6". Any other value uses the plain mattress image.
            drawableRes = if (deviceIterationNumber == "3") {
                R.mipmap.img_check_power_mattress_4g
            } else if (deviceIterationNumber == "6") {
                R.mipmap.img_check_power_tz
            } else {
                R.mipmap.img_check_power_mattress
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AZ) {
            drawableRes = R.mipmap.img_check_power_water_third_logging
        }
        // A category that matches no branch returns the default button image.
        return drawableRes
    }

    /**
     * Returns the step texts in display order. Every matched branch adds two entries except NB_AW,
     * which adds one. A category that matches no branch returns an empty list, so the caller must
     * handle a screen with no steps.
     */
    fun getDeviceDesc(deviceCategory: Int, deviceIterationNumber: String): List<String> {
        // A new list is built on each call, so what a caller does with one result does not reach
        // later calls.
        val data: MutableList<String> = ArrayList()
        if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T) {
            // Several cases add identical text: "0" and "2" share theirs, as do "6" and "7". "1",
            // "3", "4" and "5" share the else branch's text.
            when (deviceIterationNumber) {
                "0" -> {
                    // This first entry refers the user to step 2, so the order of the two add
                    // calls must be kept.
                    data.add("若指示灯无闪烁，更换电池后再试，仍无闪烁请联系厂家。若指示灯闪烁请查看第2步")
                    data.add("在“我的-添加设备”中找到活动探测器重新绑定，若不能绑定，请联系厂家。若能绑定说明设备正常。")
                }

                "1", "3", "4", "5" -> {
                    data.add("若无滴滴提示声，更换电池后再试；若仍无滴滴提示声，请联系厂家。")
                    data.add("若有滴滴提示声说明设备正常。")
                }

                "2" -> {
                    data.add("若指示灯无闪烁，更换电池后再试，仍无闪烁请联系厂家。若指示灯闪烁请查看第2步")
                    data.add("在“我的-添加设备”中找到活动探测器重新绑定，若不能绑定，请联系厂家。若能绑定说明设备正常。")
                }

                "6" -> {
                    data.add("若无“正在报警”提示声、指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若仍无语音提示、指示灯不亮，请联系厂家。")
                    data.add("若有“正在报警”提示声，且红色指示灯常亮，说明设备正常。")
                }

                "7" -> {
                    data.add("若无“正在报警”提示声、指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若仍无语音提示、指示灯不亮，请联系厂家。")
                    data.add("若有“正在报警”提示声，且红色指示灯常亮，说明设备正常。")
                }

                "8" -> {
                    data.add("请检查设备电源是否正常供电，若正常供电，请检测设备指示灯是否闪烁，若设备指示灯不亮，请联系厂家。")
                    data.add("若设备指示灯闪烁，说明设备正常。")
                }

                else -> {
                    data.add("若无滴滴提示声，更换电池后再试；若仍无滴滴提示声，请联系厂家。")
                    data.add("若有滴滴提示声说明设备正常。")
                }
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_A2) {
            data.add("若无“正在报警”提示声、指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若仍无语音提示、指示灯不亮，请联系厂家。")
            data.add("若有“正在报警”提示声，且红色指示灯常亮，说明设备正常。")
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AX) {
            data.add("若指示灯无闪烁，更换电池后再试，仍无闪烁请联系厂家。若指示灯闪烁请查看第2步。")
            data.add("在“我的-添加设备”中找到客厅定位信标重新绑定，若不能绑定，请联系厂家。若能绑定说明设备正常。")
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN) {
            // Unlike the image lookup, this category's texts do not depend on the iteration
            // string.
            data.add("若无滴滴提示声，更换电池后再试；若仍无滴滴提示声，请联系厂家。")
            data.add("若有滴滴提示声说明设备正常。")
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC) {
            data.add("短按侧面按键，设备长“滴”一声，同时红、绿、黄灯闪烁一次，说明设备正常。")
            data.add("若无红灯闪烁，请联系厂家。")
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC) {
            if (deviceIterationNumber == "0") {
                data.add("若无“正在报警”提示声、指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若仍无语音提示、指示灯不亮，请联系厂家。")
                data.add("若有“正在报警”提示声，且红色指示灯常亮，说明设备正常。")
            } else {
                data.add("请检查设备上的红色指示灯，若指示灯不亮，请检查220V电源插头和设备供电接口是否插紧；若插紧后指示灯仍不亮，请联系厂家。")
                data.add("若设备红色指示灯常亮，请将设备重新插电，若指示灯仍常亮，请联系厂家。")
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AR) {
            if (deviceIterationNumber == "0") {
                data.add("若设备正常供电，无滴滴提示声请联系厂家。")
                data.add("若有滴滴提示声说明设备正常。")
            } else {
                data.add("长按顶面按键，设备发出“滴、滴、滴”声，说明设备正常。")
                data.add("若无“滴、滴、滴”声，请联系厂家。")
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AY) {
            if (deviceIterationNumber == "0") {
                data.add("若无滴滴提示声，更换电池后再试；若仍无滴滴提示声，请联系厂家。")
                data.add("若有滴滴提示声说明设备正常。")
            } else {
                data.add("短按正面按键，设备发出“滴、滴、滴”声，说明设备正常。")
                data.add("若无“滴、滴、滴”声，请联系厂家。")
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AW) {
            data.add("检查温湿度显示器屏幕是否有数字显示，若有则说明设备正常，若无更换电池后再试，若仍无数字显示，请联系厂家。")
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC) {
            if (deviceIterationNumber == "3") {
                data.add("请检查220V电源插头和设备供电接口是否插紧；若电源指示灯仍不亮，请联系厂家。")
                // The app name is read twice through getString. replace removes every
                // case-sensitive "Beta" substring, so a name such as "XBeta" appears as "X" in the
                // text.
                data.add(
                    ("若电源指示灯亮，4G信号灯显示红灯闪烁，请检查控制盒背面的SIM卡是否松动；若4G信号灯显示绿灯常亮，请利用"
                            + context.getString(BaseR.string.app_name).replace("Beta", "")
                            + "App重新绑定，绑定后，躺在床垫上方5-10分钟，查看"
                            + context.getString(BaseR.string.app_name).replace("Beta", "")
                            + "App守护界面是否有心率、呼吸数据，若有说明设备正常，若无，请联系厂家。")
                )
            } else if (deviceIterationNumber == "6") {
                // This branch has fixed text and does not use the Context.
                data.add("请检查设备电源是否正常供电，若正常供电，请检查设备连接的WiFi是否能正常上网，若可以正常上网，请重启设备，并重新绑定。")
                data.add("若重新绑定后，设备依旧无法上报数据，请联系厂家。")
            } else {
                data.add("请检查220V电源插头和设备供电接口是否插紧；若电源指示灯仍不亮，请联系厂家。")
                data.add(
                    ("若电源指示灯亮，WiFi指示灯不亮，请利用"
                            + context.getString(BaseR.string.app_name).replace("Beta", "")
                            + "App重新绑定，绑定后，躺在床垫上方5-10分钟，查看"
                            + context.getString(BaseR.string.app_name).replace("Beta", "")
                            + "App守护界面是否有心率、呼吸数据，若有说明设备正常，若无请联系厂家。")
                )
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AZ) {
            // Uses the same two texts as NB_MC.
            data.add("短按侧面按键，设备长“滴”一声，同时红、绿、黄灯闪烁一次，说明设备正常。")
            data.add("若无红灯闪烁，请联系厂家。")
        }
        // The result is exposed as a read-only List, although the object behind it is the mutable
        // ArrayList.
        return data
    }
}
