/*
 * Shared base for per-camera controllers. A static section works out the platform from the build
 * model and the equipment mode from a system property, loads the native codec library and holds
 * process-wide settings. Each instance drives one camera ID through an abstract
 * open/start/stop/close cycle that Camera1Impl or Camera2Impl implements, and GetInstance caches
 * one instance per implementation and index. SetContext must run first, because it stores the
 * context, creates mCameraHandler and initializes the native camera layer. Open and close are
 * serialized by mCloseLock, and a positive close delay defers the real close to a handler message
 * that a later open cancels.
 */
package com.valrovex.camera;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.TextureBuffer;
import com.valrovex.codec.TextureRender;
import com.valrovex.codec.TextureTransform;
import com.valrovex.codec.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 摄像头 基类
 *
 * 两个实现：Camera1Impl(android.hardware.Camera) 或 Camera2Impl(android.hardware.camera2)
 */
public abstract class CameraInstance {
    protected final static String TAG ="CameraInstance";
    public final static int PLATFORM_4418 = 1;
    public final static int PLATFORM_905X= 2;
    public final static int PLATFORM_3399= 3;
    public final static int PLATFORM_905D3= 4;
    public final static int PLATFORM_OTHER= -1;

    /**
     * System property read once in the static block to seed persistUsbRotation; it is skipped on
     * the 4418 and 3399 platforms.
     */
    private static final String KEY_USB_ROTATION = "persist.camhal.usb_rotation";
    /**
     * Lower bound that SetUseStandardAPI compares its curTime argument against; the value is taken
     * as given.
     */
    private static final long BASE_TIMESTAMP = 1634313600L;

    /**
     * Set once in SetContext, on the 3399 platform from a fixed constant and elsewhere from the
     * device configuration; reported through getReqGlEsVersion only while useLastedGLVersion is
     * true.
     */
    private static int ReqGlEsVersion;
    private static ApplicationInfo applicationInfo;
    private static MediaProjectionManager mediaProjectionManager;
    private static boolean ISLONBONDEVICE; // 是否为论邦设备
    private static EquipmentMode equipmentMode;
    public static int platform;
    private static int persistUsbRotation = -1; // usb摄像头 rotation, -1表示无效
    /**
     * Optional hook that can lower the enumerated camera count and force preview sizes to be read
     * through the legacy Camera API.
     */
    private static ICameraChecker cameraChecker;

    protected static Context mContext;
    // 两种摄像头硬件实现接口
    protected static int mCameraImpl;
    /**
     * Implementation that GetInstance uses for special equipment when isPrecedence is false;
     * starts at 2 and is switched to 1 by the width/height GetInstance overload on 4418.
     */
    private static int neededCameraImpl; //指定的摄像头实现
    /**
     * Passed as isPrecedence by the width/height GetInstance overload; when true, the
     * implementation chosen through SetCameraImpl wins.
     */
    private static boolean manualCameraImplPrior; //是否优先使用手动设置的摄像头实现

    /**
     * Volatile because the delayed close runs on the mCameraHandler thread while open and close
     * calls may come from other threads.
     */
    protected volatile boolean mOpened = false;
    /**
     * Set while a delayed close is pending; openCameraWrap clears it to cancel the close, and the
     * handler checks it before closing.
     */
    protected volatile boolean mNeedClose = false;
    protected static boolean mPreviewEnable;
    /**
     * Zero or negative closes the camera at once in closeCamera; a positive value defers the close
     * by that many milliseconds.
     */
    protected static long mCloseDelayMillis;
    protected static boolean mFakeFHDEnable;
    protected static List<CameraInfo> mCameraLists;//所有摄像头信息
    /**
     * Per-camera-ID buffer handlers registered through SetCameraBufferHandler and keyed by the ID
     * string.
     */
    protected static Map<String, TextureBuffer> mCameraBufferHandler;
    /**
     * Filled during enumeration when a fake 1920x1080 entry is added, mapping the camera's largest
     * real size to that advertised size.
     */
    protected static Map<String, TextureTransform> mCameraTransform;
    private static boolean useLastedGLVersion; //启用最新版本的GLES
    private static boolean onlyUseUSBCamera; //只使用usb摄像头，在特殊设备(4418)生效
    /**
     * Maps reported sizes slightly under a standard resolution to that resolution, so a property
     * can advertise the standard size and keep the reported one in realWidth/realHeight.
     */
    protected static HashMap<Size, Size> mSizeMap
            = new HashMap<>();
    /**
     * Whitelist that enumeration intersects with each camera's output sizes; only these
     * resolutions can be advertised.
     */
    private static final ArrayList<Size> suitableResolution = new ArrayList<>();

    private static Map<String, CameraInstance> mInstances; // 每个摄像头只有一个实例
    /**
     * Created in SetContext on the caller's looper, or on the main looper if the caller has none;
     * it carries the delayed close messages.
     */
    protected static Handler mCameraHandler;

