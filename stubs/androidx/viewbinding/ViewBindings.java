package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for {@code androidx.viewbinding.ViewBindings} (the viewbinding artifact is not served): finds a
 * view by id among the children of a binding's root view.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** Like {@link View#findViewById(int)} on the root, but never returns the root itself. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
