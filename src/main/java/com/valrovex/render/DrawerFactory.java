/*
 * Chooses one of four Drawer implementations from the GL ES version reported by CameraInstance and
 * the parameters' drawFromSurface flag.
 */
package com.valrovex.render;

import android.util.Log;

import com.valrovex.camera.CameraInstance;

public class DrawerFactory {
    private static final String TAG = "DrawerFactory";

    public static Drawer createDrawer(DrawerParameter parameters) {
        int glVersion = CameraInstance.getReqGlEsVersion();
        Log.i(TAG, "createDrawer,version->"+glVersion);
        // Versions below 0x30002 get GL20 drawers; equal or higher get GL30. Within each branch,
        // drawFromSurface picks SurfaceDrawer over YuvDrawer.
        if (glVersion < 0x30002) {
            if (parameters.drawFromSurface) {
                return new GL20Drawer.SurfaceDrawer(parameters);
            } else {
                return new GL20Drawer.YuvDrawer(parameters);
            }
        } else {
            if (parameters.drawFromSurface) {
                return new GL30Drawer.SurfaceDrawer(parameters);
            } else {
                return new GL30Drawer.YuvDrawer(parameters);
            }
        }
    }

}
