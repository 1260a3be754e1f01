/*
 * Gives typed access to activity_set_new_device: seventeen views, namely eight WSTextViews, six
 * TextViews, two LinearLayouts and an AppCompatCheckBox, plus the included title bar as a
 * LayoutTitleNoStatusBarBinding. Static inflate and bind methods pass the layout id to
 * ViewDataBinding and cast what it returns to this type. Overloads without a component forward
 * with DataBindingUtil.getDefaultComponent(), and every field is final and set once in the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class SetNewDeviceBinding extends ViewDataBinding {
  /**
   * An AppCompatCheckBox, so its checked state is read from this view directly.
   */
  public final AppCompatCheckBox cbOtherParams;

  public final LinearLayout chooseLlyt;

  public final WSTextView chooseTv;

  public final WSTextView chooseTypeTv;

  /**
   * A WSTextView, not a Button, even though it serves as the confirm control.
   */
  public final WSTextView confirmBtn;

  public final WSTextView deviceTypeNameTv;

  /**
   * The included title bar, exposed as its binding object rather than as a View.
   */
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  public final LinearLayout parentLlyt;

  public final WSTextView tvAndroidId;

  public final WSTextView tvImei;

  public final WSTextView tvMac;

  /**
   * Plain TextViews, unlike the WSTextView fields beside them.
   */
  public final TextView tvMockAll;

  public final TextView tvMockId;

  public final TextView tvMockImei;

  public final TextView tvMockMac;

  public final TextView tvMockSerialNum;

  public final TextView tvPhoneCount;

  public final WSTextView tvSerialNum;

  /**
   * Eighteen arguments after the count, in a fixed order; many share a type, so the subclass must
   * pass them in exactly this sequence or views get swapped silently.
   */
  public SetNewDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbOtherParams, LinearLayout chooseLlyt, WSTextView chooseTv,
      WSTextView chooseTypeTv, WSTextView confirmBtn, WSTextView deviceTypeNameTv,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout parentLlyt, WSTextView tvAndroidId,
      WSTextView tvImei, WSTextView tvMac, TextView tvMockAll, TextView tvMockId,
      TextView tvMockImei, TextView tvMockMac, TextView tvMockSerialNum, TextView tvPhoneCount,
      WSTextView tvSerialNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOtherParams = cbOtherParams;
    this.chooseLlyt = chooseLlyt;
    this.chooseTv = chooseTv;
    this.chooseTypeTv = chooseTypeTv;
    this.confirmBtn = confirmBtn;
    this.deviceTypeNameTv = deviceTypeNameTv;
    this.layoutTitle = layoutTitle;
    this.parentLlyt = parentLlyt;
    this.tvAndroidId = tvAndroidId;
    this.tvImei = tvImei;
    this.tvMac = tvMac;
    this.tvMockAll = tvMockAll;
    this.tvMockId = tvMockId;
    this.tvMockImei = tvMockImei;
    this.tvMockMac = tvMockMac;
    this.tvMockSerialNum = tvMockSerialNum;
    this.tvPhoneCount = tvPhoneCount;
    this.tvSerialNum = tvSerialNum;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the tree is returned unattached.
   */
  public static SetNewDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SetNewDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetNewDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates activity_set_new_device with the given component and returns its binding.
    return ViewDataBinding.<SetNewDeviceBinding>inflateInternal(inflater, R.layout.activity_set_new_device, root, attachToRoot, component);
  }

  @Deprecated
  public static SetNewDeviceBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<SetNewDeviceBinding>inflateInternal(inflater, R.layout.activity_set_new_device, null, false, component);
  }

  /**
   * Binds an already-inflated view of this layout using the default component.
   */
  public static SetNewDeviceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetNewDeviceBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from activity_set_new_device.
    return (SetNewDeviceBinding)bind(component, view, R.layout.activity_set_new_device);
  }
}
