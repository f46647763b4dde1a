/*
 * Wraps the platform EthernetManager behind IEthernet, and also edits Wi-Fi IP settings through
 * WifiConfiguration. The Ethernet setters and getters all work on one cached EthernetDeviceInfo.
 * setNkVersion reloads that cache from either getEthernetDeviceInfo or getConfiguration, and
 * saveConfig writes it back through the setter that the same flag selects, so edits made before
 * saveConfig stay inside this object. The Wi-Fi methods reach getIpConfiguration and
 * setIpConfiguration by reflection, change the IpConfiguration they get, then store it with
 * WifiManager.updateNetwork. The get method keeps one instance per process.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.EthernetDeviceInfo;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.StaticIpConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.valrovex.base.bean.NetBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

class EthernetLollipop implements IEthernet {
    private EthernetManager mEthernetManager;
    private EthernetDeviceInfo mEthernetDeviceInfo;

    /**
     * Created on the first get call with that call's Context; later calls return the same object
     * and ignore their Context, so the EthernetManager stays the one looked up first.
     */
    private static EthernetLollipop instance;

    static EthernetLollipop get(Context context) {
        if (instance == null) {
            instance = new EthernetLollipop(context);
        }
        return instance;
    }

    private EthernetLollipop(Context context) {
        mEthernetManager = (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
        // Starts from the getConfiguration form; setNkVersion(true) swaps in the manager's own
        // EthernetDeviceInfo instead.
        mEthernetDeviceInfo = new EthernetDeviceInfo(mEthernetManager.getConfiguration());
    }

    @Override
    public void setNkVersion(boolean isNkVersion) {
        // Replaces the cached info, which discards any edits the setters made since the last
        // saveConfig.
        mEthernetDeviceInfo = isNkVersion ? mEthernetManager.getEthernetDeviceInfo()
                : new EthernetDeviceInfo(mEthernetManager.getConfiguration());
    }

    @Override
    public boolean setEthernetEnabled(boolean isNe) {
        return mEthernetManager.setEthernetEnabled(isNe);
    }

    @Override
    public void setIPAddress(String ip) {
        // Only the cached info changes here and in the other setters; nothing reaches the manager
        // until saveConfig.
        mEthernetDeviceInfo.setIPAddress(ip);
    }

    @Override
    public void setNetmask(String netmask) {
        mEthernetDeviceInfo.setNetmask(netmask);
    }

    @Override
    public void setGateway(String gateway) {
        mEthernetDeviceInfo.setGateway(gateway);
    }

    @Override
    public void setDNS(String dns) {
        mEthernetDeviceInfo.setDNS(dns);
    }

    @Override
    public void saveConfig(boolean isNkVersion) {
        // The flag picks where the info goes: true hands the whole EthernetDeviceInfo to
        // setEthernetDeviceInfo, false passes its getConfiguration result to setConfiguration.
        // Passing the same flag as the last setNkVersion call writes back to the source the info
        // was read from.
        if (isNkVersion) {
            mEthernetManager.setEthernetDeviceInfo(mEthernetDeviceInfo);
        } else {
            mEthernetManager.setConfiguration(mEthernetDeviceInfo.getConfiguration());
        }
    }

    @Override
    public String getIPAddress() {
        // The getters return the cached values, so they include edits that are not yet saved.
        return mEthernetDeviceInfo.getIPAddress();
    }

    @Override
    public String getGateway() {
        return mEthernetDeviceInfo.getGateway();
    }

    @Override
    public String getNetmask() {
        return mEthernetDeviceInfo.getNetmask();
    }

    @Override
    public String getDNS() {
        return mEthernetDeviceInfo.getDNS();
    }

    /**
     * 设置wifi静态IP
     *
     * @param wifiManager
     * @param config
     * @param IPAddr
     * @param prefixLength 掩码
     * @param Gateway
     * @param DNS1
     * @param DNS2
     */
    @Override
    public boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration config, String IPAddr, int prefixLength, String Gateway, String DNS1, String DNS2) {
        // Returns true only once updateNetwork has stored the config; a null config, a failed
        // lookup or address parse, or a rejected update gives false.
        if (config == null)
            return false;
        Method method;
        try {
            method = WifiConfiguration.class.getMethod("getIpConfiguration");
            method.setAccessible(true);
            // getIpConfiguration is called by reflection, and the returned IpConfiguration is
            // edited and later handed back through setIpConfiguration.
            Object ipAssign = (IpConfiguration) method.invoke(config);
            ((IpConfiguration) ipAssign).setIpAssignment(IpConfiguration.IpAssignment.STATIC);
            // A fresh StaticIpConfiguration is built, so nothing from the earlier static settings
            // carries over.
            StaticIpConfiguration sip = new StaticIpConfiguration();
            sip.ipAddress = (LinkAddress) LinkAddress.class.getConstructor(InetAddress.class, int.class)
                    .newInstance(InetAddress.getByName(IPAddr), prefixLength);
            sip.gateway = InetAddress.getByName(Gateway);
            sip.dnsServers.clear();
            // DNS1 always becomes the first server; DNS2 is added second only when it is non-null
            // and non-empty.
            sip.dnsServers.add(InetAddress.getByName(DNS1));
            if (DNS2 != null && !DNS2.isEmpty()) {
                sip.dnsServers.add(InetAddress.getByName(DNS2));
            }
            ((IpConfiguration) ipAssign).setStaticIpConfiguration(sip);
            Method setIpApMethod = WifiConfiguration.class.getMethod("setIpConfiguration", IpConfiguration.class);
            method.setAccessible(true);
            setIpApMethod.invoke(config, ipAssign);
            return wifiManager.updateNetwork(config) != -1;
        } catch (UnknownHostException e) {
            // Checked failures are printed and fall through to the false return below.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 切换wifi DHCP模式
     *
     * @param wifiManager
     * @param config
     */
    @Override
    public boolean setDHCPWifiNet(WifiManager wifiManager, WifiConfiguration config) {
        // Only switches the assignment to DHCP and leaves the rest of the IpConfiguration as it
        // was; returns true only if updateNetwork does not return -1.
        if (config == null)
            return false;
        Method method;
        try {
            method = WifiConfiguration.class.getMethod("getIpConfiguration");
            method.setAccessible(true);
            Object ipAssign = (IpConfiguration) method.invoke(config);
            ((IpConfiguration) ipAssign).setIpAssignment(IpConfiguration.IpAssignment.DHCP);
            Method setIpApMethod = WifiConfiguration.class.getMethod("setIpConfiguration", IpConfiguration.class);
            method.setAccessible(true);
            setIpApMethod.invoke(config, ipAssign);
            return wifiManager.updateNetwork(config) != -1;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isDefaultEthernetAvailable() {
        return mEthernetManager.isAvailable();
    }

    /*
     * 取WiFi模式
     *
     * @param wifiManager
     * @param config
     * @return 0 静态 1, dhcp 2,未知
     */
    public int getWifiMode(WifiManager wifiManager, WifiConfiguration config) {
        // A failed reflective read leaves ipAssign null and so also gives UNKNOWN, as does any
        // assignment other than DHCP or STATIC.
        if (config == null)// 当前没连接WiFi则返回未知
            return UNKNOWN;
        Method method;
        Object ipAssign = null;
        try {
            method = WifiConfiguration.class.getMethod("getIpConfiguration");
            method.setAccessible(true);
            ipAssign = (IpConfiguration) method.invoke(config);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (ipAssign == null)
            return UNKNOWN;
        if (((IpConfiguration) ipAssign).getIpAssignment() == IpConfiguration.IpAssignment.DHCP) {
            return DHCP;// dhcp
        } else {
            if (((IpConfiguration) ipAssign).getIpAssignment() == IpConfiguration.IpAssignment.STATIC) {
                return STATIC;// 静态
            }
            return UNKNOWN;// 未知
        }
    }

    /**
     * Returns null when there is no config, the reflective read fails, DhcpInfo or the static
     * address or gateway is missing, or the mode is neither DHCP nor STATIC; EthernetPie returns
     * an empty NetBean in the same cases.
     */
    public NetBean getWifiNetInfo(WifiManager wifiManager, WifiConfiguration config) {
        if (config == null)// 当前没连接WiFi则返回 null
            return null;
        Method method;
        Object ipAssign = null;
        try {
            method = WifiConfiguration.class.getMethod("getIpConfiguration");
            method.setAccessible(true);
            ipAssign = (IpConfiguration) method.invoke(config);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (ipAssign == null)
            return null;
        if (((IpConfiguration) ipAssign).getIpAssignment() == IpConfiguration.IpAssignment.DHCP) {
            // In DHCP mode the addresses come from the live DhcpInfo, not from the stored
            // configuration.
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo == null)
                return null;
            return new NetBean(intToIpsS(dhcpInfo.ipAddress), intToIpsS(dhcpInfo.netmask), intToIpsS(dhcpInfo.gateway));
        } else if (((IpConfiguration) ipAssign).getIpAssignment() == IpConfiguration.IpAssignment.STATIC) {
            StaticIpConfiguration sip = ((IpConfiguration) ipAssign).getStaticIpConfiguration();
            if (sip == null)
                return null;
            if (sip.ipAddress == null || sip.gateway == null) {
                return null;
            }
            // Static mode reads the stored LinkAddress and gateway, and passes the prefix length,
            // such as 24, through NetUtils.prefixToIPV4Netmask for the netmask string.
            return new NetBean(sip.ipAddress.getAddress().getHostAddress(),
                    NetUtils.prefixToIPV4Netmask(sip.ipAddress.getPrefixLength())
                    , sip.gateway.getHostAddress());
        }
        return null;
    }

    /**
     * DhcpInfo holds an IPv4 address with the first octet in the low byte, so the octets are read
     * from the low end upward: 0x0100A8C0 gives 192.168.0.1. The & 0xff keeps each octet in 0..255
     * even when the int is negative.
     */
    private static String intToIpsS(int val) {
        return new StringBuffer().append(val & 0xff).append(".").append((val >> 8) & 0xff).append(".").append((val >> 16) & 0xff).append(".").append((val >> 24) & 0xff)
                .toString();
    }

    @Override
    public void setEthernetIFaceName(String iFaceName) {

    }
}
