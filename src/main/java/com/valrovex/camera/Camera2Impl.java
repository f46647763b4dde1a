/*
 * Drives a Camera2 device for CameraInstance. It opens the device on a private handler thread,
 * builds a repeating preview request whose outputs feed an encoder, and tears everything down in
 * reverse. openCameraImpl must run before startCaptureImpl, which reads mCameraDevice;
 * stopCaptureImpl halts requests and closeCameraImpl releases the session, device and thread.
 * Frames reach the encoder in one of three ways: through a TextureTransform registered for the
 * camera, straight into the encoder surface, or through an ImageReader whose YUV_420_888 images
 * handleImage repacks into a byte array, rotates and feeds to the encoder. The device, session and
 * image callbacks all run on cameraHandler.
 */
package com.valrovex.camera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.TextureBuffer;
import com.valrovex.codec.TextureRender;
import com.valrovex.codec.TextureTransform;
import com.valrovex.codec.Utils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Camera2Impl extends CameraInstance {

    private DeviceStateBlock mDeviceStateBlock;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCameraSession;
    private HandlerThread cameraHandlerThread;
    private Handler cameraHandler;
    /**
     * yuvBuffer holds one packed planar frame (luma, then two chroma blocks) and tempData holds
     * one row of at most width bytes; both are allocated only on the ImageReader path in
     * startCaptureImpl.
     */
    private byte[] yuvBuffer;
    private byte[] tempData;

    /**
     * The TextureTransform used by the current capture, or null; stopCaptureImpl stops and clears
     * it.
     */
    private TextureTransform mTransform;

    public Camera2Impl(String cameraID) {
        super(cameraID);
        Log.i("CameraInstance", "Camera2Impl() called with: cameraID = [" + cameraID + "]");
        // Surface encoding is decided once, at construction; startCaptureImpl uses it to prefer
        // the encoder surface over the ImageReader path.
        encodeFromSurface = isSpecialEquipment();
    }

    @Override
    protected void openCameraImpl() throws CodecException {
        // A dedicated looper thread receives the camera callbacks, so the calling thread can block
        // in getCameraDevice below while the open callback is still delivered.
        cameraHandlerThread = new HandlerThread("Camera-" + mCameraID);
        cameraHandlerThread.start();
        cameraHandler = new Handler(cameraHandlerThread.getLooper());

        mDeviceStateBlock = new DeviceStateBlock();
        try {
            mCameraManager.openCamera(mCameraID, mDeviceStateBlock, cameraHandler);
        } catch (CameraAccessException | SecurityException e) {
            throw new CodecException(-13, e);
        }
        // Blocks until the device opens, fails or the open times out; on failure a CodecException
        // is thrown and mCameraDevice is left unchanged.
        mCameraDevice = mDeviceStateBlock.getCameraDevice();
    }

    private final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // acquireLatestImage discards older queued frames so only the newest is encoded;
            // closing the image afterwards frees its slot, and the reader created in
            // startCaptureImpl holds two.
            Image image = reader.acquireLatestImage();
            if (image != null) {
                handleImage(image);
                image.close();
            }
        }
    };

    private void handleImage(Image image) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            return;
        }
        //编码器没开始就不处理图片
        if (mPreviewRender.getEncoder() == null) {
            return;
        }

        // Luma is copied row by row because the row stride can exceed the width; only the first
        // width bytes of each row are kept, packed tightly at row*width.
        Image.Plane yPlane = image.getPlanes()[0];
        ByteBuffer yBuffer = yPlane.getBuffer();
        int yRowStride = yPlane.getRowStride();
        int yPixelStride = yPlane.getPixelStride();
        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.position(row * yRowStride);
            yBuffer.get(tempData, 0, image.getWidth());
            System.arraycopy(tempData, 0, yuvBuffer, row * image.getWidth(), image.getWidth());
        }

        //由于I420和YV12的U、V位置相反,这里确保正确以支持所有机器以及后续可能的IMAGE_FORMAT_YV12支持
        int uvWidth = image.getWidth() / 2;
        int uvHeight = image.getHeight() / 2;
        Image.Plane uPlane;

        //U、V->YV12顺序
        uPlane = image.getPlanes()[2];
        // Plane 2 of YUV_420_888 is V (Cr), so it is written first after the luma block, giving a
        // Y, V, U layout.
        ByteBuffer uBuffer = uPlane.getBuffer();
        int uRowStride = uPlane.getRowStride();
        int uPixelStride = uPlane.getPixelStride();

        // With pixel stride 1 a chroma row is contiguous and copied in bulk; otherwise samples are
        // interleaved and picked one by one. Example: 640x480 gives uvWidth 320 and uvHeight 240,
        // and with pixel stride 2 row r reads bytes r*rowStride+0, +2, ... +638 into yLength+r*320
        // onward.
        if (uPixelStride == 1) {
            for (int row = 0; row < uvHeight; row++) {
                uBuffer.position(row * uRowStride);
                uBuffer.get(tempData, 0, uvWidth);
                System.arraycopy(tempData, 0, yuvBuffer, yLength + row * uvWidth, uvWidth);
            }
        } else {
            for (int row = 0; row < uvHeight; ++row) {
                int pos = 0;
                // The pos < rowStride bound keeps each absolute get inside the current row;
                // absolute reads also leave the buffer position untouched.
                for (int col = 0; pos < uRowStride && col < uvWidth; ++col) {
                    tempData[col] = uBuffer.get(row * uRowStride + pos);
                    pos += uPixelStride;
                }
                System.arraycopy(tempData, 0, yuvBuffer, yLength + row * uvWidth, uvWidth);
            }
        }

        Image.Plane vPlane;
        //U、V->I420顺序
        vPlane = image.getPlanes()[1];
        // Plane 1 (U, Cb) goes after the luma and the first chroma block, at yLength + vLength,
        // using the same contiguous or strided copy.
        ByteBuffer vBuffer = vPlane.getBuffer();
        int vRowStride = vPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        if (vPixelStride == 1) {
            for (int row = 0; row < uvHeight; row++) {
                vBuffer.position(row * vRowStride);
                vBuffer.get(tempData, 0, uvWidth);
                System.arraycopy(tempData, 0, yuvBuffer, yLength + vLength + row * uvWidth, uvWidth);
            }
        } else {
            for (int row = 0; row < uvHeight; ++row) {
                int pos = 0;
                for (int col = 0; pos < vRowStride && col < uvWidth; ++col) {
                    tempData[col] = vBuffer.get(row * vRowStride + pos);
                    pos += vPixelStride;
                }
                System.arraycopy(tempData, 0, yuvBuffer, yLength + vLength + row * uvWidth, uvWidth);
            }
        }
        CodecInstance codecInstance = mPreviewRender.getEncoder();
        // The packed frame is passed as both source and destination together with the current
        // rotation and mirror flag. It is then handed to the encoder with a timestamp in
        // microseconds since frameStartTime.
        Utils.RotateYV12ToI420(yuvBuffer,
                mVideoSize.getWidth(), mVideoSize.getHeight(),
                yuvBuffer, curRotate, needMirror);
        codecInstance.inputBuffer(yuvBuffer, yuvBuffer.length, (System.nanoTime() - frameStartTime) / 1000, 0);
    }

    @Override
    protected void startCaptureImpl() throws CodecException {
        //根据屏幕角度来设置surfaceTexture的大小
        if (mVideoSize != null && mPreviewRender != null) {
            // In portrait (rotation 0 or 180) on ordinary devices the render buffer is sized
            // height by width, so 1280x720 video becomes 720x1280; landscape rotations and special
            // equipment keep the video orientation.
            int rotation = GetScreenAngle();
            if ((rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180) || isSpecialEquipment()) {
                mPreviewRender.setBufferSize(mVideoSize.getWidth(), mVideoSize.getHeight());
            } else {
                mPreviewRender.setBufferSize(mVideoSize.getHeight(), mVideoSize.getWidth());
            }
        }
        CaptureRequest.Builder captureBuilder = null;
        try {
            captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        } catch (CameraAccessException e) {
            throw new CodecException(-13, e);
        }
        List<Surface> surfaces = new ArrayList<>();

        // The first matching branch decides where encoder frames come from. A transform registered
        // for this camera is used only when its target size equals the video size; otherwise the
        // encoder surface is used if surface encoding is on; otherwise an ImageReader delivers YUV
        // frames to handleImage.
        mTransform = mCameraTransform.get(mCameraID);
        if (mTransform != null && mTransform.getTargetWidth() == mVideoSize.getWidth() && mTransform.getTargetHeight() == mVideoSize.getHeight()) {
            Log.i("CameraInstance", String.format("startCaptureImpl: use TextureTransform %d*%d --> %d*%d",
                    mTransform.getSourceWidth(), mTransform.getSourceHeight(), mTransform.getTargetWidth(), mTransform.getTargetHeight()));
            mTransform.setTargetSurface(mEncoderSurface);
            captureBuilder.addTarget(mTransform.getSourceSurface());
            surfaces.add(mTransform.getSourceSurface());
            mTransform.start();
        } else if (encodeFromSurface && mEncoderSurface != null) {
            captureBuilder.addTarget(mEncoderSurface);
            surfaces.add(mEncoderSurface);
        } else {
            // The frame and row buffers are allocated here, before the reader is attached below,
            // because handleImage writes into them.
            yuvBuffer = new byte[yuv420Length];
            tempData = new byte[mVideoSize.getWidth()];
            setImageReader(ImageReader.newInstance(mVideoSize.getWidth(), mVideoSize.getHeight(), ImageFormat.YUV_420_888, 2), imageAvailableListener);
        }

        // The preview surface, the per-camera TextureBuffer and the image reader are further
        // outputs. Each surface added to the request is also added to the session list, since a
        // request may only target surfaces configured in its session.
        if (mPreviewSurface != null) {
            captureBuilder.addTarget(mPreviewSurface);
            surfaces.add(mPreviewSurface);
        }
        TextureBuffer textureBuffer = mCameraBufferHandler.get(mCameraID);
        if (textureBuffer != null) {
            captureBuilder.addTarget(textureBuffer.getSurface());
            surfaces.add(textureBuffer.getSurface());
        }

        if (mImageReader != null && mImageAvailableListener != null) {
            captureBuilder.addTarget(mImageReader.getSurface());
            surfaces.add(mImageReader.getSurface());
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, cameraHandler);
        }

        // The session is created from all the collected surfaces on the camera handler, and the
        // repeating preview request then runs until stopCaptureImpl.
        SessionStateBlock sessionStateBlock = new SessionStateBlock();
        try {
            mCameraDevice.createCaptureSession(surfaces, sessionStateBlock, cameraHandler);
        } catch (CameraAccessException e) {
            throw new CodecException(-13, e);
        }
        mCameraSession = sessionStateBlock.getSession();
        try {
            mCameraSession.setRepeatingRequest(captureBuilder.build(), null, cameraHandler);
        } catch (CameraAccessException e) {
            throw new CodecException(-13, e);
        }
    }

    @Override
    protected void stopCaptureImpl() {
        // The transform is stopped first. Requests are then halted with stopRepeating and, except
        // on is3399Platform devices, in-flight captures are aborted. Failures are only logged so
        // shutdown continues, and the session stays open until closeCameraImpl.
        if (mTransform != null) {
            mTransform.stop();
            mTransform = null;
        }
        if (mCameraSession != null) {
            try {
                Log.i("CameraInstance", "stopCaptureImpl: stopRepeating");
                mCameraSession.stopRepeating();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!is3399Platform()) {
                try {
                    Log.i("CameraInstance", "stopCaptureImpl: abortCaptures");
                    mCameraSession.abortCaptures();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.i("CameraInstance", "stopCaptureImpl complete");
        }
    }

    @Override
    protected void closeCameraImpl() {
        // The session is closed before the device that owns it.
        if (mCameraSession != null) {
            mCameraSession.close();
            mCameraSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }

        // If the device callback recorded an error, the camera service is restarted through
        // CameraInstanceHelper and the state block is dropped.
        if (mDeviceStateBlock.isHasError()) {
            CameraInstanceHelper.INSTANCE.restartCameraService();
            mDeviceStateBlock = null;
        }

        if (cameraHandlerThread != null) {
            // quitSafely lets queued callbacks finish and join waits for the thread to end; the
            // thread and handler references are cleared only if the join is not interrupted.
            cameraHandlerThread.quitSafely();
            try {
                cameraHandlerThread.join();
                cameraHandlerThread = null;
                cameraHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPreviewRender(TextureRender textureRender) {
        super.setPreviewRender(textureRender);
        if (mPreviewRender != null) {
            // YUV rendering is turned off for any render attached to this camera.
            mPreviewRender.setRenderYUV(false);
        }
    }
}
