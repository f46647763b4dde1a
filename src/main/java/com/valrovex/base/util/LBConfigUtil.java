/*
 * Reads and writes key=value settings in one configuration file whose location is fixed once at
 * class load, and tells registered listeners when the auto-reboot schedule changes. The static
 * block picks the path first: from LBConfigPathHolder when it returns a holder, otherwise a
 * platform partition path or a file under external storage. It then loads the native library and
 * calls nativeInit, so the native get and set methods work only once the class has initialized.
 * getConfig parses the file in Java, while the other reads and writes go through native methods
 * keyed by path and name. setAutoRebootDays notifies both listener sets first and then stores each
 * schedule field in CONFIG_PATH.
 */
package com.valrovex.base.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.bean.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LBConfigUtil {
    private static final String TAG=LBConfigUtil.class.getSimpleName();
    /**
     * Listener for a new reboot schedule that receives whole hours only; any minutes passed to
     * setAutoRebootDays are not delivered here.
     */
    public interface AutoRebootDaysChangeCallback{
        void onChange(int daysForReboot, int startHour, int endHour, int enable);
    }
    /**
     * Listener that receives the full schedule, including the start and end minutes.
     */
    public interface AutoRebootTimeChangeCallback{
        void onChange(int daysForReboot, int startHour,int startMinute, int endHour,int endMinute, int enable);
    }
    public static final String ADDRESS_SERVER_IP = "SERVERIP";
    public static final String LB_ALREADY_RUNNING_DAYS="LB_ALREADY_RUNNING_DAYS";
    public static final String LB_AUTO_REBOOT_ENABLE="LB_AUTO_REBOOT_ENABLE";
    public static final String LB_AUTO_REBOOT_DAYS_LATER ="LB_AUTO_REBOOT_DAYS_LATER";
    public static final String LB_AUTO_REBOOT_START_HOUR ="LB_AUTO_REBOOT_START_HOUR";
    public static final String LB_AUTO_REBOOT_START_MINUTE ="LB_AUTO_REBOOT_START_MINUTE";
    public static final String LB_AUTO_REBOOT_END_HOUR="LB_AUTO_REBOOT_END_HOUR";
    public static final String LB_AUTO_REBOOT_END_MINUTE ="LB_AUTO_REBOOT_END_MINUTE";
    /**
     * Assigned once in the static block but not final; getConfig and setAutoRebootDays read it on
     * every call, so reassigning it redirects both.
     */
    public static String CONFIG_PATH ;
    public static final String INFO_INTERACTIVE_SERVER_IP_KEY = "LB_INFO_INTERACTIVE_SERVER_IP";
    /**
     * Collections.synchronizedSet serializes add and remove calls from different threads, and
     * because it is a HashSet, registering the same listener twice keeps one entry, which is
     * called once per change.
     */
    private static final Set<AutoRebootDaysChangeCallback> mCallbackSet = Collections.synchronizedSet(new HashSet<AutoRebootDaysChangeCallback>());
    private static final Set<AutoRebootTimeChangeCallback> mAutoRebootTimeChangeCallbackSet = Collections.synchronizedSet(new HashSet<AutoRebootTimeChangeCallback>());
    private static final boolean isLobnonDevice = DeviceInfo.isValrovexDevice();
    static {
        // A holder path takes priority over the device check, so the platform and external-storage
        // defaults apply only when getLBConfigPath returns null.
        if(LBConfigPathHolder.getLBConfigPath() != null){
            CONFIG_PATH = LBConfigPathHolder.getLBConfigPath().get();
        }else {
            if(DeviceInfo.isValrovexDevice()){
                //（1）本平台设备，存储在单独分区中
                CONFIG_PATH = "/valrovex/data/local/config/LB_CONFIG";
            }else{
                //（2）其他设备，存储在外部存储的 Valrovex/config/LB_CONFIG 中
                CONFIG_PATH = getExternalConfigPath();
            }
        }
        // Runs after the path is chosen; if the library cannot be loaded, class initialization
        // fails and every later use of this class throws.
        System.loadLibrary("lb_android_base");
        nativeInit();
    }

    /**
     * 其他设备上使用外部存储位置存取配置。
     * for compatible with other device
     */
    private static String getExternalConfigPath(){
        File rootDir = new File(Environment.getExternalStorageDirectory(), "Valrovex");
        File configDir = new File(rootDir, "config");
        // The mkdirs result is ignored, so the path is returned even when the directories could
        // not be created.
        configDir.mkdirs();
        return new File(configDir, "LB_CONFIG").getAbsolutePath();
    }
    private native static void nativeInit();
    /**
     * 读取信息交互服务器地址，未配置时读取SERVERIP
     * @param path 配置文件路径
     * @return 服务器地址
     */
    public static String getLBInfoInteractiveIP(String path){
        String ret = null;
        try {
            // If the dedicated key yields null or empty text, the SERVERIP key is read instead; an
            // exception from either native call is printed, and ret keeps its value at that point,
            // null if the first call threw.
            ret = LBConfigUtil.nativeGetConfigString(path, LBConfigUtil.INFO_INTERACTIVE_SERVER_IP_KEY, "");
            if (TextUtils.isEmpty(ret)) {
                ret = LBConfigUtil.nativeGetConfigString(path, LBConfigUtil.ADDRESS_SERVER_IP, "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * 直接从文本中读取
     * @return 获得key对应的value
     * @throws IOException
     */
    public static String getConfig(String key) throws IOException {
        if(TextUtils.isEmpty(key)){
            Log.e(TAG, "getConfig: key is null");
            return "";
        }
        // The file is opened fresh on each call, and a missing file throws FileNotFoundException
        // to the caller rather than returning "".
        FileInputStream inStream = new FileInputStream(CONFIG_PATH);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line is split on every '=' and only the first two pieces are used: "A=b=c"
                // yields "b" for key "A", "A=" is skipped because trailing empty pieces are
                // dropped, and the match is exact, so "A =b" does not match "A"; the first
                // matching line wins.
                String[] splits = line.split("=");
                if(splits == null||splits.length<2){
                    continue;
                }else {
                    if(key.equals(splits[0])){
                        return splits[1];
                    }
                }
            }
        } finally {
            reader.close();
        }
        Log.e(TAG, "getConfig: not found this key");
        return "";
    }

    /**
     * Shorthand that stores both minutes as 0; for example (3, 2, 4, 1) stores 3 days, a window
     * from 02:00 to 04:00, and enable 1.
     */
    public static void setAutoRebootDays(int newDaysForReboot, int startHour, int endHour, int enable){
        setAutoRebootDays(newDaysForReboot,startHour,0,endHour,0,enable);
    }
    /**
     * @param newDaysForReboot 距离上次平台启动，至少运行了多少天之后才允许重启，小于0时不做任何设置
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     * @param enable
     */
    public static void setAutoRebootDays(int newDaysForReboot, int startHour,int startMinute, int endHour,int endMinute, int enable){
        // A negative day count returns before any listener runs or any key is written; the hour,
        // minute and enable values are not range-checked.
        if(newDaysForReboot<0){
            Log.e(TAG,"newDaysForReboot < 0");
            return;
        }
        try {
            // Loops over a toArray snapshot so a listener can add or remove listeners without
            // breaking the loop; listeners run on the caller's thread, before anything is stored.
            for (AutoRebootDaysChangeCallback callback : mCallbackSet.toArray(new AutoRebootDaysChangeCallback[0]) ){
                callback.onChange(newDaysForReboot,startHour,endHour,enable);
            }
            for (AutoRebootTimeChangeCallback callback : mAutoRebootTimeChangeCallbackSet.toArray(new AutoRebootTimeChangeCallback[0]) ){
                callback.onChange(newDaysForReboot,startHour,startMinute,endHour,endMinute,enable);
            }
            String targetFilePath = CONFIG_PATH;
            // Each key is written by its own native call, and the catch stops at the first
            // failure, leaving earlier keys updated and later ones unchanged; a listener that
            // throws likewise skips every write.
            nativeSetConfigInt(targetFilePath, LB_AUTO_REBOOT_DAYS_LATER, newDaysForReboot);
            nativeSetConfigInt(targetFilePath, LB_AUTO_REBOOT_START_HOUR, startHour);
            nativeSetConfigInt(targetFilePath, LB_AUTO_REBOOT_START_MINUTE, startMinute);
            nativeSetConfigInt(targetFilePath, LB_AUTO_REBOOT_END_HOUR, endHour);
            nativeSetConfigInt(targetFilePath, LB_AUTO_REBOOT_END_MINUTE, endMinute);
            nativeSetConfigInt(targetFilePath, LB_AUTO_REBOOT_ENABLE, enable);
        } catch (Exception e) {
            Log.e(TAG, "setAutoRebootDays: " );
            e.printStackTrace();
        }


    }


    /**
     * Null is ignored, and adding an already-registered listener has no effect.
     */
    public static void setAutoRebootChangeCallback(AutoRebootDaysChangeCallback mAutoRebootChangeCallback) {
        if(mAutoRebootChangeCallback!=null){
            mCallbackSet.add(mAutoRebootChangeCallback);
        }
    }
    /**
     * Null is ignored; removing a listener that was never added does nothing.
     */
    public static void removeAutoRebootChangeCallback(AutoRebootDaysChangeCallback mAutoRebootChangeCallback) {
        if(mAutoRebootChangeCallback!=null){
            mCallbackSet.remove(mAutoRebootChangeCallback);
        }
    }
    /**
     * Registers for full-precision schedule changes; null is ignored.
     */
    public static void addAutoAutoRebootTimeChangeCallback(AutoRebootTimeChangeCallback mAutoRebootChangeCallback) {
        if(mAutoRebootChangeCallback!=null){
            mAutoRebootTimeChangeCallbackSet.add(mAutoRebootChangeCallback);
        }
    }
    public static void removeAutoRebootTimeChangeCallback(AutoRebootTimeChangeCallback mAutoRebootChangeCallback) {
        if(mAutoRebootChangeCallback!=null){
            mAutoRebootTimeChangeCallbackSet.remove(mAutoRebootChangeCallback);
        }
    }
    public native static boolean nativeGetConfigBoolean(String path,
                                               String name,
                                               boolean value) throws Exception;

    public native static int nativeGetConfigInt(String path, String name, int value) throws Exception;

    public native static String nativeGetConfigString(String path, String name, String value) throws Exception;

    /**
     * The synchronized native setters lock on the LBConfigUtil class, so set calls from different
     * threads run one at a time, while the getters take no lock.
     */
    public native static synchronized void nativeSetConfigInt(String path,
                                                         String key,
                                                         int value) throws Exception;

    public native static synchronized void nativeSetConfigString(String path,
                                                           String key,
                                                           String value) throws Exception;

    public native static synchronized void nativeSetConfigBoolean(String path,
                                                            String key,
                                                            boolean value) throws Exception;
}
