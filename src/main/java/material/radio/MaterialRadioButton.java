/*
 * Radio button whose button tint comes either from an explicit buttonTint attribute or from a tint
 * list built out of theme colors. The constructor wraps the context in a theme overlay and reads
 * both attributes. On attach, the theme tint is applied only when useMaterialThemeColors is set
 * and no tint list exists yet, so an explicit buttonTint takes precedence. The themed list is
 * built once and cached in materialTintList.
 */
package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;
import com.kingnunu.cloudphone.R;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.google.android.material.resources.MaterialResources;
import androidx.core.widget.CompoundButtonCompat;

/**
 * Radio button that can tint its button with colors taken from the Material theme.
 */
public class MaterialRadioButton extends AppCompatRadioButton {

  public static final int defaultStyleRes =
		  R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

  /**
   * Order matters: a ColorStateList picks the first matching state set, and index i here pairs
   * with colors[i] in getMaterialThemeColorsTintList (enabled checked, enabled unchecked, disabled
   * checked, disabled unchecked).
   */
  public static final int[][] enabledCheckedStates =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  /**
   * Built on first use and reused afterward, so theme colors are not read again.
   */
  public ColorStateList materialTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context) {
    this(context, null);
  }

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.radioButtonStyle);
  }

  public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defaultStyleRes), attrs, defStyleAttr);

    // Reassigned so that attributes are resolved against the overlay-wrapped context from the
    // super call, not the raw one passed in.
    context = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            defStyleAttr,
		  defaultStyleRes);

    if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          MaterialResources.getColorStateList(
              context, a, R.styleable.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors =
        a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTintList == null) {
      int[][] states = enabledCheckedStates;
      int[] colors = new int[states.length];
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      // Each color is a theme color layered over the surface color at the given alpha. Checked
      // uses the activated color fully opaque, unchecked uses on-surface at 54%, and both disabled
      // states use on-surface at 38%.
      colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      materialTintList = new ColorStateList(states, colors);
    }

    return materialTintList;
  }

  /**
   * Returns whether or not this class is set to apply tinting from Material color theme attributes.
   */
  public boolean isUseMaterialThemeColors() {
    return useMaterialThemeColors;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (useMaterialThemeColors) {
      // An existing tint list, such as one from buttonTint, wins; theme colors fill in only when
      // none is set.
      if (CompoundButtonCompat.getButtonTintList(this) == null) {
        setUseMaterialThemeColors(true);
      }
    }
  }

  /**
   * Sets whether or not this class will apply tinting from Material color theme attributes.
   * Defaults to false.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false sets the tint list to null, which also clears a tint that came from
    // buttonTint.
    CompoundButtonCompat.setButtonTintList(
        this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
