/*
 * Holds the views of the adapter_phone_item_demo layout as final fields. These include a CardView,
 * a ConstraintLayout, two LinearLayouts and five TextViews. The static factories either inflate
 * that layout or attach to a view already inflated from it. Both routes pass this layout id to
 * ViewDataBinding, with DataBindingUtil's default component filled in when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class PhoneItemDemoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adapterAdd;

  @NonNull
  public final TextView adapterDeviceRefreshTv;

  @NonNull
  public final TextView adapterDeviceRenewTv;

  @NonNull
  public final TextView adapterLoginTv;

  @NonNull
  public final TextView adapterModifyNameTv;

  @NonNull
  public final CardView adapterPlane;

  @NonNull
  public final TextView adapterRegisterTv;

  @NonNull
  public final LinearLayout llPhoneItem;

  @NonNull
  public final LinearLayout llytBottom;

  /**
   * Parameters follow alphabetical field order, and the five TextView arguments are
   * interchangeable to the compiler, so their order must match the fields exactly.
   */
  public PhoneItemDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adapterAdd, TextView adapterDeviceRefreshTv, TextView adapterDeviceRenewTv,
      TextView adapterLoginTv, TextView adapterModifyNameTv, CardView adapterPlane,
      TextView adapterRegisterTv, LinearLayout llPhoneItem, LinearLayout llytBottom) {
    // Runs first, handing the component, root view and observed local field count to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterAdd = adapterAdd;
    this.adapterDeviceRefreshTv = adapterDeviceRefreshTv;
    this.adapterDeviceRenewTv = adapterDeviceRenewTv;
    this.adapterLoginTv = adapterLoginTv;
    this.adapterModifyNameTv = adapterModifyNameTv;
    this.adapterPlane = adapterPlane;
    this.adapterRegisterTv = adapterRegisterTv;
    this.llPhoneItem = llPhoneItem;
    this.llytBottom = llytBottom;
  }

  @NonNull
  public static PhoneItemDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneItemDemoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // For a RecyclerView row, pass the parent with attachToRoot false: the row then gets the
    // parent's layout parameters while the RecyclerView adds it to the hierarchy itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneItemDemoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<PhoneItemDemoBinding>inflateInternal(inflater, R.layout.adapter_phone_item_demo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhoneItemDemoBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PhoneItemDemoBinding>inflateInternal(inflater, R.layout.adapter_phone_item_demo, null, false, component);
  }

  public static PhoneItemDemoBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, such as a reused row, without inflating it
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneItemDemoBinding bind(@NonNull View view, Object component) {
    // A view from any other layout does not match this layout id; the library's result is cast to
    // this type.
    return (PhoneItemDemoBinding)bind(component, view, R.layout.adapter_phone_item_demo);
  }
}
