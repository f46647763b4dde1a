package com.valrovex.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

/**
 * OpenGL ES 2.0 drawers: SurfaceDrawer draws the SurfaceTexture (an external OES texture),
 * YuvDrawer draws NV21 frames (a luminance texture for Y and a luminance-alpha one for VU).
 */
public class GL20Drawer {

    static final String VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMvpMatrix * aPosition;\n" +
            "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n" +
            "}\n";

    static final String SURFACE_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES uTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
            "}\n";

    static final String YUV_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTextureY;\n" +
            "uniform sampler2D uTextureVU;\n" +
            "void main() {\n" +
            "    float y = texture2D(uTextureY, vTexCoord).r;\n" +
            "    vec4 vu = texture2D(uTextureVU, vTexCoord);\n" +
            "    float v = vu.r - 0.5;\n" +
            "    float u = vu.a - 0.5;\n" +
            "    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n" +
            "}\n";

    public static class SurfaceDrawer extends Drawer {
        private int mTexture;

        public SurfaceDrawer(DrawerParameter parameter) {
            super(parameter);
        }

        @Override
        protected String vertexShader() {
            return VERTEX_SHADER;
        }

        @Override
        protected String fragmentShader() {
            return SURFACE_FRAGMENT_SHADER;
        }

        @Override
        protected void createTextures() {
            mTexture = createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            mParameter.surfaceTexture.attachToGLContext(mTexture);
        }

        @Override
        protected void bindTextures() {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTexture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uTexture"), 0);
        }

        @Override
        protected void deleteTextures() {
            try {
                mParameter.surfaceTexture.detachFromGLContext();
            } catch (RuntimeException e) {
                Log.w("GL20Drawer", "detachFromGLContext: " + e.getMessage());
            }
            deleteTexture(mTexture);
            mTexture = 0;
        }

        @Override
        public void updateFrame(NV21Frame frame) {
            mParameter.surfaceTexture.updateTexImage();
            mParameter.surfaceTexture.getTransformMatrix(mTexMatrix);
        }
    }

    public static class YuvDrawer extends Drawer {
        private int mTextureY;
        private int mTextureVU;

        public YuvDrawer(DrawerParameter parameter) {
            super(parameter);
            // Frame rows go top first, so the texture's first row is turned to the top.
            Matrix.translateM(mTexMatrix, 0, 0f, 1f, 0f);
            Matrix.scaleM(mTexMatrix, 0, 1f, -1f, 1f);
        }

        @Override
        protected String vertexShader() {
            return VERTEX_SHADER;
        }

        @Override
        protected String fragmentShader() {
            return YUV_FRAGMENT_SHADER;
        }

        @Override
        protected void createTextures() {
            mTextureY = createTexture(GLES20.GL_TEXTURE_2D);
            mTextureVU = createTexture(GLES20.GL_TEXTURE_2D);
        }

        @Override
        protected void bindTextures() {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uTextureY"), 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureVU);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uTextureVU"), 1);
        }

        @Override
        protected void deleteTextures() {
            deleteTexture(mTextureY);
            deleteTexture(mTextureVU);
            mTextureY = 0;
            mTextureVU = 0;
        }

        @Override
        public void updateFrame(NV21Frame frame) {
            if (frame == null) {
                return;
            }
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY);
            frame.y.position(0);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, frame.width, frame.height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, frame.y);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureVU);
            frame.uv.position(0);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, frame.width / 2, frame.height / 2, 0,
                    GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, frame.uv);
        }
    }
}
