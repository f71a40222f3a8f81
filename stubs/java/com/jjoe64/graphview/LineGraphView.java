/*
 * Stand-in for GraphView 3.x's com.jjoe64.graphview.LineGraphView. GraphView 3.x is not served on
 * Maven Central (only 4.x is, with another API), so this small replacement draws each series of
 * the stand-in GraphView as a line through its points, with a dot of the set radius on each point.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class LineGraphView extends GraphView {

    private float dataPointsRadius = 0f;

    public LineGraphView(Context context, String title) {
        super(context, title);
    }

    public void setDataPointsRadius(float dataPointsRadius) {
        this.dataPointsRadius = dataPointsRadius;
        postInvalidate();
    }

    @Override
    protected void drawSeries(Canvas canvas, float[] x, float[] y, int count) {
        // Colour and stroke width are fixed here, whereas GraphView 3.x takes them from each
        // series' style.
        paint.setColor(Color.rgb(51, 181, 229));
        paint.setStrokeWidth(3f);
        for (int i = 1; i < count; i++)
            canvas.drawLine(x[i - 1], y[i - 1], x[i], y[i], paint);
        if (dataPointsRadius > 0f) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++)
                canvas.drawCircle(x[i], y[i], dataPointsRadius, paint);
        }
    }
}
