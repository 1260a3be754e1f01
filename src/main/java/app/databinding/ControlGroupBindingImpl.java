/*
 * Concrete binding for the control group layout, which includes the title bar layout as a nested
 * binding. The constructor maps the tree into five slots and passes the views and the included
 * binding to the parent. It then registers that binding as contained. From then on, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on layoutTitle. A change
 * reported by the included binding sets dirty bit 0x1, while invalidateAll sets bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.view.CustomViewPager2;

public class ControlGroupBindingImpl extends ControlGroupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the root in slot 0 includes layout_title_no_status_bar, whose binding goes
        // into slot 1; 5 is the size of the slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"layout_title_no_status_bar"},
                new int[] {1},
                new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_data_rv, 2);
        sViewsWithIds.put(R.id.group_choose_tv, 3);
        sViewsWithIds.put(R.id.cvp, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ControlGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ControlGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the local field count: one observed field, the included title binding,
        // tracked as local field 0.
        super(bindingComponent, root, 1
            , (CustomViewPager2) bindings[4]
            , (WSTextView) bindings[3]
            , (RecyclerView) bindings[2]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            );
        // Links the included binding to this one so that its rebind requests and changes are
        // routed through this binding.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well keeps hasPendingBindings true until both have
        // executed.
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
        // Pending work in the included title counts as pending here, even when this binding's own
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
        // The included binding needs the same owner to observe lifecycle-aware data on its own.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding, so its changes go to
                // onChangeLayoutTitle.
                return onChangeLayoutTitle((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutTitle(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        // field id 0 stands for a change of the whole included binding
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
            mDirtyFlags = 0;
        }
        // Runs the included title's pending bindings right after this binding clears its own
        // flags.
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_title
        flag 1 (0x2L): null
    flag mapping end*/
}
