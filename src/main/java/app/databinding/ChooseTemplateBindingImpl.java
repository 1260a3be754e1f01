/*
 * Concrete binding for a layout whose root LinearLayout includes layout_title_no_status_bar and
 * holds the template, device-count, rule and confirm views. The static tables tell mapBindings
 * which array slot each view fills, and the constructor passes those slots to the
 * DeviceCloneBinding constructor. A single dirtyFlags word, changed only under this object's lock,
 * records pending work. No variables are bound, so executeBindings only clears the flags and
 * forwards to the title binding. Invalidation, pending checks and lifecycle changes are all passed
 * on to the title binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;

public class ChooseTemplateBindingImpl extends DeviceCloneBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEW_IDS;

  static {
    // Nine slots: the root at 0, the included title at 1, and the seven views with ids at 2 to 8.
    INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    // The view in slot 0 contains one include of layout_title_no_status_bar, whose binding is
    // placed in slot 1.
    INCLUDES.setIncludes(0, 
        new String[] {"layout_title_no_status_bar"}, new int[] {1}, new int[] {R.layout.layout_title_no_status_bar});
    // Maps each view id to its slot in the array that mapBindings returns.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.ll_choose_template, 2);
    VIEW_IDS.put(R.id.tv_template_name, 3);
    VIEW_IDS.put(R.id.ll_choose_devices, 4);
    VIEW_IDS.put(R.id.tv_device_count, 5);
    VIEW_IDS.put(R.id.tv_rule_name, 6);
    VIEW_IDS.put(R.id.tv_rule_content, 7);
    VIEW_IDS.put(R.id.tv_clone_confirm, 8);
  }

  // views
  public final LinearLayout rootView;

  // 0x1: included title changed, 0x2: full rebind pending
  public long dirtyFlags = -1L;

  public ChooseTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }

  public ChooseTemplateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local observable field count, used for the title binding. Slots are reordered
    // to match the parent's parameters, so slot 4 (ll_choose_devices) is passed before slot 2
    // (ll_choose_template).
    super(bindingComponent, root, 1
        , (LayoutTitleNoStatusBarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    // Links the title binding to this one, so a rebind request from the title is handled through
    // this binding.
    this.setContainedBinding(layoutTitle);
    this.rootView = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it.
    this.rootView.setTag(null);
    // Records this binding on the root view so later lookups from that view return it.
    this.setRootTag(root);
    // Starts fully dirty, so the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the 0x1 title bit is replaced by the full-rebind bit; this
        // call also replaces the field's initial value of -1.
        dirtyFlags = 0x2L;
    }
    // The title binding keeps its own flags and must be invalidated separately.
    layoutTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending if this binding's flags are set or the title still has unbound work. For example,
      // dirtyFlags of 0 with a pending title still returns true.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (layoutTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field, the title binding; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
    switch (fieldId) {
      // Only property id 0 sets bit 0x1. Returning true tells the base class that a rebind is
      // needed.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock, so a change arriving afterwards sets them again rather
      // than being lost.
      this.dirtyFlags = 0;
    }
    // Runs the title binding's pending bindings in this same pass.
    ViewDataBinding.executeBindingsOn(layoutTitle);
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The title binding receives the same lifecycle owner, so it observes with the same lifecycle.
    layoutTitle.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables are declared here, so nothing is stored and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }
}
