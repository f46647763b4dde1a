/*
 * Renders a SurfaceTexture's frames with OpenGL ES into a set of outputs: an EGL window surface
 * for each request that carries a Surface, and an off-screen pbuffer, read back into a byte
 * buffer, for each request without one. configure must run first: it sorts the requests into two
 * holder lists, creates the EGL display, context and surfaces, makes one surface current and
 * builds the Drawer. Each drawIntoSurfaces call updates the drawer's frame and asks the
 * RequestCollector which requests want this frame. It then draws into each matching surface and
 * reports the outputs back. cleanup releases the drawer's GL state, then the EGL objects, then the
 * holders.
 */
package com.valrovex.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SurfaceTextureRender {

    /**
     * Fixed once at class load from CameraInstance's reported value: anything below 0x30000 gives
     * 2, anything else gives 3, and the result becomes the client version of the created context.
     */
    private static final int GLES_VERSION = (CameraInstance.getReqGlEsVersion() < 0x30000 ? 2 : 3);
    private static final int EGL_COLOR_BITLENGTH = 8;
    /**
     * Raw EGL attribute id, requested with value 1 in the config attributes of
     * configureEGLContext.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    /**
     * Bytes per pixel in mPBufferPixels, which is sized for RGBA read-back.
     */
    private static final int RGBA_BUFFER_PIXEL_BYTES = 4;
    private final String TAG = getClass().getSimpleName();
    private EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig mConfigs;
    /**
     * Holders for requests that carry a Surface; each gets an EGL window surface and is presented
     * with a buffer swap.
     */
    private final List<EGLSurfaceHolder> displaySurfaceHolders = new ArrayList<>();
    /**
     * Holders for requests with a null Surface; each gets a pbuffer at its request size, and its
     * pixels are read back after drawing.
     */
    private final List<EGLSurfaceHolder> bufferSurfaceHolders = new ArrayList<>();
    private final SurfaceTextureParameters mSurfaceTextureParameters;
    private final SurfaceTexture mSurfaceTexture;
    private Drawer mDrawer;
    /**
     * Only read in configure, where its negation goes into the DrawerParameter, so it must be set
     * before configure to affect the drawer.
     */
    private boolean renderYuv = false;
    /**
     * One direct buffer shared by every pbuffer read-back and sized for the largest pbuffer; it is
     * cleared before each read, so its contents are replaced on the next read.
     */
    private ByteBuffer mPBufferPixels;
    /**
     * Checked for each output on every draw; when false, window surfaces are only cleared and
     * swapped, and pbuffer requests get no draw, read or onFrameBuffer call.
     */
    protected volatile boolean renderFlag = true;

    public SurfaceTextureRender(SurfaceTexture mSurfaceTexture, SurfaceTextureParameters parameters) {
        this.mSurfaceTexture = mSurfaceTexture;
        this.mSurfaceTextureParameters = parameters;
    }

    public SurfaceTextureParameters getParameters() {
        return mSurfaceTextureParameters;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    /**
     * Needs mEGLDisplay and mConfigs from configureEGLContext; an EGL error on any holder throws,
     * and surfaces already created for earlier holders are kept.
     */
    private void configureEGLOutputSurfaces(Collection<EGLSurfaceHolder> holders) {
        if (holders == null || holders.size() == 0) {
            throw new IllegalStateException("No Surfaces were provided to draw to");
        }
        int[] attribs = new int[]{
                EGL14.EGL_NONE
        };
        for (EGLSurfaceHolder holder : holders) {
            EGLSurface windowSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, mConfigs, holder.surface, attribs, 0);
            checkEglError("eglCreateWindowSurface");
            holder.eglSurface = windowSurface;
        }
    }

    /**
     * Creates a EGL context
     */
    private void configureEGLContext() {
        mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new IllegalStateException("No EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(mEGLDisplay,
                version, 0, version, 1)) {
            throw new IllegalStateException("Cannot initialize EGL14");
        }
        // One config must be ES2-renderable with 8-bit RGB and support both window and pbuffer
        // surfaces, so it serves both holder lists.
        int[] attribList = {
                EGL14.EGL_RED_SIZE, EGL_COLOR_BITLENGTH,
                EGL14.EGL_GREEN_SIZE, EGL_COLOR_BITLENGTH,
                EGL14.EGL_BLUE_SIZE, EGL_COLOR_BITLENGTH,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // At most one config is asked for; configs[0] is then used for the context and for every
        // surface.
        EGL14.eglChooseConfig(mEGLDisplay, attribList, 0, configs, 0, configs.length, numConfigs, 0);
        checkEglError("eglCreateContext RGB888+recordable ES2");

        mConfigs = configs[0];
        int[] attrib_list = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, GLES_VERSION,
                EGL14.EGL_NONE
        };
        // The context is not shared with another context, and its client version comes from
        // GLES_VERSION.
        mEGLContext = EGL14.eglCreateContext(mEGLDisplay, mConfigs, EGL14.EGL_NO_CONTEXT, attrib_list, 0);
        checkEglError("eglCreateContext");
        if (mEGLContext == EGL14.EGL_NO_CONTEXT) {
            throw new IllegalStateException("No EGLContext could be made");
        }
    }

    /**
     * Creates one pbuffer per holder and sizes mPBufferPixels by the largest area, e.g. 640x480
     * and 1280x720 requests give max(307200, 921600) = 921600 pixels, so 3686400 bytes.
     */
    private void configureEGLPbufferSurface(List<EGLSurfaceHolder> surfaceHolders) {
        int maxSize = 0;
        for (EGLSurfaceHolder holder : surfaceHolders) {
            Size eglSize = holder.request.getSize();
            int width = eglSize.getWidth();
            int height = eglSize.getHeight();
            int[] surfaceAttribs = {
                    EGL14.EGL_WIDTH, width,
                    EGL14.EGL_HEIGHT, height,
                    EGL14.EGL_NONE
            };
            maxSize = Math.max(width * height, maxSize);
            EGLSurface eglPBufferSurface = EGL14.eglCreatePbufferSurface(mEGLDisplay, mConfigs, surfaceAttribs, 0);
            checkEglError("eglCreatePbufferSurface");
            holder.eglSurface = eglPBufferSurface;
        }
        mPBufferPixels = ByteBuffer.allocateDirect(maxSize * RGBA_BUFFER_PIXEL_BYTES).order(ByteOrder.nativeOrder());
    }

    private void makeCurrent(EGLSurface eglSurface) {
        EGL14.eglMakeCurrent(mEGLDisplay, eglSurface, eglSurface, mEGLContext);
        checkEglError("makeCurrent");
    }

    /**
     * Pairs a request with its Surface, which is null for pbuffer outputs, and the EGL surface
     * created for it.
     */
    private class EGLSurfaceHolder {
        Surface surface;
        EGLSurface eglSurface;
        RequestHolder request;
    }

    /**
     * Null or empty input only logs and returns, so mDrawer stays null and drawIntoSurfaces does
     * nothing.
     */
    public void configure(Collection<RequestHolder> configs) {
        if (configs == null || configs.size() == 0) {
            Log.w(TAG, this + " No output surfaces configured for GL drawing.");
            return;
        }
        for (RequestHolder request : configs) {
            Surface s = request.surface;
            EGLSurfaceHolder holder = new EGLSurfaceHolder();
            holder.surface = s;
            holder.request = request;
            if (s == null) {
                bufferSurfaceHolders.add(holder);
            } else {
                displaySurfaceHolders.add(holder);
            }
        }

        // Set up OpenGL state
        configureEGLContext();
        if (displaySurfaceHolders.size() > 0) {
            configureEGLOutputSurfaces(displaySurfaceHolders);
        }
        if (bufferSurfaceHolders.size() > 0) {
            configureEGLPbufferSurface(bufferSurfaceHolders);
        }
        // At least one list is non-empty here; the first display surface wins when both exist, and
        // a context must be current before the drawer sets up GL state.
        makeCurrent(displaySurfaceHolders.size() > 0 ? displaySurfaceHolders.get(0).eglSurface : bufferSurfaceHolders.get(0).eglSurface);

        // Configure sources and destinations
        mDrawer = DrawerFactory.createDrawer(new DrawerParameter(mSurfaceTextureParameters, mSurfaceTexture, !renderYuv));
        int sourceWidth;
        int sourceHeight;
        // Each non-positive dimension falls back on its own, so a 0x720 buffer becomes 1920x720.
        sourceWidth = mSurfaceTextureParameters.getBufferSize().getWidth();
        sourceHeight = mSurfaceTextureParameters.getBufferSize().getHeight();
        if (sourceWidth <= 0) {
            sourceWidth = 1920;
        }
        if (sourceHeight <= 0) {
            sourceHeight = 1080;
        }

        mDrawer.initializeGLState(sourceWidth, sourceHeight);
        Log.d(TAG, this + "configure() called " + mSurfaceTexture + " sourceWidth->" + sourceWidth + " sourceHeight->" + sourceHeight);
    }

    protected void setRenderYuv(boolean render) {
        renderYuv = render;
    }

    protected boolean isRenderYuv() {
        return renderYuv;
    }

    /**
     * Throws on the first pending GL error, with its code in hex after the operation name.
     */
    private void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            throw new IllegalStateException(op + ": GLES20 error: 0x" + Integer.toHexString(error));
        }
    }

    /**
     * An EGL error from the swap throws, even though the boolean result is also returned.
     */
    private boolean swapBuffers(EGLSurface surface) {
        boolean result = EGL14.eglSwapBuffers(mEGLDisplay, surface);
        checkEglError("swapBuffers");
        return result;
    }

    /**
     * Runs once per frame after configure; frame may be null, as the one-argument overload passes.
     */
    public void drawIntoSurfaces(RequestCollector requestCollector, NV21Frame frame) {
        if (displaySurfaceHolders.size() <= 0 && bufferSurfaceHolders.size() <= 0)
            return;
        if (mDrawer == null)
            return;
        //更新纹理
        mDrawer.updateFrame(frame);
        // The same timestamp links previewRequest to the later previewProduced; when no request
        // wants this frame the method returns before previewProduced is called.
        long timestamp = SystemClock.uptimeMillis();
        Collection<RequestHolder> outputs = requestCollector.previewRequest(timestamp);
        if (outputs == null || outputs.isEmpty()) {
            if (CodecInstance.IsDebugMode()) {
                Log.d(TAG, "Dropping preview frame.");
            }
            return;
        }
        // Draw for display
        for (EGLSurfaceHolder displayHolder : displaySurfaceHolders) {
            RequestHolder request = displayHolder.request;
            // Surfaces whose request was not returned for this timestamp keep their previous
            // content.
            if (!outputs.contains(request)) {
                continue;
            }
            try {
                int currentWidth = request.getSize().getWidth();
                int currentHeight = request.getSize().getHeight();
                // The Surface is set to the request size before drawing; a CodecException from
                // here on drops the frame for this surface only, and the loop goes on.
                Utils.setSurfaceDimens(displayHolder.surface, currentWidth, currentHeight);
                makeCurrent(displayHolder.eglSurface);
                // The clear happens even when the request is disabled, flushing or renderFlag is
                // off, so the swap then presents a cleared frame.
                mDrawer.clearFrame();
                if (request.isEnable() && !request.isFlush() && renderFlag) {
                    mDrawer.drawFrame(currentWidth, currentHeight, false);
                }
                // Swap failures are swallowed so the remaining surfaces still get drawn.
                try {
                    swapBuffers(displayHolder.eglSurface);
                } catch (Exception ignored) {
                }
            } catch (CodecException e) {
                Log.w(TAG, "Surface abandoned, dropping frame. ", e);
            }
        }
        for (EGLSurfaceHolder bufferHolder : bufferSurfaceHolders) {
            RequestHolder request = bufferHolder.request;
            if (!outputs.contains(request)) {
                continue;
            }
            int currentWidth = request.getSize().getWidth();
            int currentHeight = request.getSize().getHeight();
            // Each pbuffer must be current before drawing so that the read below takes its pixels.
            makeCurrent(bufferHolder.eglSurface);
            mPBufferPixels.clear();
            if (CodecInstance.IsDebugMode()) {
                Log.i(TAG, "drawIntoSurfaces: request.isEnable()->" + request.isEnable() + " request.isFlush()->" + request.isFlush() + " renderFlag->" + renderFlag);
            }
            if (request.isEnable() && !request.isFlush() && renderFlag) {
                mDrawer.drawFrame(currentWidth, currentHeight, true);
                int x = 0;
                int y = 0;
                // Reads a centred crop; e.g. a 1920x1080 pbuffer with a 1280x720 extra size gives
                // x=320, y=180 and a 1280x720 read, while an extra size larger than the pbuffer
                // gives offsets 0 and the full pbuffer.
                if (request.getExtraSize() != null) {
                    int frameWidth = request.getExtraSize().getWidth();
                    int frameHeight = request.getExtraSize().getHeight();
                    x = Math.max(((currentWidth - frameWidth) / 2), 0);
                    y = Math.max(((currentHeight - frameHeight) / 2), 0);
                    currentWidth = Math.min(frameWidth, currentWidth);
                    currentHeight = Math.min(frameHeight, currentHeight);
                }
                long startTime = CodecInstance.IsDebugMode() ? SystemClock.uptimeMillis() : 0L;
                mDrawer.readPixels(x, y, currentWidth, currentHeight, mPBufferPixels);
                if (CodecInstance.IsDebugMode())
                    Log.i(TAG, "glReadPixels: " + (SystemClock.uptimeMillis() - startTime));
                checkGlError("glReadPixels");
                // The receiver gets the shared buffer and the cropped size, not the pbuffer size.
                bufferHolder.request.onFrameBuffer(mPBufferPixels, currentWidth, currentHeight);
            }
        }
        // Every output returned by previewRequest is reported, including those that were disabled
        // or flushing and so had nothing drawn.
        requestCollector.previewProduced(outputs, timestamp);
    }

    public void drawIntoSurfaces(RequestCollector requestCollector) {
        drawIntoSurfaces(requestCollector, null);
    }

    /**
     * Unbinds the context before destroying the surfaces and the context, then terminates the
     * display; fields are reset afterwards, so a second call skips all EGL work.
     */
    private void releaseEGLContext() {
        if (mEGLDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            for (EGLSurfaceHolder holder : displaySurfaceHolders) {
                if (holder.eglSurface != null) {
                    EGL14.eglDestroySurface(mEGLDisplay, holder.eglSurface);
                }
            }
            for (EGLSurfaceHolder holder : bufferSurfaceHolders) {
                if (holder.eglSurface != null) {
                    EGL14.eglDestroySurface(mEGLDisplay, holder.eglSurface);
                }
            }

            EGL14.eglDestroyContext(mEGLDisplay, mEGLContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mEGLDisplay);
        }
        mConfigs = null;
        mEGLDisplay = EGL14.EGL_NO_DISPLAY;
        mEGLContext = EGL14.EGL_NO_CONTEXT;
    }

    /**
     * Empties both lists and drops the read-back buffer, requesting a garbage collection when the
     * buffer is direct, which it is as allocated here.
     */
    private void releaseHolders() {
        displaySurfaceHolders.clear();
        bufferSurfaceHolders.clear();

        if (mPBufferPixels != null) {
            if (mPBufferPixels.isDirect()) {
                mPBufferPixels = null;
                System.gc();
            }
        }
    }

    /**
     * The drawer's GL state is released first, while the EGL context still exists, then EGL
     * objects, then holders.
     */
    public void cleanup() {
        if (mDrawer != null) {
            mDrawer.releaseGLStates();
        }
        releaseEGLContext();
        releaseHolders();
    }

    /**
     * Check EGL14.eglGetError() and throw an exception if set
     */
    private static void checkEglError(String op) {
        // Only the first pending EGL error is reported.
        int error;
        while ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
            throw new IllegalStateException(op + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }
}
