/*
 * Holds references to the five views of R.layout.layout_title_no_status_bar_with_progress: a back
 * image, the title container, a progress bar, and two WSTextView labels. It has no included
 * binding. A concrete subclass assigns each final field once through the constructor. The inflate
 * and bind overloads without a component substitute DataBindingUtil.getDefaultComponent before
 * delegating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class TitleWithProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WSTextView tvRight;

  @NonNull
  public final WSTextView tvTitle;

  /**
   * tvRight and tvTitle are both WSTextView, so passing them in the wrong order compiles but swaps
   * the right-hand text and the title.
   */
  public TitleWithProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, LinearLayout llTitle, ProgressBar progressBar, WSTextView tvRight,
      WSTextView tvTitle) {
    // The superclass uses _localFieldCount to size its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TitleWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated view joins root depends on attachToRoot. The binding is returned in
    // both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_no_status_bar_with_progress, root, attachToRoot, component);
  }

  @NonNull
  public static TitleWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the view and the root's layout parameters are not
    // resolved.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_no_status_bar_with_progress, null, false, component);
  }

  public static TitleWithProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleWithProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a layout_title_no_status_bar_with_progress
    // inflation.
    return (TitleWithProgressBinding)bind(component, view, R.layout.layout_title_no_status_bar_with_progress);
  }
}
