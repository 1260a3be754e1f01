package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.internal.ThemeEnforcement;

import color.ColorUtils;
import app.drawables.AppAttr;
import app.drawables.AppStyle;
import app.drawables.AppStyleable;
import theme.ThemeWrapper;
import tint.CompatButtonTint;
import widget.CompoundButtonHelper;

/**
 * Radio button that can tint its button with colors taken from the Material theme.
 */
public class MaterialRadioButton extends AppCompatRadioButton {

  public static final int defaultStyleRes =
		  AppStyle.Widget_MaterialComponents_CompoundButton_RadioButton;

  public static final int[][] enabledCheckedStates =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ColorStateList materialTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context) {
    this(context, null);
  }

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    this(context, attrs, AppAttr.radioButtonStyle);
  }

  public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(ThemeWrapper.wrap(context, attrs, defStyleAttr, defaultStyleRes), attrs, defStyleAttr);

    context = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            AppStyleable.MaterialRadioButton,
            defStyleAttr,
		  defaultStyleRes);

    if (a.hasValue(AppStyleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonHelper.setButtonTintList(
          this,
          CompatButtonTint.getColorStateList(
              context, a, AppStyleable.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors =
        a.getBoolean(AppStyleable.MaterialRadioButton_useMaterialThemeColors, false);

    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTintList == null) {
      int[][] states = enabledCheckedStates;
      int[] colors = new int[states.length];
      int colorControlActivated = ColorUtils.getColor(this, AppAttr.colorControlActivated);
      int colorOnSurface = ColorUtils.getColor(this, AppAttr.colorOnSurface);
      int colorSurface = ColorUtils.getColor(this, AppAttr.colorSurface);
      colors[0] = ColorUtils.layer(colorSurface, colorControlActivated, 1.0f);
      colors[1] = ColorUtils.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = ColorUtils.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = ColorUtils.layer(colorSurface, colorOnSurface, 0.38f);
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
      if (CompoundButtonHelper.getButtonTintList(this) == null) {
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
    CompoundButtonHelper.setButtonTintList(
        this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
