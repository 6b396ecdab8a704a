/*
 * Checks that ScrollAwareFABBehavior, attached through CoordinatorLayout layout parameters, reacts
 * to scrolling in the sibling RecyclerView. The FloatingActionButton must hide when the list
 * scrolls down and show again when it scrolls up. Nested scroll events are dispatched straight
 * from the list, so no real touch input is needed and the coordinator passes them on to the
 * button's behaviour.
 */
package com.evmevo.android.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import evmevo.wms.tortara.launcher.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollAwareFABBehaviorTest {

    @Test
    public void theButtonHidesOnScrollingDownAndShowsOnScrollingUp() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CoordinatorLayout screen = new CoordinatorLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        screen.addView(list);
        // The behaviour is set through generateLayoutParams from an attribute set, the same path
        // an inflated layout takes. The coordinator builds the behaviour from the class name given
        // in layout_behavior, so the class needs a constructor that CoordinatorLayout can call
        // with a context and attributes.
        FloatingActionButton button = new FloatingActionButton(activity);
        // The layout parameters a layout's app:layout_behavior gives the button.
        screen.addView(button, screen.generateLayoutParams(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "wrap_content")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(R.attr.layout_behavior, ScrollAwareFABBehavior.class.getName()).build()));
        activity.setContentView(screen);

        // The start must come first: CoordinatorLayout passes later nested scroll events only to
        // behaviours that accepted the start on the vertical axis.
        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // A dyConsumed of 30 is content moving down by 30 pixels. The button is expected to become
        // INVISIBLE, not GONE, and -30 below reverses it.
        list.dispatchNestedScroll(0, 30, 0, 0, null, ViewCompat.TYPE_TOUCH);
        assertEquals(View.INVISIBLE, button.getVisibility());
        list.dispatchNestedScroll(0, -30, 0, 0, null, ViewCompat.TYPE_TOUCH);
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
