/*
 * Video encoder built on MediaCodec in asynchronous callback mode, fed either through an input
 * Surface or with raw I420 byte frames. A dedicated handler thread creates the codec, so the
 * codec's callbacks run on that thread. There, free input indices go into indexQueue, and output
 * buffers are forwarded through outputBuffer, with the cached codec-config buffer replayed before
 * each key frame. In byte mode, inputBufferImpl pushes frames into a ring buffer, and a separate
 * input thread pulls them, copies them plane by plane into the codec's YUV_420_888 input image,
 * and queues them. Calls run prepareImpl, startImpl, stopImpl, then releaseImpl.
 */
package com.valrovex.encoder;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CircularQueue;
import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.Frame;
import com.valrovex.codec.ThreadBlockMonitor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 异步分配buffer
 */
public class EncoderASyncImpl extends CodecInstance {

    /**
     * Created on the encoder thread in prepareEncoder and nulled after release in stopEncoder; a
     * null value after prepare means creation failed.
     */
    private MediaCodec mEncoder;

    /**
     * Set only when codecFromSurface is true; otherwise it stays null and createInputSurfaceImpl
     * returns null.
     */
    private Surface mEncoderSurface;

    //编码线程
    private HandlerThread encodeHandlerThread = new HandlerThread("EncoderThread");
    /**
     * Bound to encodeHandlerThread's looper in the constructor, so posted work runs on that
     * thread; releaseImpl nulls it.
     */
    private Handler encodeHandler;
    //索引
    private final BlockingQueue<Integer> indexQueue = new LinkedBlockingQueue<>();
    //环形队列
    private volatile CircularQueue circularQueue = null;
    //输入线程
    private Thread inputDataThread;

    /**
     * Frame count passed to the CircularQueue in byte-input mode; the second argument there is one
     * I420 frame, so 640x480 gives 460800 bytes.
     */
    private final static int ENCODER_CIRCULAR_QUEUE_SIZE = 30;

    /**
     * Plane geometry taken from the first YUV_420_888 input image and reused afterwards; zero
     * means not yet computed, and releaseImpl resets all four. For a 640x480 image: Y size 307200,
     * U and V size 76800 each, 240 chroma rows of 320 bytes.
     */
    int i420_y_size = 0;
    int i420_u_v_size = 0;
    int i420_u_v_rows = 0;
    int i420_u_v_stride = 0;
    //临时
    private volatile byte[] temp_i420_data,frame_data;


    /**
     * Starts the encoder thread at construction so encodeHandler has a looper to post to;
     * releaseImpl quits the thread and nulls the handler.
     */
    public EncoderASyncImpl() {
        this.encodeHandlerThread.start();
        this.encodeHandler = new Handler(this.encodeHandlerThread.getLooper());
    }

    @Override
    public void prepareImpl() throws CodecException {
        prepareEncoder();
        // prepareEncoder returns early and leaves mEncoder null when creation fails; this check
        // turns that into a CodecException.
        if (mEncoder == null) {
            throw new CodecException(-1, "cannot create encoder for " + mMimeType);
        }
    }

