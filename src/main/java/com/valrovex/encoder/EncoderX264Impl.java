/*
 * Drives a native x264 encoder through the CodecInstance lifecycle: prepareImpl builds and
 * configures the X264FrameEncoder, startImpl starts it, each inputBufferImpl copies a frame into
 * one reused direct buffer for encodeVideoFrame, and encoded data returns through onOutBuffer to
 * outputBuffer. stopImpl detaches the callback, which only prepareImpl registers again.
 */
package com.valrovex.encoder;

import android.util.Log;
import android.view.Surface;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * x264 H264 编码 实现类
 */
public class EncoderX264Impl extends CodecInstance implements X264FrameEncoder.IFrameCallBack {
    private static final String TAG = "EncoderX264Impl";
    private volatile X264FrameEncoder frameEncoder;
    private ByteBuffer mVideoByteBuffer;
    /**
     * Frames submitted since the last stop, passed as the pts argument, so the first frame after a
     * stop gets 1.
     */
    private int frameCounts;
    @Override
    protected void prepareImpl() throws CodecException {
        frameEncoder = new X264FrameEncoder(mParams);
        frameEncoder.setFrameCallBack(this);

        int width = getIntParam("video-width");
        int height = getIntParam("video-height");
        // When GetScreenAngle returns 0 or 2 on ordinary hardware, input and output width and
        // height are swapped, so 1280x720 becomes 720x1280; otherwise the output keeps the input
        // size. These are set before frameEncoder.prepare(), which reads these keys from the
        // params map given to its constructor.
        screenAngle = CameraInstance.GetScreenAngle();
        if(screenAngle == 0 || screenAngle == 2) {
            if(CameraInstance.isSpecialEquipment()){
                setIntParam("video-out-width", width);
                setIntParam("video-out-height", height);
            } else {
                setIntParam("video-width", height);
                setIntParam("video-height", width);
                setIntParam("video-out-width", height);
                setIntParam("video-out-height", width);
            }
        } else {
            setIntParam("video-out-width", width);
            setIntParam("video-out-height", height);
        }
        frameEncoder.prepare();


    }

    @Override
    protected void startImpl() throws CodecException {
        Log.i(TAG, "startImpl: incoming");
        frameEncoder.nativeStart();
        mCodecReady = true;
        Log.i(TAG, "startImpl  success");
    }

    @Override
    protected void releaseImpl() throws CodecException {

    }

    @Override
    protected void inputBufferImpl(byte[] data, int size, long timeUs, int flags) {
        // Reallocates only when too small, rounding up past size to the next whole KB: size 1500
        // gives (1500/1024+1)*1024 = 2048 bytes, and an exact 2048 gives 3072.
        if (mVideoByteBuffer == null || mVideoByteBuffer.capacity() < size) {
            mVideoByteBuffer = ByteBuffer.allocateDirect((size/1024 + 1) * 1024);
        }
        ((Buffer) mVideoByteBuffer).rewind();
        mVideoByteBuffer.put(data);
        frameCounts++;
        frameEncoder.encodeVideoFrame(mVideoByteBuffer, size, frameCounts,timeUs);
    }

    @Override
    protected void inputBufferImpl(ByteBuffer buffer, int size, long timeUs, int flags) throws CodecException {
        if(!mCodecReady) return;
        if (mVideoByteBuffer == null || mVideoByteBuffer.capacity() < size) {
            mVideoByteBuffer = ByteBuffer.allocateDirect((size/1024 + 1) * 1024);
        }
        ((Buffer) mVideoByteBuffer).rewind();
        mVideoByteBuffer.put(buffer);
        frameCounts++;
        frameEncoder.encodeVideoFrame(mVideoByteBuffer, size, frameCounts,timeUs);
    }

    @Override
    protected void stopImpl() throws CodecException {
        Log.i(TAG, "stop incoming");
        // The ready flag and the callback are cleared before the native stop, so later ByteBuffer
        // frames are refused and output arriving during the stop is dropped by the null check in
        // onH264DataCallBack.
        mCodecReady = false;
        frameEncoder.setFrameCallBack(null);
        frameCounts = 0;
        frameEncoder.nativeStop();
        frameEncoder.nativeRelease();
        Log.i(TAG, "stop success");
    }

    @Override
    protected Surface createInputSurfaceImpl() {
        return null;
    }

    @Override
    public void onOutBuffer(ByteBuffer pBuffer, int nSize, long timeUs, int pts) {
        outputBuffer(pBuffer, nSize, timeUs, pts);
    }
}
