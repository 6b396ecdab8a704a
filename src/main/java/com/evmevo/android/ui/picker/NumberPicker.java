package com.evmevo.android.ui.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import views.ViewIds;

import text.TextWatcherContract;

import widget.PickerView;

import logging.AppLogger;

/**
 * A custom number picker view
 */
public final class NumberPicker extends PickerView {
    
    public final Lazy<Handler> longClickHandler = LazyKt.lazy(() -> {
        return new Handler();
    });
    
    public boolean textChangeEnabled = true;
    public boolean updating;
    public int minValue = Integer.MIN_VALUE;
    public int maxValue = Integer.MAX_VALUE;
    public Integer value;
    public boolean longPressEnabled = true;
    public Map<Integer, View> viewCache;
    public static final Companion Companion = new Companion(null);
    
    /**
     * Limits the given value to the range between the min and max values.
     */
    public final int clampValue(long newValue) {
        // Comparing as long keeps out-of-range inputs exact before narrowing; the int cast happens
        // only once the value is known to lie within the bounds.
        return newValue < this.minValue ? this.minValue : (newValue > this.maxValue ? this.maxValue : (int)newValue);
    }
    
    /**
     * Max value of the number picker
     *
     * @return int representing the max value of the picker
     */
    public final int getMaxValue() {
        return this.maxValue;
    }
    
    /**
     * Sets the max value for the number picker.
     *
     * @param value represents the maximum value for the picker
     */
    public final void setMaxValue(final int value) {
        this.maxValue = value;
    }
    
    /**
     * Min value of the number picker
     *
     * @return int representing the min value of the picker
     */
    public final int getMinValue() {
        return this.minValue;
    }
    
    /**
     * Sets the min value for the number picker.
     *
     * @param value represents the minimum value for the picker
     */
    public final void setMinValue(final int value) {
        this.minValue = value;
    }
    
    /**
     * The current value of the number picker
     *
     * @return integer representing the current value within the picker
     */
    public final Integer getValue() {
        return this.value;
    }
    
    /**
     * Setting null leaves the field empty. During a text-change callback only the field is stored,
     * so the text the user is editing is not overwritten.
     */
    public final void setValue(final Integer value) {
        this.value = value;
        if (this.updating) {
            return;
        }
        // Suppresses the text watcher so this programmatic write is not parsed again as user
        // input.
        this.textChangeEnabled = false;
        String text = value != null ? value.toString() : null;
        this.setEditTextValueAndFocusAtEnd(text == null ? "" : text);
        this.textChangeEnabled = true;
    }
    
    /**
     * Updates the listener for long click press
     *
     * @param enabled to toggle long press
     */
    public final void setLongPressEnabled(final boolean enabled) {
        // Listeners are rebuilt immediately, so toggling takes effect on a picker that is already
        // showing.
        this.updateLongClickListeners(enabled);
        this.longPressEnabled = enabled;
    }
    
