/*
 * Gives apps system-level operations: HDMI and media system properties, network interface and MAC
 * lookups, native ID and password helpers, and commands such as reboot, factory reset, package
 * control and property setting. On platform devices, each command is a plain-text message that
 * ValrovexUDPClient sends to a local service on the loopback address. Every command except
 * setRestoreFactory is sent from a new background thread so the caller does not block. On other
 * devices, reboot and factory reset go to delegates registered by the host app instead. Static
 * fields hold one registered callback per interface, each setter replaces the previous one, and
 * dispatch does nothing while the matching field is null.
 */
package com.valrovex.base.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.base.netio.udp.ValrovexUDPClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ValrovexSystem {
    /**
     * 默认的拨号应用包名
     */
    public static final String DEFAULT_DIALER_PACKAGE_NAME = "com.android.dialer";
    private static final String KEY_HDMI_AUDIO_ENABLE = "valrovex.hdmi_audio.enable";
    private static final String KEY_HDMI_DISPLAY_ENABLE = "valrovex.hdmi_disp.enable";
    /**
     * The maximum length, checked by setLBProperties, for both the key and the value.
     */
    static final int MAX_PROPERTIES_LENTH = 50;
    static {
        System.loadLibrary("lb_android_base");
        nativeInit();
    }
    /**
     * Pre-reboot hook; it is called on the reboot worker thread, so it runs alongside the caller,
     * and it must finish before the reboot command is sent.
     */
    public interface RebootAble{
        void onPreReboot(String desc);
    }
    /**
     * 本平台设备通过UDP报文恢复出厂，其他设备交给RestoreFactoryDelegate处理
     * @throws Exception
     */
    public static void setRestoreFactory() throws Exception{
        // Unlike the other commands, this one sends on the caller's thread, so a send failure
        // reaches the caller as the declared Exception; on other devices with no delegate set, the
        // call does nothing.
        if(DeviceInfo.isValrovexDevice()){
            ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");
            udpClient.setLocalPort(5510);
            udpClient.setRemotePort(5500);
            udpClient.setRemoteAddress("127.0.0.1");
            String binderActionWithoutProperties = "Action:AppNotify\r\n"+
                    "InterCmd:RestoreFactory\r\n";
            udpClient.send(binderActionWithoutProperties);
        }else{
            if(restoreFactoryDelegate!=null){
                restoreFactoryDelegate.onRestoreFactory();
            }
        }


    }
    /**
     * @return android的Mac地址
     * @throws Exception
     */
    public static String nativeGetAndroidMac() throws Exception {
        // Public wrapper that delegates to the private nativeGetMac.
        return nativeGetMac();
    }
    private native static String nativeGetMac() throws Exception;
    public native static String nativeGetInterfaceMac(String interfaceName) throws Exception;
    public native static String nativeGetAndroidHardID() throws Exception;
    public native static String nativeCalAuth(String mac,String hardID) throws Exception;
    public native static void nativeSetBacklight(boolean on) throws Exception;
    public native static String nativeCalPwd(String pwd);
    public native static String nativeEncPwd(String pwd);
    public native static String nativeDecPwd(String pwd);
    public native static String nativeEncStrPwd(String pwd);
    public native static String nativeDecStrPwd(String pwd);

    /**
     * Single pre-reboot hook shared by both rebootSystem overloads; the worker thread reads it at
     * reboot time, so whatever hook is set then is the one used.
     */
    private static RebootAble rebootCallBack;
    /**
     * 是否支持音视频输出
     * @return
     */
    public static boolean isSupportVideoMode() {
        // Reports support when the media.audio.dev property has any non-empty value.
        String prop = SystemProperties.get("media.audio.dev");
        return !(prop == null || prop.isEmpty());
    }

    /**
     * 是否允许HDMI音频输出
     * @return
     */
    public static boolean isHDMIAudioEnable() {
        String s = SystemProperties.get(KEY_HDMI_AUDIO_ENABLE);
        // An unset or empty property counts as enabled; otherwise only exactly "1" counts as
        // enabled, so "true" or "0" read as disabled.
        if(TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    /**
     * 配置是否允许通过HDMI输出音频信号
     * @param enable
     */
    public static void setHDMIAudioEnable(boolean enable) {
        // Writes "1" or "0", the same values isHDMIAudioEnable reads back.
        SystemProperties.set(KEY_HDMI_AUDIO_ENABLE, enable?"1":"0");
    }

    /**
     * 是否允许HDMI显示输出
     * @return
     */
    public static boolean isHDMIDisplayEnable() {
        // Same rule as the audio check: unset means enabled, and only "1" enables otherwise.
        String s =SystemProperties.get(KEY_HDMI_DISPLAY_ENABLE);
        if(TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    /**
     * 配置是否允许通过HDMI输出显示信号
     * @param enable
     */
    public static void setHDMIDisplayEnable(boolean enable) {
        SystemProperties.set(KEY_HDMI_DISPLAY_ENABLE, enable?"1":"0");
    }

    /**
     * 直接读取硬件接口获取HDMI连接状态
     * @return
     */
    public static boolean isHDMIConnected() {
        // Reads this sysfs node first, and uses the second path only when the first file does not
        // exist.
        File file = new File("/sys/devices/virtual/switch/hdmi/state");
        if(!file.exists()) {
            file = new File("/sys/class/switch/hdmi/state");
        }
        boolean connected = false;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line = br.readLine();
            // Only the first line counts, and it must be exactly "1" or "HDMI==1"; any read error,
            // including both files being missing, leaves the result false.
            if("1".equals(line) || "HDMI==1".equals(line)) {
                connected = true;
            }
        } catch (Exception e) {
        } finally {
            if(br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return connected;
    }

    /**
     * 向本机服务发送UDP报文，结束mediaserver进程
     */


    public static void killMediaServer() {
        // Sends from a new thread so the caller never waits on the network call; send errors are
        // only printed.
        Thread rebootThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");
                udpClient.setLocalPort(5510);
                udpClient.setRemotePort(5500);
                udpClient.setRemoteAddress("127.0.0.1");
                String binderActionWithoutProperties = "Action:AppNotify\r\n"+
                        "InterCmd:KillMediaserver\r\n";
                try {
                    udpClient.send(binderActionWithoutProperties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rebootThread.start();

    }
    /**
     * 向本机服务发送UDP报文，控制设备重启
     */


    @Deprecated
    public static void rebootSystem() {
        // Created on the caller's thread so its stack trace records who called rebootSystem; a
        // trace taken inside the worker would show only the thread's own frames.
        final Throwable throwable = new Throwable();
        Thread rebootThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(rebootCallBack!=null){
                    StringBuilder desc = new StringBuilder("Called deprecated rebootSystem");
                    StackTraceElement[] stackTrace = throwable.getStackTrace();
                    if(stackTrace!=null){
                        for (StackTraceElement element:stackTrace ) {
                            // Each frame adds a line of the form "\n\tat
                            // Caller.run(Caller.java:42)", so the hook receives a readable call
                            // path after the header text.
                            desc.append("\n\tat ").append(element.getClassName())
                                    .append(".")
                                    .append(element.getMethodName())
                                    .append("(")
                                    .append(element.getFileName())
                                    .append(":")
                                    .append(element.getLineNumber())
                                    .append(")");
                        }
                    }
                    // The hook runs on the worker thread before the reboot message goes out.
                    rebootCallBack.onPreReboot(desc.toString());
                }
                if(DeviceInfo.isValrovexDevice()){
                    ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");
                    udpClient.setLocalPort(5510);
                    udpClient.setRemotePort(5500);
                    udpClient.setRemoteAddress("127.0.0.1");
                    String binderActionWithoutProperties = "Action:AppNotify\r\n"+
                            "InterCmd:Reboot\r\n";
                    try {
                        udpClient.send(binderActionWithoutProperties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // On other devices with no delegate set, nothing reboots and no error is
                    // reported.
                    if(rebootDelegate!=null){
                    rebootDelegate.onReboot();
                }
                }

            }
        });
        rebootThread.start();
    }

    /**
     * 请确保你的这个callback不会引起内存泄漏，
     * @param rebootCallBack 执行reboot前的回调函数，请勿进行阻塞操作
     */
    public static void setRebootCallBack(RebootAble rebootCallBack) {
        // Replaces any earlier hook; passing null removes it.
        ValrovexSystem.rebootCallBack = rebootCallBack;
    }
    /**
     * 处理非本平台设备的时候，系统重启，返回上层的回调
     */
    public interface RebootDelegate{
        void onReboot();
    }
    /**
     * 处理非本平台设备的时候，恢复出厂，返回上层的回调
     */
    public interface RestoreFactoryDelegate{
        void onRestoreFactory();
    }
    /**
     * Used only when DeviceInfo.isValrovexDevice() is false; each setter replaces the previous
     * delegate, and null disables the action.
     */
    private static RebootDelegate rebootDelegate;
    private static RestoreFactoryDelegate restoreFactoryDelegate;
    public static void setRebootDelegate(RebootDelegate rebootDelegate) {
        ValrovexSystem.rebootDelegate = rebootDelegate;
    }
    public static void setRestoreFactoryDelegate(RestoreFactoryDelegate restoreFactoryDelegate) {
        ValrovexSystem.restoreFactoryDelegate = restoreFactoryDelegate;
    }

    /**
     * Same flow as the deprecated overload, except that the hook receives the caller's desc
     * unchanged instead of a built stack trace.
     */
    public static void rebootSystem(final String desc) {
        Thread rebootThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(rebootCallBack!=null){
                    rebootCallBack.onPreReboot(desc);
                }
                // The device type is checked on the worker thread at send time, so the choice
                // between UDP and delegate is made after the hook returns.
                if(DeviceInfo.isValrovexDevice()){
                    ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");
                    udpClient.setLocalPort(5510);
                    udpClient.setRemotePort(5500);
                    udpClient.setRemoteAddress("127.0.0.1");
                    String binderActionWithoutProperties = "Action:AppNotify\r\n"+
                            "InterCmd:Reboot\r\n";
                    try {
                        udpClient.send(binderActionWithoutProperties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    if(rebootDelegate!=null){
                        rebootDelegate.onReboot();
                    }
                }

            }
        });
        rebootThread.start();
    }

    private native static void nativeInit();

    /**
     * 应用启动通知的回调
     */
    private static INotifyValrovexApp notifyValrovexApp;
    private static IExitApp exitApp;
    private static IANRCrashInterface anrCrashInterface;
    /**
     * 处理非本平台设备的时候，通知管理系统的回调
     */
    public interface INotifyValrovexApp{
        void notifyValrovexAppAction(String LBActionString);
    }
    public interface IExitApp{
        void onExitAppSafely();
        void onFinishActivityByName(String activityName);
    }
    public static void setNotifyValrovexApp(INotifyValrovexApp notifyValrovexApp) {
        ValrovexSystem.notifyValrovexApp = notifyValrovexApp;
    }

    /**
     * 通知应用已经开机
     */
    public static void notifyValrovexAppLoaded(){
        // When no notifier is set, nothing happens, and the FirstLoad entry is not added to
        // LBActionUtil either.
        if(notifyValrovexApp!=null){

            // Adds FirstLoad with value "0" to the shared LBActionUtil instance, then forwards
            // that instance's get() result as the action text.
            LBActionUtil.GetInstance().addCommon("FirstLoad","0");
            notifyValrovexApp.notifyValrovexAppAction(LBActionUtil.GetInstance().get());
        }
    }

    /**
     * 设置退出应用的回调
     */
    public static void setExitApp(IExitApp exitApp) {
        ValrovexSystem.exitApp = exitApp;
    }

    /**
     * 退出所有activity之外的资源
     */
    public static void exitAppSafely(){
        if(exitApp!=null){
           // Forwards to the registered exit handler; with none set, the call has no effect.
           exitApp.onExitAppSafely();
        }
    }
    /**
     * 主动退出activity
     */
    public static void finishActivityByName(String activityName){
        if(exitApp!=null){
           // The activity name is passed through unchecked, so the handler decides how to treat
           // null or unknown names.
           exitApp.onFinishActivityByName(activityName);
        }
    }
    public static void anrCarsh(){
        // Forwards to the registered ANR handler if there is one; otherwise this is a no-op.
        if(anrCrashInterface!=null){
            anrCrashInterface.onANRCrash();
        }
    }
    public interface IANRCrashInterface{
        void onANRCrash();
    }
    public static void setAnrCrashInterface(IANRCrashInterface anrCrashInterface) {
        ValrovexSystem.anrCrashInterface = anrCrashInterface;
    }

    public static String getMacAddress() {
        // Defaults to wlan0; returns null when that interface is absent or has no hardware
        // address.
        return getMacAddress("wlan0");
    }

    public static String getProperty(String key) {
        // Direct read of a system property by any key, with no length or null check here.
        return  SystemProperties.get(key);
    }

    public  static String getIMEI(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return  mTelephonyMgr .getDeviceId();
    }
    private static IAccountPeriodInterface iAccountPeriodInterface;

    /**
     * 账户周期相关的服务回调
     */
    public interface IAccountPeriodInterface{
        /**
         * 缴费过期锁住终端
         * @param content
         */
        void onPaymentLock(String content);

        /**
         * 缴费成功，账户重新激活
         * @param dialerIdle
         */
        void onPaymentUnLock(int dialerIdle);

        /**
         * 续费的时候，显示给住户的时候，使用了一个临时方法重新激活服务
         * @param content
         */
        void onPaymentOverDue(String content);
    }
    /**
     * Replaces the handler used by the three payment dispatch methods below; null makes them
     * no-ops.
     */
    public static void setIAccountPeriodInterface(IAccountPeriodInterface iAccountPeriodInterface) {
        ValrovexSystem.iAccountPeriodInterface = iAccountPeriodInterface;
    }

    public static void onPaymentLock(String content) {
        // Each payment method forwards its argument unchanged, and the event is dropped while no
        // handler is set.
        if(iAccountPeriodInterface != null){
            iAccountPeriodInterface.onPaymentLock(content);
        }
    }

    public static void onPaymentUnLock(int dialerIdle) {
        if(iAccountPeriodInterface != null){
            iAccountPeriodInterface.onPaymentUnLock(dialerIdle);
        }
    }

    public static void onPaymentOverDue(String content) {
        if(iAccountPeriodInterface != null){
            iAccountPeriodInterface.onPaymentOverDue(content);
        }

    }

    /**
     * 设置lb系统偏好配置
     * @param key，Length must not exceed 50
     * @param value Length must not exceed 50
     */
    public static void setLBProperties(final String key,final String value ){
        // Checked on the caller's thread so oversized input throws at once; for example, a
        // 51-character key fails while 50 passes, and a null key or value throws
        // NullPointerException here.
        if(key.length()>MAX_PROPERTIES_LENTH||value.length()>MAX_PROPERTIES_LENTH){
            throw new IllegalStateException(String.format("the length of key %s or vale %s must <= %d!",key,value,MAX_PROPERTIES_LENTH));
        }
        Thread rebootThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The message is formatted inside the worker, so both building and sending happen
                // off the caller's thread; send failures are only printed.
                String binderActionWithoutProperties = String.format("Action: AppNotify\r\n"+
                        "InterCmd: SetValrovexProperty\r\n"+
                        "Key: %s\r\n"+
                        "Value: %s\r\n",key,value);
                ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");
                udpClient.setLocalPort(5510);
                udpClient.setRemotePort(5500);
                udpClient.setRemoteAddress("127.0.0.1");
                try {
                    udpClient.send(binderActionWithoutProperties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },"setLBPropertiesThread");
        rebootThread.start();
    }

    /**
     * 控制要启动的应用
     * @param packageName pakcage name of application
     * @param startUp true启动
     */
    public static void controlPackage(final String packageName,final boolean startUp ){
        Thread rebootThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // State is "1" when startUp is true and "0" otherwise; the package name is
                // inserted as given.
                String binderActionWithoutProperties = String.format("Action:AppNotify\r\n"+
                        "InterCmd: ControlPackage\r\n"+
                        "PackageName: %s\r\n"+
                        "State: %s\r\n",packageName,startUp?"1":"0");
                ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");
                udpClient.setLocalPort(5510);
                udpClient.setRemotePort(5500);
                udpClient.setRemoteAddress("127.0.0.1");
                try {
                    udpClient.send(binderActionWithoutProperties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },"controlPackage");
        rebootThread.start();
        }
    public static void enableDefaultDialerApp() {
        // Both dialer helpers reuse controlPackage with the fixed dialer package name, differing
        // only in the start flag.
        controlPackage(DEFAULT_DIALER_PACKAGE_NAME,true);
    }
    public static void disableDefaultDialerApp() {
        controlPackage(DEFAULT_DIALER_PACKAGE_NAME,false);
    }

    public static void autoConfigureGooglePinyin() {
        // Sends a fixed assistant task message with TaskCode 0 from a named background thread;
        // errors are only printed.
        Thread rebootThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");
                udpClient.setLocalPort(5510);
                udpClient.setRemotePort(5500);
                udpClient.setRemoteAddress("127.0.0.1");
                try {
                    String binderActionWithoutProperties = "Action:AppNotify\r\n"+
                            "InterCmd:AssistantTask\r\n"+
                            "TaskCode:0";
                    udpClient.send(binderActionWithoutProperties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },"autoConfigureGooglePinyin");
        rebootThread.start();
    }
    @SuppressLint("LongLogTag")
    public static String[] getAllInterfaceNames(){
        // The HashSet removes duplicate names and gives no particular order.
        Set<String> set = new HashSet<>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Keeps only non-loopback, non-virtual interfaces whose names start with eth or
                // wlan, so eth0 and wlan0 are kept but lo or rmnet0 are not.
                if (!intf.isLoopback() && !intf.isVirtual()
                        && (intf.getName().startsWith("eth") || intf.getName().startsWith("wlan"))) {
                    set.add(intf.getName());
                }
            }
        } catch (Exception ignored) {
        }
        // Any failure is ignored and the names found so far are returned; the result is never null
        // and is empty when nothing matches.
        return set.toArray(new String[0]);

    }
    /**
     * @param interfaceName eth0, wlan0 or NULL=use first interface with a hardware address
     * @return mac address
     */
    @SuppressLint("LongLogTag")
    public static String getMacAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // A null name matches every interface, so the first one with a hardware address
                // wins; otherwise the name must match ignoring case.
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac==null) continue;
                StringBuilder buf = new StringBuilder();
                // Each byte becomes two uppercase hex digits with no separator, so bytes 0x0A and
                // 0xFF give "0AFF"; negative bytes still print as two digits.
                for (byte aMac : mac) buf.append(String.format("%02X", aMac));
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface matches, none of the matching ones has an address, or
        // enumeration throws.
        return null;
    }
    /**
     * Return the application.
     *
     * @return the application
     */
    private static Application getApplicationByReflect() {
        // Calls getApplication on the current ActivityThread by reflection; returns null on any
        // failure or when either lookup yields null.
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object at = getActivityThread();
            if (at == null){
                return null;
            }
            Object app = activityThread.getMethod("getApplication").invoke(at);
            if (app == null) return null;
            return (Application) app;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static Object getActivityThread() {
        // Tries the static field first, and falls back to the static method only when the field
        // read fails or holds null.
        Object activityThread = getActivityThreadInActivityThreadStaticField();
        if (activityThread != null) return activityThread;
        return getActivityThreadInActivityThreadStaticMethod();
    }

    @SuppressLint("PrivateApi")
    private static Object getActivityThreadInActivityThreadStaticField() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Field sCurrentActivityThread = activityThread.getDeclaredField("sCurrentActivityThread");
            // The field is not public, so access must be forced before it can be read with a null
            // receiver as a static field.
            sCurrentActivityThread.setAccessible(true);
            return sCurrentActivityThread.get(null);
        } catch (Exception e) {
            Log.e("UtilsActivityLifecycle", "getActivityThreadInActivityThreadStaticField: " + e.getMessage());
            return null;
        }
    }

    @SuppressLint("PrivateApi")
    private static Object getActivityThreadInActivityThreadStaticMethod() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // Invoked with a null receiver because currentActivityThread is static; failures are
            // logged and give null.
            return activityThread.getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            Log.e("UtilsActivityLifecycle", "getActivityThreadInActivityThreadStaticMethod: " + e.getMessage());
            return null;
        }
    }
}
