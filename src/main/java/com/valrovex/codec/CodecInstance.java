/*
 * Base for the video encoders and decoders, with a static factory that picks a concrete
 * implementation from the soft-encode and soft-decode switches. Each instance stores its settings
 * as named integers in mParams. The synchronized lifecycle calls prepare, start, inputBuffer, stop
 * and release delegate to abstract hooks and turn a CodecException into its error code, returning
 * 0 otherwise; prepare first resolves the MIME type from the mime-type setting. Produced data goes
 * back through outputBuffer to an attached TextureRender and to the native library loaded in the
 * static block. A static table also holds string settings per camera.
 */
package com.valrovex.codec;

import android.media.MediaFormat;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;

import com.valrovex.camera.CameraInfo;
import com.valrovex.camera.CameraInstance;
import com.valrovex.decoder.DecoderASyncImpl;
import com.valrovex.decoder.DecoderFFmpegImpl;
import com.valrovex.decoder.DecoderImpl;
import com.valrovex.encoder.EncoderASyncImpl;
import com.valrovex.encoder.EncoderX264Impl;
import com.valrovex.screen.ScreenEncoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 视频编解码拓展类（支持Android Softencoder ,软解，软编）
 */
abstract public class CodecInstance {
    private final static String TAG = "CodecInstance";

    public static final String VIDEO_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;

    /**
     * Its one constant carries the value 0x10, read through getValue.
     */
    public enum MultiStreamType {
        MULTI_STREAM_HD_QVGA_VGA(0x10),//多码流，HD_QVGA_VGA
        ;
        private final int value;

        private MultiStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface CodecBlockCallBack {
        void codecBlocked();//通知上层 线程阻塞超时,主要针对硬解、硬编 编解码阻塞无法回收
    }

    //YUV数据 ：y u v 采样
    //YUV存储的格式  4:1:1 (4Y+1U+1V);4:2:0 (４Y+２U+２V); (ABCABCABC)nv12 nv21 ,(AAABBBCCC) I420
    //( Y -> BT601 0-255; BT709 16-235) UV取值 ([-128, 127] or unsigned: 0-255)-》0-255(+128)


    public static final int NV12 = 0;

    public static final int I420 = 1;

    public static final int YV12 = 2;
    public static final int NV21 = 3;

    protected static final int kWhatPrepare = 0x00;
    protected static final int kWhatStart = 0x01;
    protected static final int kWhatStop = 0x03;
    protected static final int kWhatRelease = 0x04;
    protected static final int kWhatCreateThread = 0x05;
    //MediaCodec dequeInputBuffer ||dequeOutputBuffer 线程阻塞恢复
    protected static final int kWhatRestart = 0x06;

    /**
     * Static and so shared by every instance; SetCodecBlockCallBack replaces it, and null clears
     * it.
     */
    protected static CodecBlockCallBack codecBlockCallBack = null;

    //use MediaCodec encoder
    static protected int CODEC_ENCODER_TYPE_ANDROID = 0;//默认是AndroidCodec
    static protected int CODEC_ENCODER_TYPE_SCREEN_CAP = 2;//ScreenCap encoder

    static protected boolean DEBUG_MODE = false;

    static {
        // Loaded first so that nativeInit and every other native method of the class can bind.
        System.loadLibrary("lb_android_codec");
        CodecInstance.nativeInit();
    }

    static protected AtomicInteger encoderCount = new AtomicInteger(0);
    static protected AtomicInteger decoderCount = new AtomicInteger(0);
    /**
     * Maps the mime-type setting to a MIME string: 0 is AVC (H.264) and 1 is HEVC (H.265).
     */
    static protected SparseArray<String> mimeTypeSparseArray = new SparseArray<>();

    static {
        mimeTypeSparseArray.put(0, MediaFormat.MIMETYPE_VIDEO_AVC);
        mimeTypeSparseArray.put(1, MediaFormat.MIMETYPE_VIDEO_HEVC);
    }

    protected boolean codecFromSurface = true;

    /**
     * Read only by GetInstance, so changing either flag affects instances created afterwards, not
     * existing ones.
     */
    private static boolean useSoftDecode = false;

    private static boolean useSoftEncode = false;

    /**
     * outputBuffer forwards data to the native side only while this is non-zero; no Java code here
     * assigns it.
     */
    private long mNativeCodec;//android_codec_native

