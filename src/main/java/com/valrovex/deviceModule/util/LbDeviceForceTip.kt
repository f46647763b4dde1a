/*
 * Decides, from a device type code and an iteration string, whether a binding tutorial should be
 * shown, and supplies that tutorial's step-by-step text. needTip and getTips share no state and
 * are checked independently, so for NB_T with iteration "4" needTip returns true while getTips
 * returns an empty string.
 */
package com.valrovex.deviceModule.util

import com.valrovex.library_device.config.LbDeviceType

object LbDeviceForceTip {

    /**
     * 判断该设备是否需要展示敲起教程
     */
     fun needTip(deviceType:Int,deviceIterationNumber:String):Boolean{
        // This iteration "3" check runs first and overrides every per-type rule below, so NB_AN
        // with "3" gives false here.
        return if (deviceIterationNumber.equals("3") && (deviceType == LbDeviceType.DEVICE_TYPE_NB_AN ||
                    deviceType == LbDeviceType.DEVICE_TYPE_NB_MC ||
                    deviceType == LbDeviceType.DEVICE_TYPE_NB_AZ ||
                    deviceType == LbDeviceType.DEVICE_TYPE_NB_AR ||
                    deviceType == LbDeviceType.DEVICE_TYPE_NB_AY ||
                    deviceType == LbDeviceType.DEVICE_TYPE_HOLDER)
        ) {
            // 这些设备第三代不需要敲起教程
            false
        } else {
            // Reached for any iteration other than "3", and also for "3" on types outside the list
            // above.
            if(deviceType ==LbDeviceType.DEVICE_TYPE_NB_AN){
                // NB_AN with "70" gets no tutorial. Any other iteration except "3" gets one.
                return !deviceIterationNumber.equals("70")
            }
            if (deviceType ==LbDeviceType.DEVICE_TYPE_NB_AX ||
                deviceType ==LbDeviceType.DEVICE_TYPE_NB_AX3){
                return true
            }
            // NB_T is not in the "3" list, so NB_T with "3" returns true. Only "8" returns false.
            if (deviceType ==LbDeviceType.DEVICE_TYPE_NB_T){
                return !deviceIterationNumber.equals("8")
            }
            if (deviceType ==LbDeviceType.DEVICE_TYPE_NB_TC ||
                deviceType ==LbDeviceType.DEVICE_TYPE_NB_A2){
                return true
            }
            // Every other type ends here with false, including HOLDER and NB_MC.
            false
        }
    }


    /**
     * 获取设备的敲起教程展示文案
     */
    fun getTips(deviceType:Int,deviceIterationNumber:String):String{
        // The text depends only on the type, except for NB_T and NB_TC, which also switch on the
        // iteration string.
        when(deviceType){
            LbDeviceType.DEVICE_TYPE_NB_AN->{//紧急按钮
                return "1、按住SOS按键3秒，听到长滴声后松手；\n2、将手机尽量靠近求救按钮即可完成绑定。"
            }
            LbDeviceType.DEVICE_TYPE_NB_AX->{
                return "1、取下定位信标；\n2、10秒后再吸附到安装底座上；\n3、将手机靠近定位信标即可完成绑定。"
            }
            LbDeviceType.DEVICE_TYPE_NB_AX3 ->{//水浸
                return "1、取下水浸探测器；\n2、10秒后再吸附到安装底座上；\n3、将手机靠近水浸探测器即可完成绑定。"
            }
            LbDeviceType.DEVICE_TYPE_NB_T->{
                // Iterations "3" and "5" share one text, and "6" and "7" share another. Any other
                // iteration leaves this when without returning.
                when(deviceIterationNumber){
                    "2"->{//活动探测器
                        return "1、取下活动探测器；\n2、10秒后再吸附到安装底座上；\n3、将手机靠近活动探测器即可完成绑定。"
                    }
                    "3"->{//求救器
                        return "1、按住SOS按键3秒，听到长滴声后松手；\n2、将手机尽量靠近活动探测求救器即可完成绑定。"
                    }
                    "5"->{
                        return "1、按住SOS按键3秒，听到长滴声后松手；\n2、将手机尽量靠近活动探测求救器即可完成绑定。"
                    }
                    "6"->{//对讲器
                        return "1、按住SOS按键3秒，听到“滴~”后松手；\n2、将手机尽量靠近活动探测对讲器即可完成绑定。"
                    }
                    "7"->{
                        return "1、按住SOS按键3秒，听到“滴~”后松手；\n2、将手机尽量靠近活动探测对讲器即可完成绑定。"
                    }
                }
            }
            LbDeviceType.DEVICE_TYPE_NB_TC ->{//跌倒报警
                // Only "0" includes the SOS press step. Every other iteration gets the proximity
                // step alone.
                if (deviceIterationNumber.equals("0")){
                    return "1、按住SOS按键3秒，听到“滴~”后松手；\n2、将手机尽量靠近跌倒报警器即可完成绑定。"
                }else{
                    return "1、将手机尽量靠近跌倒报警器即可完成绑定。"
                }
            }
            LbDeviceType.DEVICE_TYPE_NB_A2->{//无线对讲
                return "1、按住SOS按键3秒，听到“滴~”后松手；\n2、将手机尽量靠近无线对讲分机即可完成绑定。"
            }
            else->{
                return ""
            }
        }
        // Reached only when NB_T has an iteration outside "2", "3", "5", "6" and "7".
        return ""
    }
}
