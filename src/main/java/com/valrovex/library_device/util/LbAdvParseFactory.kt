/*
 * Turns a raw advertisement plus a MAC address into an LbBleDevice, filtered by options fixed
 * through a Builder. parse decodes the bytes with ScanRecordUtil and may try a third-party beacon
 * parse first. Otherwise it runs preVerify and dispatches by lbBleType to the per-device parsers,
 * trying them in a fixed order when the type is -1. It then sets the MAC, name and connectAble,
 * and drops results that fail the boot, power, generation or IMEI filters.
 */
package com.valrovex.library_device.util

import android.text.TextUtils
import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.IBeaconUUIDs
import com.valrovex.library_device.config.ImeiFlagEnum
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.imeiValidate
import com.valrovex.library_device.config.isBootDev
import com.valrovex.library_device.config.isContainLbData
import com.valrovex.library_device.config.isLbDev
import com.valrovex.library_device.lbdev.LbAOPhone
import com.valrovex.library_device.lbdev.LbAPhone
import com.valrovex.library_device.lbdev.LbBeacon
import com.valrovex.library_device.lbdev.LbButton
import com.valrovex.library_device.lbdev.LbFallSos
import com.valrovex.library_device.lbdev.LbInfusionDisplay
import com.valrovex.library_device.lbdev.LbJZ
import com.valrovex.library_device.lbdev.LbLamp
import com.valrovex.library_device.lbdev.LbLaunchBoard
import com.valrovex.library_device.lbdev.LbProbe
import com.valrovex.library_device.lbdev.LbRecSos
import com.valrovex.library_device.lbdev.LbSosBeacon
import com.valrovex.library_device.lbdev.LbTemphum
import com.valrovex.library_device.lbdev.LbWatch
import com.valrovex.library_device.lbdev.LbWristband

class LbAdvParseFactory private constructor(builder: Builder) {
    private val lbBleType: Int
    private val isOnlyConnect :Boolean
    private val abandonBoot :Boolean
    private val abandonThird :Boolean
    private val limitPower : Int
    private val generations: Array<String>
    /**
     * Copied from Builder.imeiVerify in init.
     */
    private var imeiVerifyFlag = true

    companion object {
        /**
         * Manufacturer IDs used by every device parser as keys for getManufacturerSpecificData:
         * one for the advertising record and one for the scan response.
         */
        const val ADV_RECORD = 0x424c
        const val ADV_RESPONSE = 0x424d

    }

    /**
     * Defaults: a type of -1 tries every parser, the third-party path is off, a power limit of 0
     * keeps all devices, IMEI checking is on, and an empty generations array disables the
     * generation filter.
     */
    class Builder{
        var devType = -1
        var isOnlyConnect = false
        var abandonBoot = false
        var abandonThird = true
        var limitPower = 0
        var imeiVerify = true
        var generations :Array<String> = arrayOf()

        /**
         * 设置扫描设备的类型
         */
        fun setLbBleType(type: Int):Builder{
            devType = type
            return this
        }

        /**
         * 设置仅连接
         */
        fun setOnlyConnect_2(flag: Boolean): Builder {
            isOnlyConnect = flag
            return this
        }

        /**
         * 设置不接收开机广播
         */
        fun abandonBoot(flag: Boolean): Builder {
            abandonBoot = flag
            return this
        }

        /**
         * 设置不接收第三方设备,或支持蓝牙信标设备类型
         */
        fun abandonThird(flag: Boolean): Builder {
            abandonThird = flag
            return this
        }

        /**
         * 设置扫描时的电量阈值
         */
        fun setLimitPower_2(power: Int): Builder {
            // Clamps the value to 0..100, so 150 becomes 100 and -5 becomes 0.
            limitPower = when {
                power > 100 -> {
                    100
                }
                power < 0 -> {
                    0
                }
                else -> {
                    power
                }
            }
            return this
        }

        /**
         * 只接收这种二数硬件版本号的设备
         */
        fun setGeneration(vararg value:String):Builder{
            // Generations are compared with deviceIterationNumber by string equality.
            generations = arrayOf(*value)
            return this
        }
        /**
         * 设置是否关注无串号
         */
        fun setImeiVerify_2(flag:Boolean):Builder{
            imeiVerify = flag
            return this
        }

        /**
         * The builder's values are read once in init.
         */
        fun build(): LbAdvParseFactory {
            return LbAdvParseFactory(this)
        }
    }

    init {
        this.lbBleType = builder.devType
        this.isOnlyConnect = builder.isOnlyConnect
        this.abandonBoot = builder.abandonBoot
        this.abandonThird = builder.abandonThird
        this.limitPower = builder.limitPower
        this.generations = builder.generations
        imeiVerifyFlag = builder.imeiVerify
    }

