/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ColorTemplate. MPAndroidChart is
 * not served on Maven Central, so this small replacement has the one colour the app asks for.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
