/*
 * Java side of a native x264 encoder: the static block runs nativeInit once when the class loads,
 * prepare calls nativePrepare and then copies the size, rate and key-frame settings from the
 * params map into native code, and encoded frames come back through onH264DataCallBack to the
 * IFrameCallBack that is set. Callers run prepare, nativeStart, encodeVideoFrame per frame, then
 * nativeStop and nativeRelease.
 */
package com.valrovex.encoder;

import java.nio.ByteBuffer;
import java.util.Map;

class X264FrameEncoder {
    protected interface IFrameCallBack{
        void onOutBuffer(ByteBuffer pBuffer, int nSize, long timeUs, int pts);
    }

    static {
        nativeInit();
    }

    private long mNativeEncoderPtr;
    private Map<String,Object> mParams;
    private IFrameCallBack frameCallBack;

    public X264FrameEncoder(Map<String,Object> params){
        mParams = params;
    }

    protected void prepare(){
        nativePrepare();
        // Each value is unboxed from Object, so a missing key throws NullPointerException and a
        // non-Integer value throws ClassCastException.
        setNativeParam("video-width",(int)mParams.get("video-width"));
        setNativeParam("video-height",(int)mParams.get("video-height"));
        setNativeParam("bit-rate",(int)mParams.get("bit-rate"));
        setNativeParam("frame-rate",(int)mParams.get("frame-rate"));
        setNativeParam("i-frame-interval",(int)mParams.get("i-frame-interval"));
        setNativeParam("video-out-width",(int)mParams.get("video-out-width"));
        setNativeParam("video-out-height",(int)mParams.get("video-out-height"));
    }

    //static native method
    private static native void nativeInit();

    //动态方法
    private native int nativePrepare();
    private native void setNativeParam(String key,int value);
    protected native void encodeVideoFrame(ByteBuffer pBuffer, int nSize, int pts, long timeUs);
    protected native int nativeStart();
    protected native int nativeStop();
    protected native int nativeRelease();

    /**
     * native回调java方法
     */
    private void onH264DataCallBack(ByteBuffer pBuffer, int nSize, long timeUs, int pts){
        // The callback is null after setFrameCallBack(null), and the frame is then dropped.
        if(frameCallBack != null)
            frameCallBack.onOutBuffer(pBuffer,nSize,timeUs,pts);
    }

    public void setFrameCallBack(IFrameCallBack frameCallBack) {
        this.frameCallBack = frameCallBack;
    }
}
