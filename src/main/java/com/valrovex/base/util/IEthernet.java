/*
 * Declares the ethernet and Wi-Fi IP operations that EthernetLollipop and EthernetPie implement;
 * in both, the ethernet setters hold their values until saveConfig.
 */
package com.valrovex.base.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.valrovex.base.bean.NetBean;

public interface IEthernet {
    /**
     * Return values of getWifiMode.
     */
    int STATIC = 0;
    int DHCP = 1;
    int UNKNOWN = 2;

    void setEthernetIFaceName(String iFaceName);

    void setNkVersion(boolean isNkVersion);

    boolean setEthernetEnabled(boolean isNe);

    void setIPAddress(String ip);

    void setNetmask(String netmask);

    void setGateway(String gateway);

    void setDNS(String dns);

    void saveConfig(boolean isNkVersion);

    String getIPAddress();

    String getGateway();

    String getNetmask();

    String getDNS();

    boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration config, String IPAddr, int prefixLength, String Gateway, String DNS1, String DNS2);

    boolean setDHCPWifiNet(WifiManager wifiManager, WifiConfiguration config);

    boolean isDefaultEthernetAvailable();

    int getWifiMode(WifiManager wifiManager, WifiConfiguration config);

    NetBean getWifiNetInfo(WifiManager wifiManager, WifiConfiguration config);

    /**
     * Neither EthernetLollipop nor EthernetPie overrides these defaults, so the setter ignores its
     * argument and getNetDelegate returns null.
     */
    default void setNetDelegate(IEthernet netDelegate) {

    }

    ;

    default IEthernet getNetDelegate() {
        return null;
    }

    ;
}
