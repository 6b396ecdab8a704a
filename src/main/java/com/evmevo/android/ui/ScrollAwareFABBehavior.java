/*
 * A CoordinatorLayout behavior for a floating action button that hides the button while nested
 * content scrolls forward and shows it again when scrolling goes back. Both onStartNestedScroll
 * overloads accept every nested scroll. Both onNestedScroll overloads first run the default
 * behavior and then pass the vertical distance consumed to updateFabVisibility. The constructor
 * takes a Context and an AttributeSet, which lets CoordinatorLayout create the behavior from a
 * layout attribute.
 */
package com.evmevo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * A positive dyConsumed means the content moved toward its end, so the button is hidden; a
     * negative one brings it back. A dyConsumed of 0 changes nothing, and the visibility checks
     * skip redundant setVisibility calls. INVISIBLE keeps the button's layout space.
     */
    public final void updateFabVisibility(FloatingActionButton child, int dyConsumed){
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.setVisibility(View.INVISIBLE);

        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Makes the button a dependent of any RecyclerView sibling, so the coordinator informs it when
     * that list changes.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");

        return dependency instanceof RecyclerView;
    }

    /**
     * Returning true for every axis and scroll type makes sure onNestedScroll reaches this
     * behavior, including during fling.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");

        return true;
    }

    /**
     * Older overload without a scroll type; it also accepts every nested scroll, so both dispatch
     * paths act alike.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");

        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                View target, int dxConsumed, int dyConsumed,
                                int dxUnconsumed, int dyUnconsumed) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(target, "target");

        // The default behavior runs before the visibility update, so its own handling of the
        // button still takes place.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);

        updateFabVisibility(child, dyConsumed);
    }

    /**
     * Typed overload used by newer nested scrolling; it applies the same visibility rule as the
     * untyped version.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(target, "target");

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed,
                dyConsumed, dxUnconsumed, dyUnconsumed, type);

        updateFabVisibility(child, dyConsumed);
    }

    /**
     * CoordinatorLayout creates behaviors named in layouts through this two-argument constructor;
     * the arguments are only null-checked.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