    /**
     * Creates the instance of this class using the parent configurations
     *
     * @param context used to perform components update
     * @param attrs used to get initialization properties from the xml
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap<>();
        AppLogger.log("Initializing the component");
        // value is still null at this point, so the field starts empty.
        Integer initialValue = this.value;
        String initialText = initialValue != null ? initialValue.toString() : null;
        
        this.setEditTextValueAndFocusAtEnd(initialText == null ? "" : initialText);
        ((EditText) this.getCachedView(ViewIds.editText)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) this.getCachedView(ViewIds.editText)).addTextChangedListener(new TextWatcherContract() {
            public void onTextChanged(CharSequence inputText, int startPosition, int lengthBefore, int lengthAfter) {
                // Runs only for non-empty text typed by the user; programmatic writes set updating
                // or clear textChangeEnabled first, so the rewrites below never re-enter this
                // branch.
                if (!NumberPicker.this.updating && NumberPicker.this.textChangeEnabled && (inputText != null && inputText.length() != 0)) {
                    AppLogger.log("Changing the value using the textChanged listener: " + inputText);
                    NumberPicker.this.updating = true;
                    // A lone minus sign cannot be parsed yet, so the field and the value are both
                    // cleared instead of restoring the previous number.
                    if (Intrinsics.areEqual(inputText, "-")) {
                        ((EditText) NumberPicker.this.getCachedView(ViewIds.editText)).setText(null);
                        NumberPicker.this.setValue(null);
                    } else {
                        // Parsing as long lets an entry past the int range reach clampValue
                        // instead of failing; for example "9999999999" with maxValue 100 becomes
                        // 100.
                        Long maybeLong = inputText != null ? StringsKt.toLongOrNull(inputText.toString()) : null;
                        String currentValue;
                        String updatedValue;
                        if (maybeLong != null) {
                            currentValue = inputText.toString();
                            // setValue returns early here because updating is true, so only the
                            // field is stored and the text is left as typed.
                            NumberPicker.this.setValue(NumberPicker.this.clampValue(Long.parseLong(currentValue)));
                            // The text is rewritten only when clamping or normalising changed it;
                            // for example "150" with maxValue 100 shows "100", and "007" shows
                            // "7".
                            if (!Intrinsics.areEqual(currentValue, String.valueOf(NumberPicker.this.getValue()))) {
                                EditText editText = (EditText) NumberPicker.this.getCachedView(ViewIds.editText);
                                Integer clampedValue = NumberPicker.this.getValue();
                                currentValue = clampedValue != null ? clampedValue.toString() : null;
                                if (currentValue == null) {
                                    currentValue = "";
                                }
                                
                                editText.setText(currentValue);
                            }
                        } else {
                            Integer previousValue = NumberPicker.this.getValue();
                            updatedValue = previousValue != null ? previousValue.toString() : null;
                            // Non-numeric input reverts the field to the last valid value, or to
                            // empty when there is none.
                            NumberPicker.this.setEditTextValueAndFocusAtEnd(updatedValue == null ? "" : updatedValue);
                        }
                    }
                    
                    NumberPicker.this.updating = false;
                }
                
            }
            
            public void afterTextChanged(Editable editable) {
                TextWatcherContract.TextWatcherDefaults.afterTextChanged(this, editable);
            }
            
            public void beforeTextChanged(CharSequence inputText, int startPosition, int lengthBefore, int lengthAfter) {
                TextWatcherContract.TextWatcherDefaults.beforeTextChanged(this, inputText, startPosition, lengthBefore, lengthAfter);
            }
        });
        ((ImageView) this.getCachedView(ViewIds.increment)).setOnClickListener((v) -> {
            Integer current = this.value;
            // Adding in long means incrementing at maxValue or Integer.MAX_VALUE cannot wrap; the
            // result is clamped back to maxValue. A null value counts as 0.
            this.setValue(this.clampValue((current != null ? current.intValue() : 0L) + 1L));
        });
        ((ImageView) this.getCachedView(ViewIds.decrement)).setOnClickListener((v) -> {
            Integer current = this.value;
            this.setValue(this.clampValue((current != null ? current.intValue() : 0L) - 1L));
        });
        this.updateLongClickListeners(this.longPressEnabled);
    }
    
    /**
     * Sets or clears the long click listeners based on the parameter
     *
     * @param enabled whether the buttons repeat their step while long pressed
     */
    public final void updateLongClickListeners(boolean enabled) {
        if (!enabled) {
            ((ImageView) this.getCachedView(ViewIds.increment)).setOnLongClickListener(null);
            ((ImageView) this.getCachedView(ViewIds.decrement)).setOnLongClickListener(null);
        } else {
            // One callback is shared by both buttons; the listener's step (+1 or -1) decides the
            // direction.
            Function1<Integer, Unit> updateCallback = new Function1<Integer, Unit>() {
                public final void invoke(int step) {
                    Integer current = NumberPicker.this.getValue();
                    // Added in long, as the click handlers do, so the int limits cannot wrap
                    // before clamping.
                    long updated = (current != null ? current.intValue() : 0L) + step;
                    NumberPicker.this.setValue(NumberPicker.this.clampValue(updated));
                }

                @Override
                public Unit invoke(Integer step) {
                    this.invoke(step.intValue());
                    return Unit.INSTANCE;
                }
            };
            ((ImageView) this.getCachedView(ViewIds.decrement)).setOnLongClickListener(new NumberPicker.RepeatLongClickListener(this.getMLongClickUpdaterHandler(), -1, updateCallback));
            ((ImageView) this.getCachedView(ViewIds.increment)).setOnLongClickListener(new NumberPicker.RepeatLongClickListener(this.getMLongClickUpdaterHandler(), 1, updateCallback));
        }
        
    }
    
