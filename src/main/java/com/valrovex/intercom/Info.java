/*
 * Declares the intercom library's JNI entry points as static native methods, plus one parser
 * written in Java. The static initializer loads the library when the class is first initialized,
 * so every native call here depends on that load having worked. DecodeDescribeInfoFromMst turns a
 * '#'-separated description string into a SparseArray. Its integer keys combine a number and an
 * index, and it makes no native call. Apart from the log tag, the class holds no Java-side state.
 * Arguments pass straight to the library, and results come back as primitives, strings or arrays.
 */
package com.valrovex.intercom;

import android.util.Log;
import android.util.SparseArray;

public class Info {
    /**
     * Used as the log tag when a description tuple fails to parse.
     */
    public final static String TAG = "ValrovexIntercom_Info";

    static {
        // Runs when the class is initialized, before any native here can be called.
        // ValrovexDeviceInfo and Media load the same library, and a repeated load in the same class
        // loader does nothing. Unlike those classes, no nativeInit runs here. If the load fails,
        // initialization fails and every later use of Info throws.
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    // 解析 "编号|描述[|下标[|...]]" 以 '#' 分隔的描述信息，key 为 编号 * 1000 + 下标
    public static SparseArray<String> DecodeDescribeInfoFromMst(String desc) {
        // Null and empty input both return null rather than an empty array, so callers must check
        // for null. Any other input returns an array, which is empty when no tuple parses.
        if (desc == null || desc.isEmpty()) {
            return null;
        }

        SparseArray<String> descArray = new SparseArray<>();
        // String.split drops trailing empty strings, so "1|A#" gives one tuple. An empty tuple in
        // the middle, as in "1|A##2|B", splits to a single field and fails both length checks, so
        // it is skipped.
        String[] descTuples = desc.split("#");
        for (String descTuple : descTuples) {
            // The bar is escaped because split takes a regular expression, and a bare '|' would
            // match the empty string.
            String[] descValue = descTuple.split("\\|");
            // Two fields give index 0. For example, "12|Room" stores "Room" under 12 * 1000 =
            // 12000. If two tuples produce the same key, the later put replaces the earlier value.
            if (descValue.length == 2) {
                try {
                    // Integer.valueOf accepts a leading sign but no spaces, so " 12|Room" throws.
                    // The bad tuple is logged and skipped, and the loop goes on with the remaining
                    // tuples.
                    int extn = 1000 * Integer.valueOf(descValue[0]);
                    descArray.put(extn, descValue[1]);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "ParseDescribeInfo: " + descTuple, e);
                }
            } else if ((descValue.length == 3) | (descValue.length == 4)) {
                try {
                    // For example, "12|Bed|3" gives 12000 + 3 = 12003. The index is not
                    // range-checked. "1|A|1000" gives 2000, the same key as "2|B", and "3|X|-1"
                    // gives 2999.
                    int extn = 1000 * Integer.valueOf(descValue[0]) + Integer.valueOf(descValue[2]);
                    descArray.put(extn, descValue[1]);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "ParseDescribeInfo: " + descTuple, e);
                }
            }
        }
        // SparseArray keeps its keys sorted, so iteration order follows the key values, not the
        // order of the tuples in desc.
        return descArray;
    }

    /**
     * 主机自定义上报名称信息
     */
    public static native void nativeUploadDescribeInfoToHeaderMst(String desFilePath);

    /**
     * Takes the same single path argument as the header variant above. The three DescribeInfo
     * uploads differ only in which native entry point they reach.
     */
    public static native void nativeUploadDescribeInfoToAddMst(String desFilePath);

    public static native void nativeUploadDescribeInfoToAgentMst(String desFilePath);

    /**
     * 上报名字方案类型，设备类型，区号，设备编号
     *
     * @param planType 方案类型
     * @param deviceType 设备类型
     * @param areaID 区号
     * @param mstID 设备编号
     * @param desFilePath 描述信息文件
     * @param base 上报起始下标
     * @param count 上报数量
     */
    public static native int nativeUploadDescInfo(int planType, int deviceType, int areaID, int mstID,
                                                  String desFilePath, int base, int count);

    /**
     * 上传上报信息到主机
     */
    public static native void nativeUploadReportInfoToHeaderMst();

    public static native void nativeUploadReportInfoToAddMst();

    public static native void nativeUploadReportInfoToAgentMst();

    /**
     * 解码显示编号
     */
    public static native int[] nativeDecodeDisplayNum(int mstNum);

    /**
     * 上传病人信息到主机
     */
    public static native void nativeUploadPatientInfoToHeaderMst(String desFilePath);

    public static native void nativeUploadPatientInfoToAddMst(String desFilePath);

    public static native void nativeUploadPatientInfoToAgentMst(String desFilePath);

    /**
     * 获取温湿度数据
     *
     * @throws Exception
     */
    public static native void nativeGetTemperatureHumidity() throws Exception;

    /**
     * Each of these sensor calls declares throws Exception, so every call site needs a try or must
     * pass the exception on.
     */
    public static native int nativeTemperatureSensorInit() throws Exception;

    public static native float nativeTemperatureSensorGetValue() throws Exception;

    public static native void nativeTemperatureSensorExit() throws Exception;


    /**
     * 通知分机更新描述信息
     */
    public static native void nativeNotifyExtnUpdateExtnDesInfo(String name);


    /**
     * From here on, many lookups return arrays straight from the library. Nothing on the Java side
     * checks or copies a result before the caller gets it.
     */
    public static native int nativeGetAdvancedSvrAareaCnt(int id);

    public static native int nativeGetAdvancedSvrMstCnt(int id, int index);

    public static native int[] nativeGetAdvancedSvrMstDisplayNumList(int id, int mstIndex) throws Exception;

    public static native int[] nativeGetAdvancedSvrAllRegisterMaster(int id) throws Exception;

    public static native String[] nativeGetAllMasterIP(int areaId) throws Exception;

    public static native int[] nativeGetAllRegisterMaster(int areaId) throws Exception;

    public static native int[] nativeGetBeAppendMastNumList();

    public static native int[] nativeGetAreaidList() throws Exception;

    public static native String nativeGetAreaNameByid(int areaid) throws Exception;

    public static native int[] nativeGetChildNumListBelongPriADSlaveSelf() throws Exception;

    /**
     * Takes the same int[] shape that nativeGetChildNumListBelongPriADSlaveSelf returns, so a list
     * read from the getter can be passed back unchanged.
     */
    public static native int nativeSetChildNumListBelongPriADSlaveSelf(int[] extnNum) throws Exception;

    /**
     * 获取固件更新结果
     *
     * @throws Exception
     */
    public static native int nativeGetMCUUpdateFileNameResult() throws Exception;

    /**
     * 设置模拟分机编号
     *
     * @throws Exception
     */
    public static native void nativeSetAnalogExtNum(int num) throws Exception;

    public static native void nativeCheckAnalogExtOnline() throws Exception;

    public static native int nativeGetAccid_fromServerIP(String domain);

    public static native int nativeGetCallidByAccid(int accId) throws Exception;

    public static native int nativeGetCallidByDftAccid() throws Exception;

    public static native int nativeGetSlaveNumByChildNum(int areaId, int ctMst, int childId, int slaveType)
            throws Exception;

    public static native int[] nativeGetAllRegisterSlave(int areaId, int ctMst, int slaveType) throws Exception;

    /**
     * Unlike the other two slave queries above, which take the same areaId, ctMst and slaveType
     * arguments, this one declares no checked exception.
     */
    public static native int nativeGetMaxSlaveCount(int areaId, int ctMst, int slaveType);

    public static native String nativeGetCallRealtimeNetInfo(int callId) throws Exception;

    public static native int[] nativeGetCallVidRenderWinIndexs(int callId);

    public static native void nativeStartAnalogCode() throws Exception;

    public static native void nativeStopAnalogCode()throws Exception;

    /**
     * 获取门口机子机列表
     *
     * @param uart 门口机addr
     */
    public static native int[] nativeHospitalDoorStationGetSubSlave(int uart, int slotNum, int direct) throws Exception;

    /**
     * 写入描述信息
     */
    public static native int nativeNegoDescInfo(int type, int mstid, int slaveNum, String desc, int updateId);

    /**
     * 读取描述信息
     */
    public static native int nativeGetDescInfo(int type, String desc, int mstid, int slaveNum);

    /**
     * Takes the same (mstid, slaveNum) pair as nativeNegoDescInfo and nativeGetDescInfo, but in
     * that order rather than after the type and text arguments.
     */
    public static native int nativeHospitalGetBedExtnType(int mstid, int slaveNum) throws Exception;

    /**
     * 获取门口机房号
     * @throws Exception
     */
    public static native String nativeHospitalDoorStationGetRoomNum(int uart, int slotNum, int register) throws Exception;

    /**
     * 获取优发设备编号
     * @throws Exception
     */
    public static native String nativeGetUniversalModeSlaveReportNum(int uart, int slotNum, int channel) throws Exception;

    /**
     * 获取子机自定义上报操作
     */
    public static native String nativeGetSlaveCustomReportAction(int addr, int slot, int chn);

    /**
     * 设置优发子机自定义上报
     */
    public static native void nativeSetUniversalModeSlaveReportNum(int addr, int slot, int chn, String reportNum) throws Exception;

    public static native int nativeHospitalRegisterDoorBind(int uart, String doorBind, int addr, int slot, int directCount) throws Exception;

    public static native int nativeHospitalgetPriADExtnType(int mstid, int slaveNum) throws Exception;

    public static native int nativeHospitalAnalogSetCode(int addr, int slaveNum, int index) throws Exception;

    public static native int nativeHospitalAnalogStartCode(int addr, int slaveNum) throws Exception;

    public static native int nativeHospitalAnalogStopCode(int addr, int slaveNum) throws Exception;

    /**
     * 病房主机的病床分机与门口机的绑定关系
     */
    public static native int nativeHospitalSetBindRelation(final int[] bindSet, int mstNum, boolean ipc);

    /**
     * 设置消息呼叫描述信息
     * @throws Exception
     */
    public static native int nativeSetMsgCallDescInfo(int callId, int msgType, int index, String pReqjson) throws Exception;

    public static native int nativeMsgcallGetRmtSubType(int callId, int index, int type);

    public static native int nativeMsgcallGetRmtDevExtProtySubType(int callId, int msgType, int devtype);

    /**
     * 读取用户管理密码
     * @return 密码
     * @throws Exception
     */
    public static native String nativeGetUserManagePassword() throws Exception;

    /**
     * 写入用户管理密码
     * @param pwd 密码
     * @throws Exception
     */
    public static native void nativeSetUserManagePassword(String pwd) throws Exception;

    /**
     * 注册分机信息（不带账号id）
     * @throws Exception
     */
    public static native void nativeRegisterExtnInfo_withoutAccId(int addr, int slot, int index, int accType, String account, String basic, String extend, int mode) throws Exception;

    /**
     * 获取编码信息
     * @throws Exception
     */
    public static native int nativeGetEncodeInfo(int expid) throws Exception;

    /**
     * Returns a String and declares no exception, while nativeGetEncodeInfo above returns an int
     * and declares throws Exception.
     */
    public static native String nativeGetMstEncodeInfo(int areaId, int mstId, int type);

    /**
     * 设置编码信息
     * @throws Exception
     */
    public static native int nativeSetEncodeInfo(int expid, int encodevalue) throws Exception;

    /**
     * 设置移动侦测参数
     *
     * @throws Exception
     */
    public static native void nativeTransmitMotionDetectInfo(String params, int width, int height, int digFlag) throws Exception;

    public static native void nativeTransmitMotionDetectEnable(boolean enable, int width, int height, int digFlag) throws Exception;

    /**
     * 获取从机报警上报信息
     */
    public static native String nativeGetExtAlarmReportInfo(int callId);

    public static native String nativeGetRemoteIPCAddrInfo(int callId);

    public static native int nativeNoticeAnalogExtStartUpgrade(int extnNum);

    /**
     * 获取呼入记录信息
     *
     * @throws Exception
     */
    public static native String nativePhoneAgentGetCallinInfo(int type, int addr, int slot) throws Exception;

    public static native String nativeGetMcuUpdateFileName();

    /**
     * The open call takes an array of group numbers, while the matching close call takes a single
     * String.
     */
    public static native void nativeNtfyExtnSetGrpTalkOpen(String[] grpNum) throws Exception;

    public static native void nativeNtfyExtnSetGrpTalkClose(String grpNum) throws Exception;

    public static native void nativeRebootAllSlave() throws Exception;

    public static native int[] nativeGetAllSuGrpTalkExtnList(int areaid, int id, int type) throws Exception;

    // 发送udp
    public static native void nativeSendMessage2(byte[] sendByte, int length, String ip, String localIP, int fromId, Object obj) throws Exception;

    /**
     * Area descriptions are written here by area id, and nativeGetAreaNameByid reads back a name
     * for the same kind of id.
     */
    public static native int nativeSetAreaDesc4AreaId(int areaid, int type, String desc) throws Exception;

    public static native int nativeQueryDevInfoFromAddr(int addr, int slot, int value) throws Exception;

    public static native int nativeSaveEncodeInfo() throws Exception;

    public static native int nativeClearEncodeInfo() throws Exception;

    public static native int nativeDeleteEncodeInfo(int addr, int slot) throws Exception;

    public static native void nativeDownloadSlaveInfoFromAddrBox(int addr, int slot, int value) throws Exception;

    public static native int nativeGetAddrBoxInfo();

    public static native void nativeRegisterSlaveInfoToAddrBox(int addr, int slot, int extId, int autoReg, String accStr, String pwdStr, String encpdStr) throws Exception;

    public static native String nativeGetPhoneAgentBarCode();

    public static native int nativetPaymentTermLock(int val) throws Exception;

    public static native int nativetPaymentTermUnlock(int val) throws Exception;

    public static native int nativeAndroidTestExternalInterface(int cmd,String param)throws Exception ;

    public static native int nativeGetRmtVideoType(int callId)throws Exception ;

    public static native int nativeGetReplaceMode()throws Exception ;

    /**
     * These remote-capability queries all take a callId. Only the ATM check declares throws
     * Exception, so only that one forces a try block at call sites.
     */
    public static native boolean nativeIsRemoteSupportVideo(int callId);
    public static native boolean nativeIsRemoteShowVideo(int callId);
    public static native boolean nativeIsRemoteCameraControllable(int callId);
    public static native boolean nativeIsRmtPropertyATMExtn(int callId) throws Exception;
    public static native boolean nativeIsRemoteVideoFlip(int callId);

    /**
     * Unlike nativeSendMessage2, this takes a port number instead of a sender id and an extra
     * object.
     */
    public static native void nativeSendUdpMessage(byte[] req, int length, String remoteIp,
                                                   String selfIp, int port)throws Exception;

    public static native void nativeSetLogSystem(String logPath, String pre, int num);
    public static native int nativeGetExtAlarmCancelEna(int callId);

    public static native int nativeAndroidTestCtl (int nCmd);

    public static native int nativeGetAdcValue(int type)throws Exception ;

    public static native int nativeGetAdMcuVersion();

    public static native int nativeGetAnalogExtMcuVersion();

    public static native int nativeAndroidNoticeNetWorkState(int state)throws Exception ;

    public static native int nativeAndroidNoticeSDKAndroidVoiceState(int type,int state)throws Exception ;

    /**
     * This is the only native method here without the native prefix. The library binds to it by
     * this exact name, so renaming it breaks the link.
     */
    public static native int lbinfoAndroidNoticeInitialOK();

}
