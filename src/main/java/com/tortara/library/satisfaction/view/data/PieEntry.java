package com.tortara.library.satisfaction.view.data;

/**
 * One slice of a pie chart: its value (the slice's share of the total) and its label.
 */
public class PieEntry extends Entry {
    private final String label;

    /**
     * The slice value is stored as the entry's y.
     */
    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
