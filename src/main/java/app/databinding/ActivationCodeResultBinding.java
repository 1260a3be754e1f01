/*
 * Holds typed references to the six views of dialog_activation_code_result, one RecyclerView and
 * five TextViews. It also offers static inflate and bind methods that all end in ViewDataBinding
 * helpers given that layout id. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the ones that take it explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public abstract class ActivationCodeResultBinding extends ViewDataBinding {
  public final RecyclerView rvResult;

  public final TextView tvBack;

  public final TextView tvCopyErrorCode;

  public final TextView tvFailCount;

  public final TextView tvSuccessCount;

  public final TextView tvToHistory;

  /**
   * Each field is final and set once from views a subclass has already located; _localFieldCount
   * is passed straight to ViewDataBinding to size its observed-field tracking.
   */
  public ActivationCodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvResult, TextView tvBack, TextView tvCopyErrorCode, TextView tvFailCount,
      TextView tvSuccessCount, TextView tvToHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvResult = rvResult;
    this.tvBack = tvBack;
    this.tvCopyErrorCode = tvCopyErrorCode;
    this.tvFailCount = tvFailCount;
    this.tvSuccessCount = tvSuccessCount;
    this.tvToHistory = tvToHistory;
  }

  public static ActivationCodeResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the tree is returned unattached and gets no
   * layout params from a parent.
   */
  public static ActivationCodeResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the three-argument overload supplies
   * DataBindingUtil.getDefaultComponent() and calls this.
   */
  @Deprecated
  public static ActivationCodeResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivationCodeResultBinding>inflateInternal(inflater, R.layout.dialog_activation_code_result, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivationCodeResultBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivationCodeResultBinding>inflateInternal(inflater, R.layout.dialog_activation_code_result, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one, using the default component.
   */
  public static ActivationCodeResultBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivationCodeResultBinding bind(View view, Object component) {
    // The cast assumes the view came from dialog_activation_code_result, the layout id passed
    // alongside it.
    return (ActivationCodeResultBinding)bind(component, view, R.layout.dialog_activation_code_result);
  }
}
