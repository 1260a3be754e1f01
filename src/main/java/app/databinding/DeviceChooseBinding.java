/*
 * Connects the device-choice screen's views to the fields UpgradeChooseDeviceBinding declares:
 * three RecyclerViews, an AppCompatCheckBox, two TextViews and two LinearLayouts, plus an included
 * title bar that is the only observed child. The root LinearLayout in slot 0 is passed to the
 * parent rather than kept in a field here. mDirtyFlags and the title's state decide what is
 * pending. executeBindings clears the flags and re-runs only the title's bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DeviceChooseBinding extends UpgradeChooseDeviceBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * 0x1 marks a title change and 0x2 a full rebind. It starts at -1 until the constructor's
     * invalidateAll sets 2, and each method here touches it inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        // Ten slots: the root at 0, the title include at 1, and the id-mapped views at 2 to 9.
        // fl_no_package takes slot 8 and is cast to LinearLayout in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_title_no_status_bar"}, new int[]{1}, new int[]{com.kingnunu.cloudphone.R.layout.layout_title_no_status_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_data, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.device_type_rv, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.system_type_rv, 4);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.activity_choose_all_cb, 5);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.device_list_rv, 6);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.confirm_btn, 7);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.fl_no_package, 8);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_buy, 9);
    }

    /**
     * Forwards the owner to the title binding as well.
     */
    public @java.lang.Override void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    public DeviceChooseBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DeviceChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the title as observed field 0. Arguments follow the parent's parameter
        // order, so slot 0, the root, is the eighth view passed.
        super(bindingComponent, root, 1, (AppCompatCheckBox) bindings[5], (TextView) bindings[7], (RecyclerView) bindings[6], (RecyclerView) bindings[3], (LinearLayout) bindings[8], (LayoutTitleNoStatusBarBinding) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (RecyclerView) bindings[4], (TextView) bindings[9]);
        this.setContainedBinding(layoutTitle);
        // Clears the tag on the inherited llParent after mapping. setRootTag then stores this
        // binding on the root view.
        this.llParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to exactly 2, so any pending 0x1 bit is absorbed into the full rebind.
            mDirtyFlags = 2;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title rebind keeps this binding pending even with no flags of its own.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the title binding, the only observed object. Any other id falls
                // through to false.
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1 and returns true, which makes the library request a rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Only the title has bindings to run. The flags were cleared first, so changes made during
        // its pass are kept for the next one.
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }

    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
