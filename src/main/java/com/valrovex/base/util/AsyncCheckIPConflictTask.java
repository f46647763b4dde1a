/*
 * Checks, off the main thread, whether a target IP conflicts on a network interface and passes the
 * answer to onCheckResult on the main thread. Callers set the target and interface through the
 * chaining setters before execute(). When DeviceInfo.isValrovexDevice() is true, the question goes
 * as a text command over UDP to a local service. Otherwise it goes to a checker installed
 * statically, and without one the answer is false.
 */
package com.valrovex.base.util;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.base.netio.udp.ValrovexUDPClient;

public abstract class AsyncCheckIPConflictTask extends AsyncTask<Object, Integer, Boolean> {
    private static final String TAG = "CheckIPConflict";
    private CheckMode mode = CheckMode.DEFAULT_MODE;
    private String targetIp;
    public static final String INTERFACE_NAME_ENTHERNET = "eth0";
    public static final String INTERFACE_NAME_WIFI = "wlan0";
    private String interfaceName = INTERFACE_NAME_ENTHERNET;
    @Override
    protected Boolean doInBackground(Object... objects) {
        // A null or empty target reports no conflict.
        if (TextUtils.isEmpty(targetIp)){
            return false;
        }
        if (DeviceInfo.isValrovexDevice()) {
            String action = "AppNotify";
            String interCmd = "CheckIpConflict";
            String interfaceName = "Interface:"+ this.interfaceName; //eth0为有线,wlan0为无线
            String ip = String.format("IP:%s",targetIp);
            // Lines are joined by CRLF, e.g. Action:AppNotify, InterCmd:CheckIpConflict,
            // Interface:eth0, IP:192.168.1.10.
            String command = "Action:" + action + "\r\nInterCmd:" + interCmd + "\r\n" + interfaceName + "\r\n" + ip;
            ValrovexUDPClient udpClient = new ValrovexUDPClient("GBK");

            // Sends from local port 5510 to port 5500 on the loopback address, with the text
            // encoded as GBK. Only a reply whose Status is "1" counts as a conflict; any other
            // value, a missing key or an exception gives false.
            udpClient.setLocalPort(5510);
            udpClient.setRemotePort(5500);
            udpClient.setRemoteAddress("127.0.0.1");
            try {
                String conflicStatus = udpClient.sendAndReceive(command).get("Status");
                if("1".equals(conflicStatus)){
                    return true;
                }
            } catch (Exception e) {
                Log.e(TAG, "doInBackground: " + e.toString() );
            }
            return false;
        }else if(procureDeviceIPConflictChecker!=null){
            // Here interfaceName is the field, e.g. "eth0", without the "Interface:" prefix,
            // because the prefixed local variable exists only inside the branch above.
            return procureDeviceIPConflictChecker.checkConflict(targetIp,interfaceName);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onCheckResult(aBoolean);
    }

    public abstract void onCheckResult(Boolean hasConflict);

    public AsyncCheckIPConflictTask setCheckMode(CheckMode mode) {
        this.mode = mode;
        return this;
    }

    public AsyncCheckIPConflictTask setTargetIp(String targetIp) {
        this.targetIp = targetIp;
        return this;
    }

    public AsyncCheckIPConflictTask setInterfaceName(String interfaceName){
        this.interfaceName = interfaceName;
        return this;
    }

    /**
     * Shared by all tasks, so a checker set once serves every later task on devices that take this
     * path.
     */
    private static IPConflictChecker procureDeviceIPConflictChecker;
    public static void SetProcureDeviceIPConflictChecker(IPConflictChecker checker){
        procureDeviceIPConflictChecker = checker;
    }
    public interface IPConflictChecker{
        /**
         * The default reports no conflict, so a checker that does not override this method behaves
         * as if none were set.
         */
        default boolean checkConflict(String ip, String interfaceName){
            return false;
        }
    }

    public enum CheckMode{
        DEFAULT_MODE,
        PING_MODE,
        INETADDRESS,
    }

}
