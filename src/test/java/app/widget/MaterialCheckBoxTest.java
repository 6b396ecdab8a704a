/*
 * Checks how MaterialCheckBox tints its button from the theme when useMaterialThemeColors is set.
 * No tint exists before the view is attached. After attachment, the checked and enabled state
 * takes colorControlActivated. A buttonTint given in the attributes wins over the theme, and
 * turning the flag off removes the theme tint again.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;
import com.google.android.material.color.MaterialColors;
import evmevo.wms.tortara.launcher.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {

    @Test
    public void themeColorsTintTheBoxOnAttachUnlessTheLayoutGaveATint() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MaterialCheckBox themed = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        MaterialCheckBox tinted = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").addAttribute(R.attr.buttonTint, "#ff0000").build());
        // At construction the themed box still has no tint, so the theme colours are expected to
        // be resolved only once it is attached.
        assertNull(CompoundButtonCompat.getButtonTintList(themed));
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(themed);
        screen.addView(tinted);
        // Setting the content view attaches both boxes to the activity's window, which is the step
        // the themed tint waits for.
        activity.setContentView(screen);

        int[] checkedEnabled = {android.R.attr.state_enabled, android.R.attr.state_checked};
        assertEquals(MaterialColors.getColor(themed, R.attr.colorControlActivated),
                CompoundButtonCompat.getButtonTintList(themed).getColorForState(checkedEnabled, 0));
        // The red buttonTint from the attributes is still the default colour after attachment, so
        // the theme tint was not laid over it.
        assertEquals(Color.RED, CompoundButtonCompat.getButtonTintList(tinted).getDefaultColor());
        // Clearing the flag on an attached box must drop the tint straight away rather than keep
        // the last theme colours.
        themed.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(themed));
    }
}
