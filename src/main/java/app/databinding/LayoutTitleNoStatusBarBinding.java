package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

/**
 * Binds the views of layout_title_no_status_bar, the title bar that most screens include as layoutTitle.
 */
public abstract class LayoutTitleNoStatusBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final WSTextView tvRight;

  @NonNull
  public final WSTextView tvTitle;

  /**
   * The constructor takes views in field order, so an implementing class must cast each slot to
   * the matching type.
   */
  protected LayoutTitleNoStatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack,
      WSTextView tvRight,
      WSTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutTitleNoStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleNoStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleNoStatusBarBinding>inflateInternal(inflater, R.layout.layout_title_no_status_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleNoStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleNoStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root is inflated detached and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<LayoutTitleNoStatusBarBinding>inflateInternal(inflater, R.layout.layout_title_no_status_bar, null, false, component);
  }

  public static LayoutTitleNoStatusBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleNoStatusBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from layout_title_no_status_bar, and the layout id selects the
    // binding class.
    return (LayoutTitleNoStatusBarBinding)bind(component, view, R.layout.layout_title_no_status_bar);
  }
}
