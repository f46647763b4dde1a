/*
 * Turns a device's integer type plus its iteration-number string into a display name, small and
 * large icon resource ids and a charging flag. It also converts between three numbering schemes:
 * device type, a Bluetooth type code and a firmware type code. Every function is a stateless
 * member of the companion object, so calls can come in any order. The name and icon lookups are
 * long if/else chains on devType, with iteration-number overrides inside each branch and a default
 * when nothing matches. The firmware helpers chain the converters: firmware code to Bluetooth
 * code, then to device type, then to a name.
 */
package com.valrovex.library_device.config

import com.valrovex.library_device.R

/**
 * Holds no instance state; all members live in the companion object, so callers use
 * LbDeviceProperty.getDeviceName(...) and the others without creating an instance.
 */
class LbDeviceProperty {

    companion object{

        /**
         * 获取设备显示名称
         */
        fun getDeviceName(devType: Int, deviceIterationNumber: String, defaultName: String = "未知设备"): String {
            // name starts as defaultName and is overwritten by at most one devType branch; a
            // devType that matches no branch returns defaultName unchanged, e.g. "未知设备" when the
            // caller omits the argument.
            var name = defaultName
            // Iteration numbers are compared as exact strings, so "3" matches but " 3" or "03"
            // fall through to the branch's base name.
            if (devType == LbDeviceType.DEVICE_TYPE_NB_WR) {
                name = "监护手表"
                // Only iteration "3" appends the suffix; any other value, including "", keeps
                // plain "监护手表".
                if ("3" == deviceIterationNumber) {
                    name = name + "(通话版)"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AN) {
                // NB_AN, NB_AR, NB_AY and NB_AZ follow one pattern: iteration "3" appends "(433)"
                // to the base name, and every other iteration keeps the base name.
                name = "求救按钮"
                if ("3" == deviceIterationNumber) {
                    name = name + "(433)"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_G) {
                // This branch and several below ignore the iteration number entirely and always
                // give one fixed name.
                name = "输液报警器"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WT) {
                // The base name covers every iteration except "2" and "3", which replace it
                // outright rather than appending a suffix.
                name = "求救定位器"
                if ("3" == deviceIterationNumber) {
                    name = "跌倒报警胸牌(通话版)"
                } else if ("2" == deviceIterationNumber) {
                    name = "跌倒报警胸牌"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WH) {
                name = "定位手环"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AX) {
                name = "定位信标"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_T) {
                name = "活动探测器"
                // The else branch is empty, so unlisted iterations such as "1" or "" keep "活动探测器".
                // Iterations "6" and "7" share one name, as do "3" and "5".
                when (deviceIterationNumber) {
                    "6" -> {
                        name = "活动探测对讲器"
                    }
                    "7" -> {
                        name = "活动探测对讲器"
                    }
                    "3" -> {
                        name = "活动探测求救器"
                    }
                    "5" -> {
                        name = "活动探测求救器"
                    }
                    "8" -> {
                        name = "AI智能语音报警器"
                    }
                    else -> {
                    }
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_R) {
                name = "护工手表"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AX3) {
                name = "水浸探测器"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_TC) {
                name = "跌倒报警器"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_ME) {
                // Only iteration "1" changes this name; all other values keep "门灯".
                name = "门灯"
                if ("1" == deviceIterationNumber) {
                    name = "声光门灯"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AW) {
                name = "温湿度显示器"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_A2 || devType == LbDeviceType.DEVICE_TYPE_NB_A1) {
                name = if ("3" == deviceIterationNumber || "2" == deviceIterationNumber) {
                    "无线对讲分机"
                } else {
                    "IP网络床位分机"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_I) {
                // Iterations "1" and "4" pick two distinct blood pressure meter names; every other
                // value, including "", yields the third name.
                name = if (deviceIterationNumber == "1") {
                    "欧姆龙血压计"
                } else if (deviceIterationNumber == "4") {
                    "鱼跃血压计"
                } else {
                    "来邦血压计"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AR) {
                name = "燃气探测器"
                if ("3" == deviceIterationNumber) {
                    name = name + "(433)"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AY) {
                name = "烟雾探测器"
                if ("3" == deviceIterationNumber) {
                    name = name + "(433)"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AC) {
                // The when below replaces this base name for "0", "2", "3", "5" and "6"; it has no
                // else, so any other iteration, e.g. "1", keeps "心率呼吸监护垫".
                name = "心率呼吸监护垫"
                when (deviceIterationNumber) {
                    "2" -> {
                        name = "心率呼吸监护带（WiFi版）"
                    }
                    "3" -> {
                        name = "心率呼吸监护垫（4G版）"
                    }
                    "5" -> {
                        name = "心率呼吸监护垫（蓝牙版）"
                    }
                    "6" -> {
                        name = "体征监护仪"
                    }
                    "0" -> {
                        name = "心率呼吸监护垫（WiFi版）"
                    }
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AG) {
                name = "智能拐杖"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_MC) {
                // "3" and "1" each get their own name; any other iteration, including "", gives
                // "智能门磁".
                name = if (deviceIterationNumber == "3") {
                    "智能门磁(433)"
                } else if (deviceIterationNumber == "1") {
                    "智能门锁"
                } else {
                    "智能门磁"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AT) {
                name = "血糖仪"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WR1D) {
                // The iteration number is not checked here, so the "(通话版)" suffix is part of the
                // fixed name and getDeviceNameShort strips it as well.
                name = "监护手表(通话版)"
            }
            else if (devType == LbDeviceType.DEVICE_TYPE_DS_WR) {
                name = "监护手表"
            }else if (devType == LbDeviceType.DEVICE_TYPE_NB_AZ) {
                // NB_AZ and NB_AX3 both produce "水浸探测器"; only NB_AZ adds "(433)" for iteration
                // "3".
                name = "水浸探测器"
                if ("3" == deviceIterationNumber) {
                    name = name + "(433)"
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_HOLDER){
                name = "无线呼叫器"
            } else if (devType == LbDeviceType.DEVICE_TYPE_CAMERA){
                name = "摄像头"
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_4) {
                name = "无线对讲分机"
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_5) {
                name = "智能药盒"
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_6) {
                name = "小度智能屏"
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_7) {
                name = "智能床"
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_8) {
                name = "定位手环"
            }else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_1) {
                name = "防走失设备"
            }else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_2) {
                name = "防走失标签"
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WT1D) {
                name = "求救定位器"
            }

            return name
        }

        /**
         * 获取精简设备名称
         */
        fun getDeviceNameShort(devType: Int, deviceIterationNumber: String): String {
            // Calls getDeviceName with its default name, then removes every "(通话版)" substring. For
            // example, NB_WR with "3" gives "监护手表(通话版)" and then "监护手表", and NB_WT with "3" gives
            // "跌倒报警胸牌". Names without the substring come back unchanged.
            return getDeviceName(devType,deviceIterationNumber).replace("(通话版)","")
        }

        /**
         * 获取设备小图标
         */
        fun getDeviceSmallIcon(devType: Int, deviceIterationNumber: String): Int {
            // Returns a mipmap resource id; icon_unknown_l is the result for any devType not
            // listed and for several listed types that assign it explicitly.
            var icon = R.mipmap.icon_unknown_l

            if (devType == LbDeviceType.DEVICE_TYPE_NB_WR) {
                icon = R.mipmap.icon_nb_wr_l
                if ("3" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_wr3_l
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_DS_WR) {
                // DS_WR starts with icon_nb_wr5_l; iteration "6" selects icon_nb_wr7_l and "7"
                // selects icon_nb_wr6_l. The when has no else, so every other iteration keeps the
                // wr5 icon.
                icon = R.mipmap.icon_nb_wr5_l
                when (deviceIterationNumber) {
                    "6" -> {
                        icon = R.mipmap.icon_nb_wr7_l
                    }
                    "7" -> {
                        icon = R.mipmap.icon_nb_wr6_l
                    }
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AN) {
                icon = R.mipmap.icon_nb_an_l
                // In the small-icon lookup three iteration strings, "7", "71" and "70", share the
                // an7 icon.
                if ("7" == deviceIterationNumber || "71" == deviceIterationNumber || "70" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_an7_l
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_G) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WT) {
                icon = R.mipmap.icon_nb_wt_l
                // Iterations "3" and "2" both pick icon_nb_wt3_l through separate branches; other
                // iterations keep icon_nb_wt_l.
                if ("3" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_wt3_l
                } else if (
                    "2" == deviceIterationNumber
                ) {
                    icon = R.mipmap.icon_nb_wt3_l
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WH) {
                icon = R.mipmap.icon_nb_wh_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AX) {
                icon = R.mipmap.icon_nb_ax_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_T) {
                icon = R.mipmap.icon_nb_t_l
                // The empty "2" and "0" branches are required: without them those values would
                // reach else and be replaced by icon_unknown_l. So NB_T with "0" keeps
                // icon_nb_t_l, while "1" or "" ends with the unknown icon even though
                // getDeviceName gives those a real name.
                when (deviceIterationNumber) {
                    "2" -> {
                    }
                    "0" -> {
                    }
                    "3" -> {
                        icon = R.mipmap.icon_nb_t3_l
                    }
                    "5" -> {
                        icon = R.mipmap.icon_nb_t3_l
                    }
                    "6" -> {
                        icon = R.mipmap.icon_nb_t6_l
                    }
                    "7" -> {
                        icon = R.mipmap.icon_nb_t7_l
                    }
                    "8" -> {
                        icon = R.mipmap.icon_nb_t8_l
                    }
                    else -> {
                        icon = R.mipmap.icon_unknown_l
                    }
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_A2) {
                // Only NB_A2 gets a dedicated icon here; NB_A1, which shares names with A2 in
                // getDeviceName, gets icon_unknown_l further down.
                icon = R.mipmap.icon_nb_a3_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_R) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AX3) {
                icon = R.mipmap.icon_nb_ax3_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_TC) {
                // The if/else is an expression, so any iteration other than "0", "2" or "3" is
                // assigned icon_unknown_l rather than a type-specific default.
                icon = if ("0" == deviceIterationNumber) {
                    R.mipmap.icon_nb_tc0_l
                } else if ("2" == deviceIterationNumber) {
                    R.mipmap.icon_nb_tc2_l
                } else if ("3" == deviceIterationNumber) {
                    R.mipmap.icon_nb_tc3_l
                } else {
                    R.mipmap.icon_unknown_l
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_ME) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AW) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_A1) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_I) {
                // There is no base icon for this type; the when chooses for "0", "1", "2" and "4",
                // and all other iterations get icon_unknown_l.
                icon = when (deviceIterationNumber) {
                    "2" -> {
                        R.mipmap.icon_nb_i_l
                    }
                    "0" -> {
                        R.mipmap.icon_nb_i7_l
                    }
                    "4" -> {
                        R.mipmap.img_bind_yy_sphy
                    }
                    "1" -> {
                        R.mipmap.icon_nb_i6_l
                    }
                    else -> {
                        R.mipmap.icon_unknown_l
                    }
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AR) {
                icon = R.mipmap.icon_nb_ar_l
                if (deviceIterationNumber == "3") {
                    icon = R.mipmap.icon_nb_ar_l_3
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AY) {
                icon = R.mipmap.icon_nb_ay_l
                if (deviceIterationNumber == "3") {
                    icon = R.mipmap.icon_nb_ay_l_3
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AC) {
                // Only "2" and "6" override the base icon; the other iterations that getDeviceName
                // distinguishes ("0", "3", "5") keep icon_nb_ac_l.
                icon = R.mipmap.icon_nb_ac_l
                if ("2" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_ac3_l
                } else if ("6" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_tz_l
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AG) {
                icon = R.mipmap.icon_nb_ag_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_MC) {
                icon = R.mipmap.icon_nb_mc_l
                // Mirrors the name lookup: "3" and "1" each get their own icon, and everything
                // else keeps icon_nb_mc_l.
                if (deviceIterationNumber == "3") {
                    icon = R.mipmap.icon_nb_mc_l_3
                } else if (deviceIterationNumber == "1") {
                    icon = R.mipmap.icon_nb_smart_lock_l
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AT) {
                icon = R.mipmap.icon_nb_at_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WR1D) {
                icon = R.mipmap.icon_nb_wr1d_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WT1D) {
                icon = R.mipmap.icon_nb_wt1d_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AZ) {
                icon = R.mipmap.icon_nb_az_l
                if ("3" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_az_l_3
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_HOLDER){
                icon = R.mipmap.icon_nb_lineless_caller
            } else if (devType == LbDeviceType.DEVICE_TYPE_CAMERA){
                icon = R.mipmap.icon_nb_tplink_camera_s
            }else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_4) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_5) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_6) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_7) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_8) {
                icon = R.mipmap.icon_unknown_l
            }else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_1) {
                icon = R.mipmap.icon_unknown_l
            }else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_2) {
                icon = R.mipmap.icon_unknown_l
            }

            return icon
        }


        /**
         * 获取设备大图标
         */
        fun getDeviceLargeIcon(devType: Int, deviceIterationNumber: String): Int {
            // Same branch order and iteration checks as getDeviceSmallIcon, but many branches pick
            // a separate resource. Where no other variant is chosen, a branch returns the same
            // resource as the small lookup, e.g. for NB_AX, NB_AG or NB_TC.
            var icon = R.mipmap.icon_unknown_l

            if (devType == LbDeviceType.DEVICE_TYPE_NB_WR) {
                icon = R.mipmap.icon_nb_wr_l
                if ("3" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_wr3_s
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_DS_WR) {
                icon = R.mipmap.icon_nb_wr5_s
                when (deviceIterationNumber) {
                    "6" -> {
                        icon = R.mipmap.icon_nb_wr7_s
                    }
                    "7" -> {
                        icon = R.mipmap.icon_nb_wr6_s
                    }
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AN) {
                icon = R.mipmap.icon_nb_an_s
                // In this lookup only "7" and "71" select the an7 resource; "70" keeps
                // icon_nb_an_s.
                if ("7" == deviceIterationNumber || "71" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_an7_s
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_G) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WT) {
                icon = R.mipmap.icon_nb_wt_s
                if ("3" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_wt3_s
                } else if (
                    "2" == deviceIterationNumber
                ) {
                    icon = R.mipmap.icon_nb_wt3_s
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WH) {
                icon = R.mipmap.icon_nb_wh_s
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AX) {
                icon = R.mipmap.icon_nb_ax_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_T) {
                icon = R.mipmap.icon_nb_t_l
                // As in the small lookup, the empty "2" and "0" branches keep icon_nb_t_l; only
                // "7" switches to an _s resource here.
                when (deviceIterationNumber) {
                    "2" -> {
                    }
                    "0" -> {
                    }
                    "3" -> {
                        icon = R.mipmap.icon_nb_t3_l
                    }
                    "5" -> {
                        icon = R.mipmap.icon_nb_t3_l
                    }
                    "6" -> {
                        icon = R.mipmap.icon_nb_t6_l
                    }
                    "7" -> {
                        icon = R.mipmap.icon_nb_t7_s
                    }
                    "8" -> {
                        icon = R.mipmap.icon_nb_t8_l
                    }
                    else -> {
                        icon = R.mipmap.icon_unknown_l
                    }
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_A2) {
                icon = R.mipmap.icon_nb_a3_s
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_R) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AX3) {
                icon = R.mipmap.icon_nb_ax3_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_TC) {
                icon = if ("0" == deviceIterationNumber) {
                    R.mipmap.icon_nb_tc0_l
                } else if ("2" == deviceIterationNumber) {
                    R.mipmap.icon_nb_tc2_l
                } else if ("3" == deviceIterationNumber) {
                    R.mipmap.icon_nb_tc3_l
                } else {
                    R.mipmap.icon_unknown_l
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_ME) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AW) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_A1) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_I) {
                // Iterations "0" and "4" return _s resources, while "2" and "1" return the same
                // resources as the small lookup.
                icon = when (deviceIterationNumber) {
                    "2" -> {
                        R.mipmap.icon_nb_i_l
                    }
                    "0" -> {
                        R.mipmap.icon_nb_i7_s
                    }
                    "4" -> {
                        R.mipmap.img_bind_yy_sphy_s
                    }
                    "1" -> {
                        R.mipmap.icon_nb_i6_l
                    }
                    else -> {
                        R.mipmap.icon_unknown_l
                    }
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AR) {
                icon = R.mipmap.icon_nb_ar_s
                if (deviceIterationNumber == "3") {
                    icon = R.mipmap.icon_nb_ar_s_3
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AY) {
                // AY starts from the _l resource and switches to an _s resource only for iteration
                // "3"; AZ below follows the same pattern, while AR above uses _s resources in both
                // cases.
                icon = R.mipmap.icon_nb_ay_l
                if (deviceIterationNumber == "3") {
                    icon = R.mipmap.icon_nb_ay_s_3
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AC) {
                icon = R.mipmap.icon_nb_ac_l
                if ("2" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_ac3_l
                } else if ("6" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_tz_s
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AG) {
                icon = R.mipmap.icon_nb_ag_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_MC) {
                icon = R.mipmap.icon_nb_mc_l
                if (deviceIterationNumber == "3") {
                    icon = R.mipmap.icon_nb_mc_s_3
                } else if (deviceIterationNumber == "1") {
                    icon = R.mipmap.icon_nb_smart_lock_s
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AT) {
                icon = R.mipmap.icon_nb_at_s
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WR1D) {
                icon = R.mipmap.icon_nb_wr1d_s
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WT1D) {
                icon = R.mipmap.icon_nb_wt1d_s
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AZ) {
                icon = R.mipmap.icon_nb_az_l
                if ("3" == deviceIterationNumber) {
                    icon = R.mipmap.icon_nb_az_s_3
                }
            } else if (devType == LbDeviceType.DEVICE_TYPE_HOLDER){
                // HOLDER returns the same resource id from both icon lookups.
                icon = R.mipmap.icon_nb_lineless_caller
            } else if (devType == LbDeviceType.DEVICE_TYPE_CAMERA){
                icon = R.mipmap.icon_nb_tplink_camera_l
            }else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_4) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_5) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_6) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_7) {
                icon = R.mipmap.icon_unknown_l
            } else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_8) {
                icon = R.mipmap.icon_unknown_l
            }else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_1) {
                icon = R.mipmap.icon_unknown_l
            }else if (devType == LbDeviceType.DEVICE_TYPE_UNKNOWN_2) {
                icon = R.mipmap.icon_unknown_l
            }

            return icon
        }

        /**
         * 根据设备类型和迭代号判断是否为充电设备
         * @param devType LbDeviceType
         * @return Boolean
         */
        fun isChargingDevice(devType: Int,deviceIterationNumber:String): Boolean {
            // NB_T counts as charging only for iterations "6", "7" or "8". For the seven types
            // listed below the iteration is not checked, and every other devType returns false.
            // Examples: (NB_T, "3") gives false, and (NB_I, "") gives true.
            return if (devType == LbDeviceType.DEVICE_TYPE_NB_T) {
                //活动单元
                "6" == deviceIterationNumber || "7" == deviceIterationNumber || "8" == deviceIterationNumber
            } else {
                devType == LbDeviceType.DEVICE_TYPE_NB_A2 || devType == LbDeviceType.DEVICE_TYPE_NB_TC || devType == LbDeviceType.DEVICE_TYPE_NB_AC || devType == LbDeviceType.DEVICE_TYPE_NB_AT || devType == LbDeviceType.DEVICE_TYPE_NB_I || devType == LbDeviceType.DEVICE_TYPE_NB_ME || devType == LbDeviceType.DEVICE_TYPE_NB_A1
            }
        }


        /**
         * NB_AC has no branch in getLbBleType, so it is answered first with 23.
         * getLbBleTypeByFirmwareVersionType maps 23 to -3, and getDeviceType turns -3 back into
         * NB_AC. Other types go devType to Bluetooth code to firmware code, e.g. NB_WR → 1 → 6,
         * while an unmapped devType goes → -2 → -1.
         */
        fun getFirmwareVersionType(devType: Int): Int {
            if (devType == LbDeviceType.DEVICE_TYPE_NB_AC) {
                return 23
            }
            return getFirmwareVersionTypeByLbBleType(getLbBleType(devType))
        }

        /**
         * 设备类型转换为蓝牙设备类型，未知类型返回 -2
         * @param devType
         * @return
         */
        fun getLbBleType(devType: Int): Int {
            // Several types collapse onto one code: NB_AX and NB_AX3 both give 50, and NB_A2 and
            // NB_A1 both give 54. The reverse mapping in getDeviceType therefore needs the
            // iteration number to tell them apart.
            if (devType == LbDeviceType.DEVICE_TYPE_NB_WR) {
                return 1
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AN) {
                return 49
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_G) {
                return 56
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WT) {
                return 176
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_WH) {
                return 2
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AX) {
                return 50
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_T) {
                return 51
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_A2) {
                return 54
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_R) {
                return 192
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AX3) {
                return 50
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_TC) {
                return 5
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_ME) {
                return 52
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_AW) {
                return 53
            } else if (devType == LbDeviceType.DEVICE_TYPE_NB_A1) {
                return 54
            }
            // -2 is also returned for types that getDeviceName knows but that have no branch here,
            // such as NB_AC, NB_I or NB_MC.
            return -2
        }

        /**
         * Reverse of getLbBleType, plus the -3 code that stands for NB_AC. Unmatched codes,
         * including -2 and 170, yield DEVICE_TYPE_UNKOWN.
         */
        fun getDeviceType(lbBleType: Int, deviceIterationNumber: String): Int {
            return when (lbBleType) {
                1 -> {
                    LbDeviceType.DEVICE_TYPE_NB_WR
                }
                49 -> {
                    LbDeviceType.DEVICE_TYPE_NB_AN
                }
                56 -> {
                    LbDeviceType.DEVICE_TYPE_NB_G
                }
                176 -> {
                    LbDeviceType.DEVICE_TYPE_NB_WT
                }
                2 -> {
                    LbDeviceType.DEVICE_TYPE_NB_WH
                }
                // Code 50 is shared: iteration "3" gives NB_AX3 and anything else gives NB_AX. For
                // example, getLbBleType(NB_AX3) is 50, but getDeviceType(50, "1") returns NB_AX,
                // so the type survives the round trip only with a matching iteration.
                50 -> if ("3" == deviceIterationNumber) {
                    LbDeviceType.DEVICE_TYPE_NB_AX3
                } else LbDeviceType.DEVICE_TYPE_NB_AX
                51 -> {
                    LbDeviceType.DEVICE_TYPE_NB_T
                }
                54 ->
                    if ("0" == deviceIterationNumber || "1" == deviceIterationNumber || "7" == deviceIterationNumber) {
                        LbDeviceType.DEVICE_TYPE_NB_A1
                    } else LbDeviceType.DEVICE_TYPE_NB_A2
                192 -> {
                    LbDeviceType.DEVICE_TYPE_NB_R
                }
                5 -> {
                    LbDeviceType.DEVICE_TYPE_NB_TC
                }
                52 -> {
                    LbDeviceType.DEVICE_TYPE_NB_ME
                }
                53 -> {
                    LbDeviceType.DEVICE_TYPE_NB_AW
                }
                -3 -> {
                    LbDeviceType.DEVICE_TYPE_NB_AC
                }
                else -> {
                    LbDeviceType.DEVICE_TYPE_UNKOWN
                }
            }
        }

        /**
         * 获取蓝牙简单名称前缀
         */
        fun getSimpleNamePrefix(lbBleType: Int): String {
            // Codes 57 and 55 have prefixes here but no device type in getDeviceType; unmatched
            // codes give the literal "UNKOWN" instead of null.
            return when (lbBleType) {
                1 -> {
                    "NBWR"
                }
                49 -> {
                    "NBAN"
                }
                57 -> {
                    "NBAO"
                }
                51 -> {
                    "NBT"
                }
                54 -> {
                    "NBA"
                }
                176 -> {
                    "NBWT"
                }
                2 -> {
                    "NBWH"
                }
                50 -> {
                    "NBAX"
                }
                56 -> {
                    "NBG"
                }
                5 -> {
                    "NBTC"
                }
                52 -> {
                    "NBME"
                }
                53 -> {
                    "NBAW"
                }
                192 -> {
                    "NBR"
                }
                170 -> {
                    "NBBTT"
                }
                55 -> {
                    "NBJZ"
                }
                else -> {
                    "UNKOWN"
                }
            }
        }

        /**
         * 能否获取蓝牙设备图片
         * lbBleType
         * deviceIterationNumber
         * 参考：getDeviceType
         */
        internal fun needUpdatePic(lbBleType: Int, deviceIterationNumber: String): Boolean {
            // True for codes 1 and 56 whatever the iteration, true for 192 only with iteration
            // "3", and false for everything else.
            return when (lbBleType) {
                1 -> {
                    true
                }
                56 -> {
                    true
                }
                192 -> "3" == deviceIterationNumber
                else -> {
                    false
                }
            }
        }

        /**
         * 获取蓝牙广播中的设备类型描述
         * 通过蓝牙广播中的设备类型ID，返回蓝牙设备类型描述
         * @param lbBleType 蓝牙设备类型ID
         * @return 蓝牙设备类型描述
         */
        internal fun getTypeDesc(lbBleType: Int): String? {
            // Covers the same codes as getSimpleNamePrefix except 57, 56 and 55, in hyphenated
            // form; unlisted codes return null, so callers must handle a null result.
            return when (lbBleType) {
                1 -> {
                    "NB-WR"
                }
                49 -> {
                    "NB-AN"
                }
                51 -> {
                    "NB-T"
                }
                54 -> {
                    "NB-A"
                }
                176 -> {
                    "NB-WT"
                }
                2 -> {
                    "NB-WH"
                }
                50 -> {
                    "NB-AX"
                }
                5 -> {
                    "NB-TC"
                }
                52 -> {
                    "NB-ME"
                }
                53 -> {
                    "NB-AW"
                }
                192 -> {
                    "NB-R"
                }
                170 -> {
                    "NB-BTT"
                }
                else -> {
                    null
                }
            }
        }


        /**
         * 通过设备类型获取固件设备类型
         * @param lbBleType Int
         * @return Int
         */
        internal fun getFirmwareVersionTypeByLbBleType(lbBleType: Int): Int {
            // For each code handled here, getLbBleTypeByFirmwareVersionType maps the result back
            // to the same code, e.g. 49 → 2 → 49, while 54 maps to itself. Unlisted codes,
            // including -2 and -3, give -1.
            return when (lbBleType) {
                1 -> {
                    6
                }
                49 -> {
                    2
                }
                56 -> {
                    7
                }
                176 -> {
                    10
                }
                2 -> {
                    17
                }
                50 -> {
                    1
                }
                51 -> {
                    3
                }
                54 ->
                    54
                192 -> {
                    15
                }
                170 -> {
                    5
                }
                5 -> {
                    18
                }
                52 -> {
                    4
                }
                53 -> {
                    9
                }
                else -> -1
            }
        }

        /**
         * 通过固件设备类型获取蓝牙设备类型，未知类型返回 -1
         * @param firmwareVersionType Int
         * @return Int
         */
        fun getLbBleTypeByFirmwareVersionType(firmwareVersionType:Int): Int {
            // Inverse of getFirmwareVersionTypeByLbBleType for its thirteen pairs, plus 23 → -3
            // for the code that getFirmwareVersionType returns for NB_AC. Any other value gives
            // -1, which the two firmware helpers below treat as unknown.
            return when (firmwareVersionType) {
                 2-> {
                    49
                }
                 6-> {
                    1
                }
                 7-> {
                    56
                }
                 10-> {
                    176
                }
                 17-> {
                    2
                }
                 1-> {
                     50
                }
                 3-> {
                    51
                }
                 54-> {
                    54
                }
                 15-> {
                    192
                }
                 5-> {
                    170
                }
                 18-> {
                    5
                }
                 4-> {
                    52
                }
                 9-> {
                    53
                }
                 23 -> {
                     -3
                 }
                else ->{
                    -1
                }
            }
        }

        /**
         * 获取固件设备名称
         * @param firmwareDeviceType
         * @param firmwareDeviceIterationNumber
         * @return String
         */
        fun getDeviceNameByFirmware(firmwareDeviceType:Int,firmwareDeviceIterationNumber:String?): String? {
            // This step rejects only -1. A valid code can still end as DEVICE_TYPE_UNKOWN in
            // getDeviceType, e.g. firmware 5 → 170, which has no device type, so the second check
            // below is also needed.
            val lbBleType = getLbBleTypeByFirmwareVersionType(firmwareDeviceType)
            return if (lbBleType != -1) {
                // A null iteration is passed as "", which matches no iteration branch, so the base
                // name results. For example, firmware 54 with null → code 54 → A2 (since "" is not
                // "0", "1" or "7") → "IP网络床位分机". Firmware 6 with "3" instead gives "监护手表(通话版)".
                val deviceType = getDeviceType(lbBleType, firmwareDeviceIterationNumber ?: "")
                if (deviceType == LbDeviceType.DEVICE_TYPE_UNKOWN) {
                    null
                } else getDeviceName(deviceType, firmwareDeviceIterationNumber ?: "")
            } else null
        }
        /**
         * 获取固件设备分类，返回结果为设备类型和设备迭代号
         * @param firmwareDeviceType
         * @param firmwareDeviceIterationNumber
         * @return Pair
         */
        fun getDeviceCategoryByFirmware(firmwareDeviceType:Int,firmwareDeviceIterationNumber:String?): Pair<String,String?>?{
            // Here only -1 leads to null; a code with no device type still returns a pair whose
            // first element is DEVICE_TYPE_UNKOWN in string form.
            val lbBleType = getLbBleTypeByFirmwareVersionType(firmwareDeviceType)
            return if (lbBleType != -1) {
                val deviceType = getDeviceType(lbBleType, firmwareDeviceIterationNumber ?: "")
                // The first element is the device type as a decimal string; the second is the
                // caller's iteration number as given, null included, not the "" used for the
                // lookup.
                Pair(deviceType.toString(),firmwareDeviceIterationNumber)
            } else null
        }

        /**
         * 是否为离线设备，目前所有设备均返回 true
         */
        fun isOfflineDevice(devType: Int,deviceIterationNumber:String) : Boolean {
            return true
        }
    }

}
