/*
 * Gives typed access to the views of layout activity_activate_code_history: a nested binding for
 * an included title bar and a RecyclerView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. The bind overloads attach to a view that
 * was already inflated from it. When no component is given, both paths use DataBindingUtil's
 * default component. A concrete subclass resolves the views and hands them to the constructor,
 * which stores them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public abstract class ActivateCodeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rvActivateCodeHistory;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks; it is passed
   * straight to ViewDataBinding.
   */
  public ActivateCodeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle, RecyclerView rvActivateCodeHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvActivateCodeHistory = rvActivateCodeHistory;
  }

  @NonNull
  public static ActivateCodeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivateCodeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivateCodeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Under LayoutInflater rules, root supplies layout params and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivateCodeHistoryBinding>inflateInternal(inflater, R.layout.activity_activate_code_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivateCodeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivateCodeHistoryBinding>inflateInternal(inflater, R.layout.activity_activate_code_history, null, false, component);
  }

  public static ActivateCodeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivateCodeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivateCodeHistoryBinding)bind(component, view, R.layout.activity_activate_code_history);
  }
}
