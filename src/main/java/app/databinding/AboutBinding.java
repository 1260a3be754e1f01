/*
 * Binds the about screen's inflated views to typed fields and keeps an included title binding in
 * step with this one. The static tables tell mapBindings which of the 11 slots each view fills,
 * and the constructor casts those slots into the superclass. A change reported by the title sets a
 * dirty bit here, and invalidation, pending checks, execution and the lifecycle owner are all
 * passed on to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.kingnunu.cloudphone.R;

public class AboutBinding extends AboutUsBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 is the included title set up below, and slots 2
        // to 10 come from the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] { R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 2);
        sViewsWithIds.put(R.id.version_tv, 3);
        sViewsWithIds.put(R.id.channel_tv, 4);
        sViewsWithIds.put(R.id.ll_protocol, 5);
        sViewsWithIds.put(R.id.tv_protocol1, 6);
        sViewsWithIds.put(R.id.tv_protocol2, 7);
        sViewsWithIds.put(R.id.company_name_llyt, 8);
        sViewsWithIds.put(R.id.icp_tv, 9);
        sViewsWithIds.put(R.id.sdk_tv, 10);
    }
    public final android.widget.LinearLayout mboundView0;

    public AboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an Object[11] from the two tables, and the other constructor casts by
        // slot index, so an index changed in one place must change in both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public AboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included title is the only observed field, as local
        // id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (app.databinding.LayoutTitleNoStatusBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.setContainedBinding(this.layoutTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so a full rebind replaces any pending title bit.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the title counts here even when this binding's own flags are zero.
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
    public final boolean onLayoutTitleChanged(app.databinding.LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the included title changed
            case 0: {
                synchronized(this) {
                        // OR keeps a 0x2 full-rebind bit that may already be set.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This layout has no expressions of its own, so after clearing the flags the only work
            // is running the title's bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    // bit 0x1: layoutTitle changed; bit 0x2: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
