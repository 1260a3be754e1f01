/*
 * Connects the coupon list screen's views to the fields MyCouponBinding declares: a RecyclerView
 * and three LinearLayout, WSTextView and View trios, plus an included title-bar layout that is the
 * only observed child. mapBindings fills the slots from the static tables, and the constructor
 * passes them up and links the title. mDirtyFlags and the title's state decide what is pending.
 * executeBindings clears the flags and re-runs only the title's bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.oem.basemodule.views.WSTextView;

public class CouponListBinding extends MyCouponBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 2. It is read and written only
     * inside synchronized(this) in the methods below.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;


    static {
        // Twelve slots: the root at 0, the included title at 1, and the id-mapped views at 2 to
        // 11. This matches the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_title_no_status_bar"}, new int[]{1}, new int[]{com.kingnunu.cloudphone.R.layout.layout_title_no_status_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_unused, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_unused, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_unused, 4);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_used, 5);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_used, 6);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_used, 7);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_expire, 8);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_expire, 9);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_expire, 10);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.rv_coupon, 11);
    }

    /**
     * Also gives the owner to the title binding, so both follow the same lifecycle.
     */
    public @java.lang.Override void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    public CouponListBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CouponListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 covers the title as field 0. Arguments follow the parent's parameter
        // order: rv_coupon sits in slot 11 but is the fifth argument after the count. The plain
        // View slots 10, 4 and 7 come last.
        super(bindingComponent, root, 1, (LayoutTitleNoStatusBarBinding) bindings[1], (LinearLayout) bindings[8], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (RecyclerView) bindings[11], (WSTextView) bindings[9], (WSTextView) bindings[3], (WSTextView) bindings[6], (View) bindings[10], (View) bindings[4], (View) bindings[7]);
        // Routes the title's rebind requests through this binding.
        this.setContainedBinding(layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is kept only in this subclass. Its tag is cleared here, and setRootTag then
        // ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to exactly 2, so any pending 0x1 bit is folded into the full rebind.
            mDirtyFlags = 2;
        }
        // The title tracks its own flags and needs its own invalidation.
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
        // A pending title keeps this binding pending even when its own flags are 0.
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
                // Only field 0, the title, is observed. Other ids return false and schedule
                // nothing.
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Returning true after setting 0x1 makes the library request a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the title rebinds, so later changes set fresh bits.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }

    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
