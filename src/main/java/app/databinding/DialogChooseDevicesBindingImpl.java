/*
 * Concrete binding for dialog_choose_devices that has a FrameLayout root and no includes or
 * variables. VIEW_IDS places the title, list and two buttons in slots 1 to 4, and the constructor
 * passes them to the parent in its parameter order. dirtyFlags records whether a rebind is
 * pending, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public class DialogChooseDevicesBindingImpl extends DialogChooseDevicesBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEW_IDS;

  static {
    // There are no included layouts, so mapBindings only consults VIEW_IDS.
    INCLUDES = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_title, 1);
    VIEW_IDS.put(R.id.rv_device, 2);
    VIEW_IDS.put(R.id.dialog_alert_two_cancel, 3);
    VIEW_IDS.put(R.id.dialog_alert_two_confirm, 4);
  }

  // views
  public final FrameLayout rootView;

  // 0x1: full rebind pending
  public long dirtyFlags = -1L;

  public DialogChooseDevicesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four views with ids at 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
  }

  public DialogChooseDevicesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are no observed local fields. Slots 3 and 4 are passed first because the parent takes
    // cancel and confirm before the list and title.
    super(bindingComponent, root, 0
        , (com.smart.oem.basemodule.views.WSTextView) bindings[3]
        , (com.smart.oem.basemodule.views.WSTextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootView = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag after mapping has read it, and the next call records this binding on
    // the root.
    this.rootView.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single full-rebind bit, which also replaces the initial -1.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flags under the lock is all the
      // work.
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables exist, so nothing is stored and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }
}
