/*
 * Describes one docking platform connection as an immutable record whose fields all default to
 * null, with helpers that map the numeric type code to an enum and read a project id from the JSON
 * extra field.
 */
package com.valrovex.deviceModule.bean

import com.google.gson.JsonParser

data class DockingPlatformConfig(
    val dockingPlatformId: String? = null,
    val dockingManufacturersName: String? = null,
    val platformName: String? = null,
    val platformWebsite: String? = null,
    val appId: String? = null,
    val appSecret: String? = null,
    val synchronizationCycle: Int? = null,
    val isConnect: Int? = null,
    val isSynchro: Int? = null,
    val dockingType: Int? = null,
    val lastDockTime: Long? = null,
    val additionalInformation: String? = null
) {
    /**
     * Docking platform type enum
     */
    enum class DockingType(val value: Int) {
        LECHANG(1),
        YINGSHI(2),
        DAHUA_DSS(3),
        GOV_PLATFORM(4),
        QIANLIYAN(5),
        NEWSMAN_DEVICE(6),
        NEWSMAN_STREAM(7),
        TUMS(8),
        TPLINK(9);

        companion object {
            /**
             * Scans the entries in order, so 3 gives DAHUA_DSS, while 0 or 10 match nothing and
             * give null.
             */
            fun fromValue(value: Int): DockingType? {
                return entries.firstOrNull { it.value == value }
            }
        }
    }

    /**
     * Get projectId from additionalInformation JSON
     */
    fun parseProjectId(): String? {
        // Any parse failure, or JSON that is not an object, is caught and yields null instead of
        // throwing.
        return try {
            val jsonObject = JsonParser()
                .parse(additionalInformation)
                .asJsonObject
            // A missing key gives null, and a numeric value such as {"projectId":42} comes back as
            // "42".
            jsonObject.get("projectId")?.asString
        } catch (e: Exception) {
            null
        }
    }
}
