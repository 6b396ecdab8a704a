/*
 * A stepper that shows one entry of a list at a time, with previous and next arrows that move
 * through the entries and wrap around at both ends. All moves go through setValueIndex, which
 * clamps the index into the list by wrapping and then calls setValue to display that entry's
 * label. The index survives recreation through GenericPickerSavedState. Because restoring can
 * happen before setValues, setValues applies a stored index when no value is shown yet.
 * Integer.MIN_VALUE in valueIndex means no index has been chosen.
 */
package com.evmevo.android.ui.picker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import evmevo.wms.tortara.launcher.R;

import kotlin.collections.CollectionsKt;

public final class GenericPicker extends FrameLayout {
    /**
     * Lookup cache used by findCachedView, keyed by view id.
     */
    public Map<Integer, View> views;

    /**
     * Null until setValues is called; while it is null or empty, index changes are only stored and
     * not displayed.
     */
    public List<GenericPickerValue> values;

    public GenericPicker.GenericPickerValue value;

    /**
     * Integer.MIN_VALUE marks the unset state; save, restore and setValues all test for it.
     */
    public int valueIndex = Integer.MIN_VALUE;

    public GenericPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        views = new LinkedHashMap();

        LayoutInflater.from(context).inflate(R.layout.generic_picker, this);

        // The value text is made non-interactive so it can only change through the arrows.
        int pickerValueResId = R.id.pickerValue;

        ((TextView) findCachedView(pickerValueResId)).setFocusable(false);
        ((TextView) findCachedView(pickerValueResId)).setLongClickable(false);
        ((TextView) findCachedView(pickerValueResId)).setClickable(false);
        ((TextView) findCachedView(pickerValueResId)).setCursorVisible(false);

        ((ImageView) findCachedView(R.id.pickerPrevious)).setOnClickListener(
                view -> onPreviousClick(this, view)
        );

