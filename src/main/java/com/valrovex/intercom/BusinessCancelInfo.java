/*
 * Describes business entries to cancel and hands them to the JNI library through
 * nativeBusinessCancel. nativeBusinessCancelAll and nativeNotifyHangupBusiness take a single guid
 * string instead. The static initializer loads the library and then runs nativeInit once, before
 * any native method can be reached.
 */
package com.valrovex.intercom;

import java.util.Arrays;

public class BusinessCancelInfo {

    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    public int count; // 需要取消业务的数量
    public BusinessCancelConfig[] config;

    public BusinessCancelInfo() {

    }

    /**
     * count is kept as given and is not checked against config.length.
     */
    public BusinessCancelInfo(int count, BusinessCancelConfig[] config) {
        this.count = count;
        this.config = config;
    }

    public static native int nativeBusinessCancel(BusinessCancelInfo info) throws Exception;
    public static native int nativeBusinessCancelAll(String guid) throws Exception;
    public static native int nativeNotifyHangupBusiness(String guid) throws Exception;
    public static native void nativeInit();

    public static class BusinessCancelConfig {
        public String cuid; //需取消业务关联的cuid

        @Override
        public String toString() {
            return "BusinessCancelConfig{" +
                    ", cuid='" + cuid + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "BusinessCancelInfo{" +
                "count=" + count +
                ", config=" + Arrays.toString(config) +
                '}';
    }
}
