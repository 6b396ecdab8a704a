/*
 * A text view that, when inflated from a layout, reads up to four compound drawables from its
 * styled attributes and applies them at their intrinsic size. The constructor lets
 * AppCompatTextView finish its own setup and then calls applyStyledDrawables with the same context
 * and attributes. The logic matches the edit text variant in the same package, so a change made in
 * one usually needs to be made in the other.
 */
package com.evmevo.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import evmevo.wms.tortara.launcher.R;

/**
 * A text view that reads its left, top, right and bottom compound drawables
 * from its styled attributes.
 */
public final class DrawableCompatTextView extends AppCompatTextView {

    /**
     * Allocated in the constructor but never read or written in this class.
     */
    public Map<Integer, View> views;

    public DrawableCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        views = new LinkedHashMap();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        applyStyledDrawables(context, attrs);
    }

    public final void applyStyledDrawables(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");

        // When the attributes are null, nothing is read and the existing drawables stay as they
        // are.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DrawableCompatTextView);
            Intrinsics.checkNotNullExpressionValue(arr, "context.obtainStyledAttr…e.DrawableCompatTextView)");

            // Each side whose attribute is missing gets null, which removes any drawable on that
            // side.
            setCompoundDrawablesWithIntrinsicBounds(
                /* left */ arr.getDrawable(R.styleable.DrawableCompatTextView_drawableLeftCompat),
                /* top */ arr.getDrawable(R.styleable.DrawableCompatTextView_drawableTopCompat),
                /* right */ arr.getDrawable(R.styleable.DrawableCompatTextView_drawableRightCompat),
                /* bottom */ arr.getDrawable(R.styleable.DrawableCompatTextView_drawableBottomCompat)
            );

            // Must come after the four reads, because a recycled typed array can no longer be
            // read.
            arr.recycle();
        }
    }

}
