package com.valrovex.basemodule.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.NetworkInterface

/** Questions about the phone's network: connected or not, what kind, its addresses and Wi-Fi. */
object NetWorkUtil {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkCapabilities(cm.activeNetwork)
    }

    fun isConnected(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isInternetAvailable(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

    /** "WIFI", "MOBILE", "ETHERNET", or "NONE" without a network. */
    fun getNetworkType(context: Context): String {
        val caps = capabilities(context) ?: return "NONE"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /** The first non-loopback address of the phone, IPv4 or IPv6 as asked; null without one. */
    fun getIPAddress(useIPv4: Boolean): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && (it is Inet4Address) == useIPv4 }
            ?.hostAddress?.substringBefore('%')
    } catch (e: Exception) {
        null
    }

    fun getLocalIpAddress(): String? = getIPAddress(true)

    /** The DNS servers of the active network, comma-separated; null when none is known. */
    fun getDnsServers(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val servers = cm.getLinkProperties(cm.activeNetwork)?.dnsServers.orEmpty()
        return if (servers.isEmpty()) null else servers.joinToString(",") { it.hostAddress ?: "" }
    }

    /** The connected Wi-Fi, or null when the phone is not on Wi-Fi. */
    fun getConnectHomeWiFi(context: Context): WifiInfo? {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        return wm.connectionInfo?.takeIf { it.networkId != -1 }
    }

    /** The name of the connected Wi-Fi without quotes; "" when unknown. */
    fun getConnectWifiName(context: Context): String {
        val ssid = getConnectHomeWiFi(context)?.ssid ?: return ""
        return if (ssid == WifiManager.UNKNOWN_SSID) "" else ssid.removeSurrounding("\"")
    }
}
