/*
 * Models a virtual device's identity and registration credentials: model, hardware id, MAC, serial
 * number, account, passwords, port, license and type code. Loading the class first loads the
 * native library and runs nativeInit, then fills a static table that maps each supported model
 * string to a type code and a serial-number prefix. The five-argument generator looks up the model
 * in that table and takes the first non-empty source among MAC, serial and IMEI code. From it, it
 * builds a 4-character serial suffix, a 14-digit account and a password computed natively, then
 * stores the natively encrypted password and port 5060 on a new instance. Getters and setters
 * expose every field with no validation.
 */
package com.valrovex.base.bean;

import android.text.TextUtils;

import com.valrovex.base.util.ValrovexSystem;

import java.util.HashMap;
import java.util.Map;

public class VirtualDevice {
    /**
     * Type codes stored in the type field; the static table assigns codes 0 through 12 but never
     * UNKNOWN (-1), and an instance whose type is never set holds 0, the same value as AGENT.
     */
    public static final int VIRTUAL_DEVICE_TYPE_UNKNOWN = -1;
    public static final int VIRTUAL_DEVICE_TYPE_AGENT = 0;
    public static final int VIRTUAL_DEVICE_TYPE_DISPLAY = 1;
    public static final int VIRTUAL_DEVICE_TYPE_SMARTPHONE = 2;
    public static final int VIRTUAL_DEVICE_TYPE_CALLOVE = 3;
    public static final int VIRTUAL_DEVICE_TYPE_MASTER = 4;
    public static final int VIRTUAL_DEVICE_TYPE_SLAVE = 5;
    public static final int VIRTUAL_DEVICE_TYPE_QUEUE_REGISTE = 6;
    public static final int VIRTUAL_DEVICE_TYPE_QUEUE_MASTER = 7;
    public static final int VIRTUAL_DEVICE_TYPE_QUEUE_CALLER = 8;
    public static final int VIRTUAL_DEVICE_TYPE_QUEUE_CHECKIN = 9;
    public static final int VIRTUAL_DEVICE_TYPE_MULTIMEDIA_SLAVE = 10;
    public static final int VIRTUAL_DEVICE_TYPE_DOCTOR_PATIENT_LINK = 11;
    public static final int VIRTUAL_DEVICE_TYPE_DOOR_STATION = 12;

