// Stand-in for Huawei Scan Kit's bitmap decoder (com.huawei.hms), which no registry serves.
// It decodes for real with zxing (served): every QR code found in the bitmap becomes an HmsScan
// with its text, the box around its finder points, and a suggested zoom that would make the code
// span a quarter of the image's shorter side (at least 1). errorCheck makes zxing try harder.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null || (options.scanTypes & HmsScan.QRCODE_SCAN_TYPE) == 0) {
            return new HmsScan[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (options.errorCheck) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        Result[] results;
        try {
            results = new QRCodeMultiReader().decodeMultiple(image, hints);
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
        HmsScan[] scans = new HmsScan[results.length];
        for (int i = 0; i < results.length; i++) {
            Rect border = border(results[i].getResultPoints());
            double zoom = Math.min(width, height) / 4.0 / Math.max(1, Math.max(border.width(), border.height()));
            scans[i] = new HmsScan(results[i].getText(), HmsScan.QRCODE_SCAN_TYPE, border, Math.max(1.0, zoom));
        }
        return scans;
    }

    private static Rect border(ResultPoint[] points) {
        Rect rect = new Rect();
        if (points == null || points.length == 0) {
            return rect;
        }
        rect.set((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
        for (ResultPoint point : points) {
            rect.union((int) point.getX(), (int) point.getY());
        }
        return rect;
    }
}
