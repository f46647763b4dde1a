package com.valrovex.codec;

import android.view.Surface;

/**
 * A consumer of camera frames, registered with CameraInstance.SetCameraBufferHandler: the camera
 * also draws each frame into its Surface.
 */
public interface TextureBuffer {
    Surface getSurface();
}
