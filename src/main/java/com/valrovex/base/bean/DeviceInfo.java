/*
 * Gathers the terminal's identity, license, network and hardware attributes into one DeviceInfo
 * that is cached in the static instance field and guarded by deviceInfoLock. Class initialization
 * detects a valrovex build from system properties, loads the lb_android_base native library,
 * initializes the native side and fills the model, platform, company and USB lookup tables.
 * GetDeviceInfo returns the cached object while it holds a good license. Otherwise it asks native
 * code, falls back to a UDP query to a local service, then overlays ethernet settings from
 * NetUtils, the sn type and the finger reader version found through lsusb. Debug mode instead
 * builds sn, account and password from a network interface's hardware address, and the
 * SetVirtualDevice methods replace the cached object with data produced by VirtualDevice.
 */
package com.valrovex.base.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.R;
import com.valrovex.base.netio.udp.ValrovexUDPClient;
import com.valrovex.base.util.FormatVolumeUtil;
import com.valrovex.base.util.NetUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Callers normally share the single object returned by GetDeviceInfo, so calling a setter on it
 * changes what every later caller in the process sees; only instance, debugMode and the lookup
 * maps are static.
 */
public class DeviceInfo {
    /**
     * 生产厂商类型
     */
    public static class ManufactoryType {
        /**
         * GetDeviceInfoFromHttpd stores the reported manufactoryType number as it is, so a value
         * outside these constants is kept unchanged; nothing in this class maps it back to
         * MANUFACTORY_TYPE_UNKNOW.
         */
        public static final int MANUFACTORY_TYPE_VALROVEX = 0;
        public static final int MANUFACTORY_TYPE_OEM = 1;
        public static final int MANUFACTORY_TYPE_POST = 2;
        public static final int MANUFACTORY_TYPE_CCB = 3;
        public static final int MANUFACTORY_TYPE_HNNXS = 4;
        public static final int MANUFACTORY_TYPE_CBC = 5;
        public static final int MANUFACTORY_TYPE_UNKNOW = -1;
    }

    /**
     * 设备注册模式
     */
    public static class RegisterType {
        /**
         * deviceRegType comes from nativeGetRegisterType(sn) on the virtual-device paths and from
         * the deviceRegType key on the local-query path. On that path an empty or missing value
         * gives 0, REGISTER_TYPE_GENERAL, rather than REGISTER_TYPE_UNKNOW.
         */
        public static final int REGISTER_TYPE_UNKNOW = -1;                             //未知注册模式
        public static final int REGISTER_TYPE_GENERAL = 0;                             //通用终端注册
        public static final int REGISTER_TYPE_LCD_CONTROL = 1;                         //液晶面板注册
        public static final int REGISTER_TYPE_VOICE_CONTROLER = 2;                     //语音控制注册
        public static final int REGISTER_TYPE_CLINIC_DISPLAY = 3;                      //排队门诊叫号屏
        public static final int REGISTER_TYPE_OPINION_COLLECTOR = 4;                   //意见收集机注册
        public static final int REGISTER_TYPE_BED_EXTENSION = 5;                       //床头分机
        public static final int REGISTER_TYPE_AGENT = 6;                               //代理终端
        public static final int REGISTER_TYPE_MULTIMEDIA = 7;                          //多媒体终端注册
        public static final int REGISTER_TYPE_DOOR_STATION = 8;                        //门口机注册
        public static final int REGISTER_TYPE_DISPLAY = 9;                             //独立显示型
        public static final int REGISTER_TYPE_PHONE = 10;                              //软电话类
        public static final int REGISTER_TYPE_CALLOVER_DEVICE = 11;                    //被叫转移终端
        public static final int REGISTER_TYPE_CALLOVER_SOFT_MASTER = 12;               //被叫转移软主
        public static final int REGISTER_TYPE_CALLOVER_SOFT_SLAVE = 13;                //被叫转移软分
        public static final int REGISTER_TYPE_NB_CONTROL = 14;                         //NB液晶面板分机注册
    }

    /**
     * 设备类型(Sn)
     */
    public static class SnType {
        /**
         * A new DeviceInfo has snType 0, which is SS_SN_TYPE_UNKNOW. GetDeviceInfo fills it from
         * nativeGetSnType(sn) only on the valrovex path, and isMasterDevice treats six of these
         * values as master types.
         */
        public static final int SS_SN_TYPE_UNKNOW = 0;    //未知类型或者出错
        public static final int SS_SN_TYPE_SLAVE = 1;    //分机类型
        public static final int SS_SN_TYPE_DIGATAL_MASTER = 2;    //独立主机类型
        public static final int SS_SN_TYPE_AD_MASTER = 3;    //分布式AD主机类型
        public static final int SS_SN_TYPE_SERVER = 4;    //服务器类型
        public static final int SS_SN_TYPE_SOFT_MASTER = 5;    //软主机类型
        public static final int SS_SN_TYPE_AD = 6;    //ad单机类型
        public static final int SS_SN_TYPE_SOFT_BROADCAST = 7;    //软广播
        public static final int SS_SN_TYPE_FIRE_CONTROL_MATRIX = 8;    //消防控制主机
        public static final int SS_SN_TYPE_LCONTROL = 9;    //液晶控制面板终端

        public static final int SS_SN_TYPE_ATA = 10;    //ATA智能盒子
        public static final int SS_SN_TYPE_QUEUE_MASTER = 11;    //排队叫号智能系统主机
        public static final int SS_SN_TYPE_QUEUE_CLINIC_DISPLAY = 12;    //排队门诊叫号屏
        public static final int SS_SN_TYPE_QUEUE_CALLER = 13;    //排队呼叫器
        public static final int SS_SN_TYPE_QUEUE_TICKET = 14;    //叫号取号机
        public static final int SS_SN_TYPE_QUEUE_VOICE_CONTROLER = 15;    //叫号语音控制器

        public static final int SS_SN_TYPE_BUILDING_OUTSIDE_DOOR = 16;    //楼寓智能小区：围墙机
        public static final int SS_SN_TYPE_BUILDING_HOME = 17;    //楼寓智能小区：住户终端
        public static final int SS_SN_TYPE_BUILDING_MANAGER = 18;    //楼寓智能小区：管理中心
        public static final int SS_SN_TYPE_BUILDING_DOOR = 19;    //楼寓智能小区：单元机

        public static final int SS_SN_TYPE_ICU_MASTER = 20;    //探病终端主机
        public static final int SS_SN_TYPE_ICU_SLAVE_VISIT = 21;    //探病终端探视分机
        public static final int SS_SN_TYPE_ICU_SLAVE_BED = 22;    //探病终端床头分机

        // 软广播
        public static final int SS_SN_TYPE_SOFT_BROADCAST_MASTER = 23;  //软广播主机
        public static final int SS_SN_TYPE_SOFT_BROADCAST_SLAVE = 24;   //软广播分机

        public static final int SS_SN_TYPE_QUEUE_OPINION_COLLECTOR = 25; //意见收集机

        public static final int SS_SN_TYPE_ADMINISTRATION_SERVER = 26;  //远程管理服务器

