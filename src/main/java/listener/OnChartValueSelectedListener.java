package listener;

import com.tortara.library.satisfaction.view.data.Entry;

import highlight.Highlight;

/**
 * Told when a value of a chart is tapped, or when a tap picks none.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    /**
     * Called instead of onValueSelected when a tap picks no value.
     */
    void onNothingSelected();
}
