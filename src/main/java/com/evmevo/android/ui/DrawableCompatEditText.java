/*
 * An edit text that, when inflated from a layout, takes up to four compound drawables (left, top,
 * right, bottom) from the DrawableCompatTextView styleable and applies them at their intrinsic
 * size. The constructor runs the superclass setup first and then hands its context and attributes
 * to applyStyledDrawables.
 */
package com.evmevo.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import evmevo.wms.tortara.launcher.R;

public final class DrawableCompatEditText extends AppCompatEditText {

    /**
     * Created empty in the constructor; nothing in this class reads or fills it.
     */
    public Map<Integer, View> views;

    public DrawableCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        views = new LinkedHashMap();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        applyStyledDrawables(context, attrs);
    }

    public final void applyStyledDrawables(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");

        // A null attribute set leaves the current compound drawables untouched, so callers may
        // invoke this directly without attributes.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DrawableCompatTextView);
            Intrinsics.checkNotNullExpressionValue(arr, "context.obtainStyledAttr…e.DrawableCompatTextView)");

            // getDrawable returns null for any side whose attribute is unset, which leaves that
            // side without a drawable.
            setCompoundDrawablesWithIntrinsicBounds(
                    /* left */ arr.getDrawable(R.styleable.DrawableCompatTextView_drawableLeftCompat),
                    /* top */ arr.getDrawable(R.styleable.DrawableCompatTextView_drawableTopCompat),
                    /* right */ arr.getDrawable(R.styleable.DrawableCompatTextView_drawableRightCompat),
                    /* bottom */ arr.getDrawable(R.styleable.DrawableCompatTextView_drawableBottomCompat)
            );

            // Recycling hands the typed array back to the framework, so every read must come
            // before this line.
            arr.recycle();
        }
    }

}
