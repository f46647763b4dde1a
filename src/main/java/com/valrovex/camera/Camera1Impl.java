/*
 * Drives a camera through the legacy android.hardware.Camera API for the CameraInstance lifecycle.
 * openCameraImpl opens the camera by numeric ID. startCaptureImpl fixes the preview size and
 * orientation, queues a frame buffer and picks the output surface, and stopCaptureImpl and
 * closeCameraImpl undo these steps. Preview frames arrive in onPreviewFrame. Depending on
 * encodeFromSurface, they go to the renderer as YUV or are converted to I420 and pushed into the
 * renderer's encoder. The frame buffer is returned to the camera after every frame.
 */
package com.valrovex.camera;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.TextureRender;
import com.valrovex.codec.Utils;

import java.io.IOException;
import java.util.Arrays;

public class Camera1Impl extends CameraInstance implements Camera.PreviewCallback {

    private Camera mCamera;      //相机实例
    /**
     * Number of luma bytes per frame (width times height), set in startCaptureImpl and read by the
     * NV21-to-I420 conversion.
     */
    private int yLength;
    /**
     * Reused conversion output sized for 4:2:0: a full luma plane plus two quarter-size chroma
     * planes. For example, 640x480 gives 307200 + 153600 = 460800 bytes.
     */
    private byte[] i420Buffer;

    /**
     * Minimal SurfaceHolder that only wraps a Surface so it can be passed to
     * Camera.setPreviewDisplay. Apart from getSurface, its methods do nothing or return null or
     * false.
     */
    private class SimpleSurfaceHolder implements SurfaceHolder {

        protected Surface mSurface;

        public SimpleSurfaceHolder(Surface surface) {
            mSurface = surface;
        }

        @Override
        public void addCallback(Callback callback) {

        }

        @Override
        public Surface getSurface() {
            return mSurface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return null;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public Canvas lockCanvas() {
            return null;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return null;
        }

        @Override
        public void removeCallback(Callback callback) {

        }

        @Override
        public void setFixedSize(int width, int height) {

        }

        @Override
        public void setFormat(int format) {

        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }

    public Camera1Impl(String cameraID) {
        super(cameraID);
        Log.i("CameraInstance", "Camera1Impl() called with: cameraID = [" + cameraID + "]");
        // The choice between the surface path and the byte-buffer encoder path is fixed here, from
        // the device check.
        encodeFromSurface = CameraInstance.isSpecialEquipment();
    }


    @Override
    protected void openCameraImpl() throws CodecException {
        // mCameraID must be a decimal camera index; a non-numeric ID makes parseInt throw
        // NumberFormatException.
        mCamera = Camera.open(Integer.parseInt(mCameraID));
        Log.i("CameraInstance", "openCameraImpl: SupportedPreviewFormats = "
                + Arrays.toString(mCamera.getParameters().getSupportedPreviewFormats().toArray()));
    }

    @Override
    protected void startCaptureImpl() throws CodecException {

        Camera.Parameters parameters = mCamera.getParameters();
        // A requested size is applied to the camera. Without one, the camera's current preview
        // size goes to setVideoSize. The lines below read mVideoSize in both cases.
        if (mVideoSize != null) {
            parameters.setPreviewSize(mVideoSize.getWidth(), mVideoSize.getHeight());
        } else {
            setVideoSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
        }
        yLength = mVideoSize.getWidth() * mVideoSize.getHeight();
        i420Buffer = new byte[yLength * 3 / 2];
        mCamera.setParameters(parameters);

        // For 90 and 270 the display orientation is 90 and the render buffer swaps its dimensions,
        // so 640x480 becomes 480x640. The pre-transformation is 270 for a back-facing camera and
        // 90 otherwise. Rotations of 0 and 180 keep the original width and height.
        switch (curRotate) {
            case kRotate0:
                mCamera.setDisplayOrientation(0);
                mPreviewRender.setPreTransformation(0, needMirror);
                mPreviewRender.setBufferSize(mVideoSize.getWidth(), mVideoSize.getHeight());
                break;
            case kRotate90:
            case kRotate270:
                mCamera.setDisplayOrientation(90);
                mPreviewRender.setPreTransformation(isFacingBack ? 270 : 90, needMirror);
                mPreviewRender.setBufferSize(mVideoSize.getHeight(), mVideoSize.getWidth());
                break;
            case kRotate180:
                mCamera.setDisplayOrientation(180);
                mPreviewRender.setPreTransformation(180, needMirror);
                mPreviewRender.setBufferSize(mVideoSize.getWidth(), mVideoSize.getHeight());
                break;
        }

        // 传入callback，获取YUV数据
        if (mPreviewEnable) {
            mCamera.setPreviewCallbackWithBuffer(Camera1Impl.this);
            // Only one buffer is queued, and onPreviewFrame re-queues it after each frame. While
            // no buffer is queued, the camera drops frames.
            mCamera.addCallbackBuffer(new byte[yuv420Length]);
        }

        try {
            //设置预览输出的Surface
            if (encodeFromSurface && mEncoderSurface != null) {
                mCamera.setPreviewDisplay(new SimpleSurfaceHolder(mEncoderSurface));
            } else {
                mCamera.setPreviewDisplay(new SimpleSurfaceHolder(mPreviewSurface));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even if setPreviewDisplay failed, because that IOException is only printed.
        mCamera.startPreview();
    }

    @Override
    protected void stopCaptureImpl() {
        // The null check lets stop run before open or after close without effect.
        if (mCamera != null) {
            // The frame callback is detached before preview stops, so no frame is delivered during
            // teardown.
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            // frameStartTime is the base subtracted from System.nanoTime for the encoder
            // timestamps in onPreviewFrame.
            frameStartTime = 0;
            try {
                mCamera.setPreviewDisplay(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void closeCameraImpl() {
        if (mCamera != null) {
            // Releasing the camera and clearing the field make a second close, or a later stop, do
            // nothing.
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Without a renderer the frame is dropped, but its buffer is still re-queued so callbacks
        // keep coming.
        if (mPreviewRender == null) {
            camera.addCallbackBuffer(data);
            return;
        }
        if (encodeFromSurface) {
            mPreviewRender.updateYUVData(data, mVideoSize.getWidth(), mVideoSize.getHeight());
        } else {
            CodecInstance codecInstance =
                    mPreviewRender.getEncoder();
            if (codecInstance != null) {
                // Converts NV21 into the shared I420 buffer, applying the current rotation and
                // mirroring, and queues it with a microsecond timestamp. For example, 5,000,000 ns
                // since frameStartTime divided by 1000 gives 5000 us. With no encoder, the frame
                // is skipped.
                Utils.NV21ToI420Rotate(data, yLength,
                        mVideoSize.getWidth(), mVideoSize.getHeight(), i420Buffer, curRotate, needMirror);

                codecInstance.inputBuffer(i420Buffer, i420Buffer.length,
                        (System.nanoTime() - frameStartTime) / 1000, 0);
            }
        }

        // Returns the buffer to the camera for the next frame. Every path must reach this call, or
        // preview callbacks stop.
        camera.addCallbackBuffer(data);

    }

    @Override
    public void setPreviewRender(TextureRender previewRender) {
        super.setPreviewRender(previewRender);
        // In surface-encoding mode the renderer is switched to YUV input, matching the
        // updateYUVData path in onPreviewFrame.
        if (mPreviewRender != null && encodeFromSurface) {
            mPreviewRender.setRenderYUV(true);
        }
    }
}
