package com.evmevo.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import m4.ResStyleable;

/**
 * Edit text that reads its left, top, right and bottom compound drawables from the same styled
 * attributes as the text view.
 */
public final class DrawableCompatEditText extends AppCompatEditText {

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

        if (attrs != null) {
            // The typed array must be recycled once the drawables are read, so it is released
            // right after the call below.
            TypedArray arr = context.obtainStyledAttributes(attrs, ResStyleable.DRAWABLE_COMPAT_TEXT_VIEW);
            Intrinsics.checkNotNullExpressionValue(arr, "context.obtainStyledAttr…e.DrawableCompatTextView)");

            // A side with no attribute gets null, which leaves that side without a drawable.
            setCompoundDrawablesWithIntrinsicBounds(
                    /* left */ arr.getDrawable(ResStyleable.DRAWABLE_LEFT),
                    /* top */ arr.getDrawable(ResStyleable.DRAWABLE_TOP),
                    /* right */ arr.getDrawable(ResStyleable.DRAWABLE_RIGHT),
                    /* bottom */ arr.getDrawable(ResStyleable.DRAWABLE_BOTTOM)
            );

            arr.recycle();
        }
    }

}