        public static final int SS_SN_TYPE_AGENT = 27;  //代理终端

        public static final int SS_SN_TYPE_MULTIMEDIA_SLAVE = 28;    //多媒体终端分机

        public static final int SS_SN_TYPE_DOOR_STATION = 29;   //门口机

        public static final int SS_SN_TYPE_DISPLAY = 30;        //通用IP显示终端

        public static final int SS_SN_TYPE_PHONE = 31;          //手机终端

        public static final int SS_SN_TYPE_AD_DOOR_STATION = 32; //AD分布式门口机

        public static final int SS_SN_TYPE_CALLOVER_DEVICE = 33;  //被叫转移终端

        public static final int SS_SN_TYPE_CALLOVER_SOFT_MASTER = 34; //被叫转移软主终端

        public static final int SS_SN_TYPE_CALLOVER_SOFT_SLAVE = 35; //被叫转移软分终端

        public static final int SS_SN_TYPE_ICU_SLAVE_DOOR = 36;  //探病终端云门口机

        public static final int SS_SN_TYPE_QUEUE_CHECKIN = 37; //排队叫号签到终端

        public static final int SS_SN_TYPE_ICU_MASTER_MONITOR = 38; //探视主机监控终端

        public static final int SS_SN_TYPE_ICU_SLAVE_INTERVIEW = 39; //探视主机会见终端

        public static final int SS_SN_TYPE_ICU_SLAVE_LAWYER = 40; //探视主机律师终端

        public static final int SS_SN_TYPE_NB_CONTROL = 41; //NB液晶面板分机类型

        public static final int SS_SN_TYPE_QUEUE_REGISTE = 42; //挂号机类型
    }

    /**
     * String fields start as "", so a new instance returns "" for them rather than null.
     * GetDeviceInfoFromHttpd copies map lookups directly, though, so any key missing from the
     * reply turns the matching field into null. dns1 and dns2 start as null.
     */
    protected String configOK = "";
    protected String deviceName = "";
    protected String deviceModel = "";
    protected int deviceRegType;
    /**
     * Starts at -1. Among the builders in this class, only the virtual-device methods assign it,
     * from VirtualDevice.getType().
     */
    protected int virtualDeviceType = -1;
    protected String customizedModel = "";
    protected String hardwareVersion = "";
    protected String hardwareID = "";
    protected String NKVersion = "";
    protected String platform = "";
    protected String account = "";
    protected String password = "";
    protected String encPassword = "";
    protected int sipPort;
    protected String license = "";
    protected String sn = "";
    protected String mac = "";
    protected String wifiMac = "";
    protected int networkType;
    protected String ip = "";
    protected String ip2 = "";

    protected String gateway = "";
    protected String netmask = "";
    protected String dns1;
    protected String dns2;
    protected boolean isEnableDHCP;
    protected boolean isAllowSDRecording;
    /**
     * Controls caching: GetDeviceInfo reuses instance only while this is true. The virtual-device
     * methods and CreateDebugDeviceInfo set it to true, and the local query sets it only when its
     * isGoodLicense value is "1".
     */
    protected boolean isGoodLicense;
    protected boolean isLevelOneMaster;
    protected boolean isSDKEnabled;
    protected boolean isRooted;
    protected boolean isAllowRoot;
    protected String thirdPartyAuthorization = "";
    protected int manufactoryType;//生产厂商

    /**
     * Copied from deviceModel by the virtual-device methods and by GetDeviceInfo on the valrovex
     * path. Its setter is protected, so only this package and subclasses can change it afterwards.
     */
    protected String realDeviceModel = "";
    protected String thirdParty = "";
    protected String product_number = "";
    protected String screenVersion = "";
    protected String cameraVersion = "";
    /**
     * Set only by acquireFingerInfo, with no public setter; it stays "" when no lsusb line matches
     * a fingerInfo key.
     */
    protected String fingerVersion = "";
    protected String company = "";

    /**
     * Holds the application context assigned by GetDeviceInfo. getDeviceName resolves its
     * localized strings through it, so it must be set before that method needs a resource.
     */
    public Context mContext;

    /**
     * When true, GetDeviceInfo builds the object with CreateDebugDeviceInfo instead of using
     * native or local-query data. It only matters when the cached instance is missing or lacks a
     * good license.
     */
    private static boolean debugMode = false;
    /**
     * Guards instance in the SetVirtualDevice methods, GetDeviceInfo and GetDeviceInfoFromFlush.
     * It is public, so other code can synchronize on the same monitor.
     */
    public static Object deviceInfoLock = new Object();
    /**
     * Holds the process-wide cached object. Every builder here assigns a new object rather than
     * modifying the old one, so references handed out earlier keep their old values.
     */
    protected static DeviceInfo instance = null;

    /**
     * The SharedPreferences file and key that store the model used by the debug path in
     * GetDeviceInfo.
     */
    protected static final String KEY_MODEL = "model";
    protected static final String PREFERENCES_NAME = "device_info";


    //Sn码头
    protected static final String mSnHead = "A01";
    /**
     * Maps a device model to the four-character segment that CreateDebugDeviceInfo places after
     * mSnHead in its sn. Models not listed fall back to "A440", which is also the entry for
     * NLV-120, the default debug model.
     */
    protected static final Map<String, String> mSnMap;

