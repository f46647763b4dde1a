package com.valrovex.render;

/**
 * OpenGL ES 3.0 drawers: the GL20Drawer ones with GLSL ES 3.00 shaders.
 */
public class GL30Drawer {

    static final String VERTEX_SHADER =
            "#version 300 es\n" +
            "uniform mat4 uMvpMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "in vec4 aPosition;\n" +
            "in vec4 aTexCoord;\n" +
            "out vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMvpMatrix * aPosition;\n" +
            "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n" +
            "}\n";

    static final String SURFACE_FRAGMENT_SHADER =
            "#version 300 es\n" +
            "#extension GL_OES_EGL_image_external_essl3 : require\n" +
            "precision mediump float;\n" +
            "in vec2 vTexCoord;\n" +
            "uniform samplerExternalOES uTexture;\n" +
            "out vec4 fragColor;\n" +
            "void main() {\n" +
            "    fragColor = texture(uTexture, vTexCoord);\n" +
            "}\n";

    static final String YUV_FRAGMENT_SHADER =
            "#version 300 es\n" +
            "precision mediump float;\n" +
            "in vec2 vTexCoord;\n" +
            "uniform sampler2D uTextureY;\n" +
            "uniform sampler2D uTextureVU;\n" +
            "out vec4 fragColor;\n" +
            "void main() {\n" +
            "    float y = texture(uTextureY, vTexCoord).r;\n" +
            "    vec4 vu = texture(uTextureVU, vTexCoord);\n" +
            "    float v = vu.r - 0.5;\n" +
            "    float u = vu.a - 0.5;\n" +
            "    fragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n" +
            "}\n";

    public static class SurfaceDrawer extends GL20Drawer.SurfaceDrawer {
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
    }

    public static class YuvDrawer extends GL20Drawer.YuvDrawer {
        public YuvDrawer(DrawerParameter parameter) {
            super(parameter);
        }

        @Override
        protected String vertexShader() {
            return VERTEX_SHADER;
        }

        @Override
        protected String fragmentShader() {
            return YUV_FRAGMENT_SHADER;
        }
    }
}