    //default
    protected String mMimeType = VIDEO_MIME;
    /**
     * Holds the raw mime-type setting even when it has no entry in mimeTypeSparseArray, and is
     * passed along with native output.
     */
    private int curMimeTypeKey;

    protected Surface mSurface;
    protected TextureRender mRender;
    protected ThreadBlockMonitor threadBlockMonitor;
    /**
     * A plain HashMap; setIntParam and getIntParam take no lock.
     */
    protected Map<String, Object> mParams = new HashMap<>();
    /**
     * volatile so a change made on one thread is seen by others without a lock.
     */
    protected volatile boolean mCodecReady;//编解码环境初始化

    public final static String CODEC_PARAM_VIDEO_WIDTH = "video-width";
    public final static String CODEC_PARAM_VIDEO_HEIGHT = "video-height";
    public final static String CODEC_PARAM_VIDEO_OUT_WIDTH = "video-out-width";
    public final static String CODEC_PARAM_VIDEO_OUT_HEIGHT = "video-out-height";

    public final static String CODEC_PARAM_BIT_RATE = "bit-rate";
    public final static String CODEC_PARAM_FRAME_RATE = "frame-rate";
    public final static String CODEC_PARAM_IFRAME_INTERVAL = "i-frame-interval";
    public final static String CODEC_PARAM_VIDEO_MIME_TYPE = "video-mime-type";
    public final static String CODEC_PARAM_INSERT_SPS_PPS = "insert-sps-pps";

    public final static String LB_CODEC_PARAM_MULTI_STREAM_SET = "multi_stream_set";

    public final static String CODEC_PARAM_BRIGHTNESS = "brightness";
    public final static String CODEC_PARAM_CONTRAST = "contrast";
    public final static String CODEC_PARAM_HUE = "hue";
    public final static String CODEC_PARAM_SATURATION = "saturation";
    public final static String CODEC_PARAM_SHARPNESS = "sharpness";
    public final static String CODEC_PARAM_WHITE_BALANCE_TEMPERATURE_AUTO = "white-balance-temperature-auto";
    public final static String CODEC_PARAM_WHITE_BALANCE_TEMPERATURE_VALUE = "white-balance-temperature-value";
    public final static String CODEC_PARAM_GAMMA = "gamma";//冈马
    public final static String CODEC_PARAM_GAIN = "gain";
    public final static String CODEC_PARAM_BACKLIGHT_COMPENSATION = "backlight-compensation";//补偿
    public final static String CODEC_PARAM_EXPOSURE_MODE = "exposure-mode";
    public final static String CODEC_PARAM_EXPOSURE_VALUE = "exposure-value";
    public final static String CODEC_PARAM_LED_MODE = "led_mode";
    public final static String CODEC_PARAM_POWER_LINE_FREQUENCY = "power-line-frequency";
    public final static String CODEC_PARAM_CV_MODE = "cv-mode";
    public final static String CODEC_PARAM_0SD_ENABLE = "osd-enable";
    public final static String CODEC_PARAM_0SD_RTC = "osd-rtc";
    public final static String CODEC_PARAM_CAMERA_ROTATE = "camera-rotate"; //相机需要度数的旋转 0/90/180/270

    //preview param
    public final static String CODEC_PARAM_PREVIEW_DECODE_ENABLE = "preview_decode_enable";
    public final static String CODEC_PARAM_PROFILE_IDC = "profile_idc";
    public final static String CODEC_PARAM_LEVEL_IDC = "levle_idc";

    //screen rotation angle
    protected int screenAngle = -1;

    /**
     * Keyed by camera type in SetCodecParam and the two-argument GetCodecParam, but by position in
     * the camera list in the three-argument GetCodecParam.
     */
    private static SparseArray<Map<String, String>> CODECPARAM = new SparseArray<>();

    //Exposure 曝光模式
    public final static int EXPOSURE_MODE_MANUAL = 1;
    public final static int EXPOSURE_MODE_APERTURE_PRIORITY = 3;

    public static void SetDebugMode(boolean enable) {
        DEBUG_MODE = enable;
    }

    public static boolean IsDebugMode() {
        return DEBUG_MODE;
    }

    /**
     * Encoders: x264 software when soft encoding is on, otherwise the asynchronous encoder.
     * Decoders: FFmpeg when soft decoding is on, else the asynchronous decoder on special
     * equipment and DecoderImpl elsewhere.
     */
    static public CodecInstance GetInstance(boolean encoder) {
        if (encoder)
            return useSoftEncode ? new EncoderX264Impl() :
                    new EncoderASyncImpl();
        return useSoftDecode ? new DecoderFFmpegImpl() :
                CameraInstance.isSpecialEquipment() ?
                        new DecoderASyncImpl() : new DecoderImpl();
    }

