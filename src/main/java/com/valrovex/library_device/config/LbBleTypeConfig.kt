/*
 * Defines two sets of constants for classifying devices by Bluetooth name: numeric type codes, and
 * advertised name strings in a second-generation form (hyphen after NB) and a first-generation
 * form (hyphen at the end). Several second-generation names are the start of longer ones, for
 * example NB-A begins NB-AN, NB-AW and NB-AX, so a prefix check against them gives different
 * results depending on the order the names are tried.
 */
package com.valrovex.library_device.config

/**
 * 蓝牙名称识别上下类型
 */
object LbBleTypeConfig {
    /**
     * Negative codes are kept apart from the positive per-model codes below, so they can stand for
     * all, unknown or the AC class without colliding with a model.
     */
    const val LB_BLE_ALL = -1
    const val LB_BLE_UNKNOWN = -2
    const val LB_BLE_AC = -3

    /**
     * Model codes are neither contiguous nor ordered; PowerOnFlagEnum keys on 5, 49, 50, 51 and
     * 54, which are the TC, AN, AX, T and A codes here.
     */
    const val LB_BLE_NB_TC = 5
    const val LB_BLE_NB_BTT = 170
    const val LB_BLE_NB_WT = 176
    const val LB_BLE_NB_R = 192
    const val LB_BLE_NB_T = 51
    const val LB_BLE_NB_AN = 49
    const val LB_BLE_NB_AX = 50
    const val LB_BLE_NB_A = 54
    const val LB_BLE_NB_AW = 53
    const val LB_BLE_NB_ME = 52
    const val LB_BLE_NB_JZ = 55
    const val LB_BLE_NB_AO = 57
    const val LB_BLE_NB_G = 56
    const val LB_BLE_NB_WH = 2
    const val LB_BLE_NB_WR = 1

    //NB-TC
    const val LB_BLE_NAME_NB_TC_V2 = "NB-TC"

    //NB-AN
    const val LB_BLE_NAME_NB_AN_V2 = "NB-AN"

    //NBAN 1代
    const val LB_BLE_NAME_NB_AN_V1 = "NBAN-"

    //NB-WR
    const val LB_BLE_NAME_NB_WR_V2 = "NB-WR"

    //NBWR 1代
    const val LB_BLE_NAME_NB_WR_V1 = "NBWR-"

    //NB-wt
    const val LB_BLE_NAME_NB_WT_V2 = "NB-WT"

    //NBwt 1代
    const val LB_BLE_NAME_NB_WT_V1 = "NBWT-"

    //NB-T
    const val LB_BLE_NAME_NB_T_V2 = "NB-T"

    //NBT 1代
    const val LB_BLE_NAME_NB_T_V1 = "NBT-"

    //NB-AW
    const val LB_BLE_NAME_NB_AW_V2 = "NB-AW"

    //NBAW 1代
    const val LB_BLE_NAME_NB_AW_V1 = "NBAW-"

    //NB-A
    const val LB_BLE_NAME_NB_A_V2 = "NB-A"

    //NBA 1代
    const val LB_BLE_NAME_NB_A_V1 = "NBA-"

    //NB-ME
    const val LB_BLE_NAME_NB_ME_V2 = "NB-ME"

    //NBME 1代
    const val LB_BLE_NAME_NB_ME_V1 = "NBME-"

    //NB-AX
    const val LB_BLE_NAME_NB_AX_V2 = "NB-AX"

    //NBAX 1代
    const val LB_BLE_NAME_NB_AX_V1 = "NBAX-"

    //NB-BTT
    const val LB_BLE_NAME_NB_BTT_V2 = "NB-BTT"

    //NBBTT 1代
    const val LB_BLE_NAME_NB_BTT_V1 = "NBBTT-"

    //NB-G 2.0
    const val LB_BLE_NAME_NB_G_V2 = "NB-G"

    //NB-JZ 2.0
    const val LB_BLE_NAME_NB_JZ_V2 = "NB-JZ"

    //NB-AO 2.0
    const val LB_BLE_NAME_NB_AO_V2 = "NB-AO"

    //NB-WH 2.0
    const val LB_BLE_NAME_NB_WH_V2 = "NB-WH"

    //NB-R 蓝牙名称
    const val LB_BLE_NAME_NB_R_V2 = "NB-R"

    //NBR 1代
    const val LB_BLE_NAME_NB_R_V1 = "NBR-"

}
