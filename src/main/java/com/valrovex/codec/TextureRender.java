/*
 * Routes video frames from a producer surface to several consumers. Each TextureRender instance
 * runs in one of two modes. In the default mode, the producer writes into an internal
 * SurfaceTexture. A GLThreadManager thread then draws each frame to a TextureView and/or
 * SurfaceView and reads it back as RGBA for the data listeners. In direct mode, the producer's
 * surface is a caller's SurfaceHolder surface and no GL thread exists. Every change to a view,
 * size or listener calls configure(), which rebuilds the full set of requests and swaps it into
 * the GL thread. The RGBA readbacks are converted to NV21 under dataMonitor or cropDataMonitor,
 * which guard the listeners and their scratch arrays.
 */
package com.valrovex.codec;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.valrovex.render.GLThreadManager;
import com.valrovex.render.NV21Frame;
import com.valrovex.render.RGBBufferRequest;
import com.valrovex.render.RequestCollector;
import com.valrovex.render.RequestHolder;
import com.valrovex.render.SurfaceTextureParameters;
import com.valrovex.render.SurfaceViewRequest;
import com.valrovex.render.TextureViewRequest;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the listener for four sources at once: new frames on the source texture, TextureView
 * surface events, SurfaceView holder events and GL render state. Each event updates availability
 * flags and then reconfigures.
 */
