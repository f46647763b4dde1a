// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// An axis: a range fixed by the caller (else taken from the data) and a label count.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private Float axisMinimum;
    private Float axisMaximum;
    private int labelCount = 6;
    private boolean forceLabels;

    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum == null ? 0f : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** The axis range for data running from dataMin to dataMax. */
    public float[] range(float dataMin, float dataMax) {
        return new float[]{axisMinimum == null ? dataMin : axisMinimum, axisMaximum == null ? dataMax : axisMaximum};
    }
}
