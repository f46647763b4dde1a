// Stand-in for Huawei Scan Kit's scan result (com.huawei.hms), which no registry serves.
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;

    private final String originalValue;
    private final int scanType;
    private final Rect borderRect;

    public HmsScan(String originalValue, int scanType, Rect borderRect) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.borderRect = borderRect;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    /** The zoom the scanner suggests for a better read; this decoder never asks for one, so 1. */
    public double getZoomValue() {
        return 1.0;
    }

    public Rect getBorderRect() {
        return borderRect;
    }
}
