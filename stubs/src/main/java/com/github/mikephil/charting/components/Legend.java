// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// The list of colours and labels under the chart, aligned left, centre or right.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }
}
