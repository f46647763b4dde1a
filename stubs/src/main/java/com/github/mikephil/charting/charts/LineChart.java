// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Each data set as a polyline over the x range of the x axis and the y range of the left axis
// (fixed by the caller, else the data's), with optional fill, circles, values, axis lines and
// border. Dragging and scaling are only remembered: touch gestures are not handled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    @Override
    protected String[] legendLabels() {
        List<ILineDataSet> sets = getData().getDataSets();
        String[] labels = new String[sets.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = sets.get(i).getLabel() == null ? "" : sets.get(i).getLabel();
        return labels;
    }

    @Override
    protected int legendColor(int index) {
        return getData().getDataSets().get(index).getColor(0);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : getData().getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float[] xRange = xAxis.range(minX, maxX);
        float[] yRange = axisLeft.range(minY, maxY);
        float xSpan = xRange[1] - xRange[0] == 0 ? 1 : xRange[1] - xRange[0];
        float ySpan = yRange[1] - yRange[0] == 0 ? 1 : yRange[1] - yRange[0];
        float density = getResources().getDisplayMetrics().density;

        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        if (drawBorders) canvas.drawRect(area, linePaint);
        if (xAxis.isEnabled()) canvas.drawLine(area.left, area.bottom, area.right, area.bottom, linePaint);
        if (axisLeft.isEnabled()) canvas.drawLine(area.left, area.top, area.left, area.bottom, linePaint);
        if (axisRight.isEnabled()) canvas.drawLine(area.right, area.top, area.right, area.bottom, linePaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : getData().getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path path = new Path();
            float[] xs = new float[entries.size()];
            float[] ys = new float[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                xs[i] = area.left + (entries.get(i).getX() - xRange[0]) / xSpan * area.width();
                ys[i] = area.bottom - (entries.get(i).getY() - yRange[0]) / ySpan * area.height() * phaseY;
                if (i == 0) path.moveTo(xs[i], ys[i]);
                else path.lineTo(xs[i], ys[i]);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xs[xs.length - 1], area.bottom);
                fill.lineTo(xs[0], area.bottom);
                fill.close();
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getFillColor());
                canvas.drawPath(fill, linePaint);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            linePaint.setColor(set.getColor(0));
            canvas.drawPath(path, linePaint);
            for (int i = 0; i < xs.length; i++) {
                if (set.isDrawCirclesEnabled()) {
                    linePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(xs[i], ys[i], 3 * density, linePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(set.getValueTextSize());
                    canvas.drawText(set.getValueFormatter().getFormattedValue(entries.get(i).getY()),
                            xs[i], ys[i] - 5 * density, textPaint);
                }
            }
        }
    }
}