    // 创建编码器
    private void waitAndCreateEncoder() {
        // Starts closed, so the block below waits until the posted task opens it.
        ConditionVariable c = new ConditionVariable(false);
        encodeHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Creating the codec on the encoder thread means that callbacks registered
                    // later by setCallback without a Handler are delivered on this thread's
                    // looper.
                    mEncoder = MediaCodec.createEncoderByType(mMimeType);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Opened in finally so the waiting caller wakes even when creation throws;
                    // mEncoder then stays null.
                    c.open();
                }
            }
        });
        // Must not be called on the encoder thread itself, since the posted task could then never
        // run and this wait would not end.
        c.block();
    }

    private void prepareEncoder() {
        Log.i(toString(), "prepareEncoder() incoming");
        // These are the unrotated sizes, which also drive the level choice and the buffer sizes
        // below.
        final int width = getIntParam("video-width");
        final int height = getIntParam("video-height");
        final int bitRate = getIntParam("bit-rate");
        final int frameRate = getIntParam("frame-rate");
        final int iFrameInterval = getIntParam("i-frame-interval");

        // 因为屏幕旋转时 摄像头输出的数据id总是输出旋转一定角度之前的数据, 所以如果为0或180度 那么需要宽高调换
        MediaFormat format;
        // For example, a 640x480 request at angle 0 becomes a 480x640 format, while angle 1 keeps
        // 640x480; a special-cased device never swaps.
        screenAngle = CameraInstance.GetScreenAngle();
        if ((screenAngle != 0 && screenAngle != 2) || CameraInstance.isSpecialEquipment()) {
            format = MediaFormat.createVideoFormat(mMimeType, width, height);
        } else {
            format = MediaFormat.createVideoFormat(mMimeType, height, width);
        }
        // Surface input needs COLOR_FormatSurface; byte input uses the flexible YUV 420 format,
        // which is why the input thread fills a YUV_420_888 Image.
        format.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                codecFromSurface
                        ? MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                        : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
        );
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);

        // The codec is created only after the format is built; a null codec returns before
        // anything is configured.
        waitAndCreateEncoder();
        if (mEncoder == null) {
            return;
        }

        MediaCodecInfo.EncoderCapabilities encoderCapabilities = mEncoder.getCodecInfo().getCapabilitiesForType(mMimeType).getEncoderCapabilities();

        // cv-mode 为 VBR 时切换到 CBR, 为 CBR 时切换到 VBR
        final Integer mode = getIntParam("cv-mode");
        // Only a cv-mode of VBR or CBR is acted on; a missing or other value leaves the bitrate
        // mode unset, as does a target mode the encoder does not support.
        if (mode != null && (mode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR || mode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)) {
            int bitrateMode = mode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR ? MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR : MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;
            if (encoderCapabilities.isBitrateModeSupported(bitrateMode)) {
                Log.i(toString(), "prepareEncoder bitrateModeSupported");
                format.setInteger(MediaFormat.KEY_BITRATE_MODE, bitrateMode);
            }
        }

        // Baseline profile with a level picked from the unswapped size: up to 320x240 gets level
        // 2, up to 640x480 gets 2.1, up to 1280x720 gets 3.1, and anything larger gets 4. For
        // example, 800x600 passes the 1280x720 test and gets 3.1.
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
        if (width <= 320 && height <= 240) {
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel2);
        } else if (width <= 640 && height <= 480) {
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel21);
        } else if (width <= 1280 && height <= 720) {
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel31);
        } else {
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel4);
        }
        // The callback is set before configure so the codec runs in asynchronous mode; input
        // indices and output buffers then arrive only through encodeDataCallback.
        mEncoder.setCallback(encodeDataCallback);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // 编码端输入endocer_texture时, 需要调用createInputSurface
        if (codecFromSurface) {
            mEncoderSurface = mEncoder.createInputSurface();
        }else{
            // Byte mode allocates the ring buffer, a scratch row of width+64 bytes, and a
            // full-frame I420 staging array that the input thread copies each frame into.
            circularQueue = new CircularQueue(ENCODER_CIRCULAR_QUEUE_SIZE, width * height * 3 / 2);
            temp_i420_data = new byte[width+64];
            frame_data = new byte[width * height * 3 / 2];
        }


        Log.d(toString(), "prepare() called with: ");
    }

    @Override
    protected Surface createInputSurfaceImpl() {
        return mEncoderSurface;
    }

    @Override
    public void startImpl() throws CodecException {
        startEncoder();
    }

    private void startEncoder() {
        Log.i(toString(), "startEncoder() incoming");
        // Frames passed to inputBufferImpl before mCodecReady is set below are dropped.
        mEncoder.start();
        Log.i(toString(), "start() called with encoderCount->" + encoderCount.incrementAndGet());
        // mCodecReady gates both inputBufferImpl variants and the input thread's loop; it must be
        // true before that thread starts, or the loop would exit at once.
        mCodecReady = true;



        // Surface mode needs no input thread, since frames reach the codec through
        // mEncoderSurface.
        if(!codecFromSurface){
            inputDataThread = new Thread(inputRunnable, "EncoderInputThread");
            this.inputDataThread.start();
        }

    }

    @Override
    protected void inputBufferImpl(byte[] data, int size, long pts, int flags) {
        // Frames arriving before start or after stop are dropped; only pts and the array reach the
        // queue, while size and flags are not used.
        if (!mCodecReady) {
            return;
        }

        // circularQueue is null in Surface mode and after releaseImpl, so frames are dropped then.
        if (circularQueue != null) {
            circularQueue.add(pts, data);
        }
    }

    @Override
    protected void inputBufferImpl(ByteBuffer data, int size, long pts, int flags) throws CodecException {
        if (!mCodecReady) {
            return;
        }

        if (circularQueue != null) {
            // data.array() needs a heap buffer with an accessible backing array; a direct or
            // read-only ByteBuffer makes it throw.
            circularQueue.add(pts, data.array());
        }
    }

    @Override
    public void stopImpl() throws CodecException {
        stopEncoder();
    }

    private void stopEncoder() {
        Log.i(toString(), "stopEncoder() incoming");
        // Clearing the flag first ends the input thread's loop and turns away new frames.
        mCodecReady = false;


        if (inputDataThread != null) {
            try {
                // Joined before mEncoder.stop so the input thread is done with the codec before it
                // is stopped and released; an interruption skips the wait.
                inputDataThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            inputDataThread = null;
        }


        // Dropping the cached config makes the next codec's first codec-config output be cached
        // afresh.
        mConfigBuffer = null;
        mEncoder.stop();
        Log.i(toString(), "stop() called with: ");
        if (mEncoderSurface != null) {
            // The input Surface from createInputSurface is released separately from the codec.
            mEncoderSurface.release();
        }
        mEncoder.release();
        // encoderCount is incremented in startEncoder and decremented here.
        Log.i(toString(), "release() called with encoderCount->" + encoderCount.decrementAndGet());
        // Leftover input indices belong to the released codec and must not reach a later one.
        indexQueue.clear();
        // prepareImpl must run again before the next startImpl.
        mEncoder = null;
    }

    @Override
    public void releaseImpl() throws CodecException {
        // Stops the thread-block monitor, if one was started.
        if (threadBlockMonitor != null) threadBlockMonitor.interrupt();
        threadBlockMonitor = null;

        if (encodeHandlerThread != null) {
            // quitSafely lets messages already due run before the looper exits.
            encodeHandlerThread.quitSafely();
            encodeHandlerThread = null;
        }


        encodeHandler = null;
        // Dropping the ring buffer makes later inputBufferImpl calls skip frames; the plane sizes
        // go back to zero so the next image recomputes them.
        circularQueue = null;
        i420_y_size = 0;
        i420_u_v_size = 0;
        i420_u_v_rows = 0;
        i420_u_v_stride = 0;
        frame_data = null;
    }
    /**
     * Codec-specific config from the first CODEC_CONFIG output, kept so it can be sent again
     * before each key frame; the callbacks use it on the encoder thread, and stopEncoder clears
     * it.
     */
    private ByteBuffer mConfigBuffer = null;
    private MediaCodec.BufferInfo mConfigInfo = null;

    private MediaCodec.Callback encodeDataCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            // Free input slots queue up for the input thread, which takes one per frame; unused
            // indices accumulate until stopEncoder clears them.
            indexQueue.offer(index);
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info)  {
            final ByteBuffer buffer = codec.getOutputBuffer(index);

            // Only the first config buffer is copied, into a 256-byte direct buffer; flip sets its
            // limit to the bytes copied, so later reads cover just them.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                if (mConfigBuffer == null) {
                    mConfigBuffer = ByteBuffer.allocateDirect(256);
                    mConfigBuffer.put(buffer);
                    mConfigBuffer.flip();
                    mConfigInfo = new MediaCodec.BufferInfo();
                    mConfigInfo.set(info.offset, info.size, info.presentationTimeUs, info.flags);
                }
            } else if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                // 关键帧前先输出缓存的配置帧
                final ByteBuffer cached = mConfigBuffer;
                if (cached != null) {
                    // A read-only view shares the cached bytes but has its own position, so each
                    // key frame resends the whole config from its start.
                    final ByteBuffer conf = cached.asReadOnlyBuffer();
                    // Stamped one microsecond before the key frame so it comes ahead of it; for
                    // example, a key frame at 66000 gives the config 65999.
                    mConfigInfo.presentationTimeUs = info.presentationTimeUs - 1;
                    outputBuffer(conf, mConfigInfo.size, mConfigInfo.presentationTimeUs, mConfigInfo.flags);
                    try {
                        // A 1 ms pause separates the config output from the key frame that
                        // follows.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                outputBuffer(buffer, info.size, info.presentationTimeUs, info.flags);

            } else {
                outputBuffer(buffer, info.size, info.presentationTimeUs, info.flags);
            }

            try {
                // Each buffer goes back to the codec right after forwarding, so outputBuffer must
                // be done with the bytes when it returns; an IllegalStateException here is only
                // logged.
                codec.releaseOutputBuffer(index, false);
            } catch (IllegalStateException e) {
                Log.e(EncoderASyncImpl.this.toString(), "onOutputBufferAvailable error->" + e.getMessage());
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {

        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

        }
    };


    /**
     * Message codes for messageCallback; each encoder-step message carries a ConditionVariable in
     * obj, which is opened once the step finishes.
     */
    private static final int MSG_PREPARE_ENCODER = 0;
    private static final int MSG_START_ENCODER = 1;
    private static final int MSG_STOP_ENCODER = 3;
    private static final int MSG_RELEASE_ENCODER = 4;

    private static final int MSG_THREAD_BLOCK_MONITOR_START = 5;

    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ConditionVariable c;
            switch (msg.what) {
                case MSG_PREPARE_ENCODER:
                    prepareEncoder();
                    c = (ConditionVariable) msg.obj;
                    c.open();
                    break;
                case MSG_START_ENCODER:
                    startEncoder();
                    c = (ConditionVariable) msg.obj;
                    c.open();
                    break;
                case MSG_STOP_ENCODER:
                    stopEncoder();
                    c = (ConditionVariable) msg.obj;
                    c.open();
                    break;
                case MSG_RELEASE_ENCODER:
                    releaseEncoder();
                    c = (ConditionVariable) msg.obj;
                    c.open();
                    break;

                // Starts a ThreadBlockMonitor only on device models whose name contains 4418, then
                // falls through to the default break.
                case MSG_THREAD_BLOCK_MONITOR_START:
                    if (android.os.Build.MODEL.contains("4418")) {
                        threadBlockMonitor = new ThreadBlockMonitor();
                        threadBlockMonitor.start();
                    }

                default:
                    break;
            }

            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    };

    /**
     * Sends the message and blocks the caller until the handler opens the ConditionVariable in
     * obj; calling this on the encoder thread itself would wait forever.
     */
    private void postMessageAndWait(int what) {
        Message msg = encodeHandler.obtainMessage(what);
        ConditionVariable c = new ConditionVariable(false);
        msg.obj = c;
        encodeHandler.sendMessage(msg);
        c.block();
    }


    private void releaseEncoder() {
    }


    private final Runnable inputRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs until stopEncoder clears mCodecReady or releaseImpl drops the queue, handling
            // at most one frame per pass.
            while (mCodecReady && circularQueue != null) {
                long pts = 0;
                int size = 0 ;


                // Copies the frame into frame_data while holding the queue's monitor, then does
                // all further work on frame_data outside the lock.
                synchronized (circularQueue) {
                    Frame f = circularQueue.get();
                    if (f != null) {
                        pts = f.getPts();
                        size = f.getSize();
                        byte[] data = f.getData();
                        System.arraycopy(data,0,frame_data,0,size);
                    }
                }



                // size stays 0 when the queue had no frame, which leads to the short sleep at the
                // end of the loop.
                if (size > 0) {
                    Integer inputBufferIndex = indexQueue.poll();
                    // With no free codec input slot, the frame already taken from the ring buffer
                    // is dropped instead of waited for, and the loop moves on.
                    if (inputBufferIndex == null) {
                        Log.w(toString(), "no available inputBuffer then throw away!");
                        continue;
                    }

                    Image image = mEncoder.getInputImage(inputBufferIndex);
                    if(image != null){
                        int image_fome = image.getFormat();
                        // Only a YUV_420_888 image is filled and queued.
                        if(image_fome == ImageFormat.YUV_420_888){

                            //第一次需要更新的参数
                            if(i420_y_size == 0){
                                // Computed once from the first image and reused for every later
                                // one, since the codec's input size is fixed after configure.
                                i420_y_size = image.getWidth() * image.getHeight();
                                i420_u_v_size = i420_y_size >> 2;
                                i420_u_v_rows = image.getHeight()>>1;
                                i420_u_v_stride = image.getWidth() >>1;
                            }


                            //摄像机获取的数据是I420

                            //拷贝Y
                            Image.Plane sy = image.getPlanes()[0];
                            // Tightly packed Y rows take one bulk put of i420_y_size bytes;
                            // otherwise each row goes through temp_i420_data and is written byte
                            // by byte at rowStride and pixelStride offsets.
                            if(sy.getPixelStride() == 1 && sy.getRowStride() == image.getWidth()){
                                sy.getBuffer().put(frame_data,0,i420_y_size);
                            }else{
                                for(int j = 0;j<image.getHeight();j++){
                                    System.arraycopy(frame_data,j*image.getWidth(),temp_i420_data,0,image.getWidth());

                                    int _pixel_step = 0;
                                    int d = 0;
                                    // Stops at the image width or the row stride, whichever comes
                                    // first, so padding bytes between rows are never written.
                                    while(_pixel_step < sy.getRowStride() && d < image.getWidth()){
                                        sy.getBuffer().put(j * sy.getRowStride() + _pixel_step,temp_i420_data[d]);
                                        _pixel_step+=sy.getPixelStride();
                                        d++;
                                    }
                                }
                            }

                            //拷贝U
                            Image.Plane su = image.getPlanes()[1];
                            // I420 stores each chroma plane packed, U right after Y. For 640x480
                            // that is 240 rows of 320 bytes each. With a pixel stride of 2, byte d
                            // of row j lands at j*rowStride + 2*d.
                            for(int j = 0;j<i420_u_v_rows;j++){
                                System.arraycopy(frame_data,i420_y_size + j*i420_u_v_stride,temp_i420_data,0,i420_u_v_stride);

                                int _pixel_step = 0;
                                int d = 0;
                                while(_pixel_step < su.getRowStride() && d < i420_u_v_stride){
                                    su.getBuffer().put(j * su.getRowStride() + _pixel_step,temp_i420_data[d]);
                                    _pixel_step+=su.getPixelStride();
                                    d++;
                                }
                            }

                            //拷贝V
                            Image.Plane sv = image.getPlanes()[2];
                            for(int j = 0;j<image.getHeight()/2;j++){
                                // V data starts at i420_y_size + i420_u_v_size, for example 307200
                                // + 76800 = 384000 for 640x480.
                                System.arraycopy(frame_data,i420_y_size + i420_u_v_size + j*i420_u_v_stride,temp_i420_data,0,i420_u_v_stride);

                                int _pixel_step = 0;
                                int d = 0;
                                while(_pixel_step < sv.getRowStride() && d < i420_u_v_stride){
                                    sv.getBuffer().put(j * sv.getRowStride() + _pixel_step,temp_i420_data[d]);
                                    _pixel_step+=sv.getPixelStride();
                                    d++;
                                }

                            }

                            try {
                                // The frame's own pts and size from the ring buffer are queued; a
                                // failure is logged and the loop continues.
                                mEncoder.queueInputBuffer(inputBufferIndex, 0, size, pts, 0);
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.e(toString(), "inputBufferImpl: " + e.getMessage());
                            }
                        }
                    }
                } else {
                    try {
                        // Sleeps 2 ms when the ring buffer was empty instead of spinning.
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

}
