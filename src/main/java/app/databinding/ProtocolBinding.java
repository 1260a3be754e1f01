/*
 * Connects the protocol dialog layout's tv_protocols and tv_agree TextViews to
 * ProtocolAgreementDialogBinding's fields, and keeps the FrameLayout root in its own field. The
 * layout has no includes and no observed fields. Its only state is one dirty bit, which
 * invalidateAll sets and executeBindings clears, with no view values to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ProtocolBinding extends ProtocolAgreementDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * 0x1 is the only flag and means a full rebind. The -1 lasts until the constructor's
     * invalidateAll sets 1.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;


    static {
        // No included layouts, so mapBindings gets null here and three slots: the root at 0 and
        // the two texts at 1 and 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_protocols, 1);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_agree, 2);
    }

    public ProtocolBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProtocolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0: nothing is observed. tv_agree in slot 2 is passed before tv_protocols in
        // slot 1, following the parent's parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so it can be found from that view.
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
        // With no observed fields, every change notification is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind pass; no view values are set.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
