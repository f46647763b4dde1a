/*
 * Runs a SurfaceTextureRender on a dedicated GL handler thread and drives it only through queued
 * messages. Callers start the thread, configure it with the target RequestHolders and a
 * RequestCollector, then post frames, flushes and mode changes. Each frame draws into the
 * collector's due targets and re-arms a delayed flush that redraws every target when input goes
 * quiet. Render state changes reach a StateListener: true after a frame and false after a flush.
 * The drop, configured and cleanup flags live inside the handler callback and are touched only on
 * the GL thread.
 */
package com.valrovex.render;

import android.graphics.SurfaceTexture;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecInstance;

import java.util.Collection;

/**
 * A thread that manages a GL context and passes frames from a SurfaceTexture
 * to all of its target surfaces.  This thread sets up an EGL context with the
 * SurfaceTexture as input, and redirects frames from it to any active output
 * surfaces.
 * 
 * 管理GLThread的生命周期
 */
public class GLThreadManager {

    private static final String TAG = "LBGLManager";

    /**
     * Holds every piece of GL state; outside the getters, the fields it holds change only from
     * message handling on the GL thread.
     */
    private final SurfaceTextureRender mTextureRenderer;
    /**
     * Null until the first MSG_NEW_CONFIGURATION is handled; after that it is replaced on each
     * reconfiguration.
     */
    private RequestCollector mRequestCollector;
    
    private final GLHandlerThread mGLHandlerThread;
    private StateListener mListener;

    /**
     * Carries one configuration request to the GL thread together with the latch the caller is
     * blocked on.
     */
    private static class ConfigureHolder {
        public final ConditionVariable condition;
        public final Collection<RequestHolder> surfaces;
        public final RequestCollector collector;
        public ConfigureHolder(ConditionVariable condition,
                           Collection<RequestHolder> surfaces,
                           RequestCollector collector) {
            this.condition = condition;
            this.surfaces = surfaces;
            this.collector = collector;
        }
    }

    /**
     * These codes are also the keys for hasMessages and removeMessages, so they must stay
     * distinct; what -1 is ignored by the handler.
     */
    private static final int MSG_NEW_CONFIGURATION = 1;
    private static final int MSG_NEW_FRAME = 2;
    private static final int MSG_CLEANUP = 3;
    private static final int MSG_DROP_FRAMES = 4;
    private static final int MSG_ALLOW_FRAMES = 5;
    private static final int MSG_FLUSH = 6;
    private static final int MSG_RENDER_WAY = 7;
    private static final int MSG_RENDER_FLAG = 8;

    protected static final long DEFAULT_FLUSH_TIME = 2000;
    private static final long RENDER_FLAG_DELAY_TIME = 1000;
    /**
     * Value of arg1 that marks a flush as coming from flush() rather than from the internal timer.
     */
    private static final int MSG_FLUSH_OUTSIDE_ARG1 = 1; //判断是内部请求flush还是外部


    public GLThreadManager(SurfaceTexture camTexture, SurfaceTextureParameters textureParameters, StateListener listener) {
        mTextureRenderer = new SurfaceTextureRender(camTexture, textureParameters);
        // mGLHandlerCb is already set here because field initializers run before the constructor
        // body, whatever their textual position.
        mGLHandlerThread = new GLHandlerThread(TAG, mGLHandlerCb);
        mListener = listener;
    }

