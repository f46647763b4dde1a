// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// A view that draws its data (or a "no data" text), then its legend along the bottom.
// Touch gestures are not handled.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    /** How much of each value is drawn, 0 to 1; animateY raises it. */
    protected float phaseY = 1f;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(30f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, area.centerX(), area.centerY(), textPaint);
            return;
        }
        String[] labels = legendLabels();
        if (legend.isEnabled() && labels.length > 0) {
            area.bottom -= drawLegend(canvas, area, labels);
        }
        drawData(canvas, area);
    }

    /** Draws the data inside area. */
    protected abstract void drawData(Canvas canvas, RectF area);

    /** One legend label per colour, in the order of legendColor. */
    protected abstract String[] legendLabels();

    protected abstract int legendColor(int index);

    /** Draws one row of colour squares and labels at the bottom of area; returns its height. */
    private float drawLegend(Canvas canvas, RectF area, String[] labels) {
        textPaint.setTextSize(legend.getTextSize());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float box = legend.getTextSize();
        float gap = box / 2;
        float width = 0;
        for (String label : labels) width += box + gap + textPaint.measureText(label) + 2 * gap;
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = area.right - width;
                break;
            case CENTER:
                x = area.centerX() - width / 2;
                break;
            default:
                x = area.left;
        }
        float top = area.bottom - box - gap;
        Paint boxPaint = new Paint();
        for (int i = 0; i < labels.length; i++) {
            boxPaint.setColor(legendColor(i));
            canvas.drawRect(x, top, x + box, top + box, boxPaint);
            x += box + gap;
            textPaint.setColor(legend.getTextColor());
            canvas.drawText(labels[i], x, top + box * 0.85f, textPaint);
            x += textPaint.measureText(labels[i]) + 2 * gap;
        }
        return box + 2 * gap;
    }
}
