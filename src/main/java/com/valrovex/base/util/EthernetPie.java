/*
 * Implements IEthernet for an ethernet service that takes an interface name, reaching
 * getConfiguration, setConfiguration, isAvailable and getAvailableInterfaces by reflection. It
 * keeps two copies of the settings: mIpConfiguration, which saveConfig sends to setConfiguration,
 * and mEthernetDeviceInfo, which the IP, netmask and gateway getters read. The setters update both
 * copies, except setDNS, which updates only the first. The constructor and setEthernetIFaceName
 * load both copies for the current interface name and force the assignment to STATIC. The Wi-Fi
 * methods repeat EthernetLollipop's reflective edit of WifiConfiguration, but getWifiNetInfo
 * returns an empty NetBean instead of null.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.EthernetDeviceInfo;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.NetworkUtils;
import android.net.StaticIpConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.valrovex.base.bean.NetBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

class EthernetPie implements IEthernet {
    private static final String TAG = "EthernetPie";
    private EthernetManager mEthernetManager;
    /**
     * This is the configuration that saveConfig writes. Each place that assigns it makes its
     * staticIpConfiguration non-null, so the setters can write into it directly.
     */
    private IpConfiguration mIpConfiguration;
    /**
     * Read back by getIPAddress, getNetmask and getGateway; getDNS reads mIpConfiguration instead.
     */
    private EthernetDeviceInfo mEthernetDeviceInfo;

    /**
     * Passed to the getConfiguration, isAvailable and setConfiguration calls. It stays eth0 until
     * loadIFace or setEthernetIFaceName changes it.
     */
    private String mIFaceName = "eth0";

    private static EthernetPie instance;
    /**
     * Shared result for getWifiNetInfo when nothing can be read, so callers get a NetBean of empty
     * strings rather than null.
     */
    private final static NetBean EMPTY_NETBEAN = new NetBean("", "", "");

    /**
     * Created on the first call with that call's Context; later calls return the same instance and
     * ignore their Context.
     */
    static EthernetPie get(Context context) {
        if (instance == null) {
            instance = new EthernetPie(context);
        }
        return instance;
    }

    private EthernetPie(Context context) {
        mEthernetManager = (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
        Log.i("EthernetLollipopNetP", "constructor I_FACE:" + mIFaceName);
        // Loaded for the default name, because loadIFace has not run yet. A failed lookup gives a
        // blank IpConfiguration.
        mIpConfiguration = invokeGetConfiguration();
        // Forcing STATIC means a later saveConfig stores static settings even if the interface was
        // on DHCP.
        mIpConfiguration.ipAssignment = IpConfiguration.IpAssignment.STATIC;
        if (mIpConfiguration.staticIpConfiguration == null) {
            mIpConfiguration.staticIpConfiguration = new StaticIpConfiguration();
        }
        mEthernetDeviceInfo = new EthernetDeviceInfo(mIpConfiguration);
    }

    /**
     * Takes the first reported name; with a null or empty list the current name stays. Only the
     * name changes, so both copies still hold the configuration loaded for the earlier name until
     * setEthernetIFaceName reloads them.
     */
    public void loadIFace() {
        Class<?> cls = mEthernetManager.getClass();
        try {
            //查询所有以太网接口名
            String[] list = (String[]) cls.getMethod("getAvailableInterfaces").invoke(mEthernetManager);
            if (list != null && list.length > 0) {
                mIFaceName = list[0];
                Log.i("EthernetLollipopNetP", "loadIFace: I_FACE:" + mIFaceName);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to a new IpConfiguration when the method is missing, throws, or returns null, so
     * callers never get null from here.
     */
    private IpConfiguration invokeGetConfiguration() {
        Class<?> cls = mEthernetManager.getClass();
        try {
            IpConfiguration config = (IpConfiguration) cls.getMethod("getConfiguration", String.class).invoke(mEthernetManager, mIFaceName);
            if (config != null) {
                return config;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return new IpConfiguration();
    }

    @Override
    public void setIPAddress(String ip) {
        Inet4Address addr = null;
        try {
            // Non-numeric input throws IllegalArgumentException and an IPv6 literal fails the
            // cast; either way nothing is changed.
            addr = (Inet4Address) NetworkUtils.numericToInetAddress(ip);
        } catch (IllegalArgumentException | ClassCastException e) {
            Log.i(TAG, "setIPAddress: e:" + e.toString());
            return;
        }
        int prefixLength;
        int netmaskInt = convertMaskToInt(getNetmask());
        if (netmaskInt < 0) {
            prefixLength = 24;
        } else {
            prefixLength = netmaskInt;
        }
        // If the LinkAddress cannot be built, getLinkAddress returns null and that null becomes
        // the static address, while the device info still takes the new string.
        mIpConfiguration.staticIpConfiguration.ipAddress = getLinkAddress(addr, prefixLength);
        mEthernetDeviceInfo.setIPAddress(ip);
    }

    /**
     * Builds a LinkAddress through its (InetAddress, int) constructor by reflection; any
     * reflective failure yields null.
     */
    private LinkAddress getLinkAddress(InetAddress inetAddress, int prefixLength) {
        try {
            Constructor<LinkAddress> linkAddressConstructor = LinkAddress.class.getConstructor(InetAddress.class, int.class);
            linkAddressConstructor.setAccessible(true);
            return linkAddressConstructor.newInstance(inetAddress, prefixLength);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public void setNetmask(String netmask) {
        int prefixLength;
        int netmaskInt = convertMaskToInt(netmask);
        if (netmaskInt < 0) {
            prefixLength = 24;
        } else {
            prefixLength = netmaskInt;
        }
        // The address part is parsed again from the IP held in mEthernetDeviceInfo, so calling
        // setIPAddress before setNetmask puts the new prefix on the new address.
        LinkAddress linkAddress = getLinkAddress(NetworkUtils.numericToInetAddress(getIPAddress()), prefixLength);
        mIpConfiguration.staticIpConfiguration.ipAddress = linkAddress;
        mEthernetDeviceInfo.setNetmask(netmask);
    }

    /**
     * 子网掩码(如：255.255.255.0)转换成掩码长度(如：24)
     *
     * @param mask ip子网掩码
     * @return int 掩码长度
     */
    private int convertMaskToInt(String mask) {
        // Returns the prefix length of a dotted mask, or -1 when the mask is invalid. It starts
        // from 32 and subtracts one for each trailing zero bit.
        int mask_length = -1;
        InetAddress ip = null;
        try {
            ip = InetAddress.getByName(mask);
        } catch (UnknownHostException e) {// 子网掩码不合法
            return mask_length;
        }
        byte[] mask_bytes = ip.getAddress();// 以byte[]返回ip地址
        int temp_int = ((mask_bytes[0] & 0xff) << 24) | ((mask_bytes[1] & 0xff) << 16)
                | ((mask_bytes[2] & 0xff) << 8) | ((mask_bytes[3] & 0xff));// 将网络地址转换为int
        mask_length = 32;
        int i;
        for (i = 0; i < 32; i++) {// 合法性检测，循环去除掉子网掩码中从后到前退位的0；若子网掩码合法，则最后i位取值必为0
            if ((temp_int & 1) == 0) {
                mask_length--;
                temp_int = temp_int >> 1;
            } else {
                break;
            }
        }
        for (; i < 32; i++) {
            if ((temp_int & 1) == 1) {
                temp_int = temp_int >> 1;
            } else {// 剩余位中出现0，即为不合法的子网掩码
                mask_length = -1;
                break;
            }
        }
        return mask_length;
    }

    @Override
    public void setGateway(String gateway) {
        // A non-numeric gateway makes numericToInetAddress throw IllegalArgumentException out of
        // this method before either copy changes.
        mIpConfiguration.staticIpConfiguration.gateway = NetworkUtils.numericToInetAddress(gateway);
        mEthernetDeviceInfo.setGateway(gateway);
    }

    @Override
    public void setDNS(String dns) {
        // DNS is kept only in the static configuration, not in mEthernetDeviceInfo, and getDNS
        // reads it back from there. set(0) replaces the first entry; an empty list gets one
        // added.
        if (mIpConfiguration.staticIpConfiguration.dnsServers.isEmpty()) {
            mIpConfiguration.staticIpConfiguration.dnsServers.add(NetworkUtils.numericToInetAddress(dns));
        } else {
            mIpConfiguration.staticIpConfiguration.dnsServers.set(0, NetworkUtils.numericToInetAddress(dns));
        }
    }

    @Override
    public boolean isDefaultEthernetAvailable() {
        // getDeclaredMethod finds only an isAvailable(String) declared on the manager's own
        // runtime class. Any exception, including a missing method, gives false.
        Class<?> cls = mEthernetManager.getClass();
        Method m;
        try {
            m = cls.getDeclaredMethod("isAvailable", String.class);
            m.setAccessible(true);
            return (boolean) m.invoke(mEthernetManager, mIFaceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void saveConfig(boolean isNkVer) {
        // The flag is ignored; mIpConfiguration is always sent for the current interface name.
        saveConfig(mIpConfiguration);
    }

    @Override
    public void setEthernetIFaceName(String iFaceName) {
        // Reloads both copies for the new name and forces STATIC, as the constructor does, which
        // drops any unsaved edits.
        mIFaceName = iFaceName;
        Log.i("EthernetLollipopNetP", "setEthernetIFaceName: I_FACE:" + mIFaceName);
        mIpConfiguration = invokeGetConfiguration();
        mIpConfiguration.ipAssignment = IpConfiguration.IpAssignment.STATIC;
        if (mIpConfiguration.staticIpConfiguration == null) {
            mIpConfiguration.staticIpConfiguration = new StaticIpConfiguration();
        }
        mEthernetDeviceInfo = new EthernetDeviceInfo(mIpConfiguration);
    }

    /**
     * Reflective failures are printed and not rethrown, so saveConfig returns normally either way.
     */
    private void saveConfig(IpConfiguration config) {
        Class<?> cls = mEthernetManager.getClass();
        try {
            cls.getMethod("setConfiguration", String.class, IpConfiguration.class).invoke(mEthernetManager, mIFaceName, config);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getIPAddress() {
        // Returns the string last stored by a setter, so a value rejected by setIPAddress never
        // shows up here.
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
        // Reads the first DNS entry, as setDNS writes it; a missing or null entry gives an empty string.
        InetAddress inetAddress = mIpConfiguration.staticIpConfiguration.dnsServers.isEmpty() ? null
                : mIpConfiguration.staticIpConfiguration.dnsServers.get(0);
        return (inetAddress != null ? inetAddress.getHostAddress() : "");
    }

    /**
     * 设置wifi静态IP
     *
     * @param wifiManager
     * @param config
     * @param IPAddr
     * @param prefixLength 掩码长度
     * @param Gateway
     * @param DNS1
     * @param DNS2
     */
    public boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration config, String IPAddr, int prefixLength, String Gateway, String DNS1, String DNS2) {
        // Returns true only once updateNetwork has stored the config; a null config, a failed
        // step below or a rejected update gives false.
        if (config == null)
            return false;
        Method method;
        try {
            method = WifiConfiguration.class.getMethod("getIpConfiguration");
            method.setAccessible(true);
            // getIpConfiguration is called by reflection on WifiConfiguration; the returned object
            // is edited and then passed back through setIpConfiguration.
            Object ipAssign = (IpConfiguration) method.invoke(config);
            ((IpConfiguration) ipAssign).setIpAssignment(IpConfiguration.IpAssignment.STATIC);
            // A fresh StaticIpConfiguration replaces the earlier static settings. DNS1 always goes
            // first, and DNS2 is added only when it is non-null and non-empty.
            StaticIpConfiguration sip = new StaticIpConfiguration();
            sip.ipAddress = LinkAddress.class.getConstructor(InetAddress.class, int.class).newInstance(
                    InetAddress.getByName(IPAddr), prefixLength);
            sip.gateway = InetAddress.getByName(Gateway);
            sip.dnsServers.clear();
            sip.dnsServers.add(InetAddress.getByName(DNS1));
            if (DNS2 != null && !DNS2.isEmpty()) {
                sip.dnsServers.add(InetAddress.getByName(DNS2));
            }
            ((IpConfiguration) ipAssign).setStaticIpConfiguration(sip);
            Method setIpApMethod = WifiConfiguration.class.getMethod("setIpConfiguration",
                    IpConfiguration.class);
            method.setAccessible(true);
            setIpApMethod.invoke(config, ipAssign);
            return wifiManager.updateNetwork(config) != -1;
        } catch (UnknownHostException e) {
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
    public boolean setDHCPWifiNet(WifiManager wifiManager, WifiConfiguration config) {
        // Only switches the assignment to DHCP and keeps the rest of the IpConfiguration; returns
        // true only when updateNetwork does not return -1.
        if (config == null)
            return false;
        Method method;
        try {
            method = WifiConfiguration.class.getMethod("getIpConfiguration");
            method.setAccessible(true);
            Object ipAssign = (IpConfiguration) method.invoke(config);
            ((IpConfiguration) ipAssign).setIpAssignment(IpConfiguration.IpAssignment.DHCP);
            Method setIpApMethod = WifiConfiguration.class.getMethod("setIpConfiguration",
                    IpConfiguration.class);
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

    /**
     * 取WiFi模式
     *
     * @param wifiManager
     * @param config
     * @return 0 静态 1, dhcp 2,未知
     */
    public int getWifiMode(WifiManager wifiManager, WifiConfiguration config) {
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
        // A failed reflective read leaves ipAssign null and gives UNKNOWN. Otherwise DHCP and
        // STATIC map to the interface constants, and any other assignment maps to UNKNOWN.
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

    public NetBean getWifiNetInfo(WifiManager wifiManager, WifiConfiguration config) {
        // Every path that cannot read addresses returns the shared EMPTY_NETBEAN rather than null.
        if (config == null)// 当前没连接WiFi则返回空信息
            return EMPTY_NETBEAN;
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
            return EMPTY_NETBEAN;
        if (((IpConfiguration) ipAssign).getIpAssignment() == IpConfiguration.IpAssignment.DHCP) {
            // DHCP mode reports the live lease from DhcpInfo, decoded by intToIpsS.
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo == null)
                return EMPTY_NETBEAN;
            return new NetBean(intToIpsS(dhcpInfo.ipAddress), intToIpsS(dhcpInfo.netmask), intToIpsS(dhcpInfo.gateway));

        } else if (((IpConfiguration) ipAssign).getIpAssignment() == IpConfiguration.IpAssignment.STATIC) {
            StaticIpConfiguration sip = ((IpConfiguration) ipAssign).getStaticIpConfiguration();
            if (sip == null)
                return EMPTY_NETBEAN;
            if (sip.ipAddress == null || sip.gateway == null) {
                return EMPTY_NETBEAN;
            }
            // Static mode reads the stored address and gateway, and passes the prefix length
            // through NetUtils.prefixToIPV4Netmask for the mask string.
            return new NetBean(sip.ipAddress.getAddress().getHostAddress(),
                    NetUtils.prefixToIPV4Netmask(sip.ipAddress.getPrefixLength())
                    , sip.gateway.getHostAddress());
        }
        return EMPTY_NETBEAN;
    }


    /**
     * Octets are taken from the low byte upward, in the order DhcpInfo holds them: 0x0101A8C0
     * gives 192.168.1.1.
     */
    private static String intToIpsS(int val) {
        return new StringBuffer().append(val & 0xff).append(".").append((val >> 8) & 0xff).append(".").append((val >> 16) & 0xff).append(".").append((val >> 24) & 0xff)
                .toString();
    }

    @Override
    public boolean setEthernetEnabled(boolean isNe) {
        return true;
    }

    @Override
    public void setNkVersion(boolean isNkVersion) {
    }
}
