/*
 * Decodes frames in native code through the handle ffmpegDecoderPtr. inputBufferImpl copies each
 * frame into a 30-slot CircularQueue, and a thread started in startImpl drains the queue into the
 * native inputBuffer call. Decoded YUV data reaches mRender through onAvailableBuffer. stopImpl
 * ends the thread before closing the native decoder.
 */
package com.valrovex.decoder;

import android.view.Surface;

import com.valrovex.codec.CircularQueue;
import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.Frame;

import java.nio.ByteBuffer;

public class DecoderFFmpegImpl extends CodecInstance {
    private static final String TAG = "DecoderFFmpegImpl";

    private long ffmpegDecoderPtr;

    private static final int MAX_WIDTH = 1920;
    private static final int MAX_HEIGHT = 1080;

    private volatile boolean mDecoderReady;

    static {
        // Runs once, when the class is loaded.
        nativeFFmpegInit();
    }

    private native void inputBuffer(long decoderPtr, byte[] inputBuffer, int offset);

    private native int init();

    private native int close(long decoderPtr);

    private static native void nativeFFmpegInit();

    private void onAvailableBuffer(ByteBuffer byteBuffer, int decodeW, int decodeH) {
        if (mRender != null) {
            // Copies the remaining bytes into a new array so the renderer gets its own copy;
            // nothing is copied when mRender is null.
            byte[] decodeData = new byte[byteBuffer.remaining()];
            byteBuffer.get(decodeData);
            mRender.updateYUVData(decodeData, decodeW, decodeH);
        }
    }

    @Override
    protected void prepareImpl() throws CodecException {
        // A nonzero native result becomes a RuntimeException rather than a CodecException.
        if (init() != 0) {
            throw new RuntimeException("The DecoderFFmpegImpl init failed!!");
        }
    }

    @Override
    protected void startImpl() throws CodecException {
        if (mRender != null) {
            mRender.setRenderYUV(true);
        }
        // Set before the thread starts so its loop does not exit at once.
        mDecoderReady = true;
        inputThread = new Thread(inputRunnable);
        inputThread.start();
    }

    /**
     * Thirty slots of 1920*1080 bytes each.
     */
    private final CircularQueue inputCircularQueue = new CircularQueue(DECODER_CIRCULAR_QUEUE_SIZE,MAX_WIDTH * MAX_HEIGHT);//30帧

    private static final int DECODER_CIRCULAR_QUEUE_SIZE = 30;

    private final Runnable inputRunnable = new Runnable() {
        @Override
        public void run() {

            // Polls the queue and sleeps 2 ms when it is empty; the loop ends once mDecoderReady
            // turns false.
            while (mDecoderReady) {
                Frame frame = inputCircularQueue.get();
                if (frame != null) {//没有退出解码，且循环队列中帧不为空，则传给ffmpeg解码
                    inputBuffer(ffmpegDecoderPtr, frame.getData(), frame.getSize());
                } else {
                    //循环队列中为空，暂时不传数据给ffmpeg解码
                    try {
                        Thread.sleep(2);//等待2ms后再取
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private Thread inputThread;
    /**
     * One staging array reused for every input; size must not exceed 1920*1080 bytes, or
     * ByteBuffer.get throws IndexOutOfBoundsException.
     */
    private final byte tempBuffer[] = new byte[MAX_WIDTH * MAX_HEIGHT];

    @Override
    protected void inputBufferImpl(ByteBuffer byteBuffer, int size, long timeMs, int flags) throws CodecException {

        if (mDecoderReady) {
            //先放入循环队列，由输入线程送给ffmpeg解码
            byteBuffer.get(tempBuffer, 0, size);
            inputCircularQueue.add(timeMs, tempBuffer, size);
        }

    }

    /**
     * 此处，只关闭解码器，不做资源内存释放
     */
    @Override
    protected void stopImpl() throws CodecException {
        mDecoderReady = false;
        try {
            // join waits until the input loop has exited, so the native decoder is closed only
            // after the last inputBuffer call.
            inputThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            inputThread = null;
        }
        close(ffmpegDecoderPtr);
    }

    @Override
    protected void releaseImpl() throws CodecException {

    }

    @Override
    protected Surface createInputSurfaceImpl() {
        return null;
    }
}
