/*
 * Binds a screen whose root LinearLayout includes the no-status-bar title layout and holds a
 * RecyclerView, a WSTextView and two TextViews found by id. The constructor maps the tree into six
 * slots, passes the views to the parent class (ordered by field, not by slot), and links the title
 * as a contained binding. No expressions are bound, so the dirty flags only record title changes
 * (0x1) or a full refresh (0x2), and executeBindings clears them before it delegates to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public class GroupChooseBinding extends GroupSettingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the included title binding, and 2 to 5 are the id-matched
        // views.
        sIncludes =  new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[]{"layout_title_no_status_bar"},
            new int[]{1},
            new int[]{R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_data_rv, 2);
        sViewsWithIds.put(R.id.group_choose_tv, 3);
        sViewsWithIds.put(R.id.tv_new_group, 4);
        sViewsWithIds.put(R.id.activity_choose_group_tv, 5);
    }
    /**
     * Replaced with 0x2 by the invalidateAll call at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public GroupChooseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public GroupChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the title binding, at id 0, is
        // watched.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Without this, changes inside the title would not raise onFieldChange here.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh also invalidates the title, so both rebind on the next pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title alone is enough to report true, even when this binding's own
        // flags are clear.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared here, so every id reports as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutTitle(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        // Field id 0 from the title sets bit 0x1 and returns true; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No local expressions are evaluated, so the flags are simply cleared before the title
        // executes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
}
