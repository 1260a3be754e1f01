/*
 * Concrete binding for activity_start whose layout has no views with ids and no includes, so only
 * the root LinearLayout in slot 0 is mapped. dirtyFlags holds a single full-rebind bit, and
 * executeBindings only clears it, because nothing is observed or bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StartBindingImpl extends ActivityStartBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEW_IDS;

  static {
    // Both tables are null because nothing besides the root needs a slot.
    INCLUDES = null;
    VIEW_IDS = null;
  }

  // views
  public final LinearLayout rootView;

  // 0x1: full rebind pending
  public long dirtyFlags = -1L;

  public StartBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A single slot is requested, so the array holds only the root view at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
  }

  public StartBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observed local fields, since there is no included binding.
    super(bindingComponent, root, 0
        );
    this.rootView = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping has read it, and the next call records this binding on
    // the root.
    this.rootView.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the only flag bit, replacing the initial -1.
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
    // No fields are observed, so this never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to evaluate, so the pass only clears the flags under the lock.
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables exist, so every id returns true without storing anything.
    boolean variableSet = true;
      return variableSet;
  }
}
