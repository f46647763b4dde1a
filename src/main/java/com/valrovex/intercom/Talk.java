/*
 * Declares static JNI entry points for intercom control: calling, answering, listening and hanging
 * up, door lamps, locks and lights, alarm and reinforcement requests, file playback and converter
 * control. Loading the class only loads the JNI library; unlike PrevLog and ReportInfo, it calls
 * no nativeInit. Many methods address one device by masterIp, slaveIp and extnNum. Many also
 * declare a checked Exception, which callers must catch or rethrow.
 */
package com.valrovex.intercom;

public class Talk {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }


    /**
     * @deprecated 过期
     */
    @Deprecated
    public native static void nativeCall(int masterIp, int slaveIp, int extnNum) throws Exception;

    /**
     * @deprecated 过期
     */
    @Deprecated
    public native static void nativeCallTransfer(int masterIp, int slaveIp, int extnNum, int transferNum) throws Exception;

    /**
     * @deprecated 过期
     */
    @Deprecated
    public native static void nativeAnswer(int masterIp, int slaveIp, int extnNum) throws Exception;

    /**
     * Takes no arguments, so unlike the deprecated nativeCall it names no device.
     */
    public native static void nativeConsultCall() throws Exception;

    /**
     * The non-deprecated hang-up for one device, addressed by the same master/slave/extension
     * triple the call and answer methods use.
     */
    public native static void nativeHangup(int masterIp, int slaveIp, int extnNum) throws Exception;

    /**
     * @deprecated 过期
     */
    @Deprecated
    public native static void nativeHangupCurTalk() throws Exception;

    /**
     * @deprecated 过期
     */
    @Deprecated
    public native static void nativeAnswerInOrder() throws Exception;

    /**
     * @deprecated 过期
     */
    @Deprecated
    public native static void nativeExtnAnswer() throws Exception;

    /**
     * @deprecated 过期
     */
    @Deprecated
    public native static void nativeExtnHangup() throws Exception;

    @Deprecated
    public native static void nativeEmergencyCall() throws Exception;

    @Deprecated
    public native static void nativeExtnCall(int callNum) throws Exception;

    /**
     * The ByGw methods add a devNum to the device triple; answer, call and hang-up share this
     * four-argument shape.
     */
    public native static void nativeAnswerOtherDevByGw(
            int masterIp, int slaveIp, int extnNum, int devNum) throws Exception;

    public native static void nativeCallOtherDevByGw(
            int masterIp, int slaveIp, int extnNum, int devNum) throws Exception;

    public native static void nativeCallHold(
            int masterIp, int slaveIp, int extnNum) throws Exception;

    public native static void nativeHangupOtherDevByGw(
            int masterIp, int slaveIp, int extnNum, int devNum) throws Exception;

    /**
     * A boolean switches the request on or off, where reinforcement and infusion alarms use
     * separate start and cancel methods.
     */
    public native static void nativeCallCarer(boolean enable) throws Exception;

    public native static void nativeCallLobbyManager(boolean enable) throws Exception;

    /**
     * This method and the next two declare no checked exception, so callers need no try block.
     */
    public native static void nativePushToTalk();

    public native static void nativeReleaseToListen();

    public native static void nativeSetFullDuplex(boolean full);

    /**
     * Render variants take the device triple plus a String render and return an int;
     * nativeRenderCall and nativeRenderAnswer take one parameter object instead.
     */
    public native static int nativeCallWithRender(int masterIp, int slaveIp, int extnNum, String render) throws Exception;

    public native static int nativeRenderCall(CallParam param) throws Exception;

    public native static int nativeAnswerWithRender(
            int masterIp, int slaveIp, int extnNum, String render) throws Exception;

    public native static int nativeRenderAnswer(AnswerParam param) throws Exception;

    public native static int nativeListenWithRender(
            int masterIp, int slaveIp, int extnNum, String render) throws Exception;

    public native static int nativeCallGetCount() throws Exception;

    /**
     * Returns an int and declares no exception, like nativeOpenLock and the other
     * UiRealtimeControl methods.
     */
    public native static int nativeUiRealtimeControlDoorlamp(int state);

    /**
     * Addresses the lock by an IP string rather than the integer triple the extension lock methods
     * use.
     */
    public native static int nativeOpenLock(String ip, int lockNum, int mode);

    public native static void nativeOpenExtnLock(int masterIp, int slaveIp, int extnNum, int lockNum) throws Exception;

    public native static void nativeOpenExtnLockExtend(int masterIp, int slaveIp, int extnNum, int lockNum) throws Exception;

    /**
     * The Part variants take an int[] of extension numbers in place of the single extnNum.
     */
    public native static void nativeOpenExtnLockPart(int[] extnNums, int masterIp, int slaveIp, int id, int lockNum) throws Exception;

    public native static void nativeCloseExtnLightAll(
            int masterIp, int slaveIp, int extnNum, int id, int lightNum) throws Exception;

    public native static void nativeOpenExtnLightAll(
            int masterIp, int slaveIp, int extnNum, int id, int lightNum, int ctrl) throws Exception;

    /**
     * Unlike nativeOpenExtnLightPart, takes no masterIp or slaveIp, only the extension array, ids,
     * a lightNumEx and a flash value.
     */
    public native static void nativeCloseExtnLightPart(
            int[] extnNums, int id, int lightId, int lightNumEx, int flash) throws Exception;

    public native static void nativeOpenExtnLightPart(
            int[] extnNums, int masterIp, int slaveIp, int id, int lightNum, int ctrl) throws Exception;

    public native static void nativeExtDoorLampCtrl(int ctrlFlag, boolean flash) throws Exception;

    /**
     * Start and cancel are separate no-argument methods here, and the infusion alarm pair follows
     * the same pattern.
     */
    public native static void nativeRequestReinforce() throws Exception;

    public native static void nativeRequestReinforceCancel() throws Exception;

    public native static void nativeInfusionAlarm() throws Exception;

    public native static void nativeInfusionAlarmCancel() throws Exception;

    public native static void nativeRemindDressing(boolean enable) throws Exception;

    public native static void nativeSelectATMTerminal(int terminal) throws Exception;

    public native static void nativeExtnAlarmCallMst(int masterIp, int slaveIp, int extnNum) throws Exception;

    /**
     * Hangs up all analog extensions without a device argument; the digital counterpart on the
     * next line has the same shape.
     */
    public native static void nativeHungUpAllAnalogExt() throws Exception;

    public native static void nativeHungUpAllDigitalExtn() throws Exception;

    public native static void nativeCancelAllExtnCall(int masterIp, int slaveIp, int extnNum) throws Exception;

    public native static int nativeDoorLampCtrlOff() throws Exception;

    /**
     * Deprecated without a javadoc tag, like nativeEmergencyCall and nativeExtnCall.
     */
    @Deprecated
    public native static int nativeListenExt(int masterIp, int slaveIp, int extnNum) throws Exception;

    public native static int nativeCutCallsExt(int masterIp, int slaveIp, int extnNum) throws Exception;

    public native static int nativeQueryRepeatDevice(int masterIp, int slaveIp, int extnNum, int devType) throws Exception;

    /**
     * Start takes a file path, while the stop call takes no arguments.
     */
    public native static void nativeStartInsertFile(String filePath) throws Exception;

    public native static void nativeStopInsertFile() throws Exception;

    /**
     * Cycle listening starts from one String parameter but stops per device triple, so the two
     * calls take different arguments.
     */
    public native static void nativeStartCycleListen(String param) throws Exception;

    public native static void nativeStopCycleListen(int masterIp, int slaveIp, int extnNum) throws Exception;

    public native static void nativeTransmitConfigInfo() throws Exception;

    public native static void nativeDoorMmachineSubstitute(int num) throws Exception;

    public native static void nativeDoorMachineCareState(boolean state) throws Exception;

    public native static void nativeDoorMachineDoorLampCtl(int lampNum, int ctrl) throws Exception;

    public native static int nativeBeViceMstRequest(int masterNum, boolean enable) throws Exception;

    public native static int nativeSipSetUpdateImmediately() throws Exception;
    /**
     * Pause and resume of listening both take no arguments and return an int.
     */
    public native static int nativeCrcListenPauseExt() throws Exception;

    public native static int nativeCrcListenResumExt() throws Exception;

    public native static int nativePlayFileToRmt(String filePath, int masterIp, int slaveIp, int extnNum) throws Exception;

    /**
     * Takes an int id rather than the device triple nativePlayFileToRmt uses.
     */
    public native static int nativePlayFileToRmtStop(int id) throws Exception;

    public native static int nativeNotifyExtCancelTimingAlarm(int masterIp, int slaveIp, int extnNum, int alarmType) throws Exception;

    public native static int nativeExtnForceCall() throws Exception;

    public native static void nativeStopLinkAlarm() throws Exception;

    public native static int nativeLinkageAlarmNotification(int masterIp, int slaveIp, int extnNum, String info, int type) throws Exception;

    /**
     * This method and nativeSendDTMFTalking declare no exception and return an int.
     */
    public native static int nativeExtnOpenLockRelyEvent(int event, int param);

    public native static int nativeSendDTMFTalking(String dtmf);

    public native static void nativeExtnOpenLock(int lockNum) throws Exception;

    public native static int nativeSendDescribeInfoToExt(int masterIp, int slaveIp, int extnNum, String describe);

    public native static int nativeDetectionNumberConflict(int num);

    /**
     * Takes masterIp, slaveIp and an event, with no extnNum.
     */
    public native static int nativeHospotalExtEvent(int masterIp, int slaveIp, int event) throws Exception;

    public native static void nativeAgentRequest(boolean enable) throws Exception;

    /**
     * Takes an int result and an accept flag, while nativeAgentRequest takes only an enable flag.
     */
    public native static void nativeAgentResponse(int result, boolean accept) throws Exception;

    public native static int nativeSetAccMultichannelEnable(int channel, boolean enable) throws Exception;

    /**
     * Refresh and reboot of the converter take no arguments, return an int and declare Exception.
     */
    public native static int nativeRefreshAnalogToDigitalConverter() throws Exception;

    public native static int nativeRebootAnalogToDigitalConverter() throws Exception;

    /**
     * Both door-lamp methods here take only a door number and declare no exception, so a caller
     * sees only the returned int.
     */
    public native static int nativeUiRealtimeControlIoDoorlamp(int doorNumber);

    public native static int nativeUiRealtimeControlIoDoorlampBrightness(int doorNumber);
}
