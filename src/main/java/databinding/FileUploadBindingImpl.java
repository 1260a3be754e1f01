package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_file_upload: no includes and no variables, so rebinding only clears the dirty
 * flag. The root is the tagged layout itself (slot 0).
 */
public class FileUploadBindingImpl extends FileUploadBinding {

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
        // Slots follow the layout's view order: each tab takes three consecutive slots (row,
        // label, marker), and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_image, 1);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_image, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_image, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_video, 4);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_video, 5);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_video, 6);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_document, 7);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_document, 8);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_document, 9);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_apk, 10);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_apk, 11);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_apk, 12);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.et_search, 13);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_confirm, 14);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_tip, 15);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.rv_file, 16);
    }

    public FileUploadBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 17 slots: the root plus the 16 ids above. A slot number of 17 or more would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public FileUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // etSearch is slot 13 but goes first, and llImage is slot 1 but goes fourth.
        super(bindingComponent, root, 0, (EditText) bindings[13], (LinearLayout) bindings[10], (LinearLayout) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (RecyclerView) bindings[16], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[15], (TextView) bindings[5], (View) bindings[12], (View) bindings[9], (View) bindings[3], (View) bindings[6]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The cast above requires the root to be a LinearLayout. Tagging the root with this
        // binding lets DataBindingUtil.getBinding find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock, and the rebind is requested after the lock is
        // released.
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
