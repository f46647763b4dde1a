/*
 * Value object for one area record (id, IP, SN, number, description, account id and a reserve
 * string). The native library also returns arrays of it from nativeGetAdvancedSvrAreaList. Loading
 * the class loads the JNI library and runs nativeInit once. Equality and hash use only areaID and
 * accId.
 */
package com.valrovex.intercom.info;

import java.util.Objects;

public class Area2 {

    /* 区域ID */
    protected int areaID;

    /* 区域IP */
    protected String ip;

    /* 区域SN */
    protected String sn;

    /* 区域编号 */
    protected String areaNum;

    /* 区域描述 */
    protected String desc;

    /* 账号ID */
    protected int accId;

    /* 保留 */
    protected String reserve;

    static{
        // Runs once, on first class initialization; if loading fails, class initialization fails
        // and Area2 cannot be used.
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    /**
     * accId is not a constructor argument, so it stays 0 until setAccId. Two areas with equal
     * areaID are equal only once their accId values also match.
     */
    public Area2(int areaID, String areaNum, String desc, String ip, String sn, String reserve) {
        this.areaID = areaID;
        this.areaNum = areaNum;
        this.desc = desc;
        this.ip = ip;
        this.sn = sn;
        this.reserve = reserve;
    }

    public int getAccId() {
        return accId;
    }

    public  void setAccId(int accId) {
        this.accId = accId;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public String getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(String areaNum) {
        this.areaNum = areaNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Writes the sn field; it is the only setter for sn.
     */
    public void setAcc(String sn) {
        this.sn = sn;
    }

    public static native void nativeInit();

    /**
     * Declared to throw a checked Exception, so callers must catch or declare it.
     */
    public static native Area2[] nativeGetAdvancedSvrAreaList(int acc) throws Exception;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain Area2.
        if (o == null || getClass() != o.getClass()) return false;
        Area2 area = (Area2) o;
        return areaID == area.areaID &&
               accId ==  area.accId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(areaID, accId);
    }

    @Override
    public String toString() {
        return "Area2{" +
                "areaID=" + areaID +
                ", accId=" + accId +
                ", areaNum='" + areaNum + '\'' +
                ", desc='" + desc + '\'' +
                ", ip='" + ip + '\'' +
                ", sn='" + sn + '\'' +
                ", reserve='" + reserve + '\'' +
                '}';
    }
}
