/*
 * Holds the accepted 16-byte iBeacon UUIDs as enum constants, and isValidUuid checks a candidate
 * against all of them by content.
 */
package com.valrovex.library_device.config

enum class IBeaconUUIDs(private val uuid: ByteArray) {
    UUID1(
        byteArrayOf(
            0x19,
            0x18,
            0xFC.toByte(),
            0x80.toByte(),
            0xB1.toByte(),
            0x11,
            0x34,
            0x41,
            0xA9.toByte(),
            0xAC.toByte(),
            0xB1.toByte(),
            0x00,
            0x1C,
            0x2F,
            0xE5.toByte(),
            0x10
        )
    );

    companion object {

        /**
         * 判断当前uuid是否正确
         * @param value ByteArray
         * @return Boolean
         */
        fun isValidUuid(value: ByteArray?): Boolean {
            // Null is rejected, and otherwise contentEquals compares length and bytes, so a new
            // constant adds one more accepted UUID.
            if (value == null) return false
            for (uuids in values()) {
                if (uuids.uuid.contentEquals(value)) return true
            }
            return false
        }
    }
}
