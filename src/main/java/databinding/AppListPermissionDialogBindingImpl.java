package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for dialog_app_list_permission: no includes and no variables, so rebinding only clears the dirty
 * flag. The root is the tagged layout itself (slot 0).
 */
public class AppListPermissionDialogBindingImpl extends AppListPermissionDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the value to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.img_icon, 1);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_cancel, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_confirm, 3);
    }

    public AppListPermissionDialogBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 slots: the root in slot 0 plus the icon, cancel and confirm views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AppListPermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices here must match the slots in sViewsWithIds, and the casts must match the
        // view types in the layout.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root must be a LinearLayout. Tagging it with this binding lets
        // DataBindingUtil.getBinding find it.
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
        // There are no variables. Every id is reported as set, and nothing is stored.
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
