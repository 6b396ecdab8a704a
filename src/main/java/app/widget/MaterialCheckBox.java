/*
 * A check box that can tint its button with a colour state list built from theme colours. The
 * constructor wraps the context in a Material theme overlay, applies an explicit buttonTint
 * attribute if present and records the useMaterialThemeColors flag. onAttachedToWindow applies the
 * theme tint only when that flag is on and no button tint is already set, so an XML buttonTint
 * wins. The theme list is built once on first use and cached in materialTintList.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * ColorStateList matches the first entry that fits, so index i here pairs with colors[i]:
     * enabled and checked, enabled and unchecked, disabled and checked, disabled and unchecked.
     */
    public static final int[][] stateList =
            new int[][] {
                new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };
    public static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Filled on first use by getMaterialThemeColorsTintList and not reset by this class, so later
     * calls reuse the same colours.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // Uses the checkboxStyle theme attribute as the default style.
        this(context, attrs, R.attr.checkboxStyle);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[][] states = stateList;
            int[] colors = new int[states.length];
            int colorControlActivated =
                    MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorControlNormal = MaterialColors.getColor(this, R.attr.colorControlNormal);
            // Checked and enabled lays colorControlActivated over colorSurface at full alpha.
            // Unchecked and enabled uses colorControlNormal at 0.54. Both disabled states use
            // colorControlNormal at 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = MaterialColors.layer(colorSurface, colorControlNormal, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
            materialTintList = new ColorStateList(states, colors);
        }
        return materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped when a button tint already exists, so a tint read from buttonTint in the
        // constructor is not overwritten.
        if (useMaterialThemeColors && (CompoundButtonCompat.getButtonTintList(this) == null)) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColor) {
        useMaterialThemeColors = useMaterialThemeColor;
        if (useMaterialThemeColor) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off removes any button tint, including one that came from the
            // buttonTint attribute.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes),
                attrs,
                defStyleAttr);
        // Reassigned so attributes are read through the overlay-wrapped context given to super,
        // not the raw one passed in.
        context = getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        defStyleAttr,
                        defStyleRes);
        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(
                            context, a, R.styleable.MaterialCheckBox_buttonTint));
        }
        // The flag is only recorded here; the theme tint is applied later in onAttachedToWindow.
        this.useMaterialThemeColors =
                a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray is recycled here and must not be read afterwards.
        a.recycle();
    }
}
