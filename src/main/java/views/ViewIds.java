package views;

import evmevo.wms.tortara.launcher.R;

/**
 * Ids of the number picker's views (layout number_picker).
 */
public final class ViewIds {
    /**
     * These ids must exist in number_picker, the layout PickerView inflates.
     */
    public static final int editText = R.id.editText;
    public static final int increment = R.id.increment;
    public static final int decrement = R.id.decrement;
}
