/*
 * Lists the model code and generation pairs that carry a power-on flag, using the model codes from
 * LbBleTypeConfig.
 */
package com.valrovex.library_device.config

/**
 * 根据 机型+代数 的组合来确定是否含有开机标志
 */
internal enum class PowerOnFlagEnum(private val devType:Int,private val generation:String) {
    NBT3(51,"3"),
    NBT5(51,"5"),
    NBT6(51,"6"),
    NBT7(51,"7"),
    NBAN2(49,"2"),
    NBAN5(49,"5"),
    NBAN7(49,"7"),
    NBAN70(49,"71"),
    NBAX5(50,"5"),
    NBA3(54,"3"),
    NBTC0(5,"0");

    companion object {
        /**
         * Both values must match exactly: (49, "71") gives true, while (49, "70") gives false.
         */
        fun isHavePowerOnFlag(devType: Int, generation: String): Boolean {
            return values().any { it.devType == devType && it.generation == generation }
        }
    }
}
