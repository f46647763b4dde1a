/*
 * Frames a single TextureView inside a black FrameLayout and sizes it to the video's aspect ratio.
 * A producer reports the video size through adjustRenderViewSize, which hands it to the main
 * thread and asks for a new layout. onLayout then compares the video ratio with the view ratio and
 * shrinks the texture's width or height, trimming either one side or both sides evenly. The
 * layout_type and reference_direction attributes choose top or centered alignment and where
 * horizontal slack goes, and setClipHeight reserves a strip that is cut from the texture. A view
 * within a few pixels of the display size keeps the texture at full size.
 */
package com.valrovex.codec;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.valrovex.R;

/**
 * 视图尺寸自适应视图
 */
public class AdaptiveRenderView extends FrameLayout {
    private static final String TAG = "AdaptiveRenderView";
    //视图与屏幕边界的的误差
    public static final int FULL_SCREEN_SLOP = 20;
    //default OSD height
    public static final int CLIP_OSD_HEIGHT = 64;
    /**
     * Bound to the main looper so that adjustRenderViewSize updates the video size and requests
     * layout on the UI thread, the same thread on which onLayout reads those fields.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextureView mTextureView;
    private int videoWidth;
    private int videoHeight;
    /**
     * Set from reference_direction: any non-zero value moves all horizontal slack to the right
     * edge in top-aligned mode instead of splitting it.
     */
    private boolean isVertical = false;
    private LayoutParams mLayoutParams;
    /**
     * Always even because setClipHeight rounds it up, so halving it in centered mode loses
     * nothing.
     */
    private int mClipHeight = 0;
    /**
     * 0 selects top alignment; every other value takes the centered branch of onLayout.
     */
    private int layout_type;

    public AdaptiveRenderView(Context context) {
        this(context, null);
    }

