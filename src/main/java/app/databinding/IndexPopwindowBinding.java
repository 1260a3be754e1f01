/*
 * Binds layout index_popwindow to typed fields: text views indexAddPhoneTv, indexAddTimeTv and
 * indexContralDeviceTv, plus the ConstraintLayout named parent. The inflate overloads differ only
 * in whether a parent ViewGroup and a component are supplied, and all end in inflateInternal with
 * R.layout.index_popwindow. bind wraps a view already inflated from that layout. A subclass looks
 * up the views and passes them to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class IndexPopwindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView indexAddPhoneTv;

  @NonNull
  public final TextView indexAddTimeTv;

  @NonNull
  public final TextView indexContralDeviceTv;

  /**
   * This field is a view in the layout, not the ViewGroup passed to inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  public IndexPopwindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView indexAddPhoneTv, TextView indexAddTimeTv, TextView indexContralDeviceTv,
      ConstraintLayout parent) {
    // _localFieldCount is forwarded unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.indexAddPhoneTv = indexAddPhoneTv;
    this.indexAddTimeTv = indexAddTimeTv;
    this.indexContralDeviceTv = indexContralDeviceTv;
    this.parent = parent;
  }

  @NonNull
  public static IndexPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndexPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IndexPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IndexPopwindowBinding>inflateInternal(inflater, R.layout.index_popwindow, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IndexPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the returned root is detached.
    return ViewDataBinding.<IndexPopwindowBinding>inflateInternal(inflater, R.layout.index_popwindow, null, false, component);
  }

  public static IndexPopwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IndexPopwindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for index_popwindow and casts it to this type.
    return (IndexPopwindowBinding)bind(component, view, R.layout.index_popwindow);
  }
}