    protected String mCameraID; // 本实例camera ID
    /**
     * Starts open so the first acquireCloseLock succeeds; a closed state means some thread is
     * inside an open or close section.
     */
    protected final ConditionVariable mCloseLock = new ConditionVariable(true);
    protected Size mVideoSize;
    protected TextureRender mPreviewRender; //预览渲染器
    protected Surface mPreviewSurface;
    protected Surface mEncoderSurface;
    protected Utils.Rotate curRotate = Utils.Rotate.kRotate0; //摄像头旋转
    protected boolean needMirror = false; //当前拍照是否需要镜像
    protected boolean isFacingBack; //朝向(是否为后置摄像头)
    protected int degree = 0; //当前拍照需要旋转的角度
    protected int screenAngle = -1; //当前屏幕方向(Surface.ROTATION_*)，-1表示未指定
    protected long frameStartTime; //帧起始时间,纳秒
    private static int manualScreenRotation = -1; //人为指定屏幕旋转角度
    protected boolean encodeFromSurface = true; //编码器是否从surface获取数据，否则从应用的buffer获取
    protected ImageReader mImageReader;//编码器ImageReader
    protected ImageReader.OnImageAvailableListener mImageAvailableListener;
    /**
     * Plane sizes for the current video size, recomputed by setVideoSize.
     */
    protected int yLength;
    protected int yuv420Length;
    protected int vLength;
    private static boolean supportScreenCap;
    private static boolean useStandardAPI;
    protected static boolean supportUsbCameraIOReset;
    protected static String irCameraBusInfo;

    static {
        // A non-empty value of this system property marks the device as a Valrovex device. Because
        // getValueFromProp returns "" on any reflection failure, such a failure means civil
        // equipment.
        ISLONBONDEVICE = !TextUtils.isEmpty(getValueFromProp("ro.build.version.valrovex"));
        equipmentMode = ISLONBONDEVICE ? EquipmentMode.Special_Equipment : EquipmentMode.Civil_Equipment;
        // Platform is fixed once from the exact build model string; any unlisted model becomes
        // PLATFORM_OTHER.
        switch (android.os.Build.MODEL){
            case "LB4418":
                platform = PLATFORM_4418;
                break;
            case "LB905X":
                platform = PLATFORM_905X;
                break;
            case "LB3399":
                platform = PLATFORM_3399;
                break;
            case "LB905D3":
                platform = PLATFORM_905D3;
                break;
            default:
                platform = PLATFORM_OTHER;
        }
        // An empty or non-numeric property makes parseInt throw, and the exception is swallowed,
        // so persistUsbRotation stays at -1.
        try{
            if(platform != PLATFORM_4418
                && platform != PLATFORM_3399) {
                persistUsbRotation = Integer.parseInt(getValueFromProp(KEY_USB_ROTATION));
            }
        }catch (Exception ignored){
        }
        // Only right angles are kept. For example, a property of 45 resets the value to -1, which
        // SetUseStandardAPI treats as invalid.
        if(persistUsbRotation != 0 && persistUsbRotation != 90
                && persistUsbRotation != 180 && persistUsbRotation != 270){
            persistUsbRotation = -1;
        }

        // The library has to be loaded before nativeInit, or the native call cannot be linked.
        System.loadLibrary("lb_android_codec");
        nativeInit();
        // Both the active and the needed implementation default to Camera2; GetInstance may still
        // choose 1 depending on the equipment mode.
        mCameraImpl = 2; //默认Camera2
        neededCameraImpl = 2;
        mPreviewEnable = true;
        mCloseDelayMillis = 0;
        mFakeFHDEnable = false;
        mCameraLists = Collections.synchronizedList(new ArrayList<>());
        mCameraBufferHandler = new HashMap<>();
        mCameraTransform = new HashMap<>();
        // Newer GLES versions are reported by default only on Android R or later;
        // setUseLastedGLVersion can override this.
        useLastedGLVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

        // Reported size on the left, advertised standard size on the right; for example, 1888x1078
        // is advertised as 1920x1080.
        mSizeMap.put(new Size(1888, 1078), new Size(1920, 1080));
        mSizeMap.put(new Size(1248, 718), new Size(1280, 720));
        mSizeMap.put(new Size(608, 478), new Size(640, 480));
        mSizeMap.put(new Size(288, 238), new Size(320, 240));

        // Entries run roughly from largest to smallest, but enumeration re-sorts by area, so the
        // order here does not matter.
        suitableResolution.add(new Size(1920, 1080));
        suitableResolution.add(new Size(1280, 960));
        suitableResolution.add(new Size(1024, 768));
        suitableResolution.add(new Size(1280, 720));
        suitableResolution.add(new Size(800, 600));
        suitableResolution.add(new Size(720, 480));
        suitableResolution.add(new Size(640, 480));
        suitableResolution.add(new Size(320, 240));
        suitableResolution.add(new Size(176, 144));

        mInstances = new HashMap<>();
        manualScreenRotation = -1;
        supportScreenCap = false;
        useStandardAPI = false;
        // Computed after ISLONBONDEVICE is assigned at the top of this block, so isValrovexDevice
        // already returns the detected value here.
        supportUsbCameraIOReset = isValrovexDevice()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        irCameraBusInfo = "UNKNOWN-BUSINFO";
    }

    public static void setEquipmentMode(EquipmentMode mode) {
        equipmentMode = mode;
    }

    public static boolean isSpecialEquipmentMode() {
        return equipmentMode==EquipmentMode.Special_Equipment;
    }

    public enum EquipmentMode {
        Special_Equipment, //特殊设备
        Civil_Equipment, //民用设备
    }

    public static boolean is4418Platform(){
        return platform == PLATFORM_4418;
    }

    public static boolean is3399Platform(){
        return platform == PLATFORM_3399;
    }

