package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

/**
 * Binds the views of activity_test: the title, the server addresses and the environment buttons.
 */
public abstract class ActivityDebugSettingsBinding extends ViewDataBinding {
  /**
   * This is a TextView, not a Button, so only TextView methods apply without a cast.
   */
  @NonNull
  public final TextView activityConfirmBtn;

  @NonNull
  public final CheckBox activityLogSwitch;

  @NonNull
  public final TextView activityUrlEdt;

  @NonNull
  public final TextView aopenApiEdt;

  @NonNull
  public final TextView clientAilaBtn;

  @NonNull
  public final TextView clientDidiBtn;

  @NonNull
  public final TextView clientNo22Btn;

  @NonNull
  public final TextView clientTest01Btn;

  @NonNull
  public final TextView clientTest1Btn;

  @NonNull
  public final TextView clientTest2Btn;

  @NonNull
  public final TextView clientTestdiBtn;

  @NonNull
  public final TextView clientXiaodiBtn;

  @NonNull
  public final TextView clientXixiBtn;

  @NonNull
  public final TextView clientZeroBtn;

  @NonNull
  public final TextView devBtn;

  @NonNull
  public final TextView devOutBtn;

  /**
   * This is the binding of the included title, and its views are reached through it.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final TextView prodBtn;

  @NonNull
  public final TextView shanghuIdEdt;

  @NonNull
  public final TextView testBtn;

  @NonNull
  public final TextView testOutBtn;

  @NonNull
  public final TextView tvStatusBar;

  @NonNull
  public final TextView versionCodeTv;

  @NonNull
  public final TextView versionTv;

  /**
   * The views arrive in field order. Subclasses must pass all 24 in exactly this order.
   */
  protected ActivityDebugSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityConfirmBtn,
      CheckBox activityLogSwitch,
      TextView activityUrlEdt,
      TextView aopenApiEdt,
      TextView clientAilaBtn,
      TextView clientDidiBtn,
      TextView clientNo22Btn,
      TextView clientTest01Btn,
      TextView clientTest1Btn,
      TextView clientTest2Btn,
      TextView clientTestdiBtn,
      TextView clientXiaodiBtn,
      TextView clientXixiBtn,
      TextView clientZeroBtn,
      TextView devBtn,
      TextView devOutBtn,
      LayoutTitleNoStatusBarBinding layoutTitle,
      TextView prodBtn,
      TextView shanghuIdEdt,
      TextView testBtn,
      TextView testOutBtn,
      TextView tvStatusBar,
      TextView versionCodeTv,
      TextView versionTv) {
    // The local field count must cover every observable id that the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityConfirmBtn = activityConfirmBtn;
    this.activityLogSwitch = activityLogSwitch;
    this.activityUrlEdt = activityUrlEdt;
    this.aopenApiEdt = aopenApiEdt;
    this.clientAilaBtn = clientAilaBtn;
    this.clientDidiBtn = clientDidiBtn;
    this.clientNo22Btn = clientNo22Btn;
    this.clientTest01Btn = clientTest01Btn;
    this.clientTest1Btn = clientTest1Btn;
    this.clientTest2Btn = clientTest2Btn;
    this.clientTestdiBtn = clientTestdiBtn;
    this.clientXiaodiBtn = clientXiaodiBtn;
    this.clientXixiBtn = clientXixiBtn;
    this.clientZeroBtn = clientZeroBtn;
    this.devBtn = devBtn;
    this.devOutBtn = devOutBtn;
    this.layoutTitle = layoutTitle;
    this.prodBtn = prodBtn;
    this.shanghuIdEdt = shanghuIdEdt;
    this.testBtn = testBtn;
    this.testOutBtn = testOutBtn;
    this.tvStatusBar = tvStatusBar;
    this.versionCodeTv = versionCodeTv;
    this.versionTv = versionTv;
  }

  /**
   * Inflates activity_test, a layout named differently from this class, with the default
   * component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, since the overloads without a component pass the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugSettingsBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root the view stays detached, and its root layout parameters are not resolved.
    return ViewDataBinding.<ActivityDebugSettingsBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component.
   */
  public static ActivityDebugSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_test.
    return (ActivityDebugSettingsBinding)bind(component, view, R.layout.activity_test);
  }
}
