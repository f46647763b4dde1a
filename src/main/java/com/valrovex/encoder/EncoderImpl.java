/*
 * Video encoder that drives MediaCodec synchronously, fed either through the input Surface when
 * codecFromSurface is set or by byte frames through inputBufferImpl, which blocks until the codec
 * has a free input buffer. startImpl launches a loop thread that polls for output buffers and
 * forwards them through outputBuffer. That loop caches the first codec-config buffer and replays
 * it just before every key frame. stopImpl clears the running flag, joins that thread, then stops
 * and releases the codec, so prepareImpl must run again before another start.
 */
package com.valrovex.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;

import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

/**
 * Format setup matches EncoderASyncImpl, except that no bitrate mode is set and no callback is
 * registered, which keeps the codec in synchronous mode.
 */
@Deprecated
@SuppressWarnings("unused")
public class EncoderImpl extends CodecInstance {

    private static final String TAG = "EncoderImpl";

    /**
     * Created in prepareImpl; when creation throws IOException it stays null and the error is only
     * logged.
     */
    private MediaCodec mEncoder;

    private Surface mEncoderSurface;

    @Override
    public void prepareImpl() throws CodecException {
        try {
            final int width = getIntParam("video-width");
            final int height = getIntParam("video-height");
            final int bitRate = getIntParam("bit-rate");
            final int frameRate = getIntParam("frame-rate");
            final int iFrameInterval = getIntParam("i-frame-interval");

            mEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);

            // 因为屏幕旋转时 摄像头输出的数据id总是输出旋转一定角度之前的数据, 所以如果为0或180度 那么需要宽高调换
            MediaFormat format;
            screenAngle = CameraInstance.GetScreenAngle();
            // As in EncoderASyncImpl, angles 0 and 2 give a height-by-width format unless the
            // device is special-cased.
            if ((screenAngle != 0 && screenAngle != 2) || CameraInstance.isSpecialEquipment()) {
                format = MediaFormat.createVideoFormat(mMimeType, width, height);
            } else {
                format = MediaFormat.createVideoFormat(mMimeType, height, width);
            }
            format.setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    codecFromSurface
                            ? MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                            : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
            );
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);

            format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            // The level comes from the unswapped size; 1280x720 is the largest size that still
            // gets level 3.1.
            if (width <= 320 && height <= 240) {
                format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel2);
            } else if (width <= 640 && height <= 480) {
                format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel21);
            } else if (width <= 1280 && height <= 720) {
                format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel31);
            } else {
                format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel4);
            }

            // Without a callback set before configure, the codec runs synchronously and
            // mEncoderLoop must pull its output.
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            // 编码端输入endocer_texture时, 需要调用createInputSurface
            if (codecFromSurface) {
                mEncoderSurface = mEncoder.createInputSurface();
            }
        } catch (IOException e) {
            Log.e(toString(), "initEncoder: ", e);
        }
        Log.d(toString(), "prepareImpl() called with: ");
    }

    @Override
    protected Surface createInputSurfaceImpl() {
        return mEncoderSurface;
    }

    @Override
    public void startImpl() throws CodecException {
        mEncoder.start();
        Log.i(toString(), "start() called with: ");
        // The flag is set before the thread starts, or the loop would see false and exit at once;
        // inputBufferImpl also drops frames until it is true.
        mEncodeRunning = true;
        mEncodeThread = new Thread(mEncoderLoop, "EncoderThread");
        mEncodeThread.start();
    }

    @Override
    protected void inputBufferImpl(byte[] data, int size, long pts, int flags) {
        if (!mEncodeRunning) {
            return;
        }
        try {

            // A timeout of -1 waits with no limit for a free input buffer, so the caller's thread
            // blocks while the codec is backed up.
            int inputBufferIndex = mEncoder.dequeueInputBuffer(-1);
            ByteBuffer inputBuffer = mEncoder.getInputBuffers()[inputBufferIndex];
            // The whole array is written. A frame larger than the buffer throws, the buffer is
            // handed back empty, and the catch below logs it.
            try {
                inputBuffer.put(data);
            } catch (BufferOverflowException e) {
                mEncoder.queueInputBuffer(inputBufferIndex, 0, 0, pts, 0);
                throw e;
            }
            // size, not data.length, is reported to the codec as the valid byte count; pts passes
            // through, and flags is not used.
            mEncoder.queueInputBuffer(inputBufferIndex, 0, size, pts, 0);
        }catch (Exception e){
            Log.e(toString(), "inputBufferImpl: " + e.getMessage());
        }
    }

    @Override
    protected void inputBufferImpl(ByteBuffer data,int size, long pts, int flags) throws CodecException {
        throw new UnsupportedOperationException("can't support this function");
    }

    @Override
    public void stopImpl() throws CodecException {
        // Once the flag is clear, the loop exits after at most one 500-microsecond dequeue
        // timeout, and the join returns.
        mEncodeRunning = false;

        if (mEncodeThread != null)  {
            try {
                mEncodeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mEncodeThread = null;
        }

        // The codec is stopped only after the loop thread has ended, so no dequeue or release call
        // overlaps with stop.
        mEncoder.stop();
        Log.i(toString(), "stop() called with: ");

        mEncoder.release();
        Log.i(toString(), "release() called with: ");
        // prepareImpl must run again before the next startImpl.
        mEncoder = null;
    }

    @Override
    public void releaseImpl() throws CodecException {

    }



    /**
     * volatile because the caller's thread writes it while the loop thread and inputBufferImpl
     * read it.
     */
    private volatile boolean mEncodeRunning = false;
    private Thread mEncodeThread;

    private final Runnable mEncoderLoop = new Runnable() {
        @Override
        public void run() {
            Log.i(EncoderImpl.this.toString(), "encode loop start");
            final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            // The cached config lives in the loop's locals, so each start caches it anew from that
            // run's first CODEC_CONFIG output.
            ByteBuffer mConfigBuffer = null;
            MediaCodec.BufferInfo mConfigInfo = null;

            int index;
            ByteBuffer buffer;

            while (mEncodeRunning) {
                // Waits up to 500 microseconds; negative results such as the try-again or
                // format-change codes are skipped.
                index = mEncoder.dequeueOutputBuffer(bufferInfo, 500);
                if (!mEncodeRunning || index < 0) {
                    continue;
                }

                // End of stream ends the loop before the buffer is read.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }

                buffer = mEncoder.getOutputBuffer(index);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Only the first config buffer is copied into a 256-byte direct buffer and
                    // flipped for reading; later config buffers are just released.
                    if (mConfigBuffer == null) {
                        mConfigBuffer = ByteBuffer.allocateDirect(256);
                        mConfigBuffer.put(buffer);
                        mConfigBuffer.flip();
                        mConfigInfo = new MediaCodec.BufferInfo();
                        mConfigInfo.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
                    }
                } else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                    if (mConfigBuffer != null) {
                        // Each key frame gets the config resent from a read-only view with its own
                        // position, stamped 1 µs earlier, so a key frame at 33333 gives the config
                        // 33332.
                        final ByteBuffer conf = mConfigBuffer.asReadOnlyBuffer();
                        mConfigInfo.presentationTimeUs = bufferInfo.presentationTimeUs - 1;
                        output(conf, mConfigInfo);
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    output(buffer, bufferInfo);
                } else {
                    output(buffer, bufferInfo);
                }

                // Released only after output returns, so outputBuffer must be done with the bytes
                // by then.
                mEncoder.releaseOutputBuffer(index, false);
            }

            Log.i(EncoderImpl.this.toString(), "encode loop end");
        }

        // Passes size, pts and flags on to outputBuffer; the offset in bufferInfo is not passed.
        private void output(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
            EncoderImpl.this.outputBuffer(buffer, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
        }
    };

}
