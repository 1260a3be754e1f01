/*
 * Concrete binding for activity_message_main. Its root LinearLayout includes
 * layout_title_no_status_bar, and VIEW_IDS fixes where each tab view and the message list land in
 * an 18-slot array. The constructor maps those slots onto ActivityMessageMainBinding's fields and
 * links the title binding. From then on, dirtyFlags, guarded by this object's lock, tracks pending
 * work. With no variables, executeBindings only clears the flags and runs the title binding, and
 * invalidation, pending checks and lifecycle changes are forwarded to the title as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;

public class MessageMainBindingImpl extends ActivityMessageMainBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEW_IDS;

  static {
    // Eighteen slots: the root at 0, the included title at 1, and the sixteen views with ids at 2
    // to 17.
    INCLUDES = new ViewDataBinding.IncludedLayouts(18);
    // The root view in slot 0 contains one include of layout_title_no_status_bar, whose binding is
    // placed in slot 1.
    INCLUDES.setIncludes(0, 
        new String[] {"layout_title_no_status_bar"}, new int[] {1}, new int[] {R.layout.layout_title_no_status_bar});
    // Slots follow layout order within each set; for news, the TextView is 6, the red point 7 and
    // the indicator 8.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.ll_all_message, 2);
    VIEW_IDS.put(R.id.tv_all_message, 3);
    VIEW_IDS.put(R.id.v_all_message, 4);
    VIEW_IDS.put(R.id.ll_news, 5);
    VIEW_IDS.put(R.id.tv_news, 6);
    VIEW_IDS.put(R.id.v_news_red_point, 7);
    VIEW_IDS.put(R.id.v_news, 8);
    VIEW_IDS.put(R.id.ll_notice, 9);
    VIEW_IDS.put(R.id.tv_notice, 10);
    VIEW_IDS.put(R.id.v_notice_red_point, 11);
    VIEW_IDS.put(R.id.v_notice, 12);
    VIEW_IDS.put(R.id.ll_activity, 13);
    VIEW_IDS.put(R.id.tv_activity, 14);
    VIEW_IDS.put(R.id.v_activity_red_point, 15);
    VIEW_IDS.put(R.id.v_activity, 16);
    VIEW_IDS.put(R.id.rv_message, 17);
  }

  // views
  public final LinearLayout rootView;

  // 0x1: included title changed, 0x2: full rebind pending
  public long dirtyFlags = -1L;

  public MessageMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the tree under root and fills the 18 slots using INCLUDES and VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_IDS));
  }

  public MessageMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 observed local field is the title binding. Slots are passed in the parent's field-name
    // order, so bindings[13] (ll_activity) comes first and bindings[16] goes to vActivity while
    // bindings[15] goes to vActivityRedPoint.
    super(bindingComponent, root, 1
        , (LayoutTitleNoStatusBarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[11]
        );
    // Links the title binding to this one, so the title's rebind requests are handled through this
    // binding.
    this.setContainedBinding(layoutTitle);
    this.rootView = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping has read it.
    this.rootView.setTag(null);
    // Records this binding on the root view so later lookups from that view find it.
    this.setRootTag(root);
    // Starts fully dirty, so the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 instead of ORing, so any 0x1 title bit is replaced; this also replaces the
        // field's initial -1.
        dirtyFlags = 0x2L;
    }
    // The title binding has its own flags and must be invalidated on its own.
    layoutTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // If these flags are clear, the title's pending state still decides the result.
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
    // Only local field 0, the title binding, is observed; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
    switch (fieldId) {
      // Only property id 0 sets bit 0x1; other ids report no change.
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
      // Clearing under the lock before forwarding means a change made during the pass sets the
      // flags again.
      this.dirtyFlags = 0;
    }
    // Executes the title binding's pending work in the same pass.
    ViewDataBinding.executeBindingsOn(layoutTitle);
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the title binding the same lifecycle owner as this one.
    layoutTitle.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables are declared, so nothing is stored and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }
}
