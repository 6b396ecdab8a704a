package app.launcher;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final void setVisibleOrGone(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // A gone view takes up no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static final void setVisibleOrInvisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // An invisible view keeps its layout space while hidden.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