    private final Handler.Callback mGLHandlerCb = new Handler.Callback() {
        /**
         * 是否需要丢帧
         */
        private boolean mDroppingFrames = false;
        private boolean mConfigured = false;
        private boolean mCleanup = false;

        @Override
        public boolean handleMessage(Message msg) {
            // Once MSG_CLEANUP has run, every later message, including those still queued when
            // quit() was called, is swallowed.
            if (mCleanup) {
                return true;
            }
            if (CodecInstance.IsDebugMode()) {
                Log.i(TAG, GLThreadManager.this.toString() +
                        "handleMessage -> " + msg);
            }
            try {
                switch (msg.what) {
                    case -1:
                        break;
                    case MSG_NEW_CONFIGURATION: //创建EGL环境
                        if (CodecInstance.IsDebugMode())
                        Log.i(TAG, "handleMessage: MSG_NEW_CONFIGURATION " + this);
                        ConfigureHolder configure = (ConfigureHolder) msg.obj;
                        /*
                        重新配置时，先清除上一个EGL上下文中的旧对象，
                        再按新的配置和表面建立
                         */
                        mTextureRenderer.cleanup();
                        mTextureRenderer.configure(configure.surfaces);
                        
                        mRequestCollector = configure.collector;
                        // The caller of setConfigurationAndWait resumes here, before the initial
                        // draw below has run.
                        configure.condition.open();
                        mConfigured = true;
                        // Marking every holder as flushed makes this draw reach all targets once,
                        // regardless of their minimum intervals.
                        mRequestCollector.setFlush(); //重新配置，直接往所有的输出源都画下
                        mTextureRenderer.drawIntoSurfaces(mRequestCollector);
                        break;
                    case MSG_NEW_FRAME:  //处理帧请求
                        if (CodecInstance.IsDebugMode())
                        Log.i(TAG, "handleMessage: MSG_NEW_FRAME" + this);
                        if (mDroppingFrames) {
                            Log.w(TAG, "Ignoring frame.");
                            break;
                        } else if (!mConfigured) {
                            /*
                             GL 线程会立即处理消息队列，但配置可能没有完成，
                             这里只记录日志。
                             */
                            Log.e(TAG, "Dropping frame, EGL context not configured!");
                        }
                        activeRenderFlag();
                        mTextureRenderer.drawIntoSurfaces(mRequestCollector, (NV21Frame)msg.obj);
                        // Each frame pushes the flush back by the configured delay (2000 ms by
                        // default), so a flush runs only after frames stop arriving.
                        mGLHandlerThread.timerMessage(MSG_FLUSH, mTextureRenderer.getParameters().getFlushDelayTime());
                        setRendering(true);
                        break;
                    case MSG_CLEANUP: //清理，由quit()发送
                        if (CodecInstance.IsDebugMode())
                        Log.i(TAG, "handleMessage: MSG_CLEANUP" + this);
                        mTextureRenderer.cleanup();
                        mCleanup = true;
                        mConfigured = false;
                        break;
                    case MSG_DROP_FRAMES: //忽略新的帧
                        mDroppingFrames = true;
                        break;
                    case MSG_ALLOW_FRAMES: //允许GL绘制
                        mDroppingFrames = false;
                        break;
                    case MSG_FLUSH:  //flush图像，确保画面在完全闲置时可以正常显示内容
                        if (CodecInstance.IsDebugMode())
                        Log.i(TAG, "handleMessage: MSG_FLUSH" + this);
                        if (!mConfigured) {
                            Log.e(TAG, "Dropping frame, EGL context not configured!");
                        }
                        // Skipped when not configured or when setFlushDelayTime got a value below
                        // 500 ms, but setRendering(false) below still fires.
                        if (mConfigured && mTextureRenderer.getParameters().isNeedFlush()) {
                            mRequestCollector.setFlush(); //直接往所有的输出源都画下
                            // Must run before drawing so the renderer sees the flag for this
                            // flush; an external flush sets it and any other arg1 clears it.
                            handleRenderFlag(msg.arg1);
                            mTextureRenderer.drawIntoSurfaces(mRequestCollector);
                        }
                        setRendering(false);
                        break;
                    case MSG_RENDER_WAY:  //设置是否渲染YUV
                        // msg.obj is the Boolean boxed by setRenderYuv, unboxed here.
                        mTextureRenderer.setRenderYuv((boolean)msg.obj);
                        break;
                    case MSG_RENDER_FLAG: //设置渲染标志
                        mTextureRenderer.renderFlag = true;
                        break;
                    default:
                        Log.e(TAG, "Unhandled message " + msg.what +
                                " on GLThread.");
                        break;
                }
            } catch (Exception e) {
                Log.e(TAG, "Received exception on GL render thread: " + this, e);
            }
            return true;
        }


        private void handleRenderFlag(int exception) {
            if (CameraInstance.is4418Platform()) {
                mTextureRenderer.renderFlag = exception == MSG_FLUSH_OUTSIDE_ARG1; //1-外部请求的flush
            }
        }
    };



    /**
     * When CameraInstance.is4418Platform() is true, schedules MSG_RENDER_FLAG 1000 ms ahead unless
     * the flag is already set or one is pending. So renderFlag turns true about a second after
     * frames start, and an internal flush clears it again.
     */
    private void activeRenderFlag() {
        if (!CameraInstance.is4418Platform())
            return;
        if (!mTextureRenderer.renderFlag &&
                !mGLHandlerThread.getHandler().hasMessages(MSG_RENDER_FLAG)) {
            mGLHandlerThread.getHandler().sendEmptyMessageDelayed(MSG_RENDER_FLAG, RENDER_FLAG_DELAY_TIME);
        }
    }

    /**
     * Start the thread.
     */
    public void start() {
        mGLHandlerThread.start();
    }

    /**
     * 等待thread开始
     * 1.开启线程时需要调用这个方法确保线程确实启动
     */
    public void waitUntilStarted() {
        mGLHandlerThread.waitUntilStarted();
    }

