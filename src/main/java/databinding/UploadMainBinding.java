package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.smart.oem.basemodule.views.WSTextView;

import com.kingnunu.cloudphone.R;

/**
 * Binding for activity_sdk_upload_main: the app/file tab labels, back, the history link and the page holder.
 */
public abstract class UploadMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView imageBack;

  @NonNull
  public final WSTextView tvApp;

  @NonNull
  public final WSTextView tvFile;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ViewPager2 vp2Fragment;

  /**
   * Views are passed positionally by the generated subclass.
   */
  public UploadMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imageBack, WSTextView tvApp, WSTextView tvFile, TextView tvRight, ViewPager2 vp2Fragment) {
    // _localFieldCount sizes the base class's table of observed fields. The view arguments must
    // arrive in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.tvApp = tvApp;
    this.tvFile = tvFile;
    this.tvRight = tvRight;
    this.vp2Fragment = vp2Fragment;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, which may be null. A
   * non-null root supplies layout params for the top view, and the view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static UploadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sdk_upload_main, root, attachToRoot, component);
  }

  /**
   * With no parent, LayoutInflater drops the layout_ params on the layout's top view, and the view
   * is attached to nothing.
   */
  @NonNull
  public static UploadMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sdk_upload_main, null, false, component);
  }

  /**
   * view must be the top view of activity_sdk_upload_main, because the result is cast to this
   * binding type.
   */
  public static UploadMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (UploadMainBinding)bind(component, view, R.layout.activity_sdk_upload_main);
  }
}