    /**
     * Model strings used as exact, case-sensitive keys of mDeviceModeMap, so a model passed to the
     * generator must match one of these spellings character for character.
     */
    public static final String MODEL_NLV_AGENT = "NLV-AGENT";
    public static final String MODEL_NLV_DCV = "NLV-DCV";
    public static final String MODEL_NLV_DC22V = "NLV-DC22V";
    public static final String MODEL_NLV_DC32V = "NLV-DC32V";
    public static final String MODEL_NLV_DC42V = "NLV-DC42V";
    public static final String MODEL_NLV_DC50V = "NLV-DC50V";
    public static final String MODEL_NLV_DC55V = "NLV-DC55V";
    public static final String MODEL_NLV_DHV = "NLV-DHV";
    public static final String MODEL_NLV_DZV = "NLV-DZV";
    public static final String MODEL_NC_H65L = "NC-H65L";
    public static final String MODEL_NC_H55L = "NC-H55L";
    public static final String MODEL_NLV_PHONE = "NLV-PHONE";
    public static final String MODEL_NLV_DMV = "NLV_DMV";
    public static final String MODEL_NLV_HA_ADR = "NLV-HA-ADR";
    public static final String MODEL_NLV_H = "NLV-H";
    public static final String MODEL_NLV_H_ADR = "NLV-H-ADR";
    public static final String MODEL_NLB_82_11A = "NLB-82-11A";
    public static final String MODEL_NLB_82_13A = "NLB-82-13A";
    public static final String MODEL_NLB_82_22A = "NLB-82-22A";
    public static final String MODEL_NLB_82_23A = "NLB-82-23A";
    public static final String MODEL_NLB_83_12V = "NLB-83-12V";
    public static final String MODEL_NLB_82_33 = "NLB-82-33";
    public static final String MODEL_NNV_H = "NNV-H";
    public static final String MODEL_NNV_H_ADR = "NNV-H-ADR";
    public static final String MODEL_NB_H = "NB-H";
    public static final String MODEL_NB_H_ADR = "NB-H-ADR";
    public static final String MODEL_NB_H_IOS = "NB-H-IOS";
    public static final String MODEL_NLB_82_3V = "NLB-82-3V";
    public static final String MODEL_NF_S_V = "NF-S-V";
    public static final String MODEL_NF_DC55_2 = "NF-DC55-2";
    public static final String MODEL_NF_DC65_2 = "NF-DC65-2";
    public static final String MODEL_NF_DCV_1 = "NF-DCV-1";
    public static final String MODEL_NNV_A_V = "NNV-A-V";
    public static final String MODEL_NNC_A_ADR = "NNC-A-ADR";
    public static final String MODEL_NC_S65M = "NC-S65M";
    public static final String MODEL_S65M = "S65M";
    public static final String MODEL_NC_H65L_2 = "NC-H65L-2";
    public static final String MODEL_NLV_DC28L_1 = "NLV-DC28L-1";
    public static final String MODEL_NLV_DC28L_2 = "NLV-DC28L-2";
    public static final String MODEL_NC_H55L_2 = "NC-H55L-2";
    public static final String MODEL_NC_H55L_3 = "NC-H55L-3";
    public static final String MODEL_NC_H65L_3 = "NC-H65L-3";
    public static final String MODEL_NC_H75L_3 = "NC-H75L-3";
    public static final String MODEL_NLB_82_5V = "NLB-82-5V";
    public static final String MODEL_NNV_A13_JZ = "NNV-A13-JZ";
    public static final String MODEL_NBC_A13 = "NBC-A13";
    public static final String MODEL_NC_H86L_3 = "NC-H86L-3";
    public static final String MODEL_S86M = "S86M";
    public static final String MODEL_NY_P_A1 = "NY-P-A1";
    public static final String MODEL_NY_DC = "NY-DC";
    public static final String MODEL_NY_D_A1 = "NY-D-A1";
    public static final String MODEL_NLB_83_13 = "NLB-83-13";
    public static final String MODEL_NDC_H_V = "NDC-H-V";
    public static final String MODEL_NNV_A15D = "NNV-A15D";
    public static final String MODEL_NY_X1 = "NY-X1";
    public static final String MODEL_NHQ_B15C_R1 = "NHQ-B15C-R1";
    public static final String MODEL_NHQ_B17C_R1 = "NHQ-B17C-R1";
    public static final String MODEL_NHQ_B22G_R1 = "NHQ-B22G-R1";
    public static final String MODEL_NLQ_10000D = "NLQ-10000D";
    public static final String MODEL_NLV_S5_ZR1 = "NLV-S5-ZR1";

    /**
     * Filled once in the static initializer and only read afterwards; each model maps to one
     * VirtualMode, and two models may share a prefix, as NC-S65M and S65M both do.
     */
    protected static final Map<String, VirtualMode> mDeviceModeMap;