    //thread退出
    public void quit() {
        Handler handler = mGLHandlerThread.getHandler();
        // Placed at the front so cleanup runs before any queued frame; quitSafely then lets the
        // rest drain, and the mCleanup check ignores it.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_CLEANUP));
        mGLHandlerThread.quitSafely();
        try {
            // Blocks until the GL thread exits, so the renderer is released when quit() returns
            // unless the wait is interrupted.
            mGLHandlerThread.join();
        } catch (InterruptedException e) {
            Log.e(TAG, String.format("Thread %s (%d) interrupted while quitting.",
                    mGLHandlerThread.getName(), mGLHandlerThread.getId()));
        }
    }

    //队列中已有未处理的MSG_NEW_FRAME时丢帧
    public void queueNewFrame() {
        Handler handler = mGLHandlerThread.getHandler();
        // At most one MSG_NEW_FRAME is ever queued; a frame arriving while one is pending is
        // dropped, not merged.
        if (!handler.hasMessages(MSG_NEW_FRAME)) {
            handler.sendMessage(handler.obtainMessage(MSG_NEW_FRAME));
        } else {
            Log.e(TAG, "GLThread dropping frame.  Not consuming frames quickly enough!");
        }
    }

    /**
     * MSG_NEW_FRAME
     * NV21格式
     * @param f NV21帧
     */
    public void queueNV21NewFrame(NV21Frame f) {
        Handler handler = mGLHandlerThread.getHandler();
        if (!handler.hasMessages(MSG_NEW_FRAME)) {
            handler.sendMessage(handler.obtainMessage(MSG_NEW_FRAME, f));
        } else {
            Log.e(TAG, "GLThread dropping frame.  Not consuming frames quickly enough!");
        }
    }

    /**
     * Start GL configuration with the current set of target surfaces, and wait for completion.
     * 设置资源配置，并且等待其结束
     *
     * @param surfaces A collection of {@link RequestHolder RequestHolders} to render to.
     */
    public void setConfigurationAndWait(Collection<RequestHolder> surfaces,
                                        RequestCollector collector) {
        Handler handler = mGLHandlerThread.getHandler();
        // Starts closed so block() below waits until the GL thread opens it after configuring.
        ConditionVariable condition = new ConditionVariable(/*closed*/false);
        ConfigureHolder configure = new ConfigureHolder(condition, surfaces, collector);
        // 每次设置资源配置，需要重新配置EGL surface
        handler.sendMessage(handler.obtainMessage(MSG_NEW_CONFIGURATION, 0, 0, configure));
        // Must not be called from the GL thread: it would wait on a message that only this same
        // thread can handle.
        condition.block();
    }

    /**
     * 获取渲染器当前的SurfaceTexture
     *
     * @return The SurfaceTexture.
     */
    public SurfaceTexture getCurrentSurfaceTexture() {
        return mTextureRenderer.getSurfaceTexture();
    }

    /**
     * 忽略新的帧
     */
    public void ignoreNewFrames() {
        mGLHandlerThread.getHandler().sendEmptyMessage(MSG_DROP_FRAMES);
    }

    /**
     * 等待GL 线程处理完全部消息
     */
    public void waitUntilIdle() {
        mGLHandlerThread.waitUntilIdle();
    }

    /**
     * 允许GL MSG_DROP_FRAMES 绘制
     */
    public void allowNewFrames() {
        mGLHandlerThread.getHandler().sendEmptyMessage(MSG_ALLOW_FRAMES);
    }

    public void flush() {
        //移除尚未处理的flush，再发送外部请求的flush
        mGLHandlerThread.getHandler().removeMessages(MSG_FLUSH);
        mGLHandlerThread.getHandler().sendMessage(mGLHandlerThread.getHandler().obtainMessage(MSG_FLUSH, MSG_FLUSH_OUTSIDE_ARG1, 0));
    }

    /**
     * Called on the GL thread, so the listener runs there and should return quickly.
     */
    protected void setRendering(boolean isRending) {
        if (mListener != null) {
            mListener.onRenderStateChanged(this, isRending);
        }
    }

    public Handler getGLHandler() {
        return mGLHandlerThread.getHandler();
    }

    /**
     * 设置是否渲染YUV
     * @param status true-渲染YUV
     */
    public void setRenderYuv(boolean status) {
        Handler handler = mGLHandlerThread.getHandler();
        handler.sendMessage(handler.obtainMessage(MSG_RENDER_WAY, status));
    }

    /**
     * Reads the renderer directly, so a setRenderYuv still waiting in the queue is not reflected
     * yet.
     */
    public boolean isRenderYuv() {
        return mTextureRenderer.isRenderYuv();
    }

    public interface StateListener {
        void onRenderStateChanged(GLThreadManager glThreadManager, boolean isRendering);
    }

    @Override
    public String toString() {
        return "GLThreadManager{" +
                "mTextureRenderer=" + mTextureRenderer +
                '}';
    }

    public SurfaceTextureRender getSurfaceTextureRenderer() {
        return mTextureRenderer;
    }
}
