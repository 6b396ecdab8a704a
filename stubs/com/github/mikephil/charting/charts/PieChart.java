/*
 * Each slice's sweep is its entry's share of 360 degrees, taken against the sum from total().
 * Drawing and tap hit-testing both walk the entries from the rotation angle with the same running
 * sum, so a tap maps to the slice drawn under it. For example, entries 1 and 3 give sweeps of 90
 * and 270 degrees.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.tortara.library.satisfaction.view.data.PieData;
import com.tortara.library.satisfaction.view.data.PieDataSet;
import com.tortara.library.satisfaction.view.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import highlight.Highlight;
import listener.OnChartValueSelectedListener;

/**
 * Stands in for MPAndroidChart's PieChart (not served): a plain view that draws the data set's
 * slices in its colours, each with its label, from the rotation angle on (clockwise, 0 = 3
 * o'clock), with a centre hole and the ring around it, and that reports a tapped slice to its
 * listener (a tap outside the slices reports nothing selected). It takes the settings the
 * satisfaction screen makes; drag rotation and its deceleration are not played.
 */
public class PieChart extends View {
    /**
     * The description is kept only as a flag and is never drawn here, while the library draws a
     * description text by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float[] extraOffsets = new float[4];
    private PieData data;
    private OnChartValueSelectedListener listener;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHoleEnabled = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(dp(13f));
    }

    /** The chart's description text; only whether it shows is set here. */
    public static class Description {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The chart's legend: the custom entries it is given (this stand-in draws no legend). */
    public static class Legend {
        private List<Object> custom = new ArrayList<>();

        public void setCustom(List<Object> entries) {
            this.custom = entries;
        }
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Space kept free around the chart, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = dp(left);
        extraOffsets[1] = dp(top);
        extraOffsets[2] = dp(right);
        extraOffsets[3] = dp(bottom);
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
        this.dragDecelerationFrictionCoef = coefficient;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    /** The hole's radius in percent of the chart's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** The ring around the hole, in percent of the chart's radius. */
    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float degrees) {
        this.rotationAngle = degrees;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        labelPaint.setTypeface(typeface);
    }

    /** The label text size in dp. */
    public void setEntryLabelTextSize(float size) {
        labelPaint.setTextSize(dp(size));
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float radius = radius();
        float centerX = centerX();
        float centerY = centerY();
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = total();
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / total;
            List<Integer> colors = dataSet.getColors();
            slicePaint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            float gap = Math.min(sweep, (float) Math.toDegrees(dp(dataSet.getSliceSpace()) / radius));
            canvas.drawArc(oval, start + gap / 2, sweep - gap, true, slicePaint);
            start += sweep;
        }
        if (drawHoleEnabled) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, slicePaint);
        }
        float labelRadius = drawHoleEnabled ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.6f;
        start = rotationAngle;
        // Only entry labels are drawn here; the library also draws each slice's value unless that
        // is turned off.
        for (PieEntry entry : entries) {
            float sweep = 360f * entry.getY() / total;
            double middle = Math.toRadians(start + sweep / 2);
            canvas.drawText(entry.getLabel(), centerX + (float) (labelRadius * Math.cos(middle)),
                    centerY + (float) (labelRadius * Math.sin(middle)) - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
            start += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled || data == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            int index = sliceAt(event.getX(), event.getY());
            // A tap on a slice reports that slice every time here. The library instead treats a
            // tap on the slice already highlighted as clearing the selection and calls
            // onNothingSelected. It also draws the tapped slice as highlighted, which this stub
            // does not.
            if (listener != null) {
                if (index < 0) {
                    listener.onNothingSelected();
                } else {
                    listener.onValueSelected(data.getDataSet().getEntries().get(index), new Highlight(index, 0));
                }
            }
        }
        return true;
    }

    /** The slice under a point, or -1 outside the slices (or in the hole). */
    private int sliceAt(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        double distance = Math.hypot(dx, dy);
        float radius = radius();
        if (distance > radius || (drawHoleEnabled && distance < radius * holeRadius / 100f)) return -1;
        double angle = ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 360) % 360;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = total();
        float end = 0;
        for (int i = 0; i < entries.size(); i++) {
            end += 360f * entries.get(i).getY() / total;
            if (angle < end) return i;
        }
        return -1;
    }

    private float total() {
        float total = 0;
        for (PieEntry entry : data.getDataSet().getEntries()) total += entry.getY();
        return total;
    }

    private float centerX() {
        return (extraOffsets[0] + getWidth() - extraOffsets[2]) / 2f;
    }

    private float centerY() {
        return (extraOffsets[1] + getHeight() - extraOffsets[3]) / 2f;
    }

    private float radius() {
        return Math.min(getWidth() - extraOffsets[0] - extraOffsets[2], getHeight() - extraOffsets[1] - extraOffsets[3]) / 2f;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
