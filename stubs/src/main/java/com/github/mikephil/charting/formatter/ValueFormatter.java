// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
// Turns a value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
