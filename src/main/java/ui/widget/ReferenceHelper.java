/*
 * Constraint helper that can pass its own visibility and elevation on to the views it references.
 * init records whether the layout XML set android:visibility or android:elevation on it.
 * onAttachedToWindow then copies the visibility to each referenced view found in a
 * ConstraintLayout parent and adds the elevation to its translationZ. The setVisibility and
 * setElevation overrides call the base applyLayoutFeatures after each change.
 */
package ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.solver.widgets.VirtualLayout;

public abstract class ReferenceHelper extends ConstraintHelper {
    /**
     * True only when the XML sets the attribute. Without it, this helper's visibility is never
     * copied to the views it references.
     */
    public boolean useVisibility;
    public boolean useElevation;

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);

        if (attrs != null) {
            // The TypedArray comes from the ConstraintLayout_Layout styleable and is recycled
            // after the loop.
            TypedArray array = getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout);

            // Only attributes actually present in the XML are visited, so an attribute that was
            // written out counts even when its value equals the default.
            final int N = array.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = array.getIndex(i);
                if (attr == androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_visibility) {
                    this.useVisibility = true;
                } else if (attr == androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_elevation) {
                    this.useElevation = true;
                }
            }
            array.recycle();
        }
    }

    /*
     * Copies this helper's visibility and elevation onto the referenced views.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (this.useVisibility || this.useElevation) {
            ViewParent parent = getParent();
            if (parent != null && parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                final int visibility = getVisibility();
                final float elevation = getElevation();

                // mCount and mIds come from ConstraintHelper's list of references. An id with no
                // matching view in the layout is skipped.
                for (int i = 0; i < mCount; i++) {
                    final View view = layout.getViewById(mIds[i]);
                    if (view != null) {
                        if (this.useVisibility) {
                            view.setVisibility(visibility);
                        }
                        // The elevation is added to the current translationZ instead of replacing
                        // it. For example, translationZ 2 with elevation 4 becomes 6, and a second
                        // attach adds another 4 to make 10. An elevation of zero or less is
                        // ignored.
                        if (this.useElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // The base class applies the layout features again after every change to elevation or
        // visibility.
        applyLayoutFeatures();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyLayoutFeatures();
    }

    /**
     * Does nothing, whatever arguments it receives.
     */
    public void applyState(VirtualLayout layout, int visibility, int elevation) { }

    protected ReferenceHelper() {
        super(null);
    }

    /**
     * The constructor a layout inflates a subclass with.
     */
    public ReferenceHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
