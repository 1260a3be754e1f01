/*
 * Connects the title-with-progress layout's image_back, tv_title, tv_right and progressBar views
 * to TitleWithProgressBinding's fields. The layout has no includes and no observed fields. Its
 * only state is one dirty bit that invalidateAll sets and executeBindings clears. No view values
 * are set in between.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.smart.oem.basemodule.views.WSTextView;

public class TitleBarBinding extends TitleWithProgressBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * 0x1 is the only flag and means a full rebind. The -1 holds until the constructor's
     * invalidateAll sets 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Five slots in all: the root at 0 and these four views at 1 to 4, matching the 5 passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.image_back, 1);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_title, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_right, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.progressBar, 4);
    }

    public TitleBarBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0. The root LinearLayout in slot 0 is the second view passed, and the tag
        // cleared next is on the inherited llTitle.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (ProgressBar) bindings[4], (WSTextView) bindings[3], (WSTextView) bindings[2]);
        this.llTitle.setTag(null);
        // Stores this binding on the root view.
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
        // Nothing is stored; any variable id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind pass here.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