        ((ImageView) findCachedView(R.id.pickerNext)).setOnClickListener(
                view -> onNextClick(this, view)
        );
    }

    /**
     * Steps to the next entry; from the last entry setValueIndex wraps to 0.
     */
    public static final void onNextClick(GenericPicker picker, View view) {
        Intrinsics.checkNotNullParameter(picker, "this$0");

        picker.setValueIndex(picker.valueIndex + 1);
    }

    /**
     * Steps back one entry; from index 0 the resulting -1 wraps to the last entry.
     */
    public static final void onPreviousClick(GenericPicker picker, View view) {
        Intrinsics.checkNotNullParameter(picker, "this$0");

        picker.setValueIndex(picker.valueIndex - 1);
    }

    /**
     * The incoming state must be a GenericPickerSavedState or null, otherwise the cast throws.
     * Saved index 2 is reapplied through setValueIndex, and the unset marker is skipped.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        GenericPicker.GenericPickerSavedState savedState = (GenericPicker.GenericPickerSavedState) state;

        super.onRestoreInstanceState(savedState != null ? savedState.getSuperState() : null);

        if (savedState != null && savedState.getValueIndex() != Integer.MIN_VALUE) {
            setValueIndex(savedState.getValueIndex());
        }

    }

    /**
     * The superclass state has to be non-null because the saved state wraps it; an unset index is
     * saved as Integer.MIN_VALUE.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        Intrinsics.checkNotNull(superState);

        GenericPicker.GenericPickerSavedState savedState = new GenericPicker.GenericPickerSavedState(superState);

        savedState.setValueIndex(valueIndex);

        return savedState;
    }

    /**
     * A null value, or a value with a null label, shows an empty string.
     */
    public final void setValue(GenericPicker.GenericPickerValue value) {
        this.value = value;

        TextView valueTextView = (TextView) findCachedView(R.id.pickerValue);
        GenericPicker.GenericPickerValue current = this.value;
        String label;

        if (current == null || (label = current.getLabel()) == null) {
            label = "";
        }

        valueTextView.setText(label);
    }


    /**
     * A picker entry: a model and the label shown for it
     */
    public static final class GenericPickerValue {
        public Object model;

        public String label;

        public final String getLabel(){
            return label;
        }

        /**
         * Two entries are equal when both model and label are equal, and nulls compare safely
         * through areEqual.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GenericPickerValue)) {
                return false;
            } else {
                GenericPickerValue value = (GenericPickerValue) other;

                if (!Intrinsics.areEqual(this.model, value.model)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.label, value.label)) {
                        return false;
                    }
                }
                return true;
            }
        }

        /**
         * Calls hashCode on both fields, so model and label must be non-null here. The result is
         * the model's hash times 31 plus the label's hash.
         */
        @Override
        public int hashCode() {
            return this.model.hashCode() * 31 + this.label.hashCode();
        }

        @Override
        public String toString() {
            return "GenericPickerValue(model=" + this.model + ", label="+ this.label + ")";
        }

    }

    /**
     * Saved state of the picker, holding the selected value index
     */
    public static final class GenericPickerSavedState extends View.BaseSavedState{
        public static final Companion Companion = new Companion(null);

        /**
         * The framework rebuilds saved state from a parcel through this creator.
         */
        public static final Parcelable.Creator<GenericPickerSavedState> CREATOR = new Parcelable.Creator<GenericPickerSavedState>() {
            @Override
            public GenericPickerSavedState createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                return new GenericPickerSavedState(in, null);
            }

            @Override
            public GenericPickerSavedState[] newArray(int size) {
                return new GenericPickerSavedState[size];
            }
        };

        public int valueIndex;

        public GenericPickerSavedState(Parcel parcel) {
            super(parcel);

            // Reads the index after the superclass state, in the same order writeToParcel writes
            // it.
            valueIndex = parcel.readInt();
        }

        /**
         * Only forwards to the parcel constructor; the marker argument is ignored.
         */
        public GenericPickerSavedState(Parcel parcel, DefaultConstructorMarker marker) {
            this(parcel);
        }

        public GenericPickerSavedState(Parcelable superState) {
            super(superState);
            Intrinsics.checkNotNullParameter(superState, "superState");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            super.writeToParcel(out, flags);
            // The index is written last, and the parcel constructor reads it back in that order.
            out.writeInt(valueIndex);
        }

        public final void setValueIndex(int valueIndex) {
            this.valueIndex = valueIndex;
        }

        public final int getValueIndex() {
            return valueIndex;
        }

        /**
         * Holds no members; it exists only as the static Companion field.
         */
        public static final class Companion {
            public Companion() {

            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

    /**
     * Wraps out-of-range indexes: with 3 values, -1 becomes 2 and 3 becomes 0. Without values, or
     * with an empty list, the raw index is only stored.
     */
    public final void setValueIndex(int value) {
        int sizeValue;
        // The raw index is stored first, so with no values it stays exactly as given, including
        // Integer.MIN_VALUE.
        this.valueIndex = value;

        List<GenericPicker.GenericPickerValue> values = this.values;

        if (values != null && !values.isEmpty()) {
            // Any negative index goes to the last entry, not just -1: with 3 values, -5 also
            // becomes 2.
            if (value < 0) {
                this.valueIndex = values.size() - 1;

            } else {
                sizeValue = values.size();

                // Any index at or past the end goes to 0: with 3 values, 7 becomes 0.
                if (value >= sizeValue) {
                    this.valueIndex = 0;

                }

            }

            // Once wrapped, the index is always within the list, so this get never goes out of
            // range.
            this.setValue(
                    values.get(this.valueIndex));
        }

    }

    /**
     * Fills in a pending index only when nothing is shown yet. For example, if a restore stored
     * index 1 while values was null, passing three values here displays the entry at index 1.
     * getOrNull does not wrap, so an out-of-range index shows an empty label instead.
     */
    public final void setValues(List<GenericPicker.GenericPickerValue> values) {
        this.values = values;
        List<GenericPicker.GenericPickerValue> genPickerList = this.values;

        if (genPickerList != null) {
            int valueIndex = this.valueIndex;

            if (valueIndex != Integer.MIN_VALUE && this.value == null) {
                this.setValue(CollectionsKt.getOrNull(genPickerList, valueIndex));
            }

        }
    }

    /**
     * Misses are not cached, so an id that is absent now is looked up again on every call.
     */
    public View findCachedView(int id) {
        View view = this.views.get(id);

        if (view == null) {
            view = findViewById(id);

            if (view != null) {
                this.views.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    //region Getters & Setters

    public final GenericPickerValue getValue() {
        return value;
    }

    public final int getValueIndex() {
        return valueIndex;
    }

    public final List<GenericPickerValue> getValues() {
        return values;
    }

    //endregion

}
