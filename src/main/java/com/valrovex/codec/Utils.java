/*
 * Wraps native image and surface helpers behind static Java methods: reading and setting a
 * Surface's width and height, plus rotating, converting, cropping and scaling NV21, YV12, I420 and
 * RGB frames held in byte arrays. The Java wrappers turn the Rotate enum into a degree count of 0,
 * 90, 180 or 270 before calling native code. The size query passes a two-element int array for the
 * native side to fill.
 */
package com.valrovex.codec;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

public class Utils {

    /**
     * Passes the size straight to native code; the native int result is dropped, so this method
     * gives back nothing on return.
     */
    public static void setSurfaceDimens(Surface surface, int width, int height) throws CodecException {
        nativeSetSurfaceDimens(surface, width, height);
    }

    public static Size getSurfaceDimens(Surface surface) throws CodecException {
        // Native code writes the width into index 0 and the height into index 1; for example
        // {1280, 720} becomes a Size of 1280x720.
        int[] dimens = new int[2];
        nativeDetectSurfaceDimens(surface, dimens);
        return new Size(dimens[0], dimens[1]);
    }

    public static Size getTextureDimens(SurfaceTexture texture) throws CodecException {
        // A temporary Surface is built around the texture only so the Surface-based query can be
        // reused, and it is released once the size has been read.
        Surface surface = new Surface(texture);
        Size dimens = getSurfaceDimens(surface);
        surface.release();
        return dimens;
    }

    private native static int nativeSetSurfaceDimens(Surface surface, int width, int height);

    private native static int nativeDetectSurfaceDimens(Surface surface, int[] dimens);

    /**
     * Each constant maps to a degree count in the wrappers below: kRotate0 to 0, kRotate90 to 90,
     * kRotate180 to 180 and kRotate270 to 270.
     */
    public enum Rotate {
        kRotate0,
        kRotate90,
        kRotate180,
        kRotate270
    }

    public static void RotateNV21(byte[] data_src, int w, int h,
                                  byte[] data_dst, Rotate rotate, int mode, boolean hFlip) {
        // Mode 3 with no rotation returns before any native work and leaves data_dst untouched;
        // other modes still call native code with 0 degrees.
        if (mode == 3 && rotate == Rotate.kRotate0) {
            return;
        }
        int trueRotate;
        // Switching on a null Rotate throws NullPointerException; kRotate0 reaches the default
        // branch and gets 0.
        switch (rotate) {
            case kRotate90:
                trueRotate = 90;
                break;
            case kRotate180:
                trueRotate = 180;
                break;
            case kRotate270:
                trueRotate = 270;
                break;
            default:
                trueRotate = 0;
                break;
        }
        NativeRotateNV21(data_src, w, h, data_dst, trueRotate, mode, hFlip);
    }

    public native static void NativeRotateNV21(byte[] data_src, int w, int h,
                                               byte[] data_dst, int rotate, int mode, boolean flip);

    public static void RotateYV12ToI420(byte[] srcYV12, int width, int height, byte[] dstI420, Rotate rotate) {
        // Same as the full overload with flip set to false.
        RotateYV12ToI420(srcYV12, width, height, dstI420, rotate, false);
    }

    public static void RotateYV12ToI420(byte[] srcYV12, int width, int height, byte[] dstI420, Rotate rotate,
                                        boolean flip) {
        int nRotate = 0;
        switch (rotate) {
            case kRotate0:
                nRotate = 0;
                break;
            case kRotate90:
                nRotate = 90;
                break;
            case kRotate180:
                nRotate = 180;
                break;
            case kRotate270:
                nRotate = 270;
                break;
            // All four constants have their own case, so the default branch, which returns without
            // writing dstI420, does not run for any of them.
            default:
                return;
        }
        nativeRotateYV12ToI420(srcYV12, width, height, dstI420, nRotate, flip);
    }

    public native static void nativeRotateYV12ToI420(byte[] srcYV12, int width, int height,
                                                     byte[] dstI420, int rotate, boolean flip);

    public native static void NV21ToRgb24(byte[] data_src, int w, int h, byte[] rgb24);

    public native static void NV21ToI420Rotate(byte[] srcNV21, int width, int height, int stride,
                                               byte[] dstI420, int nRotate, boolean flip);

    public static void NV21ToI420Rotate(byte[] srcNV21, int width, int height, int stride,
                                        byte[] dstI420, Rotate rotate, boolean flip) {
        int nRotate = 0;
        switch (rotate) {
            case kRotate0:
                nRotate = 0;
                break;
            case kRotate90:
                nRotate = 90;
                break;
            case kRotate180:
                nRotate = 180;
                break;
            case kRotate270:
                nRotate = 270;
                break;
            default:
                return;
        }

        // nRotate is an int, so this call resolves to the native overload above and does not call
        // this wrapper again.
        NV21ToI420Rotate(srcNV21, width, height, stride, dstI420, nRotate, flip);
    }

    public native static int RgbaToNV21(byte[] yuvData, byte[] nv21Data, int w, int h);

    public native static void NativeCropNV21(byte[] data_src, int w, int h,
                                             byte[] data_dst, int dst_w, int dst_h,
                                             int dst_stride_y, int dst_stride_uv);

    public native static void NativeScaleNV21(byte[] data_src, int w, int h,
                                              byte[] data_dst, int dst_w, int dst_h);

    public static native void YV12TONV21(byte[] input, int width, int height, byte[] output);
}
