/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend. MPAndroidChart is
 * not served on Maven Central; the app only switches the legend off, so this replacement only
 * keeps that switch (the stand-in LineChart draws no legend).
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
