/*
 * Gives typed access to the views of the activity_real_name_certification layout: two EditText
 * fields, a nested title binding and a WSTextView. A binding is obtained either through an inflate
 * overload or through bind on a view that is already inflated. Both routes end in ViewDataBinding
 * with this layout id. Overloads that lack a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class RealNameCertificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  /**
   * A nested binding for an included title layout; its own fields reach the views inside that
   * layout.
   */
  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final WSTextView tvConfirm;

  /**
   * Each reference is stored once in a final field; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  public RealNameCertificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etId, EditText etName, LayoutTitleNoStatusBarBinding layoutTitle,
      WSTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etId = etId;
    this.etName = etName;
    this.layoutTitle = layoutTitle;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static RealNameCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RealNameCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RealNameCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RealNameCertificationBinding>inflateInternal(inflater, R.layout.activity_real_name_certification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RealNameCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root is detached and the
    // caller must attach it.
    return ViewDataBinding.<RealNameCertificationBinding>inflateInternal(inflater, R.layout.activity_real_name_certification, null, false, component);
  }

  public static RealNameCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RealNameCertificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating, then casts the ViewDataBinding result to this
    // type.
    return (RealNameCertificationBinding)bind(component, view, R.layout.activity_real_name_certification);
  }
}
