package com.tortara.library.satisfaction.view.data;

/**
 * One value of a chart.
 */
public class Entry {
    /**
     * Set once in the constructor and never changed.
     */
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
