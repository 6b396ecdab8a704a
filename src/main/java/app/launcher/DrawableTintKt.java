/*
 * Applies a tint color to a drawable and returns that same drawable.
 */
package app.launcher;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableTintKt {
    public static final Drawable tint(Drawable drawable, int color) {
        Intrinsics.checkNotNullParameter(drawable, "<this>");
        drawable.setTint(color);
        return drawable;
    }
}
