/*
 * Describes one camera source by type code, numeric ID, version and bus strings, plus an optional
 * array of size entries that allocateCameraProperty creates. Identity is only type plus cameraID,
 * so two infos for the same device compare equal whatever their version, bus or size data.
 * isIRCamera matches busInfo against CameraInstance.irCameraBusInfo.
 */
package com.valrovex.camera;

public class CameraInfo {
    public static final int INVALID_CAMERA_ID = -1;
    public static final int CAMERA_TYPE_ANDROID = 0;
    public static final int CAMERA_TYPE_USB = 1;
    public static final int CAMERA_TYPE_SCREEN_CAP = 2;
    public int type;    //0:Android摄像头，1:USB摄像头，2:屏幕采集
    public int cameraID = INVALID_CAMERA_ID;
    public String versionInfo = "";
    private String busInfo = "";
    public CameraProperty[] property;

    public boolean isIRCamera() {
        // True when busInfo contains the shared IR bus marker as a substring.
        return busInfo.contains(CameraInstance.irCameraBusInfo);
    }

    public CameraInfo() {

    }

    public CameraInfo(int type, int Id) {
        this(type, Id, "");
    }

    public CameraInfo(int type, int Id, String versionInfo) {
        this.type = type;
        this.cameraID = Id;
        this.versionInfo = versionInfo;
    }

    public String getBusInfo() {
        return busInfo;
    }

    public void allocateCameraProperty(int length) {
        // Replaces any previous array with length fresh zero-valued entries; 0 yields an empty
        // array, and a negative length throws NegativeArraySizeException.
        property = new CameraProperty[length];
        for (int i = 0; i < length; i++) {
            property[i] = new CameraProperty();
        }
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this)
            return true;

        if (obj instanceof CameraInfo) {
            CameraInfo info = (CameraInfo) obj;
            // Example: type 1 with ID 3 equals another type 1 with ID 3 even when versionInfo
            // differs, but the same ID with type 0 does not.
            return !(info.cameraID != this.cameraID || info.type != this.type);
        }
        return false;
    }

    @Override
    public String toString() {
        String info = "CameraInfo{" +
                "cameraType=" + type +
                ",cameraId=" + cameraID +
                ",busInfo=" + busInfo +
                ",versionInfo=" + versionInfo +
                ",[";
        // property is null until allocateCameraProperty is called; the list is then left empty.
        for (int i = 0; property != null && i < property.length; i++) {
            info += property[i].toString();
        }
        info += "]}";

        return info;
    }

    /**
     * One size entry. toString prints all four fields in braces, and CameraInfo.toString joins the
     * entries with no separator.
     */
    public static class CameraProperty {
        public int width;
        public int height;
        public int realWidth;
        public int realHeight;

        @Override
        public String toString() {
            return "{" +
                    "width=" + width +
                    ",height=" + height +
                    ",realWidth=" + realWidth +
                    ",realHeight=" + realHeight +
                    "}";
        }
    }
}
