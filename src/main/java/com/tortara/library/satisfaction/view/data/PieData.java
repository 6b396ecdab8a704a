package com.tortara.library.satisfaction.view.data;

/**
 * What a pie chart shows: its data set and the size of the value texts.
 */
public class PieData {
    private final PieDataSet dataSet;
    /**
     * Stays 13 unless setValueTextSize is called.
     */
    private float valueTextSize = 13f;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