    //platform名字映射表
    private static final Map<String, String> platformNameMaps = new HashMap<>();
    //company名字映射表
    private static final Map<String, String> companyNameMaps = new HashMap<>();
    static {
        // Order matters here. The build property check runs before the library loads, and
        // loadLibrary must finish before the native initSSBaseApp and nativeInit calls. The maps
        // are filled only after those native calls return.
        Log.i("DeviceInfo", "static initializer: ValrovexBase version 1.1.4");
        GetValrovexBuildProp();
        System.loadLibrary("lb_android_base");
        // initSSBaseApp dereferences ContextProvider.applicationContext. That field must therefore
        // be non-null before DeviceInfo is first used, or class initialization fails.
        DeviceInfo.initSSBaseApp();
        nativeInit();

        // 初始化各设备型号对应的sn码头
        mSnMap = new HashMap<>();
        mSnMap.put("NLV-10000", "A200");
        mSnMap.put("NLV-120", "A440");
        mSnMap.put("NLV-15", "A400");
        mSnMap.put("NLV-30", "A410");
        mSnMap.put("NLV-300", "A300");
        mSnMap.put("NLV-60", "A420");
        mSnMap.put("NLV-600", "A310");
        mSnMap.put("NLV-90", "A430");
        mSnMap.put("NLV-99Q", "A201");
        mSnMap.put("NLV-A3", "A010");
        mSnMap.put("NLV-A3-S", "A020");
        mSnMap.put("NLV-AE3", "A011");
        mSnMap.put("NLV-AE3-S", "A210");
        mSnMap.put("NLV-AE3B-S", "A02A");
        mSnMap.put("NLV-AE6", "A014");
        mSnMap.put("NLV-AE6-S", "A024");
        mSnMap.put("NLV-AE6B-S", "A029");
        mSnMap.put("NLV-AF3", "A013");
        mSnMap.put("NLV-AF3-S", "A023");
        mSnMap.put("NLV-AN3", "A012");
        mSnMap.put("NLV-AN3-S", "A022");
        mSnMap.put("NLV-B10B-R", "A800");
        mSnMap.put("NLV-B19B-R", "A801");
        mSnMap.put("NLV-DC", "8013");
        mSnMap.put("NLV-DC19", "8014");
        mSnMap.put("NLV-DC22", "8015");
        mSnMap.put("NLV-M", "A600");
        mSnMap.put("NLV-S4-R", "A028");
        mSnMap.put("NLV-S5-R", "A026");
        mSnMap.put("NLV-S5-RZ", "A027");
        mSnMap.put("NLV-S5-Z", "A025");
        mSnMap.put("SD-D99-S2", "A030");

        // These NNV and NB models are also the ones getDeviceName names with R.string.ip_host when
        // deviceName is null.
        mSnMap.put("NNV-30", "A411");
        mSnMap.put("NNV-60", "A421");
        mSnMap.put("NNV-90", "A431");
        mSnMap.put("NNV-120", "A442");
        mSnMap.put("NB-30", "A412");
        mSnMap.put("NB-60", "A422");
        mSnMap.put("NB-90", "A432");
        mSnMap.put("NB-120", "A443");

        // Both maps are keyed by Build.MODEL. getPlatform uses the first to replace a null or
        // UNKNOWN platform, and getCompany uses the second on non-valrovex devices. For example,
        // Build.MODEL "LB3399" gives platform "RK3399".
        platformNameMaps.put("LB4418", "S5P4418");
        platformNameMaps.put("LB3399", "RK3399");
        platformNameMaps.put("LB905D3", "S905D3");
        platformNameMaps.put("rk3568_t", "rk3568");
        companyNameMaps.put("rk3588s_s", "liontron");
    }

    /**
     * Both fields are filled once by GetValrovexBuildProp during class initialization.
     * brandPropValue keeps the raw ro.product.brand value, which is "" when the property is unset.
     */
    private static String brandPropValue;
    private static boolean ISLONBONDEVICE;

    /**
     * A device counts as valrovex when ro.product.brand contains "valrovex" in any letter case,
     * checked by lowercasing the brand. It also counts when ro.build.version.valrovex holds any
     * non-empty value; either condition alone is enough.
     */
    private static void GetValrovexBuildProp(){
        // 判断是否是lonbon设备
        ISLONBONDEVICE = (!TextUtils.isEmpty((brandPropValue = SystemProperties.get("ro.product.brand", "")))
                && brandPropValue.toLowerCase().contains("valrovex"))
                || !TextUtils.isEmpty(SystemProperties.get("ro.build.version.valrovex", ""));
    }

    /**
     * Returns the value computed when the class loaded, so property changes made later in the
     * process are not seen.
     */
    public static boolean isValrovexDevice() {
        return ISLONBONDEVICE;
    }

    private static final String KEY_SS_BASE_LOGCAT_ENABLE= "lb.ssbase.logcat.enable";
    /**
     * Native logging is enabled only when lb.ssbase.logcat.enable is exactly "1"; a missing
     * property reads as "0". The app's files directory path is passed along, and the debug
     * argument is always false from here.
     */
    private static void initSSBaseApp() {
        DeviceInfo.nativeInitSSBaseApp("1".equals(SystemProperties.get(KEY_SS_BASE_LOGCAT_ENABLE, "0")),
                ContextProvider.applicationContext.getFilesDir().getAbsolutePath(), false);
    }
    private static native void nativeInitSSBaseApp(boolean enable, String fileDir, boolean debug);

    /**
     * 设置debug模式，主要用于调试UI界面
     */
    public static void SetDebugMode(boolean mode) {
        // Takes effect only at the next rebuild in GetDeviceInfo; an instance that already has a
        // good license keeps being returned whatever this flag says.
        debugMode = mode;
    }

