/*
 * Decodes an AVC stream with a platform MediaCodec that draws frames straight onto the stored
 * surface. prepareImpl configures the codec from the "video-width" and "video-height" params, and
 * startImpl starts it and hands a DecodeLoop to a single-thread executor. inputBufferImpl then
 * feeds compressed frames on the caller's thread while the loop drains decoded output to the
 * surface. The mCodecReady flag gates both sides: clearing it ends the loop, and stopImpl or
 * restartDecoder wait for the loop to exit before touching the codec. After the first output
 * format change, an SPS reporting a new supported size resets and reconfigures the codec in place.
 */
package com.valrovex.decoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.widget.Toast;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.SpsInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DecoderImpl extends CodecInstance {
    private static final String TAG = "DecoderImpl";
    private volatile MediaCodec mDecoder;
    private volatile DecodeLoop mDecodeLoop;

    private ExecutorService decoderExecutorService;

    /**
     * dequeueInputBuffer takes this in microseconds, so 1 * 1000 makes each input dequeue wait up
     * to 1000 µs.
     */
    private static final long DEQUEUE_BUFFER_TIME_OUT = 1 * 1000L;//超时时间1秒
    /**
     * Consecutive input dequeue misses allowed before the process is killed; any successful
     * dequeue resets the count, so only 501 misses in a row trigger it.
     */
    private static final int MAX_UNAVAILABLE_INPUT_COUNT = 500;

    private int mWidth;
    private int mHeight;

    private final ThreadFactory decoderThreadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "DecoderThread");
        }
    };
    /**
     * Last result of refreshVideosSupportFlag; while false, inputBufferImpl drops every frame
     * without queueing it.
     */
    private volatile boolean mVideoSizeSupported = true;
    /**
     * Read by isSizeSupport; before prepareImpl sets it, the lookup throws and is caught, so every
     * size counts as unsupported.
     */
    private MediaCodecInfo.CodecCapabilities mDecoderCapabilities;


    /**
     * Falls back to 1280x720 when the requested size fails the capability check, then configures
     * the codec with the stored surface. The render, if present, expects YUV only when
     * codecFromSurface is false and is flushed first. An IOException from codec creation is
     * rethrown as CodecException with code -1.
     */
    @Override
    public void prepareImpl() throws CodecException {
        try {
            mWidth = getIntParam("video-width");
            mHeight = getIntParam("video-height");
            mDecoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mDecoderCapabilities = mDecoder.getCodecInfo().getCapabilitiesForType(mMimeType);
            Log.i(toString(), "prepareDecoder width*height: " + mWidth + "*" + mHeight);
            if (!isSizeSupport(mWidth, mHeight)) {
                mWidth = 1280;
                mHeight = 720;
            }
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
            if (mRender != null) {
                Log.i(toString(), "prepareDecoder mRender->" + mRender);
                mRender.setRenderYUV(!codecFromSurface);
                mRender.flush();
            }
            mDecoder.configure(format, mSurface, null, 0);
        } catch (IOException e) {
            throw new CodecException(-1, e);
        }
        Log.d(toString(), "prepareDecoder() called with: ");
    }


    /**
     * Returns early if already started or not prepared. The miss counter and firstParseSps are
     * reset so an SPS seen right after start cannot restart the codec. mCodecReady must be true
     * before the loop is submitted, otherwise its while test would exit at once.
     */
    @Override
    public void startImpl() throws CodecException {
        if (mCodecReady) {
            Log.e(toString(), "decoder is started");
            return;
        } else if (mDecoder == null) {
            Log.e(toString(), "mDecoder is null !!!");
            return;
        }
        Log.i(toString(), "start() incoming");
        unavailableInputCount.set(0);
        firstParseSps.set(true);
        mDecoder.start();
        Log.i(toString(), "start() called with decoderCount->" + decoderCount.incrementAndGet());
        mCodecReady = true;
        //启动解码线程
        mDecodeLoop = new DecodeLoop();
        decoderExecutorService = Executors.newSingleThreadExecutor(decoderThreadFactory);
        decoderExecutorService.execute(mDecodeLoop);
    }

    /**
     * Consecutive input dequeue misses; reset by startImpl, restartDecoder, stopImpl and every
     * successful dequeue.
     */
    private final AtomicInteger unavailableInputCount = new AtomicInteger(0);


    /**
     * True from start until the decode loop sees the first output format change; meanwhile a
     * differing SPS size is fed as is instead of restarting the codec.
     */
    private final AtomicBoolean firstParseSps = new AtomicBoolean(true);
    /**
     * Scratch array handed to geSpsInfo on every input call, reused instead of allocated per
     * frame.
     */
    private final byte[] spsDetectionByteArray = new byte[5];

    /**
     * Checks the height against the codec's height range first, then the width against the widths
     * allowed for that height; any exception counts as unsupported.
     */
    private boolean isSizeSupport(int width, int height) {
        try {
            Range<Integer> supportedHeights = mDecoderCapabilities.getVideoCapabilities().getSupportedHeights();
            boolean heightSupport = height >= supportedHeights.getLower() && height <= supportedHeights.getUpper();
            if (heightSupport) {
                Range<Integer> supportedWidthsFor = mDecoderCapabilities.getVideoCapabilities().getSupportedWidthsFor(height);
                int upper = supportedWidthsFor.getUpper();
                return width >= supportedWidthsFor.getLower() && width <= upper;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Logs only when the flag turns from supported to unsupported, so a run of unsupported SPS
     * logs once; stores and returns the new value.
     */
    private boolean refreshVideosSupportFlag(int width, int height) {
        boolean sizeSupport = isSizeSupport(width, height);
        if (!sizeSupport && mVideoSizeSupported) {
            Log.e(toString(), "The video size :" + width + "*" + height + "is not supported!!");
        }
        return mVideoSizeSupported = sizeSupport;
    }

    @Override
    protected void inputBufferImpl(ByteBuffer buffer, int size, long pts, int offset) throws CodecException {
        if (!mCodecReady) {
            return;
        }

        // 重置视频size 和 判断当前视频size是否支持，支持则重启解码器
        SpsInfo spsInfo = geSpsInfo(buffer, size, mMimeType, spsDetectionByteArray);
        if (spsInfo != null) {
            int height = spsInfo.getHeight();
            int width = spsInfo.getWidth();
            if (!refreshVideosSupportFlag(width, height)) {
                return;
            }
            // Example: prepared at 1280x720, a 1920x1080 SPS right after start is fed unchanged,
            // but the same SPS after the first format change calls restartDecoder.
            if (width != mWidth || height != mHeight) {
                if (!firstParseSps.get()) {
                    restartDecoder(width, height);
                }
            }
        }

        if (!mVideoSizeSupported) {
            return;
        }

        int id = mDecoder.dequeueInputBuffer(DEQUEUE_BUFFER_TIME_OUT);
        if (id < 0) {
            Log.w(toString(), "no available inputBuffer then throw away!");
            // On the 501st miss in a row, a long toast is posted to the main thread, this thread
            // sleeps two seconds so it can appear, and the process kills itself; every miss drops
            // the frame.
            if (unavailableInputCount.incrementAndGet() > MAX_UNAVAILABLE_INPUT_COUNT) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CameraInstance.getContext(), "系统媒体服务异常，即将优化重启再使用", Toast.LENGTH_LONG).show();
                    }
                });
                try {
                    // 延迟一定时间方便展示提示
                    Thread.sleep(2 * 1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 杀死当前进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return;
        }

        unavailableInputCount.set(0);

        ByteBuffer inputBuffer;
        try {
            // Rewinds so the whole frame is copied from position 0. A frame larger than the codec
            // buffer is queued as an empty buffer, which hands the dequeued slot back to the
            // codec.
            buffer.rewind();
            inputBuffer = mDecoder.getInputBuffer(id);
            if (inputBuffer != null) {
                if (buffer.remaining() > inputBuffer.remaining()) {
                    Log.w(toString(), "input frame larger than inputBuffer then throw away!");
                    mDecoder.queueInputBuffer(id, 0, 0, pts, 0);
                } else {
                    inputBuffer.put(buffer);
                    mDecoder.queueInputBuffer(id, 0, size, pts, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing mCodecReady ends the loop, and awaitTermination blocks until run opens its
     * ConditionVariable, so reset never overlaps an output dequeue. The new size is written back
     * to the params, and the new loop reuses the executor, which stopImpl must not have shut down
     * yet.
     */
    private void restartDecoder(int width, int height) {
        Log.i(toString(), "restartDecoder() incoming" + " width*height:" + width + "*" + height);
        if (mDecoder != null) {
            mCodecReady = false;
            if (mDecodeLoop != null) {
                mDecodeLoop.awaitTermination();
                mDecodeLoop = null;
            }
            mDecoder.reset();
            unavailableInputCount.set(0);
        }

        mWidth = width;
        mHeight = height;

        setIntParam("video-width", mWidth);
        setIntParam("video-height", mHeight);

        MediaFormat format = MediaFormat.createVideoFormat(mMimeType, mWidth, mHeight);
        mDecoder.configure(format, mSurface, null, 0);
        mDecoder.start();

        mCodecReady = true;
        mDecodeLoop = new DecodeLoop();
        decoderExecutorService.execute(mDecodeLoop);
        Log.i(toString(), "restartDecoder() called with: ");
    }

    /**
     * Order matters: clear the flag, wait for the loop, then shut the executor and stop and
     * release the codec. Because mDecoder ends up null, releaseImpl does nothing afterwards and
     * startImpl returns early until prepareImpl runs again.
     */
    @Override
    public void stopImpl() throws CodecException {
        if (!mCodecReady) {
            return;
        }
        mCodecReady = false;
        mDecodeLoop.awaitTermination();
        Log.i(toString(), "decode loop termination");
        decoderExecutorService.shutdown();
        mDecoder.stop();
        Log.i(toString(), "stop() called with: ");
        mDecoder.release();
        Log.i(toString(), "release() called with: ");
        unavailableInputCount.set(0);
        mDecoder = null;
    }

    /**
     * Only a prepared but never started codec is released here.
     */
    @Override
    public void releaseImpl() throws CodecException {
        if (mDecoder != null && !mCodecReady) {
            mDecoder.release();
            mDecoder = null;
        }
    }

    /**
     * Returns null because input arrives as byte buffers through inputBufferImpl.
     */
    @Override
    protected Surface createInputSurfaceImpl() {
        return null;
    }


    /**
     * One instance per start or restart. A new ConditionVariable starts closed, so
     * awaitTermination blocks even if called before run begins, and returns once run opens it on
     * exit.
     */
    private class DecodeLoop implements Runnable {
        private final ConditionVariable decodeLock = new ConditionVariable();

        public void awaitTermination() {
            decodeLock.block();
        }

        @Override
        public void run() {
            decodeLock.close();
            Log.i(DecoderImpl.this.toString(), "decode loop start");
            MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();
            // Each output dequeue waits at most 1000 µs, so a cleared flag is noticed soon after
            // the current wait ends.
            while (mCodecReady) {
                int decoderId = mDecoder.dequeueOutputBuffer(mInfo, 1000);
                MediaFormat format = mDecoder.getOutputFormat();
                //输出格式改变
                if (decoderId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    firstParseSps.set(false);
                    mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                    mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);

                    Log.i(DecoderImpl.this.toString(), "onOutputFormatChanged: (" + mWidth + "," + mHeight + ")");
                    if (mRender != null) {
                        mRender.setBufferSize(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
                    }
                    continue;
                } else if (decoderId < 0) {
                    continue;
                } else {
                    // An end-of-stream buffer ends the loop without being released. Every other
                    // buffer is released with render true, which draws it on the surface.
                    if ((mInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
                mDecoder.releaseOutputBuffer(decoderId, true);
            }
            Log.i(DecoderImpl.this.toString(), "decode loop end");
            decodeLock.open();
        }

    }
}
