/*
 * Pairs a device function ID with an integer value and gives static access to the native layer
 * that reads and drives those functions. Loading the class loads the JNI library. The static
 * native methods then set or read a value by function ID, get or set PWM light levels, or address
 * an IO pin by prefix, device, port and pin number. In the other direction, native code hands a
 * Gpio to postFromNative, which forwards it to the one listener stored in nativeCallBack.
 */
package com.valrovex.intercom;

public class Gpio {
    /**
     * Mutable through the setters; this is the same object a listener receives, because
     * postFromNative passes it on without making a copy.
     */
    protected int funcId;
    protected int value;

    static {
        // Only the library is loaded here; nativeInit is not called, so it runs only when some
        // caller invokes it.
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    public Gpio(int funcId, int value) {
        this.funcId = funcId;
        this.value = value;
    }

    public int getFuncId() {
        return funcId;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * IDs from FUNC_ID_BASE (0x0000) to FUNC_ID_3516E_EXT_MIC (0x0040) run without gaps in
     * declaration order, and no constant in this class uses the values 0x0041 to 0x004F.
     */
    public static final int FUNC_ID_BASE = 0x0000;
    public static final int FUNC_ID_RESTORE_GET = 0x0001;
    public static final int FUNC_ID_MIC_LED_SET = 0x0002;
    public static final int FUNC_ID_DOOR_LAMP = 0x0003;
    public static final int FUNC_ID_AMPLIFIER = 0x0004;
    public static final int FUNC_ID_CALL_ALARM = 0x0005;
    public static final int FUNC_ID_TALK_CTRL = 0x0006;
    public static final int FUNC_ID_EXT_ALARM_BTN = 0x0007;
    public static final int FUNC_ID_EXT_ALARM_CAN = 0x0008;
    public static final int FUNC_ID_HANDLE_TALK_GET = 0x0009;
    public static final int FUNC_ID_HANDLE_MIC_SET = 0x000A;
    public static final int FUNC_ID_EXTERNAL_AUDIO = 0x000B;
    public static final int FUNC_ID_ACTIVE_LOUDSPERKER = 0x000C;
    public static final int FUNC_ID_EXTEND_BUS = 0x000D;
    public static final int FUNC_ID_CIRCUIT_INPUT = 0x000E;
    public static final int FUNC_ID_ALARM_OUTPUT = 0x000F;
    public static final int FUNC_ID_OPEN_OUTPUT = 0x0010;
    public static final int FUNC_ID_485_ENA = 0x0011;

    public static final int FUNC_ID_UNMANNED_REACTION = 0x0012;
    public static final int FUNC_ID_OPEN_LOCK1 = 0x0013;
    public static final int FUNC_ID_OPEN_LOCK2 = 0x0014;
    public static final int FUNC_ID_HUBBUB_ALARM = 0x0015;
    public static final int FUNC_ID_REMOVE_ALARM = 0x0016;
    public static final int FUNC_ID_DOOR_CONTACT1 = 0x0017;
    public static final int FUNC_ID_DOOR_CONTACT2 = 0x0018;
    public static final int FUNC_ID_RED_LIGHT = 0x0019;
    public static final int FUNC_ID_LIGHT_FILTER = 0x001A;
    public static final int FUNC_ID_ADC_MODE = 0x001B;
    public static final int FUNC_ID_CALL_RED_SET = 0x001C;
    public static final int FUNC_ID_CALL_GREEN_SET = 0x001D;
    public static final int FUNC_ID_BACK_CTRL = 0x001E;
    public static final int FUNC_ID_TOILET_ALARM = 0x001F;
    public static final int FUNC_ID_TOILET_ALARM_LIGHT = 0X0020;
    public static final int FUNC_ID_INFUSION_INSERT = 0X0021;
    public static final int FUNC_ID_INFUSION_FEED = 0X0022;
    public static final int FUNC_ID_INFUSION_ALARM = 0X0023;
    public static final int FUNC_ID_EXT_MIC_DETECT = 0X0024;
    public static final int FUNC_ID_CALL = 0X0025;
    public static final int FUNC_ID_ALARM = 0X0026;
    public static final int FUNC_ID_UART_RXD = 0X0027;
    public static final int FUNC_ID_UART_TXD = 0X0028;
    public static final int FUNC_ID_EXT_MIC_SHIFT = 0x0029;
    public static final int FUNC_ID_EXT_FIRE_BC_CHANGE = 0x002A;

    public static final int FUNC_ID_HANDLE_SPK_SET = 0x002B;
    public static final int FUNC_ID_ACOUSTO_OPTIC_SET = 0x002C;
    public static final int FUNC_ID_EXT_CALL = 0X002D;

    public static final int FUNC_WBS_CLIENT_AMPLIFIER = 0x002E; //通讯功率放大
    public static final int FUNC_WBS_CLIENT_PHONE_CTRL = 0x002F; //听筒控制

    public static final int FUNC_WBS_CULPRIT_VIDEO_POWER = 0x0030;//主机摄像头电源

    public static final int FUNC_WBC_FAMILY_VIDEO_POWER = 0x0031;//家居交换摄像头电源控制

    public static final int FUNC_USB_CAMERA_POWER = 0x0032; //USB摄像头供电

    public static final int FUNC_AD_CONVERTER_MCU_POWER = 0x0033; //MCU AD转换板供电

    public static final int FUNC_AD_CONVERTER_B_POWER = 0x0034; //喇叭放大板供电

    public static final int FUNC_ID_ALARM_FLASH = 0x0035;//报警灯闪烁
    public static final int FUNC_UART2_RXD   = 0x0036;//UART2 RXD
    public static final int FUNC_UART2_TXD   = 0x0037;//UART2 TXD
    public static final int FUNC_ID_DOORLAMP_POWER = 0x0038;   //门灯电源
    public static final int FUNC_ID_WIFI_POWER = 0x0039;          //WIFI模块上电
    public static final int FUNC_ID_DC22_BACKLIGHT_POWER = 0x003A;//22寸液晶屏背光电源
    public static final int FUNC_ID_DC22_SCREEN_POWER = 0x003B;   //22寸液晶屏电源
    public static final int FUNC_ID_USB_POWER = 0x003C;  //USB电源
    public static final int FUNC_ID_PHOTO_RESISTANCE_STATUS = 0x003D;  //门禁镜面光敏状态
    public static final int FUNC_ID_MIPI_POWER = 0x003E;    //MIPI电源
    public static final int FUNC_ID_3516E_MIC = 0x003F;
    public static final int FUNC_ID_3516E_EXT_MIC = 0x0040;

    /**
     * From here on the IDs cover every value from 0x0050 to 0x006F exactly once but are declared
     * out of order, so check the whole list before adding one to avoid a duplicate; all of them
     * stay below FUNC_ID_MAX (0x0400).
     */
    public static final int FUNC_HEAD_MODULE_SET = 0x0065;
    public static final int FUNC_BLUETOOTH       = 0x005C;//蓝牙模块控制脚
    public static final int FUNC_SWIPE_CARD      = 0x005D;//刷卡
    public static final int FUNC_REQUESREINFORCE = 0x005E;//求助
    public static final int FUNC_REQUESREINFORCE_LED = 0x0061;     //求助灯
    public static final int FUNC_ARRIVE         = 0x005F;//到达
    public static final int FUNC_ARRIVE_LED     = 0x0062;    //到达灯
    public static final int FUNC_FINISH         = 0x0060;//完成
    public static final int FUNC_FINISH_RED_LED = 0x0063;    //完成灯
    public static final int FUNC_FINISH_GREEN_LED = 0x0064;    //完成灯
    public static final int FUNC_LOCAL_SPK_ENA = 0x005A;    //本地扬声器使能

    public static final int FUNC_HEAD_CHEAK = 0x005B;
    public static final int FUNC_ID_BLUETOOTH_RESET = 0x0069;   //蓝牙重置
    public static final int FUNC_ID_TEMPERATURE_MEASUREMENT = 0x0068;
    public static final int FUNC_ID_HEADPHONE_BOARD_DETECTION = 0x006A;

    public static final int FUNC_ID_AUDIO_SWITCH = 0x006B;  //音频切换IO

    public static final int FUNC_ID_MIC_LED_SET_NLC = 0x0066;

    public static final int FUNC_ID_SIM_POWER = 0x006D;// SIM 4G模块电源开关
    public static final int FUNC_ID_CAT1_POWER = 0x006E;// CAT1模块电源开关
    public static final int FUNC_ID_LONG_MIC_SWITCH = 0x006C;

    public static final int FUNC_3399_HANDLE_MIC_SET = 0x0051;
    public static final int FUNC_3399_HANDLE_SPK_SET = 0x0053;
    public static final int FUNC_3399_HANDLE_CHECK = 0x0052;
    public static final int FUNC_3399_LEFT_SPK_SET = 0x0050;
    public static final int FUNC_3399_RIGHT_SPK_SET = 0x0055;//右扬声器
    public static final int FUNC_3399_RIGHT_MIC_CHECK = 0x0054;

    public static final int FUNC_3399_LEFT_SPK_OUT_SET = 0x0056;    //左扬声器的控制脚
    public static final int FUNC_3399_12V_ALARM_OUTPUT = 0x0057;    //12V报警输出


    public static final int FUNC_FINGERPRINT = 0X0059;

    public static final int FUNC_ID_BLUETOOTH = 0X0067;

    public static final int FUNC_ID_TALK_LED = 0X0058;//通话指示灯
    public static final int FUNC_ID_CTRL_NB_JZ_BT_POWER = 0x006F;// 蓝牙模组电源

    public static final int FUNC_ID_MAX = 0x0400;    //当前最大ID


    /**
     * A single global listener slot: assigning a new callback replaces the previous one, and
     * assigning null turns delivery off.
     */
    public static FromNativeCallBack nativeCallBack;

    /**
     * Implementations run on whatever thread calls postFromNative and receive the very Gpio object
     * passed in.
     */
    public interface FromNativeCallBack {
        void onCallBack(Gpio gpio);
    }


    // Called from native code.
    private static void postFromNative(Gpio gpio) {
        // The field is read once into a local, so another thread clearing nativeCallBack between
        // the null check and the call cannot cause a NullPointerException; when no listener is
        // set, the event is dropped without notice.
        FromNativeCallBack callBack = nativeCallBack;
        if (callBack != null) {
            callBack.onCallBack(gpio);
        }
    }

    public static native void nativeInit();

    /**
     * Static and keyed by funcId alone, so these calls neither read nor change any Gpio instance's
     * fields.
     */
    public static native void nativeSetValue(int funcId, int value) throws Exception;

    public static native int nativeGetValue(int funcId) throws Exception;

    /**
     * The PWM and IO methods return an int from native code and, like every native method here,
     * declare Exception, so callers must catch or rethrow it.
     */
    public static native int nativeSetInputIoValue(int pwmMode, int status) throws Exception;

    public static native int nativeGetPwmLightLevel(int pwmMode) throws Exception;

    public static native int nativeSetPwmLightLevel(int pwmMode, int lightLevel) throws Exception;

    /**
     * Addresses a pin by four separate numbers instead of by a function ID; the set variant adds
     * the status to write as a fifth argument.
     */
    public static native int nativeGetIoStatus(int mqttPrefix, int iodev, int portid, int pinno) throws Exception;

    public static native int nativeSetIoStatus(int mqttPrefix, int iodev, int portid, int pinno, int status) throws Exception;
}
