/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description. MPAndroidChart
 * is not served on Maven Central; the app only switches the description off, so this replacement
 * only keeps that switch (the stand-in LineChart draws no description).
 */
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
