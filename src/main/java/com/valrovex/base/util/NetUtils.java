/*
 * Wraps Android's Wi-Fi service and an Ethernet backend in one process-wide singleton, picking the
 * backend once when it is built. Ethernet setters reject empty strings, then pass values to the
 * backend, and saveEthernetConfig hands it isNewNKFlag, which only setNkVersion changes. Wi-Fi
 * connects build a WifiConfiguration, drop any saved entry with the same SSID, add the new one,
 * then disconnect, enable and reconnect. Static helpers convert and check dotted IPv4 strings,
 * packed ints and prefix lengths. getInstance must come first, and setNkVersion should run before
 * saveEthernetConfig when the default flag does not fit.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.base.bean.NetBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetUtils {
    private static final String TAG = "NetUtils";
    /**
     * Volatile, so the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile NetUtils mInstance;
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity alive.
     */
    private Context mContext;
    private IEthernet mEthernetManager;
    private WifiManager mWifiManager;
    /**
     * Passed to the backend's saveConfig, and only setNkVersion updates it; it starts true, which
     * matches what isNewNk gives for the default nkVersion.
     */
    private boolean isNewNKFlag = true;
    /**
     * Compared in isNewNk against a fixed reference timestamp.
     */
    private String nkVersion = "2017-12-12 18:00:00";
    /**
     * Compared against the upper-cased capabilities string, and it is already upper-case, so the
     * match does not depend on the input's case. createWifiInfo tests WPA first, so capabilities
     * that contain both WPA and this text take the WPA branch.
     */
    public String EAP = "802.1X EAP";

    /**
     * Runs only once, from the first getInstance call, so the backend and the WifiManager stay
     * fixed for the life of the process.
     */
    private NetUtils(Context context) {
        this.mContext = context.getApplicationContext();
        // Valrovex devices on API 28+ get EthernetPie and all other devices get EthernetCommon.
        // EthernetLollipop, for older Valrovex builds, needs those builds' own EthernetManager and
        // is not built here.
        if (Build.VERSION.SDK_INT >= 28 && DeviceInfo.isValrovexDevice()) {
            this.mEthernetManager = EthernetPie.get(this.mContext);
        } else {
            this.mEthernetManager = EthernetCommon.get(this.mContext);
        }
        this.mWifiManager = (WifiManager) this.mContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Parses nkVersion and the reference stamp with the same pattern and returns true only when
     * nkVersion is strictly later. For example, the default 2017-12-12 18:00:00 is later than
     * 2016-11-03 20:12:52, so it gives true. An unparseable string is logged and gives false.
     */
    private boolean isNewNk() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            long time = simpleDateFormat.parse(this.nkVersion).getTime();
            long time2 = simpleDateFormat.parse("2016-11-03 20:12:52").getTime();
            if (time > time2) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getWifiMode turns the backend's int into a constant with values()[result], so the order is
     * part of the contract: 0 is STATIC, 1 is DHCP and 2 is UNKNOWN. Reordering the constants
     * changes every result, and an out-of-range int throws.
     */
    public enum NETMODE {
        STATIC,
        DHCP,
        UNKNOWN
    }

    /**
     * Double-checked locking, so only the first caller's context is used and later contexts are
     * ignored.
     */
    public static NetUtils getInstance(Context context) {
        if (null == mInstance) {
            synchronized (NetUtils.class) {
                if (mInstance == null) {
                    mInstance = new NetUtils(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores the string, works out the flag from it, and pushes the same boolean to the backend,
     * so the backend and saveEthernetConfig agree.
     */
    public void setNkVersion(String nkVersion) {
        this.nkVersion = nkVersion;
        boolean isNewNk = isNewNk();
        this.isNewNKFlag = isNewNk;
        this.mEthernetManager.setNkVersion(isNewNk);
    }

    public void setEthernetIFaceName(String ifaceName) {
        this.mEthernetManager.setEthernetIFaceName(ifaceName);
    }

    public boolean openEthernet() {
        return this.mEthernetManager.setEthernetEnabled(true);
    }

    public boolean closeEthernet() {
        return this.mEthernetManager.setEthernetEnabled(false);
    }

    /**
     * Only null or empty input is rejected, with an unchecked exception; the address format is not
     * checked here, so isIpv4 must be called first if that matters. The same holds for the three
     * setters below.
     */
    public void setEthernetIP(String eip) {
        if (!TextUtils.isEmpty(eip)) {
            this.mEthernetManager.setIPAddress(eip);
            return;
        }
        throw new RuntimeException("EthernetIp is null or \"\"");
    }

    public void setEthernetNetMask(String mask) {
        if (!TextUtils.isEmpty(mask)) {
            this.mEthernetManager.setNetmask(mask);
            return;
        }
        throw new RuntimeException("EthernetNetMask is null or \"\"");
    }

    public void setEthernetGateWay(String gate) {
        if (!TextUtils.isEmpty(gate)) {
            this.mEthernetManager.setGateway(gate);
            return;
        }
        throw new RuntimeException("EthernetGateWay is null or \"\"");
    }

    public void setEthernetDNS(String dns) {
        if (!TextUtils.isEmpty(dns)) {
            this.mEthernetManager.setDNS(dns);
            return;
        }
        throw new RuntimeException("EthernetDNS is null or \"\"");
    }

    /**
     * Applies the values in the order IP, mask, gateway, DNS. If a later argument is empty, it
     * throws after the earlier values have already reached the backend.
     */
    public void setEthernetConfig(String eip, String mask, String gate, String dns) {
        setEthernetIP(eip);
        setEthernetNetMask(mask);
        setEthernetGateWay(gate);
        setEthernetDNS(dns);
    }

    public void saveEthernetConfig() {
        this.mEthernetManager.saveConfig(this.isNewNKFlag);
    }

    public String getEthernetIP() {
        return this.mEthernetManager.getIPAddress();
    }

    public String getEthernetGateWay() {
        return this.mEthernetManager.getGateway();
    }

    public String getEthernetNetMask() {
        return this.mEthernetManager.getNetmask();
    }

    public String getEthernetDNS() {
        return this.mEthernetManager.getDNS();
    }

    /**
     * Reads the IP, mask and gateway one by one from the backend; DNS is not part of the bean.
     */
    public NetBean getEthernetNetInfo() {
        return new NetBean(this.mEthernetManager.getIPAddress(), this.mEthernetManager.getNetmask(), this.mEthernetManager.getGateway());
    }

    /**
     * Returns true without calling setWifiEnabled when Wi-Fi is already on.
     */
    public boolean openWifi() {
        if (this.mWifiManager.isWifiEnabled()) {
            return true;
        }
        return this.mWifiManager.setWifiEnabled(true);
    }

    /**
     * Returns false when Wi-Fi is already off, so false does not always mean the call failed.
     */
    public boolean closeWifi() {
        if (this.mWifiManager.isWifiEnabled()) {
            return this.mWifiManager.setWifiEnabled(false);
        }
        return false;
    }

    public boolean isWifiOpen() {
        return this.mWifiManager.isWifiEnabled();
    }

    /**
     * Returns the first saved configuration whose SSID equals the quoted name, or null when none
     * matches or the saved list is null.
     */
    public WifiConfiguration isWifiExist(String SSID) {
        List<WifiConfiguration> existingConfigs = this.mWifiManager.getConfiguredNetworks();
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                    return existingConfig;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Blocks the calling thread and swallows interrupts while polling. It needs a non-null,
     * non-empty SSID and a non-null password, so an empty password is accepted. The result is
     * enableNetwork's result, so a failed addNetwork, which returns -1, ends as false.
     */
    public boolean connectAP(String SSID, String pwd, String capabilities) {
        if (!this.mWifiManager.isWifiEnabled()) {
            return false;
        }
        boolean fla = false;
        // Polls every 100 ms for as long as the state reads ENABLING.
        while (this.mWifiManager.getWifiState() == this.mWifiManager.WIFI_STATE_ENABLING) {
            try {
                Thread.currentThread().sleep(100);
            } catch (InterruptedException e) {
            }
        }
        if (SSID != null && pwd != null && !SSID.equals("")) {
            WifiConfiguration wifiConfig = createWifiInfo(SSID, pwd, capabilities);
            // Removes the saved entry for this SSID before adding the new one, so only the new one
            // is saved afterwards.
            WifiConfiguration tempConfig = isWifiExist(SSID);
            if (tempConfig != null) {
                this.mWifiManager.removeNetwork(tempConfig.networkId);
            }
            int netID = this.mWifiManager.addNetwork(wifiConfig);
            Log.d(TAG, "wifi的netID为：" + netID);
            this.mWifiManager.disconnect();
            Log.d(TAG, "Wifi的重新连接netID为：" + netID);
            // The second argument, true, asks the system to disable other saved networks so that
            // this one is chosen.
            fla = this.mWifiManager.enableNetwork(netID, true);
            this.mWifiManager.reconnect();
            return fla;
        }
        Log.e(TAG, "addNetwork() ## nullpointer error!");
        return false;
    }

    /**
     * Quotes the name only when it holds no quote character, so "Office" becomes "\"Office\"".
     * Only the first matching entry is removed. saveConfiguration runs even when nothing matched,
     * and true needs both the removal and the save to succeed. A null ssid throws at contains.
     */
    public boolean forgetWifiNetWork(String ssid) {
        boolean b = false;
        List<WifiConfiguration> exist = this.mWifiManager.getConfiguredNetworks();
        if (!ssid.contains("\"")) {
            ssid = "\"" + ssid + "\"";
        }
        if (exist == null) {
            return false;
        }
        boolean flag = false;
        int i = 0;
        while (true) {
            if (i >= exist.size()) {
                break;
            } else if (!ssid.equals(exist.get(i).SSID)) {
                i++;
            } else {
                flag = this.mWifiManager.removeNetwork(exist.get(i).networkId);
                break;
            }
        }
        boolean flag1 = this.mWifiManager.saveConfiguration();
        if (flag && flag1) {
            b = true;
        }
        return b;
    }

    /**
     * Reuses the saved entry as it is, without removing or rebuilding it, and returns false if no
     * entry has that SSID.
     */
    public boolean connectConfiguredAP(String name) {
        WifiConfiguration tempConfig = isWifiExist(name);
        if (tempConfig == null) {
            return false;
        }
        boolean fla = this.mWifiManager.enableNetwork(tempConfig.networkId, true);
        this.mWifiManager.reconnect();
        return fla;
    }

    /**
     * Clears every allowed-set, then picks one branch by substring on the upper-cased
     * capabilities: WPA (with a WPA2 sub-case), then WEP, then the EAP text, and otherwise an open
     * network. Each branch marks the SSID as hidden. A null capabilities string throws.
     */
    private WifiConfiguration createWifiInfo(String SSID, String pwd, String capabilities) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + SSID + "\"";
        String type = capabilities.toUpperCase(Locale.getDefault());
        Log.i(TAG, "createWifiInfo: Type = " + type + "---->SSID:" + SSID + "---->Capabilities:" + capabilities);
        if (type.contains("WPA")) {
            if (type.contains("WPA2")) {
                Log.i(TAG, "createWifiInfo: WPA2");
                // Passphrases are quoted, as WifiConfiguration expects for text keys; the WEP
                // branch quotes its key the same way.
                config.preSharedKey = "\"" + pwd + "\"";
                config.hiddenSSID = true;
                config.allowedAuthAlgorithms.set(0);
                config.allowedGroupCiphers.set(2);
                config.allowedGroupCiphers.set(3);
                config.allowedPairwiseCiphers.set(1);
                config.allowedPairwiseCiphers.set(2);
                config.allowedKeyManagement.set(1);
                config.allowedProtocols.set(1);
                // Only the WPA2 sub-case sets allowedProtocols and status; the plain WPA case
                // leaves both at their defaults.
                config.status = 2;
            } else {
                Log.i(TAG, "createWifiInfo: WPA else");
                config.preSharedKey = "\"" + pwd + "\"";
                config.hiddenSSID = true;
                config.allowedAuthAlgorithms.set(0);
                config.allowedGroupCiphers.set(2);
                config.allowedKeyManagement.set(1);
                config.allowedPairwiseCiphers.set(1);
                config.allowedGroupCiphers.set(3);
                config.allowedPairwiseCiphers.set(2);
            }
        } else if (type.contains("WEP")) {
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.hiddenSSID = true;
            config.allowedAuthAlgorithms.set(1);
            config.allowedGroupCiphers.set(3);
            config.allowedGroupCiphers.set(2);
            config.allowedGroupCiphers.set(0);
            config.allowedGroupCiphers.set(1);
            config.allowedKeyManagement.set(0);
            config.wepTxKeyIndex = 0;
        } else if (type.contains(EAP)) {
            // This branch sets no identity or phase-2 method; connectEAP uses createWifiInfoEap
            // when those are needed.
            config.SSID = "\"" + SSID + "\"";
            config.hiddenSSID = true;
            config.allowedKeyManagement.set(2);
            config.allowedKeyManagement.set(3);
            WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();
            enterpriseConfig.setPassword(pwd);
            enterpriseConfig.setEapMethod(0);
            enterpriseConfig.setEapMethod(0);
            config.enterpriseConfig = enterpriseConfig;
        } else {
            config.hiddenSSID = true;
            config.allowedKeyManagement.set(0);
        }
        return config;
    }

    /**
     * Same wait, remove, add, disconnect, enable and reconnect order as connectAP, but the
     * configuration carries the identity and phase-2 method.
     */
    public boolean connectEAP(String SSID, String pwd, String capabilities, String identity, int phase2Method) {
        if (!this.mWifiManager.isWifiEnabled()) {
            return false;
        }
        boolean fla = false;
        while (this.mWifiManager.getWifiState() == this.mWifiManager.WIFI_STATE_ENABLING) {
            try {
                Thread.currentThread().sleep(100);
            } catch (InterruptedException e) {
            }
        }
        if (SSID != null && pwd != null && !SSID.equals("")) {
            WifiConfiguration wifiConfig = createWifiInfoEap(SSID, pwd, capabilities, identity, phase2Method);
            WifiConfiguration tempConfig = isWifiExist(SSID);
            if (tempConfig != null) {
                this.mWifiManager.removeNetwork(tempConfig.networkId);
            }
            int netID = this.mWifiManager.addNetwork(wifiConfig);
            Log.d(TAG, "wifi的netID为：" + netID);
            this.mWifiManager.disconnect();
            Log.d(TAG, "Wifi的重新连接netID为：" + netID);
            fla = this.mWifiManager.enableNetwork(netID, true);
            this.mWifiManager.reconnect();
            return fla;
        }
        Log.e(TAG, "addNetwork() ## nullpointer error!");
        return false;
    }

    /**
     * If capabilities lack the EAP text, the result has only the quoted SSID and empty
     * allowed-sets, and connectEAP still adds it.
     */
    private WifiConfiguration createWifiInfoEap(String SSID, String pwd, String capabilities, String identity, int phase2Method) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + SSID + "\"";
        String type = capabilities.toUpperCase(Locale.getDefault());
        Log.i(TAG, "createWifiInfo: Type = " + type + "---->SSID:" + SSID + "---->Capabilities:" + capabilities);
        if (type.contains(EAP)) {
            config.SSID = "\"" + SSID + "\"";
            config.hiddenSSID = true;
            config.allowedKeyManagement.set(2);
            config.allowedKeyManagement.set(3);
            WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();
            enterpriseConfig.setPassword(pwd);
            enterpriseConfig.setIdentity(identity);
            enterpriseConfig.setEapMethod(0);
            enterpriseConfig.setPhase2Method(phase2Method);
            enterpriseConfig.setEapMethod(0);
            config.enterpriseConfig = enterpriseConfig;
        }
        return config;
    }

    /**
     * Returns false without calling the backend when Wi-Fi is off. The configuration passed on is
     * the one matching the current connection and may be null.
     */
    public boolean setStaticWifiNet(String ipAddress, int prefixLength, String gateWay, String netMask, String dns1) {
        return this.mWifiManager.isWifiEnabled() && this.mEthernetManager.setStaticWifiNet(this.mWifiManager, getConnectingConfiguration(), ipAddress, prefixLength, gateWay, netMask, dns1);
    }

    public boolean setDHCPWifiNet() {
        return this.mWifiManager.isWifiEnabled() && this.mEthernetManager.setDHCPWifiNet(this.mWifiManager, getConnectingConfiguration());
    }

    /**
     * Neither the new id nor the enable result is checked; a failed add passes -1 to
     * enableNetwork.
     */
    public void addWifiNetwork(WifiConfiguration wifiConfiguration) {
        int netId = this.mWifiManager.addNetwork(wifiConfiguration);
        this.mWifiManager.enableNetwork(netId, true);
    }

    public void disconnectWifi(int netId) {
        this.mWifiManager.disableNetwork(netId);
        this.mWifiManager.disconnect();
    }

    /**
     * The comparison adds quotes to SSID, so the caller passes the bare name.
     */
    public boolean isConnectingAP(String SSID) {
        WifiInfo connectionInfo = this.mWifiManager.getConnectionInfo();
        return ("\"" + SSID + "\"").equals(connectionInfo.getSSID());
    }

    public NETMODE getWifiMode() {
        if (!this.mWifiManager.isWifiEnabled()) {
            return NETMODE.UNKNOWN;
        }
        int result = this.mEthernetManager.getWifiMode(this.mWifiManager, getConnectingConfiguration());
        // The backend's int is used directly as an index into NETMODE.
        return NETMODE.values()[result];
    }

    /**
     * Returns null when Wi-Fi is off; otherwise the backend builds the bean from the current
     * connection's configuration.
     */
    public NetBean getWifiNetInfo() {
        if (!this.mWifiManager.isWifiEnabled()) {
            return null;
        }
        return this.mEthernetManager.getWifiNetInfo(this.mWifiManager, getConnectingConfiguration());
    }

    /**
     * Matches saved entries against the SSID the connection reports, which is quoted just as saved
     * SSIDs are. The list is fetched twice and the connection info is fetched on every pass; it
     * returns null when nothing matches.
     */
    public WifiConfiguration getConnectingConfiguration() {
        List<WifiConfiguration> existingConfigs = this.mWifiManager.getConfiguredNetworks();
        if (existingConfigs == null) {
            return null;
        }
        for (WifiConfiguration existingConfig : this.mWifiManager.getConfiguredNetworks()) {
            if (existingConfig.SSID.equals(this.mWifiManager.getConnectionInfo().getSSID())) {
                return existingConfig;
            }
        }
        return null;
    }

    public boolean reConnect() {
        return this.mWifiManager.reconnect();
    }

    public boolean reassociate() {
        // The && short-circuits, so reconnect runs only when disconnect reports true.
        return this.mWifiManager.disconnect() && this.mWifiManager.reconnect();
    }

    public static String intToIpsB(int paramInt) {
        return ((paramInt >> 24) & 255) + "." + ((paramInt >> 16) & 255) + "." + ((paramInt >> 8) & 255) + "." + (paramInt & 255);
    }

    /**
     * Reads the lowest byte first. For example, 0x0100A8C0 gives 192.168.0.1.
     */
    public static String intToIpsS(int paramInt) {
        return (paramInt & 255) + "." + ((paramInt >> 8) & 255) + "." + ((paramInt >> 16) & 255) + "." + ((paramInt >> 24) & 255);
    }

    /**
     * True only when an active network exists and reports itself available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo an = cm.getActiveNetworkInfo();
        if (an != null && an.isAvailable()) {
            return true;
        }
        return false;
    }

    public static boolean isIpv4(String ip) {
        Pattern p = Pattern.compile("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");
        Matcher m = p.matcher(ip);
        return m.matches();
    }

    public static boolean isIllegalNet(String ip, String gateWay, String netMask) {
        if (isIpv4(ip)) {
            if (isIpv4(gateWay)) {
                if (isIpv4(netMask)) {
                    return (ipToLong(ip) & ipToLong(netMask)) == (ipToLong(gateWay) & ipToLong(netMask));
                }
                Log.d(TAG, "netMask is error, netMask = " + netMask);
                return false;
            }
            Log.d(TAG, "gateWay is error, gateWay = " + gateWay);
            return false;
        }
        Log.d(TAG, "ip is error, ip = " + ip);
        return false;
    }

    public static long ipToLong(String strIp) {
        String[] ip = strIp.split("\\.");
        return (Long.parseLong(ip[0]) << 24) + (Long.parseLong(ip[1]) << 16) + (Long.parseLong(ip[2]) << 8) + Long.parseLong(ip[3]);
    }

    /**
     * Does nothing with no instance or on API 28 or later. netConnect is only logged.
     */
    private static void resetNet() {
        if (null == mInstance) {
            return;
        } else if (Build.VERSION.SDK_INT >= 28) {
            Log.d(TAG, "api 大于 28 不reset net ");
            return;
        }
        boolean netConnect = mInstance.isNetworkAvailable();
        Log.d(TAG, "netConnect = " + netConnect);
        Log.d(TAG, "reset net");
        String ethernetIP = mInstance.getEthernetIP();
        String ethernetDNS = mInstance.getEthernetDNS();
        String ethernetGateWay = mInstance.getEthernetGateWay();
        String ethernetNetMask = mInstance.getEthernetNetMask();
        Log.d(TAG, "ethernetIP = " + ethernetIP);
        Log.d(TAG, "ethernetDNS = " + ethernetDNS);
        Log.d(TAG, "ethernetGateWay = " + ethernetGateWay);
        Log.d(TAG, "ethernetNetMask = " + ethernetNetMask);
        // Goes on only when isIllegalNet is true and a DNS is present. It then writes back the IP,
        // gateway and mask it just read, calling saveEthernetConfig after each one and leaving DNS
        // as it is.
        if (!isIllegalNet(ethernetIP, ethernetGateWay, ethernetNetMask) || TextUtils.isEmpty(ethernetDNS)) {
            Log.d(TAG, "ip,gateWay,netMask dns is not illegal ");
            return;
        }
        Log.d(TAG, "ip,gateWay,netMask is illegal,reset");
        mInstance.setEthernetIP(ethernetIP);
        mInstance.saveEthernetConfig();
        mInstance.setEthernetGateWay(ethernetGateWay);
        mInstance.saveEthernetConfig();
        mInstance.setEthernetNetMask(ethernetNetMask);
        mInstance.saveEthernetConfig();
    }

    public static String prefixToIPV4Netmask(int prefixLength) {
        StringBuilder sb = new StringBuilder();
        String[] netMasks = new String[4];
        for (int i = 1; i <= 32; i++) {
            sb.append(i <= prefixLength ? "1" : "0");
            if (i % 8 == 0) {
                netMasks[(i / 8) - 1] = sb.toString();
                sb.delete(0, sb.length());
            }
        }
        StringBuilder result = new StringBuilder();
        for (int i2 = 0; i2 < 4; i2++) {
            result.append(Integer.valueOf(netMasks[i2], 2));
            if (i2 != 3) {
                result.append(".");
            }
        }
        return result.toString();
    }

    public void setNetDelegate(IEthernet iEthernet) {
        this.mEthernetManager.setNetDelegate(iEthernet);
    }

    /**
     * True when the backend returns a non-null delegate.
     */
    public boolean hasNetDelegate() {
        return this.mEthernetManager.getNetDelegate() != null;
    }

    public boolean isDefaultEthernetAvailable() {
        return this.mEthernetManager.isDefaultEthernetAvailable();
    }
}
