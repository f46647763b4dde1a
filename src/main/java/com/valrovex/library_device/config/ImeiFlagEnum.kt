/*
 * Lists the device-type and generation pairs that count as IMEI types, and isImeiOnFlag answers
 * with a linear scan whether a given pair is listed.
 */
package com.valrovex.library_device.config

/**
 * Only the devType and generation pair matters, not the entry names, e.g. (49, "5") is listed but
 * (49, "3") is not.
 */
enum class ImeiFlagEnum(private val devType: Int, private val generation: String) {
    NBA2(54, "2"),
    NBA3(54, "3"),
    NBAN0(49, "0"),
    NBAN2(49, "2"),
    NBAN5(49, "5"),
    NBTC0(5, "0"),
    NBTC2(5, "2"),
    NBT3(51, "3"),
    NBT5(51, "5"),
    NBT6(51, "6"),
    NBT7(51, "7"),
    NBR0(192, "0"),
    NBWT0(176, "0"),
    NBWT2(176, "2"),
    NBWT3(176, "3"),
    NBWR0(1, "0"),
    NBWR2(1, "2"),
    NBWR3(1, "3"),
    NBWH0(2, "0"),
    NBWH1(2, "1"),
    NBWH3(2, "3"),
    NBR3(192, "3");

    companion object {

        /**
         * 当前设备类型及代数是否属于IMEI类型
         * @param devType Int
         * @param generation String
         * @return Boolean
         */
        fun isImeiOnFlag(devType: Int, generation: String): Boolean {
            // Both values must match exactly, and generation is compared as a string, so "03" does
            // not match "3".
            for (flags in values()) {
                if (flags.devType == devType
                        && flags.generation == generation
                ) {
                    return true
                }
            }
            return false
        }
    }
}
