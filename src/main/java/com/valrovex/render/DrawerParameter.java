/*
 * Holds texture parameters, a SurfaceTexture and the drawFromSurface flag in final fields.
 * DrawerFactory reads the flag to choose a drawer.
 */
package com.valrovex.render;

import android.graphics.SurfaceTexture;

public class DrawerParameter {

    protected final SurfaceTextureParameters parameters;
    protected final SurfaceTexture surfaceTexture;
    protected final boolean drawFromSurface;

    public DrawerParameter(SurfaceTextureParameters textureParameters, SurfaceTexture surface, boolean drawFromSurface) {
        this.parameters = textureParameters;
        this.surfaceTexture = surface;
        this.drawFromSurface = drawFromSurface;
    }
}
