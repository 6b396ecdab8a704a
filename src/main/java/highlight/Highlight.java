package highlight;

/**
 * Which value of the chart was picked: its x index and the data set it belongs to.
 */
public class Highlight {
    /**
     * Both values are fixed when the Highlight is created.
     */
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