    public AdaptiveRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mTextureView = new TextureView(context);
        // MATCH_PARENT with centered gravity means the texture fills the view until onLayout has a
        // video size to work with.
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With the one-argument constructor attrs is null, so both attributes below read their
        // default of 0.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveRenderView);
        mLayoutParams.gravity = Gravity.CENTER;
        int referenceDirection = array.getInt(R.styleable.AdaptiveRenderView_reference_direction, 0);
        layout_type = array.getInt(R.styleable.AdaptiveRenderView_layout_type, 0);
        isVertical = referenceDirection != 0;
        // Index 0 keeps the texture under any child added later.
        addView(mTextureView, 0, mLayoutParams);
        array.recycle();
        //默认黑色
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Keeps the measured width and height even.
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Odd sizes are rounded down, for example 1081 x 721 becomes 1080 x 720.
        if (width % 2 != 0) {
            width = width - 1;
        }
        if (height % 2 != 0) {
            height = height - 1;
        }
        setMeasuredDimension(width, height);
    }

    /*不同的宽高比+剪切高度
    * align_top:顶部对齐,底部剪切
    * center:居中对齐，顶部底部分别剪切
    * */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The super call first places the texture at full size from its MATCH_PARENT params, and
        // the layout calls below then override that placement.
        super.onLayout(changed, l, t, r, b);
        int layout_width = getWidth();
        int layout_height = getHeight();

        // Until a video size arrives, or while the view has no height, the texture keeps its
        // full-size placement; this also keeps the ratios below from dividing by zero.
        if (videoHeight == 0 || getHeight() == 0) {
            return;
        }
        //全屏无需考虑剪切OSD高度
        if (isFullScreen(layout_width, layout_height)) {
            Log.i(TAG, "onLayout: fullScreen");
            return;
        }
        // The ratio is taken over the view plus the clip strip, while the slack below is measured
        // against the view height alone.
        layout_height = getHeight() + mClipHeight;
        float videoScale = (float) videoWidth / (float) videoHeight;
        float layoutScale = (float) layout_width / (float) (layout_height);
        Log.i(TAG, "onLayout: width->" + getWidth() + " height->" + getHeight() + " textureView->" + mTextureView.getWidth() + "," + mTextureView.getHeight() + " videoWidth->" + videoWidth + " videoHeight->" + videoHeight + " isVertical" + isVertical + " layoutScale->" + layoutScale + " videoScale->" + videoScale + " mClipHeight->" + mClipHeight + " layout_type->" + layout_type);
        // Top alignment: when the two ratios are within 0.1 the texture simply fills the view and
        // the clip strip is ignored; otherwise it starts at the top and ends mClipHeight above the
        // bottom.
        if (layout_type == 0) {
            //顶部对齐
            if (Math.abs(videoScale - layoutScale) < 0.1) {
                //尺寸相同
                mTextureView.layout(0, 0, getWidth(), getHeight());
                Log.i(TAG, "onLayout align_top  textureView->" + mTextureView.getWidth() + "," + mTextureView.getHeight());
            } else {
                l = 0;
                t = 0;
                r = getWidth();
                b = getHeight() - mClipHeight;
                // Example: a 1280 x 600 view with a 64 clip gives 1280/664 ≈ 1.93 against
                // 1920/1080 ≈ 1.78, so width is trimmed: 1280 − 1.78 × 600 ≈ 213, rounded up to
                // 214, which is 107 off each side, or all 214 off the right when isVertical.
                if (layoutScale > videoScale) {
                    // View ScaleType  height relative  width in real
                    int scaleWidth = (int) (layout_width - videoScale * getHeight());
                    // Odd slack is rounded up to even so that splitting it gives whole pixels.
                    if (scaleWidth % 2 != 0) {
                        scaleWidth = (scaleWidth + 1);
                    }
                    if (isVertical) {
                        r -= scaleWidth;
                    } else {
                        l += scaleWidth / 2;
                        r -= scaleWidth / 2;
                    }
                } else {
                    // View ScaleType width relative height in real
                    int scaleHeight = (int) (getHeight() - layout_width / videoScale);
                    if (scaleHeight % 2 != 0) {
                        scaleHeight = (scaleHeight + 1);
                    }
                    b -= scaleHeight;
                }
                mTextureView.layout(l, t, r, b);
            }
        } else {//中间对齐，四边都剪切
            // Centered mode has no tolerance check: half the clip strip comes off the top and half
            // off the bottom, and any slack is split between opposite edges.
            l = 0;
            t = mClipHeight / 2;
            r = getWidth();
            b = getHeight() - mClipHeight / 2;
            if (layoutScale > videoScale) {
                // View ScaleType  height relative  width in real
                int scaleWidth = (int) (layout_width - videoScale * getHeight());
                if (scaleWidth % 2 != 0) {
                    scaleWidth = (scaleWidth + 1);
                }
                // Halved after evening, for example 214 becomes 107 per side.
                scaleWidth = scaleWidth >> 1;
                l += scaleWidth;
                r -= scaleWidth;
            } else {
                // View ScaleType width relative height in real
                int scaleHeight = (int) (getHeight() - layout_width / videoScale);
                if (scaleHeight % 2 != 0) {
                    scaleHeight = (scaleHeight + 1);
                }
                scaleHeight = scaleHeight >> 1;
                t += scaleHeight;
                b -= scaleHeight;
            }
            mTextureView.layout(l, t, r, b);
            Log.i(TAG, "onLayout center  textureView->" + mTextureView.getWidth() + "," + mTextureView.getHeight());
        }

    }

    /**
     * True only when both dimensions lie within FULL_SCREEN_SLOP (20 px) of the display metrics,
     * for example a 1076 x 1916 view on a 1080 x 1920 display.
     */
    private boolean isFullScreen(int layoutWidth, int layoutHeight) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthSlop = Math.abs(layoutWidth - displayMetrics.widthPixels);
        int heightSlop = Math.abs(layoutHeight - displayMetrics.heightPixels);
        return widthSlop < FULL_SCREEN_SLOP && heightSlop < FULL_SCREEN_SLOP;
    }

    /**
     * Callable from any thread because the update runs on the main handler; a repeated identical
     * size is dropped there without requesting layout.
     */
    protected void adjustRenderViewSize(int outWidth, int outHeight) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoHeight == outHeight && videoWidth == outWidth)
                    return;
                videoWidth = outWidth;
                videoHeight = outHeight;
                //init request layout
                AdaptiveRenderView.this.requestLayout();
            }
        });
    }

    protected TextureView getTextureView() {
        return mTextureView;
    }

    /**
     * Rounds odd heights up, for example 63 to 64, and only stores the value, so it takes effect
     * at the next layout pass.
     */
    public void setClipHeight(int height) {
        //even height
        if ((height % 2) != 0) {
            height++;
        }
        mClipHeight = height;
    }
}
