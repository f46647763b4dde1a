/*
 * Holds one extension's report record: mode, room and bed text, slave type, care level, master
 * number and slave number. Native calls read, write or list these records by master number, slave
 * number and slave type. Loading the class loads the JNI library and calls nativeInit before any
 * of them runs. equals, hashCode and compare compare records by value, and a null room or bed
 * string counts the same as an empty one.
 */
package com.valrovex.intercom;

public class ReportInfo {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    // 监禁主机报备大类型
    public static final int LB_HOSPITAL_TYPE_PUBLIC = 3;

    // 普通报备模式
    public static final int REPORT_MODE_GENERAL = 0;

    // 普通监禁主机
    public static final int REPORT_MODE_PRISON = 1;

    // 普通医院主机
    public static final int REPORT_MODE_HOSPITAL_BED = 3;

    // 医院主机, 房号和床号都由用户自由编辑
    public static final int REPORT_MODE_HOSPITAL_ROOM_BED = 2;

    // 只有文本描述模式
    public static final int REPORT_MODE_DESCRIPTION = 10;

    // 通用终端模式
    public static final int REPORT_MODE_UNIVERSAL_DESC = 4;

    // 自定义模式, 历史模式
    public static final int REPORT_MODE_USER_DEFINE = 5;

    // 同一主机的报备信息
    public static final int REPORT_MODE_SAME_PRIMASTER = 6;

    // 医院门诊室主机, 只需一个主机号就能表明位置
    public static final int REPORT_MODE_CLINIC_ROOM = 7;

    public static final int REPORT_MODE_BUILDING_LIFT = 8;

    // 分诊主机
    public static final int REPORT_MODE_HOSPITAL_TRIAGE = 9;

    // 带等级的床号
    public static final int REPORT_MODE_HOSPITAL_BED_CARE_LEVEL = 13;

    // 房号/床号+等级
    public static final int REPORT_MODE_HOSPITAL_ROOM_BED_CARE_LEVEL = 12;

    // 医院大区(带UID++门迪)
    public static final int REPORT_MODE_HOSPITAL_ZONE = 11;


    // 老方案从机报备
    public static final int REPORT_TYPE_DED_SALVE = 0;

    // 盥洗室主机
    public static final int REPORT_TYPE_WASHROOM_SALVE = 1;


    /**
     * Builds a general-mode record with empty room and bed, the old-scheme slave type and care
     * level 0, so only the two numbers set it apart from another default record.
     */
    public static ReportInfo CreateDefault(int masterNum, int slaveNum) {

        return new ReportInfo(
                REPORT_MODE_GENERAL,
                "",
                "",
                REPORT_TYPE_DED_SALVE,
                0,
                masterNum, slaveNum
        );
    }


    /**
     * Stores the arguments as given without checks; null room or bed strings are allowed and are
     * handled by equals.
     */
    public ReportInfo(int mode, String roomNum, String bedNum, int slaveType, int careLevel, int masterNum, int slaveNum) {
        this.mode = mode;
        this.roomNum = roomNum;
        this.bedNum = bedNum;
        this.slaveType = slaveType;
        this.careLevel = careLevel;

        this.masterNum = masterNum;
        this.slaveNum = slaveNum;
    }

    // 报备的模式, 对应后台的不同显示字段
    public int mode;

    // 网口有效, 报备房号
    public String roomNum;

    // 网口有效, 报备床号
    public String bedNum;

    // 网口, 模拟盥洗室号
    public int slaveType;

    // 模拟口, 报备的护理级
    public int careLevel;

    // 主机号, 不生效
    public int masterNum;

    // 分机号
    public int slaveNum;

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public static native ReportInfo nativeGetSlaveReportInfo(int masterNum, int slaveNum, int slaveType);

    /**
     * Only the setter declares Exception; the two getters do not, so only writes need a try block.
     */
    public static native void nativeSetSlaveReportInfo(int masterNum, int slaveNum, int slaveType, ReportInfo info) throws Exception;

    public static native ReportInfo[] nativeGetSlaveReportInfoList(int masterNum, int slaveNum, int slaveType);


    private static native void nativeInit();


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ReportInfo.
        if (o == null || getClass() != o.getClass()) return false;

        ReportInfo that = (ReportInfo) o;

        if (mode != that.mode) return false;

        if (!compareString(roomNum, that.roomNum)) return false;

        if (!compareString(bedNum, that.bedNum)) return false;

        if (slaveType != that.slaveType) return false;
        if (careLevel != that.careLevel) return false;
        if (masterNum != that.masterNum) return false;
        return slaveNum == that.slaveNum;
    }

    /**
     * Two nulls are equal and null against non-null is not; when o1 is non-null, equals returns
     * false for a null o2.
     */
    public static boolean compare(ReportInfo o1, ReportInfo o2) {
        if (o1 == null) {
            return o2 == null;
        } else {
            return o1.equals(o2);
        }
    }

    // null and empty strings count as equal
    private static boolean compareString(String s1, String s2) {
        if (s1 != null && s2 != null) return s1.equals(s2);

        // Reached only when at least one side is null, so length() runs on the non-null side; e.g.
        // (null, "") gives true and (null, "101") gives false.
        if ((s1 == null && s2 == null) ||
                (s1 == null && s2.length() == 0) ||
                (s2 == null && s1.length() == 0)) return true;
        return false;

    }

    @Override
    public int hashCode() {
        // Combines the same fields equals checks with the 31-multiplier pattern; e.g.
        // CreateDefault(1, 2) stays 0 through careLevel, becomes 1 after masterNum and 31*1+2 = 33
        // after slaveNum.
        int result = mode;
        // null hashes like "" so that it matches equals()
        result = 31 * result + (roomNum == null ? 0 : roomNum.hashCode());
        result = 31 * result + (bedNum == null ? 0 : bedNum.hashCode());
        result = 31 * result + slaveType;
        result = 31 * result + careLevel;
        result = 31 * result + masterNum;
        result = 31 * result + slaveNum;
        return result;
    }

    @Override
    public String toString() {
        return "ReportInfo{" +
                "mode=" + mode +
                ", roomNum=" + roomNum +
                ", bedNum=" + bedNum +
                ", slaveType=" + slaveType +
                ", careLevel=" + careLevel +
                ", masterNum=" + masterNum +
                ", slaveNum=" + slaveNum +
                '}';
    }
}
