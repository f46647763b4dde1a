/*
 * Holds the settings of one broadcast (mode, property, volume, device info, files, gateway
 * targets) and starts it through the native Broadcast calls. After starting, it registers itself
 * with the broadcast manager under the returned id. The manager later finds the instance by that
 * id and calls both hook variants: the no-argument ones forward to IListener and the ones taking a
 * broadcast forward to IBroadcastCallback. broadcastId is DEFAULT_BROADCAST_ID (-1) before start
 * and after stop, and setVol only pushes volume to the native side while the id differs from it.
 * Setters must run before start, because start reads the fields at call time.
 */
package com.valrovex.intercom.broadcast;

import android.util.Log;

import com.valrovex.intercom.Broadcast;
import com.valrovex.intercom.ValrovexIntercom;

public abstract class BaseBroadcast {

    private String TAG = "BaseBroadcast";

    /*  默认广播ID */
    public static final int DEFAULT_BROADCAST_ID = -1;

    /*  广播类型-普通 */
    public static final int BROAD_TYPE_NORMAL = 0;

    /*  广播类型-选择文件 */
    public static final int BROAD_TYPE_FILE = 1;

    /*  广播类型-回呼 */
    public static final int BROAD_TYPE_CALL = 2;

    /*  广播类型-背景音 */
    public static final int BROAD_TYPE_AUDIO = 3;

    /*  普通模式 */
    public static final int BROAD_STATE_NORMAL = 0;

    /*  暂停模式 */
    public static final int BROAD_STATE_PAUSE = 1;

    /*  播放模式 */
    public static final int BROAD_STATE_PLAYING = 2;

    /*  广播类型 */
    public int broadcastMode;

    /*  广播属性 */
    protected int broadcastProp;

    /*  广播ID */
    protected int broadcastId = DEFAULT_BROADCAST_ID;

    /*  广播音量 */
    protected int vol = 0x8;

    /*  广播状态 */
    protected int broadcastState = BROAD_STATE_NORMAL;

    /*  目标房间号 */
    protected int[] destDisplayNums;

    /*  设备信息 */
    protected String devInfo;

    /*  音频文件 */
    protected String[] files;

    /*  起始文件索引 */
    protected int startFileIndex = 0;

    /*  在网关设备广播时,设备的区域ID */
    protected int[] gwAreaIds;

    /*  在单网关设备广播时,设备的区域ID */
    protected int gwAreaId;
    /**
     * Passed unchanged to both native start calls.
     */
    protected boolean isSpGwDevBc;


    /**
     * startWithGwDev also passes this array's length, which is 0 when the array is null.
     */
    protected int[] gwDevArray;

    /**
     * May be null; each broadcast-taking hook checks before forwarding.
     */
    private IBroadcastCallback broadcastCallback;

    /**
     * May be null; each no-argument hook checks before forwarding.
     */
    private IListener callbackListener;

    /**
     * Only mode and property are set here; the id stays -1, vol 0x8, state normal and start index
     * 0 until setters change them.
     */
    public BaseBroadcast(int broadcastMode, int broadcastProp) {
        this.broadcastMode = broadcastMode;
        this.broadcastProp = broadcastProp;
    }

    /**
     * The broadcast is registered under the returned id before the id is checked. A negative id
     * therefore still goes into the manager's map. Both the no-argument onFailed and the
     * IBroadcastCallback one are called here, with IListener first.
     */
    public int start() {

        // Sends the single gwAreaId; only startWithGwDev sends the gwAreaIds array.
        broadcastId = Broadcast.nativeStartBroadcastWithDevInfo(broadcastMode, broadcastProp,
                vol, devInfo, files, startFileIndex, isSpGwDevBc, gwDevArray, gwAreaId);

        ValrovexIntercom.GetInstance().getBroadcastManager().addBroadcast(broadcastId, this);
        if (broadcastId < 0) {
            onFailed();
            onFailed(this);
        }
        Log.i(TAG, "start: " + broadcastId + " broadcastMode:" + broadcastMode + " broadcastProp:"+broadcastProp+" vol:"+vol+" devInfo:" + devInfo + " startFileIndex:" + startFileIndex);
        // The caller gets the raw native id, so a negative result means the start failed.
        return broadcastId;
    }

    /**
     * Unlike start, this checks no result and calls no onFailed here; a negative id is still
     * registered, and outcomes arrive only through manager events.
     */
    public void startWithGwDev() {

        // The device count is passed explicitly beside the array.
        broadcastId = Broadcast.nativeStartBroadcastWithDevInfo3(broadcastMode, broadcastProp,
                vol, devInfo, files, startFileIndex, isSpGwDevBc, gwDevArray,
                gwDevArray!=null ? gwDevArray.length : 0, gwAreaIds);

        ValrovexIntercom.GetInstance().getBroadcastManager().addBroadcast(broadcastId, this);
        Log.i(TAG, "start: " + broadcastId);
    }

