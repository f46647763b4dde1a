package com.valrovex.screen;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.util.DisplayMetrics;
import android.view.Display;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecException;
import com.valrovex.encoder.EncoderASyncImpl;

/**
 * Encodes the screen: a virtual display mirroring the display displayId draws into the encoder's
 * input surface (mirroring another display needs the system permission CAPTURE_VIDEO_OUTPUT).
 */
public class ScreenEncoder extends EncoderASyncImpl {
    private final int mDisplayId;
    private VirtualDisplay mVirtualDisplay;

    public ScreenEncoder(int displayId) {
        mDisplayId = displayId;
    }

    @Override
    protected int encoderType() {
        return CODEC_ENCODER_TYPE_SCREEN_CAP;
    }

    @Override
    public void startImpl() throws CodecException {
        super.startImpl();
        DisplayManager displayManager = (DisplayManager) CameraInstance.getContext().getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager.getDisplay(mDisplayId);
        DisplayMetrics metrics = new DisplayMetrics();
        if (display != null) {
            display.getRealMetrics(metrics);
        }
        mVirtualDisplay = displayManager.createVirtualDisplay("ScreenEncoder-" + mDisplayId,
                getIntParam(CODEC_PARAM_VIDEO_WIDTH), getIntParam(CODEC_PARAM_VIDEO_HEIGHT),
                metrics.densityDpi > 0 ? metrics.densityDpi : DisplayMetrics.DENSITY_DEFAULT,
                createInputSurface(), DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR);
    }

    @Override
    public void stopImpl() throws CodecException {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        super.stopImpl();
    }
}
