/*
 * Checks NumberPicker, an EditText between increment and decrement buttons, in four tests. Clicks
 * and typed text keep the value between min and max. The value survives a Parcel round trip of its
 * SavedState. Two pickers keep separate values through a hierarchy save keyed by view id. Holding
 * a button repeats its step until release. Each test instance builds its own activity. The repeat
 * test is the only one that attaches the picker to the window and advances the main looper's clock
 * so timed callbacks run.
 */
package com.evmevo.android.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import evmevo.wms.tortara.launcher.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void buttonsAndTypingKeepTheValueWithinMinAndMax() {
        NumberPicker picker = new NumberPicker(activity, null);
        picker.setMinValue(-1);
        picker.setMaxValue(10);
        EditText field = picker.findViewById(R.id.editText);
        picker.findViewById(R.id.increment).performClick();
        assertEquals("1", field.getText().toString());
        // Typed text above max is clamped: 150 with max 10 sets the value to 10 and rewrites the
        // field to "10". A further increment then stays at 10.
        field.setText("150");
        assertEquals(10, (int) picker.getValue());
        assertEquals("10", field.getText().toString());
        picker.findViewById(R.id.increment).performClick();
        assertEquals("10", field.getText().toString());
        // Leading zeros are dropped, so "007" shows "7". Text that is not a number is rejected,
        // and the previous "7" stays in the field.
        field.setText("007");
        assertEquals("7", field.getText().toString());
        field.setText("x");
        assertEquals("7", field.getText().toString());
        // From 0, two decrements reach -1; the second stops at min instead of going on to -2.
        picker.setValue(0);
        picker.findViewById(R.id.decrement).performClick();
        picker.findViewById(R.id.decrement).performClick();
        assertEquals(-1, (int) picker.getValue());
    }

    @Test
    public void theValueSurvivesAParcelAndARestore() {
        NumberPicker picker = new NumberPicker(activity, null);
        picker.setValue(42);
        Parcel parcel = Parcel.obtain();
        // Writing and then reading through CREATOR proves SavedState serialises its own fields,
        // not only the in-memory object. setDataPosition(0) rewinds the parcel before it is read.
        parcel.writeTypedArray(new NumberPicker.SavedState[] {(NumberPicker.SavedState) picker.onSaveInstanceState()}, 0);
        parcel.setDataPosition(0);
        NumberPicker restored = new NumberPicker(activity, null);
        // The restored picker must show 42 in its field as well as return it from getValue, so a
        // restore updates the text too.
        restored.onRestoreInstanceState(parcel.createTypedArray(NumberPicker.SavedState.CREATOR)[0]);
        assertEquals(42, (int) restored.getValue());
        assertEquals("42", ((EditText) restored.findViewById(R.id.editText)).getText().toString());
    }

    private LinearLayout twoPickers() {
        LinearLayout screen = new LinearLayout(activity);
        // Ids 1 and 2 are needed because saveHierarchyState keys each view's state by id. Views
        // without an id are not saved, and two views with the same id would overwrite each other.
        for (int id = 1; id <= 2; id++) {
            NumberPicker picker = new NumberPicker(activity, null);
            picker.setId(id);
            screen.addView(picker);
        }
        return screen;
    }

    @Test
    public void twoPickersOnOneScreenKeepTheirOwnValuesOnRotation() {
        LinearLayout screen = twoPickers();
        ((NumberPicker) screen.findViewById(1)).setValue(20);
        ((NumberPicker) screen.findViewById(2)).setValue(11);
        SparseArray<Parcelable> state = new SparseArray<>();
        screen.saveHierarchyState(state);
        LinearLayout rotated = twoPickers();
        // Restoring into a freshly built pair with the same ids must give each picker back its own
        // value: 20 for id 1 and 11 for id 2.
        rotated.restoreHierarchyState(state);
        assertEquals(20, (int) ((NumberPicker) rotated.findViewById(1)).getValue());
        assertEquals(11, (int) ((NumberPicker) rotated.findViewById(2)).getValue());
    }

    @Test
    public void holdingAButtonRepeatsItsStepUntilReleased() {
        NumberPicker picker = new NumberPicker(activity, null);
        activity.setContentView(picker);
        View increment = picker.findViewById(R.id.increment);
        // The touch goes to the increment button's dispatchTouchEvent, so the picker's own touch
        // handling runs, not just a click.
        increment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Advances main-looper time past the long-press timeout plus 100 ms; by then the held
        // increment is expected to have repeated its step to 3.
        looper.idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(3, (int) picker.getValue());
        increment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Another 200 ms of looper time after ACTION_UP must add no step, which shows the repeat
        // stopped when the button was released.
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(3, (int) picker.getValue());
    }
}
