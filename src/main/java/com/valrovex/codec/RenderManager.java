/*
 * Process-wide registry of TextureRender objects, grouped first by render type, display or
 * preview, and then by index. initRender creates renders for indices 0 to size − 1 and hands each
 * native pointer to Media for its type. ReleaseRender unregisters every pointer by passing 0,
 * releases the renders and empties the registry.
 */
package com.valrovex.codec;

import android.util.SparseArray;

import com.valrovex.camera.CameraInstance;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.Media;

/**
 * 渲染资源管理器
 */
public class RenderManager {
    /**
     * Created eagerly when the class loads, so GetInstance never returns null.
     */
    private static final RenderManager instance = new RenderManager();
    //渲染类型:0 显示  1预览
    protected SparseArray<SparseArray<TextureRender>> renders = new SparseArray<>();

    public static final int RENDER_TYPE_DISPLAY = 0;
    public static final int RENDER_TYPE_PREVIEW = 1;

    private RenderManager() {
        renders.put(RENDER_TYPE_DISPLAY, new SparseArray<>());
        renders.put(RENDER_TYPE_PREVIEW, new SparseArray<>());
    }

    public static RenderManager GetInstance() {
        return instance;
    }


    /**
     * An unknown render type, or any type once ReleaseRender has cleared the outer array, makes
     * this return without creating anything.
     */
    public void initRender(int renderType, int size) {
        SparseArray<TextureRender> renderSparseArray = renders.get(renderType);
        if (renderSparseArray == null) {
            return;
        }

        for (int i = 0; i < size; i++) {
            TextureRender render = new TextureRender();
            renderSparseArray.put(i,render);

            //make ref
            switch (renderType) {
                case RenderManager.RENDER_TYPE_DISPLAY:
                    Media.nativeSetDisplayRender(i, render.getNativeRenderPtr());
                    break;
                case RenderManager.RENDER_TYPE_PREVIEW:
                    // 注意预览时需要反转渲染
                    if (ValrovexIntercom.isValrovexDevice() || CameraInstance.isSpecialEquipment())
                        render.setOrientation(0, true);
                    Media.nativeSetPreviewRender(i, render.getNativeRenderPtr());
                    break;
            }
        }
    }

    public TextureRender getRender(int renderType, int id) {
        SparseArray<TextureRender> renderSparseArray = renders.get(renderType);
        return renderSparseArray == null ? null : renderSparseArray.get(id);
    }

    public void ReleaseRender() {
        int renderSize = renders.size();
        // Outer positions are used as render types, which matches because keys 0 and 1 were
        // inserted in order; inner positions likewise serve as indices 0 to size − 1.
        for (int i = 0; i < renderSize; i++) {
            SparseArray<TextureRender> clearArray = renders.get(i);
            int size = clearArray.size();
            for (int j = 0; j < size; j++) {
                switch (i) {
                    case RENDER_TYPE_DISPLAY:
                        // The native reference is cleared before release so native code is not
                        // left holding a released render.
                        Media.nativeSetDisplayRender(j, 0L);
                        break;
                    case RENDER_TYPE_PREVIEW:
                        Media.nativeSetPreviewRender(j, 0L);
                        break;
                }
                clearArray.get(j).release();
            }
            clearArray.clear();
        }
        renders.clear();
    }
}
