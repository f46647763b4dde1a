/*
 * Lists connection kinds: Wi-Fi, mobile generations, unknown and none.
 */
package com.valrovex.basemodule.util

enum class NetworkType {
    NETWORK_WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
