package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.smart.oem.basemodule.views.WSTextView;

/**
 * Binding for activity_sdk_upload_main: no includes and no variables, so rebinding only clears the dirty
 * flag. The root is the tagged layout itself (slot 0).
 */
public class UploadMainBindingImpl extends UploadMainBinding {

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
        // Each number here is the bindings[] index the constructor casts. Slot 0 is the root, so
        // the ids start at 1.
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.vp2_fragment, 1);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_right, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.image_back, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_app, 4);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_file, 5);
    }

    public UploadMainBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UploadMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the parent constructor's parameter order, not slot order. Each cast must
        // match that view's type in the layout.
        super(bindingComponent, root, 0, (TextView) bindings[3], (WSTextView) bindings[4], (WSTextView) bindings[5], (TextView) bindings[2], (ViewPager2) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root, so a later bind() of the same view finds it.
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
