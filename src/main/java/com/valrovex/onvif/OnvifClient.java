/*
 * Wraps a native ONVIF/RTSP client library in an abstract Java class. Loading the class loads two
 * native libraries and runs nativeInit once, and the connect, channel-query and playback methods
 * forward to native code. Subclasses must implement OnMessageCallback to receive status codes such
 * as the connection codes and ONVIF_PLAY_MSG values, and may override onFrameCallback to get raw
 * audio/video frames, which OnFrameCallback copies out of a ByteBuffer. LockInit, startPlayRTSP
 * and stopPlayRTSP hold one static lock shared by every instance, while Init, Play, Stop and the
 * channel getters call native code without it.
 */
package com.valrovex.onvif;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class OnvifClient {

    /**
     * Static, so one lock is shared by all clients in the process: a LockInit on one client waits
     * for an RTSP start or stop on any other client to finish.
     */
    private static final Lock lock = new ReentrantLock();

    // onvif平台连接成功
    public static final int ONVIF_CODE_CONNECT_SUCCESS = 0;
    // onvif平台连重连成功
    public static final int ONVIF_CODE_RECONNECT_SUCCESS = -1;
    // onvif 通道信息
    public static final int ONVIF_CODE_CHANNEL = 11; 
    // onvif 通道分辨率
    public static final int ONVIF_CODE_RESOLUTION = 10; 
    // onvif授权失败
    public static final int ONVIF_CODE_AUTHORIZE_FAILED = 1000; 
    // onvif连接失败
    public static final int ONVIF_CODE_CONNECTED_FAILED = 1001; 
    // onvif客户端满
    public static final int ONVIF_CODE_ClIENT_FULL = 1002;

    public static final int ONVIF_PLAY_MSG_OK = 0x200; //播放成功消息
    public static final int ONVIF_PLAY_MSG_ERR = 0x201; //播放失败消息
    public static final int ONVIF_PLAY_MSG_NOSTREAM = 0x202; //无码流消息
    public static final int ONVIF_PLAY_MSG_STOP = 0x203; //播放停止

    private int mOnvifIndex = -1;

    static {
        // The libraries must be loaded before nativeInit is called; if either load fails, class
        // initialization fails and no OnvifClient can be used afterwards.
        System.loadLibrary("lb_android_onvifClient");
        System.loadLibrary("lb_android_onvifClient_jni");
        nativeInit();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    // 连接平台
    public int Init(String url, int cameraId){
        // Plain connect: forwards to the native overload with proactive set to false and takes no
        // lock.
        return Init(url, cameraId, false);
    }

    // 连接平台
    public int LockInit(String url, int cameraId){
        try {
            // Holding the shared lock keeps this connect from overlapping with another LockInit or
            // with an RTSP start or stop on any instance.
            lock.lock();
            return Init(url, cameraId);
        }
        finally {
            lock.unlock();
        }
    }

    // 回调音视频裸流
    // the frame will lost, if it not handled in the callback
    private void OnFrameCallback(ByteBuffer buffer, int length, int type){
        // A length of zero or less drops the callback and leaves the buffer untouched. Otherwise
        // get reads length bytes from the buffer's current position and advances it. For length
        // 4096, a new 4096-byte array is filled and handed to onFrameCallback. If fewer than
        // length bytes remain, get throws BufferUnderflowException.
        if(length > 0){
            byte [] data = new byte[length];
            buffer.get(data);
            onFrameCallback(data, length, type);
        }
    }
    // 回调消息，连接平台的状态，返回的相关的信息，playType如果需要获取
    // 请在方法内自己获取
    // 返回的播放类型，0x200(ONVIF_PLAY_MSG_OK)=播放成功，可以获取音视频裸流
    // 0x201(ONVIF_PLAY_MSG_ERR)=播放失败，0x202(ONVIF_PLAY_MSG_NOSTREAM)=无码流，0x203(ONVIF_PLAY_MSG_STOP)=播放停止
    public abstract void OnMessageCallback(int Info);
    // 音视频裸流回调函数，等同于OnFrameCallback
    protected void onFrameCallback(byte[] frame, int len, int numType){};

    // 播放RTSP
    public int startPlayRTSP(String url, long time){
        // Defaults both tcp and audio to false.
        return startPlayRTSP(url, time, false, false);
    }

    // 播放RTSP
    public int startPlayRTSP(String url, long time, boolean tcp){
        // Keeps audio false and passes the caller's tcp choice through.
        return startPlayRTSP(url, time, tcp, false);
    }

    // 播放RTSP
    public int startPlayRTSP(String url, long time, boolean tcp, boolean audio){
        try {
            lock.lock();
            // The native call runs under the shared lock, so a start can't interleave with
            // stopPlayRTSP or LockInit on any instance. Its int result is returned unchanged.
            return Play_Rtsp(url, time, tcp, audio);
        }
        finally {
            lock.unlock();
        }
    }

    // 加锁
    public void stopPlayRTSP(){
        try {
            lock.lock();
            // Stop_Rtsp runs under the same lock as startPlayRTSP, so a stop waits until any start
            // in progress has returned.
            Stop_Rtsp();
        }
        finally {
            lock.unlock();
        }
    }

    // 播放RTSP
    private native int Play_Rtsp(String url, long time, boolean tcp, boolean audio);

    // 停止播放RTSP
    private native void Stop_Rtsp();

    // 函数说明：NVR注册上，并连接成功后，调用此接口，返回通道个数
    // 传入参数：无
    // 返回值：返回通道个数，NVR时大小就是实际的BNC通道个数,IPC固定为1，没有返回信息
    // 注  意：需在OnMessageCallback接口返回注册成功消息后调用，
    // 且一个通道连接后不能释放连接
    public native int GetChannels();

    // 函数说明：获取绑定通道
    // 传入参数：无
    // 返回值：-1:获取失败或相应的通道序号
    public native int GetBindChannel();

    // 函数说明：NVR注册上，并连接成功后，调用此接口，根据传入的通道号，返回该通道的URL
    // 传入参数：channel:欲获取通道URL的通道号，NVR时从1至n就是BNC通道个数，
    // IPC固定为1
    // 返回值：返回通道URL，通道url中包含认证信息
    // 注  意：如果NVR的通道没有连接上，URL也会返回，但是无法取流。
    // 在URL中添加了NVR=“IP:Port”标记，如果该标记不存在，则说明是IPC的URL。
    public native String GetChannelURL(int channel);

    // 函数说明：获取通道的图像宽度
    // 传入参数：channel:要获取的通道号,如果平台是NVR，从1至n就是通道个数
    // 返回值：图像宽度
    public native int GetChannelWidth(int channel);

    // 函数说明：获取通道的图像高度
    // 传入参数：channel:要获取的通道号,如果平台是NVR，从1至n就是通道个数
    // 返回值：图像高度
    public native int GetChannelHeight(int channel);

    // 函数说明：获取通道的帧率
    // 传入参数：channel:要获取的通道号,如果平台是NVR，从1至n就是通道个数
    // 返回值：帧率[-1:获取失败，0>:帧率]
    public native int GetChannelFramerate(int channel);

    /**
     * The wrappers use this native overload with proactive false. Called directly, it takes no
     * lock.
     */
    public native int Init(String url, int cameraId, boolean proactive);

    // 播放某一路画面
    // bindChannel:如果Init后没有获取到绑定通道，传-1
    public native int Play(int playChannel,long bindChannel);

    // 停止播放
    public native void Stop();
    /**
     * Runs once, from the static initializer, after both libraries are loaded.
     */
    private static native void nativeInit();
}
