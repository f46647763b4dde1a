// Stand-in for Huawei Scan Kit's scan result (com.huawei.hms), which no registry serves.
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;

    private final String originalValue;
    private final int scanType;
    private final Rect borderRect;
    private final double zoomValue;

    public HmsScan(String originalValue, int scanType, Rect borderRect, double zoomValue) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.borderRect = borderRect;
        this.zoomValue = zoomValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    /** How much the scanner suggests zooming in for a better read; 1 means no zoom. */
    public double getZoomValue() {
        return zoomValue;
    }

    public Rect getBorderRect() {
        return borderRect;
    }
}
