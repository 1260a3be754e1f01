/*
 * Connects the authorization-code screen's views to the fields AuthoriCodeBinding declares, with
 * an included title-bar layout as the only observed child. mapBindings fills an array of slots
 * from the static tables, and the constructor hands those slots to the parent and links the title
 * binding. Whether a rebind is pending depends on mDirtyFlags and on the title's own state.
 * executeBindings clears the flags and re-runs only the title's bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.oem.basemodule.views.WSTextView;

public class AuthorizedCodeBinding extends AuthoriCodeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Each method here reads or writes this inside synchronized(this). It starts at -1, with every
     * bit set, until the constructor's invalidateAll narrows it to 2.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;


    static {
        // Thirteen slots: 0 is the root LinearLayout, 1 is the included title binding, and 2 to 12
        // are the id-mapped views. The first argument 0 means the include is looked up inside the
        // view in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"layout_title_no_status_bar"}, new int[]{1}, new int[]{com.kingnunu.cloudphone.R.layout.layout_title_no_status_bar});
        // For example, code_value_tv lands in bindings[6] and authori_code_statue_tv in
        // bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.name_tv, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.phone_id_tv, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.llyt_remain_time, 4);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.remain_time_tv, 5);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.code_value_tv, 6);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.authorized_day_tv, 7);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.authorized_permissions_tv, 8);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.authori_code_statue_tv, 9);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.authorized_expiretime_tv, 10);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.cancel_btn, 11);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.code_copy_tv, 12);
    }

    /**
     * Passes the owner on to the included title as well, so both bindings follow the same
     * lifecycle.
     */
    public @java.lang.Override void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    public AuthorizedCodeBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 13 must equal the IncludedLayouts size above, or the slot indices in the tables
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public AuthorizedCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count, with the title as field 0. Arguments follow the
        // parent's parameter order, not slot order: code_value_tv, in slot 6, is the seventh view
        // passed.
        super(bindingComponent, root, 1, (WSTextView) bindings[9], (WSTextView) bindings[7], (WSTextView) bindings[10], (WSTextView) bindings[8], (WSTextView) bindings[11], (WSTextView) bindings[12], (WSTextView) bindings[6], (LayoutTitleNoStatusBarBinding) bindings[1], (LinearLayout) bindings[4], (WSTextView) bindings[2], (WSTextView) bindings[3], (WSTextView) bindings[5]);
        // Links the title to this binding, so the title's rebind requests go through this one.
        this.setContainedBinding(layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is absorbed by the full-rebind bit.
            mDirtyFlags = 2;
        }
        // The title keeps its own flags, so it must be invalidated separately.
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
        // Pending work in the title counts as pending here even when mDirtyFlags is 0.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Stores nothing; any id and value yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true, which makes the library schedule a rebind.
            // Other field ids return false.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the title runs, so a change made during that pass sets
            // bits for the next one.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }

    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
