/*
 * Thin Java face for a native decoder: each public method forwards straight to a native call, and
 * the native state lives behind mNativeContext. The class initializer runs nativeInit once, each
 * constructor runs nativeSetup, and no Java-side state or call order is checked.
 */
package com.valrovex.codec;

import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

//  android c 语言绑定java  c++绑定java
public class ValrovexDecoder {
    //native属性的字段来映射到C层的结构
    private long mNativeContext;

    static {
        nativeInit();
    }

    //static初始化了native层
    public ValrovexDecoder(){
        nativeSetup();
    }

    /**
     * Only calls super, so native resources are freed only through an explicit release.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public void setDisplaySurface(Surface surface){
        nativeSetDisplaySurface(surface);
    }

    public void setDisplayRender(TextureRender textureRender){
        // A null render throws NullPointerException here.
        nativeSetDisplayRenderPtr(textureRender.getNativeRenderPtr());
    }

    public void setMimeType(int type){
        nativeSetMimeType(type);
    }

    public void prepare(){
        nativePrepare();
    }

    public void start(){
        nativeStart();
    }

    //数据
    public void inputBuffer(ByteBuffer buffer,int length,long pts,int nFlags){
        //判断buffer是否为null
        //判断buffer是否为直接内存
        if (buffer ==null||!buffer.isDirect()){
            Log.e("ValrovexCodec", "inputBuffer error !!!");
            return;
        }
        // Only direct buffers reach native code, which can address their memory without a copy;
        // length comes before pts and nFlags last, unlike CodecInstance.inputBuffer.
        nativeInputBuffer(buffer,length,pts,nFlags);
    }

    public void stop(){
        nativeStop();
    }

    public void release(){
        nativeRelease();
    }

    //android跟native层的连接
    public static native void nativeInit();

    private native void nativeSetup();

    private native void nativeSetDisplaySurface(Surface surface);

    private native void nativeSetDisplayRenderPtr(long nativePtr);

    private native void nativeSetMimeType(int type);

    private native void nativePrepare();

    private native void nativeStart();

    private native void nativeInputBuffer(ByteBuffer buffer,int length,long pts,int nFlags);

    private native void nativeStop();

    private native void nativeRelease();

}