    static public CodecInstance createScreenCapEncoder(int displayId) {
        return new ScreenEncoder(displayId);
    }

    /**
     * The mime-type setting must be set before prepare, since unboxing a missing value throws
     * NullPointerException, which prepare does not catch. A key without a mapping, such as 2,
     * keeps the current MIME but is still recorded in curMimeTypeKey.
     */
    private void obtainMimeType() {
        int key = getIntParam(CODEC_PARAM_VIDEO_MIME_TYPE);
        curMimeTypeKey = key;
        String mime = mimeTypeSparseArray.get(key);
        if (mime != null)
            mMimeType = mime;
    }

    public void setIntParam(String tag, int param) {
        Log.i("ValrovexCodec", "setIntParam: " + "key = " + tag + " value = " + param);
        mParams.put(tag, param);
    }

    /**
     * Returns null when the tag was never set.
     */
    public Integer getIntParam(String tag) {
        return (Integer) mParams.get(tag);
    }

    /**
     * Creates the map for a camera type on first use; a second value for the same key replaces the
     * first.
     */
    static public void SetCodecParam(int cameraType, String type, String param) {
        Map<String, String> map = CODECPARAM.get(cameraType);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(type, param);
        CODECPARAM.put(cameraType, map);
    }

    static public String GetCodecParam(int cameraType, String type) {
        if (CODECPARAM.get(cameraType) == null)
            return null;
        return CODECPARAM.get(cameraType).get(type);
    }

