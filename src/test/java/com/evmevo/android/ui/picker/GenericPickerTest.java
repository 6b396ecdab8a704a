/*
 * Checks GenericPicker, a previous/next chooser over GenericPickerValue items that shows each
 * item's label. The arrows step through the list and wrap at both ends. A restored index is
 * applied once values are set, and a restored state without a selection leaves the value null.
 * Arrows on an empty list leave the label empty instead of failing.
 */
package com.evmevo.android.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import evmevo.wms.tortara.launcher.R;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericPickerTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Three values labelled A, B and C, each with the lower-case label as its model. The tests
     * only read this list.
     */
    private final List<GenericPicker.GenericPickerValue> values = Arrays.asList(value("A"), value("B"), value("C"));

    private static GenericPicker.GenericPickerValue value(String label) {
        GenericPicker.GenericPickerValue value = new GenericPicker.GenericPickerValue();
        value.model = label.toLowerCase();
        value.label = label;
        return value;
    }

    private GenericPicker picker() {
        return new GenericPicker(activity, null);
    }

    private static String shown(GenericPicker picker) {
        return ((TextView) picker.findViewById(R.id.pickerValue)).getText().toString();
    }

    @Test
    public void arrowsStepThroughTheValuesWrappingAtBothEnds() {
        GenericPicker picker = picker();
        picker.setValues(values);
        // Worked path: index 0 shows A, and next gives B. Two previous steps give A and then C,
        // wrapping below zero. Next then wraps from C back to A.
        picker.setValueIndex(0);
        picker.findViewById(R.id.pickerNext).performClick();
        assertEquals("B", shown(picker));
        picker.findViewById(R.id.pickerPrevious).performClick();
        picker.findViewById(R.id.pickerPrevious).performClick();
        assertEquals("C", shown(picker));
        picker.findViewById(R.id.pickerNext).performClick();
        assertEquals("A", shown(picker));
    }

    @Test
    public void aRestoredIndexIsShownOnceValuesAreSetAndNoneStaysNone() {
        GenericPicker picker = picker();
        picker.setValues(values);
        picker.setValueIndex(2);
        GenericPicker restored = picker();
        // The state is restored before setValues, so the picker must hold the saved index 2 until
        // values exist and then show C.
        restored.onRestoreInstanceState(picker.onSaveInstanceState());
        restored.setValues(values);
        assertEquals("C", shown(restored));

        GenericPicker untouched = picker();
        untouched.setValues(values);
        // Here the order is reversed: values are set first, and the restored state comes from a
        // picker that never chose an index, so nothing is selected.
        untouched.onRestoreInstanceState(picker().onSaveInstanceState());
        assertNull(untouched.getValue());
    }

    @Test
    public void arrowsOnAnEmptyListShowNothing() {
        GenericPicker picker = picker();
        picker.setValues(Collections.emptyList());
        // Both arrows on an empty list must not index into it, so no exception is thrown and the
        // label stays empty.
        picker.findViewById(R.id.pickerNext).performClick();
        picker.findViewById(R.id.pickerPrevious).performClick();
        assertEquals("", shown(picker));
    }
}