public class TextureRender implements SurfaceTexture.OnFrameAvailableListener, TextureView.SurfaceTextureListener, SurfaceHolder.Callback,
        GLThreadManager.StateListener{

    static {
        // The native library must load before nativeInit runs. Both happen once per class load,
        // before any instance can call nativeSetup.
        System.loadLibrary("lb_android_codec");
        nativeInit();
    }
    protected static final String TAG = "TextureRender";
    private long mNativeRenderPtr;
    protected WeakReference<CodecInstance> encoderReference = new WeakReference<CodecInstance>(null);
    protected SurfaceTexture mSourceTexture;
    protected Surface mSourceSurface;
    protected SurfaceTextureParameters mSourceParameters = new SurfaceTextureParameters();
    protected GLThreadManager mGLThreadManager;
    protected RequestCollector mRequestCollector;


    /**
     * Tri-state render flag: -1 means not yet reported, 0 means stopped, 1 means rendering. The -1
     * start lets the first state change from the GL thread always reach the listener, even when it
     * reports false.
     */
    protected int mRendering = -1;

    private TextureView.SurfaceTextureListener mSurfaceTextureListener;
    protected TextureRenderListener mTextureRenderListener;
    private NV21DataListener mNv21DataListener;
    private EncodedBufferListener encodedBufferListener;
    private ExecutorService encodedBufferExecutor;
    /**
     * When set, a frame watchdog thread that each incoming frame re-arms.
     */
    private FrameMonitor frameMonitor;//帧监听

    private SurfaceCallback mSurfaceCallback;

    /**
     * Used only in direct mode. It registers the holder's surface with native code when the
     * surface is created and unregisters it on destroy, so native code never keeps a destroyed
     * surface.
     */
    private SurfaceHolder.Callback directSurfaceCallback=new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSourceSurface = holder.getSurface();
            nativeSetup(mSourceSurface);
            if (mSurfaceCallback != null) {
                mSurfaceCallback.onSurfaceAvailable(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            nativeRelease();
            if (mSurfaceCallback != null) {
                mSurfaceCallback.onSurfaceDestroyed(holder);
            }
        }
    };

    private SurfaceHolder mSurfaceHolder;

    /**
     * All views are held weakly, so this renderer does not keep a discarded view alive. Every use
     * goes through get() and checks for null.
     */
    protected volatile WeakReference<TextureView> mTextureView = new WeakReference<TextureView>(null);
    protected TextureViewRequest mTextureViewRequest;
    protected boolean mTextureViewEnable = true;
    private boolean mTextureViewAvailable = false;
    protected WeakReference<AdaptiveRenderView> mRenderView=new WeakReference<>(null);

    protected WeakReference<SurfaceView> mSurfaceView = new WeakReference<SurfaceView>(null);
    protected SurfaceViewRequest mSurfaceViewRequest;
    private boolean mSurfaceViewAvailable = false;
    /**
     * True only after the SurfaceHolder constructor. It turns setBufferSize and configure into
     * no-ops, because no GL thread or source texture exists in that mode.
     */
    private boolean directRender;


    /**
     * A width or height of zero means no RGB readback is requested. configure() treats either zero
     * the same as a missing listener.
     */
    protected Size mRGBBufferSize=new Size(0,0);
    protected long mRGBMinimumTimeInterval=0;
    protected volatile RGBBufferRequest mRGBBufferRequest;
    protected RGBBufferListener mRGBBufferListener;
    /**
     * Scratch arrays reused for every NV21 callback. They are resized only in
     * setRGBBufferListener, under dataMonitor.
     */
    private byte[] nv21Data =new byte[0];
    private byte[] rgbaData =new byte[0];

    /**
     * Reused Y and chroma planes for updateYUVData. They are reallocated only when the frame size
     * changes.
     */
    private ByteBuffer yByteBuffer;
    private ByteBuffer uvByteBuffer;

    /**
     * Guards the RGB and NV21 listeners and their scratch arrays. The GL-side callback and the
     * setters can therefore not swap a listener or resize an array in the middle of a conversion.
     */
    private final Object dataMonitor = new Object();


    public TextureRender() {
        // Creates the SurfaceTexture against texture name 0 and detaches it at once, so a GL
        // context on another thread can attach it later. GLThreadManager receives this texture.
        this.mSourceTexture = new SurfaceTexture(0);
        mSourceTexture.detachFromGLContext();
        this.mSourceTexture.setOnFrameAvailableListener(this);
        // The Surface wrapping the texture is what the producer writes into. It is passed to
        // native code here, so native output lands in this texture.
        this.mSourceSurface = new Surface(this.mSourceTexture);/*surface 创建时已经注册到 native了*/
        nativeSetup(this.mSourceSurface);
        mGLThreadManager = new GLThreadManager(mSourceTexture, mSourceParameters, this);
        mGLThreadManager.start();
        // Blocks until the GL thread is running. Later calls such as configure() can then rely on
        // the GL thread being ready as soon as the constructor returns.
        mGLThreadManager.waitUntilStarted();
    }

    public TextureRender(SurfaceHolder surfaceHolder, SurfaceCallback surfaceCallback) {
        this.mSurfaceHolder = surfaceHolder;
        // The callback is added before checking isValid. A surface created after this point is
        // therefore still caught by directSurfaceCallback, and one that already exists is set up
        // immediately below.
        mSurfaceHolder.addCallback(directSurfaceCallback);
        mSurfaceCallback = surfaceCallback;
        if (mSurfaceHolder.getSurface().isValid()) {
            mSourceSurface = mSurfaceHolder.getSurface();
            nativeSetup(mSourceSurface);
            if (mSurfaceCallback != null) {
                mSurfaceCallback.onSurfaceAvailable(mSurfaceHolder);
            }
        }
        directRender = true;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        // Setting the same holder again returns early, which prevents adding the callback twice.
        if (mSurfaceHolder == surfaceHolder) {
            return;
        }
        // Detaches the old holder first, so its surface events can no longer call nativeSetup or
        // nativeRelease on this instance.
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(directSurfaceCallback);
        }
        mSurfaceHolder = surfaceHolder;
        mSurfaceHolder.addCallback(directSurfaceCallback);
        if (mSurfaceHolder.getSurface().isValid()) {
            mSourceSurface = mSurfaceHolder.getSurface();
            nativeSetup(mSourceSurface);
            if (mSurfaceCallback != null) {
                mSurfaceCallback.onSurfaceAvailable(mSurfaceHolder);
            }
        }
    }

    /**
     * Teardown order matters here. The frame monitor and encoder executor stop first, then the GL
     * thread quits. Native code is released only after that, and the source surface and texture
     * are freed last. This way nothing draws from or writes to objects that are already gone.
     */
    public void release(){
        stopFrameMonitor();
        if (encodedBufferExecutor != null) {
            encodedBufferExecutor.shutdownNow();
            encodedBufferExecutor = null;
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(directSurfaceCallback);
        }
        if (mGLThreadManager != null) {
            mGLThreadManager.quit();
            mGLThreadManager = null;
        }
        nativeRelease();
        if (mSourceSurface != null) {
            // A surface taken from a SurfaceHolder belongs to that holder and is not released
            // here. Only the surface this class created around its own texture is released.
            if (mSurfaceHolder == null) mSourceSurface.release();
            mSourceSurface = null;
        }
        if (mSourceTexture != null) {
            mSourceTexture.release();
            mSourceTexture = null;
        }
        // Released last, after the GL thread that used its requests has quit.
        if (mRequestCollector != null) {
            mRequestCollector.release();
            mRequestCollector = null;
        }
    }
    public long getNativeRenderPtr(){
        return mNativeRenderPtr;
    }
    private static native void nativeInit();
    private native void nativeSetup(Surface mSourceSurface);
    private native void nativeRelease();
    public Surface getSurface(){
        return this.mSourceSurface;
    }
    public void setBufferSize(int width, int height){
        // Direct mode has no texture or GL pipeline to resize, so size changes are ignored there.
        if (directRender) return;
        Size oldSize=mSourceParameters.getBufferSize();
        // An unchanged size returns early, so repeated calls from updateYUVData with the same
        // dimensions do not rebuild the pipeline.
        if (width==oldSize.getWidth() && height==oldSize.getHeight()) return;
        mSourceParameters.setBufferSize(width, height);
        // The parameters are updated before configure(), because configure sizes the crop request
        // from getBufferWidth() and getBufferHeight().
        configure();
        mSourceTexture.setDefaultBufferSize(width, height);
        if(mTextureRenderListener!=null) {
            mTextureRenderListener.onBufferSizeChanged(this, width, height);
        }
        // Lets an attached AdaptiveRenderView match its layout to the new buffer size.
        if (mRenderView.get()!=null) mRenderView.get().adjustRenderViewSize(width, height);
    }
    private PercentRectF mPercentRectF =new PercentRectF();
    /**
     * Converts the crop size into fractions of the part of the buffer that is visible in the
     * display view. It then reports those fractions to mPercentRenderListener. It does nothing
     * without a crop request or a display request.
     */
    private void notifyCropPercent(){
        if (mCropBufferRequest==null) return;
        RequestHolder holder=null;
        if (mTextureViewRequest!=null) holder = mTextureViewRequest;
        // When both a TextureView and a SurfaceView are configured, the SurfaceView size wins,
        // because it is assigned last.
        if (mSurfaceViewRequest!=null) holder=mSurfaceViewRequest;
        if (holder==null) return;

        int bufferWidth=getBufferWidth();
        int bufferHeight=getBufferHeight();
        Size cropSize=mCropBufferRequest.getExtraSize();
        Size showSize=holder.getSize();
        // A size below zero skips the update and leaves mPercentRectF as it was.
        if (showSize.getWidth()<0 || showSize.getHeight()<0) return;
        float whPercent=bufferWidth * 1f /showSize.getWidth();
        float hwPercent=bufferHeight * 1f /showSize.getHeight();
        //最优比例，裁切上下或者左右各多少大小
        int leftOffset,topOffset;
        int fitWidth=bufferWidth;
        int fitHeight=bufferHeight;

        // Centers the crop in the full buffer. For example, a 1920x1080 buffer with a 640x480 crop
        // gives leftOffset 640 and topOffset 300.
        leftOffset=(bufferWidth-cropSize.getWidth())/2;
        topOffset=(bufferHeight-cropSize.getHeight())/2;

        // Corrects only when the buffer and view aspect ratios differ by more than 0.1. For a
        // 1000x1000 view, whPercent is 1.92 and hwPercent is 1.08, so fitWidth becomes 1080 and
        // leftOffset becomes 640-420=220, while the top is unchanged.
        if (Math.abs(whPercent-hwPercent)>0.1){
            if (whPercent>hwPercent){
                fitWidth=(int)(showSize.getWidth()*hwPercent);
                int tempLeft=(bufferWidth-fitWidth)/2;
                leftOffset-=tempLeft;
            }else{
                fitHeight=(int)(showSize.getHeight()*whPercent);
                int tempTop=(bufferHeight-fitHeight)/2;
                topOffset-=tempTop;
            }
        }
        // Continuing the example, the result is about left 0.204, top 0.278, width 0.593 and
        // height 0.444, all relative to the 1080x1080 visible area.
        mPercentRectF=new PercentRectF(leftOffset*1f/fitWidth,
                topOffset*1f/fitHeight,
                cropSize.getWidth()*1f/fitWidth,
                cropSize.getHeight()*1f/fitHeight);
        // Clamps the origin to at least 0 and the extent to at most 1. A crop larger than the
        // visible area therefore reports a full span instead of a value out of range.
        mPercentRectF.leftPercent=Math.max(mPercentRectF.leftPercent,0);
        mPercentRectF.topPercent=Math.max(mPercentRectF.topPercent,0);
        mPercentRectF.widthPercent=Math.min(mPercentRectF.widthPercent,1);
        mPercentRectF.heightPercent=Math.min(mPercentRectF.heightPercent,1);
        if (mPercentRenderListener!=null)
            mPercentRenderListener.onPercentChanged(this,bufferWidth,bufferHeight, mPercentRectF);
    }
    public int getBufferWidth(){
        return mSourceParameters.getBufferSize().getWidth();
    }
    public int getBufferHeight(){
        return mSourceParameters.getBufferSize().getHeight();
    }
    public boolean isRendering() {
        return mRendering == 1;
    }
    private void setRendering(boolean state) {
        // Returns early only when the state is unchanged and has been reported before. While
        // mRendering is -1, both true and false pass through and notify the listener.
        if (state == (mRendering == 1) && mRendering != -1)
            return;
        mRendering = state ? 1 : 0;
        if (mTextureRenderListener != null) {
            mTextureRenderListener.onRenderStateChanged(this, state);
        }
    }
    public void setRenderEnable(boolean enable) {
        // Saved, so a display request built later by configure() keeps the same enable state. It
        // is also applied at once to any current TextureView request.
        mTextureViewEnable = enable;
        if (mTextureViewRequest != null) {
            mTextureViewRequest.setEnable(enable);
        }
    }
    public void setRenderYUV(boolean renderYuv){
        // Reconfigures only on an actual change, and only while the GL thread exists. After
        // release() this does nothing.
        if (mGLThreadManager!=null && mGLThreadManager.isRenderYuv()!=renderYuv){
            mGLThreadManager.setRenderYuv(renderYuv);
            configure();
        }
    }
    public void updateYUVData(final byte[] data, final int width, final int height) {
        Size size=mSourceParameters.getBufferSize();

        if (size.getWidth()!=width || size.getHeight()!=height) setBufferSize(width,height);
        // Expects NV21 layout: a Y plane of width*height bytes followed by interleaved chroma of
        // half that size. For example, 640x480 needs 307200+153600=460800 bytes in data.
        int ySize=width*height;
        int uvSize=ySize/2;
        // Allocates the planes only when their size changes, so frames of a steady size reuse the
        // same buffers.
        if (yByteBuffer==null || yByteBuffer.capacity()!=ySize) yByteBuffer=ByteBuffer.allocate(ySize);
        if (uvByteBuffer==null || uvByteBuffer.capacity()!=uvSize){
            byte[] temp=new byte[uvSize];
            Arrays.fill(temp, (byte)0x80);//UV 默认填充 0x80 (128)
            uvByteBuffer=ByteBuffer.wrap(temp);
        }
        yByteBuffer.clear();
        uvByteBuffer.clear();
        // Each put copies from data and then rewinds to position 0, so the GL thread reads each
        // plane from its start.
        yByteBuffer.put(data,0,ySize).position(0);
        uvByteBuffer.put(data,ySize,uvSize).position(0);
        if (mGLThreadManager!=null) mGLThreadManager.queueNV21NewFrame(new NV21Frame(width, height,yByteBuffer,uvByteBuffer));
    }
    public void setOrientation(int degree, boolean mirror){
        mSourceParameters.setRotation(degree,mirror);
    }
    public void setPreTransformation(int mode, boolean preWay){
        mSourceParameters.setPreTransformation(mode,preWay);
    }
    public void flush() {
        if (mGLThreadManager != null) mGLThreadManager.flush();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Every producer frame pushes the watchdog deadline forward before the frame is queued for
        // drawing.
        if (frameMonitor != null) frameMonitor.reset();
        if (mGLThreadManager != null) mGLThreadManager.queueNewFrame();
    }
    public void startFrameMonitor(FrameMonitor frameMonitor) {
        // Ignores null and the monitor that is already active. A different monitor replaces the
        // old one only after the old thread has fully stopped.
        if (frameMonitor == null || this.frameMonitor == frameMonitor) {
            return;
        }
        stopFrameMonitor();
        this.frameMonitor = frameMonitor;
        this.frameMonitor.start();
    }
    public void stopFrameMonitor() {
        if (frameMonitor != null) {
            frameMonitor.quit();
            try {
                // Waits for the monitor thread to end, so a pending onFameBlock cannot run after
                // this method returns. An interrupt while waiting is rethrown unchecked.
                frameMonitor.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            frameMonitor = null;
        }
    }
    @Override
    public void onRenderStateChanged(GLThreadManager glThreadManager, boolean state) {
        setRendering(state);
    }

    /*配置
     * */
    protected synchronized void configure() {
        // Synchronized, so that overlapping calls from the UI and setter threads each build and
        // install a whole collector in turn. Each call starts from an empty collector and re-adds
        // every active consumer.
        if (directRender || mGLThreadManager == null) return;
        RequestCollector requestCollector=new RequestCollector();
        //RGBBufferRequest & dataListener
        if (mRGBBufferSize.getWidth()==0 || mRGBBufferSize.getHeight()==0 || mRGBBufferListener==null){
            mRGBBufferRequest=null;
        }else{
            mRGBBufferRequest=new RGBBufferRequest(mRGBBufferSize,true);
            mRGBBufferRequest.setMinimumTimeInterval(mRGBMinimumTimeInterval);
            mRGBBufferRequest.setListener(mRGBRequestListener);
            requestCollector.addRequest(mRGBBufferRequest);
        }
        //CROP RGBBufferRequest & dataListener
        if (mCropBufferSize.getWidth()==0 || mCropBufferSize.getHeight()==0
                || mCropDataListener==null || getBufferWidth()==0 || getBufferHeight()==0){
            mCropBufferRequest=null;
        }else{
            // The crop request reads back the full buffer size and carries the crop size as extra
            // size. It is skipped until the buffer size is known, meaning both dimensions are
            // nonzero.
            mCropBufferRequest=new RGBBufferRequest(new Size(getBufferWidth(), getBufferHeight()),true);
            mCropBufferRequest.setMinimumTimeInterval(mCropMinimumTimeInterval);
            mCropBufferRequest.setListener(mCropBufferListener);
            mCropBufferRequest.setExtraSize(mCropBufferSize);
            requestCollector.addRequest(mCropBufferRequest);
        }

        //TextureView Request
        {
            {
                // Display requests are reset to null first, so a view that is gone or unavailable
                // leaves no stale request behind.
                mTextureViewRequest=null;
                TextureView textureView=mTextureView.get();
                if (textureView!=null && mTextureViewAvailable){
                    mTextureViewRequest = new TextureViewRequest();
                    SurfaceTexture showTexture=textureView.getSurfaceTexture();
                    mTextureViewRequest = new TextureViewRequest();
                    Log.i(TAG, this+" configure surfaceTexture->"+showTexture);
                    // Wraps the view's SurfaceTexture in a new Surface on every configure. The
                    // previous collector, together with its requests, is released after the swap
                    // further below.
                    Surface viewSurface=new Surface(showTexture);
                    mTextureViewRequest.setSurface(viewSurface);
                    mTextureViewRequest.setSize(new Size(textureView.getWidth(), textureView.getHeight()));
                    mTextureViewRequest.setEnable(mTextureViewEnable);
                    requestCollector.addRequest(mTextureViewRequest);
                }
            }
            //SurfaceView Request
            {
                mSurfaceViewRequest=null;
                SurfaceView surfaceView=mSurfaceView.get();
                // The SurfaceView request uses the holder's own surface, and only while the holder
                // reports it as created.
                if (surfaceView!=null && mSurfaceViewAvailable){
                    mSurfaceViewRequest = new SurfaceViewRequest();
                    mSurfaceViewRequest.setSurface(surfaceView.getHolder().getSurface());
                    mSurfaceViewRequest.setSize(new Size(surfaceView.getWidth(), surfaceView.getHeight()));
                    mSurfaceViewRequest.setEnable(mTextureViewEnable);
                    requestCollector.addRequest(mSurfaceViewRequest);
                }
            }
        }
        // Runs after the display requests are rebuilt, so the crop fractions use the current view
        // size.
        notifyCropPercent();
        Log.i(TAG, this+" configure setConfigurationAndWait surfaceTextureRenderer->"+mGLThreadManager.getSurfaceTextureRenderer());
        // Needs the GL thread, so configure does nothing after release(). The new collector is
        // installed and waited on before the old one is released, so the GL thread never holds
        // freed requests.
        mGLThreadManager.setConfigurationAndWait(requestCollector.getAllRequests(),requestCollector);
        if (mRequestCollector != null) {
            mRequestCollector.release();
        }
        mRequestCollector = requestCollector;
    }
    public void setTextureView(TextureView textureView) {
        Log.i(TAG, this + "  setTextureView->"+textureView);
        // Setting the same view again is ignored. Calling it twice would otherwise record this
        // object as the saved listener and forward callbacks to itself.
        if (textureView == mTextureView.get()) {
            return;
        }
        if (mTextureView.get() != null) {
            // Gives the previous view back the listener it had before this renderer took over.
            mTextureView.get().setSurfaceTextureListener(mSurfaceTextureListener);
        }
        if (textureView != null) {
            // Keeps the view's existing listener, so each TextureView callback below can be
            // forwarded to it after this renderer has handled it.
            mSurfaceTextureListener = textureView.getSurfaceTextureListener();
            textureView.setSurfaceTextureListener(this);
        }
        mTextureView = new WeakReference<TextureView>(textureView);
        // A view that is already available gets a display request immediately. Otherwise the
        // request appears when onSurfaceTextureAvailable fires.
        mTextureViewAvailable = textureView != null && textureView.isAvailable();
        configure();
    }
    public void setRenderView(AdaptiveRenderView renderView){
        if (renderView==null) return;
        setTextureView(renderView.getTextureView());
        // Sizes the render view from the current buffer before it is stored, so it is already laid
        // out correctly before the next size change.
        renderView.adjustRenderViewSize(getBufferWidth(),getBufferHeight());
        mRenderView = new WeakReference<AdaptiveRenderView>(renderView);
    }
    public void setSurfaceView(SurfaceView surfaceView) {
        if (surfaceView == mSurfaceView.get()) {
            return;
        }
        // Clears the z-order flag on the old SurfaceView and removes this renderer from its holder
        // callbacks.
        if (mSurfaceView.get() != null) {
            mSurfaceView.get().setZOrderOnTop(false);
            mSurfaceView.get().getHolder().removeCallback(this);
        }
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(this);
        }
        mSurfaceView = new WeakReference<SurfaceView>(surfaceView);
        // The SurfaceView counts as available only when it is non-null and its holder surface is
        // valid.
        mSurfaceViewAvailable = !(surfaceView == null || !surfaceView.getHolder().getSurface().isValid());
        configure();
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceViewAvailable = true;
        configure();
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only resizes when a SurfaceView request already exists. Before the surface is created,
        // surfaceCreated triggers configure instead.
        if (mSurfaceViewRequest != null) {
            mSurfaceViewRequest.setSize(new Size(width, height));
            configure();
        }
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceViewAvailable = false;
        configure();
    }
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.mSurfaceTextureListener = surfaceTextureListener;
    }
    public void setRenderListener(TextureRenderListener textureRenderListener) {
        this.mTextureRenderListener = textureRenderListener;
    }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable: " + mTextureView.get());
        mTextureViewAvailable = true;
        configure();
        // Forwards only to a listener other than this object, which prevents infinite recursion.
        if (mSurfaceTextureListener != this && mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }
    }
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Updates the size in place without reconfiguring, and only when a TextureView request
        // exists.
        if (mTextureViewRequest != null) {
            mTextureViewRequest.setSize(new Size(width, height));
        }
        if (mSurfaceTextureListener != this && mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
        }
    }
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onSurfaceTextureDestroyed: " + mTextureView.get());
        mTextureViewAvailable = false;
        // The saved listener is told about the destroy before configure() removes the display
        // request.
        if (mSurfaceTextureListener != this && mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureDestroyed(surfaceTexture);
        }
        configure();
        // Returning true tells the TextureView it may release the SurfaceTexture after this
        // callback.
        return true;
    }
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (mSurfaceTextureListener != this && mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureUpdated(surfaceTexture);
        }
    }
    /*看仔细了！此处通过 RGBBufferListener 包装得到 NV21DataListener*/
    public void setNV21DataListener(int width, int height, long minimumTimeInterval, NV21DataListener nv21DataListener) {
        // The NV21 listener is stored first, because setRGBBufferListener checks it to decide
        // whether to size the NV21 and RGBA scratch arrays.
        synchronized (dataMonitor){
            mNv21DataListener = nv21DataListener;
        }
        setRGBBufferListener(width, height, minimumTimeInterval, wrapRgbBufferListener);
    }

    public void setRGBBufferListener(int width, int height, long minimumTimeInterval, RGBBufferListener rgbBufferListener) {
        // Negative intervals are treated as 0. A null listener forces the size to 0x0, so
        // configure() drops the RGB request.
        if (minimumTimeInterval<0) minimumTimeInterval=0;
        //没有监听时不再请求 RGB 数据
        if (rgbBufferListener==null){
            width=0;
            height=0;
        }
        Size size=new Size(width,height);
        mRGBMinimumTimeInterval=minimumTimeInterval;
        synchronized (dataMonitor){
            mRGBBufferListener=rgbBufferListener;
            // Sizes the scratch arrays only for the NV21 path. For 640x480 that gives 460800 NV21
            // bytes and 1228800 RGBA bytes.
            if (mNv21DataListener!=null){
                int yDataLen=width*height;
                int nv21DataLen=yDataLen*3/2;
                if (nv21Data.length!=nv21DataLen) nv21Data=new byte[nv21DataLen];
                int rgbaDataLen=yDataLen*4;
                if (rgbaData.length!=rgbaDataLen) rgbaData=new byte[rgbaDataLen];
            }
        }
        // When the size is unchanged, only the live request's interval is updated. A new size goes
        // through configure() to rebuild the request.
        if (size.equals(mRGBBufferSize)){
            if (mRGBBufferRequest!=null){
                mRGBBufferRequest.setMinimumTimeInterval(minimumTimeInterval);
            }
        }else{
            mRGBBufferSize=size;
            configure();
        }
    }

    private final RGBBufferListener wrapRgbBufferListener=new RGBBufferListener() {
        @Override
        public void onRGBBuffer(TextureRender render, ByteBuffer byteBuffer, int width, int height) {
            // Converts only when the readback holds at least a full RGBA frame for the sizes set
            // earlier. The buffer is rewound so that copying starts at byte 0. The NV21 array
            // passed on is the shared scratch array, which the next frame overwrites.
            if (mNv21DataListener != null && rgbaData.length <= byteBuffer.limit()){
                byteBuffer.rewind();
                byteBuffer.get(rgbaData);
                Utils.RgbaToNV21(rgbaData, nv21Data, width, height);
                mNv21DataListener.onNV21Data(render, nv21Data, width, height);
            }
        }
    };

    public interface RGBBufferListener{
        void onRGBBuffer(TextureRender render, ByteBuffer byteBuffer, int width, int height);
    }
    public interface PercentRenderListener{
        void onPercentChanged(TextureRender render,int bufferWidth,int bufferHeight,PercentRectF percentRectF);
    }
    public interface NV21DataListener{
        void onNV21Data(TextureRender render, byte[] yuvData, int width, int height);
    }
    /**
     * GL-side callback for the RGB request. It runs the user listener under dataMonitor, so a
     * listener swap in the setters waits until the current frame is delivered.
     */
    private RGBBufferRequest.BufferListener mRGBRequestListener=new RGBBufferRequest.BufferListener() {
        @Override
        public void onBuffer(RGBBufferRequest request, ByteBuffer byteBuffer, int width, int height) {
            synchronized (dataMonitor){
                if (mRGBBufferListener!=null){
                    mRGBBufferListener.onRGBBuffer(TextureRender.this, byteBuffer, width, height);
                }
            }
        }
    };

    public void setThreadTag(String tag){
    }
    /**
     * Copies size bytes out of encodedBuffer on the calling thread, which advances its position by
     * size. The copy is then handed to a single-thread executor, so the listener gets frames in
     * order and from its own array. The listener is read once into a local, so a concurrent setter
     * does not change which listener gets this buffer.
     */
    protected void syncOnEncodedBuffer(final ByteBuffer encodedBuffer, final int size, final long presentationTimeUs, final int flags){
        final EncodedBufferListener listener = encodedBufferListener;
        if (encodedBufferExecutor!=null && listener!=null) {
            byte[] temp = new byte[size];
            encodedBuffer.get(temp);
            ByteBuffer byteBuffer = ByteBuffer.wrap(temp);
            encodedBufferExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onEncodedBuffer(byteBuffer, size, presentationTimeUs, flags);
                }
            });
        }
    }
    public void setEncodedBufferListener(EncodedBufferListener listener){
        this.encodedBufferListener=listener;
        // A null listener shuts the executor down. The first non-null listener creates it. The
        // native side is then told whether to deliver encoded buffers at all.
        if (listener==null && encodedBufferExecutor!=null){
            encodedBufferExecutor.shutdownNow();
            encodedBufferExecutor=null;
        }else if(encodedBufferListener!=null && encodedBufferExecutor==null){
            encodedBufferExecutor=Executors.newSingleThreadExecutor();
        }
        nativeSetEncodedBufferCallBack(this.encodedBufferListener != null);
    }
    public void setNeedFlush(boolean needFlush) {
        mSourceParameters.setNeedFlush(needFlush);
    }
    /**
     * A rectangle whose four values are fractions of a reference width and height.
     * notifyCropPercent fills it with values clamped so the origin is at least 0 and the extent is
     * at most 1.
     */
    public static class PercentRectF{
        public float leftPercent;
        public float topPercent;
        public float widthPercent;
        public float heightPercent;

        public PercentRectF(float leftPercent, float topPercent, float widthPercent, float heightPercent) {
            this.leftPercent = leftPercent;
            this.topPercent = topPercent;
            this.widthPercent = widthPercent;
            this.heightPercent = heightPercent;
        }

        public PercentRectF() {
        }
        /**
         * A null argument resets all four values to 0.
         */
        public void set(PercentRectF percentRectF){
            if (percentRectF==null){
                set(0,0,0,0);
                return;
            }
            set(percentRectF.leftPercent,percentRectF.topPercent,percentRectF.widthPercent,percentRectF.heightPercent);
        }
        public void set(float leftPercent, float topPercent, float widthPercent, float heightPercent) {
            this.leftPercent = leftPercent;
            this.topPercent = topPercent;
            this.widthPercent = widthPercent;
            this.heightPercent = heightPercent;
        }
    }
    public static class CropSize{
        public int left;//整个图像左偏移像素
        public int top;//整个图像上偏移像素
        public int width;//整个图像宽度
        public int height;//整个图像高度

        public CropSize(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        public CropSize() {
        }
    }
    public interface TextureRenderListener{
        //TextureRender buffer宽高改变
        void onBufferSizeChanged(TextureRender textureRender,int width, int height);
        //状态改变
        void onRenderStateChanged(TextureRender textureRender,boolean enable);
    }
    public interface SurfaceCallback {
        void onSurfaceAvailable(SurfaceHolder surfaceHolder);
        void onSurfaceDestroyed(SurfaceHolder surfaceHolder);
    }
    /**
     * Watchdog thread. If no reset arrives within the timeout (3000 ms by default), it calls
     * onFameBlock once on its own looper. It fires again only after the next reset.
     */
    public static abstract class FrameMonitor extends HandlerThread{
        private static final long FRAME_MONITOR_TIMEOUT=3000;
        private Handler handler;
        private long frameMonitorTimeout=FRAME_MONITOR_TIMEOUT;
        private final Runnable monitorRunnable= new Runnable() {
            @Override
            public void run() {
                onFameBlock();
            }
        };

        public FrameMonitor(String name, long timeout) {
            super(name);
            frameMonitorTimeout=timeout;
        }

        public FrameMonitor(long timeout) {
            this("FrameMonitor",timeout);
        }

        public FrameMonitor(String name) {
            this(name,FRAME_MONITOR_TIMEOUT);
        }

        public FrameMonitor() {
            this("FrameMonitor");
        }
        /**
         * Final, so that subclasses cannot skip creating the handler. getLooper() waits until the
         * thread's looper exists, so the first deadline is posted as soon as start returns.
         */
        @Override
        public final void start() {
            super.start();
            handler=new Handler(getLooper());
            handler.postDelayed(monitorRunnable,frameMonitorTimeout);
        }
        /**
         * Cancels the pending deadline and posts a new one. It must only be called after start(),
         * because handler is null until then.
         */
        private void reset(){
            handler.removeCallbacks(monitorRunnable);
            handler.postDelayed(monitorRunnable,frameMonitorTimeout);
        }
        public abstract void onFameBlock();
    }
    public interface EncodedBufferListener{
        void onEncodedBuffer(ByteBuffer encodedBuffer,int size, long presentationTimeUs,int flags);
    }
    private native void nativeSetEncodedBufferCallBack(boolean enable);

    public void setUsbPreviewEnable(boolean enable) {
        nativeSetUsbPreviewEnable(enable);
    }
    private native void nativeSetUsbPreviewEnable(boolean enable);


    /**
     * Kept weakly, so getEncoder() returns null once the codec instance has been collected.
     */
    private void setEncoder(CodecInstance codecInstance){
        this.encoderReference = new WeakReference<CodecInstance>(codecInstance);
    }
    public CodecInstance getEncoder() {
        return encoderReference == null ? null : encoderReference.get();
    }

    /**
     * True when configure() has not yet built a collector (always so in direct mode) or the
     * current collector holds no requests.
     */
    public boolean isConsumerEmpty() {
        return mRequestCollector==null || mRequestCollector.getAllRequests().size()<=0;
    }

    /**
     * Synchronized with configure(), so it never sees mRGBBufferRequest in the middle of a swap.
     * When the request has no handler of its own, it falls back to the GL thread's handler.
     */
    public synchronized Handler getRGBBufferHandler() {
        if (mRGBBufferRequest!=null){
            Handler handler = mRGBBufferRequest.getmHandler();
            if (handler==null) handler = mGLThreadManager.getGLHandler();
            return handler;
        }else{
            return null;
        }
    }
    public void setFlushDelayTime(long flushDelayTime) {
        mSourceParameters.setFlushDelayTime(flushDelayTime);
    }

    private NV21DataListener mCropDataListener;
    private RGBBufferRequest mCropBufferRequest;
    protected Size mCropBufferSize=new Size(0,0);
    protected long mCropMinimumTimeInterval=0;
    private byte[] rawNv21Data=new byte[0];
    private byte[] rawRGBData =new byte[0];
    private final Object cropDataMonitor=new Object();
    /**
     * The listener is stored before the crop buffer setup, because that setup sizes the scratch
     * arrays only when a listener is present.
     */
    public void setCropDataListener(int extraWidth, int extraHeight, long minimumTimeInterval, NV21DataListener nv21DataListener) {
        synchronized (cropDataMonitor){
            mCropDataListener = nv21DataListener;
        }
        setCropBufferListener(extraWidth, extraHeight,minimumTimeInterval);
    }
    private void setCropBufferListener(int extraWidth,int extraHeight,long minimumTimeInterval){
        if (minimumTimeInterval<0) minimumTimeInterval=0;
        Size size=new Size(extraWidth,extraHeight);
        mCropMinimumTimeInterval=minimumTimeInterval;
        synchronized (cropDataMonitor){
            if (mCropDataListener!=null){
                int yDataLen=extraWidth*extraHeight;
                // The NV21 length is computed as Y plus half of Y. For example, a 320x240 crop
                // needs 76800+38400=115200 NV21 bytes and 307200 RGBA bytes.
                int nv21DataLen=yDataLen+yDataLen/2;
                if (rawNv21Data.length!=nv21DataLen) rawNv21Data=new byte[nv21DataLen];
                int rgbaDataLen=yDataLen*4;
                if (rawRGBData.length!=rgbaDataLen) rawRGBData =new byte[rgbaDataLen];
            }
        }
        // A new crop size rebuilds the pipeline through configure(). An unchanged size only
        // updates the live request's interval.
        if (!size.equals(mCropBufferSize)){
            mCropBufferSize =size;
            configure();
        }else{
            if (mCropBufferRequest!=null){
                mCropBufferRequest.setMinimumTimeInterval(mCropMinimumTimeInterval);
            }
        }
    }
    /**
     * Copies only as many bytes as the readback holds, provided they fit in the scratch array.
     * When the readback exactly fills that array, the shared NV21 array is passed on. Otherwise a
     * copy cut to width*height*3/2 bytes is passed, so the listener never gets trailing data sized
     * for a larger crop.
     */
    private RGBBufferListener mWrapRawRgbBufferListener=new RGBBufferListener() {
        @Override
        public void onRGBBuffer(TextureRender render, ByteBuffer byteBuffer, int width, int height) {
            if (mCropDataListener !=null && rawRGBData.length>=byteBuffer.limit()) {
                byteBuffer.rewind();
                byteBuffer.get(rawRGBData,0,byteBuffer.limit());
                Utils.RgbaToNV21(rawRGBData, rawNv21Data, width, height);
                mCropDataListener.onNV21Data(
                        render,
                        rawRGBData.length==byteBuffer.limit()?rawNv21Data:
                                Arrays.copyOf(rawNv21Data,width*height*3/2),
                        width,
                        height
                );
            }
        }
    };
    /**
     * GL-side callback for the crop request. It converts under cropDataMonitor, so
     * setCropBufferListener cannot resize the arrays during a conversion.
     */
    private RGBBufferRequest.BufferListener mCropBufferListener=new RGBBufferRequest.BufferListener() {
        @Override
        public void onBuffer(RGBBufferRequest request, ByteBuffer byteBuffer, int width, int height) {
            synchronized (cropDataMonitor){
                mWrapRawRgbBufferListener.onRGBBuffer(TextureRender.this, byteBuffer, width, height);
            }
        }
    };
    public TextureView getmTextureView() {
        return mTextureView.get();
    }
    /**
     * The TextureView takes precedence when both views are set.
     */
    public View getShowView(){
        if (mTextureView.get()!=null) return mTextureView.get();
        if (mSurfaceView.get()!=null) return mSurfaceView.get();
        return null;
    }
    public void setPercentRenderListener(PercentRenderListener percentRenderListener) {
        mPercentRenderListener=percentRenderListener;
    }
    private PercentRenderListener mPercentRenderListener;

    /**
     * Returns the rectangle filled by the last notifyCropPercent run. It is all zeros until that
     * method has reported once.
     */
    public PercentRectF getCropPercentRectF() {
        return mPercentRectF;
    }

    public SurfaceTexture getmSourceTexture() {
        return mSourceTexture;
    }
}