    /**
     * Finds the position of the camera whose type and ID both match in GetAllCameraInfo and reads
     * CODECPARAM at that position, not at the type; a match at index 2 uses the map stored under
     * 2. Returns null when no camera matches or the list is null.
     */
    static public String GetCodecParam(int cameraType, int cameraID, String type) {
        CameraInfo[] cameraInfos = CameraInstance.GetAllCameraInfo();
        Log.i("CodecInstance", "GetCodecParam: type->" + cameraType + " cameraID->" + cameraID + " key->" + type + " PARAM->" + CODECPARAM.toString() + " cameraInfos->" + Arrays.toString(cameraInfos));
        if (cameraInfos == null) return null;
        for (int i = 0; i < cameraInfos.length; i++) {
            CameraInfo info = cameraInfos[i];
            if (info.type == cameraType && info.cameraID == cameraID) {
                Map<String, String> map = CODECPARAM.get(i);
                return map != null ? map.get(type) : null;
            }
        }
        return null;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public void setRender(TextureRender render) {
        mRender = render;
    }

    /**
     * The MIME type is resolved before prepareImpl so the implementation sees the chosen format;
     * returns 0 or the CodecException's error code.
     */
    synchronized public int prepare() {
        Log.i(toString(), "prepare: " + (String.format("mNativeCodec 0x%x", mNativeCodec)));
        try {
            obtainMimeType();
            prepareImpl();
            return 0;
        } catch (CodecException e) {
            Log.e("ValrovexCodec", "CodecInstance prepare: ", e);
            return e.getErrorCode();
        }
    }

    /**
     * Not synchronized, unlike the other lifecycle calls.
     */
    public Surface createInputSurface() {
        return createInputSurfaceImpl();
    }

    synchronized public int start() {
        try {
            startImpl();
            return 0;
        } catch (CodecException e) {
            Log.e("ValrovexCodec", "CodecInstance start: ", e);
            return e.getErrorCode();
        }
    }

    /**
     * Exceptions other than CodecException are printed and reported as 0, the same value as
     * success.
     */
    synchronized public int inputBuffer(ByteBuffer byteBuffer, int nFlags, long timeStamps, int size) {
        try {
            inputBufferImpl(byteBuffer, nFlags, timeStamps, size);
            return 0;
        } catch (CodecException e) {
            Log.e("ValrovexCodec", "CodecInstance inputBuffer: ", e);
            return e.getErrorCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Has no exception handling and always returns 0; the default byte-array hook does nothing
     * unless a subclass overrides it.
     */
    synchronized public int inputBuffer(byte[] buffer, int nFlags, long timeStamps, int size) {
        inputBufferImpl(buffer, nFlags, timeStamps, size);
        return 0;
    }

    /**
     * Only an EncoderASyncImpl instance passes output to the attached render; the native side
     * receives each buffer while mNativeCodec is set, tagged with the encoder type and MIME key.
     */
    protected void outputBuffer(ByteBuffer byteBuffer, int nFlags, long timeStamps, int size) {
        //Encoder to display
        if (mRender != null && this instanceof EncoderASyncImpl) {
            mRender.syncOnEncodedBuffer(byteBuffer, nFlags, timeStamps, size);
        }
        if (mNativeCodec != 0L)
            nativeOutputBuffer(encoderType(), mNativeCodec, curMimeTypeKey, byteBuffer, nFlags, timeStamps, size);
    }

    protected int encoderType() {
        return CODEC_ENCODER_TYPE_ANDROID;
    }

    synchronized public int stop() {
        try {
            stopImpl();
            return 0;
        } catch (CodecException e) {
            Log.e("ValrovexCodec", "CodecInstance stop: ", e);
            return e.getErrorCode();
        }
    }

    synchronized public int release() {
        try {
            releaseImpl();
            return 0;
        } catch (CodecException e) {
            Log.e("ValrovexCodec", "CodecInstance release: ", e);
            return e.getErrorCode();
        }
    }

    abstract protected void prepareImpl() throws CodecException;

    abstract protected Surface createInputSurfaceImpl();

    abstract protected void startImpl() throws CodecException;

    abstract protected void inputBufferImpl(ByteBuffer byteBuffer, int nFlags, long timeStamps, int size) throws CodecException;

    protected void inputBufferImpl(byte[] buffer, int nFlags, long timeStamps, int size) {
    }

    abstract protected void stopImpl() throws CodecException;

    abstract protected void releaseImpl() throws CodecException;

    /**
     * use SoftDecode or Mediacodec for Decode
     *
     * @param useSoftDecode yes for use ffmpeg decode
     */
    public static void SetUseSoftDecode(boolean useSoftDecode) {
        CodecInstance.useSoftDecode = useSoftDecode;
    }

    public static void SetUseSoftEncode(boolean useSoftEncode) {
        CodecInstance.setUseSoftEncode(useSoftEncode);
    }

    public static void setUseSoftEncode(boolean useSoftEncode) {
        CodecInstance.useSoftEncode = useSoftEncode;
    }

    /**
     * block codec call
     *
     * @param callBack null for remove
     */
    public static void SetCodecBlockCallBack(CodecBlockCallBack callBack) {
        CodecInstance.codecBlockCallBack = callBack;
    }

    /**
     * Reads spsData.length bytes from the buffer's current position and looks for an H.264 SPS: a
     * 4- or 3-byte start code followed by a NAL header whose low five bits are 7. spsData needs at
     * least five bytes and the buffer that many remaining. HEVC and other types return null.
     */
    protected static SpsInfo geSpsInfo(ByteBuffer buf, int size, String mime, byte[] spsData) {
        buf.get(spsData);//data
        switch (mime) {
            case MediaFormat.MIMETYPE_VIDEO_AVC:

                //avc-> 0x00 0x00 0x00 0x01 | 0x00 0x00 0x01 + NAL_UNIT
                if ((spsData[0] == 0x00 && spsData[1] == 0x00 && spsData[2] == 0x00 && spsData[3] == 0x01 && (spsData[4] & 0x1f) == 0x07) ||
                        (spsData[0] == 0x00 && spsData[1] == 0x00 && spsData[2] == 0x01 && (spsData[3] & 0x1f) == 0x07)) {
                    // Byte 2 is 1 only in the 3-byte form, so non-zero means data starts at offset
                    // 3. Example: 00 00 00 01 67 … with size 20 gives offset 4 and a 16-byte copy.
                    int positionOff = spsData[2] != 0x00 ? 3 : 4;
                    int spsLength = size - positionOff;
                    byte[] temp = new byte[spsLength];
                    ((Buffer) buf).position(positionOff);
                    buf.get(temp);
                    return parseSps(temp, spsLength, 0);//虽然在原生层获取了所有数据 感觉用不上
                }
                break;
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                break;
        }
        return null;
    }

    public static native void nativeInit();

    private native void nativeOutputBuffer(int encoderType, long codecNativePtr, int mimeTypeKey, ByteBuffer buf, int nFlags, long pts, int dataSize);

    private static native SpsInfo parseSps(byte[] sps, int position, int result);

}
