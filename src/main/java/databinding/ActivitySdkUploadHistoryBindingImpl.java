package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_sdk_upload_history: no includes and no variables, so rebinding only clears the dirty
 * flag. The root is the tagged layout itself (slot 0).
 */
public class ActivitySdkUploadHistoryBindingImpl extends ActivitySdkUploadHistoryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids use 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_editing, 1);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_choose_all, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_red_point, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_delete_record, 4);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.rv_history, 5);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.image_back, 6);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_right, 7);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_uploading, 8);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_uploading, 9);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_uploading, 10);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.fl_complete, 11);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_complete, 12);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_complete, 13);
    }

    public ActivitySdkUploadHistoryBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 14 slots: the root plus the 13 ids above. A slot number of 14 or more would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ActivitySdkUploadHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // flComplete is slot 11 but goes first. Each cast must match the view type in the layout.
        super(bindingComponent, root, 0, (FrameLayout) bindings[11], (TextView) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[8], (RecyclerView) bindings[5], (TextView) bindings[2], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[9], (View) bindings[13], (View) bindings[3], (View) bindings[10]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The cast above requires the root to be a LinearLayout. Tagging the root with this
        // binding lets DataBindingUtil.getBinding find it.
        setRootTag(root);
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
