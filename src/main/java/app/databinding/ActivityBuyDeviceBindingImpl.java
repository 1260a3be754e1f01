/*
 * Binds a screen whose layout has one included title bar and fourteen further id-tagged views. All
 * of them are found in one mapBindings pass and handed to the UpgradeDeviceBinding constructor. No
 * data variables are bound, so the remaining work is keeping the included title binding in step:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * layoutTitle after handling their own state. mDirtyFlags records pending work under the object's
 * lock. invalidateAll sets it and requests a rebind, and executeBindings clears it before running
 * the title's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public class ActivityBuyDeviceBindingImpl extends UpgradeDeviceBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // Sixteen slots: 0 is the root, 1 receives the binding of the included
        // layout_title_no_status_bar, and 2 to 15 hold the views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"layout_title_no_status_bar"}, new int[] {1}, new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_package, 2);
        sViewsWithIds.put(R.id.device_type_rv, 3);
        sViewsWithIds.put(R.id.ll_system_type, 4);
        sViewsWithIds.put(R.id.system_type_rv, 5);
        sViewsWithIds.put(R.id.tv_cloud_phone_upgrade_desc, 6);
        sViewsWithIds.put(R.id.bug_device_price_rv, 7);
        sViewsWithIds.put(R.id.rechoose_tv, 8);
        sViewsWithIds.put(R.id.device_list_rv, 9);
        sViewsWithIds.put(R.id.bug_device_add_tv, 10);
        sViewsWithIds.put(R.id.buy_total_count_tv, 11);
        sViewsWithIds.put(R.id.total_price_tv, 12);
        sViewsWithIds.put(R.id.confirm_btn, 13);
        sViewsWithIds.put(R.id.fl_no_package, 14);
        sViewsWithIds.put(R.id.tv_empty_message, 15);
    }

    public ActivityBuyDeviceBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // mapBindings walks the root once and fills an array of 16 entries; this count must match
        // the size given to sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
                sViewsWithIds));
    }

    public ActivityBuyDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the title binding, which arrives in
        // onFieldChange as local field 0. Arguments follow the superclass constructor's order, not
        // slot order, so bindings[10] for bug_device_add_tv comes first.
        super(bindingComponent, root, 1
            , (TextView) bindings[10]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[3]
            , (FrameLayout) bindings[14]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            );
        // Registers layoutTitle as a child of this binding so its rebind requests are routed
        // through this one.
        this.setContainedBinding(layoutTitle);
        this.llParent.setTag((Object) null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits; any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the title as well lets both refresh in the same pass.
        layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole title binding, sets bit 0x1; any other id returns
     * false and is treated as unhandled.
     */
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding object, int fieldId) {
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
        synchronized(this) {
            // Cleared before the title executes, so a change raised while it runs sets a new bit
            // and is picked up in a later pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.layoutTitle);
    }

    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
