/*
 * Serves Ethernet and Wi-Fi network settings through the IEthernet interface by forwarding each
 * call to a delegate installed with setNetDelegate. When no delegate is set, it does nothing or
 * returns false, 0, null or an empty string. Only the IPv4 address, netmask and gateway reads have
 * their own fallback: they scan the system's network interfaces for eth0 and cache what they find
 * in static fields. The instance is a lazily created singleton obtained through get.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.valrovex.base.bean.NetBean;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class EthernetCommon implements IEthernet {

    /**
     * These three statics are shared by all callers and overwritten only when getNetWorkInfo finds
     * an address. Otherwise they keep their earlier values, starting as empty strings.
     */
    private static String ipv4Address = "";//internal address
    private static String subMask = "";//sub Mask
    private static String gateWay = "";//gate way

    /**
     * When null, setters do nothing and the address, netmask and gateway getters use the interface
     * scan below.
     */
    private IEthernet mDelegate;

    private static EthernetCommon instance;

    private EthernetCommon(Context context){

    }

    /**
     * Creates the instance on the first call without locking. Later calls return it whatever
     * context they pass.
     */
    static EthernetCommon get(Context context){
        if(instance == null){
            instance = new EthernetCommon(context);
        }
        return instance;
    }

    @Override
    public void setNkVersion(boolean isNkVersion) {
        if(mDelegate!=null){
            mDelegate.setNkVersion(isNkVersion);
        }
    }

    @Override
    public boolean setEthernetEnabled(boolean enabled) {
        if(mDelegate!=null){
            return mDelegate.setEthernetEnabled(enabled);
        }
        return false;
    }

    @Override
    public void setIPAddress(String ip) {
        if(mDelegate!=null){
            mDelegate.setIPAddress(ip);
        }
    }

    @Override
    public void setNetmask(String netmask) {
        if(mDelegate!=null){
            mDelegate.setNetmask(netmask);
        }
    }

    @Override
    public void setGateway(String gateway) {
        if(mDelegate!=null){
            mDelegate.setGateway(gateway);
        }
    }

    @Override
    public void setDNS(String dns) {
        if(mDelegate!=null){
            mDelegate.setDNS(dns);
        }
    }

    @Override
    public void saveConfig(boolean isStatic) {
        if(mDelegate!=null){
            mDelegate.saveConfig(isStatic);
        }
    }

    @Override
    public void setEthernetIFaceName(String name) {
        if(mDelegate!=null){
            mDelegate.setEthernetIFaceName(name);
        }
    }

    @Override
    public String getIPAddress() {
        if(mDelegate!=null){
            return mDelegate.getIPAddress();
        }
        // Rescans the interfaces on every call before returning the cached static.
        getNetWorkInfo();
        return ipv4Address;
    }

    @Override
    public String getGateway() {
        if(mDelegate!=null){
            return mDelegate.getGateway();
        }
        getNetWorkInfo();
        return gateWay;
    }

    @Override
    public String getNetmask() {
        if(mDelegate!=null){
            return mDelegate.getNetmask();
        }
        getNetWorkInfo();
        return subMask;
    }

    @Override
    public String getDNS() {
        if(mDelegate!=null){
            return mDelegate.getDNS();
        }
        // DNS has no fallback, so an empty string is returned.
        return "";
    }

    @Override
    public boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration config, String ip, int prefixLength, String gateway, String dns1, String dns2) {
        if(mDelegate!=null){
            return mDelegate.setStaticWifiNet(wifiManager,config,ip,prefixLength,gateway,dns1,dns2);
        }
        return false;
    }

    @Override
    public boolean setDHCPWifiNet(WifiManager wifiManager, WifiConfiguration config) {
        if(mDelegate!=null){
            return mDelegate.setDHCPWifiNet(wifiManager,config);
        }
        return false;
    }

    @Override
    public int getWifiMode(WifiManager wifiManager, WifiConfiguration wifiConfig) {
        if(mDelegate!=null){
            return mDelegate.getWifiMode(wifiManager,wifiConfig);
        }
        return 0;
    }

    @Override
    public NetBean getWifiNetInfo(WifiManager wifiManager, WifiConfiguration wifiConfig) {
        if(mDelegate!=null){
            return mDelegate.getWifiNetInfo(wifiManager,wifiConfig);
        }
        return null;
    }

    /**
     * Walks interfaces that are up and not loopback and picks the first whose display name
     * contains "eth0". From it, it takes the first non-loopback address without a colon, i.e.
     * IPv4. That address, the dotted mask from its prefix length and the AND of the two fill the
     * statics, and the scan stops. A SocketException is printed and leaves the statics unchanged.
     */
    private static void getNetWorkInfo() {
        InetAddress ipAddress2;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            NetworkInterface ni;
            while (en.hasMoreElements()) {
                ni = en.nextElement();
                if (!ni.isUp()){ //网卡设备不可用
                    continue;
                }
                if (ni.isLoopback()){ //忽略回路设备
                    continue;
                }
                String interfaceName = ni.getDisplayName();
                if (interfaceName.contains("eth0")) {
                    //获取网络接口IP地址
                    for (InterfaceAddress interfaceAddress : ni.getInterfaceAddresses()) {
                        ipAddress2 = interfaceAddress.getAddress();
                        if(!ipAddress2.isLoopbackAddress()){
                            String sAddress = ipAddress2.getHostAddress();
                            boolean isIpv4 = sAddress.indexOf(':') < 0;
                            if(isIpv4){
                                ipv4Address= sAddress;
                                //获取子网掩码
                                short mask = interfaceAddress.getNetworkPrefixLength();
                                subMask = calcMaskByPrefixLength(mask);
                                gateWay = calcSubnetAddress(ipv4Address, subMask);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the mask as the top length bits of a 32-bit int and prints it byte by byte, high byte
     * first. For 24, -1 << 8 is 0xFFFFFF00, giving 255.255.255.0. Java uses only the low five bits
     * of the shift count, so lengths 0 and 32 both shift by 0 and give 255.255.255.255.
     */
    private static String calcMaskByPrefixLength(int length) {
        int mask = -1 << (32 - length);
        int partsNum = 4;
        int bitsOfPart = 8;
        int[] maskParts = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            // Index 3 takes the lowest byte (shift 0) and index 0 the highest (shift 24); the mask
            // with 0xff drops the sign bits that the arithmetic shift copies in.
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "";
        result = result + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            result = result + "." + maskParts[i];
        }
        return result;
    }

    public static String calcSubnetAddress(String ip, String mask) {
        String result = "";
        try {
            // 将IP地址和子网掩码转换为InetAddress对象
            InetAddress ipAddr = InetAddress.getByName(ip);
            InetAddress maskAddr = InetAddress.getByName(mask);
            //转换为数组
            byte[] ipArray = ipAddr.getAddress();
            byte[] maskArray = maskAddr.getAddress();
            //计算子网地址
            int[] gateWayArray = new int[ipArray.length];
            for (int i = 0; i < ipArray.length; i++) {
                // The mask with 0xFF turns the signed byte into 0..255, so 192 is not printed as
                // -64.
                gateWayArray[i] = (ipArray[i] & maskArray[i] & 0xFF);
            }
            //转换为xx.xx.xx.xx的形式
            result = result + gateWayArray[0];
            for (int i = 1; i < gateWayArray.length; i++) {
                result = result + "." + gateWayArray[i];
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setNetDelegate(IEthernet delegate) {
        // Replacing the delegate redirects every later call on the shared instance.
        mDelegate = delegate;
    }

    @Override
    public boolean isDefaultEthernetAvailable() {
        if(mDelegate!=null){
            return mDelegate.isDefaultEthernetAvailable();
        }
        return false;
    }

    @Override
    public IEthernet getNetDelegate() {
        return mDelegate;
    }
}
