/*
 * Bridges Java to the library's audio, video and camera controls, and carries per-call stream
 * statistics. The static initializer loads the library and then runs nativeInit before any other
 * member can be used. Boolean wrappers turn on/off requests into the numeric switch values the
 * native controls expect. SetHardRegister packs model and version numbers into a fixed seven-value
 * array. Two static listener slots take audio frames that the native side posts back. One slot is
 * for the local recording path and the other for the remote path, and each is read once per frame
 * so it can be replaced at any time.
 */
package com.valrovex.intercom;

import java.nio.ByteBuffer;

public class Media {
    /**
     * The three values are set together in the constructor and never reassigned by Java code here.
     */
    private int txPkg;
    private int txLoss;
    private int rtt;

    static {
        // Same load-then-nativeInit order as in ValrovexDeviceInfo; nativeInit cannot run before the
        // library is loaded.
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    protected static native void nativeInit();

    public Media(int txPkg, int txLoss, int rtt) {
        this.txPkg = txPkg;
        this.txLoss = txLoss;
        this.rtt = rtt;
    }


    /**
     * 获取音频流量信息
     *
     * @param channelId 媒体通道
     * @return 流量信息
     * @throws Exception
     */
    public static native Media nativeAudGetStreamStat(int channelId) throws Exception;


    /**
     * 视频媒体流状态
     *
     * @param channelId 媒体通道
     * @return 流量信息
     * @throws Exception
     */
    public static native Media nativeVidGetStreamStat(int channelId) throws Exception;


    /**
     * switchLocalAudioRecord passes true for isMic and switchLocalAudioTrack passes false. Both
     * send 0x64 to open and 0 to close.
     */
    protected static native void nativeControlLocalAudio(boolean isMic, int channelId, int switch_val) throws Exception;

    /**
     * 切换本地音频播放
     */
    public static void switchLocalAudioTrack(int channelId, boolean isOpen) throws Exception {
        // Because the argument is a boolean, only 0x64 or 0 can reach native code through this
        // wrapper.
        nativeControlLocalAudio(false, channelId, isOpen ? 0x64 : 0);
    }

    /**
     * 切换本地录音
     */
    public static void switchLocalAudioRecord(int channelId, boolean isOpen) throws Exception {
        nativeControlLocalAudio(true, channelId, isOpen ? 0x64 : 0);
    }

    protected static native void nativeControlRemoteAudio(int deviceType, int channelId, int switchParams) throws Exception;

    public static void switchRemoteAudio(int channelId, boolean isOpen) throws Exception {
        // deviceType is fixed at 0 here. Any other device type needs a direct call to
        // nativeControlRemoteAudio, which is protected, so only this package and subclasses can
        // make it.
        nativeControlRemoteAudio(0, channelId, isOpen ? 0x64 : 0);
    }

    public static native void nativeSetHardRegister(int addr, int[] adval, int count) throws Exception;

    public static void SetHardRegister(int addr, int hardModelCode, int hardVersion) {
        // Three fixed leading values are followed by the high and low bytes of each number. For
        // hardModelCode 0x1234 and hardVersion 0x0102, the array is {0xfc, 0xf3, 0x3B, 0x12, 0x34,
        // 0x01, 0x02}. Only the low 16 bits of each number are kept, so 0x12345 gives 0x23, 0x45.
        int[] adval = {
                0xfc,
                0xf3,
                0x3B,
                (hardModelCode >> 8) & 0xFF,
                hardModelCode & 0xFF,
                (hardVersion >> 8) & 0xFF,
                hardVersion & 0xFF
        };

        try {
            // The count of 7 must match the array length, so it has to change whenever the array
            // does. Failures are printed and swallowed, so the caller cannot tell whether the
            // write worked.
            Media.nativeSetHardRegister(addr, adval, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetMainUsbCamera() {
        try {
            // Sets value 0x32 to 1, blocks the calling thread for one second, then sets it to 0.
            // If the sleep is interrupted or the first call throws, the catch prints the error and
            // the second call never runs, which leaves the value at 1.
            Gpio.nativeSetValue(0x32, 0x01);
            Thread.sleep(1000);
            Gpio.nativeSetValue(0x32, 0x00);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置预览渲染窗口
     */
    public static native void nativeSetPreviewRender(int type, long render);


    /**
     * 设置显示渲染窗口
     */
    public static native void nativeSetDisplayRender(int isRemote, long render);

    public static native void nativeSetMicSpeakable(boolean speek) throws Exception;

    /**
     * 打开远程摄像头
     */
    public static native void nativeOpenRemoteCamera() throws Exception;

    /**
     * 修改码率
     *
     * @throws Exception
     */
    public static native int nativeAdjustBitrate(int bandWidh) throws Exception;

    /**
     * 刷新视频设备
     */
    public static native int nativeRefreshVidDev();

    public static native int nativeVidChangeDev(int chnType, int devType, int devSize);

    /**
     * 调整码率等级
     */
    public static native int nativeAdjustBitrateLevel(int level) throws Exception;


    /**
     * 设置本地预览是否开启
     */
    public static native void nativeSetLocalPreviewEnable(int index, int devCount, boolean enable) throws Exception;


    /**
     * 设置本地视频是否发送
     */
    public static native void nativeSetLocalVideoTransEnable(int index, int devIndex, boolean isTransVideo) throws Exception;


    /**
     * 设置视频解码器是否启用
     */
    public static native void nativeSetVideoDecoderEnable(int index, int devIndex, boolean isEnable) throws Exception;

    /**
     * 打开本地摄像头
     */
    public static native void nativeStartLocalCamera(int devIndex) throws Exception;

    public static native void nativeStopLocalCamera(int devIndex) throws Exception;

    public static native void nativeSwitchLocalCamera(int devIndex, boolean isEnable) throws Exception;

    /**
     * 设置本地摄像头自定义参数
     *
     * @throws Exception
     */
    public static native void nativeSetLocalCameraCustomizeParam(int cameraIndex, String jsonParams, int flag) throws Exception;

    public static native void nativeRestartLocalCamera(int devIndex) throws Exception;


    /**
     * 根据帐号类型获取视频发送清晰度
     *
     * @param accType 帐号类型
     */
    public static native int nativeGetVidTxClarityByAcctype(int accType);

    /**
     * 根据帐号类型设置视频发送清晰度
     */
    public static native int nativeSetVidTxClarityByAcctype(int accType, int clarity);

    public static native void nativeSetAdjustVolume(int index, int volume) throws Exception;

    public static native void nativeSetAudioVolume(int accType, int clarity) throws Exception;

    public static native int nativeMediaVidRecordLocalVideoStart(int width, int type, String filePath);

    /**
     * 停止本地视频录制
     */
    public static native int nativeMediaVidRecordLocalVideoStop(int width);

    /**
     * 暂停本地视频录制
     */
    public static native int nativeMediaVidRecordLocalPauseCtl(int width, int state);

    /**
     * 设置麦克风是否启用
     *
     * @throws Exception
     */
    public static native void nativeSwitchMicEnable(int index, boolean isEnable) throws Exception;

    public static native void nativeSwitchOnvifAudio(boolean isEnable) throws Exception;

    public static native int nativeGetOnvifClarity() throws Exception;

    public static native void nativeSetOnvifClarity(int clarity) throws Exception;

    public static native boolean nativeGetOnvifEna() throws Exception;

    public static native void nativeSetOnvifEna(boolean enable) throws Exception;

    /**
     * 通知远端视频开始
     */
    public static native  int nativeNotifyRmtVideoStart(int param1)throws Exception;


    /**
     * @param intercomMode 网络对讲模式：INTERCOM_MODE_NETWORK
     *                     窗口对讲模式：INTERCOM_MODE_WINDOW
     * @throws Exception
     */
    public static native void nativeSwitchIntercomMode(int intercomMode) throws Exception;


    public static final int INTERCOM_MODE_WINDOW = 1;
    public static final int INTERCOM_MODE_NETWORK = 0;

    public static final int LB_VDCODEC_BITRATE_LOW = 0;
    public static final int LB_VDCODEC_BITRATE_MID = 1;
    public static final int LB_VDCODEC_BITRATE_HIGH = 2;
    public static final int LB_VDCODEC_BITRATE_MAX = 3;

    public static final int INTERCOM_MODE_NORMAL = -1;

    public interface IAudioRecordListener {
        void onRecordAudio(ByteBuffer buffer);
    }

    /**
     * A single static slot shared by every index, so only one local-record listener exists per
     * process.
     */
    private static IAudioRecordListener mListener;

    /**
     * index goes only to native code. Registering a new listener for a different index replaces
     * the Java listener for every index that is still enabled. Passing null clears the slot and
     * disables the native callback for this index.
     */
    public static void SetAudioRecordListener(int index, IAudioRecordListener listener) {
        mListener = listener;
        nativeSetAudioRecordCallbackEnable(listener != null, index);
    }

    private native static void nativeSetAudioRecordCallbackEnable(boolean enable, int index);

    // 由native层回调
    protected static void postAudioRecordFromNative(ByteBuffer frame) {
        // The field is read once into a local variable, so a concurrent change to null between the
        // check and the call cannot cause a NullPointerException.
        IAudioRecordListener listener = mListener;
        if (listener != null && frame != null) {
            listener.onRecordAudio(frame);
        }
    }


    /*远端数据录制*/
    private static IAudioRecordListener mAudioRecordRemoteListener;

    public static void SetAudioRecordListener(int bufferSize, int channelCount, int mediaType, int mediaSubType, int callId,
                                              boolean enable, IAudioRecordListener listener) {
        // enable is passed to native code independently of listener. Enabling with a null listener
        // leaves native callbacks on, but postAudioRecordRemoteFromNative then drops every frame.
        mAudioRecordRemoteListener = listener;
        nativeSetAudioRecordRemoteCallback(bufferSize, channelCount, mediaType, mediaSubType, callId, enable);
    }

    public native static int nativeSetAudioRecordRemoteCallback(int bufferSize, int channelCount, int mediaType, int mediaSubType,
                                                                int callId, boolean enable);

    // 由native层回调
    protected static void postAudioRecordRemoteFromNative(ByteBuffer frame) {
        // Frames on the remote path go only to the listener set by the seven-argument overload,
        // never to the local-record listener.
        IAudioRecordListener listener = mAudioRecordRemoteListener;
        if (listener != null && frame != null) {
            listener.onRecordAudio(frame);
        }
    }

}
