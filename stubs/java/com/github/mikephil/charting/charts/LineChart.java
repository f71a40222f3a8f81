/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart. MPAndroidChart is not
 * served on Maven Central, so this small replacement is a plain View with the members the app
 * calls: it keeps the LineData it is given and draws each set as a line (with its points, fill and
 * values as the set asks) over the y labels of the two axes, showing at most the visible x range
 * from the x the view was moved to. With touch and drag enabled a horizontal drag scrolls it.
 * Scale and pinch-zoom settings are kept but not acted on; no legend or description is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private LineData data;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewLeftX = -Float.MAX_VALUE;

    // x range and width of the last drawing, used when dragging
    private float shownRange = 1f, contentWidth = 1f;
    private float lastTouchX;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        if (data != null)
            data.notifyDataChanged();
        invalidate();
    }

    public LineData getData() {
        return data;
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

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** At most this many x units are shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the view starts at x (kept within the data). */
    public void moveViewToX(float xValue) {
        viewLeftX = xValue;
        postInvalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no entries the view draws nothing at all, where MPAndroidChart shows its no-data
        // text.
        if (data == null || data.getEntryCount() == 0)
            return;

        // x range of the data
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                xMin = Math.min(xMin, x);
                xMax = Math.max(xMax, x);
            }
        }
        float range = Math.min(visibleXRangeMaximum, xMax - xMin);
        if (range <= 0f)
            range = 1f;
        float left = Math.max(xMin, Math.min(viewLeftX, xMax - range));
        viewLeftX = left;

        // y range of the left axis; a flat line gets one unit above and below
        float yMin = axisLeft.getAxisMinimum(data.getYMin());
        float yMax = axisLeft.getAxisMaximum(data.getYMax());
        if (yMax <= yMin) {
            yMin -= 1f;
            yMax += 1f;
        }

        paint.setTextSize(dp(10f));
        int labelCount = Math.max(2, axisLeft.getLabelCount());
        float labelWidth = Math.max(paint.measureText(label(yMin)), paint.measureText(label(yMax))) + dp(6f);
        float pad = dp(6f);
        float cl = pad + (axisLeft.isEnabled() ? labelWidth : 0f);
        float cr = getWidth() - pad - (axisRight.isEnabled() ? labelWidth : 0f);
        float ct = pad + paint.getTextSize() / 2;
        float cb = getHeight() - pad - paint.getTextSize() / 2;
        if (cr <= cl || cb <= ct)
            return;

        shownRange = range;
        contentWidth = cr - cl;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(cl, ct, cr, cb, paint);
        }

        // y labels and horizontal grid lines
        for (int i = 0; i < labelCount; i++) {
            float value = yMin + (yMax - yMin) * i / (labelCount - 1);
            float y = cb - (cb - ct) * i / (labelCount - 1);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(0.5f));
                paint.setColor(Color.GRAY);
                canvas.drawLine(cl, y, cr, y, paint);
            }
            drawAxisLabel(canvas, axisLeft, label(value), cl - dp(3f), y, Paint.Align.RIGHT);
            // The right axis repeats the left axis's labels here, while MPAndroidChart gives the
            // right axis its own range from the sets that depend on it.
            drawAxisLabel(canvas, axisRight, label(value), cr + dp(3f), y, Paint.Align.LEFT);
        }
        paint.setTypeface(null);
        paint.setTextAlign(Paint.Align.LEFT);

        // No x labels are ever drawn, and the grid splits the width into four fixed parts instead
        // of following label positions as MPAndroidChart does.
        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.GRAY);
            if (xAxis.isDrawAxisLineEnabled())
                canvas.drawLine(cl, cb, cr, cb, paint);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStrokeWidth(dp(0.5f));
                for (int i = 0; i <= 4; i++) {
                    float x = cl + (cr - cl) * i / 4;
                    canvas.drawLine(x, ct, x, cb, paint);
                }
            }
        }

        canvas.save();
        canvas.clipRect(cl, ct - dp(10f), cr, cb);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (set.getEntryCount() == 0)
                continue;

            path.reset();
            float firstX = 0f, lastX = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = cl + (e.getX() - left) * (cr - cl) / range;
                float py = cb - (e.getY() - yMin) * (cb - ct) / (yMax - yMin);
                if (i == 0) {
                    path.moveTo(px, py);
                    firstX = px;
                } else {
                    path.lineTo(px, py);
                }
                lastX = px;
            }

            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(lastX, cb);
                fill.lineTo(firstX, cb);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = cl + (e.getX() - left) * (cr - cl) / range;
                float py = cb - (e.getY() - yMin) * (cb - ct) / (yMax - yMin);
                // Points appear only when the set's radius is above zero and never with a hole,
                // whereas MPAndroidChart draws circles by default.
                if (set.getCircleRadius() > 0f) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label(e.getY()), px, py - dp(set.getCircleRadius()) - dp(3f), paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
        canvas.restore();
    }

    private void drawAxisLabel(Canvas canvas, YAxis axis, String text, float x, float y, Paint.Align align) {
        if (!axis.isEnabled())
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTypeface(axis.getTypeface());
        paint.setTextAlign(align);
        canvas.drawText(text, x, y + paint.getTextSize() / 3, paint);
    }

    /**
     * Whole numbers print bare and others with two decimals in the default locale; MPAndroidChart
     * formats through the value formatter of the axis or set.
     */
    private static String label(float value) {
        if (value == Math.round(value))
            return String.valueOf(Math.round(value));
        return String.format("%.2f", value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !dragEnabled || data == null)
            return super.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragging right shows earlier x values
                float dx = event.getX() - lastTouchX;
                lastTouchX = event.getX();
                viewLeftX -= dx * shownRange / contentWidth;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
