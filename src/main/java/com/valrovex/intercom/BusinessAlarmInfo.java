/*
 * Carries a business alarm request between Java and the JNI library. Callers fill the public
 * fields or use the full constructor, including an array of BusinessAlarmConfig entries. They then
 * pass the object to nativeBusinessAlarm, which returns a BusinessAlarmInfo. Loading the library
 * and calling nativeInit both happen in the static initializer, so they run once, before any
 * instance or native method is used.
 */
package com.valrovex.intercom;

import java.util.Arrays;

public class BusinessAlarmInfo {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        // nativeInit is itself native, so it has to follow loadLibrary. Reversing the two lines
        // would throw UnsatisfiedLinkError during class initialization.
        nativeInit();
    }

    public int businessType;    // 业务类型
    public int timingDuration;    // 定时时长
    /**
     * count is stored as given; nothing in this class ties it to config.length.
     */
    public int count;
    public short srcDevice;   // 主机、主分机、从分机标识号
    public short dstDevice;   // 主机、主分机、从分机标识号
    public BusinessAlarmConfig[] config;
    public String guid;
    public int caller;
    public String info; //接受信息

    /**
     * Leaves every field at its default: numbers are 0, and config, guid and info are null.
     */
    public BusinessAlarmInfo() {

    }

    public BusinessAlarmInfo(int businessType, int timingDuration, int count, short srcDevice, short dstDevice, BusinessAlarmConfig[] config, String guid, String info) {
        this.businessType = businessType;
        this.count = count;
        this.config = config;
        this.guid = guid;
        this.timingDuration = timingDuration;
        this.srcDevice = srcDevice;
        this.dstDevice = dstDevice;
        this.info = info;
        // caller is not a constructor parameter. It starts at 0 and changes only through
        // setCaller.
        caller = 0;
    }

    public void setCaller(int caller) {
        this.caller = caller;
    }

    public static native BusinessAlarmInfo nativeBusinessAlarm(BusinessAlarmInfo info);
    protected static native void nativeInit();

    /**
     * Plain field holder with only the default constructor, so every field stays 0 or null until
     * assigned. The flag-like fields are single bytes, mstNum is a short and slaveNum is an int.
     */
    public static class BusinessAlarmConfig {
        public int callee;
        public int areaId;
        public int devRegType;
        public int delayUploadTime;
        public String disTimeStart;
        public String disTimeStop;
        public String name; //业务名字
        public int priority;
        public byte cancelable; // 是否允许取消 1-可取消 字节
        public byte lampMode;
        public byte mainPrompt;
        public byte listPrompt;
        public byte corridorPrompt;
        public String existingCuid;
        public String cuid;
        public short mstNum;
        public int slaveNum;

        @Override
        public String toString() {
            return "BusinessAlarmConfig{" +
                    "callee=" + callee +
                    ", areaId=" + areaId +
                    ", devRegType=" + devRegType +
                    ", delayUploadTime=" + delayUploadTime +
                    ", disTimeStart='" + disTimeStart + '\'' +
                    ", disTimeStop='" + disTimeStop + '\'' +
                    ", name='" + name + '\'' +
                    ", priority=" + priority +
                    ", cancelable=" + cancelable +
                    ", lampMode=" + lampMode +
                    ", mainPrompt=" + mainPrompt +
                    ", listPrompt=" + listPrompt +
                    ", corridorPrompt=" + corridorPrompt +
                    ", existingCuid='" + existingCuid + '\'' +
                    ", cuid='" + cuid + '\'' +
                    ", mstNum=" + mstNum +
                    ", slaveNum=" + slaveNum +
                    '}';
        }
    }

    @Override
    public String toString() {
        // caller is not included in this text.
        return "BusinessAlarmInfo{" +
                "businessType=" + businessType +
                ", timingDuration=" + timingDuration +
                ", count=" + count +
                ", srcDevice=" + srcDevice +
                ", dstDevice=" + dstDevice +
                ", config=" + Arrays.toString(config) +
                ", guid='" + guid + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
