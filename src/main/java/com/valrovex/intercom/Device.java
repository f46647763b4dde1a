/*
 * Identifies an intercom device by display number, area ID and registration type and lets native
 * code look up the rest of its details. getDeviceInfo and getDeviceInfoExt pass the three
 * identifiers and the object itself to native methods. No Java code here assigns ip, account, sn
 * or sipPort, so they read as null or 0 until such a call returns. The static methods return
 * arrays of other devices without needing an instance.
 */
package com.valrovex.intercom;

public class Device {
    protected int areaID;
    protected int displayNum;
    protected int devRegType;
    protected String ip;
    protected String account;
    protected String sn;
    protected int sipPort;

    public Device(int areaID, int displayNum, int devRegType) {
        this.areaID = areaID;
        this.displayNum = displayNum;
        this.devRegType = devRegType;
    }

    public void getDeviceInfo() throws Exception {
        // The native methods take displayNum first and areaID second, the reverse of the field and
        // constructor order; keep that order when editing these calls.
        nativeGetDeviceInfo(displayNum, areaID, devRegType, this);
    }

    public void getDeviceInfoExt() throws Exception {
        nativeGetDeviceInfoExt(displayNum, areaID, devRegType, this);
    }

    public int getAreaID() {
        return areaID;
    }

    public int getDisplayNum() {
        return displayNum;
    }

    public int getDevRegType() {
        return devRegType;
    }

    public String getIp() {
        return ip;
    }

    public String getAccount() {
        return account;
    }

    public String getSn() {
        return sn;
    }

    public int getSipPort() {
        return sipPort;
    }

    protected static native void nativeGetDeviceInfo(int displayNum, int areaID, int devRegType, Device device) throws Exception;

    public static native void nativeInit();

    protected static native void nativeGetDeviceInfoExt(int displayNum, int areaId, int devRegType, Device device) throws Exception;

    public static native Device[] nativeGetSubMasters() throws Exception;

    public static native Device[] nativeGetDoorBindInfo(int displayNum, int areaId, int devRegType) throws Exception;
}
