/*
 * Request whose pixel read-back callback does nothing with its data.
 */
package com.valrovex.render;

import java.nio.ByteBuffer;

public class TextureViewRequest extends RequestHolder {
    @Override
    public void onFrameBuffer(ByteBuffer pixels, int width, int height) {

    }
}
