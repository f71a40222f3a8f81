/*
 * Stand-in for GraphView 3.x's com.jjoe64.graphview.GraphView. GraphView 3.x is not served on Maven
 * Central (only 4.x is, and 4.x has another API: no GraphViewData, no LineGraphView), so this small
 * replacement is a plain View with the members the app calls. It draws its title, the vertical
 * labels (through the CustomLabelFormatter when one is set), the horizontal labels when shown, and
 * lets the subclass draw the series inside the viewport. The y range is the manual bounds when set,
 * else the range of the points in view. Touch and scaling settings are kept but not acted on.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

    /** One point of a series. */
    public static class GraphViewData {
        private final double valueX;
        private final double valueY;

        public GraphViewData(double valueX, double valueY) {
            this.valueX = valueX;
            this.valueY = valueY;
        }

        public double getX() {
            return valueX;
        }

        public double getY() {
            return valueY;
        }
    }

    private final String title;
    private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
    private final GraphViewStyle graphViewStyle = new GraphViewStyle();
    private CustomLabelFormatter customLabelFormatter;

    private volatile boolean manualYAxis;
    private volatile double manualMaxY, manualMinY;
    private volatile double viewportStart, viewportSize;

    private boolean disableTouch;
    private boolean scalable;
    private boolean showHorizontalLabels = true;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphView(Context context, String title) {
        super(context);
        this.title = title == null ? "" : title;
    }

    public void addSeries(GraphViewSeries series) {
        series.addGraphView(this);
        this.series.add(series);
        postInvalidate();
    }

    public GraphViewStyle getGraphViewStyle() {
        return graphViewStyle;
    }

    public void setCustomLabelFormatter(CustomLabelFormatter customLabelFormatter) {
        this.customLabelFormatter = customLabelFormatter;
        postInvalidate();
    }

    /** Fixes the top of the y range (together with the bottom set by setManualYMinBound). */
    public void setManualYMaxBound(double max) {
        manualMaxY = max;
        manualYAxis = true;
        postInvalidate();
    }

    public void setManualYMinBound(double min) {
        manualMinY = min;
        manualYAxis = true;
        postInvalidate();
    }

    /** Shows x from start to start + size; size 0 shows all points. */
    public void setViewPort(double start, double size) {
        viewportStart = start;
        viewportSize = size;
        postInvalidate();
    }

    /** Moves the viewport so that it ends at x (called when a series appends with scrollToEnd). */
    void scrollToEnd(double x) {
        // Moves only when x passes the viewport's end and never throws, while GraphView 3.x's
        // scrollToEnd sets the end to the highest x and needs a scrollable graph.
        if (viewportSize > 0 && x > viewportStart + viewportSize)
            viewportStart = x - viewportSize;
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setShowHorizontalLabels(boolean showHorizontalLabels) {
        this.showHorizontalLabels = showHorizontalLabels;
        postInvalidate();
    }

    private String formatLabel(double value, boolean isValueX) {
        if (customLabelFormatter != null) {
            String label = customLabelFormatter.formatLabel(value, isValueX);
            if (label != null)
                return label;
        }
        // Default labels always have two decimals, whereas GraphView 3.x uses fewer decimals the
        // wider the range is.
        return String.format("%.2f", value);
    }

    /** Draws the points of one series; x and y are already mapped to pixels. */
    protected abstract void drawSeries(Canvas canvas, float[] x, float[] y, int count);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        List<GraphViewData[]> allValues = new ArrayList<GraphViewData[]>();
        for (GraphViewSeries s : series)
            allValues.add(s.getValues());

        // x range: the viewport, or all points
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        for (GraphViewData[] values : allValues) {
            for (GraphViewData v : values) {
                minX = Math.min(minX, v.getX());
                maxX = Math.max(maxX, v.getX());
            }
        }
        if (viewportSize > 0) {
            minX = viewportStart;
            maxX = viewportStart + viewportSize;
        }
        if (minX >= maxX) {
            minX = minX == Double.MAX_VALUE ? 0 : minX;
            maxX = minX + 1;
        }

        // y range: the manual bounds, or the points in view
        double minY, maxY;
        if (manualYAxis) {
            minY = manualMinY;
            maxY = manualMaxY;
        } else {
            minY = Double.MAX_VALUE;
            maxY = -Double.MAX_VALUE;
            for (GraphViewData[] values : allValues) {
                for (GraphViewData v : values) {
                    if (v.getX() < minX || v.getX() > maxX)
                        continue;
                    minY = Math.min(minY, v.getY());
                    maxY = Math.max(maxY, v.getY());
                }
            }
            if (minY > maxY) {
                minY = 0;
                maxY = 0;
            }
        }
        if (maxY <= minY) {
            // a flat line sits in the middle
            minY -= 1;
            maxY += 1;
        }

        float textSize = graphViewStyle.getTextSize();
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        // Text and grid are always grey here, where GraphView 3.x takes label and grid colours
        // from GraphViewStyle.
        paint.setColor(Color.GRAY);

        int numLabels = graphViewStyle.getNumVerticalLabels() > 1 ? graphViewStyle.getNumVerticalLabels() : 5;
        float labelsWidth = graphViewStyle.getVerticalLabelsWidth();
        if (labelsWidth <= 0) {
            for (int i = 0; i < numLabels; i++)
                labelsWidth = Math.max(labelsWidth, paint.measureText(formatLabel(maxY - (maxY - minY) * i / (numLabels - 1), false)));
            labelsWidth += textSize / 2;
        }

        float border = textSize;
        float left = labelsWidth;
        float right = getWidth() - border / 2;
        float top = border + textSize;                       // room for the title
        float bottom = getHeight() - border - (showHorizontalLabels ? textSize : 0);
        if (right <= left || bottom <= top)
            return;

        // title
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, (left + right) / 2, border, paint);

        // vertical labels and grid
        for (int i = 0; i < numLabels; i++) {
            float y = top + (bottom - top) * i / (numLabels - 1);
            paint.setStrokeWidth(1f);
            canvas.drawLine(left, y, right, y, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(formatLabel(maxY - (maxY - minY) * i / (numLabels - 1), false),
                    left - textSize / 4, y + textSize / 3, paint);
        }

        // horizontal labels
        if (showHorizontalLabels) {
            // Always five x labels, while GraphView 3.x lets GraphViewStyle set how many.
            int numH = 5;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < numH; i++) {
                float x = left + (right - left) * i / (numH - 1);
                canvas.drawText(formatLabel(minX + (maxX - minX) * i / (numH - 1), true), x, bottom + textSize, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);

        // series, clipped to the graph area
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (GraphViewData[] values : allValues) {
            float[] px = new float[values.length];
            float[] py = new float[values.length];
            for (int i = 0; i < values.length; i++) {
                px[i] = (float) (left + (values[i].getX() - minX) * (right - left) / (maxX - minX));
                py[i] = (float) (bottom - (values[i].getY() - minY) * (bottom - top) / (maxY - minY));
            }
            drawSeries(canvas, px, py, values.length);
        }
        canvas.restore();
    }
}
