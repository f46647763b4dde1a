/*
 * Lists integer device-type codes per model in a numbering separate from the Bluetooth type codes,
 * which LbScannerFilter converts through LbDeviceProperty.getLbBleType.
 */
package com.valrovex.library_device.config

class LbDeviceType {
     companion object {
        //设备类型  : 未知设备
        val DEVICE_TYPE_UNKOWN = -2

        /**
         * Codes 0 to 16 are not a dense range; for example 3, 12 and 15 are unused.
         */
        val DEVICE_TYPE_NB_WR = 0

        val DEVICE_TYPE_NB_AN = 1

        val DEVICE_TYPE_NB_G = 2

        val DEVICE_TYPE_NB_WT = 4

        val DEVICE_TYPE_NB_WH = 5

        val DEVICE_TYPE_NB_AX = 6

        val DEVICE_TYPE_NB_T = 7

        val DEVICE_TYPE_NB_A2 = 8

        val DEVICE_TYPE_NB_R = 9

        val DEVICE_TYPE_NB_AX3 = 10


        val DEVICE_TYPE_NB_TC = 11


        val DEVICE_TYPE_NB_ME = 13

        val DEVICE_TYPE_NB_AW = 14

        val DEVICE_TYPE_NB_A1 = 16


        /**
         * Later models start at 256 and run upward one by one to 272, then skip to 275.
         */
        val DEVICE_TYPE_NB_I = 256

        val DEVICE_TYPE_NB_AR = 257

        val DEVICE_TYPE_NB_AY = 258 //NB-AY

        val DEVICE_TYPE_NB_AC = 259//空调

        val DEVICE_TYPE_NB_AG = 260 //NB-AG

        val DEVICE_TYPE_NB_MC = 261

        val DEVICE_TYPE_UNKNOWN_1 = 262 //未知设备

        val DEVICE_TYPE_UNKNOWN_2 = 263 //未知设备

        val DEVICE_TYPE_NB_AT = 264 //NB-AT

        val DEVICE_TYPE_NB_WR1D = 265 //NB-WR1D

        val DEVICE_TYPE_UNKNOWN_8 = 266 //未知设备

        val DEVICE_TYPE_NB_AZ = 267 //NB-AZ

        val DEVICE_TYPE_NB_WT1D = 268//NB-WT1D

        val DEVICE_TYPE_UNKNOWN_4 = 269 //未知设备

        val DEVICE_TYPE_UNKNOWN_5 = 270 //未知设备

        val DEVICE_TYPE_UNKNOWN_6 = 271 //未知设备

        val DEVICE_TYPE_UNKNOWN_7 = 272 //未知设备

        val DEVICE_TYPE_DS_WR = 275 //DS-WR

        /**
         * Written in hex: 0x0011 is 17 and 0x0117 is 279, so neither clashes with the decimal
         * codes above.
         */
        val DEVICE_TYPE_HOLDER = 0x0011//扫码支架

        val DEVICE_TYPE_CAMERA = 0x0117//视频通话
    }
}
