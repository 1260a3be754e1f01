package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for dialog_whole_function: no includes and no variables, so rebinding only clears the
 * dirty flag. The root is fl_parent itself.
 */
public class WholeFunctionBindingImpl extends WholeFunctionBinding {

    /**
     * Always null: dialog_whole_function has no included layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so a binding counts as pending even before the constructor's
     * invalidateAll runs; invalidateAll then narrows it to the single flag.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number here is the bindings[] index the constructor casts. fl_parent has no entry
        // because it is the root at slot 0.
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.fl_content, 1);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.img_dialog_bg, 2);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.tv_title, 3);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.tv_msg, 4);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.tv_notice, 5);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.ll_check, 6);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.cb_check, 7);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.tv_check_tip, 8);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.ll_button, 9);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.wtv_left, 10);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.wtv_right, 11);
        sViewsWithIds.put(com.smart.oem.basemodule.R.id.img_dialog_icon, 12);
    }

    public WholeFunctionBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Thirteen slots: the root (fl_parent) at 0, then the views with ids at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public WholeFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order. For example, cbCheck comes first
        // from slot 7, and flParent third from the root slot 0. A mismatched index or cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[7], (FrameLayout) bindings[1], (FrameLayout) bindings[0],
                (ImageView) bindings[2], (ImageView) bindings[12], (LinearLayout) bindings[9], (LinearLayout) bindings[6],
                (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[10], (TextView) bindings[11]);
        this.flParent.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which here only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for every id, so a caller never sees a variable reported as unknown.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