    /**
     * Stores the current value along with the parent state.
     */
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The parent state must be non-null to wrap it in SavedState; otherwise this throws.
        Intrinsics.checkNotNull(superState);
        NumberPicker.SavedState savedState = new NumberPicker.SavedState(superState);
        savedState.setValue(this.value);
        AppLogger.log("SAVING THE STATE " + savedState.getValue());
        return savedState;
    }
    
    /**
     * Restores the value stored by {@link #onSaveInstanceState()}.
     */
    public void onRestoreInstanceState(Parcelable state) {
        // Any non-null state passed here must be a SavedState, or the cast throws.
        NumberPicker.SavedState savedState = (NumberPicker.SavedState)state;
        super.onRestoreInstanceState(savedState != null ? savedState.getSuperState() : null);
        AppLogger.log("RESTORING THE STATE " + (savedState != null ? savedState.getValue() : null));
        if (savedState != null) {
            this.setValue(savedState.getValue());
        }
        
    }
    
    /**
     * The method is used to set the specified value in the editText field.
     *
     * @param value which will replace the text of the field
     */
    private final void setEditTextValueAndFocusAtEnd(String value) {
        AppLogger.log("setEditTextValueAndFocusAtEnd - Setting the value: " + value);
        ((EditText) this.getCachedView(ViewIds.editText)).setText(value);
        EditText editText = (EditText) this.getCachedView(ViewIds.editText);
        Editable text = ((EditText) this.getCachedView(ViewIds.editText)).getText();
        // Places the cursor after the last character so further typing appends.
        editText.setSelection(text.length());
    }
    
    private final Handler getMLongClickUpdaterHandler() {
        return this.longClickHandler.getValue();
    }
    
    /**
     * performs caching on views over here to prevent locating views multiple
     * times for a better performance.
     *
     * @param id of the view on the parent
     * @return the view with the given id, or null if there is none
     */
    public View getCachedView(int id) {
        // Ids with no matching view return null and are never cached, so they are looked up again
        // on each call.
        Map<Integer, View> cache = this.viewCache;
        Integer key = id;
        View cached = cache.get(key);
        if (cached == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }
            
            cached = found;
            cache.put(key, cached);
        }
        
        return cached;
    }
    
    /**
     * Saved state holding the current value of the picker.
     */
    public static final class SavedState extends View.BaseSavedState {
        public Integer value;
        public static final NumberPicker.SavedState.Companion Companion = new NumberPicker.SavedState.Companion(null);
        public static final Parcelable.Creator<NumberPicker.SavedState> CREATOR = new Parcelable.Creator<NumberPicker.SavedState>() {
            public NumberPicker.SavedState createFromParcel(Parcel parcel) {
                return new NumberPicker.SavedState(parcel);
            }
            
            public NumberPicker.SavedState[] newArray(int size) {
                return new NumberPicker.SavedState[size];
            }
        };
        
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            Integer storedValue = this.value;
            // The value is written as a string so that null survives the parcel; the Parcel
            // constructor reads it back with the same convention.
            out.writeString(storedValue != null ? storedValue.toString() : null);
        }
        
        public final Integer getValue() {
            return this.value;
        }
        
        public final void setValue(Integer value) {
            this.value = value;
        }
        
        public SavedState(Parcelable superState) {
            super(superState);
        }
        
        public SavedState(Parcel parcel) {
            super(parcel);
            String storedValue = parcel.readString();
            // An absent string restores null; otherwise the stored string is parsed back as an
            // int.
            this.value = storedValue != null ? Integer.valueOf(Integer.parseInt(storedValue)) : null;
        }
        
        public SavedState(Parcel parcel, DefaultConstructorMarker marker) {
            this(parcel);
        }
        
        public static final class Companion {
            public Companion() {
            }
            
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
    
    /**
     * Repeats the step callback every 50ms while the view stays pressed after a long click.
     */
    public static final class RepeatLongClickListener implements View.OnLongClickListener {
        public final int step;
        public final Function1<Integer, Unit> callback;
        public final Handler handler;
        public final Runnable updater;
        
        public boolean onLongClick(View v) {
            AppLogger.log("onLongClick - started the method");
            if (v != null) {
                // The touch listener stops the repeat when the finger lifts or the gesture is
                // cancelled; it returns false so normal touch handling continues.
                v.setOnTouchListener((touchedView, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        AppLogger.log("onLongClick - Canceled the updater");
                        this.handler.removeCallbacks(this.updater);
                    }
                    return false;
                });
            }
            
            // The first step runs right away, then the updater reschedules itself every 50 ms
            // until removed.
            this.handler.post(this.updater);
            // Consumed, so releasing the button does not add one more click step.
            return true;
        }
        
        public RepeatLongClickListener(Handler handler, int step, Function1<? super Integer, Unit> callback) {
            this.handler = handler;
            this.step = step;
            this.callback = (Function1<Integer, Unit>) callback;
            this.updater = new Runnable() {
                public void run() {
                    AppLogger.log("Invoked the updater");
                    RepeatLongClickListener.this.callback.invoke(RepeatLongClickListener.this.step);
                    // The Runnable reposts itself, so it keeps repeating until removeCallbacks is
                    // called on this handler.
                    RepeatLongClickListener.this.handler.postDelayed(this, 50L);
                }
            };
        }
    }
    
    public static final class Companion {
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