    /**
     * Returns null for any exception, including those thrown by the device parsers.
     */
    fun parse(record: ByteArray?, mac: String): LbBleDevice? {
        try {
            // 广播数据
            val util = ScanRecordUtil.parseFromBytes(record)
            var device: LbBleDevice? = null
            // Only type 50 has a third-party parser. A result whose uuid passes
            // IBeaconUUIDs.isValidUuid is discarded, so it goes through the normal path instead.
            if (!abandonThird) {
                device = getBaseThirdDevice(util)
                if (device != null && IBeaconUUIDs.isValidUuid(device.uuid)) {
                    device = null
                }
            }
            if (device == null) {
                // preVerify guards only the normal path, never a kept third-party result.
                if (!preVerify(util, mac)) {
                    return null
                }

                device = getBaseDevice(util)
            }
            val myDevice = device ?: return null

            myDevice.mac = mac

            // With no advertised name, the name is built from the type description, the generation
            // and the version, and the device is marked not connectable.
            if (TextUtils.isEmpty(util.deviceName)) {
                // 无设备名时用类型描述、代数和版本拼接设备名
                myDevice.deviceName = LbDeviceProperty.getTypeDesc(myDevice.lbBleType) + myDevice.deviceIterationNumber + myDevice.version
                myDevice.connectAble = false
            } else {
                myDevice.deviceName = util.deviceName ?: ""
                myDevice.connectAble = true
            }

            // Boot results are dropped only after the name has been set, which matters only
            // because null is returned.
            if (abandonBoot && myDevice.isBoot) {
               return null
            }
            // The values 255 and -1 skip the power threshold. Example: with limitPower 20, power
            // 15 is rejected while 255 is kept.
            if (myDevice.power != 255 && myDevice.power != -1) {
                if (myDevice.power < limitPower) {
                    return null
                }
            }
            // The generation filter is skipped for third-party devices.
            if (!myDevice.isThird) {
                if (generations.isNotEmpty()) {
                    if (generations.none { it == myDevice.deviceIterationNumber }) {
                        return null
                    }
                }
            }
            // An IMEI is required only for non-boot devices whose type and generation ImeiFlagEnum
            // flags, and it must pass imeiValidate.
            if (imeiVerifyFlag) {
                if (!myDevice.isBoot) {
                    if (ImeiFlagEnum.isImeiOnFlag(myDevice.lbBleType, myDevice.deviceIterationNumber)) {
                        if (myDevice.imei == null || !imeiValidate(myDevice.imei)) {
                            return null
                        }
                    }
                }
            }

            return myDevice
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Rejects nameless records in connect-only mode and MACs that isLbDev refuses. Recognized
     * manufacturer data passes. Without it, only a boot name passes, and only when boot broadcasts
     * are accepted.
     */
    private fun preVerify(scanRecordUtil: ScanRecordUtil, mac: String): Boolean {
        val recordData = scanRecordUtil.getManufacturerSpecificData(ADV_RECORD)
        //仅连接时过滤掉name为空的,过滤掉mac不符的,以及不含厂商数据且非开机广播的
        if (scanRecordUtil.deviceName == null && isOnlyConnect) {
            return false
        }
        if (!isLbDev(mac)) {
            return false
        }
        return if (isContainLbData(recordData)) {
            true
        } else !abandonBoot && isBootDev(scanRecordUtil.deviceName)
    }

    private fun getBaseDevice(scanRecordUtil: ScanRecordUtil): LbBleDevice? {

        // A known type code calls its single parser. -1 tries every parser in turn, and any other
        // value returns null.
        return if (lbBleType == 1) {
            LbWatch.parse(scanRecordUtil)
        } else if (lbBleType == 49) {
            LbButton.parse(scanRecordUtil)
        } else if (lbBleType == 2) {
            LbWristband.parse(scanRecordUtil)
        } else if (lbBleType == 50) {
            LbBeacon.parse(scanRecordUtil)
        } else if (lbBleType == 51) {
            LbProbe.parse(scanRecordUtil)
        } else if (lbBleType == 53) {
            LbTemphum.parse(scanRecordUtil)
        } else if (lbBleType == 54) {
            LbAPhone.parse(scanRecordUtil)
        } else if (lbBleType == 176) {
            LbSosBeacon.parse(scanRecordUtil)
        } else if (lbBleType == 52) {
            LbLamp.parse(scanRecordUtil)
        } else if (lbBleType == 192) {
            LbRecSos.parse(scanRecordUtil)
        } else if (lbBleType == 170) {
            LbLaunchBoard.parse(scanRecordUtil)
        } else if (lbBleType == 5) {
            LbFallSos.parse(scanRecordUtil)
        } else if (lbBleType == 57) {
            LbAOPhone.parse(scanRecordUtil)
        } else if (lbBleType == 56) {
            LbInfusionDisplay.parse(scanRecordUtil)
        } else if (lbBleType == 55) {
            LbJZ.parse(scanRecordUtil)
        } else if (lbBleType == -1) {
            //判断设备类型
            var baseDevice: LbBleDevice? = LbWatch.parse(scanRecordUtil)
            // In the -1 case the first non-null result wins, so a record accepted by several
            // parsers gets the earliest one, for example LbWatch before LbWristband.
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbButton.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbWristband.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbBeacon.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbProbe.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbTemphum.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbAPhone.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbSosBeacon.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbLamp.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbRecSos.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbLaunchBoard.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbFallSos.parse(scanRecordUtil)
            }
            if (baseDevice != null) {
                return baseDevice
            } else {
                baseDevice = LbAOPhone.parse(scanRecordUtil)
            }
            return if (baseDevice != null) {
                baseDevice
            } else {
                baseDevice = LbInfusionDisplay.parse(scanRecordUtil)
                // LbJZ is the last try. If it also returns null, the overall result is null.
                return baseDevice ?: LbJZ.parse(scanRecordUtil)
            }
        } else {
            return null
        }
    }

    /**
     * Only type 50 has a third-party parser, and every other type gives null.
     */
    private fun getBaseThirdDevice(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        //判断设备类型
        return if (lbBleType == 50) {
            LbBeacon.parseThird(scanRecordUtil)
        } else {
            null
        }
    }
}
