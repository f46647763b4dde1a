/*
 * Finds the device's current IPv4 address, gateway and subnet mask and keeps them in three static
 * fields. Each getter refreshes the fields through initMobileNet and then returns one of them. If
 * the refresh finds nothing, the getter returns the previous value, or null before any refresh has
 * succeeded. The refresh takes the Wi-Fi manager's DHCP data for a validated Wi-Fi network;
 * otherwise it walks the network interfaces of the active link.
 */
package com.valrovex.xinke.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;

public class NetUtil {
    private static String ip;

    private static String gateway;

    private static String mask;

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {

                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 将int型IP转换成标准IP
     */
    public static String int2Sip(int i) {
        // Reads the lowest byte as the first part, which matches the byte order that WifiInfo and
        // DhcpInfo use. For example, 0x0201A8C0 gives 192.168.1.2. Masking after each shift keeps
        // the sign of the top byte from leaking in.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }


    public static void initMobileNet(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
            // With no connected network nothing is refreshed, so the getters return whatever was
            // stored before.
            if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                return;
            }
            // Only a non-mobile network that isNetworkOnline reports as validated Wi-Fi stops
            // here, and among those only TYPE_WIFI updates the fields. A mobile network or an
            // unvalidated Wi-Fi network falls through to the interface scan below.
            if (activeNetInfo.getType() != ConnectivityManager.TYPE_MOBILE && isNetworkOnline(context)) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    //读取wifi的IP地址、网关和子网掩码
                    WifiManager info_wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = info_wifi.getConnectionInfo();
                    String ip = int2Sip(wifiInfo.getIpAddress());
                    DhcpInfo dhcpInfo = info_wifi.getDhcpInfo();
                    NetUtil.ip = ip;
                    NetUtil.gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
                    NetUtil.mask = Formatter.formatIpAddress(dhcpInfo.netmask);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetwork needs API level 23 or later. Any exception in this scan is
            // swallowed, and the fields keep whatever they held when it was thrown.
            LinkProperties activeLink = cm.getLinkProperties(cm.getActiveNetwork());
            String activeIface = activeLink != null ? activeLink.getInterfaceName() : null;
            // The router is the gateway of the active link's IPv4 default route; "0.0.0.0" when it has none.
            String routerGateway = "0.0.0.0";
            if (activeLink != null) {
                // If there are several IPv4 default routes, the last one listed sets
                // routerGateway.
                for (RouteInfo route : activeLink.getRoutes()) {
                    if (route.isDefaultRoute() && route.getGateway() instanceof Inet4Address) {
                        routerGateway = route.getGateway().getHostAddress();
                    }
                }
            }
            //枚举遍历所有本地网口
            Enumeration<NetworkInterface> faceEnum = NetworkInterface.getNetworkInterfaces();
            while (faceEnum.hasMoreElements()) {
                NetworkInterface face = faceEnum.nextElement();
                // endsWith keeps the IPv4 link that 464xlat stacks on an IPv6-only network ("v4-" + name).
                if (!face.isUp() || (activeIface != null && !face.getName().endsWith(activeIface)))
                    continue;
                //遍历等到的网口里的IP地址
                List<InterfaceAddress> addrArr = face.getInterfaceAddresses();
                // Every non-loopback IPv4 address on the active interface (or on any up interface when
                // it is unknown) overwrites the fields, so the last one enumerated wins.
                for (InterfaceAddress ifaceAddress : addrArr) {
                    InetAddress ipAddr = ifaceAddress.getAddress();
                    if (!ipAddr.isLoopbackAddress() && (ipAddr instanceof Inet4Address)) {
                        String ipv4Addr = ipAddr.getHostAddress();
                        if (ipv4Addr.indexOf(":") > 0) {
                            continue;
                        }
                        //根据prefix的长度获取子网掩码的字符串形式
                        String mask = calcMaskByPrefixLength(ifaceAddress.getNetworkPrefixLength());
                        NetUtil.ip = ipv4Addr;
                        NetUtil.gateway = routerGateway;
                        NetUtil.mask = mask;
                    }
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * 判断当前网络是否为已验证可上网的WIFI
     */
    public static boolean isNetworkOnline(Context context) {
        // True only when the active network is both validated and carried over Wi-Fi. A missing
        // network, missing capabilities or any exception leaves it false.
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network nw = cm.getActiveNetwork();
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            if (actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Each getter runs a full refresh first, so calling all three in a row scans the network three
     * times.
     */
    public static String getGateway2(Context context) {
        initMobileNet(context);
        return gateway;
    }

    public static String getMask2(Context context) {
        initMobileNet(context);
        return mask;
    }

    public static String getIp2(Context context) {
        initMobileNet(context);
        return ip;
    }


    /**
     * Shifts an all-ones mask left by the number of host bits, then splits it into four bytes
     * starting from the top. For 24, -1 << 8 is 0xFFFFFF00, which gives 255.255.255.0. Expected
     * lengths run from 1 to 32.
     */
    public static String calcMaskByPrefixLength(int length) {
        int mask = -1 << (32 - length);
        int partsNum = 4;
        int bitsOfPart = 8;
        int[] maskParts = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            // pos counts down, so the lowest byte (i = 0) goes into the last slot.
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "";
        result = result + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            result = result + "." + maskParts[i];
        }
        return result;
    }

    /**
     * 与运算求子网地址
     */
    public static String calcSubnetAddress(String ip, String mask) {
        String result = "";
        try {
            InetAddress ipAddress = InetAddress.getByName(ip);
            InetAddress maskAddress = InetAddress.getByName(mask);
            byte[] ipRaw = ipAddress.getAddress();
            byte[] maskRaw = maskAddress.getAddress();

            int unsignedByteFilter = 0x000000ff;
            int[] resultRaw = new int[ipRaw.length];
            for (int i = 0; i < resultRaw.length; i++) {
                int ipUnsigned = unsignedByteFilter & ipRaw[i];
                int maskUnsigned = unsignedByteFilter & maskRaw[i];
                resultRaw[i] = ipUnsigned & maskUnsigned;
            }

            result = result + resultRaw[0];
            for (int i = 1; i < resultRaw.length; i++) {
                result = result + "." + resultRaw[i];
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return result;
    }

}
