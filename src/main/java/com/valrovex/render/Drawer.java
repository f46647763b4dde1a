package com.valrovex.render;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the current source frame (the SurfaceTexture or an NV21 frame) as one full-viewport quad,
 * turned and mirrored by the SurfaceTextureParameters. Made by DrawerFactory; all calls run on the
 * GL thread with a current context.
 */
public abstract class Drawer {
    private static final String TAG = "Drawer";
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected final DrawerParameter mParameter;
    protected final float[] mTexMatrix = new float[16];
    private final float[] mMvpMatrix = new float[16];
    private final FloatBuffer mQuad = floats(QUAD);
    private final FloatBuffer mTexCoords = floats(TEX_COORDS);
    protected int mProgram;
    protected int mSourceWidth;
    protected int mSourceHeight;

    protected Drawer(DrawerParameter parameter) {
        mParameter = parameter;
        Matrix.setIdentityM(mTexMatrix, 0);
    }

    protected abstract String vertexShader();

    protected abstract String fragmentShader();

    protected abstract void createTextures();

    /** Binds the textures and sets the sampler uniforms of mProgram. */
    protected abstract void bindTextures();

    protected abstract void deleteTextures();

    /** Takes the next source frame; frame is null when the source is the SurfaceTexture. */
    public abstract void updateFrame(NV21Frame frame);

    public void initializeGLState(int sourceWidth, int sourceHeight) {
        mSourceWidth = sourceWidth;
        mSourceHeight = sourceHeight;
        mProgram = createProgram(vertexShader(), fragmentShader());
        createTextures();
    }

    public void clearFrame() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * @param readBack true when the pixels are read back afterwards: the image is then drawn
     *                 upside down, so glReadPixels returns the top row first.
     */
    public void drawFrame(int width, int height, boolean readBack) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(mProgram);
        SurfaceTextureParameters parameters = mParameter.parameters;
        Matrix.setIdentityM(mMvpMatrix, 0);
        if (readBack) {
            Matrix.scaleM(mMvpMatrix, 0, 1f, -1f, 1f);
        }
        int degrees = parameters.getRotation().first * 90 + parameters.getPreRotateDegree();
        Matrix.rotateM(mMvpMatrix, 0, -degrees, 0f, 0f, 1f);
        if (parameters.getRotation().second ^ parameters.isPreMirror()) {
            Matrix.scaleM(mMvpMatrix, 0, -1f, 1f, 1f);
        }
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uMvpMatrix"), 1, false, mMvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, mTexMatrix, 0);
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mQuad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
        bindTextures();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    /** Reads RGBA pixels of the current surface into pixels. */
    public void readPixels(int x, int y, int width, int height, ByteBuffer pixels) {
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
    }

    public void releaseGLStates() {
        deleteTextures();
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    protected static int createTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    protected static void deleteTexture(int texture) {
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("Could not link program: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Could not compile shader " + type);
        }
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
