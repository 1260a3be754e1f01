/*
 * Builds the concrete binding for the layout declared by DeviceCloneChooseBinding: a LinearLayout
 * root holding an included title bar, a RecyclerView and a WSTextView. The two-argument
 * constructor has mapBindings fill a four-slot array from the include table and id table, then
 * passes the array to the second constructor, which hands the slots to the superclass. dirtyFlags
 * is shared by the methods: invalidateAll and title bar changes set bits, hasPendingBindings
 * checks them and the title bar, and executeBindings clears them and runs the title bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class DeviceCloneChooseBindingImpl extends app.databinding.DeviceCloneChooseBinding  {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 the included title bar, 2 and 3 the views registered by id below.
        sIncludes = new IncludedLayouts(4);
        // The include belongs to slot 0, the root, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_group_device, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }
    public final LinearLayout mboundView0;

    public DeviceCloneChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DeviceCloneChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the title bar, which is field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (app.databinding.LayoutTitleNoStatusBarBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (WSTextView) bindings[3]
            );
        // Makes this binding the container of the title bar, so the title bar's rebind requests go
        // through this binding.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1; the title bar gets its own invalidateAll on the next line
                // instead of flag 0.
                dirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts too, even when this binding's flags are
        // all zero.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutTitleChanged((app.databinding.LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks flag 0 and returns true; other ids return false and leave dirtyFlags
     * unchanged.
     */
    public final boolean onLayoutTitleChanged(app.databinding.LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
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
            // Clearing before the title bar runs means a change raised during that run sets a new
            // bit rather than being wiped.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