    static {
        // The native library must be loaded before nativeInit and before any native method of this
        // class or of ValrovexSystem is called. If loading fails, class initialisation fails and the
        // class cannot be used.
        System.loadLibrary("lb_android_base");
        nativeInit();

        // Each put uses a distinct model key, so no entry overwrites another; a new model needs
        // both a constant and a put here, or the generator rejects it.
        mDeviceModeMap = new HashMap<>();
        mDeviceModeMap.put(MODEL_NLV_AGENT, new VirtualMode(VIRTUAL_DEVICE_TYPE_AGENT, "A900"));
        mDeviceModeMap.put(MODEL_NLV_DCV, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A914"));
        mDeviceModeMap.put(MODEL_NLV_DC22V, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A910"));
        mDeviceModeMap.put(MODEL_NLV_DC32V, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A911"));
        mDeviceModeMap.put(MODEL_NLV_DC42V, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A912"));
        mDeviceModeMap.put(MODEL_NLV_DC50V, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A915"));
        mDeviceModeMap.put(MODEL_NLV_DC55V, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A913"));
        mDeviceModeMap.put(MODEL_NC_H65L, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A230"));
        mDeviceModeMap.put(MODEL_NC_H55L, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A231"));
        mDeviceModeMap.put(MODEL_NLV_DHV, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A916"));
        mDeviceModeMap.put(MODEL_NLV_DZV, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A917"));
        mDeviceModeMap.put(MODEL_NLV_PHONE, new VirtualMode(VIRTUAL_DEVICE_TYPE_SMARTPHONE, "A920"));
        mDeviceModeMap.put(MODEL_NLV_DMV, new VirtualMode(VIRTUAL_DEVICE_TYPE_CALLOVE, "A930"));
        mDeviceModeMap.put(MODEL_NLV_HA_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "A061"));
        mDeviceModeMap.put(MODEL_NLV_H, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A220"));
        mDeviceModeMap.put(MODEL_NLV_H_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A221"));
        mDeviceModeMap.put(MODEL_NLB_82_11A, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_MASTER, "8005"));
        mDeviceModeMap.put(MODEL_NLB_82_13A, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_MASTER, "8006"));
        mDeviceModeMap.put(MODEL_NLB_82_22A, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_CALLER, "8038"));
        mDeviceModeMap.put(MODEL_NLB_82_23A, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_CALLER, "8039"));
        mDeviceModeMap.put(MODEL_NLB_83_12V, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_CHECKIN, "A080"));
        mDeviceModeMap.put(MODEL_NLB_82_33, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_CHECKIN, "A083"));
        mDeviceModeMap.put(MODEL_NNV_H, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A222"));
        mDeviceModeMap.put(MODEL_NNV_H_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A223"));
        mDeviceModeMap.put(MODEL_NB_H, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A224"));
        mDeviceModeMap.put(MODEL_NB_H_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A225"));
        mDeviceModeMap.put(MODEL_NB_H_IOS, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A226"));
        mDeviceModeMap.put(MODEL_NLB_82_3V, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_CHECKIN, "8042"));
        mDeviceModeMap.put(MODEL_NF_S_V, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_CHECKIN, "8043"));
        mDeviceModeMap.put(MODEL_NF_DC55_2, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A918"));
        mDeviceModeMap.put(MODEL_NF_DC65_2, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A919"));
        mDeviceModeMap.put(MODEL_NF_DCV_1, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "A91A"));
        mDeviceModeMap.put(MODEL_NNV_A_V, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "A606"));
        mDeviceModeMap.put(MODEL_NNC_A_ADR, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "A60M"));
        mDeviceModeMap.put(MODEL_NC_S65M, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A234"));
        // Same type and prefix as NC-S65M, so serials generated for these two models differ only
        // in the identifier suffix.
        mDeviceModeMap.put(MODEL_S65M, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A234"));
        mDeviceModeMap.put(MODEL_NC_H65L_2, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A233"));
        mDeviceModeMap.put(MODEL_NLV_DC28L_1, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "801G"));
        mDeviceModeMap.put(MODEL_NLV_DC28L_2, new VirtualMode(VIRTUAL_DEVICE_TYPE_DISPLAY, "801H"));
        mDeviceModeMap.put(MODEL_NC_H55L_2, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A235"));
        mDeviceModeMap.put(MODEL_NC_H55L_3, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A236"));
        mDeviceModeMap.put(MODEL_NC_H65L_3, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A237"));
        mDeviceModeMap.put(MODEL_NC_H75L_3, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A238"));
        mDeviceModeMap.put(MODEL_NNV_A13_JZ, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "A60E"));
        mDeviceModeMap.put(MODEL_NBC_A13, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "AA15"));
        mDeviceModeMap.put(MODEL_NC_H86L_3, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A239"));
        mDeviceModeMap.put(MODEL_S86M, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A23A"));
        mDeviceModeMap.put(MODEL_NLB_82_5V, new VirtualMode(VIRTUAL_DEVICE_TYPE_QUEUE_CHECKIN, "8044"));
        mDeviceModeMap.put(MODEL_NY_P_A1, new VirtualMode(VIRTUAL_DEVICE_TYPE_DOCTOR_PATIENT_LINK, "A0C0"));
        mDeviceModeMap.put(MODEL_NY_DC, new VirtualMode(VIRTUAL_DEVICE_TYPE_DOCTOR_PATIENT_LINK, "A0C1"));
        mDeviceModeMap.put(MODEL_NY_D_A1, new VirtualMode(VIRTUAL_DEVICE_TYPE_DOCTOR_PATIENT_LINK, "A0C2"));
        mDeviceModeMap.put(MODEL_NDC_H_V, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A931"));
        mDeviceModeMap.put(MODEL_NNV_A15D, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "A60N"));
        mDeviceModeMap.put(MODEL_NY_X1, new VirtualMode(VIRTUAL_DEVICE_TYPE_DOCTOR_PATIENT_LINK, "A0C4"));
        mDeviceModeMap.put(MODEL_NHQ_B15C_R1, new VirtualMode(VIRTUAL_DEVICE_TYPE_DOOR_STATION, "A872"));
        mDeviceModeMap.put(MODEL_NHQ_B17C_R1, new VirtualMode(VIRTUAL_DEVICE_TYPE_DOOR_STATION, "A873"));
        mDeviceModeMap.put(MODEL_NHQ_B22G_R1, new VirtualMode(VIRTUAL_DEVICE_TYPE_DOOR_STATION, "A874"));
        mDeviceModeMap.put(MODEL_NLQ_10000D, new VirtualMode(VIRTUAL_DEVICE_TYPE_MASTER, "A20U"));
        mDeviceModeMap.put(MODEL_NLV_S5_ZR1, new VirtualMode(VIRTUAL_DEVICE_TYPE_SLAVE, "A02S"));
    }

    protected String deviceModel = "";// 设备型号，比如NLV-H
    protected String hd_id = "";//硬件序列号
    protected String mac = "";// 物理地址
    protected String sn = "";// 设备序列号，品牌代码+型号代码+物理地址
    protected String account = "";// 分机号
    protected String password = "";// 注册秘钥
    /**
     * The generator derives this from password; calling setPassword later does not recompute it.
     */
    protected String encPassword = "";// 注册加密秘钥
    /**
     * The generator always sets this to 5060; other instances keep 0 unless set.
     */
    protected int sipPort;// 服务端口
    /**
     * The generator never sets this, so generated instances keep the empty string.
     */
    protected String license = "";//加密后的授权序列;
    /**
     * Holds one of the type constants, copied from the matched VirtualMode by the generator.
     */
    protected int type;

    /**
     * Leaves every String field as the empty string and the ints at 0, so fields the caller does
     * not set are never null unless a setter passes null.
     */
    protected VirtualDevice() {
    }

    /**
     * Assigns every field directly, with no checks or derived values, unlike the generator.
     */
    private VirtualDevice(int type, String deviceModel, String hd_id, String mac, String sn, String account, String password, String encPassword, int sipPort, String license) {
        this.type = type;
        this.deviceModel = deviceModel;
        this.hd_id = hd_id;
        this.mac = mac;
        this.sn = sn;
        this.account = account;
        this.password = password;
        this.encPassword = encPassword;
        this.sipPort = sipPort;
        this.license = license;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getHd_id() {
        return hd_id;
    }

    public void setHd_id(String hd_id) {
        this.hd_id = hd_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    /**
     * Takes no model argument and forwards the three identifiers unchanged to
     * VirtualDeviceHelper.INSTANCE, whose result is returned as is.
     */
    protected static VirtualDevice GenerateVirtualDeviceInfo(String hdId, String mac, String imeiCode) {
        return VirtualDeviceHelper.INSTANCE.generateVirtualDeviceInfo(hdId, mac, imeiCode);
    }

    /**
     * Builds a device for a known model; throws RuntimeException for an unknown or null model and
     * IllegalStateException when mac, serial and imeiCode are all null or empty, and hdId is only
     * stored, never used to derive anything.
     */
    protected static VirtualDevice GenerateVirtualDeviceInfo(String deviceModel, String hdId, String mac, String serial, String imeiCode) {
        VirtualDevice virtualDevice = new VirtualDevice();
        //sn＝"000"+型号代码+mac、硬件序列号或imei得出的四位标识
        StringBuffer snBuffer = new StringBuffer();
        String account;
        String password;
        String sn;
        // HashMap lookup; a null model finds nothing because no null key is ever added, so it is
        // rejected like any unsupported model.
        VirtualMode mode = mDeviceModeMap.get(deviceModel);
        // The model is checked before any identifier, so an unsupported model fails even when
        // valid identifiers are given.
        if (mode == null)
            throw new RuntimeException("the deviceMode " + deviceModel + " is not be supported");
        // The serial number is always "000", then the model prefix, then four identifier
        // characters; for NLV-H with a MAC ending in AABB it becomes 000A220AABB.
        snBuffer.append("000");
        snBuffer.append(mode.snRegular);
        // MAC wins over serial, and serial over IMEI code; later sources are ignored once an
        // earlier one is non-empty.
        if (!TextUtils.isEmpty(mac)) {
            // The MAC needs at least 8 characters here and its last 8 must be hex digits, or
            // substring or parseLong throws; for 00112233AABB the suffix is AABB and 2233AABB is
            // 573811387, so the account is 00000573811387.
            snBuffer.append(mac.substring(mac.length() - 4));
            account = String.format("%014d", Long.parseLong(mac.substring(mac.length() - 8), 16));
            password = ValrovexSystem.nativeCalPwd(mac);
        } else if (!TextUtils.isEmpty(serial)) {
            //截取硬件序列号的第9-13位
            String snStr = Long.toHexString(Integer.parseInt(serial.substring(9, 14), 16)).toUpperCase();
            // Normalises the suffix to exactly four characters: ABCDE becomes BCDE by keeping the
            // last four, while 0001F becomes 1F and is left-padded to 001F.
            if (snStr.length() > 4)
                snStr = snStr.substring(snStr.length() - 4);
            else
                snStr = String.format("%4s", snStr).replace(" ", "0");
            snBuffer.append(snStr);
            // The account is the serial's first 14 characters as they stand, with no hex
            // conversion or padding.
            account = serial.substring(0, 14);
            password = ValrovexSystem.nativeCalPwd(serial);
        } else if (!TextUtils.isEmpty(imeiCode)) {
            // Only the last four characters are appended, uppercased, so an IMEI code shorter than
            // 4 throws here.
            snBuffer.append(imeiCode.substring(imeiCode.length() - 4).toUpperCase());
            // The last 14 characters are read as hex into a long, which fits because 14 hex digits
            // stay below 2^56, so the IMEI code needs at least 14 characters, all hex digits.
            String accountTemp = String.valueOf(Long.parseLong(imeiCode.substring(imeiCode.length() - 14), 16));
            // Forces a 14-digit account: a longer decimal keeps its last 14 digits, a shorter one
            // is zero-padded, so a tail of 00000000000010 (hex 16) gives 00000000000016.
            if (accountTemp.length() > 14)
                account = accountTemp.substring(accountTemp.length() - 14);
            else
                account = String.format("%014d", Long.parseLong(accountTemp));
            password = ValrovexSystem.nativeCalPwd(imeiCode);
        } else {
            // Reached only when mac, serial and imeiCode are all null or empty; a non-empty but
            // malformed source throws from its branch instead.
            throw new IllegalStateException("the hd_id,mac and imei_code are illegal!!");
        }
        sn = snBuffer.toString();
        snBuffer.setLength(0);


        // type comes from the table, so it always matches the model whose prefix is in sn.
        virtualDevice.setType(mode.visualDeviceType);
        virtualDevice.setDeviceModel(deviceModel);
        virtualDevice.setMac(mac);
        virtualDevice.setHd_id(hdId);
        virtualDevice.setSn(sn);
        virtualDevice.setAccount(account);
        virtualDevice.setPassword(password);
        // The password must be set first because the encrypted value is computed from the field
        // just assigned, not from the local variable.
        virtualDevice.setEncPassword(ValrovexSystem.nativeEncPwd(virtualDevice.password));
        virtualDevice.setSipPort(5060);
        return virtualDevice;
    }

    @Override
    public String toString() {
        // Password and encPassword are left out of this string, so logging an instance shows every
        // other field but not the credentials.
        return "VirtualDevice{" +
                "type=" + type +
                ", deviceModel='" + deviceModel + '\'' +
                ", hd_id='" + hd_id + '\'' +
                ", mac='" + mac + '\'' +
                ", sn='" + sn + '\'' +
                ", account='" + account + '\'' +
                ", sipPort=" + sipPort +
                ", license='" + license + '\'' +
                '}';
    }

    /**
     * Pairs a type code with the prefix placed after "000" in generated serial numbers; both
     * fields are final, so table entries do not change once built.
     */
    protected static class VirtualMode {
        protected final int visualDeviceType;// 设备类型
        protected final String snRegular;// 品牌代码+型号代码

        public VirtualMode(int type, String regular) {
            this.visualDeviceType = type;
            this.snRegular = regular;
        }
    }

    /**
     * Called once from the static initializer right after the library is loaded and before the
     * model table is filled.
     */
    protected static native void nativeInit();

    /**
     * Declared to throw Exception, so callers must catch or propagate it; the class must be
     * initialised first, which loads the library.
     */
    protected static native VirtualDevice nativeGetVirtualDevice(String key) throws Exception;

    private static native VirtualDevice nativeGenerateVirtualDeviceInfo(String hdId, String mac, String imeiCode);

    /**
     * Public and static, so it can be called without an instance, and the first call initialises
     * the class and loads the native library.
     */
    public static native int nativeGenerateTermPwdForVirtualDevice(String serial_number,
                                                                   int sipType, int encFlag, int key_sn, int ssl_flag);
}
