package com.tortara.library.satisfaction.view.data;

import java.util.ArrayList;
import java.util.List;

import utils.Range;

/**
 * The slices of a pie chart with how they are drawn: one colour per slice (repeated when there are
 * fewer colours than slices), the space between slices and how far a picked slice moves out.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    /**
     * Starts empty. setColors keeps the given list itself, so later changes to that list show
     * here.
     */
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float sliceSpace;
    /**
     * sliceSpace has no initializer and starts at 0.
     */
    private float selectionShift = 18f;
    private Range iconsOffset;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Returns the list given to the constructor, not a copy.
     */
    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setIconsOffset(Range iconsOffset) {
        this.iconsOffset = iconsOffset;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
