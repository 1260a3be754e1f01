/*
 * Concrete binding for activity_agreement. It moves the views found by mapBindings into the
 * base-class fields, then forwards invalidation, pending checks, lifecycle owner and rebinding to
 * the included title binding. The mDirtyFlags bitmask is shared state guarded by
 * synchronized(this): bit 0x1 records a change reported by the included binding, bit 0x2 records a
 * full invalidation, and executeBindings clears both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AgreementBindingImpl extends AgreementBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // Slot 0 is the root, and its include tagged layout_title becomes the nested binding
        // stored in slot 1. The size 4 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.kingnunu.cloudphone.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // The text views go into slots 2 and 3. This numbering must agree with the casts in the
        // array constructor, which pass slot 2 before slot 3.
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.agreement_title_tv, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.agreement_tv, 3);
    }

    public AgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included title binding is observed as local field
        // 0, which is the case onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (LayoutTitleBinding) bindings[1]
            );
        // Links the nested binding to this one as its container, so its rebind requests go through
        // this binding.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root, and setRootTag then stores this binding
        // on the root view in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh covers the title bar as well as this
        // layout.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding registered by the constructor.
                return onLayoutTitleChanged((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutTitleChanged(LayoutTitleBinding LayoutTitle, int fieldId) {
        // A field id of 0 sets bit 0x1 and reports the change as handled; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during binding sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
