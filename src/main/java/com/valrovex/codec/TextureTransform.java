package com.valrovex.codec;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import com.valrovex.render.GLThreadManager;
import com.valrovex.render.RequestCollector;
import com.valrovex.render.SurfaceTextureParameters;
import com.valrovex.render.SurfaceViewRequest;

/**
 * Scales camera frames from the source size to the target size: the camera draws into the source
 * Surface, and a GL thread redraws each frame into the target Surface (the encoder's).
 */
public class TextureTransform {
    private final int sourceWidth;
    private final int sourceHeight;
    private final int targetWidth;
    private final int targetHeight;
    private SurfaceTexture sourceTexture;
    private Surface sourceSurface;
    private Surface targetSurface;
    private GLThreadManager glThreadManager;
    private RequestCollector collector;

    public TextureTransform(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setTargetSurface(Surface surface) {
        targetSurface = surface;
    }

    /**
     * Created on first use at the source size, detached so the GL thread can attach it.
     */
    public synchronized Surface getSourceSurface() {
        if (sourceSurface == null) {
            sourceTexture = new SurfaceTexture(0);
            sourceTexture.detachFromGLContext();
            sourceTexture.setDefaultBufferSize(sourceWidth, sourceHeight);
            sourceSurface = new Surface(sourceTexture);
        }
        return sourceSurface;
    }

    public synchronized void start() {
        if (glThreadManager != null || targetSurface == null) {
            return;
        }
        getSourceSurface();
        SurfaceTextureParameters parameters = new SurfaceTextureParameters();
        parameters.setBufferSize(sourceWidth, sourceHeight);
        glThreadManager = new GLThreadManager(sourceTexture, parameters, null);
        glThreadManager.start();
        glThreadManager.waitUntilStarted();
        SurfaceViewRequest request = new SurfaceViewRequest();
        request.setSurface(targetSurface);
        request.setSize(new Size(targetWidth, targetHeight));
        collector = new RequestCollector();
        collector.addRequest(request);
        glThreadManager.setConfigurationAndWait(collector.getAllRequests(), collector);
        final GLThreadManager manager = glThreadManager;
        sourceTexture.setOnFrameAvailableListener(texture -> manager.queueNewFrame());
    }

    public synchronized void stop() {
        if (glThreadManager == null) {
            return;
        }
        sourceTexture.setOnFrameAvailableListener(null);
        glThreadManager.quit();
        glThreadManager = null;
        collector.release();
        collector = null;
        sourceSurface.release();
        sourceSurface = null;
        sourceTexture.release();
        sourceTexture = null;
    }
}
