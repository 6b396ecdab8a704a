package app.launcher;

import android.graphics.drawable.Drawable;

import e8.k_2;

public final class DrawableTintKt {
    /**
     * Tints the drawable in place and returns the same instance, so calls can be chained.
     */
    public static final Drawable tint(Drawable drawable, int color) {
        k_2.f(drawable, "<this>");
        drawable.setTint(color);
        return drawable;
    }
}
