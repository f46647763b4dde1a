/*
 * Decodes compressed video with MediaCodec in asynchronous callback mode. The codec is created on
 * a dedicated HandlerThread while the caller blocks. onInputBufferAvailable pushes free input
 * indices into a blocking queue, and inputBufferImpl takes one index per frame, copies the data in
 * and queues it. Output is either rendered straight to mSurface or read as a YUV_420_888 Image,
 * packed into a byte array, converted to NV21 and handed to mRender. SPS parsing of each input
 * detects size changes and rebuilds the codec, and an error reported in onError triggers a rebuild
 * on the next input; mCodecReady gates every step.
 */
package com.valrovex.decoder;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.widget.Toast;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.ExceptionUtilsKt;
import com.valrovex.codec.SpsInfo;
import com.valrovex.codec.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DecoderASyncImpl extends CodecInstance {

    /**
     * Started in the constructor. The codec is created on this looper, so MediaCodec delivers
     * decodeCallback events here rather than on the caller's or main thread.
     */
    private HandlerThread decoderHandlerThread = new HandlerThread("DecoderThread");
    private Handler decoderHandler;
    /**
     * Written on the decoder thread inside waitAndCreateDecoder and read by the caller after the
     * ConditionVariable opens, so it is volatile.
     */
    private volatile MediaCodec mDecoder;
    /**
     * Last result of refreshVideosSupportFlag; while false, inputBufferImpl drops every frame
     * until an SPS with a supported size arrives.
     */
    private volatile boolean mVideoSizeSupported = true;

    public DecoderASyncImpl() {
        decoderHandlerThread.start();
        decoderHandler = new Handler(decoderHandlerThread.getLooper());
    }

    @Override
    protected void prepareImpl() throws CodecException {
        try {
            prepareDecoder();
        } catch (IllegalStateException e) {
            Log.e(toString(), "prepareImpl catch IllegalStateException: " + ExceptionUtilsKt.getExceptionStr(e));
            throw new CodecException(-1, e);
        }
    }

    /**
     * Blocks until the posted task has run. If createDecoderByType throws IOException, mDecoder
     * stays null and IllegalStateException is thrown here; prepareImpl turns that into
     * CodecException(-1), and restartDecoder catches it.
     */
    private void waitAndCreateDecoder() {
        ConditionVariable conditionVariable = new ConditionVariable(false);
        decoderHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mDecoder = MediaCodec.createDecoderByType(mMimeType);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Opened in finally so block() below returns whether creation succeeded or
                    // not.
                    conditionVariable.open();
                }
            }
        });
        conditionVariable.block();
        if (mDecoder == null) {
            throw new IllegalStateException("createDecoderByType failed for " + mMimeType);
        }
    }

    /**
     * Belongs to the current codec instance and is refreshed each time a codec is created;
     * isSizeSupport reads it.
     */
    private MediaCodecInfo.CodecCapabilities mDecoderCapabilities;
    /**
     * Configured frame size: first read from params, then replaced by restartDecoder and by
     * onOutputFormatChanged.
     */
    private int mWidth, mHeight;

    private void prepareDecoder() {
        Log.i(toString(), "prepareDecoder() incoming");

        mWidth = getIntParam("video-width");
        mHeight = getIntParam("video-height");
        waitAndCreateDecoder();
        mDecoderCapabilities = mDecoder.getCodecInfo().getCapabilitiesForType(mMimeType);

        Log.i(toString(), "prepareDecoder width*height: " + mWidth + "*" + mHeight);

        // An unsupported size, or a capability lookup that throws, falls back to configuring
        // 1280x720; a later SPS with the real size then drives restartDecoder. For example, a
        // requested height above the decoder's supported height range gives 1280x720.
        if (!isSizeSupport(mWidth, mHeight)) {
            mWidth = 1280;
            mHeight = 720;
        }

        final MediaFormat videoFormat = MediaFormat.createVideoFormat(mMimeType, mWidth, mHeight);
        // Surface mode asks for COLOR_FormatSurface and passes mSurface to configure. Otherwise
        // flexible YUV is requested with no surface, so frames come back as Images for
        // handleImage.
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, codecFromSurface ?
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface :
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);

        // MediaCodec needs the callback set before configure in order to run in asynchronous mode.
        mDecoder.setCallback(decodeCallback);

        if (mRender != null) {
            Log.i(toString(), "prepareDecoder mRender->" + mRender);
            // The renderer expects YUV uploads exactly when the codec is not decoding into a
            // surface.
            mRender.setRenderYUV(!codecFromSurface);
            mRender.flush();
        }

        mDecoder.configure(videoFormat, codecFromSurface ? mSurface : null, null, 0);
        Log.i(toString(), "prepare() called with: ");
    }

    /**
     * Checks the height against the supported height range first, then the width against the
     * widths allowed for that height. For example, if 1080 is in range and widths for 1080 run up
     * to 1920, then 1920 passes and 2560 fails. Any exception counts as unsupported.
     */
    private boolean isSizeSupport(int width, int height) {
        boolean bSupport = false;
        try {
            Range<Integer> heightRange = mDecoderCapabilities.getVideoCapabilities().getSupportedHeights();
            bSupport = height >= heightRange.getLower() && height <= heightRange.getUpper();
            if (bSupport) {
                Range<Integer> widthRange = mDecoderCapabilities.getVideoCapabilities().getSupportedWidthsFor(height);
                int maxWidth = widthRange.getUpper();
                bSupport = width >= widthRange.getLower() && width <= maxWidth;
            }
        } catch (Exception e) {
            return false;
        }
        return bSupport;
    }

    /**
     * Logs only when the flag switches from supported to unsupported, so a run of unsupported
     * frames logs once; it stores and returns the new result.
     */
    private boolean refreshVideosSupportFlag(int width, int height) {
        final boolean localFlag = isSizeSupport(width, height);
        if (!localFlag) {
            if (mVideoSizeSupported) {
                Log.e(toString(), "The video size :" + width + "*" + height + "is not supported!!");
            }
        }
        return mVideoSizeSupported = localFlag;
    }

    @Override
    protected void startImpl() throws CodecException {
        try {
            startDecoder();
        } catch (IllegalStateException e) {
            Log.e(toString(), "startImpl catch IllegalStateException: " + ExceptionUtilsKt.getExceptionStr(e));
        }
    }

    /**
     * Does nothing if the codec is already started or absent. The miss counter and error flag are
     * reset first so state left from an earlier session cannot trigger a restart or the kill
     * threshold.
     */
    private void startDecoder() {
        if (mCodecReady) {
            Log.e(toString(), "decoder is started");
            return;
        }
        if (mDecoder == null) {
            Log.e(toString(), "mDecoder is null !!!");
            return;
        }
        Log.i(toString(), "start() incoming");
        unavailableInputCount.set(0);
        firstDecodeSps.set(true);
        codecError.set(false);
        mDecoder.start();
        // decoderCount goes up on each start and down on each stop, release or restart that tears
        // a codec down.
        Log.i(toString(), "start() called with decoderCount->" + decoderCount.incrementAndGet());
        mCodecReady = true;
    }

    /**
     * Sps Detection For I Frame
     */
    private final byte[] spsDetectionByteArray = new byte[5];
    private final AtomicBoolean firstDecodeSps = new AtomicBoolean(true);
    /**
     * Set from onError on the callback thread and consumed by getAndSet in inputBufferImpl, so one
     * error causes one rebuild.
     */
    private final AtomicBoolean codecError = new AtomicBoolean(false);
    /**
     * Counts consecutive frames that found no free input buffer; reset on success, start, stop and
     * restart.
     */
    private final AtomicInteger unavailableInputCount = new AtomicInteger(0);
    /**
     * Each miss waits up to one second in poll, so reaching 500 misses means a long unbroken
     * stretch without input buffers.
     */
    private static final int MAX_UNAVAILABLE_INPUT_COUNT = 500;//最大输入不可用次数

    /**
     * Indices are valid only for the codec that produced them, so the queue is cleared each time
     * the codec is released or replaced.
     */
    private final LinkedBlockingQueue<Integer> inputIndexQueue = new LinkedBlockingQueue<>();

    @Override
    protected void inputBufferImpl(ByteBuffer byteBuffer, int size, long timeMs, int flags) throws CodecException {
        long taskBeginTime = SystemClock.uptimeMillis();
        if (!mCodecReady) {
            return;
        }
        // A codec that reported an error is rebuilt at the current size before more input.
        if (codecError.getAndSet(false)) {
            // Clearing the flag first makes restartDecoder skip stop() on the failed codec and
            // only release it. If the rebuild fails, the flag stays false and the frame is
            // dropped.
            mCodecReady = false;
            restartDecoder(mWidth, mHeight);
            if (!mCodecReady) {
                return;
            }
        }


        // Returns non-null when this buffer carries an SPS; spsDetectionByteArray is passed as
        // scratch space.
        final SpsInfo spsInfo = geSpsInfo(byteBuffer, size, mMimeType, spsDetectionByteArray);
        if (spsInfo != null) {
            int newWidth = spsInfo.getWidth();
            int newHeight = spsInfo.getHeight();
            // An unsupported SPS size drops this frame and clears mVideoSizeSupported, so
            // following non-SPS frames are dropped too.
            if (!refreshVideosSupportFlag(newWidth, newHeight)) {
                //不支持该视频大小
                return;
            }
            // For example, an SPS for 1920x1080 arriving while configured at 1280x720 rebuilds the
            // codec before this frame is queued, so the frame goes into the new codec.
            if (newWidth != mWidth || newHeight != mHeight) {
                restartDecoder(newWidth, newHeight);
            }
        }

        if (!mVideoSizeSupported) {
            //不支持该视频大小
            return;
        }

        Integer availableInputIndex = null;
        try {
            // Waits up to one second for an index from onInputBufferAvailable; an interrupt leaves
            // the value null, which is handled like a timeout.
            availableInputIndex = inputIndexQueue.poll(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (availableInputIndex == null) {
            Log.w(toString(), "no available inputBuffer then throw away!");
            // After more than 500 consecutive misses, a toast is posted on the main looper, this
            // thread sleeps two seconds so the toast can appear, and then the process kills
            // itself.
            if (unavailableInputCount.incrementAndGet() > MAX_UNAVAILABLE_INPUT_COUNT) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CameraInstance.getContext(), "系统媒体服务异常，即将优化重启再使用", Toast.LENGTH_LONG).show();
                    }
                });
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return;
        } else {
            unavailableInputCount.set(0);
        }
        int inputIndex = availableInputIndex;
        // Rewinding makes put copy the frame from its start even if an earlier read moved the
        // position.
        byteBuffer.rewind();

        try {
            ByteBuffer inputBuffer = null;
            inputBuffer = mDecoder.getInputBuffer(inputIndex);
            if (inputBuffer != null) {
                inputBuffer.put(byteBuffer);
                mDecoder.queueInputBuffer(inputIndex, 0, size, timeMs, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the copy or queueing throws, the index goes back into the queue so that input
            // buffer is not lost.
            inputIndexQueue.offer(inputIndex);
        }

        // Logs calls slower than 30 ms, and only in debug mode.
        if ((SystemClock.uptimeMillis() - taskBeginTime) > 30 * 1) {
            if (IsDebugMode()) {
                Log.i(toString(), "inputBufferImpl const " + (SystemClock.uptimeMillis() - taskBeginTime) + "ms size->" + size + " spsDetectionByteArray->" + Arrays.toString(spsDetectionByteArray));
            }
        }
    }

    private void releaseDecoder() {
    }

    private final MediaCodec.Callback decodeCallback = new MediaCodec.Callback() {

        // Derived in onOutputFormatChanged from the output size; handleImage sizes its arrays and
        // plane offsets from them.
        int yLength, vLength, yuv420Length;
        private int curWidth;
        private int curHeight;

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            inputIndexQueue.offer(index);
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            boolean isKeyFrame = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            if (DEBUG_MODE && isKeyFrame) {
                Log.i(this.toString(),"onOutputBufferAvailable: BUFFER_FLAG_KEY_FRAME");
            }
            try {
                // Surface mode renders by releasing with render=true. Buffer mode reads the Image
                // before releasing, because the Image data belongs to that output buffer.
                if (codecFromSurface) {
                    codec.releaseOutputBuffer(index, true);
                } else {
                    final Image image = codec.getOutputImage(index);
                    if(image != null){
                        handleImage(image);
                    }
                    codec.releaseOutputBuffer(index, false);
                }
            } catch (IllegalStateException e) {
                Log.e(DecoderASyncImpl.this.toString(), "onOutputBufferAvailable error->" + e.getMessage());
            }

        }

        // Packs the planes into one planar array: all Y rows, then plane[2] (V), then plane[1]
        // (U), each chroma row width/2 bytes long. That is YV12 order, which YV12TONV21 then turns
        // into NV21. Non-YUV_420_888 images are skipped.
        private void handleImage(Image image) {
            final int imageFormat = image.getFormat();
            if (imageFormat != ImageFormat.YUV_420_888) {
                return;
            }
            int offset = 0;
            byte[] yuvData = new byte[yuv420Length];
            // plane[0]指代Y
            Image.Plane Y = image.getPlanes()[0];
            ByteBuffer buffaerY = Y.getBuffer();

            byte[] bufferRow1 = new byte[image.getWidth()];
            final int YSrcRowStride = Y.getRowStride();
            final int yPlanePixelStride = Y.getPixelStride();

            // Each row starts at h*rowStride and exactly width bytes are read, so stride padding
            // is dropped; for example, width 1280 with rowStride 1536 skips 256 bytes per row.
            for (int h = 0; h < image.getHeight(); h++) {
                buffaerY.position(h * YSrcRowStride);
                buffaerY.get(bufferRow1);
                System.arraycopy(bufferRow1, 0, yuvData, offset, image.getWidth());
                offset += image.getWidth();
            }

            byte[] bufferRow2 = new byte[image.getWidth() / 2];
            //plane[2]指代V
            Image.Plane U = image.getPlanes()[2];
            ByteBuffer bufferU = U.getBuffer();
            final int USrcRowStride = U.getRowStride();
            final int UPixelStride = U.getPixelStride();

            // Chroma starts right after luma. For 1280x720: yLength 921600, vLength 230400, total
            // 1382400.
            offset = yLength;
            // Pixel stride 1 means packed rows that can be bulk-copied; otherwise every
            // pixelStride-th byte is picked out of the row.
            if (UPixelStride == 1) {
                int h = 0;
                for (h = 0; h < image.getHeight() / 2; h++) {
                    bufferU.position(h * USrcRowStride);
                    bufferU.get(bufferRow2);
                    System.arraycopy(bufferRow2, 0, yuvData, offset, image.getWidth() / 2);
                    offset += image.getWidth() / 2;
                }
            } else {
                for (int h = 0; h < image.getHeight() / 2; h++) {
                    // With pixel stride 2 and width 1280, i steps 0, 2, 4, and so on, filling 640
                    // samples, bounded by both the row stride and width/2.
                    for (int w = 0, i = 0; i < USrcRowStride && w < bufferRow2.length; i += UPixelStride, w += 1) {
                        int index = h * USrcRowStride + i;
                        final byte dataU = bufferU.get(index);
                        bufferRow2[w] = dataU;
                    }
                    System.arraycopy(bufferRow2, 0, yuvData, offset, image.getWidth() / 2);
                    offset += image.getWidth() / 2;
                }
            }

            //plane[1]指代U
            Image.Plane V = image.getPlanes()[1];
            ByteBuffer bufferV = V.getBuffer();
            final int VRowStride = V.getRowStride();
            final int VPixelStride = V.getPixelStride();

            offset = yLength + vLength;
            if (VPixelStride == 1) {
                int h = 0;

                for (h = 0; h < image.getHeight() / 2; h++) {
                    bufferV.position(h * VRowStride);
                    bufferV.get(bufferRow2);
                    System.arraycopy(bufferRow2, 0, yuvData, offset, image.getWidth() / 2);
                    offset += image.getWidth() / 2;
                }
            } else {
                for (int h = 0; h < image.getHeight() / 2; h++) {
                    int w = 0;
                    for (int i = 0; i < VRowStride; i += VPixelStride) {
                        int index = h * VRowStride + i;
                        if (w >= bufferRow2.length) {
                            //超出行宽的数据舍弃
                            break;
                        }
                        final byte dataV = bufferV.get(index);
                        bufferRow2[w++] = dataV;

                    }
                    System.arraycopy(bufferRow2, 0, yuvData, offset, image.getWidth() / 2);
                    offset += image.getWidth() / 2;
                }
            }

            final byte[] dataNV21 = new byte[yuv420Length];
            // The conversion uses the Image's own dimensions, while the renderer is given the size
            // from the last format change.
            Utils.YV12TONV21(yuvData, image.getWidth(), image.getHeight(), dataNV21);
            if(mRender != null){
                mRender.updateYUVData(dataNV21, curWidth, curHeight);
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            e.printStackTrace();
            // Only the current codec flags a rebuild; errors from a codec that was already
            // replaced are ignored.
            if (codec == mDecoder) {
                codecError.set(true);
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            Log.i(DecoderASyncImpl.this.toString(), "onOutputFormatChanged: " +
                    "(" + format.getInteger(MediaFormat.KEY_WIDTH) + "," + format.getInteger(MediaFormat.KEY_HEIGHT) + ")"
                    + " format->" + format.getInteger(MediaFormat.KEY_COLOR_FORMAT));
            // The output format fixes the real decoded size. mWidth and mHeight take it so later
            // SPS comparisons match the codec, and the YUV lengths are recomputed.
            firstDecodeSps.set(false);
            curWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            curHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
            mWidth = curWidth;
            mHeight = curHeight;
            yLength = curWidth * curHeight;
            vLength = curWidth * curHeight / 4;
            yuv420Length = yLength * 3 / 2;
            if(mRender != null){
                mRender.setBufferSize(mWidth, mHeight);
            }
        }

    };


    @Override
    protected Surface createInputSurfaceImpl() {
        // The decoder takes compressed buffers, not an input surface.
        return null;
    }

    /**
     * 处于激活状态 -- Executing -- 会话态
     * Stop时 --- Uninitialized状态
     */
    @Override
    protected void stopImpl() throws CodecException {
        try {
            stopDecoder();
        } catch (IllegalStateException e) {
            Log.e(toString(), "stopImpl catch IllegalStateException: " + ExceptionUtilsKt.getExceptionStr(e));
        }

    }

    /**
     * Stop, release and null in that order. Afterwards startDecoder returns early because mDecoder
     * is null, so a new prepare is needed before starting again.
     */
    private void stopDecoder() {
        if (!mCodecReady) {
            return;
        }
        mCodecReady = false;
        Log.i(toString(), "stopDecoder() incoming");
        mDecoder.stop();
        Log.i(toString(), "stop() called with: ");
        mDecoder.release();
        Log.i(toString(), "release() called with decoderCount->" + decoderCount.decrementAndGet());
        mDecoder = null;
        inputIndexQueue.clear();
        unavailableInputCount.set(0);
    }


    @Override
    protected void releaseImpl() throws CodecException {
        // The inherited monitor thread is interrupted and dropped before the codec is freed.
        if (threadBlockMonitor != null) {
            threadBlockMonitor.interrupt();
        }
        threadBlockMonitor = null;
        if (mDecoder != null) {
            // decoderCount is decremented only if this codec was counted as started.
            if (mCodecReady) {
                mCodecReady = false;
                Log.i(toString(), "releaseImpl decoderCount->" + decoderCount.decrementAndGet());
            }
            mDecoder.release();
            mDecoder = null;
            inputIndexQueue.clear();
        }
        if (decoderHandlerThread != null) {
            // quitSafely lets already-posted tasks finish before the looper exits.
            decoderHandlerThread.quitSafely();
            decoderHandlerThread = null;
        }
        decoderHandler = null;
    }

    /**
     * 当视频的宽和高变化时
     *
     * @param width  新的视频的宽
     * @param height 新的视频的高
     */
    private void restartDecoder(int width, int height) {
        try {
            Log.i(toString(), "restartDecoder() incoming width*height:" + width + "*" + height);
            if (mDecoder == null) {
                Log.i(toString(), "restartDecoder() called with: ");
                return;
            }
            //重启解码器
            if (mCodecReady) {
                mCodecReady = false;
                mDecoder.stop();
            }
            mDecoder.release();
            Log.i(toString(), "restartDecoder inner release decoderCount-> " + decoderCount.decrementAndGet());
            mDecoder = null;
            inputIndexQueue.clear();
            unavailableInputCount.set(0);
            waitAndCreateDecoder();
            mDecoderCapabilities = mDecoder.getCodecInfo().getCapabilitiesForType(mMimeType);
            final MediaFormat videoFormat = MediaFormat.createVideoFormat(mMimeType, width, height);
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, codecFromSurface ?
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface :
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            mDecoder.setCallback(decodeCallback);

            mDecoder.configure(videoFormat, codecFromSurface ? mSurface : null, null, 0);
            mWidth = width;
            mHeight = height;
            // Storing the size in params makes a later prepareDecoder configure the same size.
            setIntParam("video-width", mWidth);
            setIntParam("video-height", mHeight);
            mDecoder.start();

            Log.i(toString(), "restartDecoder inner start decoderCount-> " + decoderCount.incrementAndGet());
            mCodecReady = true;
            Log.i(toString(), "restartDecoder() called with: ");
        } catch (IllegalStateException e) {
            Log.e(toString(), "restartDecoder catch IllegalStateException: " + ExceptionUtilsKt.getExceptionStr(e));
            if (mDecoder != null) {
                mDecoder.release();
                mDecoder = null;
            }
        }

    }

}
