/*
 * Integer codes separating the phone's built-in camera from USB-attached cameras.
 */
package com.valrovex.camera;

public class CameraGroup {
    //手机第一个摄像头
    public final static int CAMERA_TYPE_ANDROID = 0;
    //USB外接的所有摄像头
    public final static int CAMERA_TYPE_USB = 1;
}
