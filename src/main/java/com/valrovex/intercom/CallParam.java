/*
 * Carries one intercom call's settings (display number, area, registration type, render string and
 * call type, plus optional emergency, camera, count, text and per-target settings) as a plain
 * object that is passed whole to native code. Loading the class runs the static block, which loads
 * the JNI library and then calls nativeInit. Even a first call to nativeMstNotifyExtCancelCall
 * therefore triggers that setup. The short constructor leaves emergencyType, controlRemoteCamera
 * and count at 0 and info and config at null. Both constructors start srcDevice and dstDevice at
 * 0, and only the setters or direct field writes change them.
 */
package com.valrovex.intercom;

public class CallParam {
    protected int displayNum;
    protected int areaId;
    protected int devRegType;
    protected String render;
    protected int callType;
    protected int emergencyType;
    protected int controlRemoteCamera;
    protected int count;
    protected String info;

    /**
     * Per-target settings array; it stays null unless the long constructor was given one, so any
     * reader must handle null.
     */
    public CallConfig[] config;

    public short srcDevice;
    public short dstDevice;



    /**
     * These codes are only declared here; neither constructor checks callType against them, so any
     * int is stored as given.
     */
    public static final int LB_DEFULT_CALL = 0;
    public static final int LB_MST_LISTEN_CALL = 1;
    public static final int LB_MST_MESSAGE_CALL = 2;
    public static final int LB_MST_EMERGENCY_CALL = 3;//紧急呼叫

    public static final int LB_EXTN_EMERGENCY_TOMST_CALL = 100;//座机/交换主机第三方账号拨打主机 需要发送紧急呼叫的指令给主机

    public static final int LB_EXTN_CONSULT_CALL = 101;//坐席通话/和并接听转接目标号的第三方账号呼出

    public static final int LB_EXTN_EMERGENCY_CALL = 102;//高级坐席通话的紧急呼叫信息转发 从坐席端跳转到高级坐席左面的紧急呼叫设备，需要告知紧急呼叫的对方信息通过指令

    //1代表点头 依情况发送
    public static final int LB_FUN_CALL_USERDEF_1 = 6;

    //2表示点头并听筒闪一下
    public static final int LB_FUN_CALL_USERDEF_2 = 7;

    //3点头次数控制
    public static final int LB_FUN_CALL_USERDEF_3 = 8;

    public CallParam(int displayNum, int areaId, int devRegType,
                     String render, int callType) {
        this.displayNum = displayNum;
        this.areaId = areaId;
        this.devRegType = devRegType;
        this.render = render;
        this.callType = callType;
        this.emergencyType = 0;
        this.controlRemoteCamera = 0;
        this.count = 0;
        this.info = null;
        this.config = null;
        this.srcDevice = 0;
        this.dstDevice = 0;
    }

    public CallParam(int displayNum, int areaId, int devRegType,
                     String render, int callType, int emergencyType, int controlRemoteCamera, int count, String info, CallConfig[] config) {
        this.displayNum = displayNum;
        this.areaId = areaId;
        this.devRegType = devRegType;
        this.render = render;
        this.callType = callType;
        this.emergencyType = emergencyType;
        this.controlRemoteCamera = controlRemoteCamera;
        this.count = count;
        this.info = info;
        this.config = config;
        this.srcDevice = 0;
        this.dstDevice = 0;
    }

    public int getControlRemoteCamera() {
        return controlRemoteCamera;
    }

    public void setControlRemoteCamera(int controlRemoteCamera) {
        this.controlRemoteCamera = controlRemoteCamera;
    }

    /**
     * The getter and setter pairs for device types read and write the public srcDevice and
     * dstDevice fields, so a direct field write and a setter call have the same effect.
     */
    public short getSrcDeviceType() {
        return srcDevice;
    }

    public void setSrcDeviceType(short dev) {
        this.srcDevice = dev;
    }

    public short getDstDeviceType() {
        return dstDevice;
    }

    public void setDstDeviceType(short dev) {
        this.dstDevice = dev;
    }


    /**
     * Public mutable fields and no constructor, so a new instance starts with every number at 0
     * and name at null until each field is assigned.
     */
    public static class CallConfig {
        public int callee;             //被呼的显示号
        public int areaId;
        public int devRegType;
        public String name;
        public int priority;           //该配置优先级
        public byte cancelable;        //可否被取消
        public byte lampMode;          //灯光控制, 见枚举SipUACallLampMode
        public byte mainPrompt;        //主机提示音, 见枚举SipUACallPromptMode
        public byte listPrompt;        //副监提示音, 见枚举SipUACallPromptMode
        public byte corridorPrompt;    //走廊灯, 呼出目标主机时发提示给梯口机等声音
        public short mstNum;
        public int slaveNum;

        @Override
        public String toString() {
            // Lists all twelve fields; name is printed in quotes and shows as 'null' when unset.
            return "CallConfig{" +
                    "callee=" + callee +
                    ", areaId=" + areaId +
                    ", devRegType=" + devRegType +
                    ", name='" + name + '\'' +
                    ", priority=" + priority +
                    ", cancelable=" + cancelable +
                    ", lampMode=" + lampMode +
                    ", mainPrompt=" + mainPrompt +
                    ", listPrompt=" + listPrompt +
                    ", corridorPrompt=" + corridorPrompt +
                    ", mstNum=" + mstNum +
                    ", slaveNum=" + slaveNum +
                    '}';
        }
    }

    static {
        // The library must be loaded before nativeInit, because a native method can only be bound
        // once its library is present; if either step throws, class initialization fails and every
        // later use of CallParam fails with it.
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    protected static native void nativeInit();

    /**
     * Takes the whole object rather than separate values and returns an int from native code.
     */
    public static native int nativeMstNotifyExtCancelCall(CallParam callParam);
}
