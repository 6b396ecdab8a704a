/*
 * Checks under Robolectric how a ReferenceHelper hands its visibility and elevation to the views
 * it references. Values declared in its attribute set should reach a referenced view once the
 * layout is attached. A visibility set in code before attach should not. A later change on the
 * attached helper should follow through.
 */
package ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferenceHelperTest {

    /**
     * Exposes the two-argument constructor so the test can build the helper from an attribute set
     * made by Robolectric.
     */
    public static final class Band extends ReferenceHelper {
        public Band(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * The view gets a generated id and joins the layout before the band that references it.
     */
    private static View referenced(ConstraintLayout screen, Band band) {
        View view = new View(screen.getContext());
        view.setId(View.generateViewId());
        screen.addView(view);
        band.setReferencedIds(new int[] {view.getId()});
        screen.addView(band);
        return view;
    }

    @Test
    public void declaredVisibilityAndElevationReachTheReferencedViewsOnAttach() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConstraintLayout screen = new ConstraintLayout(activity);
        Band declared = new Band(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.visibility, "invisible")
                .addAttribute(android.R.attr.elevation, "6px").build());
        View inBand = referenced(screen, declared);
        Band plain = new Band(activity, Robolectric.buildAttributeSet().build());
        // The visibility is set in code, not declared in attributes, so the assertion below
        // expects the referenced view to stay visible.
        plain.setVisibility(View.INVISIBLE);
        View inPlainBand = referenced(screen, plain);
        activity.setContentView(screen);

        assertEquals(View.INVISIBLE, inBand.getVisibility());
        // The 6px attribute should become exactly 6 of translation Z, since the tolerance is 0.
        assertEquals(6f, inBand.getTranslationZ(), 0f);
        assertEquals(View.VISIBLE, inPlainBand.getVisibility());
        declared.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, inBand.getVisibility());
    }
}
