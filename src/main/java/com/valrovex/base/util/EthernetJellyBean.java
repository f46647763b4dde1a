/*
 * Implements IEthernet for Ethernet only, on top of the platform's android.net.ethernet
 * EthernetManager. The saved device configuration is read once when the singleton is built. The
 * setters change that cached EthernetDevInfo object, and nothing reaches the system until
 * saveConfig passes it to updateDevInfo. Getters read the same cached object, so they show pending
 * edits before they are saved. Wi-Fi operations are not handled: they return false, null or a
 * fixed mode.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.ethernet.EthernetDevInfo;
import android.net.ethernet.EthernetManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.valrovex.base.bean.NetBean;

class EthernetJellyBean implements IEthernet {

    private EthernetDevInfo mEthernetDeviceInfo = null;// ethernet configuration
    private EthernetManager mEthernetManager = null;

    private static EthernetJellyBean instance;

    private EthernetJellyBean(Context context){
        mEthernetManager = EthernetManager.getInstance();
        mEthernetDeviceInfo = mEthernetManager.getSavedConfig();
    }

    /**
     * Created once on the first call without locking; the context passed on later calls has no
     * effect.
     */
    static EthernetJellyBean get(Context context){
        if(instance == null){
            instance = new EthernetJellyBean(context);
        }
        return instance;
    }

    @Override
    public void setNkVersion(boolean isNkVersion) {

    }

    @Override
    public boolean setEthernetEnabled(boolean enabled) {
        // Reports true whatever the manager does with the request.
        mEthernetManager.setEnabled(enabled);
        return true;
    }

    @Override
    public void setIPAddress(String ip) {
        mEthernetDeviceInfo.setIpAddress(ip);
    }

    @Override
    public void setNetmask(String netmask) {
        mEthernetDeviceInfo.setNetMask(netmask);
    }

    @Override
    public void setGateway(String gateway) {
        mEthernetDeviceInfo.setGateWay(gateway);
    }

    @Override
    public void setDNS(String dns) {
        mEthernetDeviceInfo.setDnsAddr(dns);
    }

    @Override
    public void saveConfig(boolean isStatic) {
        // Writes all four edited values to the system in one call.
        mEthernetManager.updateDevInfo(mEthernetDeviceInfo);
    }

    @Override
    public void setEthernetIFaceName(String name) {

    }

    @Override
    public String getIPAddress() {
        return mEthernetDeviceInfo.getIpAddress();
    }

    @Override
    public String getGateway() {
        return mEthernetDeviceInfo.getGateWay();
    }

    @Override
    public String getNetmask() {
        return mEthernetDeviceInfo.getNetMask();
    }

    @Override
    public String getDNS() {
        return mEthernetDeviceInfo.getDnsAddr();
    }

    @Override
    public boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration config, String ip, int prefixLength, String gateway, String dns1, String dns2) {
        return false;
    }

    @Override
    public boolean setDHCPWifiNet(WifiManager wifiManager, WifiConfiguration config) {
        return false;
    }

    @Override
    public int getWifiMode(WifiManager wifiManager, WifiConfiguration wifiConfig) {
        // Returns the fixed value 2 for any input.
        return 2;
    }

    @Override
    public NetBean getWifiNetInfo(WifiManager wifiManager, WifiConfiguration wifiConfig) {
        return null;
    }

    @Override
    public boolean isDefaultEthernetAvailable() {
        return false;
    }
}