    /**
     * Exceptions from the native stop are printed and swallowed, and the id is reset to -1 in
     * every case. The manager's map keeps its entry until a stop or failure event removes it.
     */
    public void stop() {
        Log.i(TAG, "stop: " + broadcastId);
        try {
            Broadcast.nativeStopBroadcast(broadcastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        broadcastId = DEFAULT_BROADCAST_ID;
    }

    /**
     * The manager calls each no-argument hook before the matching hook that takes a broadcast.
     */
    public void onStart() {
        if (callbackListener != null) {
            callbackListener.onStart();
        }
    }

    public void onFailed() {
        if (callbackListener != null) {
            callbackListener.onFailed();
        }
    }

    public void onPause() {
        if (callbackListener != null) {
            callbackListener.onPause();
        }
    }

    public void onStop() {
        if (callbackListener != null) {
            callbackListener.onStop();
        }
    }

    public void onProcessing() {
        if (callbackListener != null) {
            callbackListener.onProcessing();
        }
    }

    public void onNextFile() {
        if (callbackListener != null) {
            callbackListener.onNextFile();
        }
    }

    /**
     * Forwards the given broadcast; the manager passes this same instance.
     */
    public void onStart(BaseBroadcast broadcast) {
        if (broadcastCallback != null) {
            broadcastCallback.onStart(broadcast);
        }
    }

    public void onFailed(BaseBroadcast broadcast) {
        if (broadcastCallback != null) {
            broadcastCallback.onFailed(broadcast);
        }
    }

    public void onPause(BaseBroadcast broadcast) {
        if (broadcastCallback != null) {
            broadcastCallback.onPause(broadcast);
        }
    }

    public void onStop(BaseBroadcast broadcast) {
        if (broadcastCallback != null) {
            broadcastCallback.onStop(broadcast);
        }
    }

    public void onProcessing(BaseBroadcast broadcast) {
        if (broadcastCallback != null) {
            broadcastCallback.onProcessing(broadcast);
        }
    }

    public void onNextFile(BaseBroadcast broadcast) {
        if (broadcastCallback != null) {
            broadcastCallback.onNextFile(broadcast);
        }
    }

    public IListener getCallbackListener() {
        return callbackListener;
    }

    /**
     * Only one IListener is held, so setting a new one drops the previous one.
     */
    @Deprecated
    public void setCallbackListener(IListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public IBroadcastCallback getIBroadcastCallback() {
        return broadcastCallback;
    }

    public void setBroadcastCallback(IBroadcastCallback ibroadcastCallback) {
        this.broadcastCallback = ibroadcastCallback;
    }

    public int getBroadcastState() {
        return broadcastState;
    }

    /**
     * Plain field write with no native call; AudioBroadcast's isPlaying and isPause read this
     * value.
     */
    public void setBroadcastState(int broadcastState) {
        this.broadcastState = broadcastState;
    }

    public String[] getFiles() {
        return files;
    }

    /**
     * Stored as given and read when start runs.
     */
    public void setFiles(String[] files) {
        this.files = files;
    }

    public int[] getDestDisplayNums() {
        return destDisplayNums;
    }

    public void setDestDisplayNums(int[] destDisplayNums) {
        this.destDisplayNums = destDisplayNums;
    }

    public int getStartFileIndex() {
        return startFileIndex;
    }

    public void setStartFileIndex(int startFileIndex) {
        this.startFileIndex = startFileIndex;
    }

    public int getVol() {
        return vol;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(int broadcastId) {
        this.broadcastId = broadcastId;
    }

    /**
     * Example: before start the id is -1, so setVol(5) only stores 5 for start to send. If start
     * returned 3, setVol(5) also calls nativeAdjustVolume(3, 5).
     */
    public void setVol(int vol) {
        this.vol = vol;
        if (this.broadcastId != DEFAULT_BROADCAST_ID) {
            Broadcast.nativeAdjustVolume(this.broadcastId, vol);
        }
    }

    /**
     * Stores the volume without the native adjust, even while a broadcast is running.
     */
    public void initVol(int vol) {
        this.vol = vol;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(String devInfo) {
        this.devInfo = devInfo;
    }

    public int[] getGwDevArray() {
        return gwDevArray;
    }

    public void setGwDevArray(int[] gwDevArray) {
        this.gwDevArray = gwDevArray;
    }

    public int getGwAreaId() {
        return gwAreaId;
    }

    public void setGwAreaId(int gwAreaId) {
        this.gwAreaId = gwAreaId;
    }

    public boolean getIsSpGwDevBc() {
        return isSpGwDevBc;
    }

    public void setIsSpGwDevBc(boolean isSpGwDevBc) {
        this.isSpGwDevBc = isSpGwDevBc;
    }

    public int[] getGwAreaIds() {
        return gwAreaIds;
    }

    public void setGwAreaIds(int[] gwAreaIds) {
        this.gwAreaIds = gwAreaIds;
    }

    /**
     * Hooks receive the broadcast instance, so one callback can serve several broadcasts.
     */
    public interface IBroadcastCallback {
        void onStart(BaseBroadcast broadcast);

        void onProcessing(BaseBroadcast broadcast);

        void onNextFile(BaseBroadcast broadcast);

        void onStop(BaseBroadcast broadcast);

        void onPause(BaseBroadcast broadcast);

        void onFailed(BaseBroadcast broadcast);

    }

    /**
     * Argument-free variant; it can't tell which broadcast fired, so it is normally set per
     * instance.
     */
    public interface IListener {
        void onStart();

        void onProcessing();

        void onNextFile();

        void onStop();

        void onPause();

        void onFailed();

    }
}