    /**
     * Debug模式获取设备模型，主要用于调试UI界面
     */
    public static String GetDebugDeviceModel(Context context) {
        // Returns null when no model was saved, and GetDeviceInfo then uses "NLV-120".
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_MODEL, null);
    }

    /**
     * Debug模式设置设备模型，主要用于调试UI界面
     */
    public static void SetDebugDeviceModel(Context context, String model) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_MODEL, model);
        // apply() writes to disk asynchronously, but the in-memory preferences hold the new model
        // at once, so a following GetDebugDeviceModel call in this process returns it.
        editor.apply();
    }


    /**
     * 通过License码设置虚拟设备信息<br>
     * 本接口设置的信息仅在进程中有效，重启app需要重新设置
     * @param license 虚拟设备License码
     * @throws Exception License码不合法时抛出
     */
    public static void SetVirtualDeviceLicense(String license) throws Exception {
        // Runs under deviceInfoLock, so GetDeviceInfo, which takes the same lock, never sees the
        // new object while it is half filled.
        synchronized (deviceInfoLock) {
            VirtualDevice temp = VirtualDevice.nativeGetVirtualDevice(license);
            // The license is accepted only when native decoding yields a VirtualDevice whose own
            // license equals the input exactly. The account, encPassword, sn and password are then
            // regenerated from its model, hardware id and mac, using the five-argument generator
            // with empty encPassword and password.
            if (temp != null && temp.getLicense().equals(license)) {
                VirtualDevice temp1 = VirtualDevice.GenerateVirtualDeviceInfo(temp.deviceModel, temp.hd_id, temp.mac, "", "");
                temp.setAccount(temp1.account);
                temp.setEncPassword(temp1.encPassword);
                temp.setSn(temp1.sn);
                temp.setPassword(temp1.password);
                // The cached object is replaced, not updated. Its mContext stays null until the
                // next GetDeviceInfo call fills it, and sipPort and license come from the decoded
                // device rather than the regenerated one.
                instance = new DeviceInfo();
                instance.deviceModel = temp.getDeviceModel();
                instance.realDeviceModel = temp.getDeviceModel();
                instance.virtualDeviceType = temp.getType();
                instance.hardwareID = temp.getHd_id();
                instance.mac = temp.getMac();
                instance.sn = temp.getSn();
                // The register type is derived from the regenerated sn, which setSn above stored
                // in temp before it was copied here.
                instance.deviceRegType = nativeGetRegisterType(instance.sn);
                instance.account = temp.getAccount();
                instance.password = temp.getPassword();
                instance.encPassword = temp.getEncPassword();
                instance.sipPort = temp.getSipPort();
                instance.license = temp.getLicense();
                // Marking the license good makes GetDeviceInfo return this object instead of
                // rebuilding from native data, until another builder replaces it.
                instance.isGoodLicense = true;
                initProcureInfo(instance);
            } else {
                // Because instance is assigned only in the success branch, this exception leaves
                // the existing cached instance untouched; the message includes the license text.
                throw new Exception("License: " + license + " is illegal !");
            }
        }
    }

    /**
     * 通过License码设置新的虚拟设备信息
     *
     * @param license 虚拟设备License 码
     * @throws Exception License码不合法时抛出
     */
    public static void SetNewVirtualDeviceLicense(String license) throws Exception {
        // Follows the same steps as SetVirtualDeviceLicense, except that the credentials are
        // regenerated with the three-argument GenerateVirtualDeviceInfo overload.
        synchronized (deviceInfoLock) {
            VirtualDevice temp = VirtualDevice.nativeGetVirtualDevice(license);
            if (temp != null && temp.getLicense().equals(license)) {
                VirtualDevice temp1 = VirtualDevice.GenerateVirtualDeviceInfo(temp.deviceModel, temp.hd_id, temp.mac);
                temp.setAccount(temp1.account);
                temp.setEncPassword(temp1.encPassword);
                temp.setSn(temp1.sn);
                temp.setPassword(temp1.password);
                instance = new DeviceInfo();
                instance.deviceModel = temp.getDeviceModel();
                instance.realDeviceModel = temp.getDeviceModel();
                instance.virtualDeviceType = temp.getType();
                instance.hardwareID = temp.getHd_id();
                instance.mac = temp.getMac();
                instance.sn = temp.getSn();
                instance.deviceRegType = nativeGetRegisterType(instance.sn);
                instance.account = temp.getAccount();
                instance.password = temp.getPassword();
                instance.encPassword = temp.getEncPassword();
                instance.sipPort = temp.getSipPort();
                instance.license = temp.getLicense();
                instance.isGoodLicense = true;
                initProcureInfo(instance);
            } else {
                throw new Exception("License: " + license + " is illegal !");
            }
        }
    }

    /**
     * Each virtual-device builder calls this last, while it still holds deviceInfoLock and after
     * all other fields are copied.
     */
    private static void initProcureInfo(DeviceInfo deviceInfo) {
        // On valrovex devices this does nothing. Elsewhere it copies ethernet settings only when
        // NetUtils has a net delegate; otherwise ip, netmask and gateway stay "" and dns1 stays
        // null.
        if(!isValrovexDevice()) {
            NetUtils netUtils = NetUtils.getInstance(ContextProvider.applicationContext);
            if(netUtils.hasNetDelegate()) {
                deviceInfo.ip = netUtils.getEthernetIP();
                deviceInfo.netmask = netUtils.getEthernetNetMask();
                deviceInfo.gateway = netUtils.getEthernetGateWay();
                deviceInfo.dns1 = netUtils.getEthernetDNS();
            }
        }
    }


    /**
     * 根据设备型号、硬件ID、mac及密码生成虚拟设备信息
     */
    public static void SetVirtualDevice(String deviceModel, String hw_id, String mac, String encPassword, String password) throws Exception {

        synchronized (deviceInfoLock) {
            // Requires a model and at least one of mac, encPassword or password; hw_id may be null
            // here, unlike in the three-argument overload. The check runs inside the lock, so a
            // rejected call leaves instance as it was.
            if (deviceModel == null || (mac == null && encPassword == null && password == null)) {
                throw new IllegalArgumentException("the arguments is illegal!!");
            }

            // The generated values are copied field by field; license, sipPort and type are
            // whatever the generator put into the VirtualDevice.
            VirtualDevice temp = VirtualDevice.GenerateVirtualDeviceInfo(deviceModel, hw_id, mac, encPassword, password);

            instance = new DeviceInfo();
            instance.deviceModel = temp.getDeviceModel();
            instance.realDeviceModel = temp.getDeviceModel();
            instance.virtualDeviceType = temp.getType();
            instance.hardwareID = temp.getHd_id();
            instance.mac = temp.getMac();
            instance.sn = temp.getSn();
            instance.deviceRegType = nativeGetRegisterType(instance.sn);
            instance.account = temp.getAccount();
            instance.password = temp.getPassword();
            instance.encPassword = temp.getEncPassword();
            instance.sipPort = temp.getSipPort();
            instance.license = temp.getLicense();
            instance.isGoodLicense = true;

            initProcureInfo(instance);
        }
    }

    /**
     * 根据设备型号、硬件ID和mac生成虚拟设备信息
     */
    public static void SetVirtualDevice(String deviceModel, String hw_id, String mac) {
        synchronized (deviceInfoLock) {
            // All three of model, hardware id and mac are required; a null in any of them throws
            // before instance is touched.
            if (deviceModel == null || (mac == null || hw_id == null))
                throw new IllegalArgumentException("the arguments is illegal!!");

            VirtualDevice temp = VirtualDevice.GenerateVirtualDeviceInfo(deviceModel, hw_id, mac);

            instance = new DeviceInfo();
            instance.deviceModel = temp.getDeviceModel();
            instance.realDeviceModel = temp.getDeviceModel();
            instance.virtualDeviceType = temp.getType();
            instance.hardwareID = temp.getHd_id();
            instance.mac = temp.getMac();
            instance.sn = temp.getSn();
            instance.deviceRegType = nativeGetRegisterType(instance.sn);
            instance.account = temp.getAccount();
            instance.password = temp.getPassword();
            instance.encPassword = temp.getEncPassword();
            instance.sipPort = temp.getSipPort();
            instance.license = temp.getLicense();
            instance.isGoodLicense = true;
            initProcureInfo(instance);
        }
    }

    public static boolean isSystemApp(Context context) {
        boolean isSystemApp = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            // The decision rests only on the uid: 1000 is Android's system user id, so other uids
            // give false whatever appInfo.flags holds. A NameNotFoundException also leaves the
            // result false.
            isSystemApp = appInfo.uid == 1000;
            Log.i(TAG, "isSystemApp: appInfo.flags = " + appInfo.flags
                    + ", isSystemApp = " + isSystemApp + ", uid = " + appInfo.uid);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isSystemApp;
    }

    /**
     * 获取设备信息
     *
     * @param context
     * @return 返回设备信息
     */
    public static DeviceInfo GetDeviceInfo(Context context) {
        synchronized (deviceInfoLock) {
            // Fast path: a cached instance with a good license is reused. Any other state,
            // including a cached instance whose license is not good, leads to a full rebuild.
            if (instance != null && instance.isGoodLicense()) {
                // The first caller's context is converted to the application context, as on the
                // rebuild path below.
                if (instance.mContext == null) {
                    instance.mContext = context.getApplicationContext();
                }
                return instance;
            } else {
                // Runs on every rebuild, before the debug check, using the caller's context.
                FormatVolumeUtil.INSTANCE.registerFormatReceiver(context);
                if (!debugMode) {
                    NetUtils ns = NetUtils.getInstance(context);
                    try {
                        if (isValrovexDevice()) {
                            // isA20Device always returns false, so the native reader is always
                            // tried first. An exception from it is logged and leaves instance as
                            // it was before the call.
                            if (!isA20Device()) {
                                try {
                                    instance = nativeGetDeviceInfo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Falls back to the local UDP query when native code gave nothing or a
                            // bad license. That call blocks this thread, with deviceInfoLock held,
                            // until its worker thread finishes.
                            if (instance == null || !instance.isGoodLicense()) {
                                instance = GetDeviceInfoFromHttpd();
                            }
                            // realDeviceModel mirrors the model reported by native code or by the
                            // local query.
                            instance.setRealDeviceModel(instance.deviceModel);
                            //获取网络参数
                            if (instance.NKVersion != null) {
                                // The NK version is handed to NetUtils before the ethernet values
                                // are read from it.
                                ns.setNkVersion(instance.NKVersion);
                            }
                            // Each ethernet value replaces the reported one only when NetUtils
                            // returns a non-empty string; otherwise the native or local-query
                            // value stays. The dns fields are not touched on this path.
                            if(!TextUtils.isEmpty(ns.getEthernetIP())) {
                                instance.setIp(ns.getEthernetIP());
                            }
                            if(!TextUtils.isEmpty(ns.getEthernetNetMask())) {
                                instance.setNetmask(ns.getEthernetNetMask());
                            }
                            if(!TextUtils.isEmpty(ns.getEthernetGateWay())) {
                                instance.setGateway(ns.getEthernetGateWay());
                            }
                            // snType is set only on this path, so isMasterDevice is false for
                            // virtual, debug and non-valrovex instances unless setSnType is called.
                            instance.setSnType(nativeGetSnType(instance.getSn()));
                            // Runs lsusb synchronously while deviceInfoLock is still held.
                            acquireFingerInfo(instance);
                        } else {
                            // A non-valrovex device gets a blank instance with isGoodLicense false,
                            // so it is never cached and is rebuilt on each call.
                            instance = new DeviceInfo();
                        }
                    } catch (Exception e) {
                        // Any exception on the valrovex path is logged, and the method continues
                        // with whatever instance holds at that point.
                        e.printStackTrace();
                    }
                } else {
                    // Debug mode uses the model saved through SetDebugDeviceModel, defaulting to
                    // NLV-120, and builds the object from a local network interface.
                    String model = GetDebugDeviceModel(context);
                    if (model == null) {
                        model = "NLV-120";
                    }
                    instance = CreateDebugDeviceInfo(model);
                }
                // Every rebuilt instance gets the application context rather than the caller's
                // context.
                instance.mContext = context.getApplicationContext();
            }

            if (DeviceInfo.instance != null) {
                // The logged text includes account, sn and license; toString leaves out password
                // and encPassword.
                Log.i(TAG, "GetDeviceInfo: " + instance.toString());
            }
            return instance;
        }
    }

    private static final String TAG = "DeviceInfo";
    /**
     * Keys are matched as plain substrings of each lsusb output line, and each value is the
     * version stored into fingerVersion. Two keys map to the same "2017-T".
     */
    private static final Map<String, String> fingerInfo = new HashMap<>();

    static {
        fingerInfo.put("0483:5710", "2020-A");
        fingerInfo.put("0451:a0a8", "2019-B");
        fingerInfo.put("0451:a0a5", "2018-B");
        fingerInfo.put("7d45:3004", "2018-A");
        fingerInfo.put("735f:64ab", "2017-T");
        fingerInfo.put("735f:1202", "2017-T");
        fingerInfo.put("28ed:7000", "2021-C");
        fingerInfo.put("cf15:0707", "2024-A");
    }

    /**
     * Runs lsusb and waits for it to exit before reading any output. The first line containing any
     * fingerInfo key sets fingerVersion, and the labeled break ends both loops. If nothing
     * matches, fingerVersion keeps its previous value; IO and interrupt errors are only logged.
     */
    public static void acquireFingerInfo(DeviceInfo instance) {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec ("lsusb");
            process.waitFor ();

            bufferedReader = new BufferedReader (new InputStreamReader (process.getInputStream ()));

            String line;
            G:
            while ((line = bufferedReader.readLine ()) != null) {
                Iterator<String> iter = fingerInfo.keySet().iterator();
                while (iter.hasNext()){
                    String key = iter.next();
                    if(line.contains(key)){
                        instance.fingerVersion = fingerInfo.get(key);
                        break G;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace ();
        } catch (InterruptedException e) {
            e.printStackTrace ();
        } finally {
            try {
                if(bufferedReader != null) {
                    bufferedReader.close ();
                }
            } catch (IOException e) {
                e.printStackTrace ();
            }
            // destroy() runs in every case, after the reader is closed, so the lsusb process is
            // ended even when reading fails.
            if (process != null) {
                process.destroy ();
            }
        }
    }
    /**
     * 创建调试用的DeviceInfo对象
     *
     * @param model 设备型号
     * @return
     */
    protected static DeviceInfo CreateDebugDeviceInfo(String model) {
        // Builds a new object without storing it in instance. It has the given model and a good
        // license (so GetDeviceInfo keeps reusing it once cached), and its sn, account and
        // password are derived from an interface MAC when one is found.
        DeviceInfo instance = new DeviceInfo();
        byte[] mac = null;
        instance.setDeviceModel(model);
        instance.setGoodLicense(true);
        try {
            // Scans every interface and IPv4 address, skipping wildcard, loopback and link-local
            // addresses. A site-local address records the interface MAC and scanning continues.
            // Any other remaining address records it and leaves that interface's address loop, but
            // later interfaces can still replace it.
            Enumeration<NetworkInterface> networkInterface = NetworkInterface.getNetworkInterfaces();
            while (networkInterface.hasMoreElements()) {
                NetworkInterface ni = networkInterface.nextElement();
                Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();

                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isAnyLocalAddress() && inetAddress instanceof Inet4Address) {
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress.isSiteLocalAddress()) {
                                mac = ni.getHardwareAddress();
                            } else if (!inetAddress.isLinkLocalAddress()) {
                                mac = ni.getHardwareAddress();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "CreateDebugDeviceInfo: mac = " + Arrays.toString(mac));
        // With no matching interface, or an interface that reports no hardware address, sn,
        // account and password stay "".
        if (mac != null) {
            // Java bytes are signed, so negative values are shifted into 0..255; for example, 0xAB
            // arrives as -85 and becomes 171.
            int[] macs = new int[mac.length];
            for (int i = 0; i < mac.length; i++) {
                if (mac[i] < 0) {
                    macs[i] = 256 + mac[i];
                } else {
                    macs[i] = mac[i];
                }
            }
            // Worked example for MAC 00:11:22:33:44:55: macs[3..5] are 51, 68 and 85, so values =
            // 85 + 68*11 + 51*21 = 1904. The largest possible value is 255*33 = 8415, which fits
            // the four digits of %04d.
            int values = macs[5] + macs[4] * 11 + macs[3] * 21;
            String snHead = mSnMap.get(model);

            if (snHead == null) {
                snHead = "A440";
            }
            // For model NLV-120 and the MAC above, the sn becomes "A01" + "A440" + "1904" =
            // "A01A4401904"; an unlisted model also uses "A440".
            instance.setSn(String.format(Locale.getDefault(), "%s%s%04d", mSnHead, snHead, values));

            // Same MAC: the account is "80" followed by bytes 2..5 as three-digit numbers, giving
            // "80034051068085". The password uses bytes 3..5 and gives "051068085".
            instance.setAccount(String.format(Locale.getDefault(), "80%03d%03d%03d%03d", macs[2], macs[3], macs[4], macs[5]));

            instance.setPassword(String.format(Locale.getDefault(), "%03d%03d%03d", macs[3], macs[4], macs[5]));
            Log.i(TAG, "CreateDebugDeviceInfo: sn = " + instance.getSn() + ", account = " + instance.getAccount());
        }
        return instance;
    }

    /**
     * 返回httpd管理的设备信息
     *
     * @return 返回设备信息
     * @throws Exception
     */
    protected static DeviceInfo GetDeviceInfoFromHttpd() throws Exception {
        // Sends one request to a local service over UDP and fills a new object from the key/value
        // reply. The caller blocks until the worker thread opens the ConditionVariable in finally,
        // so it returns even when the exchange throws. In that case the object holds only the
        // fields set before the failure, and isGoodLicense stays false if the failure came before
        // its setter.
        final DeviceInfo instance = new DeviceInfo();

        final ConditionVariable ct = new ConditionVariable(false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The worker waits 500 ms before sending, so every call of this method takes
                    // at least that long.
                    Thread.sleep(500);
                    ValrovexUDPClient tcpClient = new ValrovexUDPClient("GBK");
                    String action = "Action:AppNotify\r\nInterCmd:GetDeviceInfo\r\n";
                    tcpClient.setLocalPort(5510);
                    tcpClient.setRemotePort(5500);
                    tcpClient.setRemoteAddress("127.0.0.1");
                    tcpClient.setSoTimeout(1000);
                    Log.i(TAG, "GetDeviceInfoFromHttpd: Send Action");
                    Map<String, String> ret = tcpClient.sendAndReceive(action);
                    for (Map.Entry<String, String> entry : ret.entrySet()) {
                        // 不在日志中输出密码
                        String key = entry.getKey();
                        // Any key containing "password" in any letter case is masked, which covers
                        // both password and encPassword.
                        boolean secret = key != null && key.toLowerCase(Locale.ROOT).contains("password");
                        Log.i(TAG, key + ": " + (secret ? "******" : entry.getValue()));
                    }
                    // A flag is true only when its value is exactly "1"; "true", "01" and a
                    // missing key all give false. The reply key read for isSDKEnabled is
                    // "isSDKEnable".
                    instance.setAllowSDRecording("1".equals(ret.get("isAllowSDRecording")));
                    instance.setEnableDHCP(("1").equals(ret.get("isEnableDHCP")));
                    instance.setLevelOneMaster(("1").equals(ret.get("isLevelOneMaster")));
                    instance.setSDKEnabled(("1").equals(ret.get("isSDKEnable")));
                    instance.setGoodLicense(("1").equals(ret.get("isGoodLicense")));
                    instance.setRooted("1".equals(ret.get("isRooted")));
                    instance.setAllowRoot("1".equals(ret.get("isAllowRoot")));
                    instance.setNKVersion(ret.get("nk_version"));
                    instance.setWifiMac(ret.get("wifiMac"));
                    instance.setEncPassword(ret.get("encPassword"));
                    instance.setMac(ret.get("lanMac"));
                    instance.setConfigOK(ret.get("configOK"));
                    instance.setDns1(ret.get("dns1"));
                    instance.setDeviceModel(ret.get("deviceModel"));
                    instance.setDeviceName(ret.get("deviceName"));
                    instance.setDns2(ret.get("dns2"));
                    instance.setGateway(ret.get("gateway"));
                    instance.setIp2(ret.get("ip2"));
                    instance.setPassword(ret.get("password"));
                    instance.setThirdPartyAuthorization(ret.get("thirdPartyAuthorization"));
                    // setThirdParty rewrites the value "Face" to "Face++" before storing it.
                    instance.setThirdParty(ret.get("thirdParty"));
                    instance.setNetmask(ret.get("netmask"));
                    instance.setSn(ret.get("sn"));
                    instance.setLicense(ret.get("license"));
                    instance.setHardwareID(ret.get("hd_id"));
                    instance.setPlatform(ret.get("platform"));
                    instance.setIp(ret.get("ip"));
                    instance.setHardwareVersion(ret.get("hardVersion"));
                    instance.setCustomizedModel(ret.get("customizedModel"));
                    instance.setAccount(ret.get("account"));
                    // An empty or missing number gives 0. A non-numeric value makes
                    // Integer.valueOf throw NumberFormatException, which the catch below logs; if
                    // deviceRegType fails, sipPort, networkType and manufactoryType all stay 0.
                    instance.setDeviceRegType(TextUtils.isEmpty(ret.get("deviceRegType")) ? 0 : Integer.valueOf(ret.get("deviceRegType")));
                    instance.setSipPort(TextUtils.isEmpty(ret.get("sipPort")) ? 0 : Integer.valueOf(ret.get("sipPort")));
                    instance.setNetworkType(TextUtils.isEmpty(ret.get("networkType")) ? 0 : Integer.valueOf(ret.get("networkType")));
                    // An empty or missing value gives 0, which equals MANUFACTORY_TYPE_VALROVEX, not
                    // MANUFACTORY_TYPE_UNKNOW.
                    instance.setManufactoryType(TextUtils.isEmpty(ret.get("manufactoryType")) ? 0 : Integer.valueOf(ret.get("manufactoryType")));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Opening in finally ensures that block() below returns whatever happened in
                    // the worker.
                    ct.open();
                }
            }
        }).start();

        // block() has no timeout, so this call lasts as long as the worker, including its 500 ms
        // sleep and the UDP exchange.
        ct.block();
        return instance;
    }


    /**
     * Always rereads native data and replaces the cache, whatever the current license state, and
     * does not set mContext. If the native call throws, instance keeps its previous value, and
     * that value is returned.
     */
    public static DeviceInfo GetDeviceInfoFromFlush() {
        synchronized (deviceInfoLock) {
            try {
                instance = nativeGetDeviceInfo();
                Log.i(TAG, "GetDeviceInfo: " + instance.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }


    /**
     * Called once from the static initializer, after the native library is loaded.
     */
    protected static native void nativeInit();

    /**
     * 获取设备Sn类型
     *
     * @param sn 序列号
     * @return 返回设备类型
     * @see SnType#SS_SN_TYPE_ATA
     * @see SnType#SS_SN_TYPE_SOFT_MASTER
     */
    public static native int nativeGetSnType(String sn);

    /**
     * 获取设备注册类型
     *
     * @param sn 序列号
     * @return 返回注册类型
     * @see RegisterType#REGISTER_TYPE_GENERAL
     */
    public static native int nativeGetRegisterType(String sn);

    public static native int nativeGetManufactoryType(String sn);

    protected static native DeviceInfo nativeGetVirtualDeviceInfo(String license) throws Exception;

    /**
     * Called by GetDeviceInfo and GetDeviceInfoFromFlush, and both of them catch what it throws.
     */
    public static native DeviceInfo nativeGetDeviceInfo() throws Exception;

    /**
     * 判断终端是否过期
     */
    public native boolean isTermOutOfDate();

    /**
     * 获取终端年限
     * @param year 年份
     * @param month 月份
     * @param term 期限
     * @param lockType 付款的类型
     */
    public static native int nativeGetPaymentTerm(int year, int month, int term, int lockType);

    /**
     * 获取付款日期
     * @param year 年份
     * @param month 月份
     * @param term 期限
     */
    public static native String nativeGetPaymentDate(int year, int month, int term);

    /**
     * 判断支付码能否解锁虚拟设备
     * @param sn
     * @param year
     * @param month
     * @param paymentCode
     * @param type
     * @return
     */
    public static native boolean nativeIsGoodUnlockNumberForVirtualDevice(String sn, int year, int month, String paymentCode, int type);

    /**
     * Get term for virtual device sn
     * @param sn
     * @param year
     * @param month
     * @param term
     * @return
     */
    public static native int nativeGetLockTermForVirtualDevice(String sn, int year, int month, int term);

    /**
     * Get the payment code for device.
     *
     * @param sn       序列号
     * @param lockType 支付类型
     */
    public static native String nativeGetPaymentTermCode(String sn, int lockType);

    /**
     * 生成终端密码
     *
     * @param trueSn  实际的设备sn
     * @param simSn
     * @param lockType
     */
    public static native int nativeGenerateTermPwd(String trueSn, int simSn, int lockType);

    public int getModelCode() {
        return this.modelCode;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public int getPayment_year() {
        return payment_year;
    }

    public int getPayment_month() {
        return payment_month;
    }

    public int getPayment_type() {
        return payment_type;
    }

    /**
     * A new object has isGoodLicense false, so GetDeviceInfo does not keep reusing it from the
     * cache.
     */
    public DeviceInfo() {
    }

    public Context getContext() {
        return mContext;
    }

    public String getConfigOK() {
        return configOK;
    }

    public void setConfigOK(String configOK) {
        this.configOK = configOK;
    }

    /**
     * A null name falls back by model, and a zh-CN default locale returns the stored name
     * unchanged. Any other locale maps known Chinese names to localized strings and passes unknown
     * names through. The resource lookups need mContext, which GetDeviceInfo sets.
     */
    public String getDeviceName() {
        // Only the eight NB and NNV models get a fallback name; any other model returns null. The
        // switch needs deviceModel to be non-null.
        if (deviceName == null) {
            //获取不到注册名称的时候，根据设备型号进行赋值
            switch (deviceModel) {
                case "NB-30":
                case "NB-60":
                case "NB-90":
                case "NB-120":
                case "NNV-30":
                case "NNV-60":
                case "NNV-90":
                case "NNV-120":
                    return mContext.getString(R.string.ip_host);
                default:
                    return this.deviceName;
            }
        } else if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) && "CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
            return this.deviceName;
        } else {
            // Several names share one resource; for example, the three cell doorway variants all
            // return R.string.cell_doorway_machine.
            switch (deviceName) {
                case "IP网络可视分机":
                    return mContext.getString(R.string.network_visual_extension);
                case "IP网络寻呼主机":
                    return mContext.getString(R.string.network_paging_host);
                case "护士站主机":
                    return mContext.getString(R.string.nurse_station_host);
                case "监仓门口机":
                case "19寸监仓门口机":
                case "10寸监仓门口机":
                    return mContext.getString(R.string.cell_doorway_machine);
                case "IP网络10000路主机":
                    return mContext.getString(R.string.network_master_10000);
                case "IP网络120路主机":
                    return mContext.getString(R.string.network_master_120);
                case "IP网络300路主机":
                    return mContext.getString(R.string.network_master_300);
                case "IP网络600路主机":
                    return mContext.getString(R.string.network_master_600);
                case "窗口求助监控对讲机":
                    return mContext.getString(R.string.help_monitor_intercom);
                case "双屏可视对讲主机":
                    return mContext.getString(R.string.console_product_name);
                case "IP网络门口机":
                    return mContext.getString(R.string.network_door_host);
                case "交互终端":
                    return mContext.getString(R.string.interactive_machine);
                case "医护终端":
                    return mContext.getString(R.string.medical_terminal);
                case "探访分机":
                    return mContext.getString(R.string.visit_an_extension);
                case "IP网络30路主机":
                    return mContext.getString(R.string.network_master_30);
                case "IP网络60路主机":
                    return mContext.getString(R.string.network_master_60);
                case "IP网络90路主机":
                    return mContext.getString(R.string.network_master_90);
                case "病床分机":
                    return mContext.getString(R.string.bed_extension);
                case "监仓智能终端":
                    return mContext.getString(R.string.cell_intelligent_terminal);
                case "留置室门口机":
                    return mContext.getString(R.string.detain_doorway_machine);
                default:
                    return this.deviceName;
            }
        }
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Always false, so on valrovex devices GetDeviceInfo always tries nativeGetDeviceInfo first.
     */
    public static boolean isA20Device() {
        return false;
    }

    public int getDeviceRegType() {
        return deviceRegType;
    }

    public void setDeviceRegType(int deviceRegType) {
        this.deviceRegType = deviceRegType;
    }

    public int getVirtualDeviceType() {
        return virtualDeviceType;
    }

    public void setVirtualDeviceType(int virtualDeviceType) {
        this.virtualDeviceType = virtualDeviceType;
    }

    public String getCustomizedModel() {
        return customizedModel;
    }

    public void setCustomizedModel(String customizedModel) {
        this.customizedModel = customizedModel;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getHardwareID() {
        return hardwareID;
    }

    public void setHardwareID(String hardwareID) {
        this.hardwareID = hardwareID;
    }

    public String getNKVersion() {
        return NKVersion;
    }

    public void setNKVersion(String nKVersion) {
        this.NKVersion = nKVersion;
    }

    public String getPlatform() {
        // A null platform, or one containing "UNKNOWN", is replaced by the platformNameMaps entry
        // for Build.MODEL, which is null when the model is not listed. The default "" fails both
        // tests and skips the lookup. For example, platform "UNKNOWN" with Build.MODEL "LB4418"
        // becomes "S5P4418".
        if (platform == null || (platform != null && platform.contains("UNKNOWN"))) {

            this.platform = platformNameMaps.get(Build.MODEL);

        }

        // A valrovex device returns the value even when it is null or empty. Other devices fall
        // through and cache Build.MODEL.
        if (!TextUtils.isEmpty(this.platform) || isValrovexDevice()) { // 平台名已知或是lonbon设备时直接返回
            return this.platform;
        }

        // Build.MODEL is stored here, so a later call returns it through the check above unless it
        // is empty or contains UNKNOWN.
        this.platform = Build.MODEL ;
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCompany() {
        // Computed once while empty: "valrovex" on valrovex devices, else the map entry, else
        // "UNKNOWN". The result is stored so later calls skip the lookup.
        if(TextUtils.isEmpty(company)){
            if(isValrovexDevice()) {
                company = "valrovex";
            } else {
                company = companyNameMaps.get(Build.MODEL);
            }

            if(TextUtils.isEmpty(company)){
            company = "UNKNOWN";
            }
        }
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {

        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public int getSipPort() {
        return sipPort;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp2() {
        return ip2;
    }

    public void setIp2(String ip2) {
        this.ip2 = ip2;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public boolean isEnableDHCP() {
        return isEnableDHCP;
    }

    public void setEnableDHCP(boolean isEnableDHCP) {
        this.isEnableDHCP = isEnableDHCP;
    }

    public boolean isAllowSDRecording() {
        return isAllowSDRecording;
    }

    public void setAllowSDRecording(boolean isAllowSDRecording) {
        this.isAllowSDRecording = isAllowSDRecording;
    }

    public boolean isGoodLicense() {
        return isGoodLicense;
    }

    public void setGoodLicense(boolean isGoodLicense) {
        this.isGoodLicense = isGoodLicense;
    }

    public boolean isLevelOneMaster() {
        return isLevelOneMaster;
    }

    public void setLevelOneMaster(boolean isLevelOneMaster) {
        this.isLevelOneMaster = isLevelOneMaster;
    }

    public boolean isSDKEnabled() {
        return isSDKEnabled;
    }

    public void setSDKEnabled(boolean isSDKEnabled) {
        this.isSDKEnabled = isSDKEnabled;
    }

    public boolean isRooted() {
        return isRooted;
    }

    public void setRooted(boolean isRooted) {
        this.isRooted = isRooted;
    }

    public boolean isAllowRoot() {
        return isAllowRoot;
    }

    public void setAllowRoot(boolean isAllowRoot) {
        this.isAllowRoot = isAllowRoot;
    }

    public String getThirdPartyAuthorization() {
        return thirdPartyAuthorization;
    }

    public void setThirdPartyAuthorization(String thirdPartyAuthorization) {
        this.thirdPartyAuthorization = thirdPartyAuthorization;
    }

    public int getManufactoryType() {
        return manufactoryType;
    }

    public void setManufactoryType(int manufactoryType) {
        this.manufactoryType = manufactoryType;
    }

    public String getRealDeviceModel() {
        return realDeviceModel;
    }

    protected void setRealDeviceModel(String realDeviceModel) {
        this.realDeviceModel = realDeviceModel;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public String getThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(String thirdParty) {
        // Only the exact string "Face" is rewritten to "Face++". The comparison is case-sensitive,
        // and null is stored unchanged.
        if(TextUtils.equals(thirdParty, "Face")){
            this.thirdParty = "Face++";
        }else{
            this.thirdParty = thirdParty;
        }
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }

    public int getSnType() {
        return this.snType;
    }

    /**
     * True for six sn types: digital, AD, soft, queue, ICU and soft broadcast masters. Every other
     * value, including the default 0, gives false.
     */
    public boolean isMasterDevice() {
        int snType = getSnType();
        return snType == DeviceInfo.SnType.SS_SN_TYPE_DIGATAL_MASTER ||
                snType == DeviceInfo.SnType.SS_SN_TYPE_AD_MASTER ||
                snType == DeviceInfo.SnType.SS_SN_TYPE_SOFT_MASTER ||
                snType == DeviceInfo.SnType.SS_SN_TYPE_QUEUE_MASTER ||
                snType == DeviceInfo.SnType.SS_SN_TYPE_ICU_MASTER ||
                snType == DeviceInfo.SnType.SS_SN_TYPE_SOFT_BROADCAST_MASTER;
    }

    public void setScreenVersion(String version) {
        this.screenVersion = version;
    }


    public String getScreenVersion() {
        return this.screenVersion;
    }

    public String getCameraVersion() {
        return this.cameraVersion;
    }

    public void setCameraVersion(String cameraVersion) {
        this.cameraVersion = cameraVersion;
    }

    public String getFingerVersion() {
        return fingerVersion;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Falls back to Build.MANUFACTURER while the field is null; an empty string counts as set, and
     * setManufacturer(null) restores the fallback.
     */
    public String getManufacturer() {
        if (manufacturer == null) {
            return Build.MANUFACTURER;
        } else {
            return manufacturer;
        }
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    private String manufacturer;
    protected int snType;
    protected int rotation;
    private int modelCode;
    protected int payment_year;// 指定交费的年份
    protected int payment_month;// 指定交费的月份
    protected String payment_encPassword = "";// 指定年月对应的密码编号
    protected String payment_code = "";// 指定年月对应的密码
    protected int payment_term;// 交费期限

    protected int payment_type;

    private long payment_isOutDate;// 是否过期
    private long payment_isGoodNumber;// 是否有效支付码
    protected int payment_lockType;// 锁定类型

    private long paymentStructPtr;

    private long scanTimestamp = -1;//最近扫描动作的时间戳
    private String customizedName = "";//定制名称

    public long getScanTimestamp() {
        return scanTimestamp;
    }

    /**
     * Returns "" for both null and the literal text "null". The "null".equals test comes first, so
     * a null field is handled without a dereference.
     */
    public String getCustomizedName() {
        if(!"null".equals(customizedName) && customizedName != null) {
            return customizedName;
        }
        return "";
    }

    @Override
    public String toString() {
        // Includes account, sn and license but leaves out password, encPassword, mContext,
        // company, modelCode and the payment fields.
        return "DeviceInfo{" +
                "configOK='" + configOK + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceRegType=" + deviceRegType +
                ", virtualDeviceType=" + virtualDeviceType +
                ", customizedModel='" + customizedModel + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", hardwareID='" + hardwareID + '\'' +
                ", NKVersion='" + NKVersion + '\'' +
                ", platform='" + platform + '\'' +

                ", account='" + account + '\'' +
                ", sipPort=" + sipPort +
                ", license='" + license + '\'' +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", networkType=" + networkType +
                ", ip='" + ip + '\'' +
                ", ip2='" + ip2 + '\'' +
                ", gateway='" + gateway + '\'' +
                ", netmask='" + netmask + '\'' +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", isEnableDHCP=" + isEnableDHCP +
                ", isGoodLicense=" + isGoodLicense +
                ", isAllowSDRecording=" + isAllowSDRecording +
                ", isLevelOneMaster=" + isLevelOneMaster +
                ", isSDKEnabled=" + isSDKEnabled +
                ", isRooted=" + isRooted +
                ", isAllowRoot=" + isAllowRoot +
                ", thirdPartyAuthorization='" + thirdPartyAuthorization + '\'' +
                ", manufactoryType=" + manufactoryType +
                ", realDeviceModel='" + realDeviceModel + '\'' +
                ", snType=" + snType +
                ", rotation=" + rotation +
                ", thirdParty='" + thirdParty + '\'' +
                ", product_number='" + product_number + '\'' +
                ", screenVersion='" + screenVersion + '\'' +
                ", cameraVersion='" + cameraVersion + '\'' +
                ", fingerVersion='" + fingerVersion + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", scanTimestamp=" + scanTimestamp +'\'' +
                ", customizedName='" + customizedName + '\'' +
                '}';
    }
}