    /**
     * Only the first call has an effect, and it is a precondition for initImpl, GetScreenAngle,
     * GetOrientation and the delayed close.
     */
    public static void SetContext(Context ctx)
    {
        // Later calls return at once, so neither the handler nor the native camera layer is
        // created twice.
        if(mContext != null){
            return;
        }
        mContext = ctx.getApplicationContext();
        applicationInfo = mContext.getApplicationInfo();
        mediaProjectionManager=
                (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The 3399 platform uses a fixed value instead of querying ActivityManager.
        ReqGlEsVersion = platform==PLATFORM_3399 ?
                0x00020000 :
                ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE))
                        .getDeviceConfigurationInfo().reqGlEsVersion;
        // The handler is bound to the looper of the thread calling SetContext, so delayed closes
        // run on that thread; a thread without a looper falls back to the main looper.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        if (looper != null) {
            mCameraHandler = new Handler(looper,mCameraHandlerCallback);
        }
        // Native camera setup runs only after the handler and context are in place.
        nativeInitCamera();
        if(isValrovexDevice()){
            BroadcastHelper.INSTANCE.register();
        }
    }

    /**
     * 是否使用最新版本的GLES
     */
    public static void setUseLastedGLVersion(boolean val) {
        useLastedGLVersion = val;
    }

    /**
     * Returns 0 when useLastedGLVersion is off, so callers fall back to their default GLES
     * version.
     */
    public static int getReqGlEsVersion() {
        return useLastedGLVersion ? ReqGlEsVersion : 0;
    }

    public static MediaProjectionManager getMediaProjectionManager() {
        return mediaProjectionManager;
    }

    public static ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public static Context getContext(){
        return mContext;
    }

    public static void SetCameraImpl(int impl){
        mCameraImpl = impl;
    }

    public static int GetmCameraImpl(){
        return mCameraImpl;
    }

    public static void SetPreviewEnable(boolean enabled) {
        mPreviewEnable = enabled;
    }

    public static void SetCameraCloseDelay(long closeDelayMillis) {
        mCloseDelayMillis = closeDelayMillis;
    }

    public static void SetFakeFullHDEnable(boolean enable) {
        mFakeFHDEnable = enable;
    }

    /**
     * A second call for the same camera ID replaces the earlier handler.
     */
    public static void SetCameraBufferHandler(String cameraID,TextureBuffer handler) {
        mCameraBufferHandler.put(cameraID,handler);
    }

    /**
     * Replaces the contents of the shared camera list in place instead of swapping the list
     * object, so the synchronized wrapper is kept.
     */
    private static void ComputeCameraInfos(CameraInfo[] cameras) {
        mCameraLists.clear();
        mCameraLists.addAll(Arrays.asList(cameras));
    }

    /**
     * True only when the fake Full HD option is enabled and no size is larger than 1800 by 1000.
     * For example, {1280x720, 640x480} gives true, and any list holding 1920x1080 gives false.
     */
    private static boolean needAddFakeFHD(List<Size> sizes){
        if(!mFakeFHDEnable){
            return false;
        }
        for(int i=0; i<sizes.size(); i++){
            Size s = sizes.get(i);
            if(s.getWidth()>1800 && s.getHeight()>1000){
                return false;
            }
        }
        return true;
    }

    /**
     * 交集
     */
    private static <T> List<T> intersectionList(List<T> l1, List<T> l2) {
        // Keeps the elements of l1 that l2 also contains, with duplicates removed through a
        // HashSet; the result order is unspecified, so callers sort afterwards.
        Set<T> s = new HashSet<>();
        for (T v : l1) {
            if (l2.contains(v)) {
                s.add(v);
            }
        }
        return new ArrayList<>(s);
    }

    /**
     * 获取Android摄像头信息
     */
    private static List<CameraInfo> GetAndroidCameraInfos() {
        // Returns an empty list, never null; an empty list means no camera qualified or the
        // platform-only USB mode is on.
        List<CameraInfo> cameras = new ArrayList<>();
        if(onlyUseUSBCamera){
            return cameras;
        }
        try {
            CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
            // The checker can only lower the count: the minimum with the real ID count keeps the
            // loop inside getCameraIdList.
            int numberOfCameras = manager.getCameraIdList().length;
            if(cameraChecker!=null){
                numberOfCameras =
                    Math.min(cameraChecker.checkCameraRealCount(numberOfCameras), numberOfCameras);
            }
            Log.i(TAG, "GetAndroidCameraInfos: getNumberOfCameras->"+manager.getCameraIdList().length);
            // Camera IDs are taken by position in getCameraIdList and must parse as integers. A
            // non-numeric ID throws outside the inner try, and the outer catch ends enumeration
            // with the cameras collected so far.
            for (int cameraIndex = 0; cameraIndex < numberOfCameras; cameraIndex++) {
                int cameraID = Integer.parseInt(manager.getCameraIdList()[cameraIndex]);
                CameraInfo cameraInfo = new CameraInfo();
                cameraInfo.cameraID = cameraID;

                CameraCharacteristics characteristics;
                StreamConfigurationMap config;
                List<Size> needSizeList;
                try {
                    Size[] result;
                    // The legacy path opens the camera briefly; if it is busy the open throws, and
                    // the inner catch skips that camera.
                    if(cameraChecker!=null && cameraChecker.needGetCameraSizeByCamera()) {
                        // 通过旧版Camera接口获取预览尺寸
                        result = getCameraSizesOld(cameraInfo);
                    }else {
                        characteristics = manager.getCameraCharacteristics(String.valueOf(cameraID));
                        config = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        // A missing stream configuration map gives a null array, and Arrays.asList
                        // then throws inside the try, so that camera is skipped.
                        result = config != null ?
                                config.getOutputSizes(SurfaceTexture.class) :
                                null;
                    }
                    needSizeList = intersectionList(Arrays.asList(result), suitableResolution);
                    // Sorts by area, largest first, so index 0 is always the largest supported
                    // size. For example, 1920x1080 (2073600) sorts before 1280x960 (1228800).
                    Collections.sort(needSizeList, new Comparator<Size>() {
                        @Override
                        public int compare(Size o1, Size o2) {
                            return o2.getWidth()*o2.getHeight()-o1.getWidth()*o1.getHeight();
                        }
                    });
                } catch (Throwable throwable) {
                    // Any failure while reading sizes drops only this camera, and enumeration goes
                    // on with the next index.
                    continue;
                }

                // The fake entry needs at least one real size, because that largest real size is
                // the source of the texture transform.
                boolean needAddFakeFHD = !needSizeList.isEmpty() && needAddFakeFHD(needSizeList);
                int cameraPropertyCount = needAddFakeFHD?
                        (needSizeList.size()+1) :
                        needSizeList.size();
                if (cameraPropertyCount > 0) {
                    cameraInfo.allocateCameraProperty(cameraPropertyCount);
                    CameraInfo.CameraProperty cameraProperty;
                    int index;
                    int realIndex = 0;
                    // Slot 0 advertises 1920x1080 and the real entries shift down by one. For
                    // example, sizes {1280x720, 640x480} give three properties: 1920x1080,
                    // 1280x720 and 640x480.
                    if(needAddFakeFHD){
                        cameraProperty = cameraInfo.property[0];
                        cameraProperty.width = 1920;
                        cameraProperty.height = 1080;
                        // The transform scales from the largest real size (index 0 after sorting)
                        // up to the advertised 1920x1080.
                        Size fake = needSizeList.get(0);
                        mCameraTransform.put(String.valueOf(cameraID),
                                new TextureTransform(fake.getWidth(),
                                        fake.getHeight(),
                                        cameraProperty.width,
                                        cameraProperty.height));

                        index = 1;
                    }else {
                        index = 0;
                    }
                    // realIndex walks needSizeList separately from i, because i starts at 1 when
                    // the fake entry takes slot 0.
                    for (int i=index; i<cameraPropertyCount; i++) {
                        cameraProperty = cameraInfo.property[i];
                        Size s = needSizeList.get(realIndex++);
                        // A fresh Size is built for the lookup; Size compares by width and height,
                        // so any equal size matches.
                        Size standardSize = mSizeMap.get(
                                new Size(
                                        s.getWidth(),
                                        s.getHeight()
                                )
                        );
                        if (standardSize != null) {
                            cameraProperty.width = standardSize.getWidth();
                            cameraProperty.height = standardSize.getHeight();
                            cameraProperty.realWidth = s.getWidth();
                            cameraProperty.realHeight = s.getHeight();
                        } else {
                            cameraProperty.width = s.getWidth();
                            cameraProperty.height = s.getHeight();
                        }
                    }
                    // 后置为0，前置为1
                    if(!isValrovexDevice() && cameraID == 1){
                        // Cameras with no qualifying size were already left out by the count
                        // check; camera ID 1 is moved to the front only when the device is not
                        // flagged by isValrovexDevice.
                        cameras.add(0, cameraInfo);
                    }else{
                        cameras.add(cameraInfo);
                    }
                }

            }
        } catch (IllegalArgumentException e) {
            // Enumeration failures are only logged, and whatever was collected before the failure
            // is still returned.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "GetAndroidCameraInfos: " + cameras);

        return cameras;
    }
    /**
     * The legacy camera is released before the sizes are converted, so the device is free again
     * when this returns.
     */
    private static Size[] getCameraSizesOld(CameraInfo cameraInfo) {
        Camera camera = Camera.open(cameraInfo.cameraID);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        camera.release();

        Size[] result = new Size[supportedPreviewSizes.size()];
        for (int i=0;i<supportedPreviewSizes.size();i++){
            Camera.Size size = supportedPreviewSizes.get(i);
            result[i] = new Size(size.width,size.height);
        }
        return result;
    }
    /**
     * 获取Android摄像头信息
     */
    private static CameraInfo[] GetAndroidCameras() {
        // An empty enumeration is reported as null rather than as an empty array.
        List<CameraInfo> cameraInfos = GetAndroidCameraInfos();
        if (cameraInfos.size() <= 0) {
            return null;
        }
        return cameraInfos.toArray(new CameraInfo[cameraInfos.size()]);
    }


    /**
     * Instances come from GetInstance, which caches one per key, so each camera index and
     * implementation pair has at most one object.
     */
    protected CameraInstance(String cameraID) {
        mCameraID = cameraID;
    }

    /**
     * Stops and closes each cached instance directly through the Impl methods, without the close
     * lock or the close delay; clearing the cache makes the next GetInstance build fresh objects.
     */
    public static void ReleaseCamera()
    {
        Collection<CameraInstance> camInstances = mInstances.values();
        for(CameraInstance instance : camInstances)
        {
            if(instance != null)
            {
                instance.stopCaptureImpl();
                instance.closeCameraImpl();
            }
        }
        mInstances.clear();
    }

    /**
     * On 4418, a request of at least 1280x720 forces Camera1 for special equipment.
     * neededCameraImpl keeps that value for later calls.
     */
    public static CameraInstance GetInstance(int cameraIndex, int width, int height) {
        boolean isPrecedence = manualCameraImplPrior;
        if(width >= 1280 && height >= 720 && is4418Platform()){
            neededCameraImpl = 1;
            isPrecedence = false;
        }
        return GetInstance(cameraIndex, isPrecedence);
    }
    /**
     * Same as passing false for isPrecedence: special equipment uses neededCameraImpl, and
     * everything else uses Camera1.
     */
    public static CameraInstance GetInstance(int cameraIndex) {
        return GetInstance(cameraIndex, false);
    }

    public static CameraInstance GetInstance(int cameraIndex, boolean isPrecedence) {
        // Civil equipment without precedence always gets implementation 1; precedence makes
        // mCameraImpl win in both modes.
        int impl = isSpecialEquipment() ?
                (isPrecedence? mCameraImpl:neededCameraImpl) :
                (isPrecedence? mCameraImpl:1);
        String strCameraIndex = String.valueOf(cameraIndex);
        // Cache key mixes implementation and index. For example, implementation 2 with camera 1
        // gives 2*10+1, the key "21", so the two implementations of one camera stay separate
        // instances.
        String EncKeyName = String.valueOf(impl*10+cameraIndex);
        CameraInstance result = mInstances.get(EncKeyName);
        if (null == result) {
            result = impl==1 ? new Camera1Impl(strCameraIndex) : new Camera2Impl(strCameraIndex);
            mInstances.put(EncKeyName, result);
        }
        return  result;
    }

    /**
     * The reader and listener are only stored here; subclasses decide when to attach them.
     */
    public void setImageReader(ImageReader imageReader,
                               ImageReader.OnImageAvailableListener listener){
        mImageReader = imageReader;
        mImageAvailableListener = listener;
    }

    /**
     * Returns 0 on success, or the CodecException error code when a precondition check in initImpl
     * fails.
     */
    public int init(){
        try{
            initImpl();
            return 0;
        }catch (CodecException e){
            Log.e("ValrovexCodec", "CameraInstance init: ", e);
            return e.getErrorCode();
        }
    }

    protected void initImpl() throws CodecException {
        // Each failed check throws with its own error code, which init passes back to the caller.
        if(mContext == null){
            throw new CodecException(-19,
                    "Context is null! Please SetContext first.");
        }
        mCameraManager = (CameraManager) mContext
                .getSystemService(Context.CAMERA_SERVICE);
        if(mCameraManager == null){
            throw new CodecException(-13,
                    "Can't connect to camera manager!");
        }
        try {
            // The ID must appear in the Camera2 ID list, even for the Camera1 implementation.
            if(!Arrays.asList(mCameraManager.getCameraIdList())
                    .contains(mCameraID)){
                throw new CodecException(-22,
                        "Invalid Camera ID: "+mCameraID);
            }
        } catch (CameraAccessException e) {
            throw new CodecException(-13, e);
        }
    }


    public void setPreviewSurface(Surface previewSurface) {
        Log.i(TAG, "setPreviewSurface: "+previewSurface);
        mPreviewSurface = previewSurface;
    }
    public void setPreviewRender(TextureRender previewRender) {
        mPreviewRender = previewRender;
    }

    public void setEncoderSurface(Surface encoderSurface) {
        Log.i(TAG, "setEncoderSurface: "+encoderSurface);
        mEncoderSurface = encoderSurface;
    }

    /**
     * For example, 640x480 gives yLength 307200, yuv420Length 460800 and vLength 76800, the luma,
     * whole-frame and single chroma plane byte counts of a 4:2:0 frame.
     */
    public void setVideoSize(int width, int height){
        Log.d(TAG, "setVideoSize() called with: width = [" + width + "], " +
                "height = [" + height + "]");
        mVideoSize =  new Size(width,height);
        yLength = width * height;
        yuv420Length = width * height * 3 / 2;
        vLength = width * height / 4;
    }

    /**
     * Waits up to 500 ms for the lock to be open, then closes it. Being synchronized keeps two
     * callers from passing the wait before either closes it; false means another thread still
     * holds it.
     */
    public synchronized boolean acquireCloseLock() {
        if (mCloseLock.block(500)) {
            mCloseLock.close();
            return true;
        }
        return false;
    }

    /**
     * Every true result from acquireCloseLock has to be paired with this call, or later opens and
     * closes time out.
     */
    public void releaseCloseLock() {
        mCloseLock.open();
    }

    public boolean needClose() {
        return mNeedClose;
    }

    /**
     * Returns 0 on success, the CodecException code, or -1 for any other exception.
     */
    public int openCamera() {
        try {
            // 4418机型通过传感器参数调整后置摄像头方向
            doCameraRotate();
            openCameraWrap();
            return 0;
        }catch (CodecException e){
            Log.e("ValrovexCodec", "CameraInstance openCamera: ",e);
            return e.getErrorCode();
        }catch (Exception e){
            Log.e("ValrovexCodec", "CameraInstance openCamera: ",e);
            return -1;
        }

    }

    /**
     * If the close lock cannot be taken within 500 ms, the open is skipped without an error.
     */
    protected void openCameraWrap() throws CodecException{
        if(acquireCloseLock()){
            try {
                // A camera still open during a pending delayed close is reused: clearing
                // mNeedClose and removing this instance's close message cancels that close.
                if(mOpened){
                    mNeedClose = false;
                    mCameraHandler.removeMessages(MESSAGE_CAMERA_CLOSE, this);
                }else {
                    openCameraImpl();
                    mOpened = true;
                }
            } finally {
                releaseCloseLock();
            }
        }
    }

    // 更新旋转方向
    private void updateRotate() {
        // mCameraID must parse as an integer; it is used as the legacy camera index.
        int index = Integer.parseInt(mCameraID);
        // Special equipment returns before the facing is read, so isFacingBack is not updated for
        // it.
        if(isSpecialEquipment()){
            // 特殊设备不做旋转和镜像
            curRotate = Utils.Rotate.kRotate0;
            needMirror = false;
            return ;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // -1 marks the facing as unknown, so a failed getCameraInfo call can be told apart from a
        // real result.
        cameraInfo.facing = -1;
        try {
            Camera.getCameraInfo(index, cameraInfo);
        }catch (Exception e){
            Log.e(TAG, "updateRotate: "+e.getMessage());
        }
        boolean legalCameraInfo = cameraInfo.facing != -1;
        // A screen angle set on the instance takes priority; -1 means GetScreenAngle decides.
        int screenAngle = this.screenAngle==-1? GetScreenAngle(): this.screenAngle;
        // 前置摄像头需要镜像
        needMirror = cameraInfo.facing==1;
        // An unknown facing (-1) counts as back-facing and not mirrored.
        isFacingBack = cameraInfo.facing!=1;
        // For example, screen ROTATION_0 gives kRotate90 for a back camera and kRotate270 for a
        // front one; ROTATION_180 swaps these. Landscape angles ignore the facing.
        switch (screenAngle) {
            case Surface.ROTATION_90: {
                curRotate = Utils.Rotate.kRotate0;
                break;
            }
            case Surface.ROTATION_270: {
                curRotate = Utils.Rotate.kRotate180;
                break;
            }
            case Surface.ROTATION_180: {
                // Without valid camera info, index 0 is treated as the back camera and any other
                // index as the front one.
                if(legalCameraInfo){
                    curRotate = cameraInfo.facing==0?
                            Utils.Rotate.kRotate270 : Utils.Rotate.kRotate90;
                }else {
                    curRotate = index==0? Utils.Rotate.kRotate270 : Utils.Rotate.kRotate90;
                }

                break;
            }
            case Surface.ROTATION_0: {
                if(legalCameraInfo){
                    curRotate = cameraInfo.facing==0?
                            Utils.Rotate.kRotate90 : Utils.Rotate.kRotate270;
                }else {
                    curRotate = index==0 ? Utils.Rotate.kRotate90 : Utils.Rotate.kRotate270;
                }

                break;
            }
            default: {
                curRotate = Utils.Rotate.kRotate0;
                break;
            }
        }

        Log.i(TAG, "updateRotate: "
                +"legalCameraInfo->"+legalCameraInfo
                +" cameraIndex->"+index
                +" screenAngle->"+screenAngle
                +" curRotate->"+curRotate);

    }

    /**
     * Always returns 0; failures in rotation or the implementation are only logged.
     */
    public int startCapture() {
        try{
            if(mPreviewRender!=null) mPreviewRender.flush();
            // The frame time base is reset on each start, before the implementation begins
            // delivering frames.
            frameStartTime = System.nanoTime();
            // The rotation is computed before startCaptureImpl so the implementation sees the
            // current curRotate and needMirror.
            updateRotate();
            startCaptureImpl();
        }catch (Exception e){
            Log.e("ValrovexCodec", "CameraInstance startCapture: ", e);
        }
        return 0;
    }

    /**
     * Always returns 0.
     */
    public int stopCapture() {
        stopCaptureImpl();
        // Clears the per-instance screen angle so the next start queries GetScreenAngle again.
        screenAngle = -1;
        if(mPreviewRender!=null) mPreviewRender.flush();
        return 0;
    }

    /**
     * Always returns 0, even when the lock times out and nothing is closed.
     */
    public int closeCamera() {
        if(acquireCloseLock()){
            // A zero or negative delay closes at once under the lock.
            if(mCloseDelayMillis<=0){
                closeCameraWrap();
            }else {
                // A delayed close sets mNeedClose before posting, so the handler closes only if no
                // reopen cleared the flag meanwhile.
                mNeedClose = true;
                Message message = Message.obtain(mCameraHandler,
                        MESSAGE_CAMERA_CLOSE,
                        this);
                // mCameraHandler must already exist, that is, SetContext must have been called.
                mCameraHandler.sendMessageDelayed(message, mCloseDelayMillis);
            }
            releaseCloseLock();
            Log.i(TAG, "closeCamera: camera(id = "+mCameraID+") will close after "
                    +mCloseDelayMillis+" milliseconds");
        }
        return 0;
    }

    /**
     * Resets both flags so a later openCameraWrap opens the hardware again instead of reusing it.
     */
    protected void closeCameraWrap(){
        closeCameraImpl();
        mOpened = false;
        mNeedClose = false;
    }

    public static boolean isValrovexDevice() {
        return ISLONBONDEVICE;
    }

    public static boolean isSpecialEquipment() {
        return equipmentMode==EquipmentMode.Special_Equipment;
    }

    /**
     * True only on the 3399 platform.
     */
    private static boolean isNeedResetStream(){
        return platform==PLATFORM_3399;
    }

    /**
     * 通过SystemProperties获取指定属性
     */
    private static String getValueFromProp(String key){
        // SystemProperties is reached through reflection; its get method is static, so the object
        // passed to invoke is ignored.
        try {
            @SuppressLint("PrivateApi") Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(spClz, key);
            return value;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Any reflection failure gives "", so callers cannot tell a missing property from a failed
        // lookup.
        return "";
    }

    /**
     * 获取所有摄像头信息
     */
    public static CameraInfo[] GetAllCameraInfo() {
        // Null, not an empty array, means the shared camera list is empty.
        if (mCameraLists.size() <= 0) {
            return null;
        }
        Log.i(TAG, "GetAllCameraInfo: "+mCameraLists);
        return mCameraLists.toArray(new CameraInfo[mCameraLists.size()]);
    }

    /**
     * The flag is read only by the width/height overload of GetInstance.
     */
    public static void setManualCameraMode(boolean mode){
        manualCameraImplPrior = mode;
    }

    /**
     * 手动设置屏幕角度(0~3)，其他值表示取消手动设置
     */
    public static void SetManualScreenRotation(int angle) {
        // The values 0 to 3 match Surface.ROTATION_0 to ROTATION_270.
        if(angle>=0 && angle<=3){
            manualScreenRotation = angle;
        }else {
            manualScreenRotation = -1;
        }
    }

    public static void ClearManualScreenRotation() {
        manualScreenRotation = -1;
    }

    /**
     * 获取屏幕旋转方向，优先使用手动设置的值
     */
    public static int GetScreenAngle() {
        // A manual rotation wins; otherwise the default display rotation is read, which needs
        // SetContext to have run.
        if (manualScreenRotation >= 0 && manualScreenRotation <= 3) {
            return manualScreenRotation;
        }
        // Returns one of the Surface.ROTATION_* values, which updateRotate switches on.
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getRotation();
    }

    public static int GetOrientation() {
        return mContext.getResources().getConfiguration().orientation;
    }

    /**
     * 只使用usb摄像头，仅在4418平台生效
     */
    public static void SetOnlyUseUSBCamera(boolean enable) {
        // The flag can only be turned on for the 4418 platform; elsewhere it stays false and
        // enumeration is not cut short.
        onlyUseUSBCamera = enable && is4418Platform();
    }

    /**
     * 针对4418机型，根据camera-rotate参数设置传感器水平镜像
     * 0 - 镜像 | 其他 - 不镜像
     */
    private void doCameraRotate() {
        // This step applies only to the 4418 platform.
        if(platform != PLATFORM_4418){
            return;
        }
        try {
            // Reads codec 0's "camera-rotate" parameter for this camera index.
            String param = CodecInstance.GetCodecParam(0,
                    Integer.parseInt(mCameraID),
                    "camera-rotate");
            // A missing parameter throws here, and the final catch ignores it, so the flip file is
            // left unchanged.
            param = Objects.requireNonNull(param);
            int camera_rotate = Integer.parseInt(param);
            File file = new File("/sys/module/sp2518_nt99141/parameters/hflip");
            if(!file.exists()){
                Log.e(TAG, "read: 文件不存在");
                return ;
            }
            // A rotate value of 0 writes "Y" to the sensor flip parameter; any other value writes
            // "N".
            String rotate = camera_rotate==0? "Y" : "N";
            Log.i(TAG, "doCameraRotate: "+rotate);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(rotate.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){

        }
    }

    /**
     * Flips camera-rotate: a current value of "0" or no value becomes "2", and any other value
     * becomes "0". Always returns true.
     */
    public static boolean SetMainCameraOrientation180(){
        String rotate = CodecInstance.GetCodecParam(CameraSet.CAMERA_MAIN.value,
                "camera-rotate");
        if("0".equals(rotate) || rotate==null){
            SetMainCameraCodecParam("camera-rotate","2");
        }else {
            SetMainCameraCodecParam("camera-rotate", "0");
        }
        return true;
    }
    public static void SetMainCameraCodecParam(String key, String val){
        SetCameraCodecParam(CameraSet.CAMERA_MAIN, key, val);
    }

    /**
     * The enum's numeric value selects which codec instance gets the parameter.
     */
    public static void SetCameraCodecParam(CameraSet camera, String key, String val){
        CodecInstance.SetCodecParam(camera.getValue(), key, val);
    }

    /**
     * Sets the enable flag first and then the OSD text.
     */
    public static void SetMainCameraOSD(boolean enable, String osd){
        SetMainCameraCodecParam("osd-enable",enable?"1":"0");
        SetMainCameraCodecParam("osd-rtc",osd);
    }

    public static void SetMainCameraOSDEnable(boolean enable){
        SetMainCameraCodecParam("osd-enable",enable?"1":"0");
    }

    /**
     * true writes "2" and false writes "0", the same two values that SetMainCameraOrientation180
     * toggles between.
     */
    public static void SetMainCameraRotate(boolean toDir){
        SetMainCameraCodecParam("camera-rotate", toDir? "2" : "0");
    }

    /**
     * The checker is consulted each time the camera list is enumerated.
     */
    public static void SetCameraChecker(ICameraChecker cameraChecker) {
        CameraInstance.cameraChecker = cameraChecker;
    }

    /**
     * checkCameraRealCount receives the real ID count; enumeration keeps the smaller of it and the
     * result.
     */
    public interface ICameraChecker{
        int checkCameraRealCount(int count);
        /**
         * True makes enumeration read sizes by opening the legacy Camera instead of querying
         * Camera2 characteristics.
         */
        default boolean needGetCameraSizeByCamera(){
            return false;
        }
    }

    @Deprecated
    public static void SetUsbCameraPrior(boolean prior){
    }

    /**
     * Only a stored flag, read back through isSupportScreenCap.
     */
    public static void SetSupportScreenCap(boolean enable) {
        supportScreenCap = enable;
    }

    public static boolean isSupportScreenCap() {
        return supportScreenCap;
    }

    /**
     * 使用标准USB摄像头
     *
     * @param curTime 当前系统时间
     */
    public static void SetUseStandardAPI(long curTime, boolean isIStrong) {
        /*
         * 1.增加hook限定时间: curTime > BASE_TIMESTAMP
         * 2.增加hook限定属性: persist.camhal.usb_rotation != -1
         * 3.仅在iStrong摄像头上用
         */
        useStandardAPI = persistUsbRotation != -1
                && curTime > BASE_TIMESTAMP
                && isIStrong;
        // All three conditions above have to hold, and the 3399 and 4418 platforms are then
        // excluded whatever the result.
        if(useStandardAPI &&
                (platform == PLATFORM_3399 || platform == PLATFORM_4418)){
            // 3399、4418 不使用标准API
            useStandardAPI = false;
        }
    }
    /*===============================jni================================================*/
    private static native void nativeInit();
    /**
     * Called from SetContext after the handler is created.
     */
    private static native void nativeInitCamera();
    public static native int nativeSet2710LEDMode(int mode);

    /**
     * The int array carries size information between Java and the native side.
     */
    public native static void nativeLock(Surface surface, ByteBuffer image, int[] size);

    public native static int nativeSetSurfaceFormat(Surface surface, int format);

    public native static int nativeGetSurfaceFormat(Surface surface);

    /**
     * idx is passed straight to the native draw call together with the sample dimensions.
     */
    public native static void nativeDraw(Surface surface, byte[] data,
                                         int sampleWidth, int sampleHeight, int idx);

    /*===============================jni================================================*/

    protected abstract void openCameraImpl() throws CodecException;
    /**
     * Subclasses supply the hardware steps; the public wrappers add locking, delay handling and
     * rotation around them.
     */
    protected abstract void closeCameraImpl();
    protected abstract void startCaptureImpl() throws CodecException;
    protected abstract void stopCaptureImpl();

    /**
     * Close messages carry the instance as obj, so removeMessages can cancel the close of one
     * camera only.
     */
    protected static final int MESSAGE_CAMERA_CLOSE = 1;

    /**
     * Assigned in initImpl, so it is null until init has succeeded.
     */
    protected CameraManager mCameraManager;

    /**
     * Frame monitor whose block callback reports a stream error for the Android camera.
     */
    private static class CameraFrameMonitor extends TextureRender.FrameMonitor {
        public CameraFrameMonitor(String tag, long timeoutThreshold) {
            super(tag, timeoutThreshold);
        }

        public CameraFrameMonitor(String tag) {
            super(tag);
        }

        public CameraFrameMonitor(long timeoutThreshold) {
            super(timeoutThreshold);
        }

        public CameraFrameMonitor() {
        }

        /**
         * Reports ANDROID_CAMERA_ERROR (value 2) through the shared helper.
         */
        @Override
        public void onFameBlock() {
            onMainCameraStreamError(ErrType.ANDROID_CAMERA_ERROR.getValue(), "检测到Android摄像头无流");
        }

    }

    /**
     * Runs on mCameraHandler's looper thread and handles only delayed close messages; returning
     * true marks every message as handled.
     */
    protected static Handler.Callback mCameraHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MESSAGE_CAMERA_CLOSE:{
                    CameraInstance instance = (CameraInstance) msg.obj;
                    // A close cancelled by a reopen has mNeedClose cleared and is skipped; if the
                    // lock times out, the close is skipped as well.
                    if(instance.needClose() && instance.acquireCloseLock()){
                        instance.closeCameraWrap();
                        instance.releaseCloseLock();
                    }
                    break;
                }
                default:{
                    break;
                }
            }
            return true;
        }
    };

    /**
     * The numeric values are what onMainCameraStreamError passes on.
     */
    enum ErrType {
        USB_CAMERA_NO_STREAM_ERROR(0),//检测到USB摄像头无流
        USB_IO_ERROR(1),
        ANDROID_CAMERA_ERROR(2);//检测到Android摄像头无流

        private final int value;

        ErrType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The error is passed on to CameraInstanceHelper's shared instance.
     */
    protected static void onMainCameraStreamError(int errType, String msg) {
        CameraInstanceHelper.INSTANCE.onMainCameraStreamError(errType, msg);
    }

    /**
     * Callback registered through SetStreamErrCallback and stored in streamErrCallback.
     */
    public interface CameraStreamErrCallback {

        /**
         * 码流出错回调
         */
        void onStreamError(String errMsg);
    }

    /**
     * 码流出错回调
     */
    protected static CameraStreamErrCallback streamErrCallback;
    /**
     * Stored by SetRefreshCameraCallback and receives a camera index with a result code.
     */
    protected static RefreshCamera refreshCameraCallback;

    public interface RefreshCamera {
        void onRefresh(int cameraIndex, int result);
    }

    /**
     * Each value's number is the codec index passed to CodecInstance.SetCodecParam.
     */
    public enum CameraSet {
        CAMERA_MAIN(0),
        CAMERA2(1),
        CAMERA3(2),;
        int value;
        CameraSet(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * 码流出错回调
     */
    public static void SetStreamErrCallback(CameraStreamErrCallback callback) {
        // A new callback replaces the previous one; only one is stored.
        streamErrCallback = callback;
    }

    /**
     * Overrides the default, which is true only for devices flagged by isValrovexDevice on Android
     * P or later.
     */
    public static void setSupportUsbCameraIOReset(boolean supportUsbCameraIOReset){
        CameraInstance.supportUsbCameraIOReset = supportUsbCameraIOReset;
    }

    public static void SetRefreshCameraCallback(RefreshCamera callback) {
        refreshCameraCallback = callback;
    }

    /**
     * Replaces the placeholder "UNKNOWN-BUSINFO" set in the static block.
     */
    public static void SetIrCameraBusInfo(String busInfo) {
        irCameraBusInfo = busInfo;
    }
}
