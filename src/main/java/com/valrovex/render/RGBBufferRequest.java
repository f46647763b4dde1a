/*
 * Receives rendered RGBA frame buffers and passes them to a BufferListener. Built with needTools
 * false, or before its worker thread has a Handler, it calls the listener straight from
 * onFrameBuffer with the renderer's own buffer. Otherwise it copies the frame into a reused buffer
 * and delivers it on its own HandlerThread. mBufferCondition allows only one copy in flight, and
 * release() stops the thread and drops the copy.
 */
package com.valrovex.render;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Size;

import java.nio.ByteBuffer;

public class RGBBufferRequest extends RequestHolder{

    private static final String TAG = "RGBBufferRequest";

    protected BufferListener mListener;
    protected HandlerThread mHandlerThread;
    private volatile Handler mHandler;
    private static final int MSG_NEW_FRAME_BUFFER = 1;
    private volatile ByteBuffer mBuffer;
    /**
     * Starts open so the first frame is not blocked; it is closed while a copy is waiting to be
     * delivered.
     */
    private ConditionVariable mBufferCondition = new ConditionVariable(true);

    public RGBBufferRequest(Size size, boolean needTools) {
        setSize(size);
        init(needTools);
    }

    private void init (boolean needTools) {
        if (!needTools)
            return;
        mHandlerThread = new HandlerThread("RGBBufferRequest") {
            @Override
            protected void onLooperPrepared() {
                // Runs on the worker thread; until then mHandler stays null and onFrameBuffer
                // delivers directly instead.
                mHandler = new Handler(getLooper(), mCallback);
            }
        };
        mHandlerThread.start();
    }

    @Override
    public void release() {
        super.release();
        if (null != mHandlerThread) {
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, String.format("Thread %s (%d) interrupted while quitting.",
                        mHandlerThread.getName(), mHandlerThread.getId()));
            }
            mHandlerThread = null;
        }

        if (null != mBuffer) {
            mBuffer.clear();
            mBuffer = null;
        }
    }

    public void setListener(BufferListener listener) {
        mListener = listener;
    }

    @Override
    public void onFrameBuffer(ByteBuffer buffer, int format, int lastIndex) {
        if (null == mListener) {
            return;
        }

        // The copy buffer only grows; a smaller or equal incoming capacity reuses it.
        if (mBuffer == null || mBuffer.capacity() < buffer.capacity()) {
            mBuffer = ByteBuffer.allocate(buffer.capacity());
        }

        if (null == mHandler) {
            mListener.onBuffer(this, buffer, format, lastIndex);
            return;
        } else if (!mBufferCondition.block(1)) {
            return;
        }

        mBufferCondition.close();
        mBuffer.clear();
        mBuffer.put(buffer);
        mBuffer.flip();
        // Per the listener, format is the width and lastIndex the height, so 640 by 480 RGBA gives
        // a limit of 640*480*4 = 1228800 bytes.
        mBuffer.limit(format * lastIndex * 4); //rgba
        Message message = mHandler.obtainMessage(MSG_NEW_FRAME_BUFFER, format, lastIndex);
        mHandler.sendMessage(message);
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEW_FRAME_BUFFER:
                    if (null != mListener) {
                        mListener.onBuffer(RGBBufferRequest.this, mBuffer, msg.arg1, msg.arg2);
                    }
                    // Opened only after the listener returns, so the listener must finish with the
                    // buffer then, as the next frame overwrites it.
                    mBufferCondition.open();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    public interface BufferListener {
        void onBuffer(RGBBufferRequest outputAllocation, ByteBuffer buffer, int width, int height);
    }

    public Handler getmHandler() {
        return mHandler;
    }
}
